package cn.com.dorrario.android.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.utilities.Logger;

/**
 * 指纹到期前 15 分钟重新请求
 */
public final class UpdateManager implements Runnable, FingerCallBack {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Context context;

    private long expTime;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public void schedule() {
        handler.removeCallbacks(this);
        if (expTime > 15 * 60 * 1000L) {
            handler.postDelayed(this, expTime - 15 * 60 * 1000L);
        }
    }

    @Override
    public void run() {
        FRMS.getInstance().getFingerPrint(context, this);
    }

    @Override
    public void onSuccess(FingerPrintData data) {
        Logger.debug("fingerprint refreshed");
    }

    @Override
    public void onFailed(FingerprintException e) {
        Logger.warn("fingerprint refresh failed: " + e.getErrorMsg());
    }
}
