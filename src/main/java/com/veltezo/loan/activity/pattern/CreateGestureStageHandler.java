/*
 * Handler that advances the creation flow by message code. Code 1 moves a valid first choice to
 * NeedToConfirm, code 2 saves a confirmed pattern, and every other code is ignored.
 */
package com.veltezo.loan.activity.pattern;

import android.os.Handler;
import android.os.Message;

class CreateGestureStageHandler extends Handler {
    final CreateGesturePwdActivity activity;

    CreateGestureStageHandler(CreateGesturePwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Overriding dispatchMessage instead of handleMessage means a Runnable or Callback attached to
     * the message is never run.
     */
    public void dispatchMessage(Message message) {
        switch (message.what) {
        default:
            return;
        case 2:
            // Each code is legal only in its matching stage; for example, a code 2 message
            // arriving while still in FirstChoiceValid throws IllegalStateException.
            if (activity.uiStage != GestureUiStage.ChoiceConfirmed) {
                throw new IllegalStateException("expected ui stage "
                        + GestureUiStage.ChoiceConfirmed + " when button is ");
            }
            activity.saveChosenPattern();
            return;
        case 1:
            if (activity.uiStage != GestureUiStage.FirstChoiceValid) {
                throw new IllegalStateException("expected ui stage "
                        + GestureUiStage.FirstChoiceValid + " when button is ");
            }
            activity.setUiStage(GestureUiStage.NeedToConfirm);
            return;
        }
    }
}
