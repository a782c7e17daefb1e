package com.veltezo.loan.common.constant;

import android.net.Uri;
import android.text.TextUtils;

import com.veltezo.loan.UserSession;

/**
 * H5页面地址管理
 */
public class H5UrlConfig {

    public static String SIT = "https://m.app.example";
    public static String SST = "https://m.app.example";
    public static String PRE = "https://m.app.example";

    /**
     * 生产环境(系统属性 h5.head 可指向其它服务器)
     */
    public static String PRD = System.getProperty("h5.head", "https://m.app.example");

    /**
     * 当前访问的域名头 ,默认域名为生产环境
     */
    public static String sHead = PRD;

    final public static H5UrlConfig HelpCenter = new H5UrlConfig("/emm/cache/helpCenter").build();
    final public static H5UrlConfig Protocol = new H5UrlConfig("/emm/cache/queryContract").build();
    final public static H5UrlConfig Share = new H5UrlConfig("/emm/coupon/shareView").build();

    private String mUrl;
    private String mRelativePath;
    protected boolean mIsCompleteUrl = false;

    protected H5UrlConfig(String relativePath) {
        mRelativePath = relativePath;
    }

    /**
     * @param envType 环境类型
     */
    public static void setHead(int envType) {
        if (UserSession.isDebugMode()){
            switch (envType){
                case 1:
                    sHead = PRD;
                    break;
                case 2:
                    sHead = PRE;
                    break;
                case 3:
                    sHead = SIT;
                    break;
                case 4:
                    sHead = SST;
                    break;
                default:
                    sHead = PRD;
            }
        }
    }

    public H5UrlConfig build() {
        if (!mIsCompleteUrl) {
            mUrl = sHead + mRelativePath;
        } else {
            mUrl = mRelativePath;
        }
        return this;
    }

    protected H5UrlConfig isCompleteUrl() {
        mIsCompleteUrl = true;
        return this;
    }

    public String getUrl() {
        if (UserSession.isDebugMode()){
            build();
        }
        return mUrl;
    }

    /**
     * 获取域名
     */
    public static String getDomain() {
        return TextUtils.isEmpty(sHead) ? "" : Uri.parse(sHead).getHost();
    }

}
