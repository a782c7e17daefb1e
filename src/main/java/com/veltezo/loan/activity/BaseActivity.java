/*
 * Base screen for the app's activities. onCreate hides the title bar, tints the status bar on API
 * 21 and up, and inflates the subclass layout into contentView. It then runs a fixed chain of hook
 * methods that are empty here, and reports app start to the push agent and the screen to the
 * tracker. Resume and pause feed the analytics agent, pause also discards the loading dialog, and
 * stop notes when the whole app has left the foreground. Two loading dialogs, a general one and a
 * pay one that takes a count value, are built on demand and reused.
 */
package com.veltezo.loan.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veltezo.app.ui.common.tautils.TATracker;
import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.MainTaMapping;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.view.dialog.LoadingDialog;
import com.veltezo.loan.library.view.dialog.MsgDialogListener;
import com.veltezo.loan.view.LoadingVerityDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * BaseActivity
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, MsgDialogListener {

    /**
     * Tag for debug logs; it is the simple name of this base class, so every subclass logs under
     * the same tag.
     */
    private static final String logTag = BaseActivity.class.getSimpleName();

    /**
     * 记录应用是否在前台
     */
    private boolean inForeground = true;

    /**
     * 记录应用停止时间
     */
    private long stopTime = 0;

    private long createTime = 0;

    private long lastActiveTime = 0;

    /**
     * Root view inflated from getLayoutId in onCreate; it is null before that, so subclasses
     * should use it only from the init hooks onward.
     */
    protected View contentView;

    /**
     * 设置布局id
     *
     * @return The resource id.
     */
    protected abstract int getLayoutId();

    /**
     * Order matters: the no-title feature must be requested before setContentView, the layout is
     * inflated before any hook so hooks can look up views, and the hooks run as before-views,
     * presenter, listener, saved state, views, toolbar, data, so initData may rely on views found
     * in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.d(logTag, "current activity: {}" + getClass().getName());
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 5.0以上设置状态栏背景颜色
        try {
            // setStatusBarColor exists only from API 21; the catch keeps a failing colour lookup
            // from aborting the rest of onCreate.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.blue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        // before view
        initBeforeViews(savedInstanceState);
        // presenter
        initPresenter();
        // listener
        initListener();
        initSavedState(savedInstanceState);
        // view
        initViews();
        // actionbar
        initToolbar();
        // data
        initData();

        PushAgent.getInstance(this).onAppStart();
        trackScreenCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        trackScreenResume();
    }

    /**
     * Track 屏幕统计-创建完成
     *
     * @param savedInstanceState
     */
    protected void trackScreenCreate(Bundle savedInstanceState) {
        TATracker.getInstance().onScreenCreate(this, new MainTaMapping(), savedInstanceState, getIntent());
    }

    /**
     * Track 屏幕统计-页面展示
     */
    protected void trackScreenResume() {
        TATracker.getInstance().onScreenOnResume(this, new MainTaMapping(), getIntent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The loading dialog is dismissed and dropped on pause, so the next showProgress builds a
        // fresh one; the pay dialog is not touched here.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        LogUtils.d(logTag, "clear progress dialog #{}" + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the app as backgrounded only when no part of it is still in the foreground;
        // stopTime holds whole seconds, e.g. 5999 ms becomes 5.
        if (!CommonUtils.isAppOnForeground(this)) {
            inForeground = false;
            // 记录离开的时间
            stopTime = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Empty hooks called by onCreate in a fixed order; subclasses override only those they need.
     */
    protected void initPresenter() {

    }

    protected void initBeforeViews(Bundle savedInstanceState) {

    }

    protected void initListener() {

    }

    protected void initViews() {

    }

    protected void initSavedState(Bundle savedInstanceState) {

    }

    protected void initToolbar() {

    }

    protected void initData() {

    }

    /**
     * set on click listeners.
     *
     * @param view click view
     */
    protected void setClickListeners(View... view) {
        // Null entries are skipped, so callers may pass lookups for views a layout lacks; every
        // other view sends its clicks to this activity's onClick.
        for (View v : view) {
            if (null != v) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Built on demand by showProgressDialog and set back to null in onPause.
     */
    private volatile LoadingDialog progressDialog;

    private volatile LoadingVerityDialog progressPayDialog;

    @Override
    public synchronized void showProgress(int messageId) {
        showProgressDialog(messageId, true);
    }

    public synchronized void showProgressDialog(int messageId, boolean cancelable) {
        // Cancelable is applied only when the dialog is first built, while outside-touch and the
        // message are updated on every call, so a later call with a different flag changes only
        // the outside-touch behaviour.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.style.custom_progress_dialog);
            progressDialog.setCancelable(cancelable);
        }
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setMessageId(messageId);
        // No show when the dialog is already visible or the activity is finishing; the caught
        // exception covers a window token that is no longer valid, and the dialog then stays
        // hidden.
        if (!progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.show();
            } catch (WindowManager.BadTokenException e) {
                // some times, this function will throw the BadTokenException
            }
        }
        LogUtils.d(logTag, "Show progress dialog #{}" + this);
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            LogUtils.d(logTag, "Dismiss progress dialog #{}" + this);
        }
    }

    @Override
    public void showLoadingDialog(int messageId) {
        showProgress(messageId);
    }

    @Override
    public void onRefreshStatus() {
        dismissProgressDialog();
    }

    /**
     * Same on-demand pattern as showProgressDialog, with the count value, e.g. 60, handed to the
     * dialog on every call before it is shown.
     */
    public synchronized void showPayProgressDialog(int messageId, boolean cancelable, int timeCount) {
        if (progressPayDialog == null) {
            progressPayDialog = new LoadingVerityDialog(this, R.style.custom_verity_dialog);
            progressPayDialog.setCancelable(cancelable);
        }
        progressPayDialog.setCanceledOnTouchOutside(cancelable);
        progressPayDialog.setMessageId(messageId);
        progressPayDialog.setTimeCount(timeCount);
        if (!progressPayDialog.isShowing() && !isFinishing()) {
            try {
                progressPayDialog.show();
            } catch (WindowManager.BadTokenException e) {
                LogUtils.e(logTag, "Show progress pay dialog #{}" + e);
            }
        }
        LogUtils.d(logTag, "Show progress pay dialog #{}" + this);
    }

    public void dismissPayProgressDialog() {
        if (progressPayDialog != null && progressPayDialog.isShowing()) {
            progressPayDialog.dismiss();
            LogUtils.d(logTag, "Dismiss progress pay dialog #{}" + this);
        }
    }

}
