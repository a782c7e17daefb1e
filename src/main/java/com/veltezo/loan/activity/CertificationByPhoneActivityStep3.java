/*
 * Third phone verification screen, built and driven like the second. The "phone_auth_step_two"
 * extra supplies the requiredAuthentication list that selects an SMS code, an image captcha or
 * both, the matching fields control the next button, and a 90-second
 * CertificationByPhoneStep3CountDownTimer starts on entry. The task id instead comes from the
 * separate "taskid" extra, read once in initData and sent with both the auth submission and the
 * check-code request. authType starts at 6, so when no list arrives no layout is shown and no
 * authentication entry is sent. Replies arrive through Step3 callback and dialog listener classes,
 * and onDestroy cancels the timer and recycles the captcha bitmap.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.FileUtils;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.CleanEditTextEnableButtonUtil;
import com.veltezo.loan.library.common.utils.ToggleListener;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.model.beans.AuthenticationInfo;
import com.veltezo.loan.model.request.AuthPhoneInput;
import com.veltezo.loan.model.request.CheckCodeInput;
import com.veltezo.loan.model.response.AuthenticatePhoneOutput;
import com.veltezo.loan.view.AlertMsgDialog;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 手机实名认证页面（step 3）<br>
 * 
 * 
 * 
 */
public class CertificationByPhoneActivityStep3 extends BaseActivity implements ToggleListener{


    private TextView                  phoneText;

    private TextView                  ispText;

    private CleanEditText             smsCodeEdit;

    private CleanEditText             imageCodeEdit;

    private CleanEditTextEnableButtonUtil enableButtonUtil;

    private TextView                  tipText;

    TextView                          resendText;

    private LinearLayout              smsCodeLayout;

    private LinearLayout              imageCodeLayout;

    private LinearLayout              bottomLayout;

    private CountDownTimer            countDownTimer;

    private Button                    nextButton;

    /**
     * Used only to choose fields and the captcha image. Its taskId is not read on this screen.
     */
    private AuthenticatePhoneOutput   authOutput;

    /**
     * Holds the response's requiredAuthentication list itself; the views and the captcha image are
     * chosen from its entries.
     */
    private List<AuthenticationInfo>  authInfos;

    SimpleDraweeView                  captchaImage;

    AlertMsgDialog                  dialog;

    /**
     * Decoded from a serviceValue string in updateViewsByAuthType, and recycled and cleared in
     * onDestroy.
     */
    Bitmap                            captchaBitmap;

    private View                      divider;

    // 认证判断类型
    int authType;

    boolean isPhoneUnused; // 是否为未被使用过手机

    /**
     * Read from the "taskid" extra. It is sent as is, including null, with both the auth and the
     * check-code requests.
     */
    private String                    taskId;

    /**
     * Carrier name taken from the "ISP" extra. It is shown only when non-empty.
     */
    private String                    isp;

    private TextView                  titleView;

    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_by_phone_step3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        titleView = (TextView) findViewById(R.id.text_title);
        phoneText = (TextView) findViewById(R.id.text_phone);
        ispText = (TextView) findViewById(R.id.text_isp);
        resendText = (TextView) findViewById(R.id.text_resend);

        smsCodeLayout = (LinearLayout) findViewById(R.id.layout_code);
        imageCodeLayout = (LinearLayout) findViewById(R.id.layout_captcha);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);
        captchaImage = (SimpleDraweeView) findViewById(R.id.img_captcha);

        smsCodeEdit = (CleanEditText) findViewById(R.id.edit_sms_code);
        imageCodeEdit = (CleanEditText) findViewById(R.id.edit_captcha);

        nextButton = (Button) findViewById(R.id.btn_next);

        tipText = (TextView) findViewById(R.id.text_captcha_tip);

        divider = findViewById(R.id.divider);

        setClickListeners(findViewById(R.id.btn_back), findViewById(R.id.btn_next), resendText, tipText);

        enableButtonUtil = new CleanEditTextEnableButtonUtil(this);

    }

    @Override
    protected void initData() {
        super.initData();

        titleView.setText(getString(R.string.title_phone_certification));

        // The starting value 6 matches no case, so updateViewsByAuthType and fillAuthInfo do
        // nothing unless the list below changes it.
        authType = 6;

        phoneText.setText(UserSession.getUserId());

        // Uses the same extra key as the second screen for the previous response.
        authOutput = (AuthenticatePhoneOutput) getIntent().getSerializableExtra("phone_auth_step_two");

        isPhoneUnused = getIntent().getBooleanExtra("is_phone_unused", false);

        taskId = getIntent().getStringExtra("taskid");


        if (authOutput != null && authOutput.requiredAuthentication != null) {
            authInfos = authOutput.requiredAuthentication;

            // Two entries mean both inputs are needed, so authType becomes 3 regardless of the
            // order of the entries.
            if (authInfos.size() == 2) {
                authType = 3;
            }


            else if (authInfos.size() > 0 && authInfos.get(0).authenticationType != null) {
                if (authInfos.get(0).authenticationType == 1) {
                    authType = 1;
                }


                else if (authInfos.get(0).authenticationType == 2) {
                    authType = 2;
                    // The captcha tip is only made visible in the single-captcha case; tapping it
                    // requests a new check code.
                    tipText.setVisibility(View.VISIBLE);
                }
            }


            // Runs only when a list arrived. Without one, both code layouts keep whatever
            // visibility the layout file gives them.
            updateViewsByAuthType();
        }

        isp = getIntent().getStringExtra("ISP");

        if (!TextUtils.isEmpty(isp)) {
            ispText.setText(isp);
            phoneText.setText(UserSession.getUserId());
        }

        // Always runs, so resend is disabled on entry until the countdown timer releases it.
        startCountDown();
    }

    /**
     * 按验证类型更新界面
     */
    private void updateViewsByAuthType() {
        switch (authType) {
            case 1:
                smsCodeLayout.setVisibility(View.VISIBLE);
                imageCodeLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                // Only the visible SMS field is registered, so onToggled follows that field alone.
                enableButtonUtil.registEdit(smsCodeEdit);

                break;

            case 2:
                smsCodeLayout.setVisibility(View.GONE);
                imageCodeLayout.setVisibility(View.VISIBLE);

                bottomLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);

                enableButtonUtil.registEdit(imageCodeEdit);

                // serviceValue carries the captcha image as a string that FileUtils converts to a
                // Bitmap. It is skipped when absent.
                if (authInfos != null && authInfos.get(0) != null && authInfos.get(0).serviceValue != null) {
                    captchaBitmap = FileUtils.stringToBitmap(authInfos.get(0).serviceValue);
                    captchaImage.setImageBitmap(captchaBitmap);
                }

                break;

            case 3:
                smsCodeLayout.setVisibility(View.VISIBLE);

                imageCodeLayout.setVisibility(View.VISIBLE);

                bottomLayout.setVisibility(View.VISIBLE);

                divider.setVisibility(View.VISIBLE);

                // The captcha entry may be first or second. The first entry with type 2 and a
                // value supplies the image, and if neither qualifies the image stays empty.
                if (authInfos != null && authInfos.size() == 2) {
                    if (authInfos.get(0).authenticationType != null && authInfos.get(0).authenticationType == 2 && authInfos.get(0).serviceValue != null) {
                        captchaBitmap = FileUtils.stringToBitmap(authInfos.get(0).serviceValue);
                        captchaImage.setImageBitmap(captchaBitmap);
                    }


                    else if (authInfos.get(1).authenticationType != null && authInfos.get(1).authenticationType == 2 && authInfos.get(1).serviceValue != null) {
                        captchaBitmap = FileUtils.stringToBitmap(authInfos.get(1).serviceValue);
                        captchaImage.setImageBitmap(captchaBitmap);
                    }
                }

                // Both fields are registered, so the next button depends on both together.
                enableButtonUtil.registEdit(smsCodeEdit, imageCodeEdit);

                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_back:
                showCancelDialog();
                break;

            case R.id.btn_next:
                submitPhoneAuth();
                break;
            // Resend and the captcha tip issue the same check-code request.
            case R.id.text_resend:
                submitCheckCode();
                break;

            case R.id.text_captcha_tip:
                submitCheckCode();
                break;

            default:
                break;
        }
    }

    /**
     * Static entry point that takes the activity explicitly. It ignores the join point and
     * forwards the view to onClick.
     */
    static final void handleClick(CertificationByPhoneActivityStep3 activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    /**
     * 开始计时
     */
    final void startCountDown() {
        // Disables resend and, below, grays it out and clears both fields, so every countdown
        // starts with blank inputs.
        resendText.setEnabled(false);

        smsCodeEdit.setText("");
        imageCodeEdit.setText("");

        resendText.setTextColor(context.getResources().getColor(R.color.gray));


        // CountDownTimer runs for 90 000 ms with a tick every 1 000 ms, which is 90 one-second
        // ticks. The timer class receives this activity.
        countDownTimer = new CertificationByPhoneStep3CountDownTimer(this, 90 * 1000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onToggled(boolean isToggled) {
        // No length check here; the helper's toggle alone enables or disables next.
        nextButton.setEnabled(isToggled);
    }

    /**
     * 验证码检查
     */
    private void submitCheckCode() {
        CheckCodeInput checkCodeInput = new CheckCodeInput();

        // Takes the task id from the "taskid" extra, not from the response object. A missing extra
        // sends null.
        checkCodeInput.taskId = taskId;

        showPayProgressDialog(R.string.phone_auth_loading, false, 90);
        NetWorkUtils.startRequest(CertificationByPhoneActivityStep3.this, ApiConfig.CheckCode, checkCodeInput, new CertificationByPhoneStep3CheckCodeCallback(this));
    }

    /**
     * 提交手机认证
     */
    private void submitPhoneAuth() {
        AuthPhoneInput authPhoneInput = new AuthPhoneInput();
        // The number is read from phoneText, which initData filled with the session user id.
        authPhoneInput.phoneNumber = phoneText.getText().toString();
        authPhoneInput.taskId = taskId;
        // Called after taskId is set. The request carries the typed codes only once fillAuthInfo
        // has run.
        fillAuthInfo(authPhoneInput);
        showPayProgressDialog(R.string.phone_auth_loading, false, 90);
        NetWorkUtils.startRequest(CertificationByPhoneActivityStep3.this, ApiConfig.PhoneAuth, authPhoneInput, new CertificationByPhoneStep3AuthCallback(this));
    }

    /**
     * 填充认证信息
     *
     * @param authPhoneInput
     */
    private void fillAuthInfo(AuthPhoneInput authPhoneInput) {
        // A fresh list is built on each call. With authType still at 6, it stays empty.
        authPhoneInput.requiredAuthentication = new ArrayList<AuthenticationInfo>();

        switch (authType) {
            case 1:

                AuthenticationInfo smsAuth = new AuthenticationInfo();
                smsAuth.authenticationType = 1;
                smsAuth.serviceValue = smsCodeEdit.getText().toString().trim();

                authPhoneInput.requiredAuthentication.add(smsAuth);

                break;
            case 2:
                AuthenticationInfo captchaAuth = new AuthenticationInfo();
                captchaAuth.authenticationType = 2;
                captchaAuth.serviceValue = imageCodeEdit.getText().toString().trim();

                authPhoneInput.requiredAuthentication.add(captchaAuth);

                break;
            case 3:

                // The SMS entry goes first and the captcha entry second, each tagged with the same
                // type number that selected its field in initData.
                AuthenticationInfo smsAuth2 = new AuthenticationInfo();
                smsAuth2.authenticationType = 1;
                smsAuth2.serviceValue = smsCodeEdit.getText().toString().trim();
                authPhoneInput.requiredAuthentication.add(smsAuth2);

                AuthenticationInfo captchaAuth2 = new AuthenticationInfo();
                captchaAuth2.authenticationType = 2;
                captchaAuth2.serviceValue = imageCodeEdit.getText().toString().trim();
                authPhoneInput.requiredAuthentication.add(captchaAuth2);

                break;

            default:
                break;
        }
    }

    /**
     * 退出,取消认证界面
     */
    private void showCancelDialog() {

        // The dialog is kept in a field, and the Step3 dialog listener receives this activity to
        // act on the choice.
        dialog = AlertMsgDialog.getInstance(this, false, getString(R.string.phone_auth_quit_content), getString(R.string.phone_auth_quit_ok),
                new CertificationByPhoneStep3DialogListener(this), true, getString(R.string.str_auth_continue), false);
        dialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking into this activity after it has been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Recycling frees the decoded captcha pixels right away, and nulling the field stops the
        // recycled bitmap from being reused.
        if (captchaBitmap != null) {
            captchaBitmap.recycle();
            captchaBitmap = null;
        }
    }
}
