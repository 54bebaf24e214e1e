/*
 * Lets the user pick photos and optionally write text, then either upload the photos alone or
 * publish them together with the text. Photos chosen earlier arrive as a sticky EventBus event
 * when the activity registers in onCreate. initRealView hands that list to a MyGalleryAdapter
 * limited by the NUM extra, and the adapter adds further picks made through ImagePickerUtils. Each
 * action button checks the input, disables itself and calls the presenter. reBtn, the presenter's
 * callback, re-enables the buttons and closes the screen.
 */
package com.fenlezo.siye.modules.user.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.fenlezo.lib.base.BaseActivity;
import com.fenlezo.lib.widge.dialog.DialogFactory;
import com.fenlezo.siye.R;
import com.fenlezo.siye.base.callback.GalleryCallback;
import com.fenlezo.siye.modules.mood.adapter.MyGalleryAdapter;
import com.fenlezo.siye.modules.user.presenter.PhotoLifePublishPresenter;
import com.fenlezo.siye.modules.user.view.ReBtnView;
import com.fenlezo.siye.utils.ImagePickerUtils;
import com.fenlezo.siye.utils.UserPrefs;
import com.fenlezo.siye.utils.dialog.CommonDialogs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>图文人生引导发布,编辑内容上传图片</p>
 */
public class PhotoLifeGuideActivity
    extends BaseActivity<ReBtnView, PhotoLifePublishPresenter> implements
    ReBtnView {

  //限制可以上传的图片数量
  public static final String NUM = "num";
  @BindView(R.id.gv_photo)
  GridView gvPhoto;
  @BindView(R.id.et_publish_desc)
  EditText etPublishDesc;
  @BindView(R.id.tv_publish_count)
  TextView tvPublishCount;
  @BindView(R.id.tv_publish)
  TextView tvPublish;
  @BindView(R.id.tv_explain)
  TextView tvExplain;
  @BindView(R.id.tv_ok)
  TextView tv_ok;
  private MyGalleryAdapter adapter;
  private ArrayList<PhotoInfo> photos = new ArrayList<>();
  private int photoCanUploadNum;

  @Override
  @SuppressLint("MissingSuperCall")
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState,R.layout.activity_photo_life_guide,R.string.upload_photo);
    //注册eventbus事件
    EventBus.getDefault().register(this);
    // Defaults to 0 when the caller leaves out the extra.
    photoCanUploadNum = getIntent().getIntExtra(NUM, 0);
    showRealView();
  }


  /**
   * sticky lets a list posted before this screen opened reach it on registration, and POSTING runs
   * the handler on the posting thread. The handler replaces the list reference rather than merging
   * into it.
   */
  @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
  public void getPhotoList(List<PhotoInfo> phts) {
    photos = (ArrayList<PhotoInfo>) phts;
  }


  @Override
  protected void initRealView(View rootView) {
    // Binding happens here rather than in onCreate, because the views exist only once the real
    // view is shown.
    ButterKnife.bind(this);

    tv_ok.setTextColor(getResources().getColor(R.color.c_66));
    tv_ok.setTextSize(14f);
    tv_ok.setVisibility(View.VISIBLE);
    tv_ok.setText(R.string.direct_upload);
    // The explanation text ends with a currency word that depends on the user type.
    String publish;
    if (UserPrefs.isUserTypeOne()) {
      publish = getString(R.string.photo_life_explain) + getString(R.string.gold);
    } else {
      publish = getString(R.string.photo_life_explain) + getString(R.string.gold_bean);
    }

    SpannableString spannableString = new SpannableString(publish);

    // Colors only the first character red; SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the
    // span's end take the color too.
    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ff0101)), 0, 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    tvExplain.setText(spannableString);



    etPublishDesc.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        //更新当前输入内容字数
        tvPublishCount.setText(s.length() + "/500");
      }
    });
    adapter = new MyGalleryAdapter(mContext);
    adapter.setGuideRelease(true,photoCanUploadNum);
    adapter.setDatas(photos);
    //创建图片工具类
    ImagePickerUtils utils = new ImagePickerUtils(null, new GalleryCallback() {
      @Override
      public void onPhotoListResult(int requestCode, List<PhotoInfo> result) {
        if (result != null && result.size() > 0) {
          adapter.addPhotos(result);
        }
      }
      @Override
      public void onStringResult(int requestCode, String result) {
      }
    }, this);
    adapter.setUtils(utils);

    gvPhoto.setAdapter(adapter);
  }

  @Override
  protected void errorClick() {
  }

  @Override
  public PhotoLifePublishPresenter createPresenter() {
    return new PhotoLifePublishPresenter();
  }

  @Override
  public ReBtnView createView() {
    return this;
  }


  @Override
  public void reBtn() {
    tv_ok.setEnabled(true);
    tvPublish.setEnabled(true);
    finish();
  }

  @Override
  public void onDataResult(ReBtnView result) {

  }


  @OnClick({R.id.tv_ok,R.id.tv_publish, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_ok:
        // The direct upload button sends photos only. If text has been typed it shows a message
        // instead, and if there are no photos it shows a toast and stops.
        if (etPublishDesc.getText().toString().length() == 0) {
          if (adapter.getPhotos().size() == 0) {
            toast(R.string.photo_no_can_null);
            return;
          }
          // The button stays disabled until reBtn re-enables it, so a second tap cannot start
          // another upload.
          view.setEnabled(false);
          getPresenter().uploadPhotos(adapter.getPhotos(), false);
        } else {
          DialogFactory.showMessage(mContext,getString(R.string.editText_has_content));
        }
        break;
      case R.id.tv_publish:
        // Publishing needs at least 3 characters after trimming and at least one photo, and the
        // trimmed text is what gets sent.
        if (etPublishDesc.getText().toString().trim().length() < 3) {
          toast(R.string.editText_content_less);
          return;
        }
        if (adapter.getPhotos().size() == 0) {
          toast(R.string.photo_no_can_null);
          return;
        }
        view.setEnabled(false);
        getPresenter().publishLife(etPublishDesc.getText().toString().trim(),
            adapter.getPhotos());
        break;
      case R.id.iv_back:
        // Back asks for confirmation and finishes only from the dialog's click listener.
        CommonDialogs.showConfirmDialog(mContext,
            mContext.getString(R.string.photo_no_upload),
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            });
        break;
    }
  }


  @Override
  public void onDestroy() {
    // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
