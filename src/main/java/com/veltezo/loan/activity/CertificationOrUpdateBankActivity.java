/*
 * Runs the bank card verification screen in one of two modes chosen by intent extras. In the
 * first-time mode the user types name, ID number, card number and phone. In the update mode the
 * card already on file is loaded from the server and shown. Each server call shows a progress
 * dialog and then goes through NetWorkUtils.startRequest with its own callback object built from
 * this activity. When a field's text, with spaces removed, contains "*", requests send the value
 * saved by fillCardInfo instead of the text. For that reason fillCardInfo has to run before any
 * submit in the modes that load card data.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.intsig.ccrengine.CCREngine;
import com.intsig.ccrengine.ISCardScanActivity;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.GlobalConstant;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.PermissionHelper;
import com.veltezo.loan.library.common.utils.CleanEditTextEnableButtonUtil;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.ToggleListener;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.model.request.AuthBankInfoInput;
import com.veltezo.loan.model.request.CheckBankInfoInput;
import com.veltezo.loan.model.request.CheckSmsInput;
import com.veltezo.loan.model.response.AuthBankCardInfoOutput;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.CenterBankListDialog;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 银行卡认证/更新界面
 */
public class CertificationOrUpdateBankActivity extends BaseActivity implements ToggleListener,
        BooleanCallback {
    /**
     * Set to this activity in initViews; handleClick uses it for routing and startCountDown uses
     * it to read colours.
     */
    Context context;
    /**
     * Made visible only when isBankCardAuth is true.
     */
    private View bankCardAuthTip;
    private ImageView scanImageView;
    /**
     * Disabled and greyed out by startCountDown while the SMS countdown runs.
     */
    TextView sendCodeView;
    CleanEditText nameEdit;
    CleanEditText idNumberEdit;
    CleanEditText cardNumberEdit;
    CleanEditText phoneEdit;
    private CleanEditText smsCodeEdit;
    private TextView selectBankView;
    /**
     * fillCardInfo shows this row when the stored phone differs from the session user id, and
     * hides it again when both mode flags are true.
     */
    RelativeLayout phoneHintLayout;
    /**
     * Shown in update mode and in bank card auth mode; its logo and deposit bank text supply
     * depositBank when submitting.
     */
    RelativeLayout cardInfoLayout;
    SimpleDraweeView bankLogoView;
    TextView depositBankView;
    Button submitButton;
    LinearLayout agreementLayout;
    private CheckBox agreementCheckBox;
    private TextView protocolView;
    private TextView titleView;

    /**
     * Created once in initViews and shown when the select-bank view is clicked.
     */
    CenterBankListDialog bankListDialog;

    /**
     * Built with this activity, which implements ToggleListener; initData decides which edits it
     * watches, and onToggled turns its result into the submit button state.
     */
    private CleanEditTextEnableButtonUtil buttonEnableUtil;
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;

    /**
     * 从三要素验证中进来 只有更新银行卡为false,
     */
    boolean isFromAuth;
    /**
     * 银行卡认证：卡号和手机号不可编辑
     */
    boolean isBankCardAuth;
    boolean authInfoLoaded;

    /**
     * 扫描Bankcard号码回调Id
     */
    private static final int scanRequestCode = 100;

    /**
     * 账户信息中后台返回的数据
     */
    private String authName, authIdNumber, authCardNumber, authPhoneNumber;

    /**
     * 错误页
     */
    ErrorPageView errorPageView;

    /**
     * 认证退出提示对话框
     */
    AlertMsgDialog authExitDialog;
    /**
     * 没有照相权限的Dialog
     */
    AlertMsgDialog cameraDeniedDialog;

    /**
     * Count of card number characters with spaces removed, written by validateAndSubmit before the
     * 16 to 19 range check.
     */
    private int cardNumberLength;
    /**
     * 是否需要验证码
     */
    boolean smsCodeRequired = false;

    /**
     * 切面
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        // Runs once at class load so that onClickJoinPoint exists before any onClick call needs
        // it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CertificationOrUpdateBankActivity.java", CertificationOrUpdateBankActivity.class);
        // Builds the static join point that describes execution of onClick(View); onClick combines
        // it with the live activity and view.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.CertificationOrUpdateBankActivity", "android.view.View", "v", "", "void"), 236);
    }

    /**
     * 获取布局
     *
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_bank;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        titleView = (TextView) findViewById(R.id.tv_center_top_bar_title);
        sendCodeView = (TextView) findViewById(R.id.tv_send_code);
        titleView.setText(R.string.title_name_certification);
        buttonEnableUtil = new CleanEditTextEnableButtonUtil(this);
        nameEdit = (CleanEditText) findViewById(R.id.et_name_container);
        idNumberEdit = (CleanEditText) findViewById(R.id.et_id_container);
        cardNumberEdit = (CleanEditText) findViewById(R.id.et_card_container);
        phoneEdit = (CleanEditText) findViewById(R.id.et_phone_container);
        smsCodeEdit = (CleanEditText) findViewById(R.id.et_sms_container);
        selectBankView = (TextView) findViewById(R.id.tv_select_bank);
        scanImageView = (ImageView) findViewById(R.id.iv_scan_card);
        phoneHintLayout = (RelativeLayout) findViewById(R.id.rl_phone);
        bankCardAuthTip = findViewById(R.id.tv_bank_card_auth_tip);
        cardInfoLayout = (RelativeLayout) findViewById(R.id.rl_bank_layout);
        bankLogoView = (SimpleDraweeView) findViewById(R.id.sdv_bank_logo);
        depositBankView = (TextView) findViewById(R.id.tv_deposit_bank);
        submitButton = (Button) findViewById(R.id.btn_submit);
        agreementLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        agreementCheckBox = (CheckBox) findViewById(R.id.tv_protocol);
        // The box is checked before its listener is attached, so this default does not fire the
        // listener, and first-time mode starts with the agreement accepted.
        agreementCheckBox.setChecked(true);
        agreementCheckBox.setOnCheckedChangeListener(new CertificationOrUpdateBankCheckedListener(this));
        protocolView = (TextView) findViewById(R.id.tv_protocol_text);
        // Html.fromHtml renders the markup in the protocol string resource, so the text can show
        // styled parts.
        protocolView.setText(Html.fromHtml(getString(R.string.protocol_loan_content)));
        bankListDialog = new CenterBankListDialog(this);
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.error_page);
        errorPageView.setOnRefreshBtnClickListener(this);
        // Sends clicks on back, submit, send code, select bank, scan and protocol to onClick.
        setClickListeners(findViewById(R.id.iv_top_bar_back),
                findViewById(R.id.btn_submit), findViewById(R.id.tv_send_code),
                findViewById(R.id.tv_select_bank), scanImageView, protocolView);
    }

    /**
     * 初始数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The supported bank list is requested in every mode, before the intent extras are read.
        loadSupportedBanks();
        // Both extras default to false, so a launch without extras falls into update mode, not
        // first-time mode.
        isFromAuth = getIntent().getBooleanExtra("is_from_auth", false);
        isBankCardAuth = getIntent().getBooleanExtra("is_bank_card_auth", false);
        if (isFromAuth) {
            titleView.setText(R.string.title_name_certification);
            // First-time mode needs all four typed fields filled before submit can turn on.
            buttonEnableUtil.registEdit(idNumberEdit, nameEdit, cardNumberEdit, phoneEdit);
        } else {
            titleView.setText(R.string.auth_bankcard_or_change_card);
            // Update mode only watches card and phone, since name and ID come from the loaded
            // data.
            buttonEnableUtil.registEdit(cardNumberEdit, phoneEdit);
            cardInfoLayout.setVisibility(View.VISIBLE);
        }

        // Bank card auth mode locks card and phone and hides scan, submit and bank picker, so the
        // screen can only be viewed and left.
        if (isBankCardAuth) {
            cardNumberEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            bankCardAuthTip.setVisibility(View.VISIBLE);
            cardInfoLayout.setVisibility(View.VISIBLE);
            scanImageView.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            selectBankView.setVisibility(View.GONE);
        } else if (isFromAuth) {
            agreementLayout.setVisibility(View.VISIBLE);
            phoneEdit.setText(UserSession.getUserId());
            nameEdit.setMyRestrictingInputListener(new CertificationOrUpdateBankCleanTextWatcher(this));
        }

        // Card data is loaded whenever bank card auth or update mode is set; only plain first-time
        // mode attaches the card and phone edit listeners here.
        if (isBankCardAuth || !isFromAuth) {
            loadBankCardInfo();
        } else {
            setEditListeners();
        }
    }

    /**
     * 设置必要控件的监听器
     */
    final void setEditListeners() {
        cardNumberEdit.setMyFocusChangeListener(new CertificationOrUpdateBankFocusListener(this));
        cardNumberEdit.setMyTextChangeListener(new CertificationOrUpdateBankClearListener(this));
        phoneEdit.setMyTextChangeListener(new CertificationOrUpdateBankPhoneWatcher(this));
    }

    @Override
    public void onResult(boolean isEqual) {
        // The boolean is ignored; any callback reloads the card info from the server.
        loadBankCardInfo();
    }

    @Override
    public void onClick(View view) {
        /** aop **/
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        TraceAspect traceAspect = TraceAspect.aspectOf();
        traceAspect.aroundWeaverPoint(new CertificationBankClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(CertificationOrUpdateBankActivity target, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // isPhoneValid shows its own toast on failure, so nothing more is needed on that
                // branch.
                if (target.isPhoneValid()) {
                    target.requestSmsCode();
                }
                break;
            case R.id.tv_select_bank:
                target.bankListDialog.show();
                break;
            case R.id.btn_submit:
                target.validateAndSubmit();
                break;
            case R.id.tv_protocol_text:
                // The protocol page is opened with type=2 appended as a query parameter.
                String url = H5UrlConfig.Protocol.getUrl()+"?type=2";
                UrlRouter.route(target.context, url);
                break;
            case R.id.iv_scan_card:
                target.startCardScan();
                break;
            case R.id.iv_top_bar_back:
                // The exit dialog is shown unless both isFromAuth and isBankCardAuth are true;
                // only that combination finishes at once.
                if (!target.isFromAuth || !target.isBankCardAuth)
                    target.showExitDialog();
                else {
                    target.finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scan request is parsed; a cancelled or failed scan
        // falls to the toast branch below, and other request codes are left to super.
        if (resultCode == RESULT_OK && requestCode == scanRequestCode) {
            CCREngine.ResultData result = (CCREngine.ResultData) data.getSerializableExtra("EXTRA_KEY_RESULT");
            if (!TextUtils.isEmpty(result.getCardNumber())) {
                // Spaces are removed from the scanned number, the cursor is placed at the end, and
                // queryBankInfo looks up the bank for the new number.
                cardNumberEdit.setText(result.getCardNumber().replaceAll(" ", ""));
                cardNumberEdit.setSelection(cardNumberEdit.getText().toString().replaceAll(" ", "").length());
                queryBankInfo();
            } else {
                DialogUtilsLib.showShortToast(this, getResources().getString(R.string.toast_card_scan_failed));
            }
        } else if (requestCode == scanRequestCode) {
            DialogUtilsLib.showShortToast(this, getResources().getString(R.string.toast_card_scan_failed));
        }
    }

    /**
     * 倒计时计时器
     */
    final void startCountDown() {
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(context.getResources().getColor(R.color.cl_text_unclickable));
        smsCodeEdit.setText("");
        countDownTimer = new CertificationOrUpdateBankCountDownTimer(this, 60000L, 1000L).start();
    }

    /**
     * 检查权限，启动扫描银行卡
     */
    private void startCardScan() {
        // From API 23 the camera needs a runtime permission, so the request goes through
        // PermissionHelper; older versions only test CommonUtils.isCameraCanUse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestCameraPermission();
        } else if (!CommonUtils.isCameraCanUse()) {
            showCameraDeniedDialog();
        } else {
            launchCardScanner();
        }
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermission(this, android.Manifest.permission.CAMERA,
                new CertificationOrUpdateBankCameraPermissionCallback(this));
    }

    /**
     * Runs the same camera check as the pre-API-23 path: it opens the scanner or shows the help
     * dialog.
     */
    final void tryStartScan() {
        if (!CommonUtils.isCameraCanUse()) {
            showCameraDeniedDialog();
        } else {
            launchCardScanner();
        }
    }

    final void onCameraDenied() {
        showCameraDeniedDialog();
    }

    /**
     * 启动扫描银行卡的界面
     */
    private void launchCardScanner() {
        Intent i = new Intent(this, ISCardScanActivity.class);
        i.putExtra("EXTRA_KEY_ORIENTATION", "ORIENTATION_VERTICAL");
        i.putExtra("EXTRA_KEY_GET_NUMBER_IMG", false);
        i.putExtra("EXTRA_KEY_APP_KEY", GlobalConstant.OCR_KEY);
        startActivityForResult(i, scanRequestCode);
    }

    /**
     * 获取绑卡信息的接口
     */
    private void loadBankCardInfo() {
        // The request body is an empty Object; the result goes to CertificationBankAuthCallback.
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.BankCardQuery, new Object(), new CertificationBankAuthCallback(this));
    }

    /**
     * 填入三要素的数据
     *
     * @param authCardInfo 获取三要素的数据
     */
    void fillCardInfo(AuthBankCardInfoOutput authCardInfo) {
        nameEdit.setText(CommonUtils.addTextCode(authCardInfo.name, 0, (authCardInfo.name.length() - 1)));
        idNumberEdit.setText(CommonUtils.addTextCode(authCardInfo.idNumber, 0, (authCardInfo.idNumber.length() - 4)));
        cardNumberEdit.setText(CommonUtils.addTextCode(authCardInfo.bankCardNumber, 0, (authCardInfo.bankCardNumber.length() - 4)));
        cardNumberEdit.setSelection(cardNumberEdit.getText().toString().replaceAll(" ", "").length());
        phoneEdit.setText(CommonUtils.addTextCode(authCardInfo.phoneNumber, 0, (authCardInfo.phoneNumber.length() - 4)));

        authName = authCardInfo.name;
        authIdNumber = authCardInfo.idNumber;
        authCardNumber = authCardInfo.bankCardNumber;
        authPhoneNumber = authCardInfo.phoneNumber;

        // If the stored reserved phone equals the session user id, no SMS code is needed;
        // otherwise the hint row appears and a code becomes required.
        if (authPhoneNumber.equals(UserSession.getUserId())) {
            smsCodeRequired = false;
        } else {
            phoneHintLayout.setVisibility(View.VISIBLE);
            smsCodeRequired = true;
        }

        // In this combination the hint row is hidden, while smsCodeRequired keeps the value set
        // above.
        if (isBankCardAuth && isFromAuth) {
            phoneHintLayout.setVisibility(View.GONE);
        }
    }

    final void checkSubmitEnabled() {
        // Runs the util's check again over every registered edit.
        buttonEnableUtil.isAllEditOK();
    }

    /**
     * 银行信息查询
     */
    final void queryBankInfo() {
        CheckBankInfoInput input = new CheckBankInfoInput();
        // A card field containing "*" holds displayed data, so the stored authCardNumber is sent
        // instead; otherwise the typed digits are sent with spaces removed.
        if (cardNumberEdit.getText().toString().replaceAll(" ", "").contains("*")) {
            input.cardNumber = authCardNumber;
        } else {
            input.cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
        }
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.BankInfoQuery, input, new BankInfoCallback(this));
    }

    /**
     * 获取可绑定银行列表的数据
     */
    private void loadSupportedBanks() {
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.SupportBankQuery, new Object(),
                new CertificationOrUpdateBankSupportListCallback(this));
    }

    /**
     * 银行卡认证接口
     */
    private void submitBankAuth() {
        // In bank card auth mode the name and ID edits are not the source, so the stored authName
        // and authIdNumber are sent.
        AuthBankInfoInput authBankInfoInput = new AuthBankInfoInput();
        if (isBankCardAuth) {
            authBankInfoInput.name = authName;
            authBankInfoInput.creditNumber = authIdNumber;
        } else {
            authBankInfoInput.name = nameEdit.getText().toString().replaceAll(" ", "");
            authBankInfoInput.creditNumber = idNumberEdit.getText().toString().
                    replaceAll(" ", "");
        }

        // Phone and card follow the same rule: the stored value when the field shows "*", the
        // typed text without spaces otherwise.
        if (phoneEdit.getText().toString().replaceAll(" ", "").contains("*")) {
            authBankInfoInput.reservedNumber = authPhoneNumber;
        } else {
            authBankInfoInput.reservedNumber = phoneEdit.getText().toString().
                    replaceAll(" ", "");
        }

        if (cardNumberEdit.getText().toString().replaceAll(" ", "").contains("*")) {
            authBankInfoInput.cardNumber = authCardNumber;
        } else {
            authBankInfoInput.cardNumber = cardNumberEdit.getText().toString().
                    replaceAll(" ", "");
        }

        authBankInfoInput.depositBank = depositBankView.getText().toString().
                replaceAll(" ", "");
        // The SMS code is always sent, even when smsCodeRequired is false, in which case it may be
        // empty.
        authBankInfoInput.identifyCode = smsCodeEdit.getText().toString().replaceAll(" ", "");
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.BankCardAuth, authBankInfoInput,
                new CertificationOrUpdateBankSubmitCallback(this));
    }

    final void checkBlackList() {
        // Sends an empty body to the blacklist query; the result is handled by its callback.
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.QueryBlackList, new Object(),
                new CertificationOrUpdateBankBlackListCallback(this));
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        CheckSmsInput checkSmsInput = new CheckSmsInput();
        // Without "*" the phone field text is sent as it stands, spaces included; with "*" the
        // stored authPhoneNumber is used.
        if(!phoneEdit.getText().toString().replaceAll(" ", "").contains("*")){
            checkSmsInput.phoneNumber = phoneEdit.getText().toString();
        }else{
            checkSmsInput.phoneNumber = authPhoneNumber;
        }
        checkSmsInput.type = 1;
        showProgress(R.string.waiting_moment);
        NetWorkUtils.startRequest(this, ApiConfig.CheckSms, checkSmsInput,
                new CertificationOrUpdateBankCheckCodeCallback(this));
    }

    /**
     * 相机权限拒绝提示帮助对话框
     */
    private void showCameraDeniedDialog() {
        // A new dialog is built on every call, with a how-to-open button and a cancel button.
        cameraDeniedDialog = AlertMsgDialog.getInstance(this, getString(R.string.camera_permission_deny),
                getString(R.string.permission_how_to_open),
                new CertificationOrUpdateBankHelpDialogListener(this), true,
                getString(R.string.common_cancel), false);
        cameraDeniedDialog.showDialog();
    }

    /**
     * 认证退出的弹出框
     */
    private void showExitDialog() {
        authExitDialog = AlertMsgDialog.getInstance(this, getString(R.string.title_name_give_up_certification),
                getString(R.string.go_back), new CertificationOrUpdateBankDialogListener(this), true,
                getString(R.string.common_cancel), false);
        // Update mode says giving up the bank card; first-time mode says giving up certification.
        if (!isFromAuth) {
            authExitDialog.setContent(getString(R.string.title_name_give_up_bankcard));
        } else {
            authExitDialog.setContent(getString(R.string.title_name_give_up_certification));
        }
        authExitDialog.showDialog();
    }

    /**
     * 验证后提交
     */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure, each with one toast. For example,
        // "6222 0000 0000 0000" gives 16 characters and passes, while 15 or 20 fail.
        cardNumberLength = cardNumberEdit.getText().toString().replaceAll(" ", "").length();
        if (cardNumberLength < 16 || cardNumberLength > 19) {
            DialogUtilsLib.showShortToast(this, getString(R.string.verify_bank_card));
        } else {
            if (phoneEdit.getText().toString().replaceAll(" ", "").
                    contains("*") || CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
                // When a code is required it must be exactly 6 characters after removing spaces;
                // only then is the request sent.
                if (smsCodeRequired && !(smsCodeEdit.getText().toString().replaceAll(" ", "").length() == 6)) {
                    DialogUtilsLib.showShortToast(this, getString(R.string.verify_code_input));
                } else {
                    submitBankAuth();
                }
            } else {
                DialogUtilsLib.showLongToast(this, R.string.toast_input_correct_phone);
            }
        }
    }

    @Override
    public void onToggled(boolean isOn) {
        // First-time mode also needs the agreement box checked; update mode follows the util's
        // result alone.
        if (isFromAuth) {
            if (agreementCheckBox.isChecked() && isOn) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            submitButton.setEnabled(isOn);
        }
    }

    /**
     * 电话号码验证
     *
     * @return true 合法 / false 不合法
     */
    private boolean isPhoneValid() {
        boolean isPhoneValid = true;
        // Same phone rule as validateAndSubmit, with the error toast shown here.
        if (phoneEdit.getText().toString().replaceAll(" ", "").contains("*")
                || CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            isPhoneValid = true;
        } else {
            DialogUtilsLib.showLongToast(this, R.string.toast_input_correct_phone);
            isPhoneValid = false;
        }
        return isPhoneValid;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, the CountDownTimer would keep ticking and touching views after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
