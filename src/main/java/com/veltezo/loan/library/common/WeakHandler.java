package com.veltezo.loan.library.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the target weakly so pending messages do not keep it alive. Messages that arrive after the
 * target is collected are dropped without calling onMessage.
 */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> reference;

    /**
     * 构造函数
     *
     * @param target 弱引用持有的对象
     */
    public WeakHandler(T target) {
        reference = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T t = reference.get();
        if (t != null) {
            onMessage(t, msg);
        }
    }

    /**
     * handler方法，此方法是 handleMessage 方法的实现，保证传入的 target 不为空
     *
     * @param source target
     * @param msg    消息内容
     */
    public abstract void onMessage(T source, Message msg);
}
