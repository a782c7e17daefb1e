/*
 * Shows the user's coupons in three tabs (0 not used, 1 used, 2 expired), each backed by its own
 * accumulating list. requestCoupons asks for 10 coupons of one type starting at pageOffset.
 * showCoupons updates all three tab counts, then either appends the page to the current tab's list
 * and shows it, or shows an empty state. Tab taps and pulls from the top reset pageOffset and the
 * list view before loading again, while pulls from the bottom load the next page of the current
 * tab. Clicks pass through TraceAspect before reaching onClickBody.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.loan.R;
import com.veltezo.loan.adapter.CouponListAdapter;
import com.veltezo.loan.adapter.OnItemCheckedListener;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.model.request.DiscountInfoInput;
import com.veltezo.loan.model.response.CouponInfoOutput;
import com.veltezo.loan.model.response.CouponsOutput;
import com.veltezo.loan.view.ErrorPageView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的优惠券页面
 *
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener, OnItemCheckedListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private LinearLayout tabNotUsed;

    private LinearLayout tabUsed;

    private LinearLayout tabExpired;

    private TextView notUsedIndicator;

    private TextView usedIndicator;

    private TextView expiredIndicator;

    private TextView notUsedCountView;

    private TextView usedCountView;

    private TextView expiredCountView;

    ErrorPageView errorPage;

    /**
     * One list per tab; the adapter is given whichever list belongs to the current tab.
     */
    private List<CouponInfoOutput> notUsedCoupons = new ArrayList<CouponInfoOutput>();

    private List<CouponInfoOutput> usedCoupons = new ArrayList<CouponInfoOutput>();

    private List<CouponInfoOutput> expiredCoupons = new ArrayList<CouponInfoOutput>();

    /**
     * Start index for the next request; it grows by 10 for each non-empty page and returns to 0
     * when the list is reset.
     */
    private int pageOffset = 0;

    PullToRefreshListView couponList;

    private CouponListAdapter couponAdapter;

    /**
     * Footer added below the list once a tab has no more pages, and removed when the list is
     * reset.
     */
    private View footerView;

    private TextView titleView;

    Context context;

    /**
     * Selected tab index, 0 to 2; responses for any other type only update the counts.
     */
    int currentTab;

    static {
        initJoinPoints();
    }

    /**
     * 初始化 onClick 的织入切点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MyCouponActivity.java", MyCouponActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.MyCouponActivity", "android.view.View",
                "v", "", "void"), 112);
    }

    private void initNavBar() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.coupon_title);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The title and back button listener are set up here, separately from initViews.
        initNavBar();
        setClickListeners(findViewById(R.id.btn_back));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        couponList = (PullToRefreshListView) findViewById(R.id.pr_coupon_list);
        couponAdapter = new CouponListAdapter(this, this);
        couponList.setAdapter(couponAdapter);
        couponList.setOnRefreshListener(this);
        // Both pull directions are allowed: from the top to reload, from the bottom to load the
        // next page.
        couponList.setMode(Mode.BOTH);

        tabNotUsed = (LinearLayout) findViewById(R.id.tab_not_used);
        tabUsed = (LinearLayout) findViewById(R.id.tab_used);
        tabExpired = (LinearLayout) findViewById(R.id.tab_expired);
        notUsedCountView = (TextView) findViewById(R.id.tv_not_used_count);
        usedCountView = (TextView) findViewById(R.id.tv_used_count);
        expiredCountView = (TextView) findViewById(R.id.tv_expired_count);
        notUsedIndicator = (TextView) findViewById(R.id.txt_not_used_indicator);
        usedIndicator = (TextView) findViewById(R.id.txt_used_indicator);
        expiredIndicator = (TextView) findViewById(R.id.txt_expired_indicator);

        setClickListeners(findViewById(R.id.btn_back), tabNotUsed, tabUsed, tabExpired);
        errorPage = (ErrorPageView) contentView.findViewById(R.id.loading_layout);
        // The error page's retry is handled by a MyCouponRefreshListener built with this activity.
        errorPage.setOnRefreshBtnClickListener(new MyCouponRefreshListener(this));

        // Inflated with no parent; it is attached only by showListState.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_header_layout, null);
        // The counts show zero until the first response arrives.
        updateTabCounts(0, 0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load shows the not-used tab.
        currentTab = 0;
        requestCoupons(currentTab);
    }

    /**
     * 点击事件处理
     */
    static final void onClickBody(MyCouponActivity activity, View v, JoinPoint point) {
        // The list is reset before the switch, so every click, the back button included, sets
        // pageOffset to 0 and removes the footer.
        activity.resetList();
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.tab_not_used:
                // Each tab clears its own list before reloading, so the first page is not appended
                // to old results.
                activity.notUsedCoupons.clear();
                activity.selectTab(0);
                activity.requestCoupons(0);
                break;
            case R.id.tab_used:
                activity.usedCoupons.clear();
                activity.selectTab(1);
                activity.requestCoupons(1);
                break;
            case R.id.tab_expired:
                activity.expiredCoupons.clear();
                activity.selectTab(2);
                activity.requestCoupons(2);
                break;
        }
    }

    private void resetList() {
        pageOffset = 0;
        couponList.setMode(Mode.BOTH);
        // Removes the end-of-list footer, sets the adapter again and scrolls back to the first
        // row.
        couponList.getRefreshableView().removeFooterView(footerView);
        couponList.getRefreshableView().setAdapter(couponAdapter);
        couponList.getRefreshableView().setSelection(0);
    }

    public void selectTab(int index) {
        currentTab = index;
        // The selected tab's count is blue and its indicator visible; the other tabs are grey with
        // hidden indicators.
        notUsedCountView.setTextColor(index == 0 ? getResources().getColor(R.color.text_blue) :
                getResources().getColor(R.color.text_grey_hint));
        usedCountView.setTextColor(index == 1 ? getResources().getColor(R.color.text_blue) :
                getResources().getColor(R.color.text_grey_hint));
        expiredCountView.setTextColor(index == 2 ? getResources().getColor(R.color.text_blue) :
                getResources().getColor(R.color.text_grey_hint));
        notUsedIndicator.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        usedIndicator.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        expiredIndicator.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemChecked(int index) {
    }

    /**
     * 请求优惠券
     */
    final void requestCoupons(int type) {
        DiscountInfoInput input = new DiscountInfoInput();
        input.limit = 10;
        // Paging is done by the server: limit 10 from pageOffset, so the third page of a tab
        // requests start 20.
        input.start = pageOffset;
        input.type = type;
        NetWorkUtils.startRequest(this, ApiConfig.DiscountQuery, input, new MyCouponCallback(this, type));
    }

    void showCoupons(CouponsOutput output, int type) {
        if (output != null) {
            // Counts are taken from every response, even one for a tab that is no longer selected.
            updateTabCounts(output.notUseCount, output.usedCount, output.expiredCount);
        }
        // A response for a tab the user has left is dropped here, for example type 1 arriving
        // after switching to tab 2, so it cannot fill the wrong list.
        if (type != currentTab) {
            return;
        }
        if (output == null || output.promotions == null || output.promotions.size() == 0) {
            showEmptyState(type);
        } else {
            // Only a non-empty page advances the offset, so after an empty page the next load uses
            // the same start.
            pageOffset = pageOffset + 10;
            switch (type) {
                case 0:
                    notUsedCoupons.addAll(output.promotions);
                    updateAdapter(notUsedCoupons);
                    break;
                case 1:
                    usedCoupons.addAll(output.promotions);
                    updateAdapter(usedCoupons);
                    break;
                case 2:
                    expiredCoupons.addAll(output.promotions);
                    updateAdapter(expiredCoupons);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached on an empty page; what is shown depends on whether the tab already holds coupons.
     */
    private void showEmptyState(int type) {
        switch (type) {
            case 0:
                showListState(notUsedCoupons);
                break;
            case 1:
                showListState(usedCoupons);
                break;
            case 2:
                showListState(expiredCoupons);
                break;
            default:
                break;
        }
    }

    private void showListState(List<CouponInfoOutput> list) {
        // With no coupons at all, the adapter gets the empty list and the no-coupon error page is
        // shown; otherwise the loaded coupons stay, pulling is limited to the top and the footer
        // marks the end.
        if (list == null || list.size() == 0) {
            couponAdapter.setCoupons(list);
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setNoDataBackground(R.drawable.icon_error_no_order, getResources().getString(R.string.no_data_coupon));
        } else {
            couponList.setMode(Mode.PULL_FROM_START);
            couponList.getRefreshableView().addFooterView(footerView);
            couponList.setAdapter(couponAdapter);
        }
    }

    /**
     * Every case hands over the list the same way; currentTab only picks among identical calls.
     */
    private void updateAdapter(List<CouponInfoOutput> orders) {
        switch (currentTab) {
            case 0:
                couponAdapter.setCoupons(orders);
                break;
            case 1:
                couponAdapter.setCoupons(orders);
                break;
            case 2:
                couponAdapter.setCoupons(orders);
                break;
            default:
                break;
        }
    }

    void updateTabCounts(int notUsedCount, int usedCount, int expiredCount) {
        // Each label is its string followed by the count in brackets; for example, a count of 3
        // appears as "(3)" after the text.
        notUsedCountView.setText(getString(R.string.not_used_coupon) + "(" + notUsedCount + ")");
        usedCountView.setText(getString(R.string.used_coupon) + "(" + usedCount + ")");
        expiredCountView.setText(getString(R.string.expired_coupon) + "(" + expiredCount + ")");
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull from the bottom loads the next page of the current tab at the current pageOffset.
        if (Mode.PULL_FROM_END == couponList.getCurrentMode()) {
            requestCoupons(currentTab);
        } else if (Mode.PULL_FROM_START == couponList.getCurrentMode()) {
            // A pull from the top resets paging and the footer, clears all three tab lists and
            // reloads the current tab from 0.
            pageOffset = 0;
            couponList.setAdapter(couponAdapter);
            couponList.getRefreshableView().removeFooterView(footerView);
            couponList.setMode(Mode.BOTH);
            notUsedCoupons.clear();
            usedCoupons.clear();
            expiredCoupons.clear();
            selectTab(currentTab);
            requestCoupons(currentTab);
        }
    }

    /**
     * 通过 TraceAspect 织入点击事件
     */
    @Override
    public void onClick(View v) {
        // Passes the activity, view and a join point to TraceAspect's around advice; onClickBody
        // takes these same three values.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] os = {this, v, point};
        aspect.aroundWeaverPoint(new MyCouponClickClosure(os).linkClosureAndJoinPoint(69648));
    }
}
