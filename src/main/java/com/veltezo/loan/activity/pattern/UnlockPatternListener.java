package com.veltezo.loan.activity.pattern;

import android.text.TextUtils;

import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;
import com.veltezo.loan.library.net.pattern.Cell;
import com.veltezo.loan.library.net.pattern.DisplayMode;
import com.veltezo.loan.library.net.pattern.OnPatternListener;

import java.util.List;

/**
 * Checks each finished drawing on the unlock screen against the gesture stored under the user ID,
 * encoded as row-column pairs. A match clears the saved wrong count and goes home. Each wrong
 * drawing of four or more cells raises wrongCount, saves it and shakes the tries-left message. At
 * five the count is reset, the session ends and a relogin dialog appears; below five the drawing
 * is cleared after two seconds.
 */
class UnlockPatternListener implements OnPatternListener {
    final UnlockGesturePwdActivity activity;

    UnlockPatternListener(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels a pending delayed clear so it cannot wipe the drawing now in progress.
     */
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
        patternInProgress();
    }

    public void onPatternDetected(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                // Row and column are appended as decimal text with no separator; for example,
                // cells (0,1), (1,1), (2,1) give "011121".
                builder.append(cell.getRow()).append(cell.getColumn());
            }
            // An empty or missing stored value never matches, so every drawing is then counted as
            // wrong.
            String savedPattern = UserSession.getString(UserSession.getUserId());
            if ((!TextUtils.isEmpty(savedPattern)) && (savedPattern.equals(builder.toString()))) {
                activity.patternView.setDisplayMode(DisplayMode.Correct);
                // The reset is not written when gestureKey is empty, matching how the count was
                // loaded.
                if (!TextUtils.isEmpty(activity.gestureKey)) {
                    SharedPrefUtils.putInt("unlock_wrong_key_" + activity.gestureKey, 0, TNApplication
                            .getInstance());
                }
                activity.gotoHome();
            } else {
                activity.patternView.setDisplayMode(DisplayMode.Wrong);
                // A drawing under four cells only shows a toast and does not count against the
                // limit.
                if (pattern.size() >= 4) {
                    activity.wrongCount += 1;
                    if (!TextUtils.isEmpty(activity.gestureKey)) {
                        SharedPrefUtils.putInt("unlock_wrong_key_" + activity.gestureKey,
                                activity.wrongCount, TNApplication.getInstance());
                    }
                    // For example, after the fourth wrong attempt remaining is 5 - 4 = 1. Negative
                    // values are not shown.
                    int remaining = 5 - activity.wrongCount;
                    if (remaining >= 0) {
                        activity.messageText.setText(activity.getString(R.string.lockpattern_pattern_error_remain,
                                remaining));
                        activity.messageText.setTextColor(activity.getResources().getColor(
                                R.color.red));
                        activity.messageText.startAnimation(activity.shakeAnimation);
                    }
                } else {
                    DialogUtilsLib.showShortToast(TNApplication.getInstance(), activity.getString(
                            R.string.lockpattern_recording_incorrect_short));
                }
                // This also runs after a short drawing, so a count restored at five or more
                // triggers relogin without a new attempt.
                if (activity.wrongCount >= 5) {
                    // Without a user ID neither the counter reset nor the logout happens, but the
                    // dialog is still shown.
                    if (!TextUtils.isEmpty(activity.gestureKey)) {
                        SharedPrefUtils.putInt("unlock_wrong_key_" + activity.gestureKey, 0, TNApplication
                                .getInstance());
                        UserSession.logout();
                    }
                    // No clear is posted on this path, so the wrong drawing stays until the
                    // dialog's confirm opens login.
                    activity.showAlertDialog(TNApplication.getInstance().getString(R.string.gesture_relogin_title),
                            TNApplication.getInstance().getString(R.string.gesture_relogin_content),
                            TNApplication.getInstance().getString(R.string.gesture_relogin_button));
                } else {
                    // The wrong drawing stays visible for 2000 ms unless a new drawing or a clear
                    // cancels the clear first.
                    activity.patternView.postDelayed(activity.clearPatternRunnable, 2000L);
                }
            }
        }
    }

    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    public void onPatternCellAdded(List<Cell> pattern) {
    }

    private void patternInProgress() {
    }
}
