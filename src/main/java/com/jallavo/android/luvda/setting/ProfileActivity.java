/*
 * Edits the signed-in user's nickname, profile image and birthday, starting from the values cached
 * in MainActivity's static fields. onCreate copies those values into fields and shows them.
 * saveProfile sends only the fields that differ from the cached values. On success,
 * ProfileSaveCallback receives the same map and finishes the update, including writing the new
 * values back to MainActivity. The crop/pick result launcher is registered in the constructor.
 */
package com.jallavo.android.luvda.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.MultiActivityFailureHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

import app.model.SuccessDispatcher;

import r4.m_2;

import alarm.MultiCallback2;

import app.ui.ActionClickListener;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.ClickHandler3;

import w9.k_2;
import w9.z;

public final class ProfileActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    public LinkedHashMap viewCache;
    public boolean isSaving;
    /**
     * Edited values start as "" and a new Date. onCreate replaces birthday and, when one exists,
     * the image URI.
     */
    public String nickname;
    public String profileImageUri;
    public Date birthday;
    /**
     * When this is non-empty after a save, ProfileSaveCallback fetches a storage reference for the
     * path.
     */
    public String imagePath;
    public androidx.activity.result.d_2 profileImageLauncher;

    /**
     * Compares each edited value with MainActivity's copy, using null-safe equals. If nothing
     * changed, the map is empty but the write is still sent.
     */
    public final void saveProfile() {
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        if (!Intrinsics.areEqual(this.nickname, MainActivity.myNickname)) {
            map.put("nickname", this.nickname);
        }
        if (!Intrinsics.areEqual(this.profileImageUri, MainActivity.myProfileImage)) {
            map.put("profile", this.profileImageUri);
        }
        if (!Intrinsics.areEqual(this.birthday, MainActivity.myBirthday)) {
            map.put("birthday", this.birthday);
        }
        z task = (z) android.support.v4.media.a_2.h(instance.collection("couples"), "users").document(MainActivity.Companion.getUserId()).j(map);
        // The success handler receives this same map instance, which ProfileSaveCallback later
        // changes by removing "profile". Failures go to a separate handler.
        task.h(k_2.a, new SuccessDispatcher(new ProfileSaveCallback(map, instance, this), 23));
        task.g(new MultiActivityFailureHandler(10, this));
    }

    public ProfileActivity() {
        super();
        this.nickname = "";
        this.profileImageUri = "";
        this.birthday = new Date();
        this.imagePath = "";
        this.viewCache = new LinkedHashMap();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created in the constructor.
        this.profileImageLauncher = new androidx.activity.result.d_2(registerForActivityResult(new m_2(), new MultiCallback2(5, this)));
    }

    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Applies the app-wide font scale on top of the base configuration.
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration = new Configuration((context == null || (resources = context.getResources()) == null) ? null : resources.getConfiguration());
        App app = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity.Companion companion = MainActivity.Companion;
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_profile);
        // 16908290 is android.R.id.content
        View childAt = ((ViewGroup) findViewById(16908290)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        Typeface typeface;
        if (!(viewGroup == null || (typeface = App.customTypeface) == null)) {
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        // With no stored image, a bundled resource is shown and profileImageUri stays "". As a
        // result, saveProfile adds "profile" only if a new image is chosen.
        if (MainActivity.myProfileImage.length() == 0) {
            ((SimpleDraweeView) findViewCached(R.id.profile_profileimage)).setImageURI("res:///2131689478");
        } else {
            this.profileImageUri = MainActivity.myProfileImage;
            ((SimpleDraweeView) findViewCached(R.id.profile_profileimage)).setImageURI(MainActivity.myProfileImage);
        }
        ((TextInputEditText) findViewCached(R.id.profile_nickname)).setText(MainActivity.myNickname);
        // The same Date object as MainActivity.myBirthday is assigned here, not a copy.
        this.birthday = MainActivity.myBirthday;
        // The date is read in UTC. Calendar months start at 0, hence the +1: 5 January 2000 UTC is
        // shown as "2000.01.05".
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        instance.setTime(this.birthday);
        ((TextInputEditText) findViewCached(R.id.profile_birth_day)).setText(androidx.appcompat.widget.a_2.h(new Object[]{instance.get(1), Integer.valueOf(instance.get(2) + 1), instance.get(5)}, 3, "%04d.%02d.%02d", "format(this, *args)"));
        ((SimpleDraweeView) findViewCached(R.id.profile_profileimage)).setOnClickListener(new ClickHandler2(14, this));
        ((TextInputLayout) findViewCached(R.id.profile_birth_day_layout)).setEndIconOnClickListener(new ClickHandler3(16, this));
        ((MaterialButton) findViewCached(R.id.profile_save)).setOnClickListener(new ClickHandler(13, this));
        ((MaterialButton) findViewCached(R.id.profile_cancel)).setOnClickListener(new ActionClickListener(15, this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        App app = App.instance;
        // Clears the App flag each time the activity becomes visible.
        App.skipNextStartAlarm = false;
    }
}
