/*
 * Shows the bill breakdown of one order received as the serializable order_info extra. The
 * breakdown covers loan amount, term, due date, total, repaid and outstanding amounts, plus a
 * late-fee row when there is one. initPresenter reads the order, initViews binds the views and the
 * close button, and initData fills the text only when the order is present.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.response.OrderInfoOutPut;

import org.aspectj.lang.JoinPoint;

/**
 * 账单明细
 */
public class RepayDetailActivity extends BaseActivity {
    private TextView loanAmountText; // 借款金额
    private TextView loanCycleText; // 借款期数
    private TextView repayDateText; // 应还日期
    private RelativeLayout lateFeeLayout;
    private TextView lateFeeText; // 逾期罚金
    private TextView totalCapitalText; // 总应还金额
    private TextView repayedCapitalText; // 还款总金额
    private TextView needCapitalText; // 需要还款金额
    private Button closeButton; // 关闭按钮
    private Context context;


    private OrderInfoOutPut orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_detail;
    }

    @Override
    protected void initPresenter() {
        // Null when the caller put no order under this key; initData then leaves every view as
        // laid out.
        orderInfo = (OrderInfoOutPut) getIntent().getSerializableExtra("order_info");
    }

    @Override
    protected void initViews() {
        context = this;
        loanAmountText = (TextView) findViewById(R.id.tv_loan_amount);
        loanCycleText = (TextView) findViewById(R.id.tv_loan_cycle);
        repayDateText = (TextView) findViewById(R.id.tv_appointed_repay_date);
        lateFeeLayout = (RelativeLayout) findViewById(R.id.layout_late_fee);
        lateFeeText = (TextView) findViewById(R.id.tv_late_fee);
        // The total-due view has the id tv_detail in this layout.
        totalCapitalText = (TextView) findViewById(R.id.tv_detail);
        repayedCapitalText = (TextView) findViewById(R.id.tv_repayed_fee);
        needCapitalText = (TextView) findViewById(R.id.tv_needed_fee);
        closeButton = (Button) findViewById(R.id.btn_close);
        setClickListeners(closeButton);
    }

    @Override
    protected void initData() {
        if (orderInfo != null) {
            // 绑定数据
            loanAmountText.setText(orderInfo.loanAmount + getString(R.string.jia));  // 借款金额
            loanCycleText.setText(orderInfo.loanCycle + getString(R.string.loan_date));  // 借款期限
            // The due date is shown as returned by CommonUtils.getCharBrforeSpace, not as the raw
            // value.
            repayDateText.setText(CommonUtils.getCharBrforeSpace(orderInfo.appointedRepaymentDate));  // 最后还款日期
            totalCapitalText.setText(orderInfo.totalCapital + getString(R.string.jia));  // 总应还
            repayedCapitalText.setText(orderInfo.repayedCapital + getString(R.string.jia));  // 已还款金额
            // Text is the unit_yen prefix, then the amount, then the jia suffix. The offset passed
            // to setSpan below is the prefix length, so the colour call lines up with the amount
            // after the prefix.
            needCapitalText.setText(getString(R.string.unit_yen) + orderInfo.needCapital + getString(R.string.jia));
            CommonUtils.setSpan(needCapitalText, orderInfo.needCapital, getString(R.string.unit_yen).length(), getResources().getColor(R.color.c17));

            // The late-fee row is made visible only for a non-empty lateFee; otherwise its
            // visibility stays as set in the layout.
            if (!TextUtils.isEmpty(orderInfo.lateFee)) {
                lateFeeLayout.setVisibility(View.VISIBLE);
                lateFeeText.setText(orderInfo.lateFee + getString(R.string.jia));  // 逾期费
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * Forwards to onClick; the JoinPoint argument is not used.
     */
    static final void handleClick(RepayDetailActivity activity, View view, JoinPoint point) { activity.onClick(view); }
}
