/*
 * Callback for a task on one image slot of HomeSettingActivity, keeping the reference, the
 * activity and the slot index it was created with.
 */
package app.mood;

import com.jallavo.android.luvda.main.home.HomeSettingActivity;

public final class MediaDeleteListener implements w9.d_2 {
    public final yd.k_2 mediaRef;

    public final HomeSettingActivity activity;

    public final int index;

    public MediaDeleteListener(yd.k_2 mediaRef, HomeSettingActivity homeSettingActivity, int index) {
        this.mediaRef = mediaRef;
        this.activity = homeSettingActivity;
        this.index = index;
    }


    @Override
    public final void a(w9.i_2 task) {
        yd.k_2 refdelete = this.mediaRef;
        HomeSettingActivity thisActivity = this.activity;
        int onDeleteNo = this.index;
        int i = HomeSettingActivity.NO_RESULT;
        // When task.s() is true, g() on the same reference continues the chain with an
        // ImageUploadListener for this same slot index.
        if (task.s()) {
            refdelete.g().d(new ImageUploadListener(thisActivity, onDeleteNo));
            return;
        }
        // On failure clear this slot and continue with the next one
        thisActivity.imageUrls[onDeleteNo] = "";
        thisActivity.uploadImageAt(onDeleteNo + 1);
    }
}
