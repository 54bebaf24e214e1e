/*
 * Hosts VideoChatRecomFragment in the fl_for_you_recommend container, with no presenter or view
 * contract. onCreate shows the real view at once because there is no data to load first, and
 * initRealView then places a new fragment instance in the container.
 */
package com.fenlezo.siye.modules.secretlive.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenlezo.lib.base.BaseContentActivity;
import com.fenlezo.lib.base.BasePresenter;
import com.fenlezo.lib.base.BaseView;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.secretlive.fragment.VideoChatRecomFragment;

public class RecommendForYouActivity extends BaseContentActivity {


  @SuppressLint("MissingSuperCall")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState,R.layout.activity_recommend_for_you,R.string.for_you_recommend);
    showRealView();
  }

  @Override
  protected void initRealView(View view) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    VideoChatRecomFragment fragment = VideoChatRecomFragment.newInstance();
    // replace removes any fragment already in the container before adding this one.
    fragmentTransaction.replace(R.id.fl_for_you_recommend,fragment);
    fragmentTransaction.commit();
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }
}
