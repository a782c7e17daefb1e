/*
 * Handles page-host links by passing the whole URI string to OpenUrlRouter.route, and a null URI
 * returns false.
 */
package com.veltezo.loan.navigation;

import android.content.Context;
import android.net.Uri;

import com.veltezo.loan.library.common.openurl.OpenUrlRouter;

final class PageRouteHandler implements RouteHandler {

    @Override
    public boolean handle(Context context, Uri uri, Object param) {
        return uri != null && OpenUrlRouter.route(context, uri.toString());
    }

}
