/*
 * Schedules alarms that broadcast back to this receiver, and turns each recognized action into
 * either a notification or an in-app update. An alarm is identified by its action string:
 * setAlarm, setRepeatingAlarm and cancelAlarm all build the same Intent with request code 0, so
 * cancelling with an action removes the alarm scheduled under it. Both setters cancel the earlier
 * alarm for their action before scheduling a new one. onReceive decides by action and by
 * MainActivity.isResumed, showing notifications only while the app is not in front and sending the
 * claim-state update only while it is.
 */
package com.free.bitcoin.maker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.af;
import android.support.v4.b.j;
import android.util.Log;

import com.free.bitcoin.maker.ui.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {

    private final String tag = "AlarmReceiver";

    public AlarmReceiver() {
    }

    /**
     * RTC uses wall-clock time and does not wake the device; an alarm that falls due while the
     * device sleeps is delivered when it next wakes.
     */
    private static int alarmType = AlarmManager.RTC;


    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * timeMillis is a delay from now, not an absolute time: 60000 fires about one minute after the
     * call.
     */
    public static void setAlarm(Context context, long timeMillis, String intentAction) {
        cancelAlarm(context, intentAction);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context
                .ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        i.setAction(intentAction);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        manager.set(alarmType, System.currentTimeMillis() + timeMillis, alarmIntent);
    }

    public static void cancelAlarm(Context context, String intentAction) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context
                .ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        i.setAction(intentAction);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        manager.cancel(alarmIntent);
    }

    private static void showNotification(Context context, String title, String text, Intent intent, int id) {
        // When notifications are disabled in NotificationPrefs, nothing is shown, although the
        // alarm itself still fires.
        if (NotificationPrefs.isNotificationsEnabled(context)) {
            Resources res = context.getResources();
            Bitmap icon = BitmapFactory.decodeResource(res, R.mipmap.push_icon);
            // Scales the push icon to the platform's large-icon dimensions before it is handed to
            // the builder.
            int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
            int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
            Bitmap largeIcon = Bitmap.createScaledBitmap(icon, width, height, false);
            // The PendingIntent uses the notification id as its request code with
            // FLAG_CANCEL_CURRENT, so each id keeps a single, latest launch intent.
            Notification notification = new af.d(context)
                    .a(R.mipmap.push_icon)
                    .a(largeIcon)
                    .a(true).a(title)
                    .c(text)
                    .b(text)
                    .a(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT))
                    .a(System.currentTimeMillis())
                    .b(5)
                    .a(new long[]{0})
                    .a();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed ids 1 and 2 mean a new notification of the same kind replaces the earlier
            // one instead of stacking.
            notificationManager.notify(id, notification);
        }
    }

    public static void setRepeatingAlarm(Context context, long initialPeriod, String intentAction) {
        cancelAlarm(context, intentAction);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context
                .ALARM_SERVICE);
        Intent i = new Intent(context, AlarmReceiver.class);
        i.setAction(intentAction);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        // One value serves as both the first delay and the interval: 3600000 fires one hour from
        // now and then hourly.
        manager.setRepeating(alarmType, System.currentTimeMillis() + initialPeriod, initialPeriod, alarmIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(tag, "action: " + action);
        if (action.equals("bonus") && !MainActivity.isResumed) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            showNotification(context, "Free Satoshi Available", "Open the app and claim it!", mainIntent, 1);
        } else if (action.equals("boost") && MainActivity.isResumed) {
            // A boost alarm that fires while the app is in front sends UPDATE_CLAIM_STATE through
            // j.a(context) instead of notifying; while the app is in the background it does
            // nothing.
            j.a(context).a(new Intent("UPDATE_CLAIM_STATE"));
        } else if (action.equals("daily_notif") && !MainActivity.isResumed) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            showNotification(context, "Satoshi waiting for you", "Complete Offers and Claim It!", mainIntent, 2);
        }

    }


}
