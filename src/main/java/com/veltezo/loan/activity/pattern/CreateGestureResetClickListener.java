/*
 * Restarts pattern creation: it returns the activity to its introduction stage (IntroductionNew
 * when flag is "2"), drops the first choice, hides the reset button and empties the grid.
 */
package com.veltezo.loan.activity.pattern;

import android.view.View;

class CreateGestureResetClickListener implements View.OnClickListener {
    final CreateGesturePwdActivity activity;

    CreateGestureResetClickListener(CreateGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.uiStage = "2".equals(activity.flag) ? GestureUiStage.IntroductionNew
                : GestureUiStage.Introduction;
        activity.setUiStage(activity.uiStage);
        activity.chosenPattern = null;
        activity.resetButton.setVisibility(View.GONE);
        activity.drawPatternGrid(null);
    }
}
