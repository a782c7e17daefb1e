package com.veltezo.loan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.loan.common.utils.TraceAspect;
import com.veltezo.loan.library.net.error.RequestError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 错误页/空数据页
 */
public class ErrorPageView extends LinearLayout implements View.OnClickListener {
    private ImageView logoView;
    private TextView messageView;
    private Button reloadButton;
    private BooleanCallback refreshListener;

    public ErrorPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        logoView = new ImageView(context);
        messageView = new TextView(context);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(this);
        addView(logoView);
        addView(messageView);
        addView(reloadButton);
    }

    public void setOnRefreshBtnClickListener(BooleanCallback listener) {
        refreshListener = listener;
    }

    public void networkErrorOrNot(boolean isNetworkError) {
        logoView.setVisibility(GONE);
        messageView.setText(isNetworkError ? "网络连接失败，请检查网络后重试" : "加载失败，请稍后重试");
        reloadButton.setVisibility(VISIBLE);
    }

    /**
     * @param error 错误码或错误类型，网络错误时两者都是 RequestError.TYPE_NETWORK
     */
    public void networkErrorOrNot(int error) {
        networkErrorOrNot(error == RequestError.TYPE_NETWORK);
    }

    public void setNoDataBackground(int drawableId, String text) {
        logoView.setImageResource(drawableId);
        logoView.setVisibility(VISIBLE);
        messageView.setText(text);
        reloadButton.setVisibility(GONE);
    }

    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        Factory factory = new Factory("ErrorPageView.java", ErrorPageView.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.veltezo.loan.view.ErrorPageView", "android.view.View", "v", "", "void"), 60);
    }

    static final void onClick_aroundBody0(ErrorPageView errorPageView, View view, JoinPoint thisJoinPoint) {
        if (errorPageView.refreshListener != null) {
            errorPageView.refreshListener.onResult(true);
        }
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        TraceAspect aspect = TraceAspect.aspectOf();
        Object[] objects = new Object[]{this, view, joinPoint};
        aspect.aroundWeaverPoint(new ErrorPageViewClickClosure(objects).linkClosureAndJoinPoint(69648));
    }

    static {
        ajc$preClinit();
    }
}
