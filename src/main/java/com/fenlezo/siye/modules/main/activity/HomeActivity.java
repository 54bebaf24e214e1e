/*
 * Hosts the home screen as a single HomeFragment in the fl_content container and passes it the
 * list item carried in the launching intent. On platforms below API 21 it also reserves space
 * under the status bar.
 */
package com.fenlezo.siye.modules.main.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenlezo.lib.base.BaseNoPresenterActivity;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.siye.R;
import com.fenlezo.siye.modules.main.bean.HomeManShowListResult;
import com.fenlezo.siye.modules.main.fragment.HomeFragment;

public class HomeActivity extends BaseNoPresenterActivity {


  private HomeFragment homeFragment;
    /**
     * Intent extra key for the Parcelable HomeManShowListResult.ListBean that is handed to the
     * fragment.
     */
    public static final String HOMEBEAN = "homebean";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);
    ButterKnife.bind(this);
    // Below API 21, the first child of the content root gets a placeholder the height of the
    // status bar.
    if (Build.VERSION.SDK_INT < 21) {
            //设置状态栏高度占位
            StatusBarHelper.setStatusBarPlaceholder(this,
                    ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        }
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    // After recreation the fragment manager has already restored the fragment, so it is looked up
    // first and only created and added when absent. Adding it every time would stack a second
    // copy.
    homeFragment = (HomeFragment) supportFragmentManager.findFragmentById(R.id.fl_content);

    if (homeFragment == null) {
      homeFragment = HomeFragment.newInstance((HomeManShowListResult.ListBean) getIntent().getParcelableExtra(HOMEBEAN));
      transaction.add(R.id.fl_content, homeFragment);
    }
    // Committed even when nothing was added, in which case the transaction is empty.
    transaction.commit();
  }
}
