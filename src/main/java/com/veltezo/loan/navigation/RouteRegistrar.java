/*
 * Binds the page and event hosts to their handlers; UrlRouter calls this from its static
 * initializer, so it runs on first use.
 */
package com.veltezo.loan.navigation;

import com.veltezo.loan.library.common.openurl.OpenUrlEventRouter;
import com.veltezo.loan.library.common.openurl.OpenUrlRouter;

public class RouteRegistrar {

    public static void registerAll() {
        UrlRouter.registerHandler(OpenUrlRouter.HOST_PAGE, new PageRouteHandler());
        UrlRouter.registerHandler(OpenUrlEventRouter.HOST_EVENT, new EventRouteHandler());
    }

}
