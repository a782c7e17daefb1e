package com.veltezo.loan.activity.pattern;

public enum GestureUiStage {
    Introduction(2131230900, -1),
    IntroductionNew(2131230901, -1),
    ChoiceTooShort(2131230898, -1),
    FirstChoiceValid(2131230894, -1),
    NeedToConfirm(2131230889, -1),
    ConfirmWrong(2131230890, -1),
    ChoiceConfirmed(2131230891, -1);

    final int footerMessage;

    final int headerMessage;

    GestureUiStage(int headerMessage, int footerMessage) {
        this.headerMessage = headerMessage;
        this.footerMessage = footerMessage;
    }
}
