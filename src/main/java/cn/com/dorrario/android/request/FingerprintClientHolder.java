/*
 * Holds the one shared FingerprintClient, created when this class is first initialized, which is
 * when getInstance first reads it.
 */
package cn.com.dorrario.android.request;

class FingerprintClientHolder {
    public static final FingerprintClient instance = new FingerprintClient();
}
