/*
 * Handles event-host links by giving the whole URI string to a new OpenUrlEventRouter, and a null
 * URI returns false.
 */
package com.veltezo.loan.navigation;

import android.content.Context;
import android.net.Uri;

import com.veltezo.loan.library.common.openurl.OpenUrlEventRouter;

final class EventRouteHandler implements RouteHandler {

    @Override
    public boolean handle(Context context, Uri uri, Object param) {
        return uri != null && new OpenUrlEventRouter().route(context, uri.toString());
    }

}
