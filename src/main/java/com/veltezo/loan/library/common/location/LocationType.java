package com.veltezo.loan.library.common.location;

/**
 * locate maps each value to a provider name and a GPS setting.
 */
public enum LocationType {
    GPS_ONLY, // 仅通过GPS定位
    NETWORK_ONLY, // 网络定位
    MULTY, // 多种定位方式自适应
}
