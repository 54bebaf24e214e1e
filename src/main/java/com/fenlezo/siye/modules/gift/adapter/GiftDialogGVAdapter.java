/*
 * Supplies one page of a paged gift grid, where each adapter instance shows only page curIndex of
 * a shared gift list, eight gifts per page. getCount works out how many gifts fall on that page,
 * and getItem and getItemId turn a position within the page into an index in the full list.
 * getView builds or reuses a row through a GridItemHolder kept in the view tag, then fills in the
 * price, name and image.
 */
package com.fenlezo.siye.modules.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.gift.bean.GiftDialogResult;
import com.fenlezo.siye.utils.ImageLoaderUtil;
import com.fenlezo.siye.utils.SystemUtils;

import java.util.ArrayList;

public class GiftDialogGVAdapter extends BaseAdapter {

    private int pageSize = 8;
    private int curIndex;
    private Context mContext;
    private ArrayList<GiftDialogResult.ObjBean.GiftsBean> mDatas;

    public GiftDialogGVAdapter(Context context, ArrayList<GiftDialogResult.ObjBean.GiftsBean> mDatas, int i) {
        this.mDatas = mDatas;
        curIndex = i;
        mContext = context;
    }

    @Override
    public int getCount() {
        // When gifts remain beyond this page the count is a full pageSize; otherwise it is
        // whatever is left. With 19 gifts, pages 0 and 1 give 8, and page 2 gives 19 - 16 = 3.
        return (mDatas.size() > (curIndex + 1) * pageSize) ? pageSize :
                (mDatas.size() - curIndex * pageSize);
    }

    @Override
    public GiftDialogResult.ObjBean.GiftsBean getItem(int i) {
        // A page-local position is shifted by the page start; on page 2, position 1 maps to index
        // 17.
        return mDatas.get(curIndex * pageSize + i);
    }

    @Override
    public long getItemId(int i) {
        return mDatas.get(curIndex * pageSize + i).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GridItemHolder vh;

        // Views are inflated and looked up once, and the holder is stored in the tag so recycled
        // views skip findViewById.
        if (null == convertView) {
            convertView = SystemUtils.inflateLayout(mContext, R.layout.item_gift_dialog, viewGroup);
            vh = new GridItemHolder();
            vh.nameView = (TextView) convertView.findViewById(R.id.tv_gift_name);
            vh.iconView = (ImageView) convertView.findViewById(R.id.iv_gift);
            vh.priceView = (TextView) convertView.findViewById(R.id.tv_gift_price);
            convertView.setTag(vh);
        } else {
            vh = (GridItemHolder) convertView.getTag();
        }

        GiftDialogResult.ObjBean.GiftsBean item = getItem(position);
        // The gift_price string resource is used as a format pattern, with the price as its
        // argument.
        vh.priceView.setText(String.format(
                mContext.getString(R.string.gift_price),
                item.getPrice()));
        vh.nameView.setText(item.getName());
        ImageLoaderUtil.displayImage(vh.iconView, item.getImage(), mContext);

        return convertView;
    }

    class GridItemHolder {

        TextView nameView, priceView;
        ImageView iconView;

    }

}
