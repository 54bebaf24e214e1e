/*
 * Draws discussion-type conversation rows in the conversation list, as the annotation registers
 * it. newView inflates a custom row and caches the avatar and unread views in a ViewHolder tag,
 * and bindView reads that tag back. bindView does not call the superclass, so title, time and last
 * message are not bound here. The unread badge shows the total unread count across conversations,
 * not this conversation's own count.
 */
package com.fenlezo.siye.im.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlezo.lib.util.LogUtils;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.conversation.ConversationHelper;
import com.fenlezo.siye.utils.UserPrefs;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.DiscussionConversationProvider;

@ConversationProviderTag(conversationType = "discussion", portraitPosition = 3)
public class DiscussionItemProvider extends DiscussionConversationProvider {
    @Override
    public void bindView(View v, int position, UIConversation data) {
        // The cast relies on the view having come from this class's newView.
        ViewHolder holder = (ViewHolder) v.getTag();
        // Only this one target id gets a gender-based default head; any other target leaves
        // whatever image the recycled view already had.
        switch (data.getConversationTargetId()) {
            case "app.sys.cus.strange_msg":
                if (UserPrefs.isUserTypeOne()){
                    holder.aiv_img.setResource("", R.mipmap.ic_head_man);
                } else {
                    holder.aiv_img.setResource("", R.mipmap.ic_head_woman);
                }
                break;
        }
        int unreadNum = ConversationHelper.getTotalUnreadCount();
        LogUtils.log("user/get_relation", unreadNum + "/");
        if (unreadNum > 0){
            // Capped for display: 5 shows "5", 150 shows "99+", and 0 or less hides the badge.
            holder.unread.setText(unreadNum > 99 ? "99+" : unreadNum + "");
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
    }
    @Override
    public View newView(Context context, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so layout parameters on the root of the layout file are not
        // applied.
        View view = inflater.inflate(R.layout.im_item_conversation_list, (ViewGroup)null);
        ViewHolder holder = new ViewHolder();
        holder.aiv_img = (AsyncImageView)view.findViewById(R.id.aiv_img);
        holder.unread = (TextView)view.findViewById(R.id.unread);
        view.setTag(holder);
        return view;
    }
    protected class ViewHolder {
        public AsyncImageView aiv_img;
        public TextView unread;
    }
}
