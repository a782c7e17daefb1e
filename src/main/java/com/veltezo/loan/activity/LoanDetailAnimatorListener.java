/*
 * Moves a TextView down by animating its top margin inside a FrameLayout.
 */
package com.veltezo.loan.activity;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

class LoanDetailAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {
    final LoanDetailActivity activity;
    final TextView textView;

    LoanDetailAnimatorListener(LoanDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A fresh MATCH_PARENT params object is built on every frame. This resets every other
        // margin and the gravity, so only topMargin carries the animated value.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The animator must produce Integer values, for example from ValueAnimator.ofInt. An
        // animated value of 120 gives a 120-pixel top margin.
        layoutParams.topMargin = ((Integer) animation.getAnimatedValue()).intValue();
        textView.setLayoutParams(layoutParams);
        textView.requestLayout();
    }
}
