/*
 * Static string helpers for TA page paths, slash-joined tags and underscore-joined event names,
 * plus thin wrappers around Resources.getString that return null when inputs are missing.
 */
package com.veltezo.tatracker.utils;

import android.content.res.Resources;

public class BaseTaMappingUtils {
    /**
     * 通过资源文件中的"@string/CB"
     * 得到的资源文件中某一个数据增加一个页面头部
     * 如传入"CB" 返回 "/APP/android/CB"
     *
     * @param where
     * @return
     */
    public static String getHeadText(final String where) {
        // No checks are made, so a null argument yields "/APP/android/null".
        return "/APP/android/"+where;
    }

    /**
     * 组装 "/"包围的某些字符 去除开头和结尾的"/" 充当tag时候使用
     * @param strings
     * @return /"String[0]/"String[1]/"String[2] 不会在开头和结尾接上/
     */
    public static String assembleSlash(String... strings) {
        // Returns null for a null or empty array, but "" when every element is null or empty.
        String result = null;
        if (strings != null && strings.length != 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (String current : strings) {
                if (!Utils.isNullOrEmpty(current)) {
                    // The first non-empty element is written bare and each later one after "/",
                    // e.g. ("a", "", "b") gives "a/b".
                    if (strBuilder.length() == 0) {
                        strBuilder.append(current);
                    } else {
                        //拼接
                        strBuilder.append("/").append(current);
                    }
                }
            }
            result = strBuilder.toString();
        }
        return result;
    }

    /**
     * 得到"@str1_@str2"的字符串
     * 跳过开头为空的字符串, 之后的字符串用"_"连接
     *
     * @param strings
     * @return
     */
    public static String assembleTaEventString(String... strings) {
        // Unlike assembleSlash, empty input gives "" rather than null.
        String result = "";
        if (strings != null && strings.length != 0) {
            StringBuilder strBuilder = new StringBuilder();
            for (String current : strings) {
                // Once anything is written, every later element is appended after "_" even when
                // empty, so ("", "a", "", "b") gives "a__b" and a later null adds "_null".
                if (strBuilder.length() > 0) {
                    strBuilder.append("_").append(current);
                } else {
                    if (!Utils.isNullOrEmpty(current)) {
                        strBuilder.append(current);
                    }
                }
            }
            result = strBuilder.toString();
        }
        return result;
    }

    /**
     * 在资源文件中的id格式化字符串得到想要的字符串
     * @param res
     * @param resId
     * @param args
     * @return
     */
    public static String assembleRes(Resources res,int resId,final String args){
        String result = null;
        // Returns null unless resources exist, resId is positive and args is non-empty; args fills
        // the resource's format argument.
        if(res!=null && resId >= 1 && !Utils.isNullOrEmpty(args)){
            result = res.getString(resId, args);
        }
        return result;
    }

    @Deprecated
    public static String getPlugInStringFromRes(Resources res, String strTag, int resId, Object... args) {
        String result;
        // With at least one argument the formatting overload is used; a null or empty args array
        // falls back to the plain overload.
        if (args != null && args.length >= 1 && res != null) {
            // strTag is only checked for emptiness; its text never reaches the result.
            if (Utils.isNullOrEmpty(strTag)) {
                result = null;
            } else {
                result = res.getString(resId, args);
            }
        } else {
            result = getPlugInStringFromRes(res, strTag, resId);
        }
        return result;
    }

    @Deprecated
    public static String getPlugInStringFromRes(Resources res, String strTag, int resId) {
        String result;
        if (Utils.isNullOrEmpty(strTag) || res == null) {
            result = null;
        } else {
            result = res.getString(resId);
        }
        return result;
    }
}
