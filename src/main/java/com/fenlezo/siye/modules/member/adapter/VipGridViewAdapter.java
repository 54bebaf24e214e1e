/*
 * Shows a grid of membership perks, one item per VipGridViewData entry, each with an icon and a
 * label. The list starts empty and setListData replaces it wholesale. setListData does not refresh
 * the grid, so the caller must trigger the refresh. getView reuses recycled item views through a
 * ViewHolder kept in the view tag. Each bound item's container gets a click listener that opens
 * the privilege detail screen for that entry, using the context given at construction.
 */
package com.fenlezo.siye.modules.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.member.bean.VipGridViewData;
import com.fenlezo.siye.utils.Navigator;

import java.util.ArrayList;

public class VipGridViewAdapter extends BaseAdapter {

    /**
     * Used only for navigation on click; inflation uses the parent view's context instead.
     */
    private Context mContext;
    //创建一个ArrayList存放VipGridViewData对象
    private ArrayList<VipGridViewData> mListData = new ArrayList<VipGridViewData>();

    public VipGridViewAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item id comes from the entry's own id, so entries with the same id report the same item
        // id.
        return mListData.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //获取dataList中每条Item的值
        VipGridViewData data = mListData.get(position);

        View view;//用此View存放适配后的每一条Item的视图
        ViewHolder viewHolder;//每一条Item的控件

        //判断是第一次加载（即此时无数据）或将其重置之后（重置之后调用此方法为view.setTag()赋值），则convertView值为null，
        // 进入if里进行一系列的初始化操作。其他情况则直接将convertView（View类）值赋给view，将view的tag里的viewHolder值取出。
        if(convertView==null){

            //第二个参数ViewGroup为null的话很多layout属性都无效
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_gv_vip,null);
            viewHolder = new ViewHolder();

            viewHolder.image = (ImageView) view.findViewById(R.id.iv_vip);
            viewHolder.text = (TextView) view.findViewById(R.id.tv_vip);
            viewHolder.layout= (LinearLayout) view.findViewById(R.id.ll_vip);
            // Keeping the holder in the tag lets a recycled convertView skip the findViewById
            // lookups in the else branch.
            view.setTag(viewHolder);

        }else{

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();

        }
        // Binding runs for new and recycled views alike; every child must be set here, or a
        // recycled item would keep the previous entry's icon or text.
        viewHolder.image.setImageResource(data.getImage());
        viewHolder.text.setText(data.getInfo());
        // A fresh listener per bind makes a click carry the entry now at this position, not the
        // one the view was first created for.
        viewHolder.layout.setOnClickListener(new ItemClickListener(data));

        return view;
    }

    public void setListData(ArrayList<VipGridViewData> listData) {
        // Holds the caller's list by reference; later changes to that list show up after the next
        // refresh.
        mListData = listData;
    }

    /**
     * Caches the three child views of one grid item so rebinding needs no lookups.
     */
    private class ViewHolder {
        ImageView image;
        TextView text;
        LinearLayout layout;
    }

    /**
     * Carries one entry so that tapping its item opens the detail screen for that entry.
     */
    private class ItemClickListener implements View.OnClickListener{

        private VipGridViewData data;

        public ItemClickListener(VipGridViewData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            Navigator.startPrivilegeDescActivity(mContext,data);
        }
    }

}
