package com.veltezo.loan.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterClickClosure
        extends AroundClosure {
    public MessageCenterClickClosure(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    // Runs the original click handler with the state captured by the aspect.
    @Override
    public Object run(Object[] paramArrayOfObject) {
        MessageCenterActivity localMessageCenterActivity = (MessageCenterActivity) this.state[0];
        View localView = (View) this.state[1];
        JoinPoint localJoinPoint = (JoinPoint) this.state[2];
        MessageCenterActivity.onClickBody(localMessageCenterActivity, localView, localJoinPoint);
        return null;
    }
}
