/*
 * Two stateless helpers: a network check and a UTC formatter for durations.
 */
package com.free.bitcoin.maker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null and reads as offline; a network that exists but
        // is not yet connected also reads as offline.
        return info != null && info.isConnected();
    }

    /**
     * Writes a duration, not a date: formatted in UTC, so 90,000 ms with "mm:ss" is "01:30" in
     * every time zone.
     */
    public static String formatDate(long ms, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }
}
