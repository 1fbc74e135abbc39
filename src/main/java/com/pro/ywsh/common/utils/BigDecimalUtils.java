/*
 * Exact decimal addition of two amounts given as text (as MathUtils), for refund totals.
 */
package com.pro.ywsh.common.utils;

import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * a + b as text with scale decimals, e.g. "10" + "2.5" with 2 gives "12.50"; empty counts as 0.
     */
    public static String add(String a, String b, int scale) {
        return MathUtils.toDecimal(a).add(MathUtils.toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
