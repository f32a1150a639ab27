/*
 * Holds a kind number and a target object, and when run performs the action that kind selects on
 * that target: asking a rich text editor for its client height, dismissing an alarm dialog,
 * finishing a letter screen, swapping the polaroid canvas image, hiding a login-dialog view,
 * calling h() on another component, creating a table, or logging an overlong intent. The
 * constructor only stores the two values. run() casts target to the type its kind expects, so a
 * kind paired with a target of another type fails with ClassCastException when run, not when
 * built.
 */
package app.callback3;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.model.CustomFont;

import app.ui.AlarmDialogFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.common.TouchImageView;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import couple.LoginDialog;

import ig.h_2;

import java.util.ArrayList;
import java.util.Date;

import vd.k0_2;

import xc.i1_2;

public final class DeferredTask implements Runnable {
    /** Selects which deferred action this instance runs. */
    public final int kind;
    /**
     * Cast inside run() to the type the kind demands; its type is not checked at construction.
     */
    public final Object target;

    public DeferredTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 have their own branch; any other value, negative ones included, takes the
        // default branch.
        switch (kind) {
            case 0:
                RichTextEditor richTextEditor = (RichTextEditor) target;
                h_2.e(richTextEditor, "this$0");
                int i = RichTextEditor.ZERO;
                richTextEditor.requestClientHeight();
                return;
            case 1:
                AlarmDialogFragment alarmDialogFragment = (AlarmDialogFragment) target;
                Date date = AlarmDialogFragment.EPOCH;
                h_2.e(alarmDialogFragment, "this$0");
                // Both fields are cleared before the dismiss call, so they are already null even
                // if that call throws.
                alarmDialogFragment.handler = null;
                alarmDialogFragment.dismissTask = null;
                // Any exception from z0 is swallowed and the task simply ends.
                try {
                    alarmDialogFragment.z0(false, false);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                ViewLetterActivity viewLetterActivity = (ViewLetterActivity) target;
                int noArg = ViewLetterActivity.NO_ARG;
                h_2.e(viewLetterActivity, "this$0");
                viewLetterActivity.finish();
                return;
            case 3:
                PolaroidActivity polaroidActivity = (PolaroidActivity) target;
                ArrayList<CustomFont> arrayList = PolaroidActivity.stickerTemplates;
                h_2.e(polaroidActivity, "this$0");
                // If the canvas view is not found nothing happens. Without a drawable the flag
                // becomes true and the view is reset and given the intro image. With a drawable
                // present the flag becomes false and the image stays.
                if (((TouchImageView) polaroidActivity.findViewCached(R.id.polaroid_canvas_image)) != null) {
                    if (((TouchImageView) polaroidActivity.findViewCached(R.id.polaroid_canvas_image)).getDrawable() == null) {
                        polaroidActivity.hasCanvasImage = true;
                        ((TouchImageView) polaroidActivity.findViewCached(R.id.polaroid_canvas_image)).resetState();
                        ((TouchImageView) polaroidActivity.findViewCached(R.id.polaroid_canvas_image)).setImageResource(R.mipmap.intro);
                        return;
                    }
                    polaroidActivity.hasCanvasImage = false;
                    return;
                }
                return;
            case 4:
                LoginDialog loginDialog = (LoginDialog) target;
                int requestCode = LoginDialog.requestCode;
                h_2.e(loginDialog, "this$0");
                if (((TextView) loginDialog.findCachedViewById(R.id.dialog_logininfo_copy)) != null) {
                    ((TextView) loginDialog.findCachedViewById(R.id.dialog_logininfo_copy)).setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 5:
                ((com.google.android.material.timepicker.c_2) target).h();
                return;
            case 6:
                ((i1_2) target).a.execSQL("CREATE TABLE data_migrations (migration_name TEXT, PRIMARY KEY (migration_name))");
                return;
            default:
                k0_2.a_2 request = (k0_2.a_2) target;
                // getClass() is called only for its side effect: a null target throws
                // NullPointerException here, before anything is logged.
                request.getClass();
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                request.b.d(null);
                return;
        }
    }
}
