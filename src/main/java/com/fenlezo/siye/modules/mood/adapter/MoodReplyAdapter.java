/*
 * Feeds a ListView with the replies to one comment, taking them from the list passed to the
 * constructor. getView reuses row views, keeping a holder in each view's tag. Each row gets a
 * long-click handler and a tap handler, and both carry a CommentReply. The long-click handler is
 * built with the reply's id and author. The tap handler is built with the commenter id and the
 * author's nickname. The mood, publisher, comment and commenter ids are fixed for this adapter, so
 * every row shares them.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.base.mvp.BaseDetailPresenter;
import com.fenlezo.siye.modules.mood.bean.MoodDetailCommentResult.ListBean.ReplyBean;
import com.fenlezo.siye.modules.user.bean.Resume;
import com.fenlezo.siye.other_type.helps_class.InfoShow;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReply;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyClick;
import com.fenlezo.siye.other_type.helps_class.listener.CommentReplyLongClick;

import java.util.ArrayList;

public class MoodReplyAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<ReplyBean> list_reply;
	private int moodId;
    private int publishUserId;
	private BaseDetailPresenter presenter;
	/** 评论用户的ID */
	private int commentUserId;
	/** 评论ID */
	private int commentId;

	 public MoodReplyAdapter(Context context, BaseDetailPresenter presenter, int moodId,
                             int publishUserId, int commentId, int commentUserId,
                             ArrayList<ReplyBean> listReply) {
		 mContext = context;
         this.publishUserId = publishUserId;
         this.presenter = presenter;
		 this.moodId = moodId;
		 this.commentUserId = commentUserId;
	   	 this.commentId = commentId;
	   	 list_reply = listReply;
	 }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row creates its holder here. For reused rows, the holder is read from the view's
		// tag inside the null check below.
		ReplyViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_mood_detail_reply, null);
			holder = new ReplyViewHolder();
			holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_mood_detail_reply);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.replyTimeView = (TextView) convertView.findViewById(R.id.tv_reply_time);
			holder.replyContentView = (TextView) convertView.findViewById(R.id.tv_reply_content);
		    convertView.setTag(holder);
		}

		// A null entry in the list returns the row without rebinding it.
		if (list_reply.get(position) != null) {
	        holder = (ReplyViewHolder) convertView.getTag();
			ReplyBean replyBean = list_reply.get(position);
			final int userId = replyBean.getUserId();
			
			// nickName stays null when the reply has no resume, and that null is passed on to the
			// tap handler's CommentReply.
			String nickName = null;
	        if (replyBean.getResume() != null){
	        	Resume resume = replyBean.getResume();
	        	nickName = resume.getNickName();
	        	holder.nicknameView.setText(nickName);
	            InfoShow.commentReplyNameColor(mContext, holder.nicknameView, resume.getSex());
	        } else {
	        	// Clears the name so a reused row does not show the previous reply's author.
	        	holder.nicknameView.setText(null);
	        }
	        
			holder.replyTimeView.setText(replyBean.getCreateTime());
			holder.replyContentView.setText(replyBean.getMsg());
			
			// Long press: the CommentReply carries the reply's own id and its author id, together
			// with the mood, publisher and comment ids.
			holder.replyLayout.setOnLongClickListener(new CommentReplyLongClick(presenter, mContext,
                    new CommentReply(false, moodId, publishUserId, commentId, replyBean.getId(), userId)));
			
			// Tap: this CommentReply uses a different constructor that carries the nickname
			// instead of a reply id.
			holder.replyLayout.setOnClickListener(new CommentReplyClick(mContext, presenter,
                    false, commentUserId, new CommentReply(publishUserId, moodId, commentId, userId, nickName)));
		}
		return convertView;
	}
	
	@Override
	public int getCount() {
		return list_reply.size();
	}

	@Override
	public Object getItem(int position) {
		return list_reply.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids are not stable across insertions or removals.
		return position;
	}
	
	private class ReplyViewHolder {
		private RelativeLayout replyLayout;
		private TextView nicknameView;
		private TextView replyTimeView;
		private TextView replyContentView;
	}
}
