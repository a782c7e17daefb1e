package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationByPhoneStep2ClickClosure extends AroundClosure {
    public CertificationByPhoneStep2ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] originalState = this.state;
        CertificationByPhoneActivityStep2.handleClick((CertificationByPhoneActivityStep2) originalState[0],
                (View)originalState[1], (JoinPoint) originalState[2]);
        return null;
    }
}
