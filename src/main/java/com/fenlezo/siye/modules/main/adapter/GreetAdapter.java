/*
 * Binds greeting candidates into R.layout.item_greet rows. Each row shows an avatar, a nickname,
 * an age/profession/height line and a selection toggle. Toggling writes the selected flag (1 or 0)
 * back into the GreetUser item itself, so the choice survives row recycling. getSelectedIds later
 * scans the adapter data and collects the id of every item flagged 1. Tapping elsewhere on the row
 * opens that user's detail screen by id.
 */
package com.fenlezo.siye.modules.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlezo.lib.base.BaseVH;
import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.GreetUserResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class GreetAdapter extends BaseQuickAdapter<GreetUserResult.GreetUserList.GreetUser, BaseVH> {
    /**
     * Used only for avatar loading; the row click navigates with the base adapter's mContext
     * instead.
     */
    private Context context;

    @Override
    protected void convert(BaseVH helper, GreetUserResult.GreetUserList.GreetUser item) {
        bindGreet(((BaseVH) helper), (GreetUserResult.GreetUserList.GreetUser) item);
    }

    public GreetAdapter(Context context) {
        super(R.layout.item_greet);
        this.context = context;
    }

    protected void bindGreet(BaseVH vh, final GreetUserResult.GreetUserList.GreetUser user) {
        if (user != null) {
            ImageLoaderUtil.displayCircleImage((ImageView) vh.getView(R.id.iv_head), user.getAvatar_small(), context);
            ((TextView) vh.getView(R.id.tv_name)).setText(user.getNick_name());
            // Age 25 and height 170 give a line such as "25岁 | <profession> | 170cm".
            SpanTextBuilder.obtain().append(user.getAge() + "岁").append(" | ").append(user.getProfession()).append(" | ").append(user.getHeight() + "cm").into((TextView) vh.getView(R.id.tv_info));

            final ImageView choiceView = (ImageView) vh.getView(R.id.iv_choice);
            // The flag is re-applied on every bind because the row view may have last shown a
            // different user.
            if (user.getSelected() == 1) {
                choiceView.setSelected(true);
            } else {
                choiceView.setSelected(false);
            }

            // The listener captures this bind's user, so a recycled row toggles the item it
            // currently shows. The view and the item's flag are flipped together so they stay in
            // step.
            choiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user.getSelected() == 1) {
                        choiceView.setSelected(false);
                        user.setSelected(0);
                    } else {
                        choiceView.setSelected(true);
                        user.setSelected(1);
                    }
                }
            });
            vh.getView(R.id.cl_greet_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startInfoDetailUpdateActivity(mContext, user.getId());
                }
            });
        }
    }

    /**
     * One list reused across calls: every getSelectedIds call clears and refills this same
     * instance.
     */
    List<String> selectedIds = new ArrayList<>();

    /**
     * Returns, as strings and in data order, the ids of items whose selected flag is 1. Null or
     * empty data yields an empty list.
     */
    public List<String> getSelectedIds() {
        selectedIds.clear();
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (((GreetUserResult.GreetUserList.GreetUser) getData().get(i)).getSelected() == 1) {
                    selectedIds.add(String.valueOf(((GreetUserResult.GreetUserList.GreetUser) getData().get(i)).getId()));
                }

            }
        }
        return selectedIds;
    }
}
