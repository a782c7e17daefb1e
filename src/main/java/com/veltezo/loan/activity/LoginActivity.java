/*
 * Drives a phone-number and SMS-code login screen. The user enters a phone number and taps
 * get-code, which validates the number and requests a code from the server; the user then types
 * the code. onCodeChanged and onChanged keep the login button enabled only while the agreement
 * flag, a full code field and a non-empty code all hold. Taps reach onClickBody through
 * TraceAspect and are checked before any request is sent. On success, handleLoginResult stores the
 * session, posts a login event on the EventBus, optionally opens the activity that asked for the
 * login, and finishes.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.GlobalConstant;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.EditTextEnableButtonUtil;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.common.utils.ToggleCallback;
import com.veltezo.loan.library.view.ClearEditText;
import com.veltezo.loan.model.request.IdentifyCodeInput;
import com.veltezo.loan.model.request.LoginInput;
import com.veltezo.loan.model.response.LoginOutput;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.VerificationChangedListener;
import com.veltezo.loan.view.VerificationCodeEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ToggleCallback, VerificationChangedListener {

    /**
     * Join-point description for onClick, built once in the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private final String tag = LoginActivity.class.getSimpleName();

    private TextView titleView;
    private ClearEditText phoneInput;
    private VerificationCodeEditText codeInput;
    private CheckBox agreeCheckBox;
    private Button loginButton;

    /**
     * Starts true, so updateLoginButton can enable login before the checkbox is ever toggled;
     * checkLoginInput reads the checkbox itself, not this flag.
     */
    boolean agreementChecked = true;
    /**
     * Last value reported by onChanged: true when the code field is full.
     */
    private boolean codeFilled;

    private EditTextEnableButtonUtil buttonEnabler;

    private TextView protocolView;

    TextView getCodeView;
    TextView sendCodeBackground;

    /**
     * Code text as last reported by onCodeChanged; requestLogin sends it unchanged, and
     * checkLoginInput requires it to be exactly 6 characters.
     */
    private String identifyCode;
    private boolean codeNotEmpty;
    private CountDownTimer countDownTimer;
    /**
     * Class name and extras of the launching intent, read in initPresenter; after a successful
     * login, handleLoginResult opens this class when the name is non-empty.
     */
    private String callerActivity;
    private Bundle callerExtras;
    Context context;

    static {
        initJoinPoints();
    }

    /**
     * 初始化 onClick 的织入切点
     */
    private static void initJoinPoints() {
        // Builds the static join-point part that onClick passes to TraceAspect along with each
        // click's view.
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.LoginActivity", "android.view.View", "v",
                "", "void"), 125);
    }

    /**
     * 绑定布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Kept so the static onClickBody can route through the activity's context.
        context = this;

        protocolView = (TextView) findViewById(R.id.tv_protocol);
        phoneInput = (ClearEditText) findViewById(R.id.et_account);
        phoneInput.setShowMobileType(true);
        codeInput = (VerificationCodeEditText) findViewById(R.id.et_code);
        codeInput.setOnVerficationChangedListener(this);
        loginButton = (Button) findViewById(R.id.btn_login);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        sendCodeBackground = (TextView) findViewById(R.id.tv_get_code_bg);

        bindAgreementCheck();
        initTitle();

        // The helper watches only the phone field; the code field reports through onChanged and
        // onCodeChanged instead.
        buttonEnabler = new EditTextEnableButtonUtil(this);
        buttonEnabler.registEdit(phoneInput);
        setClickListeners(findViewById(R.id.btn_back), loginButton, getCodeView, protocolView);
    }

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.string_login_register);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        protocolView.setText(Html.fromHtml(getString(R.string.string_protocol)));
        // Prefills the last saved phone number and moves focus to the code field, so a returning
        // user only has to type the code.
        if (!TextUtils.isEmpty(UserSession.getUserPhone())) {
            phoneInput.setText(UserSession.getUserPhone());
            codeInput.requestFocus();
        }
    }

    @Override
    protected void initPresenter() {
        callerActivity = getIntent().getStringExtra("context_call_activity");
        // getExtras returns every extra of the launching intent, including "context_call_activity"
        // itself, and all of them are forwarded after login.
        callerExtras = getIntent().getExtras();
    }

    /**
     * 点击事件处理
     */
    static final void onClickBody(LoginActivity activity, View view, JoinPoint point) {
        // Dispatches by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.tv_get_code:
                // The code field is cleared before the phone check, so a tap with an invalid
                // number still wipes an entered code.
                activity.codeInput.clearCode();
                if (activity.checkPhoneValid()) {
                    activity.requestIdentifyCode();
                }
                break;
            case R.id.btn_login:
                if (activity.checkLoginInput()) {
                    activity.requestLogin();
                }
                break;
            case R.id.tv_protocol:
                // Opens the protocol page with type=1 appended as a query parameter.
                UrlRouter.route(activity.context, H5UrlConfig.Protocol.getUrl() + "?type=1");
                break;
            default:
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestIdentifyCode() {
        showProgress(R.string.string_data_loading);
        IdentifyCodeInput input = new IdentifyCodeInput();
        // Spaces are removed because the field may show the number in groups; for example, "123
        // 4567" is sent as "1234567".
        input.phoneNumber = phoneInput.getText().toString().replace(" ", "");
        input.type = "0";
        NetWorkUtils.startRequest(this, ApiConfig.IdentifyCode, input, new LoginIdentifyCodeCallback(this));
    }

    /**
     * start countdown
     */
    final void startCountDown() {
        // Disables the get-code button and greys it out until the timer ends.
        getCodeView.setEnabled(false);
        getCodeView.setTextColor(getResources().getColor(R.color.text_grey_hint));
        sendCodeBackground.setBackgroundResource(R.color.text_grey_hint);
        // Runs for 60 000 ms with a 1 000 ms interval, which gives about 60 one-second ticks.
        countDownTimer = new LoginCountDownTimer(this, 60 * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 请求登录
     */
    private void requestLogin() {
        showProgress(R.string.string_data_loading);
        LoginInput input = new LoginInput();
        input.phoneNumber = phoneInput.getText().toString().replace(" ", "");
        input.loginType = "0";
        input.identifyCode = identifyCode;
        input.shareCode = "";
        NetWorkUtils.startRequest(this, ApiConfig.Login, input, new LoginResultCallback(this));
    }

    void handleLoginResult(LoginOutput loginOutPut) {
        // A null response or an empty token counts as a failure: the session is marked logged out,
        // an error is logged, and the screen stays open.
        if (loginOutPut == null || TextUtils.isEmpty(loginOutPut.token)) {
            UserSession.setLoggedIn(false);
            LogUtils.e(tag, getString(R.string.login_failed));
            return;
        }
        UserSession.setLoggedIn(true);
        // The phone number with spaces removed serves as both the user id and the saved phone,
        // which initData prefills next time.
        UserSession.setUserId(phoneInput.getText().toString().replace(" ", ""));
        UserSession.saveUserPhone(phoneInput.getText().toString().replace(" ", ""));
        UserSession.setToken(loginOutPut.token);
        UserSession.setUserAlias(loginOutPut.aliasName);
        UserSession.setNewComer(loginOutPut.isNewComer);
        // Registers the returned alias with the application's push agent; the result goes to a
        // LoginUTrackCallback.
        TNApplication.getPushAgent().addAlias(loginOutPut.aliasName, GlobalConstant.UMENG_PUSH_ALIAS_TYPE, new LoginUTrackCallback(this));
        // Posts a LoginStatusEvent so screens subscribed on the default EventBus can react to the
        // login.
        EventBus.getDefault().post(new LoginStatusEvent(true, true));
        // If a caller class was passed in, it is started with the original extras before this
        // screen finishes.
        if (!TextUtils.isEmpty(callerActivity)) {
            Intent intent = new Intent();
            if (callerExtras != null) {
                intent.putExtras(callerExtras);
            }
            intent.setClassName(this, callerActivity);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A CountDownTimer keeps running after the activity is destroyed unless it is cancelled,
        // and its ticks would still reach this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onChanged(boolean isFull) {
        // Called with whether the code field is full; the button state is recomputed at once.
        codeFilled = isFull;
        updateLoginButton();
    }

    /**
     * bind checkbox listener
     */
    private void bindAgreementCheck() {
        agreeCheckBox.setOnCheckedChangeListener(new LoginCheckedListener(this));
    }

    /**
     * update login button
     */
    final void updateLoginButton() {
        // All three must hold; for example, a full code with agreementChecked false leaves the
        // button disabled.
        if (agreementChecked && codeFilled && codeNotEmpty) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * 检查手机号码是否有效
     */
    private boolean checkPhoneValid() {
        boolean isValid = false;
        // An empty field and a number rejected by CommonUtils.isPhoneNumber both show the same
        // toast and return false.
        if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
            //请输入正确的手机号
            if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString().replace(" ", ""))) {
                DialogUtilsLib.showLongToast(this, R.string.warn_tip_telphone);
            } else {
                isValid = true;
            }
        } else {
            DialogUtilsLib.showLongToast(this, R.string.warn_tip_telphone);
        }
        return isValid;

    }

    /**
     * 检查登录提交的数据
     */
    private boolean checkLoginInput() {
        if (checkPhoneValid()) {
            // Checks run in order: a valid phone, then a 6-character code, then the ticked
            // agreement box; the first failure shows its own toast and returns false.
            if (TextUtils.isEmpty(identifyCode) || identifyCode.length() != 6) {
                //验证码位数不对
                DialogUtilsLib.showLongToast(this, R.string.warn_tip_verification_code);
            } else {
                if (!agreeCheckBox.isChecked()) {
                    DialogUtilsLib.showLongToast(this, R.string.warn_tip_agreeproject);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCodeChanged(String content) {
        // Records the current code and whether it is non-empty, then recomputes the button state.
        identifyCode = content;
        if (!TextUtils.isEmpty(identifyCode)) {
            codeNotEmpty = true;
        } else {
            codeNotEmpty = false;
        }
        updateLoginButton();
    }

    /**
     * 通过 TraceAspect 织入点击事件
     */
    @Override
    public void onClick(View v) {
        // Builds a join point for this call and passes the activity, view and join point, packed
        // in the closure, to TraceAspect's around advice; onClickBody takes these same three
        // values.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] os = {this, v, point};
        aspect.aroundWeaverPoint(new LoginClickClosure(os).linkClosureAndJoinPoint(69648));
    }
}
