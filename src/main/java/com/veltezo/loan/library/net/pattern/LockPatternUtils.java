package com.veltezo.loan.library.net.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势与字符串互转：每格依次写出行号和列号，如 "001122"
 */
public class LockPatternUtils {
    public static List<Cell> stringToPattern(String string) {
        List<Cell> pattern = new ArrayList<>();
        for (int i = 0; i + 1 < string.length(); i += 2) {
            pattern.add(Cell.of(string.charAt(i) - '0', string.charAt(i + 1) - '0'));
        }
        return pattern;
    }

    public static String patternToString(List<Cell> pattern) {
        StringBuilder builder = new StringBuilder();
        for (Cell cell : pattern) {
            builder.append(cell.getRow()).append(cell.getColumn());
        }
        return builder.toString();
    }
}
