/*
 * Volley JSON request that replaces the default headers with one Content-Type: application/json
 * entry. It keeps a reference to the client but never reads it.
 */
package cn.com.dorrario.android.request;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class HeaderJsonObjectRequest extends JsonObjectRequest {

    final FingerprintClient owner;

    HeaderJsonObjectRequest(
            FingerprintClient client,
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        owner = client;
    }

    @Override
    public Map getHeaders() {

        // A new map on each call, so only this one header is returned.
        Map headers = new HashMap();
        headers.put("Content-Type", "application/json");

        return headers;
    }
}
