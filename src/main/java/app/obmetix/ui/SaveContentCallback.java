package app.obmetix.ui;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Receives the body HTML when the content is saved: puts the title and body into the content,
 * shows the progress view, then uploads a new recording first (UploadCompleteListener goes on with
 * the pictures) or, without one, goes straight to the picture uploads and the write.
 */
public final class SaveContentCallback extends Lambda implements Function1 {
    public final CreateContentActivity activity;
    public final String title;

    public SaveContentCallback(CreateContentActivity activity, String title) {
        super(1);
        this.activity = activity;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj) {
        String html = (String) obj;
        CreateContentActivity activity = this.activity;
        activity.isUploading = true;
        activity.invalidateOptionsMenu();
        ((ScrollView) activity.findCachedView(R.id.createcontent_parent)).setVisibility(View.GONE);
        ((ConstraintLayout) activity.findCachedView(R.id.createcontent_progressparent)).setVisibility(View.VISIBLE);
        // One step for the voice, one per picture and one for the write.
        ProgressBar progress = (ProgressBar) activity.findCachedView(R.id.createcontent_progressview);
        progress.setMax(activity.content.images.size() + 2);
        progress.setProgress(1);
        activity.content.title = this.title;
        activity.content.htmlContent = html == null ? "" : html;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
        if (activity.voicePath.length() > 0) {
            // Same folder and naming as the pictures: couples/<coupleId>/data/<32 hex>.<extension>.
            String extension = StringsKt.substringAfterLast(activity.voicePath, '.', "");
            String fname = "couples/" + MainActivity.Companion.getCoupleId() + "/data/"
                    + UUID.randomUUID().toString().replace("-", "") + '.' + extension;
            storage.g(fname).putFile(Uri.fromFile(new File(activity.voicePath)))
                    .addOnCompleteListener(new UploadCompleteListener(activity, storage, fname, db));
        } else {
            activity.pictureIndex = 0;
            activity.uploadImagesAndSave(db, storage);
        }
        return Unit.INSTANCE;
    }
}
