/*
 * Overlay view that inflates view_image_overlay into itself and wires its download button to a
 * SaveImageClickListener. The listener receives this view, the context, a single-thread executor
 * and a main-looper handler. imageUrl stays empty until setImageUrl sets it. SaveResultTask reads
 * progressBar, hides it and anchors its snackbar to it.
 */
package app.callback3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jallavo.android.luvda.R;

import ig.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageOverlayView extends RelativeLayout {
    public ProgressBar progressBar;
    public String imageUrl = "";

    public ImageOverlayView(final Context context) {
        super(context);
        //inflate the layout
        final View view = inflate(context, R.layout.view_image_overlay, this);
        final ImageButton saveButton = (ImageButton) view.findViewById(R.id.image_overlay_download);
        //get spinner view
        progressBar = view.findViewById(R.id.image_overlay_progress);
        //single background thread
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        //handler on the main looper
        final Handler handler = new Handler(Looper.getMainLooper());

        saveButton.setOnClickListener(new SaveImageClickListener(this, executorService, context, handler));
    }

    public final void setImageUrl(String text) {
        Intrinsics.e(text, "text");
        this.imageUrl = text;
    }
}
