/*
 * AspectJ around-closure whose run unpacks the activity, view and join point from its state and
 * calls ResetGesturePwdActivity.handleClick.
 */
package com.veltezo.loan.activity.pattern;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetGestureOnClickClosure extends AroundClosure {
    public ResetGestureOnClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetGesturePwdActivity.handleClick((ResetGesturePwdActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
