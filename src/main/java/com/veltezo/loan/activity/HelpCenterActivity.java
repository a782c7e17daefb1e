/*
 * Shows the help centre layout under a top bar titled help_center. The only handled click is the
 * back arrow, which passes through TraceAspect's around advice and then finishes the activity.
 */
package com.veltezo.loan.activity;

import android.view.View;
import android.widget.TextView;

import com.veltezo.loan.R;
import com.veltezo.loan.common.utils.TraceAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private TextView titleView;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HelpCenterActivity.java", HelpCenterActivity.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.veltezo.loan.activity.HelpCenterActivity", "android.view.View", "v", "", "void"), 29);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = (TextView) findViewById(R.id.tv_center_top_bar_title);
        titleView.setText(R.string.help_center);
        // The back arrow is the only view registered, so it is the only click that reaches
        // onClick.
        setClickListeners( findViewById(R.id.iv_top_bar_back) );

    }

    @Override
    public void onClick(View view) {
        /** aop **/
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        // Hands this activity, the view and the join point to TraceAspect's around advice, and
        // handleClick takes the same three values.
        TraceAspect traceAspect = TraceAspect.aspectOf();
        traceAspect.aroundWeaverPoint(new HelpCenterClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }


    static final void handleClick(HelpCenterActivity activity, View view, JoinPoint joinPoint) {
        // Any id other than the back arrow falls through the switch and is ignored.
        switch (view.getId()) {
            case R.id.iv_top_bar_back:
                activity.finish();
                break;
        }
    }
}
