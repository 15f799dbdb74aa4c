/*
 * Does decimal arithmetic and comparisons on BigDecimal at 8 decimal places. Double inputs pass
 * through Double.toString and string inputs are parsed as written. Arithmetic results are
 * formatted by a shared DecimalFormat that always prints exactly 8 decimals. The comparisons use
 * compareTo, so scale is ignored.
 */
package cn.evravex.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * BigDecimal 计算比较工具类
 *
 */
public class BigDecUtils {

    private static final int roundDown = BigDecimal.ROUND_DOWN;           //向下(截取)
    private static final int halfUp = BigDecimal.ROUND_HALF_UP;           //四舍五入

    /**
     * The pattern pads to 8 decimals and keeps at least one integer digit: 27.3436 prints as
     * "27.34360000". Longer results are rounded by the format's default HALF_EVEN mode.
     */
    private static final DecimalFormat df = new DecimalFormat("0.00000000");  //保留8位小数自动补零


    /**
     * 方法描述:  精度处理
     *
     * @param scale        截取几位小数
     * @param roundingMode 方式
     */
    private static BigDecimal round(BigDecimal bigDecimal, int scale, int roundingMode) {
        //exp:设置精度几位小数，如何舍入
        return bigDecimal.setScale(scale, roundingMode);
    }

    //截取方式
    public static BigDecimal intercept(BigDecimal bigDecimal) {
        // ROUND_DOWN truncates toward zero: 1.123456789 becomes 1.12345678, and -1.123456789
        // becomes -1.12345678.
        return round(bigDecimal, 8, roundDown);
    }

    //保留小数点后8位小数，进行四舍五入操作
    public static BigDecimal rounding(BigDecimal bigDecimal) {
        // Half-up at the 8th decimal: 1.123456785 becomes 1.12345679.
        return round(bigDecimal, 8, halfUp);
    }

    /**
     * 比较大小方法 bigDecimal1 > bigDecimal2
     *
     * @return 结果
     */
    public static boolean GT(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        return bigDecimal1.compareTo(bigDecimal2) > 0;
    }

    /**
     * 比较大小方法 bigDecimal1 >= bigDecimal2
     * 参数如上
     */
    public static boolean GTE(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        return bigDecimal1.compareTo(bigDecimal2) >= 0;
    }

    /**
     * 比较大小方法 equal 相等
     * 参数如上
     */
    public static boolean EQ(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        // compareTo rather than equals, so 2.0 and 2.00 count as equal.
        return bigDecimal1.compareTo(bigDecimal2) == 0;
    }

    /**
     * 比较大小方法 bigDecimal1 < bigDecimal2
     * 参数如上
     */
    public static boolean LT(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        return bigDecimal1.compareTo(bigDecimal2) < 0;
    }

    /**
     * 比较大小方法 bigDecimal1 <= bigDecimal2
     * 参数如上
     */
    public static boolean LTE(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        return bigDecimal1.compareTo(bigDecimal2) <= 0;
    }

    /**
     * 数字保留八位小数并转换成字符串
     */
    public static String transString(BigDecimal bigDecimal) {
        // Plain form, never exponent: zero gives "0.00000000".
        return intercept(bigDecimal).toPlainString();
    }


    /*
     * 相加方法
     */
    public static String add(double d1, double d2) {
        // Double.toString(0.1) is "0.1", so b1 is exactly 0.1 instead of the long binary expansion
        // that new BigDecimal(0.1) would hold.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return df.format(b1.add(b2));
    }

    /*
     * 相加方法
     */
    public static String add(String d1, String d2) {
        // Each string must be valid BigDecimal text; null throws NullPointerException, and "" or
        // "abc" throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return df.format(b1.add(b2));
    }

    /*
     * 相减
     */
    public static String subtract(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return df.format(b1.subtract(b2));
    }

    /*
     * 相减
     */
    public static String subtract(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return df.format(b1.subtract(b2));
    }

    /*
    *  相乘
    */
    public static String multiply(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return df.format(b1.multiply(b2));
    }

    /*
    *  相乘
    */
    public static String multiply(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return df.format(b1.multiply(b2));
    }

    /*
     * 相除
     */
    public static String divide(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // The quotient is cut toward zero at 8 decimals before formatting, and a zero divisor
        // throws ArithmeticException. For example, 6.94 / 3.94 = 1.7614213197… becomes 1.76142131.
        return df.format(b1.divide(b2, 8, BigDecimal.ROUND_DOWN));
    }

    /*
     * 相除
     */
    public static String divide(String d1, String d2) {
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return df.format(b1.divide(b2, 8, BigDecimal.ROUND_DOWN));
    }

    public static void main(String[] args) {
        // Prints "1.76142131", then "27.34360000" for the product 27.3436.
        System.out.println(BigDecUtils.divide("6.94", "3.94"));
        System.out.println(BigDecUtils.multiply("6.94", "3.94"));

    }


}
