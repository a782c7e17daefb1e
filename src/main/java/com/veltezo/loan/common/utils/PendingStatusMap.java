/*
 * Builds a HashMap holding five status codes: three share the awaiting-repayment label and two the
 * overdue label.
 */
package com.veltezo.loan.common.utils;

import java.util.HashMap;

/**
 * 借款活动状态: 待还款 / 已逾期
 */
final class PendingStatusMap extends HashMap<String, String> {

    PendingStatusMap() {
        put("OS0008B", "待还款");
        put("OS0010A", "待还款");
        put("OS0010F", "待还款");
        put("OS0058", "已逾期");
        put("OS0010E", "已逾期");
    }
}
