/*
 * Lazily created singleton whose three native methods are implemented in a JNI library loaded
 * once, when the class initializes.
 */
package com.veltezo.app.utils;

public class VeltezoDns {

    private static VeltezoDns mInstance;

    static {
        try {
            // A missing library is ignored here, and the native methods then throw
            // UnsatisfiedLinkError when called.
            System.loadLibrary("tuniudns");
        } catch (UnsatisfiedLinkError ex) {
        }
    }

    private VeltezoDns() {

    }

    public static VeltezoDns getInstance() {
        if (mInstance == null) {
            synchronized (VeltezoDns.class) {
                if (mInstance == null) {
                    mInstance = new VeltezoDns();
                }
            }
        }
        return mInstance;
    }

    public native String getDomainIp(String host);

    public native boolean useDns();

    public native void addErrCount();
}
