package com.veltezo.loan.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.activity.ConfirmUserInfoActivity;
import com.veltezo.loan.activity.HomeActivity;
import com.veltezo.loan.activity.LoginActivity;
import com.veltezo.loan.activity.pattern.CreateGesturePwdActivity;
import com.veltezo.loan.activity.pattern.ResetGesturePwdActivity;
import com.veltezo.loan.activity.pattern.UnlockGesturePwdActivity;
import com.veltezo.loan.library.net.pattern.LockPatternView;
import com.veltezo.loan.navigation.UrlRouter;
import com.veltezo.loan.testsupport.App;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Gesture lock: create, unlock, reset; the screens are opened by their xiaoheiyu://page route. */
public class GestureLockJobsTest extends App {

    @Test
    public void createAsksTwiceAndStoresThePattern() {
        login("13800190001");
        CreateGesturePwdActivity create = route(CreateGesturePwdActivity.class, "{\"flag\":\"1\"}");
        TextView header = create.findViewById(R.id.create_gesture_headerText);
        draw(create, R.id.create_gesture_patternView, 0, 1, 2);
        assertEquals(create.getString(R.string.lockpattern_recording_incorrect_too_short, 4), header.getText());
        later(2);
        draw(create, R.id.create_gesture_patternView, 0, 1, 2, 5);
        later(1);
        assertEquals(create.getString(R.string.lockpattern_need_to_confirm), header.getText());
        draw(create, R.id.create_gesture_patternView, 0, 1, 2, 4);
        assertEquals(create.getString(R.string.lockpattern_need_to_confirm_wrong), header.getText());
        assertEquals(View.VISIBLE, create.findViewById(R.id.create_gesture_resetButton).getVisibility());
        later(2);
        draw(create, R.id.create_gesture_patternView, 0, 1, 2, 5);
        later(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("00010212", UserSession.getString("13800190001"));
        later(3);
        assertTrue(create.isFinishing());
    }

    @Test
    public void createIgnoresAPatternDrawnBeforeTheStepMovesOn() {
        login("13800190004");
        CreateGesturePwdActivity create = route(CreateGesturePwdActivity.class, "{\"flag\":\"1\"}");
        draw(create, R.id.create_gesture_patternView, 0, 1, 2, 5);
        draw(create, R.id.create_gesture_patternView, 0, 3, 6, 7);
        later(1);
        assertEquals(create.getString(R.string.lockpattern_need_to_confirm),
                ((TextView) create.findViewById(R.id.create_gesture_headerText)).getText());
        draw(create, R.id.create_gesture_patternView, 0, 1, 2, 5);
        draw(create, R.id.create_gesture_patternView, 0, 3, 6, 7);
        later(1);
        assertEquals("00010212", UserSession.getString("13800190004"));
    }

    @Test
    public void unlockAcceptsThePatternAndLogsOutAfterFiveWrongTries() {
        login("13800190002");
        UserSession.putString("13800190002", "00010212");
        UnlockGesturePwdActivity unlock = route(UnlockGesturePwdActivity.class, "");
        draw(unlock, R.id.locusPwd, 0, 3, 6, 7);
        assertEquals(unlock.getString(R.string.lockpattern_pattern_error_remain, 4),
                ((TextView) unlock.findViewById(R.id.tv_message)).getText());
        unlock.findViewById(R.id.tv_login).performClick();
        assertEquals(HomeActivity.class.getName(),
                next(unlock, LoginActivity.class).getIntent().getStringExtra("context_call_activity"));
        unlock.findViewById(R.id.tv_confirm_info).performClick();
        next(unlock, ConfirmUserInfoActivity.class);
        later(2);
        draw(unlock, R.id.locusPwd, 0, 1, 2, 5);
        assertEquals(HomeActivity.class.getName(), started(unlock));

        unlock = route(UnlockGesturePwdActivity.class, "");
        for (int i = 0; i < 5; i++) {
            draw(unlock, R.id.locusPwd, 0, 3, 6, 7);
            later(2);
        }
        assertFalse(UserSession.isLoggedIn());
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutBtnAlertCommonRightMain).performClick();
        next(unlock, LoginActivity.class);
        assertEquals("", UserSession.getString("13800190002"));
    }

    @Test
    public void resetChecksTheOldPatternThenRecordsANewOneAndLogsOutAfterFiveWrongTries() {
        login("13800190003");
        UserSession.putString("13800190003", "00010212");
        ResetGesturePwdActivity reset = route(ResetGesturePwdActivity.class, "");
        draw(reset, R.id.reset_gesture_patternView, 0, 3, 6, 7);
        assertEquals(reset.getString(R.string.lockpattern_pattern_error_remain, 4),
                ((TextView) reset.findViewById(R.id.reset_gesture_hintText)).getText());
        later(2);
        draw(reset, R.id.reset_gesture_patternView, 0, 1, 2, 5);
        CreateGesturePwdActivity create = next(reset, CreateGesturePwdActivity.class);
        assertEquals(create.getString(R.string.lockpattern_recording_intro_header_new),
                ((TextView) create.findViewById(R.id.create_gesture_headerText)).getText());
        for (int i = 0; i < 2; i++) {
            draw(create, R.id.create_gesture_patternView, 6, 4, 2, 5);
            later(1);
        }
        assertEquals("20110212", UserSession.getString("13800190003"));

        reset = route(ResetGesturePwdActivity.class, "");
        for (int i = 0; i < 5; i++) {
            draw(reset, R.id.reset_gesture_patternView, 0, 3, 6, 7);
            later(2);
        }
        assertFalse(UserSession.isLoggedIn());
        assertEquals("", UserSession.getString("13800190003"));
        assertEquals(HomeActivity.class.getName(), started(reset));
    }

    private static <T extends Activity> T route(Class<T> type, String parameters) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UrlRouter.route(app, "xiaoheiyu://page?pageName=" + type.getName() + "&parameters="
                + Uri.encode(parameters)));
        return open(type, shadowOf(app).getNextStartedActivity());
    }

    /** A finger goes down on the first dot, moves over the others and lifts. */
    private static void draw(Activity activity, int id, int... dots) {
        LockPatternView view = activity.findViewById(id);
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            float x = (dot % 3 + 0.5f) * view.getWidth() / 3;
            float y = (dot / 3 + 0.5f) * view.getHeight() / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        idle();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
