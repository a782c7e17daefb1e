/*
 * Counts down a time given in seconds, keeping its own day, hour, minute and second fields that
 * onTick lowers by one second at a time with borrowing, and writes a resend label into the given
 * view on each tick. When the platform timer finishes, onFinish hands the same view to the
 * callback. Counting begins only after start(), inherited from CountDownTimer, is called.
 */
package com.veltezo.loan.library.common.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * <p>
 * 倒计时器
 **/
public class MyCountDownTimer extends CountDownTimer {

    private long secondTime; // 秒
    private long hourTime; // 时
    private long dayTime; // 天
    private long minuteTime; // 分
    private View view; // view类型，如TextView，Button
    private ViewCallback callBack; // 回调函数
    private int type;

    /**
     * 构造方法
     *
     * @param totalTime     总共时间（秒）
     * @param intervalTime  间隔时间（秒）
     * @param view          view类型，如TextView，Button
     * @param callBack      回调函数
     * @param type          类型
     */
    public MyCountDownTimer(long totalTime, long intervalTime, View view, ViewCallback callBack, int type) {
        // CountDownTimer works in milliseconds, so both second values are scaled by 1000; for
        // example, 60 and 1 become 60000 and 1000.
        super(totalTime * 1000, intervalTime * 1000);
        this.view = view;
        this.type = type;
        this.callBack = callBack;
        // Splits totalTime into days, hours, minutes and seconds; 90061 gives 1 day, 1 hour, 1
        // minute and 1 second, with the seconds found by subtracting the other parts.
        dayTime = totalTime / 86400;
        hourTime = totalTime % 86400 / 3600;
        minuteTime = totalTime % 86400 % 3600 / 60;
        secondTime = totalTime - dayTime * 24 * 60 * 60 - hourTime * 60
                * 60 - minuteTime * 60;

    }

    /**
     * 倒计时结束时，需要回调函数的话，此处处理
     */
    @Override
    public void onFinish() {

        // 回调函数
        if (callBack != null) {
            // The callback receives the same view that each tick updated; with no callback, the
            // view keeps the text from the last tick.
            callBack.onView(view);
        }
    }

    /**
     * 每次tick的处理，主要是处理时，分，秒
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Logs the remaining milliseconds reported by the platform timer.
        LogUtils.d("MyCountDownTimer", millisUntilFinished + "");
        // 处理秒
        if (secondTime > 0) {
            secondTime--;
        } else {
            // With seconds at zero, one unit is borrowed from the next larger field, so 1 minute 0
            // seconds becomes 0 minutes 59 seconds; when every field is zero, nothing changes.
            if (minuteTime > 0) {
                // 分钟不为0，那么就可以借一分钟
                minuteTime--;
                secondTime = 59;
            } else {
                if (hourTime > 0) {
                    // 小时不为0，就可以借一小时
                    hourTime--;
                    minuteTime = 59;
                    secondTime = 59;
                } else {
                    if (dayTime > 0) {
                        // 天数不为0，就可以借一天
                        dayTime--;
                        hourTime = 23;
                        minuteTime = 59;
                        secondTime = 59;
                    }
                }
            }
        }
        // The label shows only secondTime; Button is a TextView subclass, so buttons are also
        // updated in this branch.
        if (view instanceof TextView) {
            ((TextView) view).setText("重新发送(" + secondTime + "s)");
        }
        if (view instanceof Button) {
        }
    }
}
