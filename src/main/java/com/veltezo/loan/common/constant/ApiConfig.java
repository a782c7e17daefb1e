package com.veltezo.loan.common.constant;

import com.veltezo.loan.library.AppConfigLib;

import retrofit.http.UrlFactory;

/**
 * 接口地址管理
 */
public class ApiConfig extends UrlFactory {

    public static String SIT = "https://api.example/fcp-web";
    public static String SST = "https://api.example/fcp-web";
    public static String PRE = "https://api.example/fcp-web";

    /**
     * 生产环境(系统属性 api.head 可指向其它服务器)
     */
    public static String PRD = System.getProperty("api.head", "https://api.example/fcp-web");

    /**
     * 当前访问的域名头 ,默认域名为生产环境
     */
    public static String sHead = PRD;

    final public static ApiConfig IdentifyCode = new ApiConfig("/m/cust/identifyCode");
    final public static ApiConfig Login = new ApiConfig("/m/cust/login");
    final public static ApiConfig loginOut = new ApiConfig("/m/cust/logout");
    final public static ApiConfig QrShare = new ApiConfig("/m/cust/share");
    final public static ApiConfig HomeLayout = new ApiConfig("/m/home/layout");
    final public static ApiConfig HomeLayoutOtherInfo = new ApiConfig("/m/home/otherInfo");
    final public static ApiConfig AppVersion = new ApiConfig("/m/app/version");
    final public static ApiConfig messageQuery = new ApiConfig("/m/msg/list");
    final public static ApiConfig AuthStatusQuery = new ApiConfig("/m/auth/status");
    final public static ApiConfig QueryBlackList = new ApiConfig("/m/auth/blackList");
    final public static ApiConfig GetPhoneISP = new ApiConfig("/m/auth/phone/isp");
    final public static ApiConfig PhoneAuth = new ApiConfig("/m/auth/phone");
    final public static ApiConfig CheckCode = new ApiConfig("/m/auth/phone/checkCode");
    final public static ApiConfig PersonInfoQuery = new ApiConfig("/m/auth/person/query");
    final public static ApiConfig PersonInfoAuth = new ApiConfig("/m/auth/person");
    final public static ApiConfig QueryIdCard = new ApiConfig("/m/auth/idcard/query");
    final public static ApiConfig AuthIdCard = new ApiConfig("/m/auth/idcard");
    final public static ApiConfig AuthFaceCard = new ApiConfig("/m/auth/face");
    final public static ApiConfig AuthIdCardSubmit = new ApiConfig("/m/auth/idcard/submit");
    final public static ApiConfig SupportBankQuery = new ApiConfig("/m/bank/supportList", true);
    final public static ApiConfig BankCardQuery = new ApiConfig("/m/bank/card");
    final public static ApiConfig BankInfoQuery = new ApiConfig("/m/bank/info");
    final public static ApiConfig CheckSms = new ApiConfig("/m/bank/sms");
    final public static ApiConfig BankCardAuth = new ApiConfig("/m/bank/auth");
    final public static ApiConfig ProductsList = new ApiConfig("/m/product/list");
    final public static ApiConfig Promotion = new ApiConfig("/m/coupon/promotion");
    final public static ApiConfig DiscountQuery = new ApiConfig("/m/coupon/list");
    final public static ApiConfig DiscountCanUseQuery = new ApiConfig("/m/coupon/canUse");
    final public static ApiConfig CreateOrder = new ApiConfig("/m/order/create");
    final public static ApiConfig AllInfo = new ApiConfig("/m/order/allInfo");
    final public static ApiConfig SignLoan = new ApiConfig("/m/order/sign");
    final public static ApiConfig loanList = new ApiConfig("/m/order/list");
    final public static ApiConfig loanDetail = new ApiConfig("/m/order/detail");
    final public static ApiConfig orderCancel = new ApiConfig("/m/order/cancel");
    final public static ApiConfig Repay = new ApiConfig("/m/order/repay");
    final public static ApiConfig Renew = new ApiConfig("/m/order/renew");

    private String mRelativePath;
    private boolean mIsCache;

    protected ApiConfig(String relativePath) {
        mRelativePath = relativePath;
    }

    protected ApiConfig(String relativePath, boolean isCache) {
        mRelativePath = relativePath;
        mIsCache = isCache;
    }

    /**
     * @param envType 环境类型
     */
    public static void setHead(int envType) {
        if (AppConfigLib.isDebugMode()){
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

    @Override
    public String getUrl() {
        return sHead + mRelativePath;
    }

    @Override
    public boolean isCache() {
        return mIsCache;
    }
}
