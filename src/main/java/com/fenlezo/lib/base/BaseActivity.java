/*
 * Provides an activity base that pairs an MVP presenter with its view and, in the overloaded
 * onCreate variants, builds a shared shell layout with a header, a main container, a loading area
 * and an error text. A subclass calls one of those overloads with its content layout id. The
 * overload sets the shell as the content view and applies the status bar setup. initNeedView then
 * looks up the shell views, wires the error click and creates and attaches the presenter through
 * setPV. The content layout is not inflated until showRealView, and showErrorView and the error
 * click move the screen between the loading, error and content states. Each instance registers
 * with ActivityStack on create and leaves it on destroy, and the toast and progress dialog helpers
 * work through mContext.
 */
package com.fenlezo.lib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlezo.lib.R;
import com.fenlezo.lib.util.ActivityCleaner;
import com.fenlezo.lib.util.ActivityHelper;
import com.fenlezo.lib.util.ActivityStack;
import com.fenlezo.lib.util.StatusBarHelper;
import com.fenlezo.lib.util.ViewUtils;
import com.fenlezo.lib.widge.HeadLayout;

/**
 * activity 基类(带viewBase类) 需要自行加载 P,V
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Created lazily by setPV from createPresenter, and attached to iView only when both are
     * non-null.
     */
    private P presenter;
    private V iView;
    //标题栏中的 iv_point 视图
    protected ImageView mIvPoint;
    /**
     * The shell views are found in initNeedView; they stay null when only the plain onCreate runs,
     * which is why the show methods null-check them.
     */
    private TextView errorView;
    private View llProgress;
    protected ProgressDialog mProgressDialog;
    protected Context mContext;
    /**
     * Set true in onStart and false only in onDestroy, so it stays true while the activity is
     * stopped but not yet destroyed.
     */
    protected boolean isActive;
    /**
     * Defaults to true; when true, showRealView gives the content a top margin of d88px so that it
     * starts below that offset.
     */
    private boolean marginHead = true;
    private ViewGroup vgMain;
    /**
     * Null until the first showRealView inflates resId into vgMain.
     */
    private View realView;
    private int resId;//真正需要呈现的view的layoutId

    /**
     * Framework entry point without the shell: it registers the activity and creates the
     * presenter, but never calls initNeedView, so resId, vgMain and the state views stay unset.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        ActivityHelper.initActivity(this);
        setPV();
    }

    /**
     * Shell variant whose header title comes from a string resource; a titleRes of 0 skips
     * setTitle. setContentView must run before the lookups and the status bar setup, which
     * receives the shell root as the first child of android.R.id.content.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, int titleRes) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        this.resId = resId;
        setContentView(R.layout.activity_head_base);
        ActivityHelper.initActivity(this);
        StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (titleRes != 0) {
            ((HeadLayout) findViewById(R.id.myHeadLayout)).setTitle(titleRes);
        }
        initNeedView();
    }

    /**
     * Same as the titleRes overload, plus the header's tv_ok text, shown with okTextRes in the
     * c_66 color at 14 sp.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, int titleRes, int okTextRes) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        this.resId = resId;
        setContentView(R.layout.activity_head_base);
        TextView tv = (TextView) findViewById(R.id.tv_ok);
        tv.setText(okTextRes);
        tv.setTextColor(getResources().getColor(R.color.c_66));
        tv.setTextSize(14);
        tv.setVisibility(View.VISIBLE);
        ActivityHelper.initActivity(this);
        StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (titleRes != 0) {
            ((HeadLayout) findViewById(R.id.myHeadLayout)).setTitle(titleRes);
        }
        initNeedView();
    }

    /**
     * The string title is passed to setTitle with no check, unlike the resource overloads, which
     * skip an id of 0.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, String title) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initActivity(this);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        this.resId = resId;
        setContentView(R.layout.activity_head_base);
        StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        ((HeadLayout) findViewById(R.id.myHeadLayout)).setTitle(title);
        initNeedView();
    }

    /**
     * haveHead shows or hides the header and sets marginHead to match, so a hidden header also
     * drops the content's top margin. With useSystemBar false, ActivityHelper.initActivity and
     * StatusBarHelper.setup are skipped, and only the status bar is painted black on Lollipop and
     * later. This is the only overload that assigns mIvPoint.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, boolean haveHead, String title, boolean useSystemBar) {
        super.onCreate(savedInstanceState);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        this.resId = resId;
        setContentView(R.layout.activity_head_base);
        if (useSystemBar) {
            ActivityHelper.initActivity(this);
            StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.BLACK);
            }
        }
        HeadLayout headLayout = (HeadLayout) findViewById(R.id.myHeadLayout);
        mIvPoint = (ImageView) headLayout.findViewById(R.id.iv_point);
        headLayout.setTitle(title);
        if (haveHead) {
            headLayout.setVisibility(View.VISIBLE);
            marginHead = true;
        } else {
            headLayout.setVisibility(View.GONE);
            marginHead = false;
        }
        initNeedView();
    }

    /**
     * @param title      标题
     * @param marginHead true 时真正内容的视图增加顶部 margin
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, String title, boolean marginHead) {
        // Like the string-title overload, but marginHead comes from the caller, so passing false
        // lets the content start with no top margin.
        super.onCreate(savedInstanceState);
        ActivityHelper.initActivity(this);
        ActivityStack.addActivity(this, this.getClass());
        mContext = this;
        this.marginHead = marginHead;
        this.resId = resId;
        setContentView(R.layout.activity_head_base);
        StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        ((HeadLayout) findViewById(R.id.myHeadLayout)).setTitle(title);
        initNeedView();
    }

    /**
     * Uses activity_base instead of the head layout: the title goes into tv_title,
     * StatusBarHelper.setup runs only when marginHead is true, and iv_back is made visible and
     * finishes the activity on click.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, int titleRes, boolean marginHead) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.addActivity(this, this.getClass());
        this.marginHead = marginHead;
        this.resId = resId;
        setContentView(R.layout.activity_base);
        ActivityHelper.initActivity(this);
        if (marginHead) {
            StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        }
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initNeedView();
    }

    /**
     * Same as the previous activity_base overload, with tv_ok shown at 16 sp in the color resource
     * given by okTextColor.
     */
    protected void onCreate(@NonNull Bundle savedInstanceState, int resId, int titleRes, boolean marginHead, int okTextRes, int okTextColor) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStack.addActivity(this, this.getClass());
        this.marginHead = marginHead;
        this.resId = resId;
        setContentView(R.layout.activity_base);
        TextView tv = (TextView) findViewById(R.id.tv_ok);
        tv.setText(okTextRes);
        tv.setTextColor(getResources().getColor(okTextColor));
        tv.setTextSize(16);
        tv.setVisibility(View.VISIBLE);
        ActivityHelper.initActivity(this);
        if (marginHead) {
            StatusBarHelper.setup(this, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        }
        if (titleRes != 0) {
            ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        }
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initNeedView();
    }

    /**
     * 初始化相关的视图
     */
    private void initNeedView() {
        // These lookups expect the layout set just before to provide fl_main, ll_progress and
        // tv_net_error; errorView is dereferenced at once.
        vgMain = (ViewGroup) findViewById(R.id.fl_main);
        llProgress = findViewById(R.id.ll_progress);
        errorView = (TextView) findViewById(R.id.tv_net_error);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errorClick runs first so the subclass can start its retry. The screen is then
                // left in the loading state, and the subclass must later call showRealView or
                // showErrorView to leave it.
                errorClick();
                if (realView != null) {
                    realView.setVisibility(View.GONE);
                }
                errorView.setVisibility(View.GONE);
                llProgress.setVisibility(View.VISIBLE);
            }
        });
        // The presenter is created only after the shell views have been looked up.
        setPV();
    }

    /**
     * 初始化真正内容的视图
     *
     * @param mainView 外部容器
     */
    protected abstract void initRealView(View mainView);

    /**
     * 错误界面的点击事件
     */
    protected abstract void errorClick();

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityStack and clears isActive; presenter.checkLogin runs only when
        // both the presenter and the view were created. Once mContext is null, the toast helpers
        // that check it return without showing anything.
        super.onDestroy();
        ActivityStack.removeActivity(this);
        isActive = false;
        if (presenter != null && iView != null) {
            presenter.checkLogin();
        }
        ActivityCleaner.clean(this);
        if (mContext != null)
            mContext = null;
    }

    /**
     * 设置状态栏透明并将导航栏设置透明
     */
    public void setStateTop() {
        // Below Lollipop this does nothing. The translucent flags are cleared because bar colors
        // set through setStatusBarColor and setNavigationBarColor only apply with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and those flags cleared. The layout flags let the
        // content extend behind both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void finish() {
        // 关闭时先关闭加载框
        this.dismissProgressDialog();
        super.finish();
    }

    /**
     * 显示真正的内容
     */
    public void showRealView() {
        // Content is inflated at most once, so later calls only show it again and initRealView
        // runs a single time.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
        if (realView == null) {
            // ViewUtils inflates resId against vgMain; when marginHead is true, the view's params
            // are then replaced with MATCH_PARENT FrameLayout params whose top margin is the d88px
            // dimension.
            realView = ViewUtils.inflateLayoutWithParent(this, resId, vgMain);
            if (marginHead) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.d88px);
                realView.setLayoutParams(lp);
            }
            if (vgMain != null) {
                // Index 0 makes the content the first of vgMain's children, so it is drawn beneath
                // the others.
                vgMain.addView(realView, 0);
            }
            // initRealView receives the container rather than the inflated content, and runs only
            // on this first inflation.
            initRealView(vgMain);
        } else {
            realView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示错误界面
     */
    public void showErrorView() {
        // Only toggles the error and loading views; a realView that is already shown stays
        // visible.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
    }

    public void showErrorView(String desc) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            // desc replaces the error text and stays there until another call sets it.
            errorView.setText(desc);
        }
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
    }

    /**
     * 显示短toast
     */
    public void toast(String hint) {
        // An empty or null hint, or a cleared mContext, produces no toast; every toast from these
        // helpers is centered on screen.
        if (TextUtils.isEmpty(hint) || mContext == null) return;
        Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 按指定时长显示toast
     */
    public void toast(String hint, int duration) {
        if (TextUtils.isEmpty(hint) || mContext == null) return;
        Toast toast = Toast.makeText(mContext, hint, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The resource id overload checks only mContext and has no emptiness check.
     */
    public void toast(int hint) {
        if (mContext == null) return;
        Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示短toast
     */
    public void toastShorter(final String hint) {
        // Posted with runOnUiThread so background threads can call it. The toast is created with
        // LENGTH_LONG and cancelled by a Handler 1000 ms later, so it shows for about one second.
        // The Handler is created inside the UI-thread runnable, so it uses the main looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 1000);
            }
        });
    }

    /**
     * The same one-second toast, for a string resource id.
     */
    public void toastShorter(final int hint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 1000);
            }
        });
    }

    /**
     * 显示长toast
     */
    public void toastLong(int hint) {
        if (mContext == null) return;
        final Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示长toast
     */
    public void toastLong(String hint) {
        if (mContext == null) return;
        final Toast toast = Toast.makeText(mContext, hint, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 获取context对象
     */
    public Context getContext() {
        // Returns this rather than mContext, so the result stays non-null after onDestroy clears
        // mContext.
        return this;
    }

    /**
     * 显示加载中对话框
     */
    public void showProgressDialog(String hint) {
        // Any previous dialog is dismissed and replaced, so only one is on screen at a time. Back
        // presses and outside touches don't cancel it; it closes through dismissProgressDialog,
        // which finish also calls.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(hint);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressDialog(int hint) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(hint));
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * 取消加载中对话框
     */
    public void dismissProgressDialog() {
        // The reference is kept after dismissing, and the next showProgressDialog replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private boolean isValidContext(Context context) {
        Activity activity = (Activity) context;
        // isDestroyed exists from API 17, so older versions can only check isFinishing. The cast
        // requires the context to be an Activity.
        if (android.os.Build.VERSION.SDK_INT < 17) {
            if (activity.isFinishing()) {
                return false;
            }
            return true;
        }
        if ((activity.isDestroyed()) || (activity.isFinishing())) {
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActive = true;
    }

    /**
     * 创建P
     */
    public abstract P createPresenter();

    public abstract V createView();

    public P getPresenter() {
        return presenter;
    }

    public V getIView() {
        return iView;
    }

    private void setPV() {
        // Each factory runs only while its field is null, so a second setPV keeps the existing
        // objects. A null from either factory skips attachView.
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (iView == null) {
            iView = createView();
        }
        if (presenter != null && iView != null) {
            presenter.attachView(iView);
        }
    }
}
