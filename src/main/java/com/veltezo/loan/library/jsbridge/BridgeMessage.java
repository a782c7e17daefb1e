package com.veltezo.loan.library.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * WebViewJavascriptBridge 的消息
 */
public class BridgeMessage {
    public String callbackId;
    public String responseId;
    public String responseData;
    public String data;
    public String handlerName;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("callbackId", callbackId).put("responseId", responseId).put("responseData", responseData)
                    .put("data", data).put("handlerName", handlerName);
        } catch (JSONException e) {
            // 键都不为空，不会发生
        }
        return json.toString();
    }

    /** 解析 JS 队列返回的消息数组，无法解析时返回空列表 */
    public static List<BridgeMessage> toArrayList(String jsonArray) {
        List<BridgeMessage> messages = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                BridgeMessage message = new BridgeMessage();
                message.callbackId = json.optString("callbackId", null);
                message.responseId = json.optString("responseId", null);
                message.responseData = json.optString("responseData", null);
                message.data = json.optString("data", null);
                message.handlerName = json.optString("handlerName", null);
                messages.add(message);
            }
        } catch (JSONException e) {
            messages.clear();
        }
        return messages;
    }
}
