/*
 * On each click, sets up an ImageCompressor that writes to a file named "temp" in the app cache
 * and starts it with an ImageUploader. The output is JPEG at quality 50 and width 1280, keeping
 * EXIF data and the aspect ratio. The uploader is built with 313L, the activity and the Firestore
 * instance.
 */
package app.market.callback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.market.ImageUploader;
import com.google.firebase.firestore.FirebaseFirestore;

import app.image.ImageCompressor;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Click listener for the photo button in the review screen.
 * Configures an image request with compression options and a temporary destination
 * in the cache, then starts it with an ImageUploader.
 */
public final class ReviewPhotoClickListener implements View.OnClickListener {

    @NonNull
    public final ReviewActivity activity;
    @NonNull
    public final FirebaseFirestore db;

    public ReviewPhotoClickListener(@NonNull final ReviewActivity activity, @NonNull final FirebaseFirestore db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public void onClick(View view) {
        // The external cache is preferred, with the internal cache used when it is unavailable.
        final File externalCacheDir = activity.getExternalCacheDir();
        final String path = new File(
                externalCacheDir == null ? activity.getCacheDir() : externalCacheDir,
                "temp").getPath();

        ImageCompressor compressor = new ImageCompressor();
        // The WeakReference does not by itself keep the activity reachable while the compressor
        // works.
        compressor.contextRef = new WeakReference<>(activity);
        compressor.sampleSize = 1;
        compressor.maxCount = 3;
        compressor.setLevel(1);
        compressor.keepExif = true;
        compressor.keepRatio = true;
        compressor.maxWidth = 1280.0f;
        compressor.setFormat(Bitmap.CompressFormat.JPEG);
        compressor.setQuality(50);
        // Every click uses the same "temp" path in the same directory.
        compressor.destinationPath = path;
        compressor.start(new ImageUploader(313L, activity, db));
    }
}
