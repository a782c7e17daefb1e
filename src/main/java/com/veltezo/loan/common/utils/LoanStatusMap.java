package com.veltezo.loan.common.utils;

import java.util.HashMap;

/**
 * 正常流程展示的文案
 */
final class LoanStatusMap extends HashMap<String, String> {
    LoanStatusMap() {
        put("OS0002A", "待签约");

        put("OS0002B", "审核中");

        put("OS0004A", "审核中");
        put("OS0004B", "打款中");
        put("OS0006A", "打款中");
        put("OS0006B", "打款中");
        put("OS0008A", "打款中");
        put("OS0012A", "续借中");

        put("OS0056B", "审核中");
        put("OS0056C", "打款中");

        put("OS0001", "待认证");
        put("OS0010B", "还款中");
        put("OS0010C", "还款中");

    }
}
