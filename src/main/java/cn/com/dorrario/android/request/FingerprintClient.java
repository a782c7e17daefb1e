/*
 * Sends a fingerprint request as a JSON POST to serverUrl through a Volley queue created on first
 * use, and routes the outcome to one stored callback. Callers set the context, and normally the
 * callback, on the shared instance before calling requestFingerprint. The listeners and the header
 * request keep this client so they can read those fields when the reply arrives. Any exception
 * while building or queuing the request is reported as a NETWORK_ERROR1 failure instead of being
 * thrown.
 */
package cn.com.dorrario.android.request;

import android.content.Context;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.fingerprint.FRMS;
import cn.com.dorrario.android.fingerprint.FingerCallBack;
import cn.com.dorrario.android.obj.FingerprintRequest;
import cn.com.dorrario.android.obj.ex.FingerprintException;
import cn.com.dorrario.android.utilities.Logger;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class FingerprintClient {

    /** FRMS.setPolicy 设置 */
    public static String serverUrl;

    private RequestQueue requestQueue;
    /**
     * Package-visible so that the response and error listeners can read it when Volley calls back.
     */
    Context context;
    FingerCallBack callback;

    public static FingerprintClient getInstance() {
        return FingerprintClientHolder.instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(FingerCallBack callback) {
        this.callback = callback;
    }

    public void requestFingerprint(FingerprintRequest request) {
        try {
            if (requestQueue == null) {
                // Created once from the application context and then reused. A null context throws
                // here, and the catch below reports that as a failure.
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            }

            if (requestQueue == null) {
                if (callback != null) {
                    callback.onFailed(new FingerprintException("NETWORK_ERROR1",""));
                }
            } else {
                requestQueue.getCache().clear();

                Logger.debug(FingerprintRequest.toJson(request).toString());

                JsonObjectRequest jsonObjectRequest = new HeaderJsonObjectRequest(
                        this,
                        Request.Method.POST,
                        serverUrl,
                        FingerprintRequest.toJson(request),
                        new FingerprintResponseListener(this),
                        new FingerprintErrorListener(this)
                );

                // Timeout, retry count and backoff multiplier come from the policy when one is
                // set; otherwise Volley's default retry policy applies.
                BSPolicy policy = FRMS.getInstance().getPolicy();
                if (policy != null) {
                    jsonObjectRequest.setRetryPolicy(
                            new DefaultRetryPolicy(
                                    policy.getTimeout(),
                                    policy.getRetryCount(),
                                    policy.getBackoffMult()));
                } else {
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy());
                }

                requestQueue.add(jsonObjectRequest);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailed(new FingerprintException("NETWORK_ERROR1",""));
            }
        }
    }

}
