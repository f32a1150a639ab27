/*
 * Runnable that moves a SystemForegroundService into the foreground with a given notification id
 * and notification, choosing the startForeground overload by platform level.
 */
package work.foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundServiceStarter implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundServiceStarter(
            SystemForegroundService service,
            int notificationId,
            Notification notification,
            int foregroundServiceType
    ) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        // API 29 and above accept a foreground service type, so it is passed there; on older
        // releases the type is dropped and only the id and notification are used.
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } else {
            service.startForeground(notificationId, notification);
        }
    }
}
