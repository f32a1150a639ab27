/*
 * Takes the list of images picked for a ReviewActivity and uploads the last one to Firebase
 * Storage under reviews/, using a random name and the image's content type. The progress overlay
 * is shown while the upload runs. The upload result goes to ReviewUploadListener together with the
 * storage reference, the activity, this handler's version and the Firestore instance.
 */
package com.jallavo.android.luvda.market;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.market.callback.ReviewUploadListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.i_2;

import java.util.List;
import java.util.UUID;

import pg.j_2;

import picker.Item;

import yd.k_2;
import yd.p_2;

public final class ImageUploader extends i_2 implements l_2 {
    public final ReviewActivity activity;
    public final long version;
    public final FirebaseFirestore firestore;

    public ImageUploader(long version, ReviewActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.version = version;
        this.firestore = firestore;
    }

    @Override
    public final Object f(Object p1) {
        List result = (List)p1;
        // A null list returns straight away, with no UI change and no upload.
        if (result != null) {
            String imgPath = "";
            int index = 0;

            // Only the last picked image is kept
            for(List items = result; index < items.size(); ++index) {
                Item item = (Item)items.get(index);
                imgPath = android.support.v4.media.a_2.g("file://").append(item.path).toString();
            }

            boolean hasPath;
            // An empty list leaves imgPath empty, so no upload starts and the overlay stays
            // hidden.
            if (imgPath.length() > 0) {
                hasPath = true;
            } else {
                hasPath = false;
            }

            // If the progress view cannot be found, the upload is skipped as well, not only the
            // overlay.
            if (hasPath && (ConstraintLayout)this.activity.findCachedView(R.id.review_progressparent) != null) {
                ((ConstraintLayout)this.activity.findCachedView(R.id.review_progressparent)).setVisibility(View.VISIBLE);

                MainActivity.Companion companion = MainActivity.Companion;
                // The storage instance is chosen by MainActivity's bucket id, so the upload target
                // depends on that value at call time.
                yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                Uri uri = Uri.parse(imgPath);
                String ext = j_2.o0(imgPath, '.', "");
                StringBuilder fileName = android.support.v4.media.a_2.g("reviews/");

                // Random file name without dashes, keeping the image's extension
                String uuidText = UUID.randomUUID().toString();
                String fileBody = pg.h_2.Z(uuidText, "-", "");

                // The same ext string goes into both the object path (reviews/ + name + '.' + ext)
                // and the content type (image/ + ext), so both follow the picked file's path.
                String path = fileName.append(fileBody).append('.').append(ext).toString();
                k_2 ref = storage.e().d(path);
                yd.j_2 metadata = new yd.j_2();
                metadata.a = yd.j_2.b_2.b("image/" + ext);
                p_2 uploadTask = ref.q(uri, new yd.j_2(metadata, false));
                // ReviewUploadListener receives the reference to the uploaded object, and the
                // version and Firestore instance are passed through unchanged.
                uploadTask.d.a(null, null, new ReviewUploadListener(ref, this.activity, this.version, this.firestore));
            }

            return xf.e.a;
        } else {
            return xf.e.a;
        }
    }
}
