/*
 * Lets the user pick one usable coupon for the product passed in as "product_info". It returns the
 * coupon to the caller as "discount_info" with RESULT_OK and then finishes. initData requests the
 * coupon list using the product's day count, product id and price, and CouponChooseCallback
 * receives the response. The list can be pulled down to refresh, and the error page has a retry
 * button. The adapter is built with this activity, which also serves as its
 * OnCouponSelectedListener, so a picked coupon ends in onCouponSelected.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.veltezo.loan.R;
import com.veltezo.loan.adapter.CouponCanUseAdapter;
import com.veltezo.loan.adapter.OnCouponSelectedListener;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.model.beans.ProductInfo;
import com.veltezo.loan.model.request.DiscountCanUseInput;
import com.veltezo.loan.model.response.CouponCanUseInfoOutput;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择使用优惠券界面
 */
public class CouponChooseActivity extends BaseActivity implements View.OnClickListener,
        OnCouponSelectedListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CouponChooseActivity.java", CouponChooseActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.CouponChooseActivity", "android.view.View", "v", "", "void"), 98);
    }

    /**
     * 列表显示
     */
    PullToRefreshListView listView;
    /**
     * 优惠券页面提示
     */
    ErrorPageView errorPageView;

    /**
     * 产品信息
     */
    ProductInfo productInfo;

    /**
     * 优惠券列表Adapter
     */
    CouponCanUseAdapter couponAdapter;
    /**
     * An empty view with a 15 px minimum height, added as the list header for spacing.
     */
    private View headerFooterSpacer;

    private TextView titleView;

    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_refresh;
    }

    @Override
    protected void initListener() {
        // Sets the title and wires the back arrow here rather than in initViews.
        super.initListener();
        titleView = (TextView) findViewById(R.id.tv_center_top_bar_title);
        titleView.setText(R.string.time_loan_choose_discount_card);
        setClickListeners(findViewById(R.id.iv_top_bar_back));
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        findViewById(R.id.ll_loan_discount_top).setVisibility(View.GONE);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        couponAdapter= new CouponCanUseAdapter(this, this);
        // Marks coupons as selectable, so a tap picks one instead of only showing it.
        couponAdapter.setSelectable(true);
        headerFooterSpacer = new View(context);
        headerFooterSpacer.setMinimumHeight(15);
        listView.getRefreshableView().addHeaderView(headerFooterSpacer);
        // A matching 15 px footer keeps the same gap after the last coupon.
        View footerSpacer = new View(context);
        footerSpacer.setMinimumHeight(15);
        listView.getRefreshableView().addFooterView(footerSpacer);
        listView.setAdapter(couponAdapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Pulling from the top calls CouponChooseRefreshListener, and the error page retry calls
        // CouponChooseRetryListener.
        listView.setOnRefreshListener(new CouponChooseRefreshListener(this));
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.error_page);
        errorPageView.setOnRefreshBtnClickListener(new CouponChooseRetryListener(this));
    }

    @Override
    protected void initPresenter() {
        // Stays null when the extra is missing; loadCanUseCoupons then sends no request.
        productInfo = (ProductInfo) getIntent().getSerializableExtra("product_info");
    }


    @Override
    protected void initData() {
        super.initData();
        loadCanUseCoupons();

    }

    /**
     * 点击事件
     *
     */
    @Override
    public void onClick(View view) {
        /** aop **/
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        TraceAspect traceAspect = TraceAspect.aspectOf();
        traceAspect.aroundWeaverPoint(new CouponChooseClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CouponChooseActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.iv_top_bar_back:
                activity.finish();
                break;
        }
    }

    /**
     * 获取可用优惠券列表
     */
    void loadCanUseCoupons() {
        showProgress(R.string.waiting_moment);
        // With no productInfo nothing is requested, though showProgress has already run.
        if (productInfo != null) {
            DiscountCanUseInput input = new DiscountCanUseInput();
            input.loanDay = productInfo.mDay;
            input.productId = productInfo.mProductId;
            input.amount = productInfo.mPrice;
            NetWorkUtils.startRequest(this, ApiConfig.DiscountCanUseQuery, input, new CouponChooseCallback(this));
        }
    }

    @Override
    public void onCouponSelected(CouponCanUseInfoOutput couponInfo) {
        // Sends an analytics event with a fixed source value before the result is returned.
        YouMengTracker.getInstance().sendEventOneParam(context,
                "loan-product-chooseticket","source","使用某张优惠券");
        Intent intent = new Intent();
        intent.putExtra("discount_info", couponInfo);
        // The chosen coupon goes back as the "discount_info" extra, and the activity closes right
        // after.
        setResult(RESULT_OK, intent);
        finish();
    }
}
