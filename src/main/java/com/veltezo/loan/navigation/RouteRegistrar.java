package com.veltezo.loan.navigation;

public class RouteRegistrar {

    public static void registerAll() {
        UrlRouter.registerHandler("page", new PageRouteHandler());
        UrlRouter.registerHandler("event", new EventRouteHandler());
    }

}
