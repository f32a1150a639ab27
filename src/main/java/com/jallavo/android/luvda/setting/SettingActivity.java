/*
 * Hosts the settings screen. onCreate builds the toolbar and stores the incoming Bundle. When the
 * activity starts with no saved state, onResume reads the user's document, copies its alarm flags
 * into static fields, and then puts a SettingFragment into the container. The static flags are
 * shared by every instance and keep their last loaded values between visits.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import app.click.ClickHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ui2.SettingFragment;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.SuccessDispatcher;

import w9.z;

public final class SettingActivity extends AppCompatActivity {

    public LinkedHashMap viewCache;
    /**
     * Null when the activity was created fresh. onResume loads the data and adds the fragment only
     * in that case.
     */
    public Bundle savedState;

    /**
     * Defaults: hide is false and the other three flags are true. onResume overwrites all four
     * from the document.
     */
    public static boolean alarmHide;
    public static boolean alarmDiary = true;
    public static boolean alarmComment = true;
    public static boolean alarmChatting = true;

    public SettingActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    // Always looks up the toolbar, whatever id is passed.
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(R.id.settings_toolbar);
        if (view == null) {
            view = findViewById(R.id.settings_toolbar);
            if (view != null) {
                linkedHashMap.put(R.id.settings_toolbar, view);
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
        setContentView(R.layout.activity_setting);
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
        setSupportActionBar((Toolbar) findViewCached(R.id.settings_toolbar));
        ((Toolbar) findViewCached(R.id.settings_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findViewCached(R.id.settings_toolbar)).setNavigationOnClickListener(new ClickHandler(27, this));
        this.savedState = bundle;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The load needs a fresh start and non-empty couple and user ids. Otherwise the flags keep
        // their current values and no fragment is added.
        if (this.savedState == null) {
            if (MainActivity.Companion.getCoupleId().length() > 0) {
                if (MainActivity.Companion.getUserId().length() > 0) {
                    // Task for a read of the current user's document. Only a success listener is
                    // attached, so a failed read shows nothing.
                    z task = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().collection("couples"), "users").document(MainActivity.Companion.getUserId()).e();
                    // Loads the alarm settings, then shows the settings fragment.
                    Function1 AlarmSettingsLoader = new Function1() {
                        @Override
                        public final Object invoke(Object obj) {
                            DocumentSnapshot snapshot = (DocumentSnapshot) obj;
                            // The data is used only if the document exists, the toolbar is still
                            // found, and the fragment manager is neither destroyed nor has saved
                            // its state. A transaction committed after state saving would fail.
                            if (snapshot.exists() && ((Toolbar) SettingActivity.this.findViewCached(R.id.settings_toolbar)) != null && !SettingActivity.this.getSupportFragmentManager().isDestroyed() && !SettingActivity.this.getSupportFragmentManager().isStateSaved()) {
                                boolean wasHidden = SettingActivity.alarmHide;
                                Boolean hide = snapshot.getBoolean("alarm_hide");
                                // A missing field falls back to the same default as the static
                                // field. For example, a document with alarm_diary false and no
                                // other alarm fields gives hide false, diary false, comment true
                                // and chatting true.
                                SettingActivity.alarmHide = hide == null ? false : hide.booleanValue();
                                Boolean diary = snapshot.getBoolean("alarm_diary");
                                SettingActivity.alarmDiary = diary == null ? true : diary.booleanValue();
                                Boolean comment = snapshot.getBoolean("alarm_comment");
                                SettingActivity.alarmComment = comment == null ? true : comment.booleanValue();
                                Boolean chatting = snapshot.getBoolean("alarm_chatting");
                                SettingActivity.alarmChatting = chatting == null ? true : chatting.booleanValue();
                                FragmentManager fragmentManager = SettingActivity.this.getSupportFragmentManager();
                                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                                // The flags are set before the fragment is created, so it starts
                                // with the loaded values.
                                transaction.e(R.id.settings_container, new SettingFragment(), null);
                                transaction.h(false);
                            }
                            return Unit.INSTANCE;
                        }
                    };
                    task.i(new SuccessDispatcher(AlarmSettingsLoader, 21));
                }
            }
        }
    }
}
