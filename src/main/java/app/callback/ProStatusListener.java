/*
 * Reads the ispro flag and expire_pro date from a document snapshot and, when the flag is true and
 * the date is still ahead, sets MainActivity.isPro and proExpireDate. It never sets isPro to
 * false.
 */
package app.callback;

import com.jallavo.android.luvda.main.MainActivity;

import java.util.Date;

import app.callback3.LuvdaHelpers;

/**
 * Marks the user as pro while the snapshot's pro flag is set and its expiry date lies ahead.
 */
public final class ProStatusListener implements tc.h_2 {

    @Override
    public final void a(Object obj, com.google.firebase.firestore.c_2 firebaseFirestoreException) {
        tc.g_2 documentSnapshot = (tc.g_2) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        // Errors and missing snapshots are ignored and leave the current state as it is.
        if (documentSnapshot != null && firebaseFirestoreException == null) {
            Boolean ispro = documentSnapshot.d("ispro");
            if (ispro == null) {
                ispro = Boolean.FALSE;
            }
            boolean isProFlag = ispro.booleanValue();
            Date date = documentSnapshot.e("expire_pro");
            if (date == null) {
                // A missing expiry becomes the epoch, so a flag without a date compares as expired
                // under a normal clock.
                date = new Date(0L);
            }
            // Now is the device clock shifted by LuvdaHelpers.timeOffset milliseconds; with an
            // offset of -60000, an expiry 30 seconds behind the device clock is still in the
            // future.
            Date now = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
            // The strict comparison counts an expiry equal to now as expired; a true isPro from an
            // earlier snapshot survives a later snapshot that fails this test.
            if (isProFlag && date.compareTo(now) > 0) {
                MainActivity.isPro = true;
                MainActivity.proExpireDate = date;
            }
        }
    }
}
