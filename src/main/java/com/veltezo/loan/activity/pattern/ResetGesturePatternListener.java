/*
 * Checks a drawing against the stored gesture before the user may replace it. The cells are
 * encoded as row-column pairs and compared with the string stored under the current user ID. A
 * match clears the wrong-attempt counter and opens CreateGesturePwdActivity with flag "2". Each
 * wrong drawing of four or more cells raises and saves wrongAttempts and shows the tries left. At
 * five the user is logged out and sent home; otherwise the wrong drawing is cleared after two
 * seconds.
 */
package com.veltezo.loan.activity.pattern;

import android.content.Intent;
import android.text.TextUtils;

import com.veltezo.loan.R;
import com.veltezo.loan.TNApplication;
import com.veltezo.loan.UserSession;
import com.veltezo.loan.common.event.LoginStatusEvent;
import com.veltezo.loan.common.utils.Utils;
import com.veltezo.loan.library.common.utils.DialogUtilsLib;
import com.veltezo.loan.library.common.utils.SharedPrefUtils;
import com.veltezo.loan.library.net.pattern.Cell;
import com.veltezo.loan.library.net.pattern.DisplayMode;
import com.veltezo.loan.library.net.pattern.OnPatternListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ResetGesturePatternListener implements OnPatternListener {
    final ResetGesturePwdActivity activity;

    ResetGesturePatternListener(ResetGesturePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels a pending delayed clear so it cannot wipe the drawing now in progress.
     */
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearRunnable);
        patternInProgress();
    }

    public void onPatternDetected(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                // Row and column are appended as decimal text with no separator; for example,
                // cells (0,0), (1,1), (2,2) give "001122".
                builder.append(cell.getRow()).append(cell.getColumn());
            }
            // An empty or missing stored value never matches, so with no saved gesture every
            // drawing counts as wrong.
            String savedPattern = UserSession.getString(UserSession.getUserId());
            if ((!TextUtils.isEmpty(savedPattern)) && (savedPattern.equals(builder.toString()))) {
                activity.patternView.setDisplayMode(DisplayMode.Correct);
                if (!TextUtils.isEmpty(activity.userPhone)) {
                    // The counter is stored under a key built from the phone number and is not
                    // written when userPhone is empty.
                    SharedPrefUtils.putInt("reset_wrong_key_" + activity.userPhone, 0, TNApplication
                            .getInstance());
                }
                Intent intent = new Intent(activity, CreateGesturePwdActivity.class);
                // Flag "2" makes the creation listener start from IntroductionNew.
                intent.putExtra("flag", "2");
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.patternView.setDisplayMode(DisplayMode.Wrong);
                // A drawing shorter than four cells only shows a toast and does not count as an
                // attempt.
                if (pattern.size() >= 4) {
                    activity.wrongAttempts += 1;
                    if (!TextUtils.isEmpty(activity.userPhone)) {
                        SharedPrefUtils.putInt("reset_wrong_key_"
                                + activity.userPhone, activity.wrongAttempts, TNApplication
                                .getInstance());
                    }
                    // For example, after the third wrong attempt remaining is 5 - 3 = 2. The check
                    // skips the message when the count would be negative.
                    int remaining = 5 - activity.wrongAttempts;
                    if (remaining >= 0) {
                        activity.hintText.setText(activity.getString(R.string.lockpattern_pattern_error_remain,
                                remaining));
                        activity.hintText.setTextColor(activity.getResources().getColor(
                                R.color.red));
                        activity.hintText.startAnimation(activity.shakeAnimation);
                    }
                } else {
                    DialogUtilsLib.showShortToast(TNApplication.getInstance(), activity.getString(
                            R.string.lockpattern_recording_incorrect_short));
                }
                // This is checked after short drawings too, so a count already at five or more
                // ends the session without a new attempt.
                if (activity.wrongAttempts >= 5) {
                    UserSession.logout();
                    // Logout is announced on the default EventBus so that subscribers can react to
                    // it.
                    EventBus.getDefault().post(new LoginStatusEvent(false, true));
                    if (!TextUtils.isEmpty(activity.userPhone)) {
                        SharedPrefUtils.putInt("reset_wrong_key_" + activity.userPhone, 0, TNApplication
                                .getInstance());
                        // Empties the value stored in UserSession under the phone number.
                        UserSession.putString(activity.userPhone, "");
                    }
                    Utils.backToHomePage(activity);
                    activity.finish();
                } else {
                    // The wrong drawing stays visible for 2000 ms unless onPatternStart or
                    // onPatternCleared cancels the clear first.
                    activity.patternView.postDelayed(activity.clearRunnable, 2000L);
                }
            }
        }
    }

    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearRunnable);
    }

    public void onPatternCellAdded(List<Cell> pattern) {
    }

    private void patternInProgress() {
    }
}
