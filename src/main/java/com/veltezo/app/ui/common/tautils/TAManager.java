/*
 * Singleton that queues TAInfo records and hands them in batches to SendTaInfoHandler as one
 * encoded TAInfos message. addTaSend first makes sure the context and send thread exist, enqueues,
 * and starts sendTaWithStrategy only while mIsSendMessageOk is true. sendTaWithStrategy clears
 * that flag and sets it back only on the paths that send nothing, so after a batch goes out, later
 * addTaSend calls just enqueue until sendTaWithStrategy is called directly.
 */
package com.veltezo.app.ui.common.tautils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.veltezo.tatracker.config.ActivityLifecycleCallback;
import com.veltezo.tatracker.config.TAConfig;
import com.veltezo.tatracker.model.protobuf.TAInfo;
import com.veltezo.tatracker.model.protobuf.TAInfos;
import com.veltezo.tatracker.network.SendTaInfoHandler;
import com.veltezo.tatracker.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 统一管理发送消息的类
 */
public class TAManager {

    private static final String LOG_TAG = TAManager.class.getSimpleName();

    /**
     * FIFO of records not yet batched; poll takes the oldest first.
     */
    private Queue<TAInfo> mTAInfoQueue = new LinkedList<>();    // 点击事件记录的队列

    private Handler mSendHandler;   // 发送数据的handler

    private Context mContext;   // 上下文

    /**
     * Cleared at the start of each send attempt; gates whether addTaSend triggers a send.
     */
    private boolean mIsSendMessageOk = true;    // 发送消息是否完成

    /**
     * Lets the very first batch go out even when it is short.
     */
    private boolean mIsTaFirstMessage = true;   // 是否是第一次发送消息

    public static TAManager sInstance = null;

    private TAManager() {
    }

    /**
     * 获取messsageManager 实例
     */
    public static TAManager getTAManagerInstance() {
        if (null == sInstance) {
            synchronized (TAManager.class) {
                if (null == sInstance) {
                    sInstance = new TAManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 记录生成的TAInfo数据，并发送
     */
    public void addTaSend(Context context, TAInfo info) {
        // Runs before the null check, so even a null info sets up the context and send thread; the
        // context must be non-null on the first call.
        init(context);
        if (null == info) {
            return;
        }

        mTAInfoQueue.offer(info);
        Utils.log(mIsSendMessageOk ? "上次发送完成,可以进行下一组" : "上次发送未完成,不可进行下一组");
        if (mIsSendMessageOk) {
            sendTaWithStrategy();
        }
    }

    private boolean init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }
        if (mSendHandler == null) {
            // 启动了一个线程
            HandlerThread thread = new HandlerThread("veltezo_ta_send");
            thread.start();
            mSendHandler = new Handler(thread.getLooper());
        }
        return true;
    }

    /**
     * 发送点击事件
     */
    public final void sendTaWithStrategy() {
        // Cleared first and restored on each early return below.
        mIsSendMessageOk = false;
        if (mContext == null) {
            mIsSendMessageOk = true;
            return;
        }
        List<TAInfo> taInfos = new ArrayList<>();
        TAInfo taInfoByQueue;
        int queueLength = mTAInfoQueue.size();
        // A queue at or above SEND_COUNT sends exactly SEND_COUNT records and leaves the rest
        // queued.
        if (queueLength >= TAConfig.SEND_COUNT) {
            queueLength = TAConfig.SEND_COUNT;
            Utils.log("大于等于 5 条数据 ,可以发送");
        } else {
            // After the first batch, a short queue waits while the app is in the foreground; on
            // the first send or in the background any non-empty queue is sent.
            if (!mIsTaFirstMessage && queueLength < TAConfig.SEND_COUNT
                    && ActivityLifecycleCallback.getInstance().isAppForeground()) {

                Utils.log("不是第一条数据，小于SEND_COUNT,并且在前台.不发送");
                queueLength = 0;
            }
        }

        if (queueLength <= 0) {
            mIsSendMessageOk = true;
            return;
        } else {
            Utils.log("可以发送数据 ,发送条数: " + queueLength);
        }

        // 封装发送的点击事件
        for (int i = 0; i < queueLength; i++) {
            // Null polls are skipped, so a batch can be smaller than queueLength.
            taInfoByQueue = mTAInfoQueue.poll();
            if (null != taInfoByQueue) {
                taInfos.add(taInfoByQueue);
            }
        }
        if (taInfos.size() <= 0) {
            mIsSendMessageOk = true;
            return;
        }

        TAInfos send = new TAInfos.Builder()
                .infos(taInfos)
                .build();

        // Set only when a batch is actually built, so an empty first attempt keeps the first-send
        // exception.
        mIsTaFirstMessage = false;
        SendTaInfoHandler.getInstance().sendMessageToServer(TAInfos.ADAPTER.encode(send), 0);
    }
}
