/*
 * Holds a shared string constant in a mutable static field.
 */
package com.veltezo.loan.library.common;

/**
 * 常用字符串常量
 *
 */
public class StringConstants {
    public static String SECRET_KEY = "YOUR_SECRET_KEY";
}
