/*
 * Builds the rows of the "more" dialog in a chat screen and turns a tap on a row into an action
 * chosen by the row's position. setDatas swaps in the row list, and getView inflates or reuses a
 * row view through an ItemHolder, then fills its icon and title. The tap handler calls the
 * ChatMoreListener when one was given and otherwise opens a screen through Navigator. The owning
 * ChatMoreDialog is dismissed after every tap, whatever the position.
 */
package com.fenlezo.siye.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.bean.ChatMoreItem;
import com.fenlezo.siye.im.widge.ChatMoreDialog;
import com.fenlezo.siye.utils.Navigator;
import com.fenlezo.siye.utils.SharedPrefUtils;
import com.fenlezo.siye.utils.SystemUtils;
import com.fenlezo.siye.utils.UserPrefs;

import java.util.ArrayList;

public class ChatMoreAdapter extends BaseAdapter{
    /**
     * Replaced by setDatas with the caller's own list, so later changes the caller makes to that
     * list show up here after the next notifyDataSetChanged.
     */
    ArrayList<ChatMoreItem> chatMoreBeans = new ArrayList<>();
    private Context context;
    /**
     * May be null; rows 0 and 1 then fall back to opening screens directly with the row's user id.
     */
    ChatMoreDialog.ChatMoreListener chatListener;
    /**
     * Dismissed at the end of every row tap.
     */
    private ChatMoreDialog dialog;

    public ChatMoreAdapter(Context context, ChatMoreDialog dialog, ChatMoreDialog.ChatMoreListener chatListener) {
        this.dialog = dialog;
        this.context = context;
        this.chatListener = chatListener;
    }

    /**
     * datas must not be null, because getCount calls size() on it. The old list is emptied unless
     * it is the given list, and then the given list itself is kept, not a copy.
     */
    public void setDatas(ArrayList<ChatMoreItem> datas) {
        if (chatMoreBeans != datas) {
            chatMoreBeans.clear();
        }
        chatMoreBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chatMoreBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMoreBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatMoreItem item = chatMoreBeans.get(position);
        ItemHolder holder = null;
        // Standard holder reuse: a new view caches its three children in its tag, and a recycled
        // view reads them back instead of calling findViewById again.
        if(convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_more,parent,false);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_more_dialog);
            convertView.setTag(holder);
        }else{
            holder = (ItemHolder) convertView.getTag();
        }
        holder.icon.setImageResource(item.getImageResId());
        holder.title.setText(item.getTitle());
        // A new listener is set on every bind so that a recycled view captures this call's
        // position and item instead of the ones it was last bound with.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends only on the row index, not on the item, so the rows must be
                // supplied in the order detail, report, price; any index from 3 up only dismisses.
                switch (position) {
                    case 0://查看详情
                        if (chatListener != null) {
                            chatListener.onFirstItemClick();
                        } else {
                            Navigator.startInfoDetailUpdateActivity(context, item.getUserId());
                        }
                        break;
                    case 1://举报
                        if (chatListener != null) {
                            chatListener.onSecondItemClick();
                        } else {
                            // The same user id is passed for both of the first two id arguments.
                            Navigator.startReportActivity(context, item.getUserId(), item.getUserId(), 4);
                        }
                        break;
                    case 2://情信聊天计费
                        // Users who are not type two get no action from this row beyond the
                        // dismiss below.
                        if (UserPrefs.isUserTypeTwo()) {
                            // Both price URLs must be stored, or a toast is shown; the inner break
                            // leaves the switch, so the dialog is still dismissed.
                            if (!SystemUtils.isNotNull((Object) SharedPrefUtils.getString(context, "text_chat_price", null)) ||
                                    !SystemUtils.isNotNull((Object) SharedPrefUtils.getString(context, "text_chat_price_history", null))) {
                                ViewUtils.showToastRes(context, R.string.url_error);
                                break;
                            }
                            Navigator.startWebActivityWithOk(context, context.getString(R.string.text_chat_price),
                                    SharedPrefUtils.getString(context, "text_chat_price", null), context.getString(R.string.change_price_record),
                                    SharedPrefUtils.getString(context, "text_chat_price_history", null));
                        }
                        break;
                    default://什么都不做 或直接dimdis掉
                        break;

                }//end of switch

                dialog.dismiss();
            }//end of click

        });//end of convertView.setOnClickListener
        return convertView;
    }
    /**
     * Row views cached in a view's tag by getView.
     */
    class ItemHolder{
        ImageView icon;
        TextView title;
        LinearLayout container;
    }
}
