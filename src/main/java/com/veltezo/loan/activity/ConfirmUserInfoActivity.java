/*
 * Shows the confirm-user-info layout. Clicks go to TraceAspect's around advice with a join point
 * built from the static part made at class load, and handleClick then does nothing with them.
 */
package com.veltezo.loan.activity;

import android.view.View;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.TraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 卡户信息界面
 */
public class ConfirmUserInfoActivity extends BaseActivity {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ConfirmUserInfoActivity.java", ConfirmUserInfoActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.ConfirmUserInfoActivity", "android.view.View", "v", "", "void"), 18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_user_info;
    }



    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        TraceAspect traceAspect = TraceAspect.aspectOf();
        traceAspect.aroundWeaverPoint(new ConfirmUserInfoClickClosure(new Object[] {this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The body is empty: no view id is handled, so a click routed here changes nothing in this
     * activity.
     */
    static final void handleClick(ConfirmUserInfoActivity activity, View v, JoinPoint joinPoint) {
    }
}
