/*
 * Screen where the user draws a new gesture password and then draws it again to confirm. Pattern
 * input arrives through patternListener, and every stage change goes through setUiStage, which
 * updates the header and the pattern view and queues delayed work on stageHandler or
 * clearPatternRunnable. Once the pattern is confirmed, saveChosenPattern encodes its cells as
 * digits, stores them under the user id in UserSession and shows a timed success dialog. The stage
 * and the first pattern survive recreation through the saved instance state, and clicks are routed
 * through TraceAspect.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.BaseActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.common.utils.CommonUtils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.LogUtils;
import com.veltezo.loan.library.net.pattern.LockPatternUtils;
import com.veltezo.loan.library.net.pattern.LockPatternView;
import com.veltezo.loan.library.net.pattern.DisplayMode;
import com.veltezo.loan.view.AlertMsgDialogOnlyTitleAndContext;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CreateGesturePwdActivity extends BaseActivity {

    /**
     * Join point description of onClick, built once in the static initializer and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always only shows the hint.
     */
    private long lastBackPressTime;

    String callerName;

    Bundle extras;

    /**
     * Comes from the "back_key_usable" extra, default false; when false, onKeyDown takes over back
     * for the double-press exit.
     */
    private boolean backKeyUsable;

    LockPatternView patternView;

    AlertMsgDialogOnlyTitleAndContext alertDialog;

    // 记录绘制的
    List<com.veltezo.loan.library.net.pattern.Cell> chosenPattern = null;

    // uiStage 状态
    GestureUiStage uiStage = GestureUiStage.Introduction;

    private TextView headerTextView;

    TextView resetButton;

    /**
     * Mode from the "flag" extra: "2" selects the IntroductionNew stage, and an empty value sends
     * the user to the reset screen.
     */
    String flag = "";

    /**
     * saveChosenPattern appends to this buffer and nothing in this class clears it, so it holds
     * one pattern only if saving happens once per instance.
     */
    private StringBuffer patternBuffer = new StringBuffer();

    Runnable clearPatternRunnable = new CreateGestureClearRunnable(this);
    private ImageView backgroundImage;

    /**
     * Receives the delayed messages 1 and 2 that setUiStage sends for FirstChoiceValid and
     * ChoiceConfirmed.
     */
    private Handler stageHandler = new CreateGestureStageHandler(this);

    protected com.veltezo.loan.library.net.pattern.OnPatternListener patternListener =
            new CreateGesturePatternListener(this);

    static {
        initStaticParts();
    }

    /**
     * Builds the method-execution static part describing onClick(View); onClick uses it to create
     * a join point for each click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("CreateGesturePwdActivity.java", CreateGesturePwdActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.pattern.CreateGesturePwdActivity",
                "android.view.View", "v", "", "void"), 347);
    }

    /**
     * 根据list中包含的点绘制缩略图.
     *
     * @param patternList 点数组
     */
    public void drawPatternGrid(List<com.veltezo.loan.library.net.pattern.Cell> patternList) {
        LinearLayout viewGroup = (LinearLayout) findViewById(R.id.create_gesture_patternViewGrid);
        viewGroup.removeAllViews();
        LinearLayout.LayoutParams lineLayoutParam =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Builds a 3x3 thumbnail: one horizontal row per i and one 14dp dot per column j,
        // highlighted when the list holds cell (i, j).
        for (int i = 0; i < 3; i++) {
            LinearLayout lineLayout = new LinearLayout(this);
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 3; j++) {
                ImageView imageView = new ImageView(this);

                boolean isContain = false;
                // A null list leaves every dot unhighlighted; initSavedState uses this to draw an
                // empty grid.
                if (patternList != null) {
                    for (com.veltezo.loan.library.net.pattern.Cell cell : patternList) {
                        if (cell.getRow() == i && cell.getColumn() == j) {
                            isContain = true;
                            break;
                        }
                    }
                }
                imageView.setImageResource(isContain ? R.drawable.draw_view : R.drawable.gruide_draw_view);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 14), CommonUtils.dip2px(this, 14));
                // Each column after the first gets a left margin of 2dp times 2, so a row is
                // 14+4+14+4+14 = 50dp wide.
                layoutParams.setMargins(j == 0 ? 0 : CommonUtils.dip2px(this, 2) * 2, 0, 0, 0);
                lineLayout.addView(imageView, layoutParams);
            }
            // The top margin is 0 for i == 0 and 4dp otherwise, set on the single params object
            // shared by all rows.
            lineLayoutParam.setMargins(0, i == 0 ? 0 : CommonUtils.dip2px(this, 4), 0, 0);
            viewGroup.addView(lineLayout, lineLayoutParam);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_gesture_pwd;
    }

    @Override
    protected void initPresenter() {
        callerName = getIntent().getStringExtra("context_call_activity");
        extras = getIntent().getExtras();
        // A missing extra reads as false, so the back key is intercepted unless the caller allows
        // it.
        backKeyUsable = getIntent().getBooleanExtra("back_key_usable", false);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // The window background is cleared, and backgroundImage stays hidden until onResume finds
        // a network background bitmap.
        getWindow().setBackgroundDrawable(null);
        backgroundImage = (ImageView) findViewById(R.id.create_gesture_background);
        backgroundImage.setVisibility(View.GONE);
        alertDialog = new AlertMsgDialogOnlyTitleAndContext(this, getString(R.string.create_gesture_pwd_succes_title),
                getString(R.string.create_gesture_pwd_succes_sec_back));
        findViewById(R.id.create_gesture_root).setOnClickListener(new CreateGestureNoopClickListener(this));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getString("flag", "");
            if ("2".equals(flag)) {
                uiStage = GestureUiStage.IntroductionNew;
            }
            LogUtils.d("bund", "bund flag =" + flag);
        }
        // A missing or empty flag opens ResetGesturePwdActivity and finishes this screen, but the
        // rest of this method still runs.
        if (TextUtils.isEmpty(flag)) {
            LogUtils.d("bund", "error!!");
            Intent intent = new Intent(this, ResetGesturePwdActivity.class);
            startActivity(intent);
            finish();
        }

        patternView = (LockPatternView) findViewById(R.id.create_gesture_patternView);
        headerTextView = (TextView) findViewById(R.id.create_gesture_headerText);

        resetButton = (TextView) findViewById(R.id.create_gesture_resetButton);
        resetButton.setVisibility(View.GONE);
        resetButton.setOnClickListener(new CreateGestureResetClickListener(this));

        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(false);
        drawPatternGrid(null);

        // A fresh start picks the intro stage from flag; after recreation the saved stage and
        // first pattern are restored instead.
        if (savedInstanceState == null) {
            setUiStage("2".equals(flag) ? GestureUiStage.IntroductionNew : GestureUiStage.Introduction);
        } else {

            String savedPattern = savedInstanceState.getString("chosenPattern");
            if (savedPattern != null)
                chosenPattern = LockPatternUtils.stringToPattern(savedPattern);
            // The ordinal saved by onSaveInstanceState indexes GestureUiStage.values(), so
            // constant order must match between save and restore; a missing key reads as 0, the
            // first constant.
            setUiStage(GestureUiStage.values()[savedInstanceState.getInt("uiStage")]);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stage is stored as its ordinal and the pattern in LockPatternUtils string form,
        // matching the restore in initSavedState.
        outState.putInt("uiStage", uiStage.ordinal());
        if (chosenPattern != null) {
            outState.putString("chosenPattern", LockPatternUtils.patternToString(chosenPattern));
        }
    }

    /**
     * Every stage change goes through here: it records the stage, sets the header, resets the view
     * to Correct mode, then applies the stage's own behaviour.
     */
    void setUiStage(GestureUiStage stage) {
        this.uiStage = stage;
        if (stage == GestureUiStage.ChoiceTooShort) {
            // The ChoiceTooShort header is a format string filled with the number 4.
            headerTextView.setText(getResources().getString(stage.headerMessage, 4));
        } else {
            headerTextView.setText(stage.headerMessage);
        }
        // Correct is set first so that only ChoiceTooShort and ConfirmWrong switch the view to
        // Wrong.
        patternView.setDisplayMode(DisplayMode.Correct);
        switch (this.uiStage) {
            case Introduction:
                patternView.clearPattern();
                break;
            case IntroductionNew:
                patternView.clearPattern();
                break;
            case ChoiceTooShort:
                patternView.setDisplayMode(DisplayMode.Wrong);
                // In the error stages the wrong pattern stays visible and is cleared 2 seconds
                // later through postClearPattern.
                postClearPattern();
                break;
            case FirstChoiceValid:
                // A valid first choice and a confirmed choice move on after 500 ms through
                // stageHandler, with messages 1 and 2.
                stageHandler.sendEmptyMessageDelayed(1, 500L);
                break;
            case NeedToConfirm:
                patternView.clearPattern();
                break;
            case ConfirmWrong:
                patternView.setDisplayMode(DisplayMode.Wrong);
                postClearPattern();
                // After a failed confirmation the reset button becomes visible.
                resetButton.setVisibility(View.VISIBLE);
                break;
            case ChoiceConfirmed:
                stageHandler.sendEmptyMessageDelayed(2, 500L);
                break;
            default:
                break;
        }
    }

    private void postClearPattern() {
        // Pending runs are removed first, so at most one clear is queued and each new error
        // restarts the 2000 ms delay.
        patternView.removeCallbacks(clearPatternRunnable);
        patternView.postDelayed(clearPatternRunnable, 2000L);
    }

    final void saveChosenPattern() {
        // Each cell becomes its row digit followed by its column digit; for example cells (0,0),
        // (1,1), (2,2) give "001122". chosenPattern must be non-null here.
        for (com.veltezo.loan.library.net.pattern.Cell cell : chosenPattern) {
            patternBuffer.append(cell.getRow()).append(cell.getColumn());
        }
        UserSession.putString(UserSession.getUserId(), patternBuffer.toString());
        showSuccessDialog();
    }

    private void showSuccessDialog() {
        alertDialog.showDialog();
        // Total time and interval are both 2000 ms, so the timer ticks at most once before
        // finishing.
        new CreateGestureSuccessTimer(this, 2000L, 2000L).start();
    }

    // onClick 织入的方法体，无操作
    static final void handleClick(CreateGesturePwdActivity activity, View view, JoinPoint point) {}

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

    @Override
    public void onClick(View v) {
        // Clicks run through TraceAspect's around advice; the closure carries this, the view and
        // the join point for handleClick.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.aroundWeaverPoint(new CreateGestureOnClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted, and only when back is not usable; repeats and
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !backKeyUsable) {
            DialogUtilsLib.showShortToast(this, getString(R.string.back_to_exit));
            long currentTime = System.currentTimeMillis();
            // Two presses within 2000 ms return to HomeActivity with exit_app true, clearing the
            // activities above it; presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
            // only restart the window.
            if ((currentTime - lastBackPressTime) > 2000L) {
                lastBackPressTime = currentTime;
                DialogUtilsLib.showShortToast(this, R.string.again_exit_app);
            } else {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("exit_app", true);
                intent.setClass(this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
            // The back event is consumed so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
