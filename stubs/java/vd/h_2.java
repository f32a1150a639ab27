// Stand-in: Firebase Messaging's EnhancedIntentService under its minified name: a service that hands each start intent to c (handleIntent), then a (finishTask).
package vd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class h_2 extends Service {
    /** a constant the merged code reads; unused here */
    public static int w;

    /** handleIntent */
    public abstract void c(Intent intent);

    /** finishTask: releases what the intent held (no wake lock is held here). */
    public void a(Intent intent) {
        if (intent != null) {
            h0_2.a(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            c(intent);
            a(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
