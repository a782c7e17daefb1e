package com.veltezo.loan.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.CertificationByFaceIDActivity;
import com.veltezo.loan.activity.CertificationByPhoneActivity;
import com.veltezo.loan.activity.CertificationByUserInfoActivity;
import com.veltezo.loan.activity.CertificationOrUpdateBankActivity;
import com.veltezo.loan.common.constant.ApiConfig;
import com.veltezo.loan.common.event.AuthStatusEvent;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.NetWorkUtils;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.view.BooleanCallback;
import com.veltezo.loan.view.ErrorPageView;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the four auth steps. Each step opens only when logged in and the earlier steps are done.
 */
public class CertificationFragment extends BaseFragment implements BooleanCallback {

    private static final String TAG = CertificationFragment.class.getSimpleName();

    // title
    private TextView titleView;

    // top status icon
    ImageView topIcon;
    // status text
    TextView statusText;
    // hint text
    TextView hintText;
    // phone auth icon
    ImageView phoneIcon;
    // personal info auth icon
    ImageView userInfoIcon;
    // bank card auth icon
    ImageView bankIcon;
    // face auth icon
    ImageView faceIcon;

    // boolean value for phone auth status
    boolean isPhoneAuth;
    // boolean value for phone unused status
    boolean isPhoneUnused;
    // boolean value for personal info auth status
    boolean isUserInfoAuth;
    // boolean value for bank card auth satus
    boolean isBankCardAuth;
    // boolean value for identity card auth status
    boolean isIdCardAuth;
    // boolean value for face auth status
    boolean isFaceAuth;
    // boolean value for identity auth status
    boolean isIdentityAuth;
    // boolean value for grey status
    boolean isGrey;

    // error page view
    private ErrorPageView errorPage;

    // boolean value for data load status
    boolean dataLoaded;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_certification;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // hide message icon
        mContentView.findViewById(R.id.iv_message).setVisibility(View.INVISIBLE);
        // show title
        titleView = (TextView) mContentView.findViewById(R.id.title_text);
        titleView.setText(R.string.certification);

        // init ui content view
        statusText = (TextView) mContentView.findViewById(R.id.tv_result);
        hintText = (TextView) mContentView.findViewById(R.id.tv_hint);
        topIcon = (ImageView) mContentView.findViewById(R.id.iv_top_icon);
        topIcon.setImageResource(R.drawable.icon_auth_default);
        phoneIcon = (ImageView) mContentView.findViewById(R.id.iv_phone_icon);
        userInfoIcon = (ImageView) mContentView.findViewById(R.id.iv_user_icon);
        bankIcon = (ImageView) mContentView.findViewById(R.id.iv_bank_icon);
        faceIcon = (ImageView) mContentView.findViewById(R.id.iv_face_icon);

        // init error page
        errorPage = (ErrorPageView) mContentView.findViewById(R.id.error_page);
        // The retry button calls onResult, which re-runs the login check and both queries.
        errorPage.setOnRefreshBtnClickListener(this);

        // set listener for phone,userinfo,bankcard,faceid
        setOnClickListener(mContentView.findViewById(R.id.layout_phone), mContentView
                .findViewById(R.id.layout_user), mContentView.findViewById(R.id.layout_bank), mContentView
                .findViewById(R.id.layout_face));

        // register eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // if user is logged in, query blacklist and auth status
        if (UserSession.isLoggedIn()) {
            // Each query calls showLoadingDialog, so two loading requests are made per refresh.
            queryBlackList();
            queryAuthStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload data if it is not loaded
        if (!dataLoaded) {
            // Repeats the login check and queries on every resume while dataLoaded is false.
            afterViewCreated();
        }
    }

    /**
     * event handler for user login status change
     * 
     * @param event LoginstatusEvent
     */
    @Subscribe
    public void onLoginEvent(LoginStatusEvent event) {
        // On logout, flags and icons are reset so the next user does not see the previous state or
        // pass checkAuthStep with it.
        if (event.isLogin) {
            afterViewCreated();
        } else {
            resetAuthState();
        }
    }

    /**
     * onclick event handler
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
        // start phone auth page
            case R.id.layout_phone:
                if (UserSession.isLoggedIn()) {
                    intent = new Intent(getActivity(), CertificationByPhoneActivity.class);
                    // These extras carry the flags from the last status response, or false after a
                    // reset.
                    intent.putExtra("is_phone_auth", isPhoneAuth);
                    intent.putExtra("is_phone_unused", isPhoneUnused);
                    startActivity(intent);
                }
                break;
            // start user info auth page
            case R.id.layout_user:
                // The login test comes first, so a logged-out tap shows no step toast and goes to
                // login below.
                if (UserSession.isLoggedIn() && checkAuthStep(2)) {
                    intent = new Intent(getActivity(), CertificationByUserInfoActivity.class);
                    intent.putExtra("is_user_info_auth", isUserInfoAuth);
                    startActivity(intent);
                }
                break;
            // start bank card auth page
            case R.id.layout_bank:
                if (UserSession.isLoggedIn() && checkAuthStep(3)) {
                    intent = new Intent(getActivity(), CertificationOrUpdateBankActivity.class);
                    intent.putExtra("is_from_auth", true);
                    intent.putExtra("is_bank_card_auth", isBankCardAuth);
                    startActivity(intent);
                }
                break;
            // start face auth page
            case R.id.layout_face:
                if (UserSession.isLoggedIn() && checkAuthStep(4)) {
                    intent = new Intent(getActivity(), CertificationByFaceIDActivity.class);
                    intent.putExtra("is_id_card_auth", isIdCardAuth);
                    intent.putExtra("is_face_auth", isFaceAuth);
                    intent.putExtra("is_identity_auth", isIdentityAuth);
                    intent.putExtra("is_grey", isGrey);
                    startActivity(intent);
                }
                break;
        }
        // if current logged statu is not login, start login activity
        if (!UserSession.isLoggedIn()) {
            // Any tap while logged out, on any row, ends here.
            Utils.backToLogin(getActivity());
        }
    }

    /**
     * Static entry that forwards the view to the given fragment's onClick.
     */
    static final void handleClick(CertificationFragment fragment, View view, JoinPoint point) {
        fragment.onClick(view);
    }

    /**
     * callback of error page
     */
    @Override
    public void onResult(boolean isTrue) {
        // isTrue is not read; any retry reloads.
        afterViewCreated();
    }

    /**
     * validate whether the previous steps are completed
     */
    private boolean checkAuthStep(int step) {
        // Step 2 needs phone; 3 needs phone and user info; 4 needs those plus bank card. Other
        // steps pass with no toast.
        boolean passed = true;
        String warrning = "";
        // cases fall through, so the earliest unfinished step sets the message
        switch (step) {
            // Example: step 4 with bank card and phone missing sets the bank message, then case 2
            // overwrites it, so the toast names the phone step.
            case 4:
                if (!isBankCardAuth) {
                    warrning = getString(R.string.warrning_complete_certification_by_bank_card);
                    passed = false;
                }
            case 3:
                if (!isUserInfoAuth) {
                    warrning = getString(R.string.warrning_complete_certification_by_user_info);
                    passed = false;
                }
            case 2:
                if (!isPhoneAuth) {
                    warrning = getString(R.string.warrning_complete_certification_by_phone);
                    passed = false;
                }
                break;
            default:
                break;
        }
        // At most one toast, naming the earliest unfinished step.
        if (!passed) {
            DialogUtilsLib.showShortToast(getActivity(), warrning);
        }
        return passed;
    }

    /**
     * query blacklist from server
     */
    private void queryBlackList() {
        showLoadingDialog(R.string.loading);
        NetWorkUtils.startRequest(getActivity(), ApiConfig.QueryBlackList, new Object(),
                new CertificationBlackListCallback(this));
    }

    /**
     * query auth status from server
     */
    private void queryAuthStatus() {
        showLoadingDialog(R.string.loading);
        NetWorkUtils.startRequest(getActivity(), ApiConfig.AuthStatusQuery, new Object(),
                new CertificationAuthStatusCallback(this));
    }

    /**
     * set auth status icon
     */
    void setStatusIcon(int flag, ImageView iv) {
        // 1 check, 2 pending, 3 failed, 4 in progress. Any other flag leaves the icon unchanged.
        switch (flag) {
            case 1:
                iv.setImageResource(R.drawable.icon_check);
                break;
            case 2:
                iv.setImageResource(R.drawable.icon_pend);
                break;
            case 3:
                iv.setImageResource(R.drawable.icon_fail);
                break;
            case 4:
                iv.setImageResource(R.drawable.icon_inprogress);
                break;
            default:
                break;
        }
    }

    /**
     * reset auth status when user logout
     */
    private void resetAuthState() {
        // Same drawable as setStatusIcon flag 2.
        phoneIcon.setImageResource(R.drawable.icon_pend);
        userInfoIcon.setImageResource(R.drawable.icon_pend);
        bankIcon.setImageResource(R.drawable.icon_pend);
        faceIcon.setImageResource(R.drawable.icon_pend);

        statusText.setText(R.string.hint_auth_not_completed);
        hintText.setText(R.string.hint_auth_in_progress);
        topIcon.setImageResource(R.drawable.icon_auth_default);

        isPhoneAuth = false;
        isPhoneUnused = false;
        isUserInfoAuth = false;
        isBankCardAuth = false;
        isIdCardAuth = false;
        isFaceAuth = false;
        isIdentityAuth = false;
        isGrey = false;
    }

    /**
     * refresh when auth status changes
     */
    @Subscribe
    public void onAuthEvent(AuthStatusEvent event) {
        // Only positive auth events refresh; a false event leaves the screen as is.
        if (event.isAuth) {
            queryBlackList();
            queryAuthStatus();
        }
    }

    @Override
    public void onDestroyView() {
        // unregister eventbus registered in initUI
        EventBus.getDefault().unregister(this);
        // Unregister before super. initUI registers again on every view creation, and EventBus
        // throws if the subscriber is already registered.
        super.onDestroyView();
    }

}
