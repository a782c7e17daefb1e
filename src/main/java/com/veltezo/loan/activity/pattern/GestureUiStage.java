/*
 * Stages of pattern creation, each tied to a string resource for its header; every stage passes -1
 * as its footer.
 */
package com.veltezo.loan.activity.pattern;

import com.veltezo.loan.R;

public enum GestureUiStage {
    Introduction(R.string.lockpattern_recording_intro_header, -1),
    IntroductionNew(R.string.lockpattern_recording_intro_header_new, -1),
    ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, -1),
    FirstChoiceValid(R.string.lockpattern_pattern_entered_header, -1),
    NeedToConfirm(R.string.lockpattern_need_to_confirm, -1),
    ConfirmWrong(R.string.lockpattern_need_to_confirm_wrong, -1),
    ChoiceConfirmed(R.string.create_gesture_pwd_succes_title, -1);

    final int footerMessage;

    final int headerMessage;

    /**
     * The arguments are header then footer, the reverse of the order in which the fields are
     * declared, so keep the two apart when adding a stage.
     */
    GestureUiStage(int headerMessage, int footerMessage) {
        this.headerMessage = headerMessage;
        this.footerMessage = footerMessage;
    }
}
