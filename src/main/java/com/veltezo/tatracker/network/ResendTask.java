/*
 * Runnable run on the sending handler's thread that makes one upload attempt, or gives up and lets
 * TATracker continue once the retry limit is passed or the payload is empty.
 */
package com.veltezo.tatracker.network;

import com.veltezo.tatracker.utils.Utils;

class ResendTask implements Runnable {

    final SendTaInfoHandler handler;
    final byte[] data;

    ResendTask(SendTaInfoHandler handler,byte[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        // The count rises before the check, so with a limit of 3, runs 1 to 3 send and the 4th
        // gives up.
        handler.mReSendCount++;
        if (handler.mReSendCount <= SendTaInfoHandler.RESEND_COUNT
                && data != null && data.length != 0) {
            Utils.log("开始发送Ta信息,第 " + handler.mReSendCount + " 次");
            handler.sendTaData(data);
        } else {
            //否则直接处理下一轮的事件
            Utils.log("重试三次失败,放弃开始下一轮");
            handler.mReSendCount = 0;
            handler.handlerWithTaManager();
        }

    }
}
