package app.mood;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.home.HomeSettingActivity;

import pg.h_2;

public final class ImageDeleteListener implements DialogInterface.OnClickListener {
    public final HomeSettingActivity activity;

    public final int position;

    public ImageDeleteListener(HomeSettingActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (position >= 0) {
            String[] images = activity.imageUrls;
            if (position < images.length) {
                String url = images[position];
                // Only uploaded images are remembered for deletion
                if (h_2.a0(url, "https://", false)) {
                    // This joins without a leading comma. For example, "" becomes "u1", and the
                    // next delete makes it "u1,u2".
                    activity.deleteImages = activity.deleteImages.length() == 0 ? url : activity.deleteImages + "," + url;
                }
                activity.imageUrls[position] = "";
                activity.updateImageView(position);
            }
        }
    }
}
