/*
 * Runs as a one-argument callback that ignores its argument, clears the activity's deleted flag
 * and shows a long snackbar on the memo toolbar. About 1.5 seconds later it posts a further task,
 * bound to the same activity, on the main thread.
 */
package com.jallavo.android.luvda.main.memo;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.g_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.AppUtils;

public final class DeleteCompletedCallback extends Lambda implements Function1 {

    public final WriteMemoActivity activity;

    public DeleteCompletedCallback(WriteMemoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item) {
        // Clearing the flag lets onPrepareOptionsMenu show save and delete again on the next menu
        // refresh; the menu is not invalidated here.
        activity.deleted = false;
        // When the toolbar view is absent no snackbar is shown, but the delayed task below is
        // still posted.
        if ((Toolbar) activity.findCachedView(R.id.writememo_toolbar) != null) {
            Toolbar toolbar = (Toolbar) this.activity.findCachedView(R.id.writememo_toolbar);
            if (toolbar != null) {
                Snackbar snackbarMake = AppUtils.makeSnackbar(toolbar, R.string.v130_memo_deleted, toolbar, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbarMake.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbarMake.show();
            }
        }
        // Posted to the main looper with a 1500 ms delay, so it runs after the snackbar has
        // appeared.
        new Handler(Looper.getMainLooper()).postDelayed(new g_2(5, this.activity), 1500L);
        return Unit.INSTANCE;
    }
}
