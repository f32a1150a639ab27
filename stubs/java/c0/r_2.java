// Minified name of AndroidX's NotificationCompat.Builder; extends it. The app writes the minified
// fields (s the notification template: icon, defaults, flags, when; e title; f text; g content
// intent) and a() builds with them: c is setAutoCancel, b is limitCharSequenceLength.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class r_2 extends NotificationCompat.Builder {
    public final Notification s = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;

    public r_2(Context context, String channelId) {
        super(context, channelId);
        s.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength */
    public static CharSequence b(CharSequence text) { return limitCharSequenceLength(text); }

    /** setAutoCancel */
    public void c(boolean autoCancel) { setAutoCancel(autoCancel); }

    /** build, with the fields written above */
    public Notification a() {
        setSmallIcon(s.icon);
        setDefaults(s.defaults);
        setWhen(s.when);
        setContentTitle(e);
        setContentText(f);
        setContentIntent(g);
        Notification notification = build();
        notification.flags |= s.flags;
        return notification;
    }
}
