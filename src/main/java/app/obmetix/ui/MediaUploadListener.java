/*
 * Completion callback for one media step in CreateContentActivity's picture sequence. When
 * task.s() is true, it calls mediaRef.g() and attaches an UploadTaskHandler with id 0. Otherwise
 * it moves pictureIndex past the current picture and calls uploadImagesAndSave again.
 */
package app.obmetix.ui;

import android.widget.ProgressBar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

public final class MediaUploadListener implements w9.d_2 {
    public final yd.k_2 mediaRef;
    public final CreateContentActivity activity;
    public final FirebaseFirestore db;
    public final yd.c_2 storage;

    public MediaUploadListener(yd.k_2 mediaRef, CreateContentActivity activity, FirebaseFirestore db, yd.c_2 storage) {
        this.mediaRef = mediaRef;
        this.activity = activity;
        this.db = db;
        this.storage = storage;
    }

    @Override
    public final void a(w9.i_2 task) {
        yd.k_2 mediaRef = this.mediaRef;
        CreateContentActivity this$0 = this.activity;
        FirebaseFirestore db = this.db;
        yd.c_2 storage = this.storage;
        int i = CreateContentActivity.DEFAULT_INDEX;

        ig.h_2.e(mediaRef, "$mediaRef");
        ig.h_2.e(this$0, "this$0");
        ig.h_2.e(db, "$db");
        ig.h_2.e(storage, "$storage");
        ig.h_2.e(task, "task");

        if(task.s()) {
            // follow up on the uploaded media
            mediaRef.g().d(new UploadTaskHandler(this$0, db, storage, 0));
        } else {
            // skip this picture and continue
            this$0.pictureIndex++;
            // pictureIndex is incremented before this call, so the call sees the next index.
            // Progress is then 2 + pictureIndex, so a failure at index 0 leaves index 1 and
            // progress 3.
            this$0.uploadImagesAndSave(db, storage);
            ((ProgressBar)this$0.findCachedView(R.id.createcontent_progressview)).setProgress(2 + this$0.pictureIndex);
        }
    }
}
