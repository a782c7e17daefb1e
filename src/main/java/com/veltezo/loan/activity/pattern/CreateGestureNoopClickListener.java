/*
 * Click listener holding the creating activity whose onClick ignores every click, so the view it
 * is set on reacts to nothing.
 */
package com.veltezo.loan.activity.pattern;

import android.view.View;

class CreateGestureNoopClickListener implements View.OnClickListener {
    final CreateGesturePwdActivity activity;

    CreateGestureNoopClickListener(CreateGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
    }
}
