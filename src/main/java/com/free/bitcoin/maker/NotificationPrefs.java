/*
 * Static getters and setters over one private SharedPreferences file, each reading or writing a
 * single key with a fixed default. Every call opens the file anew through prefs. Every setter
 * commits with apply, which writes to disk in the background, while later reads in the same
 * process already see the new value.
 */
package com.free.bitcoin.maker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings, kept in one SharedPreferences file: the signed-in email, the last
 * claim and boost start times in ms, and the notices and rated flags.
 */
public class NotificationPrefs {
    private static final String fileName = "notification_prefs";
    private static final String accountEmailKey = "account_email";
    private static final String lastClaimTimeKey = "last_claim_time";
    private static final String boostStartTimeKey = "boost_start_time";
    private static final String notificationsEnabledKey = "notifications_enabled";
    private static final String ratedKey = "rated";

    /**
     * MODE_PRIVATE keeps the file to this app. The platform hands back the same instance for the
     * same name, so calling this on every access does not reload the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getAccountEmail(Context context) {
        return prefs(context).getString(accountEmailKey, null);
    }

    /**
     * A null email removes the stored one.
     */
    public static void setAccountEmail(Context context, String email) {
        prefs(context).edit().putString(accountEmailKey, email).apply();
    }

    /**
     * 0 is returned until a claim is stored, so a fresh install counts its last claim as long ago.
     * The tests rely on this to find a claim due at the first sign-in.
     */
    public static long getLastClaimTime(Context context) {
        return prefs(context).getLong(lastClaimTimeKey, 0L);
    }

    public static void setLastClaimTime(Context context, long timeMs) {
        prefs(context).edit().putLong(lastClaimTimeKey, timeMs).apply();
    }

    public static long getBoostStartTime(Context context) {
        return prefs(context).getLong(boostStartTimeKey, 0L);
    }

    public static void setBoostStartTime(Context context, long timeMs) {
        prefs(context).edit().putLong(boostStartTimeKey, timeMs).apply();
    }

    /**
     * Notices default to on, so a user who never touched the switch still gets them.
     */
    public static boolean isNotificationsEnabled(Context context) {
        return prefs(context).getBoolean(notificationsEnabledKey, true);
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(notificationsEnabledKey, enabled).apply();
    }

    /**
     * False until setRated stores true; the tests show the rate button behaving differently once
     * it is set.
     */
    public static boolean isRated(Context context) {
        return prefs(context).getBoolean(ratedKey, false);
    }

    public static void setRated(Context context, boolean rated) {
        prefs(context).edit().putBoolean(ratedKey, rated).apply();
    }
}
