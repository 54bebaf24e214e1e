/*
 * Shows video chat text messages in a RecyclerView, one single-TextView row per message.
 * addMessage appends to an in-memory list that both getItemCount and bindMessage read, so rows
 * appear in arrival order. bindMessage styles each row in one of three ways: a system warning in
 * one color, a gift message as a single colored line, or a colored name prefix followed by plain
 * content.
 */
package com.fenlezo.siye.im.video_chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlezo.lib.util.SpanTextBuilder;
import com.fenlezo.siye.R;
import com.fenlezo.siye.im.video_chat.bean.CustomizeVideoChatMessage;

import java.util.ArrayList;

public class VideoChatMainTxtAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CustomizeVideoChatMessage> messages = new ArrayList<>();

    public VideoChatMainTxtAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(CustomizeVideoChatMessage customizeVideoChatMessage) {
        messages.add(customizeVideoChatMessage);
        // Refreshes every row rather than only the new one, so each add rebinds the whole visible
        // list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessage((DiyHolder) holder, position);
    }

    static class DiyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_video_chating_txt)
        TextView tvVideoChatingTxt;

        public DiyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public DiyHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_chating_txt, parent, false);
        DiyHolder holder = new DiyHolder(view);
        return holder;
    }

    public void bindMessage(DiyHolder holder, int position) {
        // A non-empty system warning takes precedence, and name and content are then ignored for
        // this row.
        if (!TextUtils.isEmpty(messages.get(position).getSystemWarnMsg())) {
            SpanTextBuilder.create().appendColor(messages.get(position).getSystemWarnMsg(), context.getResources().getColor(R.color.c_ccff00)).into(holder.tvVideoChatingTxt);
        } else {
            String name = messages.get(position).getName();
            String msg = messages.get(position).getContent();
            // Only the value 1 marks a gift, so 0 or any other value falls through to the normal
            // style.
            if (messages.get(position).getIsGiftMsg() == 1) {
                SpanTextBuilder.create().appendColor(name + ":" + msg, context.getResources().getColor(R.color.c_fece24)).into(holder.tvVideoChatingTxt);
            } else {
                // Only the "name: " prefix, with a space after the colon, is colored; the content
                // is appended in the view's default color.
                SpanTextBuilder.create().appendColor(name + ": ", context.getResources().getColor(R.color.c_dd)).append(msg).into(holder.tvVideoChatingTxt);
            }
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

}
