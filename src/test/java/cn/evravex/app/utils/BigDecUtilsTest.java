/*
 * Checks that BigDecUtils.transString writes eight plain decimals, and that for 0.000000019 the
 * ninth digit is dropped, giving 0.00000001 rather than 0.00000002.
 */
package cn.evravex.app.utils;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** BigDecUtils' eight-decimal strings. */
public class BigDecUtilsTest {

    @Test
    public void transStringGivesPlainEightDecimalsForZeroAndTinyAmounts() {
        assertEquals("0.00000000", BigDecUtils.transString(BigDecimal.ZERO));
        assertEquals("0.00000001", BigDecUtils.transString(new BigDecimal("0.000000019")));
        assertEquals("12.50000000", BigDecUtils.transString(new BigDecimal("12.5")));
    }
}
