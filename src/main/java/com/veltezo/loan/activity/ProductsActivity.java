/*
 * Loan product picker: two two-column grids choose the loan amount and cycle, and the fee lines,
 * coupon text and due amount come from the matching entry in feesList. initData always requests
 * the product list, and also requests the auth status when the user is logged in. Each response
 * goes to a callback class that holds this activity. fillFees matches loanAmount and loanCycle
 * against feesList and records productId, version and dueAmount. updateCouponView records
 * promotionId, and submitOrder sends all of these. A coupon chosen in CouponChooseActivity
 * (request code 10) replaces the promotion and reprices. A LoginStatusEvent reruns initData and
 * also fetches promotions on login.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.adapter.ProductsAdapter;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.view.ViewGroupGridView;
import com.veltezo.loan.model.beans.ProductInfo;
import com.veltezo.loan.model.request.CreateOrderInput;
import com.veltezo.loan.model.response.CouponCanUseInfoOutput;
import com.veltezo.loan.model.response.FeesDetailOutPut;
import com.veltezo.loan.view.AlertMsgDialogWithTitle;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.FeesFormulaDialog;

import java.math.BigDecimal;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductsActivity extends BaseActivity implements BooleanCallback {
    private final String className = this.getClass().getName();
    private TextView fastCreditFeeView;
    private TextView accountFeeView;
    private TextView interestView;
    private TextView feeDetailView;
    private TextView couponView;
    private TextView dueAmountView;
    private TextView originalAmountView;
    private Button submitButton;
    private RelativeLayout couponLayout;
    ProductsAdapter cycleAdapter;
    ProductsAdapter amountAdapter;
    private ViewGroupGridView amountGrid;
    private ViewGroupGridView cycleGrid;
    List<FeesDetailOutPut> feesList;
    String loanAmount;
    String loanCycle;
    List<String> amountList;
    List<String> cycleList;
    private String productId;
    private String version;
    /**
     * The undiscounted due amount of the matched fee entry, kept so a coupon change can reprice
     * from it.
     */
    private String dueAmount;
    /**
     * Written only by updateCouponView while logged in, then sent with the order.
     */
    private String promotionId;
    Context context;
    FeesFormulaDialog feesDialog;
    AlertMsgDialogWithTitle confirmDialog;
    private boolean hasPromotion = false;
    ErrorPageView errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_products;
    }

    @Override
    protected void initListener() {
        ((TextView) findViewById(R.id.top_title)).setText(getString(R.string.loan_title));
        setClickListeners(findViewById(R.id.top_back));
    }

    @Override
    protected void initViews() {
        amountAdapter = new ProductsAdapter(this);
        amountGrid = (ViewGroupGridView) findViewById(R.id.products_amount_grid);
        // Both grids lay out their options in two columns.
        amountGrid.setColumn(2);
        amountGrid.setAdapter(amountAdapter);
        amountGrid.setOnItemClickListener(new ProductsValueItemListener(this, amountAdapter));
        cycleAdapter = new ProductsAdapter(this);
        cycleGrid = (ViewGroupGridView) findViewById(R.id.products_cycle_grid);
        cycleGrid.setColumn(2);
        cycleGrid.setAdapter(cycleAdapter);
        cycleGrid.setOnItemClickListener(new ProductsDaysItemListener(this, cycleAdapter));
        fastCreditFeeView = (TextView) findViewById(R.id.products_fast_audit);
        accountFeeView = (TextView) findViewById(R.id.products_manage);
        interestView = (TextView) findViewById(R.id.products_interest);
        feeDetailView = (TextView) findViewById(R.id.products_fees_detail);
        feeDetailView.setText(Html.fromHtml(getString(R.string.products_fees_detail)));
        couponLayout = (RelativeLayout) findViewById(R.id.products_rl_coupon);
        couponView = (TextView) findViewById(R.id.products_coupon);
        originalAmountView = (TextView) findViewById(R.id.products_original_amount);
        dueAmountView = (TextView) findViewById(R.id.products_due_amount);
        submitButton = (Button) findViewById(R.id.products_submit);
        setClickListeners(feeDetailView, submitButton, couponView);
        errorView = (ErrorPageView) contentView.findViewById(R.id.error_view_main);
        errorView.setOnRefreshBtnClickListener(this);
        // Registration for LoginStatusEvent; onDestroy unregisters, so both calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        context = this;
        requestProducts();
        // The product list is requested for everyone, the auth status only for logged-in users.
        if (UserSession.isLoggedIn()) {
            requestAuthStatus();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginStatusEvent loginStatusEvent) {
        initData();
        // Promotions are fetched only on login; a logout just reruns initData.
        if (loginStatusEvent.isLogin) {
            requestPromotion();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.products_fees_detail:
                if (feesDialog != null) {
                    feesDialog.showDialog();
                }
                break;
            case R.id.products_coupon:
                // Coupons and ordering both need a session; without one the user is sent to login
                // and nothing else happens.
                if (!UserSession.isLoggedIn()) {
                    Utils.backToLogin(this);
                    return;
                }
                Intent intent = new Intent();
                ProductInfo info = new ProductInfo();
                // Passes the current selection and promotion so the chooser can filter coupons;
                // the answer comes back under request code 10.
                info.mDay = loanCycle;
                info.mPrice = loanAmount;
                info.mProductId = productId;
                info.mPromotionId = promotionId;
                intent.setClass(ProductsActivity.this, CouponChooseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("product_info", info);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.products_submit:
                if (!UserSession.isLoggedIn()) {
                    Utils.backToLogin(this);
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Calls the given activity's onClick with the view.
     */
    static final void onClickInternal(ProductsActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10) {
            final CouponCanUseInfoOutput result = (CouponCanUseInfoOutput) data.getSerializableExtra("discount_info");
            // A null "discount_info" means no coupon. promotionId is cleared, because
            // updateCouponView stores the null id, and the full dueAmount is shown.
            if (result == null) {
                updateCouponView(null, null, true);
                updatePriceView(null, dueAmount);
            } else {
                // denoMoney is both shown as the coupon value and subtracted from dueAmount.
                updateCouponView(result.denoMoney, result.activeCode, true);
                updatePriceView(result.denoMoney, dueAmount);
            }
        }
    }

    private void requestProducts() {
        showProgress(R.string.loading_content);
        // An empty Object serves as the request body when the endpoint takes no parameters.
        NetWorkUtils.startRequest(this, ApiConfig.ProductsList, new Object(), new ProductsCallback(this));
    }

    private void requestPromotion() {
        NetWorkUtils.startRequest(this, ApiConfig.Promotion, new Object(), new ProductsPromotionCallback(this));
    }

    private void submitOrder() {
        CreateOrderInput param = new CreateOrderInput();
        param.phoneNumber = UserSession.getUserId();
        param.token = UserSession.getToken();
        param.loanAmount = loanAmount;
        param.loanCycle = loanCycle;
        param.productId = productId;
        param.version = version;
        param.promotionId = promotionId;
        showProgressDialog(R.string.loading_content, false);
        NetWorkUtils.startRequest(this, ApiConfig.CreateOrder, param, new ProductsSignCallback(this));
    }

    @Override
    public void onResult(boolean result) {
        // The error page's retry reruns the same loads as the first screen.
        initData();
    }

    private void requestAuthStatus() {
        showProgress(R.string.loading_content);
        NetWorkUtils.startRequest(this, ApiConfig.AuthStatusQuery, new Object(), new ProductsAuthStatusCallback(this));
    }

    final void fillFees() {
        if (feesList != null) {
            for (FeesDetailOutPut result : feesList) {
                // Matches by exact string equality on amount and cycle. The first match wins
                // because of break. If none matches, the views, productId and version keep their
                // previous values.
                if (result != null && result.loanAmount.equals(loanAmount) && result.loanCycle.equals(loanCycle)) {
                    productId = result.productId;
                    version = result.version;
                    fastCreditFeeView.setText(result.fastCreditAuditFee + getString(R.string.rmb_symbol));
                    accountFeeView.setText(result.accountManageFee + getString(R.string.rmb_symbol));
                    interestView.setText(result.interest + getString(R.string.rmb_symbol));
                    // isDefaultHint is false here, so an entry without a promotion shows
                    // promotion_not_enough instead of promotion_can_use.
                    updateCouponView(result.promotionValue, result.promotionId, false);
                    updatePriceView(result.promotionValue, result.dueAmount);
                    // dueAmount is stored after the price view has already used it, ready for a
                    // later coupon change.
                    dueAmount = result.dueAmount;
                    break;
                }
            }
            // The coupon row is shown if any entry in the whole list has a promotionId, not only
            // the matched one. It is left untouched while logged out.
            if (UserSession.isLoggedIn()) {
                hasPromotion = false;
                for (FeesDetailOutPut result : feesList) {
                    if (!TextUtils.isEmpty(result.promotionId)) {
                        hasPromotion = true;
                    }
                }
                if (!hasPromotion) {
                    couponLayout.setVisibility(View.GONE);
                } else {
                    couponLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void updateCouponView(String promotionName, String promotionId, boolean isDefaultHint) {
        // While logged out only the hint changes, and promotionId keeps its last value.
        if (!UserSession.isLoggedIn()) {
            couponView.setText(getString(R.string.promotion_not_login));
        } else {
            if (!TextUtils.isEmpty(promotionName) && !TextUtils.isEmpty(promotionId)) {
                couponView.setText(getString(R.string.promotion_forbid_more) + promotionName + getString(R.string.rmb_symbol));
                couponView.setTextColor(getResources().getColor(R.color.coupon_text_blue));
            } else {
                couponView.setText(isDefaultHint ? getString(R.string.promotion_can_use) : getString(R.string.promotion_not_enough));
                couponView.setTextColor(getResources().getColor(R.color.text_dark_blue));
            }
            // Stored even when null or empty, so a missing promotion clears any earlier one before
            // the order is sent.
            this.promotionId = promotionId;
        }
    }

    private void updatePriceView(String discountPrice, String realPrice) {
        // With no session or no discount, realPrice is shown as given and the struck-through
        // original is hidden.
        if (!UserSession.isLoggedIn() || TextUtils.isEmpty(discountPrice)) {
            dueAmountView.setText(realPrice);
            originalAmountView.setVisibility(View.GONE);
        } else {
            originalAmountView.setVisibility(View.VISIBLE);
            originalAmountView.setText(realPrice + getString(R.string.rmb_symbol));
            // Draws the original price struck through beside the discounted one.
            originalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            try {
                // BigDecimal subtracts exactly: "500" minus "50" shows "450", and "500.00" minus
                // "50" shows "450.00". A non-numeric string throws, and the catch falls back to
                // the undiscounted price and logs it.
                BigDecimal originalPrice = new BigDecimal(realPrice);
                BigDecimal discount = new BigDecimal(discountPrice);
                BigDecimal finalPrice = originalPrice.subtract(discount);
                dueAmountView.setText(finalPrice.toString());
            } catch (Exception e) {
                dueAmountView.setText(realPrice);
                LogUtils.e(className, e.toString());
            }
        }
    }

    final void showConfirmDialog() {
        // Builds an authentication prompt from string resources, with a ProductsAuthDialogListener
        // for this activity and false as the last argument.
        confirmDialog = AlertMsgDialogWithTitle.getInstance(this,
                getString(R.string.authentication_title),
                getString(R.string.authentication_content),
                getString(R.string.authentication_confirm),
                new ProductsAuthDialogListener(this),
                false);
        confirmDialog.showDialog();
    }
}
