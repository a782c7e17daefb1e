package com.veltezo.loan.common.utils;

import java.util.Map;

/**
 * 用来存放特殊展示的映射关系
 */
public class UserInfoSearchUtils {

    public static Map<String, String> mOrangeMap = new LoanStatusMap();
    public static Map<String, String> mRedMap = new PendingStatusMap();
    public static Map<String, String> mBlackMap = new ClosedStatusMap();

    private static final String STATUS = "1";

    /**
     * @param keyWord 后端返回用来做匹配的状态
     * @return 借款状态文案
     */
    public static String getUserStatus(String keyWord) {

        String status = "";
        // 判断橙色状态所表示的状态
        if (mOrangeMap != null && mOrangeMap.containsKey(keyWord)) {
            status =  mOrangeMap.get(keyWord);
        }
        // 判断黑色状态所表示的状态
        else if (mBlackMap != null && mBlackMap.containsKey(keyWord)) {
            status = mBlackMap.get(keyWord);
        }
        // 判断红色状态所表示的状态
        else if (mRedMap != null && mRedMap.containsKey(keyWord)) {
            status = mRedMap.get(keyWord);
        }
        return status;
    }

}
