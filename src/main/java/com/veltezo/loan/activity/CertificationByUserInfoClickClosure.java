/*
 * AspectJ around-closure for clicks on the user-info screen: run ignores its args and passes
 * state[0] as the activity, state[1] as the view and state[2] as the join point to the static
 * handleClick.
 */
package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationByUserInfoClickClosure extends AroundClosure {
    public CertificationByUserInfoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CertificationByUserInfoActivity.handleClick((CertificationByUserInfoActivity) state[0],
                (View)state[1], (JoinPoint) state[2]);
        return null;
    }
}
