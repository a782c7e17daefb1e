/*
 * Debug screen for switching the backend environment and opening any URL. Setting the environment
 * maps the checked radio button to a head number from 1 to 4 and applies it to both ApiConfig and
 * H5UrlConfig. It then starts HomeActivity with the launching intent's data and finishes itself.
 * The URL button sets the SSO domain from the host field, then routes the typed URL through
 * UrlRouter.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.utils.SsoUtil;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.navigation.UrlRouter;

import org.aspectj.lang.JoinPoint;

/**
 * Description: 可输入地址的测试选择界面
 */
public class TestInputActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_input;
    }

    @Override
    protected void initViews() {
        hostInput = (TextView) findViewById(R.id.et_host_input);
        urlInput = (TextView) findViewById(R.id.et_url_input);
        backIcon = (ImageView) findViewById(R.id.img_scan);
        envGroup = (RadioGroup) findViewById(R.id.rg_env);

        setClickListeners(findViewById(R.id.btn_setEnv), backIcon, findViewById(R.id.btn_url));
    }

    static final void onClickAroundBody(TestInputActivity activity, View view, JoinPoint point) {
        activity.onClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setEnv:
                // With no radio button checked, the defaults stay in force: head 1 and an empty
                // name. For example, checking rb_sit gives head 3.
                int head = 1;
                String envName = "";
                switch (envGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_prod:
                        head = 1;
                        envName = "生产环境";
                        break;
                    case R.id.rb_pre:
                        head = 2;
                        envName = "预发布环境";
                        break;
                    case R.id.rb_sit:
                        head = 3;
                        envName = "sit环境";
                        break;
                    case R.id.rb_sst:
                        head = 4;
                        envName = "sst环境";
                        break;
                }
                // Both configs receive the same head value, so API calls and H5 pages switch
                // together.
                ApiConfig.setHead(head);
                H5UrlConfig.setHead(head);
                DialogUtilsLib.showLongToast(this, "已经切换至" + envName + "环境");

                Intent intent = new Intent();
                intent.setClass(TestInputActivity.this, HomeActivity.class);
                // The launching intent's data is passed on, so a link that opened this screen
                // still reaches HomeActivity.
                intent.setData(getIntent().getData());
                startActivity(intent);
                // Finishing keeps this screen out of the back stack once an environment is chosen.
                finish();
                break;
            case R.id.btn_url:
                String host = hostInput.getText().toString();
                String url = urlInput.getText().toString();

                // The domain is set before routing, so the routed page runs with the entered host
                // already in place.
                SsoUtil.setDomain(host);
                // The URL is routed as typed, with no check on either field; an empty host or URL
                // is passed through unchanged.
                UrlRouter.route(this, url);
                break;
            default:
                break;
        }
    }

    private TextView hostInput;
    private TextView urlInput;
    private RadioGroup envGroup;
    private ImageView backIcon;

}
