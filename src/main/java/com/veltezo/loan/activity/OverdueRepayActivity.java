/*
 * Shows an overdue loan's details and lets the user open the repayment breakdown or repay at once.
 * initData sends the session token and user id to the AllInfo endpoint, and
 * OverdueRepayInfoCallback receives the response along with this activity. The package-visible
 * fields orderInfo and feesDialog are never assigned in this class, and the click handler reads
 * both. Both repay paths pass orderInfo under "order_info". A successful repay result shows a
 * success dialog and posts OrderStatusChangeEvent, so MyLoanActivity reloads its list.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.model.request.TokenAndPhoneInput;
import com.veltezo.loan.model.response.OrderInfoOutPut;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.FeesFormulaDialog;
import com.veltezo.loan.view.SuccessDialog;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class OverdueRepayActivity extends BaseActivity implements BooleanCallback {

    private TextView titleView;
    TextView dueDateView;
    TextView amountView;
    TextView cycleView;
    TextView feesView;
    private Button repayButton;
    Context context;
    private final String className = this.getClass().getName();
    /**
     * Stays null until it is filled from the response; a click before that passes a null
     * "order_info" extra.
     */
    OrderInfoOutPut orderInfo;
    FeesFormulaDialog feesDialog;
    private SuccessDialog successDialog;
    ErrorPageView errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overdue_repay;
    }

    @Override
    protected void initListener() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.overdue_title));
        setClickListeners(findViewById(R.id.top_back));
    }

    @Override
    protected void initViews() {
        amountView = (TextView) findViewById(R.id.overdue_loan_amount);
        cycleView = (TextView) findViewById(R.id.overdue_loan_cycle);
        feesView = (TextView) findViewById(R.id.overdue_fee_detail);
        dueDateView = (TextView) findViewById(R.id.overdue_repay);
        repayButton = (Button) findViewById(R.id.overdue_repay_now);
        setClickListeners(dueDateView, repayButton, feesView);
        // The error page is looked up through contentView rather than the activity.
        errorView = (ErrorPageView) contentView.findViewById(R.id.error_view_main);
        // Makes onResult the retry action for the error page.
        errorView.setOnRefreshBtnClickListener(this);
    }

    @Override
    protected void initData() {
        // Set before the request because onClick builds its intents with context.
        context = this;
        requestOrderInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.overdue_fee_detail:
                // The fee dialog exists only after fee data is available, so a tap before that
                // does nothing.
                if (feesDialog != null) {
                    feesDialog.showDialog();
                }
                break;
            case R.id.overdue_repay:
                Intent intent = new Intent();
                intent.setClass(context, RepayDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_info", orderInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.overdue_repay_now:
                Intent repay = new Intent();
                repay.setClass(context, RepayNowActivity.class);
                Bundle ordeInfo = new Bundle();
                ordeInfo.putSerializable("order_info", orderInfo);
                repay.putExtras(ordeInfo);
                // Request code 4 must match the check in onActivityResult.
                startActivityForResult(repay, 4);
                break;
        }
    }

    /**
     * Calls the given activity's onClick with the view.
     */
    static final void onClickInternal(OverdueRepayActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and request code 4 are required, so a cancelled repayment shows nothing.
        if (resultCode == RESULT_OK && requestCode == 4) {
            // Mode 1 is passed on to SuccessDialog, and its listener is an
            // OverdueRepayToMyLoanListener for this activity.
            showSuccessDialog(1);
            // Tells subscribers such as MyLoanActivity that the order changed, so they reload from
            // offset 0.
            EventBus.getDefault().post(new OrderStatusChangeEvent());
        }
    }

    private void showSuccessDialog(int mode) {
        successDialog = new SuccessDialog(this, mode, new OverdueRepayToMyLoanListener(this));
        successDialog.showDialog();
    }

    private void requestOrderInfo() {
        TokenAndPhoneInput param = new TokenAndPhoneInput();
        param.token = UserSession.getToken();
        param.phoneNumber = UserSession.getUserId();
        // The progress view is shown before the request starts.
        showProgress(R.string.loading_content);
        NetWorkUtils.startRequest(this, ApiConfig.AllInfo, param, new OverdueRepayInfoCallback(this));
    }

    @Override
    public void onResult(boolean result) {
        // The error page's retry simply issues the same request again.
        requestOrderInfo();
    }
}
