/*
 * Runnable that, when run, passes its stored id and Notification to notify on the service's v
 * field. Capturing both values lets the call be posted to run later on another thread.
 */
package work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationPoster implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotificationPoster(
            SystemForegroundService service,
            int notificationId,
            Notification notification
    ) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        service.v.notify(notificationId, notification);
    }
}
