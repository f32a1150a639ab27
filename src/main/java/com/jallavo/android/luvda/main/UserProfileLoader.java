/*
 * Last link in the startup load chain: reads the partner's user document, stores the partner's
 * nickname, profile image, birthday, mood and connection flag in MainActivity statics with
 * defaults for missing values, and then reports to the callback whether the document existed.
 */
package com.jallavo.android.luvda.main;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;

import app.callback3.LuvdaHelpers;

public final class UserProfileLoader extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> $callback;

    public UserProfileLoader(Function1<? super Boolean, Unit> function1) {
        super(1);
        this.$callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot document = (DocumentSnapshot) o;
        if (document.exists()) {
            String nickname = document.getString("nickname");
            if (nickname == null) {
                nickname = "noname";
            }
            MainActivity.partnerNickname = nickname;
            String profile = document.getString("profile");
            if (profile == null) {
                profile = "";
            }
            MainActivity.partnerProfileImage = profile;
            Date birthday = document.getDate("birthday");
            if (birthday == null) {
                // A missing birthday, like a missing mood date below, becomes now plus
                // LuvdaHelpers.timeOffset, or plain now when the offset is 0.
                birthday = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.partnerBirthday = birthday;
            String moodId = document.getString("moodid");
            if (moodId == null) {
                moodId = "";
            }
            // The partner's mood id is stored in pendingNote, and the user's own mood id went to
            // pendingLabel.
            MainActivity.pendingNote = moodId;
            Date moodDate = document.getDate("mooddate");
            if (moodDate == null) {
                moodDate = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.lastSyncDate = moodDate;
            Boolean isConnect = document.getBoolean("isconnect");
            // A missing isconnect field counts as true.
            MainActivity.suppressDisconnectDialog = isConnect != null ? isConnect : true;

            // This is the only place in the chain where the callback receives true, and every
            // partner field above has been set by then.
            this.$callback.invoke(Boolean.TRUE);
            return Unit.INSTANCE;
        }
        // A missing partner document leaves the partner fields unchanged and reports false.
        this.$callback.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
