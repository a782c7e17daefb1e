/*
 * Screen that asks the user to redraw their gesture before going on to HomeActivity.
 * initSavedState finds the views, installs UnlockPatternListener and restores wrongCount from
 * preferences keyed by the user ID. The listener compares drawings and updates wrongCount,
 * messageText and the relogin dialog. One link leads to login; another leads to identity
 * confirmation, whose successful result replaces the stored gesture through
 * CreateGesturePwdActivity. Back must be pressed twice within two seconds to exit, and clicks pass
 * through TraceAspect's around advice.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.BaseActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;
import com.veltezo.loan.library.net.pattern.LockPatternView;
import com.veltezo.loan.library.net.pattern.OnPatternListener;
import com.veltezo.loan.view.AlertMsgDialogWithTitle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Unlock gesture pwd activity.
 */
public class UnlockGesturePwdActivity extends BaseActivity {

    /**
     * Static description of the onClick execution join point, built once by the static initializer
     * and reused for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Shared with the listener, runnables and timer, which clear it, disable it and set its
     * display mode.
     */
    LockPatternView patternView;

    /**
     * Shows the tries left and the lockout countdown; it is written by UnlockPatternListener and
     * UnlockLockoutTimer.
     */
    TextView messageText;

    private ImageView backgroundImage;

    private TextView subtitleText;

    /**
     * Holds the current relogin dialog so UnlockAlertCallback can dismiss it.
     */
    AlertMsgDialogWithTitle alertDialog;

    Animation shakeAnimation;

    /**
     * wrong action count.
     */
    int wrongCount = 0;

    /**
     * count down timer.
     */
    CountDownTimer lockoutTimer = null;

    /**
     * last back pressed time.
     */
    private long lastBackPressTime;

    /**
     * When run, it disables the pattern view and stores a 30-second timer in lockoutTimer, which
     * onDestroy cancels.
     */
    Runnable lockoutRunnable = new UnlockLockoutRunnable(this);

    /**
     * Posted 2000 ms after a wrong drawing to clear it; starting or clearing a drawing cancels it.
     */
    Runnable clearPatternRunnable = new UnlockClearRunnable(this);

    private TextView confirmInfoView, loginView;

    /**
     * User ID captured in initSavedState. It is the suffix of the wrong-count preference key and
     * the UserSession key emptied on relogin.
     */
    String gestureKey;

    private SimpleDraweeView avatarImage;

    /**
     * Builds the method-execution signature for public void onClick(View v) in this class; the
     * remaining arguments are passed through as given.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("UnlockGesturePwdActivity.java", UnlockGesturePwdActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.pattern.UnlockGesturePwdActivity",
                "android.view.View", "v", "", "void"), 305);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlock_gesture_pwd;
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        patternView = (LockPatternView) findViewById(R.id.locusPwd);
        backgroundImage = (ImageView) findViewById(R.id.iv_user_bg_pics);
        // Stays hidden until onResume finds a bitmap from the pattern view to show.
        backgroundImage.setVisibility(View.GONE);
        // patternListener is set by a field initializer, so it is already non-null here even
        // though it is declared further down.
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(false);
        messageText = (TextView) findViewById(R.id.tv_message);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        confirmInfoView = (TextView) findViewById(R.id.tv_confirm_info);
        loginView = (TextView) findViewById(R.id.tv_login);
        avatarImage = (SimpleDraweeView) findViewById(R.id.iv_user_img);
        if (!TextUtils.isEmpty(UserSession.getHeadIconUrl())) {
            avatarImage.setImageURI(UserSession.getHeadIconUrl());
        }
        // Without a user ID the count stays 0 and is never saved, because every preference key
        // needs it.
        gestureKey = UserSession.getUserId();
        if (!TextUtils.isEmpty(gestureKey)) {
            // The saved count carries the five-attempt limit across a fresh start of this screen.
            wrongCount = SharedPrefUtils.getInt(
                    "unlock_wrong_key_" + gestureKey, 0,
                    TNApplication.getInstance());
        }
        loginView.setOnClickListener(new UnlockLoginClickListener(this));
        confirmInfoView.setOnClickListener(new UnlockConfirmInfoClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 90 from the confirm-info link with RESULT_OK acts; a cancelled confirmation
        // leaves this screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 90) {
            // The old gesture is emptied before creation starts, so it can no longer unlock.
            UserSession.putString(UserSession.getUserId(), "");
            Intent intent = new Intent();
            // Flag "2" makes creation start from IntroductionNew.
            intent.putExtra("flag", "2");
            intent.putExtra("back_key_usable", true);
            intent.setClass(UnlockGesturePwdActivity.this, CreateGesturePwdActivity.class);
            startActivity(intent);
            finish();
        }
    }

    protected OnPatternListener patternListener = new UnlockPatternListener(this);

    /**
     * Each call builds a new dialog and replaces alertDialog, so the callback dismisses the latest
     * one.
     */
    void showAlertDialog(final String title, final String msg, final String buttonText) {
        alertDialog = AlertMsgDialogWithTitle.getInstance(this, title, msg,
                buttonText, new UnlockAlertCallback(this), false);
        alertDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lockout timer may still be running; cancelling it stops ticks from writing to views
        // of a destroyed screen.
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the key-repeat events sent while the button is held down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // A first press, or a press more than 2000 ms after the last, only shows a toast. For
            // example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the
            // toast twice.
            if (currentTime - lastBackPressTime > 2 * 1000) {
                lastBackPressTime = currentTime;
                DialogUtilsLib.showLongToast(this, R.string.again_exit_app);
            } else {
                // Exit goes through HomeActivity with exit_app set; CLEAR_TOP with SINGLE_TOP
                // reuses an existing HomeActivity and drops the screens above it.
                Intent startMain = new Intent();
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startMain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startMain.putExtra("exit_app", true);
                startMain.setClass(this, HomeActivity.class);
                startActivity(startMain);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * goto home page.
     */
    final void gotoHome() {
        // Called by the pattern listener after a correct drawing; finishing removes the unlock
        // screen so back does not return to it.
        Intent intent = new Intent();
        intent.setClass(UnlockGesturePwdActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bitmap is applied once, only when the view reports a network image and has a bitmap;
        // the GONE check stops later resumes from setting it again.
        if (backgroundImage.getVisibility() == View.GONE && patternView.getIsUseNetWorkImsg()
                && patternView.getBgBitMap() != null) {
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageBitmap(patternView.getBgBitMap());
        }
    }

    /**
     * Target that the around advice proceeds to; its empty body means a click has no effect beyond
     * what the aspect itself does.
     */
    static final void onClickAdvice(UnlockGesturePwdActivity activity, View view, JoinPoint point) {
    }

    @Override
    public void onClick(View v) {
        // Click handling runs through TraceAspect's around advice, which proceeds to onClickAdvice.
        JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        // The order activity, view, join point must match the casts in UnlockOnClickClosure.run.
        Object[] args = {this, v, point};
        aspect.aroundWeaverPoint(new UnlockOnClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
