package com.veltezo.app.ui.common.tautils;

import android.content.Intent;
import android.content.res.Resources;

/**
 * 设置映射参数的接口
 */
public interface TaMappingInterface {
    /**
     * 根据 pageType 获取pvhead
     *
     * @param resources 获取Resources对象
     * @param pageType pageType
     * @return pvhead
     */
    public String getHead(Resources resources, String pageType);

    /**
     * 添加element后获取pvurl的字符串
     *
     * @param resources 获取resources对象
     * @param pageType 页面自定义类型
     * @param intent 页面的intent
     * @param extra element的后缀名
     */
    public String getScreenName(Resources resources, String pageType, Intent intent, String extra);
}
