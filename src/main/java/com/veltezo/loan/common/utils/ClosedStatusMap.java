/*
 * Builds a HashMap holding five status codes and their display labels; OS0052 and OS0054 share one
 * label.
 */
package com.veltezo.loan.common.utils;

import java.util.HashMap;

/**
 * 借款活动状态: 已还款 / 已取消 / 审核失败 / 已续借
 */
final class ClosedStatusMap extends HashMap<String, String> {

    ClosedStatusMap() {
        put("OS0010D", "已还款");
        put("OS0052", "已取消");
        put("OS0054", "已取消");
        put("OS0056A", "审核失败");
        put("OS0012B", "已续借");
    }
}
