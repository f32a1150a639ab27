/*
 * Runs once a kudos document reference arrives: shows kudos_create_message, sets the result code
 * -1, which is Activity.RESULT_OK, and then either hands off to the interstitial ad or finishes.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class KudosCreatedHandler extends Lambda implements Function1 {
    public final AddKudosActivity activity;

    public KudosCreatedHandler(AddKudosActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object input) {
        com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) input;
        AddKudosActivity activity = this.activity;
        List<String> list = AddKudosActivity.kudosNames;
        activity.showSnackbar(R.string.kudos_create_message);
        activity.setResult(-1);
        d8.a_2 interstitialAd = activity.interstitialAd;
        // With an ad present this handler does not call finish; it passes an AdCallback for the
        // activity to interstitialAd.c and the activity to e, while without an ad the activity
        // finishes at once.
        if (interstitialAd != null) {
            interstitialAd.c(new AdCallback(activity));
            d8.a_2 ad = activity.interstitialAd;
            Intrinsics.checkNotNull(ad);
            ad.e(activity);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
