/*
 * Settings page with a back button and a logout entry. Tapping logout shows a confirmation dialog
 * from getLogoutDialog, whose button events go to SettingDialogListener. requestLoginOut posts an
 * empty body to the logout endpoint and hands the reply to LogoutCallback.
 */
package com.veltezo.loan.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.view.AlertMsgDialog;

import org.aspectj.lang.JoinPoint;

public class SettingActivity extends BaseActivity {

    private TextView titleText;

    AlertMsgDialog logoutDialog;

    Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(R.string.setting);
        setClickListeners(findViewById(R.id.img_btn_left), findViewById(R.id.tv_logout));
    }

    /**
     * Forwards to onClick; the JoinPoint argument is not used.
     */
    static final void onClickAroundBody(SettingActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_btn_left:
                finish();
                break;
            case R.id.tv_logout:
                // The result is stored back in logoutDialog, the same field getLogoutDialog caches
                // in.
                logoutDialog = getLogoutDialog(getString(R.string.lbl_logout_confirmation));
                if (logoutDialog != null) {
                    logoutDialog.showDialog();
                }
                break;
        }
    }

    /**
     * 获取询问用户登出的Dialog
     *
     * @param title 提示内容
     * @return 询问用户登出的Dialog
     */
    public AlertMsgDialog getLogoutDialog(String title) {
        // Created once and then reused, so the title from the first call sticks and later titles
        // are ignored.
        if (logoutDialog == null) {
            logoutDialog = new AlertMsgDialog(this, title, getString(R.string.lbl_ok), new SettingDialogListener(this), true);
        }

        return logoutDialog;
    }

    /**
     * 向服务端请求登出
     */
    final void requestLoginOut() {
        showProgress(R.string.loading);
        // No request fields are needed, so a bare Object is sent as the input.
        NetWorkUtils.startRequest(this, ApiConfig.loginOut, new Object(), new LogoutCallback(this));
    }

}
