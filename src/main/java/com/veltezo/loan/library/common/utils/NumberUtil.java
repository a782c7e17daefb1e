/*
 * Converts strings to numbers and booleans with a fallback value, and checks or trims numeric
 * text. Each getX pair has a one-argument form that supplies a default (-1 for numbers, false for
 * booleans) and passes it to a two-argument form. That form returns the default for null or empty
 * input, and for numbers also when parsing throws NumberFormatException, which is logged rather
 * than rethrown.
 */
package com.veltezo.loan.library.common.utils;

import android.text.TextUtils;

/**
 * NumberUtil.java
 * Number相关的工具类
 */
public class NumberUtil {

	private static final String LOG_TAG = NumberUtil.class.getSimpleName();

	/**
	 * 是否全为数字
	 * 
	 * @param str
	 *            字符串
	 */
	public static boolean isAllDigit(String str) {
		// Null or empty input is false, and only ASCII 0 to 9 pass, so 12 is true while -12, 1.5
		// and a leading space are false.
		if (!TextUtils.isEmpty(str)) {
			char[] temp = str.toCharArray();
			for (Character c : temp) {
				if (c < '0' || c > '9') {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	public static int getInteger(String value) {
		// A parsed -1 and a failed parse both return -1 here, so callers that must tell them apart
		// pass their own default.
		return getInteger(value, -1);
	}

	public static int getInteger(String value, int defaultValue) {
		int result = defaultValue;
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				LogUtils.e(LOG_TAG, "{} is not integer format." + value);
			}
		}
		return result;
	}

	public static long getLong(String value) {
		return getLong(value, -1);
	}

	public static long getLong(String value, long defaultValue) {
		long result = defaultValue;
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Long.parseLong(value);
			} catch (NumberFormatException e) {
				LogUtils.e(LOG_TAG, "{} is not long format." + value);
			}
		}
		return result;
	}

	public static float getFloat(String value) {
		return getFloat(value, -1f);
	}

	public static float getFloat(String value, float defaultValue) {
		float result = defaultValue;
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Float.parseFloat(value);
			} catch (NumberFormatException e) {
				LogUtils.e(LOG_TAG, "{} is not float format." + value);
			}
		}
		return result;
	}

	public static double getDouble(String value) {
		return getDouble(value, -1d);
	}

	public static double getDouble(String value, double defaultValue) {
		double result = defaultValue;
		if (!TextUtils.isEmpty(value)) {
			try {
				result = Double.parseDouble(value);
			} catch (NumberFormatException e) {
				LogUtils.e(LOG_TAG, "{} is not double format." + value);
			}
		}
		return result;
	}

	public static boolean getBoolean(String value) {
		return getBoolean(value, false);
	}

	public static boolean getBoolean(String value, boolean defaultValue) {
		boolean result = defaultValue;
		if (!TextUtils.isEmpty(value)) {
			// Non-empty text is parsed rather than defaulted: only true, in any letter case,
			// yields true, so getBoolean("yes", true) returns false.
			result = Boolean.parseBoolean(value);
		}
		return result;
	}

    /**
     * 使用java正则表达式去掉多余的.与0
     * @param s 数字字符串
     * @return 去掉多余的.与0后的字符串
     */
    public static String subZeroAndDot(String s){
        // Only strings with a dot after the first character are trimmed, so 100 keeps its zeros
        // and .50 is returned unchanged.
        if(s!=null && s.indexOf(".")>0){
            // Because the pattern is anchored at the end, it removes every trailing zero: 1.500
            // becomes 1.5, and 2.00 becomes 2. before the next step drops the dot to give 2.
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
