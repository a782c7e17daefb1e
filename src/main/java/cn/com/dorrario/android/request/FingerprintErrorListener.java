/*
 * Turns a Volley network error into a "Network Error" failure on the client's callback, carrying
 * the error's message. Nothing happens when no callback is set.
 */
package cn.com.dorrario.android.request;

import cn.com.dorrario.android.obj.ex.FingerprintException;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FingerprintErrorListener implements Response.ErrorListener {

    final FingerprintClient owner;

    FingerprintErrorListener(FingerprintClient client) {
        owner = client;
    }

    @Override
    public void onErrorResponse(VolleyError response) {
        if (owner.callback != null) {
            owner.callback.onFailed(new FingerprintException("Network Error", response.getMessage()));
        }
    }
}
