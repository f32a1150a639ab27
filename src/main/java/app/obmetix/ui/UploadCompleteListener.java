/*
 * Completion callback for CreateContentActivity's voice upload. When task.s() is true, it stores
 * fname and recordDuration on the content, resets pictureIndex and calls uploadImagesAndSave.
 * Before that it may ask storage to act on the old draftText path. Otherwise it clears
 * isUploading, refreshes the menu, shows an error snackbar, and swaps the progress layout back to
 * the form.
 */
package app.obmetix.ui;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

public final class UploadCompleteListener implements w9.d_2 {

        public final CreateContentActivity activity;
        public final yd.c_2 storage;
        public final String fname;
        public final FirebaseFirestore db;

        public UploadCompleteListener(CreateContentActivity activity, yd.c_2 storage, String fname, FirebaseFirestore db) {
            this.activity = activity;
            this.storage = storage;
            this.fname = fname;
            this.db = db;
        }

        @Override
        public final void a(w9.i_2 task) {
            CreateContentActivity this$0 = this.activity;
            yd.c_2 storage = this.storage;
            String fname = this.fname;
            FirebaseFirestore db = this.db;
            int i = CreateContentActivity.DEFAULT_INDEX;

            ig.h_2.e(this$0, "this$0");
            ig.h_2.e(storage, "$storage");
            ig.h_2.e(fname, "$fname");
            ig.h_2.e(db, "$db");
            ig.h_2.e(task, "task");
            if(task.s()) {
                // The old path is handled only when adShown is true and draftText is non-empty.
                // Its CapsuleVoiceFailureListener, if invoked, writes a record and does not affect
                // this flow.
                if(this$0.adShown && this$0.draftText.length() > 0) {
                    // delete old voice file asynchronously
                    String opath = this$0.draftText;
                    storage.g(opath).e().g(new CapsuleVoiceFailureListener(this$0, opath, db));
                }

                this$0.content.voiceUrl = fname;
                this$0.content.voiceTime = this$0.recordDuration;
                // Resetting pictureIndex before uploadImagesAndSave keeps an index advanced by
                // MediaUploadListener in an earlier run from carrying over.
                this$0.pictureIndex = 0;
                this$0.uploadImagesAndSave(db, storage);
            } else {
                // error
                this$0.isUploading = false;
                // invalidateOptionsMenu has the platform rebuild the menu after isUploading is
                // already false.
                this$0.invalidateOptionsMenu();
                this$0.showSnackbarRes(R.string.common_error1);
                ((ScrollView) this$0.findCachedView(R.id.createcontent_parent)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) this$0.findCachedView(R.id.createcontent_progressparent)).setVisibility(View.GONE);
            }
        }
}
