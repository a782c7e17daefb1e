/*
 * Handles a successful HTTP reply. It parses the JSON and, when the reply has a device id and an
 * expiry other than -1 or 0, publishes the id and trace id to the shared FingerPrintData. It then
 * saves the reply, schedules the next update through UpdateManager with that expiry, and reports
 * success. A reply that fails parsing or these checks is reported as a failure, and the callback
 * is read from the owning client at reply time.
 */
package cn.com.dorrario.android.request;

import cn.com.dorrario.android.collection.PermissionChecker;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.obj.FingerprintResponse;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.storage.FingerprintStore;
import cn.com.dorrario.android.update.UpdateManager;
import cn.com.dorrario.android.utilities.HashUtil;
import cn.com.dorrario.android.utilities.Logger;
import com.android.volley.Response;

import org.json.JSONObject;

class FingerprintResponseListener implements Response.Listener<JSONObject> {

    final FingerprintClient owner;

    FingerprintResponseListener(FingerprintClient client) {
        owner = client;
    }

    @Override
    public void onResponse(JSONObject json) {

        FingerprintResponse response = HashUtil.parseResponse(json);

        if (PermissionChecker.isSupported()) {

            if (response != null
                    && response.getDeviceId() != null
                    && response.getExpTime() != -1
                    && response.getExpTime() != 0) {

                // Set before saving and scheduling, so the success callback receives an instance
                // that already holds the new id and trace id.
                FingerPrintData.getInstance().setFingerPrint(response.getDeviceId());
                FingerPrintData.getInstance().setTraceId(response.getTraceId());

                FingerprintStore.saveFingerprint(owner.context, response);
                if (UpdateManager.getInstance() != null) {

                    Logger.debug("--- call manager ---");

                    // The manager gets the context and the expiry before schedule is called.
                    UpdateManager.getInstance().setContext(owner.context);
                    UpdateManager.getInstance().setExpTime(response.getExpTime());
                    UpdateManager.getInstance().schedule();

                    Logger.debug("--- call done manager ---");

                } else {
                    Logger.warn("--- AlarmManager is null ---");
                }

                if (owner.callback != null) {
                    owner.callback.onSuccess(FingerPrintData.getInstance());
                }
            } else {
                if (owner.callback != null) {
                    owner.callback.onFailed(new FingerprintException("fingerprint generate failed"));
                }
            }
        } else {
            Logger.warn("Response Signature Validate Error");

            if (owner.callback != null) {
                owner.callback.onFailed(new FingerprintException("Validate Error", "Response Signature Validate Error"));
            }
        }
    }
}
