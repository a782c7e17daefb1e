/*
 * AspectJ around-closure for clicks on CertificationByPhoneActivity. Its run method ignores its
 * parameter and passes the activity, view and join point, held in state slots 0 to 2, to
 * handleClick.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneClickClosure extends AroundClosure {
    public PhoneClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CertificationByPhoneActivity.handleClick((CertificationByPhoneActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
