/*
 * Callback run with one result once an item from AddEverythingActivity has been saved. It hides
 * the progress overlay and, when a content id is selected, sends a follow-up write on the
 * "contents" collection. It then shows a confirmation snackbar. If the activity holds an ad
 * object, it registers AddEverythingAdCallback on that object and calls its e method with the
 * activity, without calling finish() here; with no ad, the activity finishes at once.
 */
package app.callbacks;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddEverythingSaveHandler extends Lambda implements Function1
{
    public final FirebaseFirestore firestore;
    public final AddEverythingActivity activity;

    public AddEverythingSaveHandler(AddEverythingActivity activity, FirebaseFirestore firestore) {
        // super(1) sets this lambda's arity to one argument, as Function1 requires.
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast throws ClassCastException if the callback gets any other type.
        com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) result;
        ((ConstraintLayout) this.activity.findCachedView(R.id.addeverything_progressparent)).setVisibility(View.GONE);
        // With an empty selectedId, no score update is sent.
        if (this.activity.selectedId.length() > 0) {
            // Raise the score of the content that was added from
            this.firestore.a("contents").r(this.activity.selectedId).i(tc.k_2.b(1L), "score");
        }

        this.activity.showSnackbar(R.string.v120_sendeverything);
        d8.a_2 interstitialAd = this.activity.interstitialAd;
        if (interstitialAd != null) {
            AddEverythingAdCallback callBack = new AddEverythingAdCallback(this.activity);
            interstitialAd.c(callBack);
            d8.a_2 ad = this.activity.interstitialAd;
            // The ad field is read a second time after the callback is attached, and checkNotNull
            // throws if it has become null. Finishing the activity is never used as a fallback at
            // this point.
            Intrinsics.checkNotNull(ad);
            ad.e(this.activity);
        } else {
            this.activity.finish();
        }

        return Unit.INSTANCE;
    }
}
