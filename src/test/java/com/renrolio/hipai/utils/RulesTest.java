package com.renrolio.hipai.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time rule of a dispatched order and the exact money sums. */
public class RulesTest {

    private static String inMinutes(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(System.currentTimeMillis() + minutes * 60 * 1000L);
    }

    @Test
    public void serviceTimeMustBeTwoHoursAhead() {
        assertTrue(MeasureUtil.isTwoHour(inMinutes(122)));
        assertFalse(MeasureUtil.isTwoHour(inMinutes(119)));
        assertFalse(MeasureUtil.isTwoHour(inMinutes(-60)));
        // A time with no date, or an empty picker text, never passes.
        assertFalse(MeasureUtil.isTwoHour("14:30"));
        assertFalse(MeasureUtil.isTwoHour(" "));
    }

    @Test
    public void moneyIsExact() {
        assertEquals(0.3, DoubleUtil.sum(0.1, 0.2), 0);
        assertEquals(3.3, DoubleUtil.mul(1.1, 3), 0);
        assertEquals(0.7, DoubleUtil.sub(1.0, 0.3), 0);
    }
}
