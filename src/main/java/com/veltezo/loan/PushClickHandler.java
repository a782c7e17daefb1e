/*
 * Turns taps on push notifications into in-app navigation by reading the "body" object of the raw
 * message JSON and handing a link to UrlRouter. openUrl routes the "url" field, so web links open
 * the in-app web view. openActivity routes the "activity" field only when it starts with the app
 * scheme, and otherwise opens a fixed settings page link. Null messages, missing fields and empty
 * strings do nothing, and JSON errors are only printed.
 */
package com.veltezo.loan;

import android.content.Context;
import android.text.TextUtils;

import com.veltezo.loan.library.common.openurl.OpenUrlRouter;
import com.veltezo.loan.navigation.UrlRouter;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

class PushClickHandler extends UmengNotificationClickHandler {

    final TNApplication app;

    PushClickHandler(TNApplication app) {
        this.app = app;
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        if (uMessage != null) {
            JSONObject msgJson = uMessage.getRaw();
            if (msgJson != null) {
                try {
                    // getJSONObject throws when "body" is missing or is not an object, which lands
                    // in the catch below.
                    JSONObject body = msgJson.getJSONObject("body");
                    if (body != null && body.has("url")) {
                        String url = body.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            // Uses the application as the context, so UrlRouter adds
                            // FLAG_ACTIVITY_NEW_TASK when it opens the web view.
                            UrlRouter.route(TNApplication.instance, url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        if (uMessage != null) {
            JSONObject msgJson = uMessage.getRaw();
            if (msgJson != null) {
                try {
                    JSONObject body = msgJson.getJSONObject("body");
                    if (body != null && body.has("activity")) {
                        String activity = body.getString("activity");
                        if (!TextUtils.isEmpty(activity)) {
                            if (!activity.startsWith(OpenUrlRouter.SCHEME)) {
                                UrlRouter.route(TNApplication.instance, "xiaoheiyu://page?pageName=com.veltezo.loan.activity.SettingActivity");
                            } else {
                                UrlRouter.route(TNApplication.instance, activity);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
