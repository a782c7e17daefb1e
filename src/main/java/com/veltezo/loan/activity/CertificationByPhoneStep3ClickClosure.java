package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CertificationByPhoneStep3ClickClosure extends AroundClosure {
    public CertificationByPhoneStep3ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] originalState = this.state;
        CertificationByPhoneActivityStep3.handleClick((CertificationByPhoneActivityStep3) originalState[0],
                (View)originalState[1], (JoinPoint) originalState[2]);
        return null;
    }
}
