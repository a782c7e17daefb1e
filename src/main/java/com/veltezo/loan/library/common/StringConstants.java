package com.veltezo.loan.library.common;

/**
 * 常用字符串常量
 *
 */
public class StringConstants {
    public static String CONSTANT = "YOUR_SECRET_KEY";
}
