/*
 * Contract for per-host link handlers, which return true when the link was handled.
 */
package com.veltezo.loan.navigation;

import android.content.Context;
import android.net.Uri;

public interface RouteHandler {

    boolean handle(Context context, Uri uri, Object param);

}
