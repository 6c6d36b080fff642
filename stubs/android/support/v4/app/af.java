// Stand-in for the support library's shrunk NotificationCompat; its builder af.d hands on to the
// framework's Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class af {
    /**
     * Unlike the support library's NotificationCompat.Builder, which extends no framework builder,
     * this one extends Notification.Builder, so the framework setters are callable on it too.
     */
    public static class d extends Notification.Builder {
        public d(Context context) {
            super(context);
        }

        public d a(int smallIcon) {
            setSmallIcon(smallIcon);
            return this;
        }

        public d a(Bitmap largeIcon) {
            setLargeIcon(largeIcon);
            return this;
        }

        public d a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public d a(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public d c(CharSequence ticker) {
            setTicker(ticker);
            return this;
        }

        public d b(CharSequence text) {
            setContentText(text);
            return this;
        }

        public d a(PendingIntent contentIntent) {
            setContentIntent(contentIntent);
            return this;
        }

        public d a(long when) {
            setWhen(when);
            return this;
        }

        public d b(int defaults) {
            setDefaults(defaults);
            return this;
        }

        public d a(long[] vibrate) {
            setVibrate(vibrate);
            return this;
        }

        public Notification a() {
            return build();
        }
    }
}
