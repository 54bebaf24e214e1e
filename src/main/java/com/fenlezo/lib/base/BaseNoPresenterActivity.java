/*
 * Registers itself with ActivityStack and runs ActivityHelper.initActivity on create, then
 * unregisters and clears mContext on destroy. This gives plain activities the same stack tracking
 * as BaseActivity, without a presenter-view pair or a shell layout.
 */
package com.fenlezo.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.ActivityStack;

/**
 * 普通的activity基类,无presenter,无baseView
 */

public class BaseNoPresenterActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        ActivityHelper.initActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
        if (mContext != null)
            mContext = null;
    }
}
