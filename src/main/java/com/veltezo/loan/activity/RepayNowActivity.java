/*
 * Asks the user to confirm a full repayment of an order received as the order_info extra. It shows
 * the outstanding amount and the bank description in a window 0.8 of the screen wide. A tap on the
 * root layout closes it without action, while the btn_close button sends the repay request with
 * the order id and hands the result to RepayNowCallback.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.request.RepayInput;
import com.veltezo.loan.model.response.OrderInfoOutPut;

import org.aspectj.lang.JoinPoint;

/**
 * 立即还款
 */
public class RepayNowActivity extends BaseActivity {
    private TextView needCapitalText;
    private TextView bankDescText;
    Context context;

    private OrderInfoOutPut orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_now;
    }

    @Override
    protected void initPresenter() {
        orderInfo = (OrderInfoOutPut) getIntent().getSerializableExtra("order_info");
    }

    @Override
    protected void initViews() {
        context = this;
        // 屏幕适配
        Display dm = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 px wide gives an 864 px window; the int cast drops any
        // fraction.
        lp.width = (int) (dm.getWidth() * 0.8); // 宽度为屏幕宽度的0.8

        // 设置窗口的属性
        getWindow().setAttributes(lp);
        needCapitalText = (TextView) findViewById(R.id.tv_need_capital);
        bankDescText = (TextView) findViewById(R.id.tv_bank_desc);
        setClickListeners(
                findViewById(R.id.layout_root),
                findViewById(R.id.btn_close)
        );
    }

    @Override
    protected void initData() {
        if (orderInfo != null) {
            needCapitalText.setText(String.format("%s%s", orderInfo.needCapital, getString(R.string.jia)));
            // The offset is 0 here because the text starts with the amount, unlike the
            // unit_yen-prefixed text in RepayDetailActivity.
            CommonUtils.setSpan(needCapitalText, orderInfo.needCapital, 0, getResources().getColor(R.color.c17));
            bankDescText.setText(orderInfo.memberBankDesc);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_root:
                finish();
                break;
            // Despite its id, this button submits the repayment.
            case R.id.btn_close:
                requestRepay();
                break;
        }
    }

    static final void handleClick(RepayNowActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    /**
     * 请求还款
     */
    private void requestRepay() {
        // Without an order nothing is sent and no progress dialog appears.
        if (orderInfo != null) {
            RepayInput input = new RepayInput();
            input.loanOrderId = orderInfo.loanOrderId;
            showProgressDialog(R.string.loading, false);
            NetWorkUtils.startRequest(this, ApiConfig.Repay, input, new RepayNowCallback(this));
        }
    }
}
