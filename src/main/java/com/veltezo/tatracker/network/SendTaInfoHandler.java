/*
 * Runs TA uploads on one dedicated background thread owned by a lazily created singleton handler.
 * Each payload is posted as a ResendTask, whose run does a blocking HTTP post through sendTaData.
 * Success resets the retry count and asks TATracker to continue; failure reposts the same payload
 * after TAConfig.TA_SEND_INTERVAL until the limit drops it. The shown code touches mReSendCount
 * only from tasks running on that thread.
 */
package com.veltezo.tatracker.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.veltezo.app.ui.common.tautils.TATracker;
import com.veltezo.tatracker.config.TAConfig;
import com.veltezo.tatracker.utils.Utils;

/**
 * 功能描述: http发送 数据
 */
public class SendTaInfoHandler extends Handler {
    static final int RESEND_COUNT = 3;
    //收到 发送数据 超时 尝试重新发送的 次数
    int mReSendCount = 0;

    private static SendTaInfoHandler mSendTaInfoHandler;

    private SendTaInfoHandler(Looper looper) {
        super(looper);
    }

    //获取实例
    public static SendTaInfoHandler getInstance() {
        // The first caller starts the HandlerThread and builds the handler on its looper;
        // getLooper blocks until that looper exists.
        if (mSendTaInfoHandler == null) {
            synchronized (SendTaInfoHandler.class) {
                if (mSendTaInfoHandler == null) {
                    HandlerThread thread = new HandlerThread("sendTaInfo");
                    thread.start();
                    mSendTaInfoHandler = new SendTaInfoHandler(thread.getLooper());
                }
            }
        }
        return mSendTaInfoHandler;
    }

    //结束looper
    public void endLooper() {
        // Quitting the looper discards tasks still waiting, including pending retries.
        getLooper().quit();
    }

    /**
     * 向服务器发送数据，作为http post请求的内容
     *
     * @param msg 要发送的数据
     * @param delay 延迟的毫秒数
     */
    public void sendMessageToServer(final byte[] msg,final long delay) {
        // delay is in milliseconds; the task runs on the handler's thread, not the caller's.
        postDelayed(new ResendTask(this,msg),delay);
    }

    //发送ta数据
    final void sendTaData(final byte[] msg) {
        // A result of 1 is the only success value from submitPostData.
        int result = new HttpRequest().submitPostData(TAConfig.URL_TA_PATH, msg, "utf-8");
        if (result == 1) {
            onTALoaded(true, null);
        } else {
            onTALoaded(false, msg);
        }
    }

    private void onTALoaded(boolean success, byte[] msg) {
        if (success) {
            Utils.log("发送成功");
            //成功则接着处理
            mReSendCount = 0;
            handlerWithTaManager();
        } else {
            Utils.log("发送失败,30s后 开始重试");
            sendMessageToServer(msg, TAConfig.TA_SEND_INTERVAL);
        }
    }

    final void handlerWithTaManager(){
        TATracker.getInstance().sendMessageContinue();
    }
}
