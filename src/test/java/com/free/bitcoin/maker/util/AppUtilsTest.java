/*
 * Checks that AppUtils.formatDate writes millisecond durations as clock text that does not shift
 * with the default time zone.
 */
package com.free.bitcoin.maker.util;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class AppUtilsTest {

    @Test
    public void formatDateWritesDurationsInAnyTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30, so a formatter that applied the zone would move even the
        // minutes. Unshifted, 90,000 ms is 1 min 30 s ("01:30") and 5,400,000 ms is 1 h 30 min
        // ("01:30:00"); the finally block puts the default zone back for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:30", AppUtils.formatDate(90_000, "mm:ss"));
            assertEquals("01:30:00", AppUtils.formatDate(5_400_000, "HH:mm:ss"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
