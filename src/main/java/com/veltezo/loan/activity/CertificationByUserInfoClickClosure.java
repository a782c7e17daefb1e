package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationByUserInfoClickClosure extends AroundClosure {
    public CertificationByUserInfoClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] originalState = this.state;
        CertificationByUserInfoActivity.handleClick((CertificationByUserInfoActivity) originalState[0],
                (View)originalState[1], (JoinPoint) originalState[2]);
        return null;
    }
}
