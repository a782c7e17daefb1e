package com.veltezo.tatracker.config;

/**
 * 保存 TATracker 设置的 ITaExtraInfoContext 实现
 */
public final class TaExtraInfoContext {
    private static volatile ITaExtraInfoContext sContext;

    public static void init(ITaExtraInfoContext context) {
        sContext = context;
    }

    public static ITaExtraInfoContext get() {
        return sContext;
    }
}
