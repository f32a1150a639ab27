/*
 * Completion callback for CreateCapsuleActivity that ignores its argument and closes the create
 * flow: it hides the progress overlay, clears isSaving, shows the completion snackbar and returns
 * the capsule as an OK result. Unlike CreateCapsuleSaveHandler, it neither sets capsuleId nor
 * sends any notification or event, so capsuleId must already hold the id when it runs.
 */
package app.obmetix.ui;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.ObmeTix;

public final class CreateCompleteHandler extends Lambda implements Function1 {
    public final CreateCapsuleActivity activity;

    public CreateCompleteHandler(CreateCapsuleActivity createCapsuleActivity) {
        super(1);
        this.activity = createCapsuleActivity;
    }

    @Override
    public final Object invoke(Object o) {
        ConstraintLayout temp = (ConstraintLayout) this.activity.findCachedView(R.id.createcapsule_progressparent);
        if (temp != null) {
            temp.setVisibility(View.GONE);
        }
        this.activity.isSaving = false;
        this.activity.showSnackbar(R.string.obmetix_create_complete);
        Intent intent = new Intent();
        intent.putExtra("id", this.activity.capsuleId);
        ObmeTix obmeTix = this.activity.capsule;
        intent.putExtra("title", obmeTix.title);
        obmeTix = this.activity.capsule;
        intent.putExtra("contentcount", obmeTix.contentcount);
        obmeTix = this.activity.capsule;
        // Dates are sent as epoch milliseconds.
        intent.putExtra("mdate", obmeTix.mdate.getTime());
        obmeTix = this.activity.capsule;
        intent.putExtra("sdate", obmeTix.sdate.getTime());
        obmeTix = this.activity.capsule;
        intent.putExtra("edate", obmeTix.edate.getTime());
        this.activity.setResult(-1, intent);
        CreateCapsuleActivity createCapsuleActivity = this.activity;
        // If an interstitial is loaded, it is shown with CreateCapsuleAdCallback attached;
        // otherwise the activity finishes straight away.
        if (createCapsuleActivity.interstitialAd != null) {
            InterstitialAd interstitialAd = createCapsuleActivity.interstitialAd;
            interstitialAd.setFullScreenContentCallback(new CreateCapsuleAdCallback(createCapsuleActivity));
            interstitialAd = createCapsuleActivity.interstitialAd;
            interstitialAd.show(createCapsuleActivity);
        } else {
            createCapsuleActivity.finish();
        }
        return Unit.INSTANCE;
    }
}
