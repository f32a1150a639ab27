/*
 * Runs after the profile write in ProfileActivity.saveProfile succeeds. It writes the changed
 * fields again, without "profile", to the user's document in the "users" collection, logs the
 * change, and copies the new values into MainActivity's static fields. It then clears
 * birthday-type events if the birthday changed and handles a pending image path. Finally it hides
 * the progress overlay, shows a snackbar, and after 1.5 seconds posts a runnable for the owner
 * activity.
 */
package com.jallavo.android.luvda.setting;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ActionRunnable;
import app.callbacks.TaskCompleteHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Alarm;

import app.callback3.LuvdaHelpers;

import yd.c_2;
import yd.k_2;

public final class ProfileSaveCallback extends Lambda implements Function1 {
    /**
     * This is the map built in saveProfile. It holds only the fields that changed.
     */
    public final HashMap<String, Object> savedMap;
    public final FirebaseFirestore db;
    public final ProfileActivity owner;

    @Override
    public final Object invoke(Object obj) {
        // After "profile" is removed, the second write carries only nickname and birthday changes,
        // or nothing if only the image changed.
        this.savedMap.remove("profile");
        this.db.collection("users").document(MainActivity.Companion.getUserId()).j(this.savedMap);
        Alarm.AlarmNotifier.saveRealLog(102, LuvdaHelpers.CommonUtils.dateToDayKey(this.owner.birthday, true), this.owner.nickname, this.owner.profileImageUri);
        String newNickname = this.owner.nickname;
        // The nickname and image are copied over even when they were unchanged.
        MainActivity.myNickname = newNickname;
        String newProfileImage = this.owner.profileImageUri;
        MainActivity.myProfileImage = newProfileImage;
        // The check runs before myBirthday is overwritten, so events of type 1 are deleted only
        // when the birthday really changed.
        if (!Intrinsics.areEqual(this.owner.birthday, MainActivity.myBirthday)) {
            Date date = this.owner.birthday;
            MainActivity.myBirthday = date;
            MainActivity.Companion.deleteEventsByType(1, new ProfileReadyHandler(this.owner));
        }
        if (this.owner.imagePath.length() > 0) {
            ProfileActivity profileActivity = this.owner;
            k_2 reference = c_2.c(MainActivity.Companion.getBucketId()).h(profileActivity.imagePath);
            reference.o().d(new TaskCompleteHandler(reference, 3, profileActivity));
        }
        // findViewCached returns null when a view is not found, so the overlay and snackbar steps
        // are skipped then. The delayed runnable still runs.
        if (((ConstraintLayout) this.owner.findViewCached(R.id.profile_progressparent)) != null) {
            ((ConstraintLayout) this.owner.findViewCached(R.id.profile_progressparent)).setVisibility(View.GONE);
            MaterialCardView materialCardView = (MaterialCardView) this.owner.findViewCached(R.id.profile_parent);
            if (materialCardView != null) {
                Snackbar snackbar = Snackbar.make(materialCardView, materialCardView.getResources().getText(R.string.settings_profile_title), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        // Posted on the main looper 1500 ms after invoke, whether or not the UI steps ran.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(6, this.owner), 1500);
        return Unit.INSTANCE;
    }

    public ProfileSaveCallback(HashMap<String, Object> hashMap, FirebaseFirestore firebaseFirestore, ProfileActivity profileActivity) {
        super(1);
        this.owner = profileActivity;
        this.savedMap = hashMap;
        this.db = firebaseFirestore;
    }
}
