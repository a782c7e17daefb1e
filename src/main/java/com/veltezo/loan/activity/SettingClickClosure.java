package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SettingClickClosure extends AroundClosure
{
    public SettingClickClosure(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] parameters) {
        // Runs the original click handler body woven by the click aspect
        final Object[] state = this.state;
        // state[0], state[1] and state[2] must be the activity, the view and the join point; the
        // casts rely on that order.
        SettingActivity.onClickAroundBody((SettingActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
