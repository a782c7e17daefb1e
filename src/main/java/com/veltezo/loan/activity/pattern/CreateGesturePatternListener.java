/*
 * Drives the two-step pattern creation of CreateGesturePwdActivity by reading and advancing its
 * uiStage as each finished drawing arrives. A first drawing of at least four cells is copied into
 * chosenPattern and drawn on the grid. A later drawing in a confirm stage is compared against that
 * copy to confirm or reject it. Starting or clearing a drawing cancels any pending
 * clearPatternRunnable.
 */
package com.veltezo.loan.activity.pattern;

import com.veltezo.loan.library.net.pattern.Cell;
import com.veltezo.loan.library.net.pattern.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

class CreateGesturePatternListener implements OnPatternListener {
    final CreateGesturePwdActivity activity;

    CreateGesturePatternListener(CreateGesturePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancels a pending delayed clear so it cannot wipe the drawing now in progress.
     */
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    public void onPatternDetected(List<Cell> pattern) {
        if (pattern != null) {
            // In these stages the only way on is a message to the stage handler, so extra drawings
            // are dropped.
            if ((activity.uiStage == GestureUiStage.FirstChoiceValid)
                    || (activity.uiStage == GestureUiStage.ChoiceConfirmed)) {
                // 已记录的图案等待进入下一步，此时再画的图案不处理
                return;
            }
            if ((activity.uiStage != GestureUiStage.NeedToConfirm)
                    && (activity.uiStage != GestureUiStage.ConfirmWrong)) {
                // The valid starting stage depends on flag: "2" selects IntroductionNew and any
                // other value selects Introduction; any stage other than that or ChoiceTooShort
                // throws.
                if ((activity.uiStage != ("2".equals(activity.flag) ? GestureUiStage.IntroductionNew
                        : GestureUiStage.Introduction))
                        && (activity.uiStage != GestureUiStage.ChoiceTooShort)) {
                    throw new IllegalStateException("Unexpected stage " + String.valueOf(activity.uiStage)
                            + " when entering the pattern.");
                }
                // Four cells is the minimum: a 3-cell drawing moves to ChoiceTooShort, and the
                // next drawing is accepted again from that stage.
                if (pattern.size() < 4) {
                    activity.setUiStage(GestureUiStage.ChoiceTooShort);
                } else {
                    // The copy keeps the stored choice independent of the list the view passed in.
                    activity.chosenPattern = new ArrayList<Cell>(pattern);
                    activity.drawPatternGrid(activity.chosenPattern);
                    activity.setUiStage(GestureUiStage.FirstChoiceValid);
                }
            } else {
                // The confirm stages require a first choice, and reaching them without one throws.
                if (activity.chosenPattern == null) {
                    throw new IllegalStateException(
                            "null chosen pattern in stage 'need to confirm");
                }
                // List.equals compares element by element in order, so drawing the same path in
                // reverse fails confirmation and moves to ConfirmWrong.
                if (activity.chosenPattern.equals(pattern)) {
                    activity.setUiStage(GestureUiStage.ChoiceConfirmed);
                } else {
                    activity.setUiStage(GestureUiStage.ConfirmWrong);
                }
            }
        }
    }

    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    public void onPatternCellAdded(List<Cell> pattern) {
    }
}
