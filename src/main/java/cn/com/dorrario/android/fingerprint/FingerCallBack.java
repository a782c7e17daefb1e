package cn.com.dorrario.android.fingerprint;

import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.obj.ex.FingerprintException;

public interface FingerCallBack {
    void onSuccess(FingerPrintData data);

    void onFailed(FingerprintException e);
}
