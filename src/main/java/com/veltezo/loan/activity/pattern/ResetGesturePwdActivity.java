/*
 * Screen showing a gesture pattern pad with the user's avatar, loaded from the "headIcon" extra.
 * Pattern input arrives through patternListener. Wrong attempts are counted in wrongAttempts,
 * which is loaded per user from shared preferences under wrongKeyPrefix plus the user id. A shake
 * animation and a clear runnable are prepared for feedback, any countdown timer is cancelled on
 * destroy, and clicks are routed through TraceAspect as on the create screen.
 */
package com.veltezo.loan.activity.pattern;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.BaseActivity;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;
import com.veltezo.loan.library.net.pattern.LockPatternView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetGesturePwdActivity extends BaseActivity {
    /**
     * Join point description of onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    int wrongAttempts = 0;// 记录手势错误的次数
    String userPhone;

    private String headIconUrl;
    private SimpleDraweeView avatarView;//头像
    private ImageView backgroundImage;

    // 重置手势密码
    LockPatternView patternView;
    TextView hintText;
    Animation shakeAnimation;
    private CountDownTimer countDownTimer = null;

    // 保存密码错误次数的key前缀
    private final String wrongKeyPrefix = "reset_wrong_key_";
    Runnable clearRunnable = new ResetGestureClearRunnable(this);
    protected com.veltezo.loan.library.net.pattern.OnPatternListener patternListener =
            new ResetGesturePatternListener(this);

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ResetGesturePwdActivity.java", ResetGesturePwdActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.pattern.ResetGesturePwdActivity",
                "android.view.View", "v", "", "void"), 171);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_gesture_pwd;
    }

    @Override
    protected void initPresenter() {
        headIconUrl = getIntent().getStringExtra("headIcon");
    }

    @Override
    public void initData() {
        // The window background is cleared, and backgroundImage stays hidden until onResume finds
        // a network background bitmap.
        getWindow().setBackgroundDrawable(null);
        backgroundImage = (ImageView) findViewById(R.id.create_gesture_background);
        backgroundImage.setVisibility(View.GONE);
        patternView = (LockPatternView) findViewById(R.id.reset_gesture_patternView);
        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(false);
        hintText = (TextView) findViewById(R.id.reset_gesture_hintText);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
        avatarView = (SimpleDraweeView) findViewById(R.id.reset_gesture_icon);

        userPhone = UserSession.getUserId();
        // Without a user id the count stays 0; otherwise the stored count carries over, so wrong
        // attempts persist across launches of this screen.
        if (!TextUtils.isEmpty(userPhone)) {
            wrongAttempts = SharedPrefUtils.getInt(wrongKeyPrefix + userPhone, 0, this);
        }

        avatarView.setImageURI(headIconUrl);
        hintText.setText(getString(R.string.reset_gesture_hintText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer may never have been created, hence the null check; cancel stops its pending
        // callbacks once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pattern view's network background is copied in once, only when the view reports one
        // and its bitmap is present.
        if (backgroundImage.getVisibility() == View.GONE && patternView.getIsUseNetWorkImsg()
                && patternView.getBgBitMap() != null) {
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageBitmap(patternView.getBgBitMap());
        }
    }

    // onClick 织入的方法体，无操作
    static final void handleClick(ResetGesturePwdActivity activity, View view, JoinPoint point) {}

    @Override
    public void onClick(View v) {
        // Clicks run through TraceAspect's around advice; the closure carries this, the view and
        // the join point for handleClick.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.aroundWeaverPoint(new ResetGestureOnClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
