/*
 * Idle check for the MappingAndPatchHandler singleton. If mIsCanCloseOrUnBind is set, it ends the
 * looper, clears sInstance and unbinds mTaBase when that tracker reports ready. If the flag is
 * clear, it sets the flag and reposts itself after CLOSE_TIME. The flag acts as a one-round grace
 * period: the next round closes unless other code clears the flag in between.
 */
package com.veltezo.app.ui.common.tautils;

import com.veltezo.tatracker.utils.Utils;

class IdleCloseTask implements Runnable {
    final MappingAndPatchHandler handler;

    IdleCloseTask(MappingAndPatchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Holding the class lock makes the flag read, the singleton reset and the unbind one step
        // with respect to any other code that locks on MappingAndPatchHandler.class.
        synchronized (MappingAndPatchHandler.class) {
            if (MappingAndPatchHandler.mIsCanCloseOrUnBind) {
                handler.endLooper();

                MappingAndPatchHandler.sInstance = null;
                Utils.log("MappingAndPatchHandler 1分钟内无任何工作.停止handler");

                // The unbind is skipped when mTaBase is null or not ready, but the handler is
                // still ended and sInstance cleared.
                if (MappingAndPatchHandler.mTaBase != null && MappingAndPatchHandler.mTaBase.isReady()) {
                    MappingAndPatchHandler.mTaBase.unBindServiceConnection();

                    Utils.log("MappingAndPatchHandler 1分钟内无任何工作.解绑进程间通信");
                }
            } else {
                Utils.log("MappingAndPatchHandler 1分钟内任在工作.不可关闭!");

                // Setting the flag before reposting is what allows the next round to close if
                // nothing marks the handler busy meanwhile.
                MappingAndPatchHandler.mIsCanCloseOrUnBind = true;
                handler.postDelayed(this, MappingAndPatchHandler.CLOSE_TIME);
                Utils.log("MappingAndPatchHandler 1分钟内若无工作则关闭.重新倒计时开始....");
            }
        }
    }
}
