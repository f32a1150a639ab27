package com.jallavo.android.luvda.market;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.market.callback.ChallengeUploadFailureListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import picker.PickedImage;

// Handler for returning image list
public final class ChallengeImageUploader extends ig.i_2 implements l_2  {
    public final ChallengeActivity activity;
    /**
     * Not used in this class except to be passed on to the upload's listener.
     */
    public final FirebaseFirestore firestore;

    public ChallengeImageUploader(ChallengeActivity challengeActivity, FirebaseFirestore firebaseFirestore) {
        super(1);
        this.activity = challengeActivity;
        this.firestore = firebaseFirestore;
    }

    @Override
    public Object f(Object imagesFromPicker) {
        List pickerImageList = (List)imagesFromPicker;
        String challengeImagePath = "";
        PickedImage pickerImage;

        // A null list returns at once; an empty list leaves the path as "" and no upload starts.
        if (pickerImageList != null) {
            // Only the last picked image is used
            for (Iterator iterator = pickerImageList.iterator(); iterator.hasNext();) {
                pickerImage = (PickedImage) iterator.next();
                challengeImagePath = "file://" + pickerImage.path;
            }
            // The upload also needs the progress overlay view; if that view is not found, nothing
            // is uploaded and no overlay is shown.
            if (challengeImagePath.length() > 0 &&
                    (ConstraintLayout)activity.findCachedViewById(R.id.challenge_progressparent) != null) {
                ((ConstraintLayout)activity.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.VISIBLE);

                yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());

                Uri file = Uri.parse(challengeImagePath);
                String extension = pg.j_2.o0(challengeImagePath, '.', "");
                // The name joins "challenges/", a value derived from a random UUID, a '.', and a
                // value derived from the path, so repeated picks of the same file get distinct
                // names.
                StringBuilder hash = android.support.v4.media.a_2.g("challenges/");
                String uuid = UUID.randomUUID().toString();
                hash.append(pg.h_2.Z(uuid,"-", ""));
                hash.append('.');
                hash.append(extension);
                String storagePath = hash.toString();
                yd.k_2 reference = storage.e().d(storagePath);  // The image path in the bucket
                yd.j_2 metadata = new yd.j_2();
                metadata.a = yd.j_2.b_2.b("image/" + extension);
                yd.p_2 uploadTask = reference.q(file, new yd.j_2(metadata, false));
                ChallengeUploadFailureListener onComplete = new ChallengeUploadFailureListener(reference, activity, this.firestore);
                uploadTask.d.a(null, null, onComplete);
            }
        }

        return xf.e.a;
    }
}
