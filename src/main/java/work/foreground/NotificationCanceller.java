/*
 * Runnable that, when run, passes its stored notification id to cancel on the service's v field,
 * so the call can be deferred or posted to another thread.
 */
package work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCanceller implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public NotificationCanceller(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        service.v.cancel(notificationId);
    }
}
