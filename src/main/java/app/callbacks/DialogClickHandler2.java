/*
 * Dialog click listener whose action is chosen by kind. A kind of 0 treats target as an
 * AddEverythingActivity and finishes it. Any other kind treats target as an hg.l_2 and passes it a
 * CropImageActivity source picked from the clicked item.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.canhub.cropper.CropImageActivity;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public DialogClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The constructor must pair each kind with a matching target type; a mismatch
                // throws ClassCastException here or in the default branch.
                AddEverythingActivity activity = (AddEverythingActivity) target;
                ig.h_2.e(activity, "this$0");
                activity.finish();
                return;
            default:
                hg.l_2 openSource = (hg.l_2) target;
                ig.h_2.e(openSource, "$openSource");
                // Item 0 maps to CAMERA and every other index, such as 1, maps to GALLERY.
                openSource.f(which == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
                return;
        }
    }

    public final int kind;
    public final Object target;
}
