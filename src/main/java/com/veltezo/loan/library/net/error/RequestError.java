package com.veltezo.loan.library.net.error;

/**
 * 请求错误: 服务器返回的错误(错误码及信息)或网络错误
 */
public class RequestError {

    /** 网络错误(无响应或响应无法读取), 也是网络错误的错误码 */
    public static final int TYPE_NETWORK = 0;
    /** 服务器返回的错误 */
    public static final int TYPE_SERVER = 1;

    private final int errorCode;
    private final int errorType;
    private String errorMsg;

    public RequestError(int errorCode, String errorMsg) {
        this(errorCode, errorMsg, TYPE_SERVER);
    }

    private RequestError(int errorCode, String errorMsg, int errorType) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorType = errorType;
    }

    public static RequestError networkError() {
        return new RequestError(TYPE_NETWORK, "网络不给力，请检查网络后重试", TYPE_NETWORK);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public boolean isNetworkError() {
        return errorType == TYPE_NETWORK;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorMessage() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
