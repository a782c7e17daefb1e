/*
 * Lets AspectJ around advice continue a ShareFriendDialog click: run ignores its arguments and
 * passes the stored dialog, clicked View and JoinPoint to onClick_aroundBody0.
 */
package com.veltezo.loan.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareFriendDialogClickClosure extends AroundClosure {
    public ShareFriendDialogClickClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] ajc$args) {
        Object[] state = this.state;
        ShareFriendDialog.onClick_aroundBody0((ShareFriendDialog)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
