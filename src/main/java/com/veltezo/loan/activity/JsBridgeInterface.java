/*
 * Methods exposed to page JavaScript. share parses the JSON into ProductShareInfo and shows a
 * share dialog; login opens LoginActivity.
 */
package com.veltezo.loan.activity;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.veltezo.loan.library.addresswheel.utils.JsonUtil;
import com.veltezo.loan.model.beans.ProductShareInfo;
import com.veltezo.loan.view.ShareFriendDialog;

final class JsBridgeInterface
{
    final WebViewActivity activity;
    
    JsBridgeInterface(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @JavascriptInterface
    public void share(final String shareJson) {
        final ProductShareInfo info = JsonUtil.parseJson(shareJson, ProductShareInfo.class);
        // Parsing runs on the calling bridge thread; only the dialog is posted to the UI thread,
        // where it must be shown.
        this.activity.runOnUiThread(() -> new ShareFriendDialog(this.activity, info).showDialog());
    }
    
    @JavascriptInterface
    public void login() {
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
