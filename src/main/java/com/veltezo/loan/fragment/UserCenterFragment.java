/*
 * Drives the user-center tab: the header switches between a login prompt and the user's masked
 * name or formatted id with an auth badge, and each menu entry opens a screen, an H5 page or a
 * dialog. Reloads happen on resume while isLoaded is false and on auth or login events, and for a
 * logged-in user send an id-card query and an auth-status query whose callbacks receive this
 * fragment. Entries that need login send a logged-out user to LoginActivity, passing the target
 * class name as an extra.
 */
package com.veltezo.loan.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.CertificationOrUpdateBankActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.MyCouponActivity;
import com.veltezo.loan.activity.MyLoanActivity;
import com.veltezo.loan.activity.SettingActivity;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.constant.H5UrlConfig;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.model.request.VerificationQueryInput;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.view.AlertMsgDialog;
import com.veltezo.loan.view.AlertPhoneDialog;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserCenterFragment extends BaseFragment {
    private Context context;

    // user avatar
    private SimpleDraweeView avatarView;

    // login text
    private TextView loginText;

    // user logged in content view
    private LinearLayout loggedInLayout;

    // back ground image
    private ImageView bgImage;

    // auth status
    private TextView authText;

    // phone number
    private TextView phoneText;

    // phone dialog shown when dial service
    AlertPhoneDialog phoneDialog;

    // bank card dialog shown when no bank card is added
    AlertMsgDialog bankDialog;

    // hint icon shown when user is not logged in
    private ImageView hintIcon;

    // boolean for data load sdtatus
    boolean isLoaded;

    // whether user add bank card
    boolean hasBankCard;

    // activity to open after login
    private String pendingActivity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initUI() {
        // Cached activity used as the Intent context in onClick.
        context = getActivity();

        // register eventbus
        EventBus.getDefault().register(this);

        // init user logged in content view
        avatarView = (SimpleDraweeView) mContentView.findViewById(R.id.sd_head);
        // rounded user avatar
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
        // Rounding is applied to the drawee hierarchy, so it affects every image later loaded into
        // avatarView.
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderWidth(3.0f);
        roundingParams.setBorderColor(getResources().getColor(R.color.color_white));
        avatarView.getHierarchy().setRoundingParams(roundingParams);
        phoneText = (TextView) mContentView.findViewById(R.id.tv_phone_num);
        loginText = (TextView) mContentView.findViewById(R.id.user_login);
        loggedInLayout = (LinearLayout) mContentView.findViewById(R.id.layout_logged_in);
        authText = (TextView) mContentView.findViewById(R.id.user_auth);
        bgImage = (ImageView) mContentView.findViewById(R.id.iv_big_head);
        hintIcon = (ImageView) mContentView.findViewById(R.id.iv_hint_refresh);

        // set click listeners
        setOnClickListener(mContentView.findViewById(R.id.layout_my_loan),
                mContentView.findViewById(R.id.layout_bank_card), mContentView.findViewById(R.id.layout_help),
                mContentView.findViewById(R.id.layout_setting), mContentView.findViewById(R.id.user_login),
                mContentView.findViewById(R.id.layout_call), mContentView.findViewById(R.id.layout_my_loan),
                mContentView.findViewById(R.id.layout_my_coupon), mContentView.findViewById(R.id.layout_share));
    }

    /**
     * Always resets the header to the logged-out look first; the logged-in layout only shows once
     * updateUserInfo(true) is called.
     */
    @Override
    protected void afterViewCreated() {
        // just show login status if there is no user data
        updateUserInfo(false);
        // if user is not logged in, show hint icon
        if (UserSession.isLoggedIn()) {
            hintIcon.setVisibility(View.GONE);
            // Logged in: hide the refresh hint and start both queries; queryAuthStatus also raises
            // the loading box.
            queryIdCard();
            queryAuthStatus();
        } else {
            // Logged out keeps the default header background and shows the hint icon.
            bgImage.setBackgroundResource(R.drawable.img_head_bg);
            hintIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * refresh userinfo when auth status changes
     */
    @Subscribe
    public void onAuthEvent(AuthStatusEvent event) {
        // Only a positive auth event reloads; a false one leaves the current header as is.
        if (event.isAuth) {
            afterViewCreated();
        }
    }

    /**
     * refresh data when user login status change
     */
    @Subscribe
    public void onLoginEvent(LoginStatusEvent event) {
        // Reloads on both login and logout, since afterViewCreated checks the session itself.
        afterViewCreated();
    }

    @Override
    public void onClick(View view) {
        // pendingActivity records the screen a logged-out user wanted; it is passed to
        // LoginActivity as the context_call_activity extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_my_loan:
                intent.setClass(context, MyLoanActivity.class);
                pendingActivity = MyLoanActivity.class.getName();
                break;
            // Bank card trace: with hasBankCard the update screen opens (or login if logged out);
            // logged in without a card shows the certify dialog and returns; logged out without a
            // card reaches login with no pending target, because pendingActivity was cleared.
            case R.id.layout_bank_card:
            // update bank card if added, otherwise ask to certify first
                pendingActivity = null;
                if (hasBankCard) {
                    intent.setClass(context, CertificationOrUpdateBankActivity.class);
                } else if (UserSession.isLoggedIn()) {
                    showBankCardDialog();
                    return;
                }
                break;
            case R.id.layout_my_coupon:
                intent.setClass(context, MyCouponActivity.class);
                pendingActivity = MyCouponActivity.class.getName();
                break;
            case R.id.layout_share:
                // H5 pages are routed directly and do not require login.
                UrlRouter.route(getActivity(), H5UrlConfig.Share.getUrl());
                return;
            case R.id.layout_help:
                UrlRouter.route(getActivity(), H5UrlConfig.HelpCenter.getUrl());
                return;
            case R.id.layout_call:
                // The call dialog is created once and reused by getPhoneDialog.
                phoneDialog = getPhoneDialog();
                if (phoneDialog != null) {
                    phoneDialog.showDialog();
                }
                return;
            case R.id.layout_setting:
                intent.setClass(context, SettingActivity.class);
                pendingActivity = SettingActivity.class.getName();
                break;
            case R.id.user_login:
                // The login entry opens LoginActivity directly with no pending target.
                intent.setClass(context, LoginActivity.class);
                startActivity(intent);
                return;
            default:
                break;
        }
        // Entries that reach here need login: a logged-in user gets the built intent, otherwise
        // the same intent is retargeted to LoginActivity.
        if (UserSession.isLoggedIn()) {
            startActivity(intent);
        } else {
            intent.setClass(context, LoginActivity.class);
            intent.putExtra("context_call_activity", pendingActivity);
            startActivity(intent);
        }
    }

    /**
     * Static entry point that forwards a click to the given fragment's onClick.
     */
    static final void handleClick(UserCenterFragment fragment, View view, JoinPoint point) {
        fragment.onClick(view);
    }

    /**
     * init phone call dialog
     * 
     * @return the phone call dialog
     */
    public AlertPhoneDialog getPhoneDialog() {
        // Lazily builds the dialog with a listener bound to this fragment; later calls return the
        // same instance.
        if (phoneDialog == null) {
            phoneDialog = new AlertPhoneDialog(getActivity(), new UserCenterCallDialogListener(this));
        }
        return phoneDialog;
    }

    /**
     * update user information
     */
    void updateUserInfo(boolean isLoggedIn) {
        // Logged-in header: shows the logged-in layout and complete background, then picks text
        // and badge by UserSession.isAuthAllOk.
        if (isLoggedIn) {
            loginText.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            bgImage.setBackgroundResource(R.drawable.img_head_bg_complete);
            if (UserSession.isAuthAllOk()) {
                // Fully authenticated: a non-empty username is passed through addTextCode over
                // range 0 to length-1, otherwise the user id is formatted as a phone number.
                if (!TextUtils.isEmpty(UserSession.getUsername())) {
                    if (!TextUtils.isEmpty(UserSession.getUsername())) {
                        phoneText.setText(CommonUtils.addTextCode(UserSession.getUsername(), 0,
                                UserSession.getUsername().length() - 1));
                    }
                } else {
                    phoneText.setText(CommonUtils.formatPhone(UserSession.getUserId()));
                }
                authText.setBackgroundResource(R.drawable.bg_has_auth);
                authText.setText(getString(R.string.certifitoed));
                authText.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                // Not fully authenticated: always shows the formatted user id with the red
                // not-completed badge.
                phoneText.setText(CommonUtils.formatPhone(UserSession.getUserId()));
                // launch auth hint if user info is not complete
                authText.setBackgroundResource(R.drawable.bg_not_auth);
                authText.setText(getString(R.string.hint_auth_not_completed));
                authText.setTextColor(getResources().getColor(R.color.color_red));
            }
        } else {
            // Logged out only swaps visibility; the texts set earlier stay in the hidden layout.
            loginText.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
    }

    private void queryAuthStatus() {
        // Raises the loading box before the request; the auth-status callback receives this
        // fragment.
        showLoadingDialog(R.string.loading);
        NetWorkUtils.startRequest(getActivity(), ApiConfig.AuthStatusQuery, new Object(),
                new UserCenterAuthStatusCallback(this));
    }

    private void queryIdCard() {
        VerificationQueryInput input = new VerificationQueryInput();
        // Uses the startRequest overload without an activity and shows no loading box.
        NetWorkUtils.startRequest(ApiConfig.QueryIdCard, input, new UserCenterIdentityCallback(this));
    }

    private void showBankCardDialog() {
        // Prompts the user to finish bank card certification first; replies go to a listener bound
        // to this fragment.
        bankDialog = AlertMsgDialog.getInstance(getActivity(), false,
                "请先完成您的银行卡认证", "去认证",
                new UserCenterDialogListener(this), true, getString(R.string.txt_bankcard_dialog_text_cancel), false);
        bankDialog.showDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while isLoaded is false; auth and login events trigger reloads regardless.
        if (!isLoaded) {
            afterViewCreated();
        }
    }

    /**
     * Unregisters in onDestroyView because initUI registers on every view creation; EventBus
     * rejects registering a subscriber twice, so skipping this would throw when the view is
     * rebuilt.
     */
    @Override
    public void onDestroyView() {
        // unregister eventbus registered in initUI
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
