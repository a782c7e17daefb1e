/*
 * AspectJ around-closure whose run unpacks the activity, view and join point from its state and
 * calls UnlockGesturePwdActivity.onClickAdvice.
 */
package com.veltezo.loan.activity.pattern;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UnlockOnClickClosure extends AroundClosure {
    public UnlockOnClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        UnlockGesturePwdActivity.onClickAdvice((UnlockGesturePwdActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
