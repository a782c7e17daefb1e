/*
 * Drives the home tab: on every resume, pull-to-refresh or error-page retry it requests extra home
 * info and, for a logged-in user, the home layout, with both results handled by separate callback
 * classes that receive this fragment. Logged-out users get only the normal view, stretched to fill
 * the space between the bars. A floating view created in initUI stays hidden until floatEnabled is
 * true and the fragment is not hidden.
 */
package com.veltezo.loan.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView3;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.MessageCenterActivity;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.FloatView;
import com.veltezo.loan.view.HomeNormalView;
import com.veltezo.loan.view.HomeStatue1View;

import org.aspectj.lang.JoinPoint;

public class HomePageFragment extends BaseFragment implements OnRefreshListener<ScrollView>, BooleanCallback {
    Context context;

    // show different view for different page information
    HomeNormalView normalView;
    HomeStatue1View statueView;
    LinearLayout emptyLayout;
    LinearLayout messageLayout;
    PullToRefreshScrollView3 refreshView;

    // error page
    ErrorPageView errorPage;

    // float view
    FloatView floatView;

    String floatRedirectUrl;

    // float view visiable status
    boolean floatEnabled;

    // is fragment visible to user
    boolean isVisible;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI() {
        context = getActivity();
        // init pull to refresh view
        refreshView = (PullToRefreshScrollView3) mContentView.findViewById(R.id.sv_pull_refresh);
        refreshView.setOnRefreshListener(this);
        refreshView.setMode(Mode.PULL_FROM_START);
        // Limits how far the list can be pulled to half the screen height.
        refreshView.setMaximumPullScroll(AppConfigLib.getScreenHeight() / 2);

        // init home view
        normalView = (HomeNormalView) mContentView.findViewById(R.id.home_normal_view);
        statueView = (HomeStatue1View) mContentView.findViewById(R.id.home_statue1_view);
        emptyLayout = (LinearLayout) mContentView.findViewById(R.id.tv_message);
        messageLayout = (LinearLayout) mContentView.findViewById(R.id.home_message_view);

        // set message view listener
        setOnClickListener(mContentView.findViewById(R.id.layout_message));

        // init error page
        errorPage = (ErrorPageView) mContentView.findViewById(R.id.error_page);
        errorPage.setOnRefreshBtnClickListener(this);

        // init float view
        floatView = new FloatView(context);
        // The float view is displayed and immediately set to GONE; floatEnabled starts false, so
        // it only appears through onHiddenChanged once something enables it.
        floatView.showView();
        floatView.setVisibility(View.GONE);
        floatView.setOnFloatViewClickListener(new HomeFloatViewClickListener(this));
        floatEnabled = false;
        isVisible = true;
    }

    /**
     * Serves as the single reload path: onViewCreated, onResume, onRefresh and the error-page
     * callback all call it.
     */
    @Override
    protected void afterViewCreated() {
        // query other details
        queryOtherInfo();
        if (UserSession.isLoggedIn()) {
            // query home layout
            queryHomeLayout();
        } else {
            // No layout request runs for a logged-out user, so the pull-to-refresh spinner is
            // completed here instead of by a callback.
            refreshView.onRefreshComplete();
            // Hides the error, status, empty and message views so only the normal view shows;
            // initNormalBtn gets null because there is no layout data.
            errorPage.setVisibility(View.GONE);
            statueView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            normalView.setVisibility(View.VISIBLE);
            normalView.initNormalBtn(null);
            adjustNormalHeight();
        }
    }

    @Override
    public void onResume() {
        // refresh homepage data
        super.onResume();
        // Reloads on every return to the foreground, including the first, when onViewCreated has
        // already called afterViewCreated once.
        afterViewCreated();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps isVisible in step with show/hide transactions; the float view follows it, but only
        // reappears if floatEnabled is set.
        isVisible = !hidden;

        if (!hidden) {
            if ((floatView != null) && floatEnabled) {
                floatView.setVisibility(View.VISIBLE);
            }
        } else {
            if (floatView != null) {
                floatView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the message entry is handled: logged-in users open the message center, others are
        // sent to login.
        Intent intent = new Intent();
        switch (view.getId()) {
        // start message center activity
            case R.id.layout_message:
                if (UserSession.isLoggedIn()) {
                    intent.setClass(getActivity(), MessageCenterActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Utils.backToLogin(getActivity());
                }
                break;
        }
    }

    /**
     * Static entry point that forwards a click to the given fragment's onClick.
     */
    static final void handleClick(HomePageFragment fragment, View view, JoinPoint point) {
        fragment.onClick(view);
    }

    /**
     * Sent on every reload whether or not the user is logged in.
     */
    private void queryOtherInfo() {
        NetWorkUtils.startRequest(getActivity(), ApiConfig.HomeLayoutOtherInfo, new Object(),
                new HomeOtherDataCallback(this));
    }

    private void queryHomeLayout() {
        NetWorkUtils.startRequest(getActivity(), ApiConfig.HomeLayout, new Object(), new HomeLayoutCallback(this));
    }

    /**
     * adjust layout height in Home normal scene
     */
    final void adjustNormalHeight() {
        // fill the screen height left over by the status bar and the fixed bars
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) normalView.getLayoutParams();
        // getDimension returns pixels as a float, truncated by the cast; e.g. screen 1920, tab bar
        // 150, status bar 72, height_50px 50 gives 1920-150-72-50 = 1648.
        int height = AppConfigLib.getScreenHeight() - (int) context.getResources().getDimension(R.dimen.tabbar_height)
                - AppConfigLib.getStatusBarHeight() - (int) context.getResources().getDimension(R.dimen.height_50px);
        params.height = height;
        normalView.setLayoutParams(params);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        afterViewCreated();
    }

    @Override
    public void onResult(boolean isTrue) {
        afterViewCreated();
    }

}
