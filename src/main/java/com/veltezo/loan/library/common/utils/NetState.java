/*
 * Network connection states, from none through Wi-Fi, plus an unknown state.
 */
package com.veltezo.loan.library.common.utils;

/**
 * 网络状态
 */
public enum NetState {
    NET_NO, NET_2G, NET_3G, NET_4G, NET_WIFI, NET_UNKNOWN
}
