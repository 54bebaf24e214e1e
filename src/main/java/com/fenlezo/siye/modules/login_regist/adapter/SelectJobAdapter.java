/*
 * Backs a list of professions where tapping a row makes it the single selection. setData replaces
 * the list. getView binds each row's name and shows the check icon only on the row whose id equals
 * the selected id. Each row's click listener records that profession and redraws the list.
 * getSelectData then returns the last tapped profession, or null before any tap.
 */
package com.fenlezo.siye.modules.login_regist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.ProfessionListResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectJobAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setData is called. setData stores the
     * caller's list reference in place of this one.
     */
    private List<ProfessionListResponse.Profession> mInfo = new ArrayList<>();
    private Context mContext;

    public SelectJobAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ProfessionListResponse.Profession> mInfo) {
        this.mInfo = mInfo;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the profession's own id, the same value that getView compares against
        // selectId to place the check mark.
        return mInfo.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfessionListResponse.Profession job = mInfo.get(position);
        // Rows are inflated and their child views looked up only once. Recycled rows reuse the
        // holder stored in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_job, parent, false);
            JobViewHolder holder = new JobViewHolder();
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_select_job);
            holder.jobName = (TextView) convertView.findViewById(R.id.tv_job);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_select_job);
            convertView.setTag(holder);
        }
        JobViewHolder tag = (JobViewHolder) convertView.getTag();
        tag.jobName.setText(job.getProfession());
        // A new listener is attached on every bind, so a recycled row always reports the
        // profession it currently shows.
        tag.itemLayout.setOnClickListener(new JobClickListener(job));
        if (selectId == job.getId()) {
            tag.checkIcon.setVisibility(View.VISIBLE);
        } else {
            tag.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class JobViewHolder{
        ImageView checkIcon;
        TextView jobName;
        RelativeLayout itemLayout;
    }

    /**
     * Shared by getView and every row's listener. As an int field it is 0 until the first tap.
     */
    private int selectId;
    private ProfessionListResponse.Profession selectBean;

    private class JobClickListener implements View.OnClickListener{

        private ProfessionListResponse.Profession job;

        public JobClickListener(ProfessionListResponse.Profession job) {
            this.job = job;
        }

        @Override
        public void onClick(View view) {
            selectId = job.getId();
            selectBean = job;
            // Redrawing makes getView move the check icon from the previous row to the tapped one.
            notifyDataSetChanged();
        }
    }

    public ProfessionListResponse.Profession getSelectData(){
        return selectBean;
    }
}
