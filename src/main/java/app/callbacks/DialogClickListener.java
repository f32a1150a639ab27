/*
 * Routes a dialog button press to one of five actions, chosen by the type given at construction.
 * The target is cast to the class that type expects. Types 0 to 3 act on the letter, polaroid,
 * capsule and content screens, and any other value clears a petition holder's images. A target of
 * the wrong class throws ClassCastException at the cast.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.view.View;

import app.callback.ListenerForwarder;
import app.callback3.SuccessForwarder;
import app.obmetix.ui.ContentTaskCallback;
import app.obmetix.ui.ViewContentFailureListener;
import app.ui2.PetitionAdapter;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.common.paint.DrawPencil;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.RemoveCapsuleCallback;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity.DeleteResult;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Objects;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    // target: CreateLetterActivity (0), PolaroidActivity (1), ViewCapsuleActivity (2), ViewContentActivity (3), PetitionAdapter.CreatePetitionHolder (any other type)
    public DialogClickListener(int type, Object thisReference) {
        this.type = type;
        this.target = thisReference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                CreateLetterActivity activity = (CreateLetterActivity) target;
                // Marks the letter busy (isReadOnly) and refreshes the menu before the editor text is read
                // back through EditorContentSetter.
                activity.isReadOnly = true;
                activity.invalidateOptionsMenu();
                ((RichTextEditor)activity.getCachedView(R.id.createletter_web_editor)).getText(new EditorContentSetter(activity));
                break;
            }
            case 1: {
                PolaroidActivity activity = (PolaroidActivity) target;
                // Returns to panel 0, then wipes and hides the brush canvas, so the drawing is
                // discarded.
                activity.showPanel(0);
                ((DrawPencil)activity.findViewCached(R.id.polaroid_brush_canvas)).clear();
                ((DrawPencil)activity.findViewCached(R.id.polaroid_brush_canvas)).setVisibility(View.GONE);
                break;
            }
            case 2: {
                ViewCapsuleActivity activity = (ViewCapsuleActivity) target;
                // The capsule document is deleted only when the capsule has no entries; otherwise
                // the press does nothing. RemoveCapsuleCallback is attached to the delete call's
                // result.
                if (activity.capsule.entries.isEmpty()) {
                    android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "obmetix")
                            .r(activity.capsule.id).d().i(new ListenerForwarder(new RemoveCapsuleCallback(activity), 12));
                }
                break;
            }
            case 3: {
                ViewContentActivity activity = (ViewContentActivity) target;
                // Only the content's author can delete it. For any other user the press has no
                // effect.
                if (Objects.equals(activity.oContent.userId, MainActivity.Companion.getUserId())) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                    // Stored files are handled before the content document delete is issued, and
                    // each image gets its own ContentTaskCallback with the image, Firestore and
                    // the activity.
                    for (String image: activity.oContent.images) {
                        // images uploaded to storage: delete the stored image.
                        if (image.length() > 0 && pg.h_2.a0(image, "https://", false)) storage.h(image).e().d(new ContentTaskCallback(activity, image, firestore, 0));
                    }
                    // The voice file is handled only when voiceUrl is non-empty and passes the
                    // check with "couples/". Its failure listener receives the content id, the URL
                    // and Firestore.
                    if (activity.oContent.voiceUrl.length() > 0 && pg.h_2.a0(activity.oContent.voiceUrl, "couples/", false))
                        storage.e().d(activity.oContent.voiceUrl).e()
                            .g(new ViewContentFailureListener(activity.oContent.id, activity.oContent.voiceUrl, firestore));
                    android.support.v4.media.a_2.h(firestore.a("couples"), "obmetix").r(activity.capsuleId).c("contents").r(activity.oContent.id).d()
                        .i(new SuccessForwarder(new DeleteResult(activity), 16));
                }
                break;
            }
            default: {
                PetitionAdapter.CreatePetitionHolder viewHolder = (PetitionAdapter.CreatePetitionHolder) target;
                // Clears the attached images, then resets the counter text from the now-empty
                // list, so it reads "0".
                viewHolder.images.clear(); if (viewHolder.imageButton != null) viewHolder.imageButton.setText(String.valueOf(viewHolder.images.size()));
                break;
            }
        }
    }
}
