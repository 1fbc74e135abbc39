/*
 * Exact decimal arithmetic through BigDecimal for prices and ratios, rounded half up to the scale
 * given. Empty or missing amounts count as 0.
 */
package com.pro.ywsh.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    /**
     * a / b to scale decimals; 0 when b is 0.
     */
    public static double divide(double a, double b, int scale) {
        if (b == 0) return 0;
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * a * b as text with scale decimals, e.g. "12.5" * "3" with 2 gives "37.50".
     */
    public static String multiply(String a, String b, int scale) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal toDecimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }
}
