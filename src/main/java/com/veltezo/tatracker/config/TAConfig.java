package com.veltezo.tatracker.config;

/**
 * 埋点配置
 */
public final class TAConfig {
    public static boolean LOG_ON = false;

    public static boolean SEND_ON = true;

    public static final int SEND_COUNT = 5;

    public static final long TA_SEND_INTERVAL = 30000L;

    /** 埋点服务地址, 由系统属性 ta.url 设置 */
    public static String URL_TA_PATH = System.getProperty("ta.url", "");
}
