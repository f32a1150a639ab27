package app.mood;

import android.net.Uri;

import com.jallavo.android.luvda.main.home.HomeSettingActivity;

/**
 * Fills imageUrls[index] with the download URL, or "" on failure, so every slot gets a value. It
 * then continues at index+1. Made with the storage reference, it first waits for the upload and
 * then asks that reference for the download URL.
 */
public final class ImageUploadListener implements w9.d_2 {

    public final HomeSettingActivity activity;
    public final int index;
    public final yd.k_2 reference;

    public ImageUploadListener(HomeSettingActivity activity, int index) {
        this(null, activity, index);
    }

    public ImageUploadListener(yd.k_2 reference, HomeSettingActivity activity, int index) {
        this.reference = reference;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void a(w9.i_2 task) {
        HomeSettingActivity activity = this.activity;
        int index = this.index;
        int i = HomeSettingActivity.NO_RESULT;
        if (reference != null && task.s()) {
            reference.g().d(new ImageUploadListener(activity, index));
            return;
        }
        if (reference == null && task.s()) {
            // The cast requires a successful result to be a Uri.
            String url = ((Uri)task.o()).toString();
            activity.imageUrls[index] = url;
        } else {
            activity.imageUrls[index] = "";
        }

        activity.uploadImageAt(index+1);
    }
}
