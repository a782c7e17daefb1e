/*
 * Shows a single loan order. initPresenter takes a LoanInfo from the "loan_item" extra, and
 * initData fetches the order by its id. The result reaches showOrderDetail, which fills the views
 * and caches the fee strings, status code and order id that the click handlers read later. Up to
 * two action buttons come from the server's buttonList codes: each code gets its label from
 * buttonTextMap and its target screen from handleButtonAction. Some statuses add a countdown with
 * a height animation, or a repayment summary. The countdown timer is cancelled in onDestroy.
 */
package com.veltezo.loan.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.UserInfoSearchUtils;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.beans.LoanInfo;
import com.veltezo.loan.model.request.OrderInfoInput;
import com.veltezo.loan.model.response.OrderInfoOutPut;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.GlobalFeesDialog;

import java.math.BigDecimal;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * 借款详情
 */
public class LoanDetailActivity extends BaseActivity {

    Context context;

    /**
     * Status code of the last loaded order. The total-cost click reads it to decide whether
     * late-fee details are shown.
     */
    private String statusCode;

    private LoanInfo loanInfo;

    private TextView titleView;

    private TextView orderIdView;

    private TextView applyTimeView;

    private TextView statusView;

    TextView countdownView;

    private TextView amountView;

    private TextView totalFeeView;

    private LinearLayout lateFeeLayout;

    private TextView lateFeeView;

    private TextView cycleView;

    private TextView bankView;

    private TextView grantsDateView;

    private TextView repaymentDateView;

    private TextView actualRepaymentView;

    private TextView dueAmountView;

    private TextView contractView;

    private TextView repayInfoView;

    /**
     * Raw late-fee string from the last load. A null or empty value counts as zero when the fee
     * dialog opens.
     */
    private String lateFeeAmount;

    private String totalFeeAmount;

    /**
     * Fee parts cached from the last load and passed unchanged to the fees dialog.
     */
    private String fastAuditFee;
    private String accountFee;
    private String interestFee;
    private String promotionFee;

    private Button primaryButton;

    private Button secondaryButton;

    /**
     * Empty until the detail loads, so tapping the contract link does nothing before then.
     */
    private String loanOrderId;

    /**
     * Action codes that updateButtons takes from buttonList. When only one code arrives,
     * primaryAction keeps its previous value.
     */
    private int secondaryAction;

    private int primaryAction;

    /**
     * True unless the server marks the order as a renewal. It picks both the contract text and the
     * link type.
     */
    private boolean isNewOrder;

    /**
     * Maps an action code, written as a string, to its button label.
     */
    private Map<String, String> buttonTextMap = new LoanDetailButtonTextMap(this);

    private LinearLayout repayInfoLayout;

    private LinearLayout grantsDateLayout;


    private int[] buttonList;

    AlertMsgDialog alertDialog;

    private GlobalFeesDialog feesDialog;

    /**
     * Created only for the countdown statuses. Stays null otherwise, which onDestroy checks.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        titleView = (TextView) findViewById(R.id.title_text);
        titleView.setText(this.getString(R.string.detail_title));
        countdownView = (TextView) findViewById(R.id.countdown_text);

        contractView = (TextView) findViewById(R.id.contract_content);
        repayInfoView = (TextView) findViewById(R.id.repayment_fee_content);

        orderIdView = (TextView) findViewById(R.id.order_id_content);
        applyTimeView = (TextView) findViewById(R.id.apply_time_content);
        statusView = (TextView) findViewById(R.id.status_content);
        amountView = (TextView) findViewById(R.id.loan_amount_content);
        totalFeeView = (TextView) findViewById(R.id.total_cost_content);
        cycleView = (TextView) findViewById(R.id.loan_cycle_content);
        lateFeeLayout = (LinearLayout) findViewById(R.id.late_fee_layout);
        lateFeeView = (TextView) findViewById(R.id.late_fee_content);
        bankView = (TextView) findViewById(R.id.bank_content);
        grantsDateView = (TextView) findViewById(R.id.grants_date_content);
        repaymentDateView = (TextView) findViewById(R.id.repayment_date_content);
        actualRepaymentView = (TextView) findViewById(R.id.actual_repayment_date_content);
        dueAmountView = (TextView) findViewById(R.id.due_amount_content);
        primaryButton = (Button) findViewById(R.id.order_button_primary);
        secondaryButton = (Button) findViewById(R.id.order_button_secondary);

        repayInfoLayout = (LinearLayout) findViewById(R.id.repayment_fee);
        grantsDateLayout = (LinearLayout) findViewById(R.id.grants_date);

        setClickListeners(findViewById(R.id.back), primaryButton, secondaryButton, contractView);
        setClickListeners(findViewById(R.id.back), primaryButton, secondaryButton, contractView, findViewById(R.id.total_cost));
    }

    @Override
    protected void initData() {
        super.initData();
        feesDialog = new GlobalFeesDialog(this);
        loadOrderDetail();
    }

    @Override
    protected void initPresenter() {
        // loadOrderDetail and cancelOrder both read loanOrderId from this object, so the extra
        // must hold a LoanInfo.
        loanInfo = (LoanInfo) getIntent().getSerializableExtra("loan_item");
    }


    @Override
    public void onClick(View v) {
       switch (v.getId()) {
           case R.id.back:
               finish();
               break;
           case R.id.order_button_primary:
               handleButtonAction(primaryAction);
               break;
           case R.id.order_button_secondary:
               handleButtonAction(secondaryAction);
               break;
           case R.id.total_cost:
               // BigDecimal compares by value, so "0.00" counts as zero. A late fee of "12.50"
               // makes isShow true whatever the status.
               BigDecimal amount = new BigDecimal(TextUtils.isEmpty(lateFeeAmount) ? "0" : lateFeeAmount);
               boolean isShow = TextUtils.equals("OS0058", statusCode) || TextUtils.equals("OS0010E", statusCode)
                       || amount.compareTo(BigDecimal.ZERO) != 0;
               feesDialog.showDialog(isShow, fastAuditFee, accountFee, interestFee, promotionFee, totalFeeAmount);
               break;
           case R.id.contract_content:
               // Ignored until showOrderDetail has set the order id.
               if (TextUtils.isEmpty(loanOrderId)) {
                   break;
               }
               String url;
               // New orders link with type=3 and renewals with type=4. The order id goes through
               // TripleDES.encrypt before it is appended.
               if (isNewOrder) {
                   url = H5UrlConfig.Protocol.getUrl() + "?type=3&loanOrderId=" +
                           TripleDES.encrypt(loanOrderId);
               } else {
                   url = H5UrlConfig.Protocol.getUrl()+"?type=4&loanOrderId=" +
                           TripleDES.encrypt(loanOrderId);
               }
               UrlRouter.route(context, url);
               break;
       }
    }

    static final void onClickBody(LoanDetailActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    /**
     * 获取借款详情数据
     */
    public void loadOrderDetail() {
        showProgress(R.string.submitting);
        OrderInfoInput input = new OrderInfoInput();
        // Only the order id from the intent's LoanInfo is sent. LoanDetailOrderCallback receives
        // the response.
        input.loanOrderId = loanInfo.loanOrderId;
        NetWorkUtils.startRequest(this, ApiConfig.loanDetail, input, new LoanDetailOrderCallback(this));
    }

    void showOrderDetail(OrderInfoOutPut data) {
        loanOrderId = data.loanOrderId;
        // renewOrder is inverted here. It is also used directly below to hide the grant date for
        // renewals.
        isNewOrder = !data.renewOrder;
        statusCode = data.statusCode;
        // The contract link shows only when displayContract is exactly "1".
        if (TextUtils.equals(data.displayContract, "1")) {
            if (isNewOrder) {
                contractView.setText(Html.fromHtml(getString(R.string.order_detail_contract_new)));
            } else {
                contractView.setText(Html.fromHtml(getString(R.string.order_detail_contract_old)));
            }
            contractView.setVisibility(View.VISIBLE);
        } else {
            contractView.setVisibility(View.GONE);
        }
        orderIdView.setText(data.loanOrderId);
        applyTimeView.setText(CommonUtils.getCharBrforeSpace(data.addTime));
        // Red status codes win over orange ones. Codes in neither map use the default colour.
        if (UserInfoSearchUtils.mRedMap.containsKey(data.statusCode)) {
            statusView.setTextColor(getResources().getColor(R.color.loan_status_red_color));
        } else if (UserInfoSearchUtils.mOrangeMap.containsKey(data.statusCode)) {
            statusView.setTextColor(getResources().getColor(R.color.loan_status_orange_color));
        } else {
            statusView.setTextColor(getResources().getColor(R.color.status_content_color));
        }
        statusView.setText(data.statusValue);
        amountView.setText(String.format("%s%s", data.loanAmount, getString(R.string.yuan_rmb)));

        // 有逾期罚息时显示罚息
        if(!TextUtils.equals(data.lateFee,"0.00"))
        {
            // Any value other than the exact string "0.00", null included, shows the row. Nothing
            // in this method hides it again on a later load.
            lateFeeLayout.setVisibility(View.VISIBLE);
            lateFeeView.setText(data.lateFee);
        }

        // Cached for the fee dialog opened from the total-cost row.
        fastAuditFee = data.fastCreditAuditFee;
        accountFee = data.accountManageFee;
        interestFee = data.interest;
        promotionFee = data.promotion;
        totalFeeAmount = data.totalFee;
        lateFeeAmount = data.lateFee;

        totalFeeView.setText(String.format("%s%s", data.totalFee, getString(R.string.yuan_rmb)));
        cycleView.setText(String.format("%s%s", data.loanCycle, getString(R.string.days)));
        bankView.setText(data.memberBankDesc);
        // Renewal orders hide the grant date. An empty date leaves whatever text its view already
        // holds.
        if (data.renewOrder) {
            grantsDateLayout.setVisibility(View.GONE);
        } else {
            grantsDateLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.grantsDate)) {
                grantsDateView.setText(CommonUtils.getCharBrforeSpace(data.grantsDate));
            }
        }
        if (!TextUtils.isEmpty(data.appointedRepaymentDate)) {
            repaymentDateView.setText(CommonUtils.getCharBrforeSpace(data.appointedRepaymentDate));
        }
        if (!TextUtils.isEmpty(data.actualRepaymentDate)) {
            actualRepaymentView.setText(CommonUtils.getCharBrforeSpace(data.actualRepaymentDate));
        }
        dueAmountView.setText(String.format("%s%s", data.dueAmount, getString(R.string.yuan_rmb)));

        // Kept in a field and applied at once. updateButtons decides how one or two codes are
        // placed.
        buttonList = data.buttonList;
        updateButtons(buttonList);
        updateFeeText(data);

        // Only statuses OS0002A and OS0001 show the countdown. The timer runs for the server
        // countdown as converted by CommonUtils.timeToMillisecond and ticks every 1000 ms.
        if (TextUtils.equals("OS0002A", data.statusCode) || TextUtils.equals("OS0001", data.statusCode)) {
            countdownView.setVisibility(View.VISIBLE);
            animateExpand(countdownView);
            countDownTimer = new LoanDetailCountDownTimer(this, CommonUtils.timeToMillisecond(data.countdown), 1000).start();
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }

    private void updateFeeText(OrderInfoOutPut data) {
        // OS0010F shows the partial-repayment text with the repaid and still-needed amounts.
        // OS0058 and OS0010E show the completed text, which also includes the late fee. A null
        // amount is formatted as 0.0.
        if (TextUtils.equals("OS0010F", data.statusCode)) {
            repayInfoLayout.setVisibility(View.VISIBLE);
                repayInfoView.setText(Html.fromHtml(getString(R.string.order_detail_repayment_wait,data.repayedAmount==null?0.0:data.repayedAmount,
                        data.needAmount==null?0.0:data.needAmount)));

        } else if(TextUtils.equals("OS0058", data.statusCode)||TextUtils.equals("OS0010E", data.statusCode)) {
            repayInfoLayout.setVisibility(View.VISIBLE);
            repayInfoView.setText(Html.fromHtml(getString(R.string.order_detail_repayment_complete,data.repayedAmount==null?0.0:data.repayedAmount,
                    data.needAmount==null?0.0:data.needAmount,data.lateFee==null?0.0:data.lateFee)));
        } else {
            repayInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展开倒计时视图
     * 
     * @param view 倒计时文本视图
     */
    private void animateExpand(TextView view) {
        try {
            // The animated value runs from 0 to the title bar's measured height over one second.
            // LoanDetailAnimatorListener receives each value together with the countdown view. Any
            // failure is printed and the view is left as it was.
            ValueAnimator anim = ValueAnimator.ofInt(0,titleView.getMeasuredHeight());
            anim.addUpdateListener(new LoanDetailAnimatorListener(this,view));

            anim.setDuration(1000);
            anim.start();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateButtons(int[] codes) {
        // Null or empty codes hide the whole button row.
        if (codes!=null&&codes.length>0) {
            if (buttonTextMap != null) {
                findViewById(R.id.order_buttons).setVisibility(View.VISIBLE);
                // 只展示单个按钮时
                if (codes.length == 1) {
                    // With one code, for example {1}, only the secondary button shows. It is
                    // labelled for code 1, and tapping it opens the signing screen.
                    secondaryButton.setText(buttonTextMap.get(String.valueOf(codes[0])));
                    secondaryAction = codes[0];
                    primaryButton.setVisibility(View.GONE);
                } else {
                    // With two or more codes, for example {3, 4}, the first goes to the primary
                    // button (repay) and the second to the secondary one (renew). Codes past the
                    // second are ignored.
                    primaryAction = codes[0];
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(buttonTextMap.get(String.valueOf(codes[0])));
                    secondaryButton.setText(buttonTextMap.get(String.valueOf(codes[1])));
                    secondaryAction = codes[1];
                }
            }
        } else {
            findViewById(R.id.order_buttons).setVisibility(View.GONE);
        }
    }

    private void handleButtonAction(int action) {
        Intent intent = new Intent();
        // Codes: 0 shows the alert dialog, 1 opens signing, 2 and 5 go back to the home page, and
        // 3 and 4 open RepayAndRenewActivity with is_repay true or false. Code 6 opens overdue
        // repayment. Any other code does nothing.
        switch (action) {
            case 0:
                // 提示
                alertDialog = getAlertDialog(getString(R.string.loan_page_dialog_content_new));
                if (alertDialog!=null) {
                    alertDialog.showDialog();
                }
                break;
            case 1:
                // 签约
                intent.setClass(this,SignLoanActivity.class);
                startActivity(intent);
                break;
            case 2:
            case 5:
                Utils.backToHomePage((Activity) context);
                break;
            case 3:
                // 还款
                intent.putExtra("is_repay", true);
                intent.setClass(this,RepayAndRenewActivity.class);
                startActivity(intent);
                break;
            case 4:
                // 续借
                intent.putExtra("is_repay", false);
                intent.setClass(this,RepayAndRenewActivity.class);
                startActivity(intent);
                break;
            case 6:
                // 逾期还款
                intent.setClass(this,OverdueRepayActivity.class);
                startActivity(intent);
                break;
        }
    }

    public AlertMsgDialog getAlertDialog(String title) {
        // Created once. Later calls return the same dialog, so the title from the first call
        // stays.
        if (alertDialog == null) {
            alertDialog = new AlertMsgDialog(this, title, getString(R.string.know),
                    new LoanDetailDialogCallback(this), true);
        }
        return alertDialog;
    }


    /**
     * 取消订单
     */
    final void cancelOrder() {
        showProgressDialog(R.string.submitting,false);
        OrderInfoInput data = new OrderInfoInput();
        // Sends the id from the intent's LoanInfo, not the one returned by the detail request.
        data.loanOrderId = loanInfo.loanOrderId;
        NetWorkUtils.startRequest(this,ApiConfig.orderCancel,data,new LoanDetailCancelCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the countdown stops firing once the screen is gone. It is null when no
        // countdown status was shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
