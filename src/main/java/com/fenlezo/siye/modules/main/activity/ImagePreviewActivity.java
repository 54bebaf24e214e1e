/*
 * Shows the photos passed in the launching intent as swipeable full-screen pages, with a
 * "current/total" counter and an optional delete button. The photo list read in onCreate is shared
 * state: the pager adapter reads its size and entries, and each deletion removes the current entry
 * and then installs a fresh adapter. Remote photos are deleted through the presenter, whose
 * success arrives in onDataResult. Local photos are removed directly. Leaving through the back
 * icon or the back key runs delFlushImg, which posts an ImgDelEvent if a confirmed single-list
 * deletion happened; all-list deletions post a DeletePhotoEvent each time instead.
 */
package com.fenlezo.siye.modules.main.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.net.GlideImageLoader;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.lib.widge.photo.PhotoView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.login_regist.callback.CallbackConsumer;
import com.fenlezo.siye.modules.main.a.DeletePhotoPresenter;
import com.fenlezo.siye.modules.main.view.HomeView;
import com.fenlezo.siye.other_type.eventbus_class.DeletePhotoEvent;
import com.fenlezo.siye.other_type.eventbus_class.ImgDelEvent;
import com.fenlezo.siye.utils.ImageLoaderUtil;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagePreviewActivity extends BaseActivity<HomeView,DeletePhotoPresenter> implements HomeView{

    /**
     * Intent extra keys read in onCreate; IMGS carries a serializable List of PhotoInfo and INDEX
     * the page to open first.
     */
    public final static String IMGS="imgs";
    public final static String INDEX="index";
    /**
     * ALLNUM and SHOWNUM are read only when SHOWDEL is true.
     */
    public final static String ALLNUM="allnum";
    public final static String SHOWNUM="shownum";
    public final static String ISSECRET="isSecret";
    public final static String ISALLIMGLIST="isAllImgList";//如果是全部则传此值，刷新全部的

    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private ImagePagerAdapter adapter;
    private List<PhotoInfo> imgs;
    /**
     * isSecret is passed to the presenter and to ImgDelEvent; isAllImgList makes onDataResult use
     * delAllImg instead of delImage.
     */
    private boolean isSecret,isAllImgList;
    /**
     * Decremented once per confirmed deletion in all-list mode and sent in each DeletePhotoEvent.
     */
    private int allNum;
    /**
     * Caps how many leading photos delAllImg posts.
     */
    private int showNum;
    public final static String SHOWDEL="showDel";//显示删除按钮
    private boolean isMy;

    public static final String LOCAL_PHOTO = "LOCAL_PHOTO";
    /**
     * When true, the delete button removes the photo locally without calling the presenter.
     */
    private boolean isLocalPhoto = false;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // Passes the first child of the content root, which is the layout just set, to the status
        // bar helper.
        StatusBarHelper.setTransparentStatusBar(this,((ViewGroup)findViewById(android.R.id.content)).getChildAt(0));
        imgs= (List<PhotoInfo>) getIntent().getSerializableExtra(IMGS);
        // An absent or empty list closes the screen before any adapter exists, so the code below
        // can assume at least one photo.
        if(imgs==null||imgs.size()==0){
            finish();
            return;
        }
        int pos=getIntent().getIntExtra(INDEX,0);
        isSecret=getIntent().getBooleanExtra(ISSECRET,false);
        isAllImgList=getIntent().getBooleanExtra(ISALLIMGLIST,false);
        isLocalPhoto = getIntent().getBooleanExtra(LOCAL_PHOTO,false);
        adapter=new ImagePagerAdapter();
        vpPager.setAdapter(adapter);
        // The adapter must be set first, or the pager has no page count to position against.
        vpPager.setCurrentItem(pos);
        isMy=getIntent().getBooleanExtra(SHOWDEL,false);
        if (isMy){
            showNum=getIntent().getIntExtra(SHOWNUM,0);
            allNum=getIntent().getIntExtra(ALLNUM,0);
        }
        ivDelete.setVisibility(isMy?View.VISIBLE:View.GONE);
        // The counter is 1-based: starting at index 0 of 5 photos shows "1/5".
        tvInfo.setText((pos+1)+"/"+imgs.size());
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvInfo.setText((position+1)+"/"+imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initClick();
    }

    private void initClick() {
        com.fenlezo.siye.utils.ViewUtils.setOnClickThrottled(ivDelete, new CallbackConsumer() {
            @Override
            public void call(Object obj) {
                // Local photos skip the confirmation dialog and the server call.
                if (!isLocalPhoto){ //临时图片无权调用 删除图片接口
                    DialogFactory.showOkDialog(mContext, R.string.del_photo_tip, R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id is read from the page that is current when OK is tapped, not
                            // when delete was pressed.
                            getPresenter().deletePhoto(imgs.get(vpPager.getCurrentItem()).getId(),isSecret);
                        }
                    });
                }else {
                    delImage();
                }
            }
        });
    }

    @Override
    protected void initRealView(View fView) {

    }

    @Override
    public void onDataResult(BaseBean data) {
        // Presenter callback after a successful delete. In single-list mode it flags that a
        // refresh event is owed on exit.
        if (!isAllImgList){
            isDelImg = true;
            delImage();
        }else {
            allNum--;
            delAllImg();
        }
    }

    /*从全部图片列表中删除当前图片*/
    private void delAllImg() {
        // The id is taken before removal, because remove shifts later entries down.
        int id=imgs.get(vpPager.getCurrentItem()).getId();
        imgs.remove(vpPager.getCurrentItem());
        // A new adapter makes the pager rebuild its pages from the shortened list.
        adapter=new ImagePagerAdapter();
        int currentIndex=vpPager.getCurrentItem();
        // Clamps the index when the last page was deleted: with 3 photos at index 2, removal
        // leaves 2, so the index becomes 1 and the counter shows "2/2".
        currentIndex=currentIndex>=imgs.size()?imgs.size()-1:currentIndex;
        vpPager.setAdapter(adapter);
        vpPager.setCurrentItem(currentIndex);
        tvInfo.setText((currentIndex+1)+"/"+imgs.size());
        // Only the first showNum photos are posted when more remain, e.g. showNum 4 with 6 left
        // posts entries 0 to 3.
        if(imgs.size()>showNum){
            EventBus.getDefault().post(new DeletePhotoEvent(allNum,id,false,imgs.subList(0,showNum)));
        }else
            EventBus.getDefault().post(new DeletePhotoEvent(allNum,id,false,imgs));
        if (imgs.size()==0) finish();
    }

    /**
     * Set only by onDataResult in single-list mode and read by delFlushImg.
     */
    private boolean isDelImg;

    /*如有删除则通知刷新套图，并关闭页面*/
    private void delFlushImg(){
        if (isDelImg) EventBus.getDefault().post(new ImgDelEvent(isSecret));
        finish();
    }

    private void delImage() {
        // Removes the photo on the current page; the reindexing below matches delAllImg.
        imgs.remove(vpPager.getCurrentItem());
        if (imgs.size()==0) delFlushImg();
        adapter=new ImagePagerAdapter();
        int currentIndex=vpPager.getCurrentItem();
        currentIndex=currentIndex>=imgs.size()?imgs.size()-1:currentIndex;
        vpPager.setAdapter(adapter);
        vpPager.setCurrentItem(currentIndex);
        tvInfo.setText((currentIndex+1)+"/"+imgs.size());
    }

    @Override
    protected void errorClick() {

    }

    @Override
    public DeletePhotoPresenter createPresenter() {
        return new DeletePhotoPresenter();
    }

    @Override
    public HomeView createView() {
        return this;
    }

    /**
     * The back icon goes through delFlushImg so any owed refresh event is posted before closing.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                delFlushImg();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        delFlushImg();
    }

    /**
     * Reads imgs directly, so the page count follows the list's current size.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the PhotoView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View contentView = ViewUtils.inflateLayoutWithParent(ImagePreviewActivity.this, R.layout.item_photo_preview, container);
            PhotoView imageView = (PhotoView) contentView.findViewById(R.id.pv_img);
            // The PhotoView is added and returned, so destroyItem removes this same view.
            container.addView(imageView);
            imageView.enable();
            String img;
            // Uses the img string when it is non-empty, otherwise the local photo path.
            if(!TextUtils.isEmpty(imgs.get(position).getImg())){
                img=imgs.get(position).getImg();
            }else{
                img=imgs.get(position).getPhotoPath();
            }
            // Strings beginning with "http" go to the network loader; anything else is opened as a
            // file path.
            if (img.indexOf("http")==0){
                ImageLoaderUtil.displayImage(imageView,img,ImagePreviewActivity.this);
            }else{
                GlideImageLoader.loadTransformedFile(imageView, new File(img),ImagePreviewActivity.this);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
