/*
 * When invoked, this callback writes restore status 2 and the captured date into the restore
 * screen, then shows a long Snackbar with status message 5. The Firestore result it receives is
 * cast but not read. Everything depends on the first result view being present, so nothing changes
 * when it cannot be found.
 */
package com.jallavo.android.luvda.main.chatting;

import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

import kotlin.Unit;

public final class ImageRestoreErrorHandler extends Lambda implements Function1 {
    public final ChattingImageRestoreActivity activity;
    public final Date date;

    public ImageRestoreErrorHandler(ChattingImageRestoreActivity activity, Date date) {
        super(1);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final Object invoke(Object o) {
        com.google.firebase.firestore.a_2 result = (com.google.firebase.firestore.a_2) o;
        // This lookup guards the whole update, and the same view is later used to anchor the
        // Snackbar.
        if (this.activity.findCachedView(R.id.chattingimagerestore_result1) != null) {
            ((TextView) this.activity.findCachedView(R.id.chattingimagerestore_result1)).setText((CharSequence) this.activity.getString(R.string.v310_chatting_imagerestorestatus2));
            final TextView textView = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result2);
            final Date date = this.date;
            final ChattingImageRestoreActivity chattingImageRestoreActivity = this.activity;
            Intrinsics.checkNotNullParameter(date, "date");
            Intrinsics.checkNotNullParameter(chattingImageRestoreActivity, "context");
            // Both formats follow the device's locale and its 12 or 24 hour setting, so the text
            // differs between devices.
            final java.text.DateFormat mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(chattingImageRestoreActivity);
            final java.text.DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(chattingImageRestoreActivity);
            final StringBuilder sb = new StringBuilder();
            // The second result view gets the medium date and the time joined by one space, both
            // taken from the same captured Date.
            textView.setText((CharSequence) sb.append(mediumDateFormat.format(date)).append(' ').append((Object) dateFormat.format(date)).toString());
            final View viewById = this.activity.findCachedView(R.id.chattingimagerestore_result1);
            if (viewById != null) {
                // The Snackbar needs a view inside a window to find its parent, which is why it
                // reuses the first result view.
                final Snackbar snackbar = Snackbar.make(viewById, viewById.getResources().getText(R.string.v310_chatting_imagerestorestatus5), Snackbar.LENGTH_LONG);
                // customTypeface is a static on App, and when it is null the Snackbar keeps its
                // default font.
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return Unit.INSTANCE;
    }
}
