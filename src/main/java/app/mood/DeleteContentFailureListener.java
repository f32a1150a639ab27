/*
 * Called with an exception, it builds a homeimage deletion record holding the couple id, user id,
 * URL and a timestamp, and adds it to the deletecontents Firestore collection. It then calls
 * deleteImageAt(index + 1), so the sequence carries on with the next image.
 */
package app.mood;

import app.callback3.LuvdaHelpers;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

public final class DeleteContentFailureListener implements w9.e {

    public final String deleteUrl;

    /**
     * Position of the image just handled; the follow-up call is made for index + 1.
     */
    public final int index;

    public final HomeSettingActivity activity;


    public DeleteContentFailureListener(String deleteUrl, HomeSettingActivity activity, int index) {
        this.deleteUrl = deleteUrl;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void e(Exception exception) {
        String deleteUrl = this.deleteUrl;
        HomeSettingActivity activity = this.activity;
        int index = this.index;
        int i = HomeSettingActivity.NO_RESULT;
        // mdate shifts the device clock by LuvdaHelpers.timeOffset when it is non-zero, so an
        // offset of 5000 ms dates the record five seconds after System.currentTimeMillis().
        // contentid is left empty and ischecked starts false.
        HashMap map = yf.n_2.R(new xf.b_2<String,Object>("type", "homeimage"), new xf.b_2<String,Object>("coupleid", MainActivity.Companion.getCoupleId())
                , new xf.b_2<String,Object>("contentid", ""), new xf.b_2<String,Object>("url", deleteUrl)
                , new xf.b_2<String,Object>("userid", MainActivity.Companion.getUserId())
                , new xf.b_2<String,Object>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date())
                , new xf.b_2<String,Object>("ischecked", false));
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // The return value of the write call is ignored, and deleteImageAt runs right after it in
        // the same call.
        firestore.a("deletecontents").q(map);
        activity.deleteImageAt(index+1);
    }
}
