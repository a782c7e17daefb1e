/*
 * AspectJ around-closure for clicks on the second phone step: run ignores its args and passes
 * state[0] as the activity, state[1] as the view and state[2] as the join point to the static
 * handleClick, returning null.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationByPhoneStep2ClickClosure extends AroundClosure {
    public CertificationByPhoneStep2ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CertificationByPhoneActivityStep2.handleClick((CertificationByPhoneActivityStep2) state[0],
                (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
