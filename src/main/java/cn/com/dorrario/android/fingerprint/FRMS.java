package cn.com.dorrario.android.fingerprint;

import android.content.Context;

import cn.com.dorrario.android.collection.FeatureCollector;
import cn.com.dorrario.android.collection.PermissionChecker;
import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.obj.FingerprintRequest;
import cn.com.dorrario.android.request.FingerprintClient;
import cn.com.dorrario.android.storage.FingerprintStore;

/**
 * 设备指纹入口: 本地指纹有效时直接返回, 否则采集设备特征向服务端请求
 */
public final class FRMS {
    private static final FRMS INSTANCE = new FRMS();

    private BSPolicy policy;

    public static FRMS getInstance() {
        return INSTANCE;
    }

    public void setPolicy(BSPolicy policy) {
        this.policy = policy;
        FingerprintClient.serverUrl = policy == null ? null : policy.getUrl();
    }

    public BSPolicy getPolicy() {
        return policy;
    }

    public void getFingerPrint(Context context, FingerCallBack callBack) {
        // deviceID#expTime#version#createTime
        String[] local = FingerprintStore.getFingerprint(context).split("#");
        if (local.length == 4 && PermissionChecker.isLocalDfpValid(local[0])
                && PermissionChecker.isTimestampValid(local[3], local[1])
                && PermissionChecker.isSdkVersionMatch(local[2])) {
            FingerPrintData.getInstance().setFingerPrint(local[0]);
            callBack.onSuccess(FingerPrintData.getInstance());
            return;
        }
        FingerprintClient client = FingerprintClient.getInstance();
        client.setContext(context);
        client.setCallback(callBack);
        client.requestFingerprint(new FingerprintRequest(
                new FeatureCollector(context).collectFeaturesWithPartner(context.getPackageName())));
    }

    public void free() {
        policy = null;
        FingerprintClient.getInstance().setCallback(null);
    }
}
