package cn.com.dorrario.android.obj.ex;

public class FingerprintException extends Exception {
    private final String errorMsg;

    public FingerprintException(String code, String msg) {
        super(code + ": " + msg);
        errorMsg = msg;
    }

    public FingerprintException(String msg) {
        super(msg);
        errorMsg = msg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
