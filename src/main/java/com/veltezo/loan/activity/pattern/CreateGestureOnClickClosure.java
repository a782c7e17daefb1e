/*
 * AspectJ around-closure that carries the activity, the clicked view and the join point in its
 * state array, and hands them to CreateGesturePwdActivity.handleClick when the advice proceeds.
 */
package com.veltezo.loan.activity.pattern;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreateGestureOnClickClosure extends AroundClosure {
    public CreateGestureOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state must be ordered activity, view, join point, or these casts throw
        // ClassCastException.
        CreateGesturePwdActivity.handleClick((CreateGesturePwdActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
