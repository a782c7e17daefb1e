package com.veltezo.loan.common.utils;

import android.content.Intent;
import android.content.res.Resources;

import com.veltezo.app.ui.common.tautils.TaMappingInterface;
import com.veltezo.tatracker.utils.BaseTaMappingUtils;

/**
 * 本应用页面到埋点地址的映射: /APP/android/loan/页面名
 */
public class MainTaMapping implements TaMappingInterface {
    @Override
    public String getHead(Resources resources, String pageType) {
        return pageType != null && pageType.startsWith("com.veltezo.loan.")
                ? BaseTaMappingUtils.getHeadText("loan") : null;
    }

    @Override
    public String getScreenName(Resources resources, String pageType, Intent intent, String extra) {
        return pageType == null ? null
                : pageType.substring(pageType.lastIndexOf('.') + 1).replaceAll("(Activity|Fragment)$", "");
    }
}
