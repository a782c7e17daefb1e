/*
 * Shows one loan order in two switchable panes, a repay pane and a renewal pane, chosen by the two
 * check boxes at the top and starting from the is_repay intent extra. initData creates the
 * renewal-fee dialog and starts the data request in requestAllInfo. selectCycle copies the fee
 * figures of the chosen term into the renewal views and into selectedCycle, productId,
 * productVersion and renewTotalFee. The renew button, the protocol link and requestRenew later
 * read those fields. Repaying goes through RepayNowActivity with request code 1, and a successful
 * result posts an order-status event and shows the success dialog.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.app.common.secure.TripleDES;
import com.veltezo.loan.R;
import com.veltezo.loan.adapter.ProductsAdapter;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.event.OrderStatusChangeEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.AppConfigLib;
import com.veltezo.loan.library.view.ViewGroupGridView;
import com.veltezo.loan.model.request.RenewInput;
import com.veltezo.loan.model.request.TokenAndPhoneInput;
import com.veltezo.loan.model.response.FeesDetailOutPut;
import com.veltezo.loan.model.response.OrderInfoOutPut;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.view.AlertMsgDialogWithTitle;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;
import com.veltezo.loan.view.FeesFormulaDialog;
import com.veltezo.loan.view.RenewPayFeesDialog;
import com.veltezo.loan.view.SuccessDialog;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

/**
 * 续期和还款合并页面
 */
public class RepayAndRenewActivity extends BaseActivity implements BooleanCallback {
    private final String TAG = getClass().getName();

    // 界面顶部的两个可切换的切换按钮
    private CheckBox repayCheckBox;
    private CheckBox renewCheckBox;

    TextView feeText; // 待还
    TextView dueText; // 待还标识
    TextView detailText; // 订单详细信息
    private Button repayButton; // 立即还款按钮
    private LinearLayout repayLayout; // 还款界面LayOut

    private LinearLayout renewLayout; // 续期界面 LayOut
    private TextView dateText; // 续期 - 应还款日期
    private TextView dueAmountText; // 续期 - 剩余应还
    private TextView totalFeeText; // 续期 - 总费用
    TextView renewFeeText; // 续期 - 续期费用
    private TextView renewTotalText; // 续期 - 共需还款
    Button renewButton; // 确认续期按钮
    private CheckBox agreeCheckBox; // 我已阅读并同意按钮

    private TextView titleView;

    private SuccessDialog successDialog;
    AlertMsgDialogWithTitle alertDialog;
    private RenewPayFeesDialog renewPayFeesDialog;
    FeesFormulaDialog feesFormulaDialog; // 续期费用弹窗
    Context context;
    /**
     * 产品选择Tab
     */
    private ViewGroupGridView productGrid;
    private TextView protocolText;
    ErrorPageView errorPageView;
    private boolean isRepay; // 默认是否是直接进入还款界面
    private String renewTotalFee; // 续期总费用 供续期费用支付弹框使用
    /**
     * 为 true 时确认续期直接弹出确认框
     */
    boolean renewOnly;

    OrderInfoOutPut order; // 当前订单

    LinearLayout loanInfoLayout;

    /**
     * 所有续期产品
     */
    List<FeesDetailOutPut> feesDetails;

    /**
     * 所有的续期贷款期数
     */
    List<String> cycleOptions;

    /**
     * 当前选择的续期贷款期数
     */
    private String selectedCycle;

    /**
     * 当前选择产品ID
     */
    private String productId;

    /**
     * 当前选择产品版本号
     */
    private String productVersion;

    ProductsAdapter productsAdapter;
    /**
     * Index into cycleOptions that setRenewMode re-applies through selectCycle each time the
     * renewal pane is shown; 0 picks the first term.
     */
    int selectedIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_and_renew;
    }

    @Override
    protected void initListener() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.repay_title));
        setClickListeners(findViewById(R.id.img_btn_left));
        // Defaults to true, so without the is_repay extra the repay pane is the starting tab.
        isRepay = getIntent().getBooleanExtra("is_repay", true);
    }

    @Override
    protected void initViews() {
        // 顶部切换按钮
        loanInfoLayout = (LinearLayout) findViewById(R.id.loan_info_layout);
        renewLayout = (LinearLayout) findViewById(R.id.renew_layout);
        repayCheckBox = (CheckBox) findViewById(R.id.cb_repay);
        renewCheckBox = (CheckBox) findViewById(R.id.cb_renew);
        repayCheckBox.setOnCheckedChangeListener(new RepayAndRenewCheckListener(this));

        // 还款界面
        feeText = (TextView) findViewById(R.id.tv_loan_fee);
        dueText = (TextView) findViewById(R.id.tv_due_fee);
        detailText = (TextView) findViewById(R.id.tv_detail);
        repayButton = (Button) findViewById(R.id.btn_repay);
        repayLayout = (LinearLayout) findViewById(R.id.layout_repay);

        // 续期界面
        productsAdapter = new ProductsAdapter(this);
        productGrid = (ViewGroupGridView) findViewById(R.id.product_grid);
        // Products are laid out two per row, and item clicks go to RepayAndRenewItemListener
        // together with the same adapter.
        productGrid.setColumn(2);
        productGrid.setAdapter(productsAdapter);
        productGrid.setOnItemClickListener(new RepayAndRenewItemListener(this, productsAdapter));
        renewCheckBox.setOnCheckedChangeListener(new RepayAndRenewToggleListener(this));

        dateText = (TextView) findViewById(R.id.tv_repay_date);
        dueAmountText = (TextView) findViewById(R.id.tv_due_amount);
        totalFeeText = (TextView) findViewById(R.id.tv_total_fee);
        renewFeeText = (TextView) findViewById(R.id.tv_renew_fee);
        renewTotalText = (TextView) findViewById(R.id.tv_renew_total_fee);
        renewButton = (Button) findViewById(R.id.btn_renew);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        protocolText.setText(Html.fromHtml(getString(R.string.renew_top_agreement)));

        // The renewal fee text also acts as a button that opens the fee-formula dialog, and the
        // protocol text opens the agreement page; see onClick.
        setClickListeners(detailText, repayButton, renewButton, renewFeeText, protocolText);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        agreeCheckBox.setOnCheckedChangeListener(new RepayAndRenewSignCheckListener(this));

        // Looked up through contentView, with this activity registered as the listener for its
        // refresh button.
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.page_error_tips);
        errorPageView.setOnRefreshBtnClickListener(this);
        // Applies the starting tab from isRepay, the field read from the is_repay extra in
        // initListener.
        repayCheckBox.setChecked(isRepay);
    }

    @Override
    protected void initData() {
        context = this;
        protocolText.setText(Html.fromHtml(getString(R.string.renew_top_agreement)));
        // The pay-fees dialog is built once here and reused for every renew click when renewOnly
        // is false.
        renewPayFeesDialog = new RenewPayFeesDialog(this, new RepayAndRenewActionListener(this));
        requestAllInfo();
    }

    /**
     * 切换续期和还款界面
     *
     */
    void setRepayMode(boolean isRepay) {
        // Checking or unchecking the renew box keeps the two tabs opposite. When isRepay is false
        // this line is the only effect, and layouts, colours and title stay as they are.
        renewCheckBox.setChecked(!isRepay);
        if (isRepay) {
            renewLayout.setVisibility(View.GONE);
            repayLayout.setVisibility(View.VISIBLE);
            repayCheckBox.setTextColor(getResources().getColor(R.color.c08));
            renewCheckBox.setTextColor(getResources().getColor(R.color.c13));
            titleView.setText(getString(R.string.repay_title));
        }
    }

    /**
     * 切换续期和还款界面
     *
     */
    void setRenewMode(boolean isTransfer) {
        // Mirror of setRepayMode: only the true branch swaps panes, recolours the tabs and
        // retitles the page. It also re-applies the term at selectedIndex so the renewal figures
        // match the chosen product.
        repayCheckBox.setChecked(!isTransfer);
        if (isTransfer) {
            renewLayout.setVisibility(View.VISIBLE);
            repayLayout.setVisibility(View.GONE);
            repayCheckBox.setTextColor(getResources().getColor(R.color.c13));
            renewCheckBox.setTextColor(getResources().getColor(R.color.c08));
            titleView.setText(getString(R.string.transfer_title));
            selectCycle(selectedIndex);
        }
    }

    /**
     * 网络拉取数据
     */
    private void requestAllInfo() {
        // The request carries the session token and the user id, which is sent in the phoneNumber
        // field.
        TokenAndPhoneInput input = new TokenAndPhoneInput();
        input.token = UserSession.getToken();
        input.phoneNumber = UserSession.getUserId();
        showProgress(R.string.loading);
        NetWorkUtils.startRequest(this, ApiConfig.AllInfo, input, new RepayAndRenewInfoCallback(this));
    }

    /**
     * 续期提交申请
     *
     */
    final void requestRenew() {
        // Needs order to be set. The term sent is selectedCycle, so selectCycle must have run for
        // the submitted term to match the one on screen.
        RenewInput input = new RenewInput();
        input.loanOrderId = order.loanOrderId;
        input.xfLoanCycle = selectedCycle;
        // Province, city and district come from the location AppConfigLib holds at the moment of
        // submitting.
        input.locateProvince = AppConfigLib.getLocationProvince();
        input.locateCity = AppConfigLib.getLocationCity();
        input.locateDistrict = AppConfigLib.getLocationDistrict();
        showProgressDialog(R.string.loading, false);
        NetWorkUtils.startRequest(this, ApiConfig.Renew, input, new RepayAndRenewSubmitCallback(this));
    }

    @Override
    public void onResult(boolean isOk) {
        // isOk is ignored: any result reloads the order and renewal data.
        requestAllInfo();
    }

    /**
     * 选中续期贷款期数后的界面数据调整
     *
     */
    void selectCycle(int position) {
        // Does nothing until both lists exist and position is inside cycleOptions. For example,
        // with cycleOptions of size 2, position 2 is skipped and the previous figures stay on
        // screen.
        if (feesDetails != null && cycleOptions != null && cycleOptions.size() > position) {
            selectedCycle = cycleOptions.get(position);
            // Each fee detail whose loanCycle equals the chosen term overwrites the fields and
            // views, so with duplicates the last match wins; with no match only selectedCycle
            // changes. Example: cycleOptions ["7","14"] and position 1 set selectedCycle to "14"
            // and show the detail whose loanCycle is "14".
            for (FeesDetailOutPut feesDetail : feesDetails) {
                if (feesDetail != null) {
                    if (feesDetail.loanCycle.equals(selectedCycle)) {
                        productId = feesDetail.productId;
                        productVersion = feesDetail.version;
                        renewTotalFee = feesDetail.renewTotalFee;
                        dateText.setText(feesDetail.appointedRepaymentDate); // 应还款日期
                        // Each amount gets the jia string appended; the protocol link later strips
                        // it again from dueAmountText.
                        dueAmountText.setText(feesDetail.dueAmount + getString(R.string.jia));  // 需还款本金
                        totalFeeText.setText(feesDetail.totalFee + getString(R.string.jia));  // 总费用
                        renewFeeText.setText(feesDetail.renewFee + getString(R.string.jia));  // 续期费用
                        renewTotalText.setText(feesDetail.renewTotalFee + getString(R.string.jia));  // 共需还款
                    }
                }
            }
        }
    }

    private void showRenewConfirm() {
        // A new dialog is built on each call, and its confirm action is handled by
        // RepayAndRenewAuthDialogListener.
        alertDialog = AlertMsgDialogWithTitle.getInstance(this, getString(R.string.confirm_to_renew), getString(R.string.confirm_title_inof), getString(R.string.confirm_title_ok), new RepayAndRenewAuthDialogListener(this), false);
        alertDialog.showDialog();
    }

    /**
     * 显示支付成功Dialog
     *
     */
    void showSuccessDialog(int status) {
        // A new dialog is created per call; status is passed through to SuccessDialog, and
        // onActivityResult passes 1.
        successDialog = new SuccessDialog(this, status, new RepayAndRenewToMyLoanListener(this));
        successDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_renew:
                // With renewOnly set, the fee payment dialog is skipped and only a confirmation is
                // asked. Otherwise the dialog gets the term, the total renewal fee and the order's
                // bank description, and nothing happens while order is still null.
                if (renewOnly) {
                    showRenewConfirm();
                } else {
                    if (order != null) {
                        renewPayFeesDialog.showDialog(selectedCycle, renewTotalFee, order.memberBankDesc);
                    }
                }
                break;
            case R.id.tv_renew_fee:
                // Opens only if the formula dialog has already been created.
                if (feesFormulaDialog != null) {
                    feesFormulaDialog.showDialog();
                }
                break;
            case R.id.img_btn_left:
                finish();
                break;
            case R.id.tv_detail:
                // The order is passed under the key order_info, which RepayDetailActivity reads
                // back; it is null if no order has been set yet.
                Intent detailIntent = new Intent();
                detailIntent.setClass(context, RepayDetailActivity.class);
                Bundle detailBundle = new Bundle();
                detailBundle.putSerializable("order_info", order);
                detailIntent.putExtras(detailBundle);
                startActivity(detailIntent);
                break;
            case R.id.btn_repay:
                Intent intent = new Intent();
                intent.setClass(context, RepayNowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_info", order);
                intent.putExtras(bundle);
                // Request code 1 ties this launch to the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_protocol:
                // 续期协议
                if (order != null) {
                    // Reads the amount back from the view, so it reflects the term last applied by
                    // selectCycle.
                    String dueAmount = dueAmountText.getText().toString();

                    // 过滤尾部的金额单位
                    if (!TextUtils.isEmpty(dueAmount) && dueAmount.contains(getString(R.string.jia))) {
                        dueAmount = dueAmount.replace(getString(R.string.jia), "");
                    }

                    // The page URL adds type=4, the order id passed through TripleDES.encrypt, the
                    // selected term as day and the cleaned amount.
                    UrlRouter.route(context, H5UrlConfig.Protocol.getUrl() + "?type=4&loanOrderId="
                            + TripleDES.encrypt(order.loanOrderId) + "&day=" + selectedCycle + "&dueAmount=" + dueAmount);
                }
                break;
        }
    }

    /**
     * Forwards to onClick; the JoinPoint argument is not used.
     */
    static final void handleClick(RepayAndRenewActivity activity, View view, JoinPoint point) { activity.onClick(view); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the launch of RepayNowActivity with request code 1 is treated as a
        // repayment.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //订单状态变更
            EventBus.getDefault().post(new OrderStatusChangeEvent());
            // 显示支付成功弹窗
            showSuccessDialog(1);
        }
    }
}
