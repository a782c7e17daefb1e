/*
 * Loan-signing screen that queries the order summary on start, shows fee details and two agreement
 * pages, and submits the signature. OrderInfoCallback, SignOrderCallback, SignLoanCheckListener,
 * AuthDialogListener and NavigateToMyLoanListener each receive the activity and can reach its
 * package-private views and orderInfo. orderInfo starts as null and is never assigned in this
 * class. Every action that needs the order checks it first and does nothing without it. Signing
 * proceeds only when UserSession reports all authentication complete; otherwise an alert about the
 * certification data is shown.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.model.request.SignLoanInput;
import com.veltezo.loan.model.request.TokenAndPhoneInput;
import com.veltezo.loan.model.response.OrderInfoOutPut;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.AlertMsgDialogWithTitle;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ComplexFeesDialog;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.SuccessDialog;

import org.aspectj.lang.JoinPoint;

/**
 * @Description: 贷款签约Activity
 */
public class SignLoanActivity extends BaseActivity implements BooleanCallback {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_loan;
    }

    @Override
    protected void initListener() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.sign_loan));
        // Only the back button is wired here; the fee icon, sign button and both agreement texts
        // are registered in initViews.
        setClickListeners(findViewById(R.id.btn_back));
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_apply_amount);
        amountView = (TextView) findViewById(R.id.tv_approve_amount);
        periodView = (TextView) findViewById(R.id.tv_loan_deadline);
        rateView = (TextView) findViewById(R.id.tv_sign_loan_rate);
        feeDetailIcon = (ImageView) findViewById(R.id.iv_fee_detail);
        interestView = (TextView) findViewById(R.id.tv_interests);
        promotionView = (TextView) findViewById(R.id.tv_promotion_value);
        totalFeeView = (TextView) findViewById(R.id.tv_total_expenses);
        repayDateView = (TextView) findViewById(R.id.tv_first_repay_date);
        signButton = (Button) findViewById(R.id.btn_sign);

        TextView termsView = (TextView) findViewById(R.id.tv_sign_service_agreement);
        // The agreement descriptions are HTML string resources, so Html.fromHtml is needed for
        // their markup to render as styled text rather than raw tags.
        termsView.setText(Html.fromHtml(getString(R.string.sign_service_agreement_des)));

        TextView protocolView = (TextView) findViewById(R.id.tv_sign_loan_agreement);
        protocolView.setText(Html.fromHtml(getString(R.string.sign_loan_agreement_des)));

        // These four views and the back button all go through the single onClick switch below.
        setClickListeners(feeDetailIcon, signButton, termsView, protocolView);

        agreementCheckBox = (CheckBox) findViewById(R.id.cb_sign_loan_agreement);
        agreementCheckBox.setOnCheckedChangeListener(new SignLoanCheckListener(this));
        // The error page is found through contentView, and the activity itself is passed as its
        // refresh listener.
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.error_page);
        errorPageView.setOnRefreshBtnClickListener(this);
    }

    @Override
    protected void initData() {
        // context is only assigned here, so the agreement links and signLoan depend on initData
        // having run.
        context = this;
        // One fee dialog is built per activity and reused for every tap on the fee icon.
        feesDialog = new ComplexFeesDialog(this, getString(R.string.title_fee_detail));
        requestOrderInfo();
    }

    /**
     * 查询订单信息
     */
    private void requestOrderInfo() {
        TokenAndPhoneInput input = new TokenAndPhoneInput();
        input.token = UserSession.getToken();
        input.phoneNumber = UserSession.getUserId();
        showProgress(R.string.loading);
        // The callback receives the activity so it can fill the views with the result.
        NetWorkUtils.startRequest(this, ApiConfig.AllInfo, input, new OrderInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_fee_detail:
                // Tapping before an order is present does nothing, since the dialog needs all five
                // fee fields.
                if (orderInfo != null && feesDialog != null) {
                    feesDialog.showDialog(orderInfo.fastCreditAuditFee, orderInfo.accountManageFee, orderInfo.interest,
                                    orderInfo.promotion, orderInfo.totalFee);
                }
                break;

            case R.id.btn_sign:
                // The sign button checks authentication at tap time, so a later change in the
                // session is honoured without reloading the page.
                if (UserSession.isAuthAllOk()) {
                    signLoan();
                } else {
                    showRetryDialog();
                }
                break;

            case R.id.tv_sign_service_agreement:
                if (orderInfo != null) {
                    // The two agreement links differ only in the type query value: 3 for the
                    // service agreement text and 5 for the loan agreement text. In both, the order
                    // id is passed through TripleDES.encrypt before it is appended.
                    String url = H5UrlConfig.Protocol.getUrl() + "?type=3&loanOrderId="
                                    + TripleDES.encrypt(orderInfo.loanOrderId);
                    UrlRouter.route(context, url);
                }
                break;
            case R.id.tv_sign_loan_agreement:
                if (orderInfo != null) {
                    String url = H5UrlConfig.Protocol.getUrl() + "?type=5&loanOrderId="
                                    + TripleDES.encrypt(orderInfo.loanOrderId);
                    UrlRouter.route(context, url);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static entry point that forwards the view to the given activity's onClick.
     */
    static final void onClickAroundBody(SignLoanActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    @Override
    public void onResult(boolean isLoginSuccess) {
        // The order query is repeated whatever the boolean says.
        requestOrderInfo();
    }

    /**
     * 签约成功，显示提示弹窗
     */
    void showSuccessDialog(int days) {
        // A new SuccessDialog is built on each call, with the day count passed straight through
        // and a listener that receives the activity.
        successDialog = new SuccessDialog(this, days, new NavigateToMyLoanListener(this));
        successDialog.showDialog();
    }

    /**
     * 认证资料异常提醒
     */
    private void showRetryDialog() {
        // The alert's button listener gets the activity so it can act on the screen after the user
        // responds.
        alertDialog = AlertMsgDialogWithTitle.getInstance(this, getString(R.string.info_error_title),
                        getString(R.string.info_error_content), getString(R.string.info_error_btn),
                        new AuthDialogListener(this), false);
        alertDialog.showDialog();
    }

    private void signLoan() {
        // Without an order there is nothing to sign, so the tap is ignored and no dialog appears.
        if (orderInfo != null) {
            SignLoanInput input = new SignLoanInput();
            input.token = UserSession.getToken();
            input.phoneNumber = UserSession.getUserId();
            // The IP and location fields are read at the moment of signing, not when the page
            // loaded.
            input.clientIp = NetWorkUtils.getIpAddress(context);
            input.loanOrderId = orderInfo.loanOrderId;
            input.locateCity = AppConfigLib.getLocationCity();
            input.locateProvince = AppConfigLib.getLocationProvince();
            input.locateDistrict = AppConfigLib.getLocationDistrict();

            showProgressDialog(R.string.loading, false);
            NetWorkUtils.startRequest(this, ApiConfig.SignLoan, input, new SignOrderCallback(this));
        }
    }

    TextView titleView;
    TextView amountView;
    TextView periodView;
    TextView rateView;
    private ImageView feeDetailIcon;
    TextView interestView;
    TextView promotionView;
    TextView totalFeeView;
    TextView repayDateView;
    Button signButton;
    private CheckBox agreementCheckBox;
    ErrorPageView errorPageView;

    private ComplexFeesDialog feesDialog;
    AlertMsgDialogWithTitle alertDialog;

    Context context;
    /**
     * The order summary read by the fee dialog, the agreement links and signLoan; the callbacks
     * reach it because it is package-private.
     */
    OrderInfoOutPut orderInfo;
    private SuccessDialog successDialog;

    private final String className = getClass().getName();
}
