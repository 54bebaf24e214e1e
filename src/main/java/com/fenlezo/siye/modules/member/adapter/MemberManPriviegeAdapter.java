/*
 * Adapts a list of VipGridItem entries to rows showing an icon and a description, reusing recycled
 * row views through a holder stored in each view's tag.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.bean.VipGridItem;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberManPriviegeAdapter extends BaseAdapter {

    private Context context;
    private List<VipGridItem> datas = new ArrayList<>();

    public MemberManPriviegeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<VipGridItem> getDatas() {
        return datas;
    }

    public void setDatas(List<VipGridItem> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public VipGridItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PrivilegeViewHolder viewHolder = null;
        // A new row is inflated only when no recycled view is given, and its found views are saved
        // as the tag so later reuse skips findViewById.
        if (view == null) {
            view = SystemUtils.inflateLayout(context, R.layout.item_member_man, viewGroup);
            viewHolder = new PrivilegeViewHolder();
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_privilege);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_privilege_desc);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PrivilegeViewHolder) view.getTag();
        }
        // Icon and text are set on every call, since a recycled view still shows the previous
        // item's data.
        viewHolder.iconView.setImageResource(getItem(i).getResImageId());
        viewHolder.descView.setText(getItem(i).getDesc());
        return view;
    }

    static class PrivilegeViewHolder {
        ImageView iconView;
        TextView descView;
    }
}
