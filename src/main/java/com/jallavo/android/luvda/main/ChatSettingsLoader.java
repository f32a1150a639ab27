/*
 * Second link in the startup load chain: takes the current user's document, stores that user's
 * profile, mood, last-read times and theme choice in MainActivity statics, and fills each missing
 * value with a default. Two reads are then started from here. The theme document goes to
 * ThemeSettingsLoader, and the partner's user document goes to UserProfileLoader, which gets the
 * callback. The theme read runs separately from the callback path, so the callback can fire before
 * the theme fields are stored.
 */
package com.jallavo.android.luvda.main;

import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.Unit;

import app.callback3.FailureCallback;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessDispatcher;

import app.model.TypedSuccessForwarder;

public final class ChatSettingsLoader extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> $callback;
    public final FirebaseFirestore $firestore;

    public ChatSettingsLoader(FirebaseFirestore firebaseFirestore, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.$firestore = firebaseFirestore;
        this.$callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot document = (DocumentSnapshot) o;
        if (document.exists()) {
            String nickname = document.getString("nickname");
            if (nickname == null) {
                // A user without a nickname is shown as "noname".
                nickname = "noname";
            }
            MainActivity.myNickname = nickname;
            String profile = document.getString("profile");
            if (profile == null) {
                profile = "";
            }
            MainActivity.myProfileImage = profile;
            Date birthday = document.getDate("birthday");
            if (birthday == null) {
                // Missing dates here and below become now plus LuvdaHelpers.timeOffset, or plain
                // now when the offset is 0.
                birthday = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.myBirthday = birthday;
            String moodId = document.getString("moodid");
            if (moodId == null) {
                moodId = "";
            }
            // The user's mood id is stored in pendingLabel; an absent value becomes an empty
            // string.
            MainActivity.pendingLabel = moodId;
            Date moodDate = document.getDate("mooddate");
            if (moodDate == null) {
                moodDate = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.pendingDate = moodDate;
            String settingEvent = document.getString("setting_event");
            if (settingEvent == null) {
                settingEvent = "";
            }
            MainActivity.eventOptions = settingEvent;
            Date lastReadAlarm = document.getDate("lastread_alarm");
            if (lastReadAlarm == null) {
                lastReadAlarm = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.notificationMdate = lastReadAlarm;
            Date lastReadChat = document.getDate("lastread_chat");
            if (lastReadChat == null) {
                lastReadChat = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.chattingMdate = lastReadChat;
            String themeId = document.getString("themeid");
            if (themeId == null) {
                // Null and empty theme ids both fall back to the same fixed default id, so
                // themeKey is never empty.
                themeId = "DUtOySbNq422fYV22R1J";
            }
            if (themeId.length() == 0) {
                themeId = "DUtOySbNq422fYV22R1J";
            }
            MainActivity.themeKey = themeId;
            // The theme lookup result goes to the shared ThemeSettingsLoader instance. No failure
            // listener is attached, so a failed read leaves the earlier theme values in place.
            this.$firestore.a("themecolor").document(themeId).e().addOnSuccessListener(new TypedSuccessForwarder(4, ThemeSettingsLoader.instance));
            Long chatDbVersion = document.getLong("chatdbversion");
            // A missing chatdbversion stores 0.
            MainActivity.lastStatusCheck = chatDbVersion != null ? chatDbVersion.longValue() : 0L;

            Task partnerQuery = android.support.v4.media.a_2.h(this.$firestore.a("couples"), "users")
                    .document(MainActivity.Companion.getLoverUserId()).e();
            UserProfileLoader userProfileLoader = new UserProfileLoader(this.$callback);
            // Success handling runs on the main thread. UserProfileLoader finishes the chain and
            // is where the callback receives true.
            partnerQuery.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessDispatcher(userProfileLoader, 3));
            partnerQuery.addOnFailureListener(new FailureCallback(this.$callback, 1));
        } else {
            // With no user document the callback receives false, and neither the theme read nor
            // the partner read is started.
            this.$callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
