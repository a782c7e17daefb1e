/*
 * Template base for the app's fragments: onCreateView inflates the subclass layout and runs its
 * setup hooks, onViewCreated runs a later hook, and onResume/onPause track foreground state.
 * Loading-box requests are not handled here but are forwarded to the host activity when it
 * implements MsgDialogListener, so subclasses show and hide progress through these methods.
 */
package com.veltezo.loan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltezo.loan.library.view.dialog.MsgDialogListener;

/**
 * 网站api的加载,更具此类加上公共的loading box.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, MsgDialogListener {
    /**
     * Root view inflated in onCreateView; null until then, so the init hooks are the earliest
     * place subclasses can look up child views.
     */
    protected View mContentView = null;
    // 保存fragment是否处于前台的变量
    boolean mIsForeground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(getLayoutResId(), null);
        // The hooks run in this fixed order before the view is returned, so initUI may rely on
        // anything afterCreateView or initTitle set up.
        afterCreateView();
        initTitle();
        initUI();
        initData();
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewCreated();
    }

    @Override
    public void onResume() {
        super.onResume();
        // True only between onResume and onPause.
        mIsForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    /**
     * 获取布局资源ID
     * 
     * @return 布局资源ID
     */
    protected abstract int getLayoutResId();

    /**
     * inflate view 之后
     */
    protected void afterCreateView() {

    }

    /**
     * onViewCreated 之后触发的方法
     */
    protected void afterViewCreated() {}

    /**
     * 设置标题栏
     */
    protected void initTitle() {

    }

    /**
     * 初始化界面
     */
    protected void initUI() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds this fragment as the click listener for each given view, skipping nulls so a
     * findViewById miss does not throw.
     */
    protected void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void showLoadingDialog(int resId) {
        FragmentActivity activity = getActivity();
        // Does nothing when detached (no activity) or when the host does not implement
        // MsgDialogListener.
        if ((activity != null) && (activity instanceof MsgDialogListener)) {
            ((MsgDialogListener) activity).showLoadingDialog(resId);
        }
    }

    @Override
    public void onRefreshStatus() {
        FragmentActivity activity = getActivity();
        if ((activity != null) && (activity instanceof MsgDialogListener)) {
            ((MsgDialogListener) activity).onRefreshStatus();
        }
    }

    @Override
    public void showProgress(int messageId) {
        showLoadingDialog(messageId);
    }

    @Override
    public void dismissProgressDialog() {
        // Both dismissProgressDialog and hideLoading close the box by forwarding to
        // onRefreshStatus on the host.
        onRefreshStatus();
    }

    public void hideLoading() {
        onRefreshStatus();
    }

}
