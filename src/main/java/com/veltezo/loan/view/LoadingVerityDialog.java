/*
 * Modal loading dialog that plays a Lottie animation and shows a countdown in seconds while
 * visible. The dialog registers itself as its own show and dismiss listener. Showing it starts the
 * animation and a new CountDownTimer, and dismissing it hides the animation and cancels both.
 */
package com.veltezo.loan.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.veltezo.loan.R;

public class LoadingVerityDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    private TextView mMessageView;

    private LottieAnimationView mGifLoadingView;

    private CountDownTimer mCountDownTimer;

    TextView mCountTv;

    private TextView mTimeCountView;


    Context mContext;

    private int mTimeCount;

    public LoadingVerityDialog(final Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        Context applicationContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(applicationContext);
        View view = inflater.inflate(R.layout.dialog_loading_verity, null);
        setContentView(view);
        mGifLoadingView = (LottieAnimationView) view.findViewById(R.id.gifView_loading_progress);
        mMessageView = (TextView) view.findViewById(R.id.message);
        // Looked up through the dialog after setContentView, so the search covers the inflated
        // layout.
        mCountTv = (TextView) findViewById(R.id.tv_normal_count);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    public void setMessageId(int msgId) {
        mMessageView.setText(msgId);
    }

    public void setMessage(String msg) {
        mMessageView.setText(msg);
    }

    /**
     * Seconds to count down on the next show; 0 means the 180-second default.
     */
    public void setTimeCount(int timeCount) {
        this.mTimeCount = timeCount;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mGifLoadingView.setVisibility(View.GONE);
        mGifLoadingView.cancelAnimation();
        // The timer is null when the dialog is dismissed before it was ever shown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mGifLoadingView.setVisibility(View.VISIBLE);
        mGifLoadingView.playAnimation();
        startTimeCount();
    }

    private void startTimeCount() {
        // 未设置时默认倒计时180秒
        if (mTimeCount == 0) {
            // The default is stored in the field, so later shows also count from 180 unless
            // setTimeCount is called again.
            mTimeCount = 180;
        }
        // One extra second is added to the duration: 180 gives 181000 ms. Ticks arrive just under
        // each whole second, so integer division by 1000 shows 180, 179 and so on. Each show
        // builds a new timer.
        mCountDownTimer = new CountDownTimer((mTimeCount +1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCountTv.setText(mContext.getString(R.string.wait_a_moment) + "(" + millisUntilFinished / 1000 + "S)...");
            }

            @Override
            public void onFinish() {
                // The last tick may come above zero, so the final text is written explicitly as 0
                // seconds.
                mCountTv.setText(mContext.getString(R.string.wait_a_moment) + "(" + 0 + "S)...");

            }
        }.start();

    }
}
