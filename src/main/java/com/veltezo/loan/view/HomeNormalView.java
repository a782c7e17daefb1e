/*
 * Shows the home screen's normal-state panel: one action button, a prompt line and an optional
 * animated head count. initNormalBtn reads a ButtonInfoOutput and sets the button label, the
 * prompt text and color, the activity to open and the mTaKey/mTaValue tracking pair. onClick then
 * sends that pair to YouMengTracker and starts the chosen activity by class name. setCount works
 * on its own and shows or hides the counter. If initNormalBtn has not run before the first click,
 * the tracking pair is unset and the target falls back to ProductsActivity.
 */
package com.veltezo.loan.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.activity.OverdueRepayActivity;
import com.veltezo.loan.activity.ProductsActivity;
import com.veltezo.loan.activity.RepayAndRenewActivity;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.YouMengTracker;
import com.veltezo.loan.library.view.NumberScrollTextView;
import com.veltezo.loan.library.view.OnEndListener;
import com.veltezo.loan.model.response.ButtonInfoOutput;

import org.aspectj.lang.JoinPoint;

/**
 * 首页状态之一： 正常
 */
public class HomeNormalView extends LinearLayout implements View.OnClickListener {

    /**
     * Codes matched against ButtonInfoOutput.buttonType in initNormalBtn; any other non-null value
     * is handled like this apply code.
     */
    private static final String NORMAL_BTN_APPLY = "0";

    private static final String NORMAL_BTN_REPAY_AND_RENEW = "1";

    private static final String NORMAL_BTN_OVERDUE_REPAY = "2";

    /**
     * Opens the same activity as code 1, but with the plain repay label.
     */
    private static final String NORMAL_BTN_REPAY_NO_RENEW = "3";

    private Context mContext;

    private LinearLayout mNormal;

    private Button mHomeBtn;

    private TextView mDescTv;

    NumberScrollTextView mCountTv;

    private TextView mCountDescTv;

    /**
     * 按钮要指向的页面
     */
    private String mTargetClass;

    /**
     * Event key sent with mTaValue on each click; every branch of initNormalBtn sets both.
     */
    private String mTaKey;

    private String mTaValue;

    public HomeNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        View.inflate(context, R.layout.view_home_normal, this);
        mNormal = (LinearLayout) findViewById(R.id.ll_normal);
        mHomeBtn = (Button) findViewById(R.id.btn_home);
        mDescTv = (TextView) findViewById(R.id.tv_normal_desc);
        mCountTv = (NumberScrollTextView) findViewById(R.id.tv_normal_count);
        mCountDescTv = (TextView) findViewById(R.id.tv_normal_desc2);

        mHomeBtn.setOnClickListener(this);
    }

    /**
     * 初始化按钮，按钮类型（0申请借款，1还款/续借，2还款）
     *
     * @param info 还款信息
     */
    public void initNormalBtn(ButtonInfoOutput info) {
        if (info == null) {
            initLoanButton();
            mDescTv.setText(mContext.getString(R.string.tip_pay_time_is_enough_default));
            return;
        }
        // The prompt text is set before the switch. buttonType must not be null, since a switch on
        // a null String throws NullPointerException.
        mDescTv.setText(info.promptMsg);
        switch (info.buttonType) {
            case NORMAL_BTN_APPLY:
                initLoanButton();
                break;
            case NORMAL_BTN_OVERDUE_REPAY:
                mHomeBtn.setText(mContext.getString(R.string.button_repay));
                // 要指向的页面
                mTargetClass = OverdueRepayActivity.class.getName();
                mDescTv.setTextColor(mContext.getResources().getColor(R.color.color_f5b815));
                // 记得要把万加亮
                if (!TextUtils.isEmpty(info.promptMsg) && info.promptMsg.contains(mContext.getString(R.string.symbol_wan))) {
                    // The start index passed is the message length minus the symbol's length. For
                    // example, a 12-character message and a 1-character symbol give 11, which is
                    // where the symbol starts when it ends the message.
                    CommonUtils.setSpan(mDescTv, mContext.getString(R.string.symbol_wan), info.promptMsg.length() - mContext.getString(R.string.symbol_wan).length(), mContext.getResources().getColor(R.color.color_ffa33d));
                }
                mTaKey = "rapid-return";
                mTaValue = "马上还款";
                break;
            // This branch leaves the description color as it was set by any earlier call.
            case NORMAL_BTN_REPAY_AND_RENEW:
                mHomeBtn.setText(mContext.getString(R.string.button_repay_and_renew));
                // 要指向的页面
                mTargetClass = RepayAndRenewActivity.class.getName();
                mTaKey = "return-Continue";
                mTaValue = "还款/续借";
                break;
            case NORMAL_BTN_REPAY_NO_RENEW:
                mHomeBtn.setText(mContext.getString(R.string.button_repay));
                // 要指向的页面
                mTargetClass = RepayAndRenewActivity.class.getName();
                mDescTv.setTextColor(mContext.getResources().getColor(R.color.color_f5b815));
                mTaKey = "rapid-return";
                mTaValue = "马上还款";
                break;
            default:
                initLoanButton();
                break;
        }
    }

    /**
     * 设置人数计数效果
     */
    public void setCount(final int count) {
        // Zero hides both the number and its label and starts no animation.
        if (count == 0) {
            mCountDescTv.setVisibility(GONE);
            mCountTv.setVisibility(GONE);
            return;
        }
        mCountDescTv.setVisibility(VISIBLE);
        mCountTv.setVisibility(VISIBLE);

        // 起始数值，结束数值
        mCountTv.setFromAndEndNumber(0, count);
        // 执行动画
        mCountTv.start();
        // 监听动画完毕
        mCountTv.setOnEndListener(new OnEndListener() {
            @Override
            public void onEndFinish() {
                // When the scroll animation ends, the exact count is written as plain text.
                mCountTv.setText(String.valueOf(count));
            }
        });
    }


    /**
     * Shared fallback for the null-info, apply and unknown-code paths: it sets the apply label,
     * the highlight color, the ProductsActivity target and the apply tracking pair.
     */
    private void initLoanButton() {
        mHomeBtn.setText(mContext.getString(R.string.button_apply_money));
        mDescTv.setTextColor(mContext.getResources().getColor(R.color.color_f5b815));
        mTargetClass = ProductsActivity.class.getName();
        mTaKey = "Apply-loan";
        mTaValue = "申请借款";
    }


    /**
     * Forwards a click to the given view's onClick.
     */
    static final void onClick_aroundBody0(HomeNormalView view, View v, JoinPoint point) {
        view.onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // The event is sent before navigation, using whatever mTaKey and mTaValue the last
                // initNormalBtn call chose.
                YouMengTracker.getInstance().sendEventOneParam(mContext, mTaKey, "source", mTaValue);
                // This is only empty before any initNormalBtn call, since every path there sets a
                // target.
                if (TextUtils.isEmpty(mTargetClass)) {
                    mTargetClass = ProductsActivity.class.getName();
                }
                Intent intent = new Intent();
                // The activity is resolved by class name within the package of mContext.
                intent.setClassName(mContext, mTargetClass);
                mContext.startActivity(intent);
                break;
        }
    }
}
