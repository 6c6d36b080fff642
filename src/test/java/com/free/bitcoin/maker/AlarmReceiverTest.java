/*
 * Robolectric tests that look up an alarm among the shadow AlarmManager's scheduled alarms by its
 * intent action, send its PendingIntent and drain the main looper. They then inspect the posted
 * notifications or the home screen. alarm returns null when no alarm has the action, so fire fails
 * with a NullPointerException on a missing alarm.
 */
package com.free.bitcoin.maker;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.TextView;

import com.free.bitcoin.maker.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarms that the home screen sets, fired as AlarmManager would fire them.
 */
public class AlarmReceiverTest extends AppTest {

    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    private void fire(String action) throws PendingIntent.CanceledException {
        alarm(action).operation.send();
        // idle runs the broadcast delivered on the main looper before the test checks its effects.
        idle();
    }

    private ShadowNotificationManager notices() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void noticesShowOnlyWhileHomeIsNotInFrontAndNoticesAreOn() throws Exception {
        MainActivity home = signIn("hal@example.com");
        assertEquals(AlarmManager.INTERVAL_DAY, alarm("daily_notif").getIntervalMs());
        // Home is still resumed here, so the bonus alarm must post nothing.
        fire("bonus");
        assertEquals(0, notices().size());

        // Pausing clears MainActivity.isResumed; the bonus and daily alarms then post notices with
        // ids 1 and 2.
        controllerOf(home).pause();
        fire("bonus");
        fire("daily_notif");
        assertEquals("Free Satoshi Available", notices().getNotification(1).extras.getString("android.title"));
        assertEquals("Satoshi waiting for you", notices().getNotification(2).extras.getString("android.title"));

        // Cancelling first keeps the earlier notice 1 from spoiling the null check; with notices
        // off, the next bonus posts nothing.
        AlarmReceiver.cancelNotifications(app);
        NotificationPrefs.setNotificationsEnabled(app, false);
        fire("bonus");
        assertNull(notices().getNotification(1));
    }

    @Test
    public void boostAlarmRefreshesTheCountdownWhileHomeIsInFront() throws Exception {
        NotificationPrefs.setLastClaimTime(app, System.currentTimeMillis());
        NotificationPrefs.setBoostStartTime(app, System.currentTimeMillis());
        MainActivity home = signIn("ida@example.com");
        TextView tip = home.findViewById(R.id.bottom_tip);
        assertEquals("500 SATOSHI EVERY 10 MINUTES", tip.getText().toString());
        assertNotNull(alarm("boost"));

        // Two hours later the boost has run out when its alarm fires.
        NotificationPrefs.setBoostStartTime(app, System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        // The receiver updates the live screen, so the same TextView now shows the 30-minute rate.
        fire("boost");
        assertEquals("500 SATOSHI EVERY 30 MINUTES", tip.getText().toString());
    }
}
