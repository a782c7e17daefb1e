/*
 * Shows the phone verification screen for the signed-in user, using the session user id as the
 * phone number. initViews binds the views and listeners. initData then reads two intent flags and
 * picks one of two layouts: a verified view that shows the verify section, or an entry view where
 * a code field controls the next button through CleanEditTextEnableButtonUtil calling onToggled.
 * Both paths end by requesting the carrier lookup, and onResult, which is registered as the error
 * page's refresh listener, repeats that lookup. Submitting sends the displayed number, the session
 * token and the entered code to the phone auth endpoint, and replies come back through callback
 * objects that hold this activity.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.CleanEditTextEnableButtonUtil;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.ToggleListener;
import com.veltezo.loan.library.view.CleanEditText;
import com.veltezo.loan.model.beans.AuthenticationInfo;
import com.veltezo.loan.model.request.AuthPhoneInput;
import com.veltezo.loan.model.request.PhoneNumInfo;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;

/**
 * 
 * 手机实名认证页面 <br>
 * 
 * 
 * 
 */
public class CertificationByPhoneActivity extends BaseActivity implements ToggleListener, BooleanCallback {

    private TextView              phoneNumberText;

    private CleanEditText         codeEdit;

    private CleanEditTextEnableButtonUtil enableButtonUtil;

    private Button nextButton;

    private LinearLayout          phoneLayout;

    private LinearLayout          verifyLayout;

    private LinearLayout          bottomLayout;

    /**
     * Read from the "is_phone_auth" extra. When true, the entry controls are hidden and back
     * finishes the screen directly instead of asking the user to confirm quitting.
     */
    private boolean isPhoneAuth;

    boolean isPhoneUnused; // 是否为未被使用过手机

    private TextView              tipText;

    TextView                      ispText;

    String ispName;

    private TextView              titleView;

    Context context;

    AlertMsgDialog                dialog;

    ErrorPageView                 errorPageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_by_phone;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        titleView = (TextView) findViewById(R.id.text_title);
        phoneNumberText = (TextView) findViewById(R.id.text_phone_number);
        ispText = (TextView) findViewById(R.id.text_isp);
        codeEdit = (CleanEditText) findViewById(R.id.edit_code);
        tipText = (TextView) findViewById(R.id.text_check_code_tip);
        nextButton = (Button) findViewById(R.id.btn_next);

        // The tip resource is parsed as HTML, so any markup in the string renders as styled text
        // rather than literal tags.
        tipText.setText(Html.fromHtml(getString(R.string.phone_check_code_tip)));


        phoneLayout = (LinearLayout) findViewById(R.id.layout_phone);
        verifyLayout = (LinearLayout) findViewById(R.id.layout_verify_phone);
        bottomLayout = (LinearLayout) findViewById(R.id.layout_bottom);

        setClickListeners(new View[] { findViewById(R.id.btn_back), nextButton });

        // The helper reports through onToggled on this activity. Only the entry path registers
        // codeEdit, so that is the only path where the next button is ever switched on.
        enableButtonUtil = new CleanEditTextEnableButtonUtil(this);

        // Looked up on contentView rather than through the activity. Passing this activity as the
        // refresh listener routes a refresh tap into onResult.
        errorPageView = (ErrorPageView) contentView.findViewById(R.id.error_page_view);

        errorPageView.setOnRefreshBtnClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();


        titleView.setText(getString(R.string.title_phone_certification));

        // This is set before the branch, and both branches overwrite it.
        phoneNumberText.setText(UserSession.getUserId());


        // Both extras default to false, so an intent without them lands on the entry path.
        isPhoneAuth = getIntent().getBooleanExtra("is_phone_auth", false);

        isPhoneUnused = getIntent().getBooleanExtra("is_phone_unused", false);

        if (isPhoneAuth) {
            phoneLayout.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            // Passes the range 0 to length minus four to addTextCode. For an 11-character id, that
            // range is 0 to 7.
            phoneNumberText.setText(CommonUtils.addTextCode(UserSession.getUserId(), 0, UserSession.getUserId().length() - 4));
        }


        else {
            verifyLayout.setVisibility(View.GONE);
            enableButtonUtil.registEdit(codeEdit);
            phoneNumberText.setText(UserSession.getUserId());
        }


        // Runs on both paths. A non-cancelable progress dialog is shown until
        // PhoneNumQueryCallback handles the reply.
        requestPhoneIsp();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_back:

                // A verified user simply leaves. An unverified user is asked whether to abandon
                // verification.
                if (isPhoneAuth) {
                    finish();
                }


                else {
                    showCancelDialog();
                }
                break;


            case R.id.btn_next:
                submitAuthentication();
                break;

            default:
                break;
        }
    }

    /**
     * Static entry point that takes the activity explicitly. It ignores the join point and
     * forwards the view to onClick.
     */
    static final void handleClick(CertificationByPhoneActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    private void requestPhoneIsp() {
        PhoneNumInfo phoneNumInfo = new PhoneNumInfo();
        phoneNumInfo.phoneNumber = UserSession.getUserId();

        showPayProgressDialog(R.string.phone_auth_loading, false, 90);
        NetWorkUtils.startRequest(CertificationByPhoneActivity.this, ApiConfig.GetPhoneISP, phoneNumInfo, new PhoneNumQueryCallback(this));
    }

    /**
     * 手机认证
     */
    private void submitAuthentication() {
        AuthPhoneInput authPhoneInput = new AuthPhoneInput();
        // The number is read back from the text view, so on the entry path it is the unmasked user
        // id set in initData.
        authPhoneInput.phoneNumber = phoneNumberText.getText().toString();
        authPhoneInput.token = UserSession.getToken();

        AuthenticationInfo authenticationInfo = new AuthenticationInfo();
        // This screen sends authentication type 0. The step screens send types 1 and 2 for the SMS
        // code and the captcha.
        authenticationInfo.authenticationType = 0;
        // Trimmed so that stray spaces around the typed code are not sent.
        authenticationInfo.serviceValue = codeEdit.getText().toString().trim();

        authPhoneInput.requiredAuthentication = new ArrayList<AuthenticationInfo>();
        authPhoneInput.requiredAuthentication.add(authenticationInfo);

        showPayProgressDialog(R.string.phone_auth_loading, false, 90);
        NetWorkUtils.startRequest(CertificationByPhoneActivity.this, ApiConfig.PhoneAuth, authPhoneInput, new CertificationByPhoneAuthCallback(this));
    }

    @Override
    public void onToggled(boolean isToggled) {

        // The button needs both the helper's toggle and at least four characters. For example, a
        // toggled state with "123" still disables it, while "1234" enables it.
        if (isToggled && codeEdit.getText().toString().length() >= 4) {
            nextButton.setEnabled(true);
        }


        else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onResult(boolean result) {

        // The boolean is ignored, so any refresh result retries the carrier lookup.
        requestPhoneIsp();
    }

    private void showCancelDialog() {

        // The dialog is kept in a field. PhoneDialogListener receives this activity so that it can
        // act on the user's choice.
        dialog = AlertMsgDialog.getInstance(this, false, getString(R.string.phone_auth_quit_content), getString(R.string.phone_auth_quit_ok),
                new PhoneDialogListener(this), true, getString(R.string.str_auth_continue), false);
        dialog.showDialog();
    }
}
