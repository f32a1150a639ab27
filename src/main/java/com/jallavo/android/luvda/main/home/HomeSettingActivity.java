/*
 * Lets a member of a couple edit the home screen: up to six main images and a nine-part widget
 * option string. State lives in this activity's fields, which onCreate fills from MainActivity's
 * stored config and onSaveInstanceState/onRestoreInstanceState carry across recreation. The check
 * boxes and radio groups report changes through listener objects that receive this activity, and
 * updateDdayWidgetUi and updateMainImageHeight redraw the preview from the fields. Tapping save
 * runs a strict chain: uploadImageAt walks the slots one task at a time, deleteImageAt walks the
 * queued removals, and only then does saveToFirestore write both values to the couple's Firestore
 * document.
 */
package com.jallavo.android.luvda.main.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import d.e;

import app.callback.ForwardingSuccessListener;
import app.callback.MultiTaskCallback;
import app.callback2.ActivityCallback;
import app.callbacks.BackNavigationCallback2;
import app.callbacks.CheckChangeHandler;
import app.callbacks.MultiListener;
import calendar.CheckChangeListener;
import app.click.ClickDispatcher;
import app.diary.SettingToggleListener;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.mood.BucketOrWiseCheckListener;
import app.mood.CheckedToggleListener;
import app.mood.CollectionOrAdvCheckListener;
import app.mood.DeleteContentFailureListener;
import app.mood.HeartOrAlarmCheckListener;
import app.mood.HomeAdsLoader;
import app.mood.ImageDeleteListener;
import app.mood.ImageUploadListener;
import app.mood.LoveMsgCheckListener;
import app.mood.MoodCheckListener;
import app.mood.WidgetDdayListener;
import app.mood.WidgetMinSizeListener;

import hg.l_2;

import ig.i_2;
import ig.s_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import pg.h_2;
import pg.j_2;

import r4.m_2;

import tc.v_2;

import w9.k_2;
import w9.z;

import yd.p_2;

import yf.n_2;

/**
 * The activity is itself the click listener for the six image thumbnails, which onCreate registers
 * with setOnClickListener(this).
 */
public final class HomeSettingActivity extends f.d_2 implements View.OnClickListener {
    /**
     * Zero is the value passed to setResult when the back callback closes the screen, which equals
     * RESULT_CANCELED.
     */
    public static final int NO_RESULT = 0;
    /**
     * Six thumbnails filled in onCreate, indexed the same as imageUrls, so slot i of one always
     * matches slot i of the other.
     */
    public SimpleDraweeView[] imageViews;
    public boolean memoEnabled;
    public boolean bucketEnabled;
    /**
     * 0 means the minimum-size option is off; 1, 2 and any other value pick radio 1, 2 or 3 in
     * updateMainImageHeight.
     */
    public int minsizeMode;
    /**
     * Set when a save begins; onPrepareOptionsMenu hides the save item while it is true so a
     * second save cannot start.
     */
    public boolean saving;
    /**
     * Memo of views found by id, filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache;
    public String[] imageUrls = {"", "", "", "", "", ""};
    /**
     * Slot chosen for the pending image pick, or -1 when none; it is saved and restored with the
     * instance state so the pick result can still find its slot.
     */
    public int curIndex = -1;
    /**
     * Entries queued for deletion, handed to deleteImageAt, which walks them after the uploads and
     * empties this string when it reaches the end.
     */
    public String deleteImages = "";
    /**
     * 0 turns the d-day widget off; 1, 2 and any other value select radio 1, 2 or 3 in
     * updateDdayWidgetUi.
     */
    public int ddayMode = 1;
    public boolean eventEnabled = true;
    public boolean moodEnabled = true;
    public boolean heartEnabled = true;
    public boolean collectionEnabled = true;
    public boolean lovemsgEnabled = true;
    /**
     * Launched by onClick with an ACTION_PICK intent when an empty slot is tapped.
     */
    public androidx.activity.result.d_2 pickImageLauncher;
    public androidx.activity.result.d_2 requestPermissionLauncher;

    /**
     * Both result launchers are created in the constructor, so they exist as fields before any
     * lifecycle method runs; their results go to ActivityCallback and MultiListener, which receive
     * this activity.
     */
    public HomeSettingActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        e pickContract = new e();
        pickImageLauncher = (androidx.activity.result.d_2) T(new ActivityCallback(5, this), pickContract);
        m_2 secondContract = new m_2();
        requestPermissionLauncher = (androidx.activity.result.d_2) T(new MultiListener(2, this), secondContract);
    }

    /**
     * Returns the view for an id, looking it up once and then serving it from viewCache; a null
     * lookup is not cached, so a later call tries findViewById again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Forces the app-wide font scale from App.fontSize onto every resource this activity loads,
     * whatever the system setting is.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration;
        if (context != null && (resources = context.getResources()) != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = App.fontSize;
        // The override must be in place before any resources are created, because
        // ContextThemeWrapper rejects an override once resources exist.
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    // Deletes the queued storage images one after another, then saves the settings
    public final void deleteImageAt(final int index) {
        List list = j_2.m0(deleteImages, new String[]{","});
        if (index >= 0 && index < list.size()) {
            String url = (String) list.get(index);
            if (url.length() > 0 && h_2.a0(url, "https://", false)) {
                z metadataTask = yd.c_2.c(MainActivity.Companion.getBucketId()).h(url).e();
                // Success callback that moves the walk to the next entry, so storage requests run
                // one after another rather than in parallel.
                final class DeleteNextCallback extends i_2 implements l_2 {
                    public DeleteNextCallback() {
                        super(1);
                    }

                    @Override
                    public final Object f(Object result) {
                        HomeSettingActivity activity = HomeSettingActivity.this;
                        activity.deleteImageAt(index + 1);
                        return xf.e.a;
                    }
                }
                DeleteNextCallback nextCallback = new DeleteNextCallback();
                ForwardingSuccessListener successListener = new ForwardingSuccessListener(nextCallback, 20);
                metadataTask.h(k_2.a, successListener);
                // On failure the walk is handed to DeleteContentFailureListener with the URL and
                // index, and this method does not advance by itself.
                metadataTask.g(new DeleteContentFailureListener(url, this, index));
            } else {
                deleteImageAt(index + 1);
            }
        } else {
            // Cleared before saving so a later save or a saved instance state does not queue the
            // same entries again.
            deleteImages = "";
            saveToFirestore();
        }
    }

    /**
     * Maps ddayMode to the check box, radio selection and preview images: 0 turns the widget off
     * and hides all previews; 1 and 2 show preview 1 or 2; any other value selects radio 3, shows
     * preview 3 and returns early.
     */
    public final void updateDdayWidgetUi() {
        int ddayMode = this.ddayMode;
        if (ddayMode != 0) {
            if (ddayMode != 1) {
                if (ddayMode != 2) {
                    ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_dday)).setChecked(true);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio)).setVisibility(View.VISIBLE);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio))
                            .check(R.id.homesetting_widget_dday_radio3);
                    ((ImageView) findCachedView(R.id.homesetting_image_dday1)).setVisibility(View.GONE);
                    ((ImageView) findCachedView(R.id.homesetting_image_dday2)).setVisibility(View.GONE);
                    ((ImageView) findCachedView(R.id.homesetting_image_dday3)).setVisibility(View.VISIBLE);
                    // The early return skips the trailing line below, which would otherwise hide
                    // preview 3 again.
                    return;
                }
                ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_dday)).setChecked(true);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio)).setVisibility(View.VISIBLE);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio))
                        .check(R.id.homesetting_widget_dday_radio2);
                ((ImageView) findCachedView(R.id.homesetting_image_dday1)).setVisibility(View.GONE);
                ((ImageView) findCachedView(R.id.homesetting_image_dday2)).setVisibility(View.VISIBLE);
            } else {
                ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_dday)).setChecked(true);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio)).setVisibility(View.VISIBLE);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio))
                        .check(R.id.homesetting_widget_dday_radio1);
                ((ImageView) findCachedView(R.id.homesetting_image_dday1)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(R.id.homesetting_image_dday2)).setVisibility(View.GONE);
            }
        } else {
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_dday)).setChecked(false);
            ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio)).setVisibility(View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_dday1)).setVisibility(View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_dday2)).setVisibility(View.GONE);
        }
        ((ImageView) findCachedView(R.id.homesetting_image_dday3)).setVisibility(View.GONE);
    }

    /**
     * Shows a long Snackbar anchored on the scroll view, using the app typeface when one is set;
     * nothing is shown if the scroll view cannot be found.
     */
    public final void showSnackbar(String message) {
        if ((NestedScrollView) findCachedView(R.id.homesetting_parentview) != null) {
            NestedScrollView view = (NestedScrollView) findCachedView(R.id.homesetting_parentview);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }

    /**
     * Redraws one thumbnail from imageUrls, ignoring indexes outside 0..5; an empty slot clears
     * the image and shows the add-button placeholder instead.
     */
    public final void updateImageView(int index) {
        if (index >= 0) {
            String[] urls = imageUrls;
            if (index < urls.length) {
                String url = urls[index];
                if (url.length() > 0) {
                    imageViews[index].setImageURI(url);
                } else {
                    imageViews[index].setImageURI("");
                    com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = imageViews[index].getHierarchy();
                    hierarchy.setPlaceholderImage(imageViews[index].getResources().getDrawable(R.drawable.ic_button_add2));
                }
            }
        }
    }

    /**
     * Sizes the main preview image in dp from the sections that are turned on, then converts to
     * pixels. With the defaults (collection, heart, mood and event on; memo and bucket off) the
     * height is 250 - 45 - 35 - 35 = 135 dp; at density 2.0 and minsizeMode 0 that gives (int)(2.0
     * * 135 + 0.5) = 270 px.
     */
    public final void updateMainImageHeight() {
        int height;
        if (collectionEnabled) {
            // Turning collection off leaves more room, so the base height is 300 dp.
            height = 250;
        } else {
            height = 300;
        }
        if (heartEnabled) {
            height -= 45;
        }
        if (bucketEnabled) {
            height -= 50;
        }
        if (memoEnabled) {
            height -= 50;
        }
        if (moodEnabled) {
            height -= 35;
        }
        if (eventEnabled) {
            height -= 35;
        }
        int minsizeMode = this.minsizeMode;
        ViewGroup.LayoutParams layoutParams;
        float density;
        // With a minimum-size mode, the computed height is raised to a floor of 100, 150 or 300
        // dp. With every section on and collection on, the height is 250 - 45 - 50 - 50 - 35 - 35
        // = 35 dp; mode 1 raises it to 100 dp.
        if (minsizeMode != 0) {
            int minHeight;
            if (minsizeMode != 1) {
                if (minsizeMode != 2) {
                    ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_minsize)).setChecked(true);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio)).setVisibility(View.VISIBLE);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio))
                            .check(R.id.homesetting_widget_minsize_radio3);
                    ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).getLayoutParams().height = (int) (getResources()
                            .getDisplayMetrics().density * Math.max(height, 300) + 0.5F);
                } else {
                    ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_minsize)).setChecked(true);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio)).setVisibility(View.VISIBLE);
                    ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio))
                            .check(R.id.homesetting_widget_minsize_radio2);
                    layoutParams = ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).getLayoutParams();
                    density = getResources().getDisplayMetrics().density;
                    minHeight = 150;
                    height = Math.max(height, minHeight);
                    // Adding 0.5 before the int cast rounds the pixel value to the nearest pixel
                    // instead of truncating it.
                    layoutParams.height = (int) (density * height + 0.5F);
                }
            } else {
                ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_minsize)).setChecked(true);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio)).setVisibility(View.VISIBLE);
                ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio))
                        .check(R.id.homesetting_widget_minsize_radio1);
                layoutParams = ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).getLayoutParams();
                density = getResources().getDisplayMetrics().density;
                minHeight = 100;
                height = Math.max(height, minHeight);
                layoutParams.height = (int) (density * height + 0.5F);
            }
        } else {
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_minsize)).setChecked(false);
            ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio)).setVisibility(View.GONE);
            layoutParams = ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).getLayoutParams();
            density = getResources().getDisplayMetrics().density;
            layoutParams.height = (int) (density * height + 0.5F);
        }
        ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).requestLayout();
    }

    /**
     * Writes "mainimage" and "homewidget" to the couples document for the current couple id. The
     * result goes to MultiTaskCallback together with the holder and the option string.
     */
    public final void saveToFirestore() {
        // The joined string is kept in a holder object so the same instance can be passed to
        // MultiTaskCallback.
        s_2 mainImages = new s_2<>();
        mainImages.r = "";
        for (String url : imageUrls) {
            mainImages.r = (String) mainImages.r + url + ",";
        }
        // "%d,..." formatted like String.format(format, *args)
        String widgetOptions = androidx.appcompat.widget.a_2.h(new Object[]{ddayMode, eventEnabled ? 1 : 0,
                moodEnabled ? 1 : 0, heartEnabled ? 1 : 0, collectionEnabled ? 1 : 0, memoEnabled ? 1 : 0,
                bucketEnabled ? 1 : 0, lovemsgEnabled ? 1 : 0, minsizeMode}, 9, "%d,%d,%d,%d,%d,%d,%d,%d,%d",
                "format(this, *args)");
        xf.b_2[] pairs = new xf.b_2[2];
        Object mainImageValue = mainImages.r;
        pairs[0] = new xf.b_2<>("mainimage", mainImageValue);
        pairs[1] = new xf.b_2<>("homewidget", widgetOptions);
        HashMap map = n_2.R(pairs);
        tc.b_2 couples = FirebaseFirestore.b().a("couples");
        couples.r(MainActivity.Companion.getCoupleId()).h(map, v_2.d)
                .d(new MultiTaskCallback(this, mainImages, widgetOptions, 1));
    }

    // Uploads the picked local images one after another, then handles deletions and saving
    public final void uploadImageAt(int index) {
        if (index >= 0) {
            String[] urls = imageUrls;
            if (index < urls.length) {
                String url = urls[index];
                if (url.length() > 0 && !h_2.a0(url, "https://", false)) {
                    Uri uri = Uri.parse(url);
                    String extension = j_2.o0(url, '.', "");
                    StringBuilder builder = android.support.v4.media.a_2.g("couples/");
                    StringBuilder pathBuilder = builder.append(MainActivity.Companion.getCoupleId()).append('/');
                    String uuid = UUID.randomUUID().toString();
                    String path = pathBuilder.append(h_2.Z(uuid, "-", "")).append('.').append(extension).toString();
                    yd.k_2 reference = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(path);
                    yd.j_2 metadata = new yd.j_2();
                    metadata.a = yd.j_2.b_2.b("image/" + extension);
                    p_2 uploadTask = reference.q(uri, new yd.j_2(metadata, false));
                    // After an upload starts, this method returns, and the rest of the walk is
                    // left to ImageUploadListener, which receives the storage reference and the
                    // slot index.
                    ImageUploadListener uploadListener = new ImageUploadListener(reference, this, index);
                    uploadTask.d.a(null, null, uploadListener);
                    return;
                }
                uploadImageAt(index + 1);
                return;
            }
        }
        // Past the last slot, the chain either saves at once or runs the deletion walk first,
        // which itself ends in saveToFirestore.
        if (deleteImages.length() == 0) {
            saveToFirestore();
        } else {
            deleteImageAt(0);
        }
    }

    @Override
    public void onClick(View view) {
        e0_2.H(this);
        Integer tag = pg.g_2.S(String.valueOf(view != null ? view.getTag() : null));
        int index = (tag != null ? tag.intValue() : 0) - 1;
        if (index >= 0 && index < 6) {
            // A filled slot asks for confirmation, and the yes button hands the slot to
            // ImageDeleteListener; an empty slot opens the image picker instead.
            if (imageUrls[index].length() > 0) {
                ka.b_2 builder = new ka.b_2(this);
                builder.i(R.string.v140_mainimage);
                builder.f(R.string.v140_mainimage_desc);
                builder.h(R.string.common_yes, new ImageDeleteListener(this, index));
                builder.g(R.string.common_no);
                androidx.appcompat.app.AlertDialog dialog = builder.e();
                // Dialog views are not inside the activity layout, so the custom typeface must be
                // applied to the dialog's own root view.
                if (App.customTypeface != null) {
                    View rootView = dialog.getWindow().getDecorView().getRootView();
                    if (rootView != null && rootView instanceof ViewGroup) {
                        MainActivity.Companion mainHelper = MainActivity.Companion;
                        ViewGroup group = (ViewGroup) rootView;
                        Typeface typeface = App.customTypeface;
                        MainActivity.Companion.applyTypeface(mainHelper, group, typeface);
                    }
                }
            } else {
                // Set just before leaving for the picker and cleared again in onStart when the
                // activity returns.
                App.skipNextStartAlarm = true;
                // Remembers which slot the picked image belongs to, since the pick result arrives
                // later through the launcher callback.
                curIndex = index;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                pickImageLauncher.a(intent);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity.Companion mainHelper = MainActivity.Companion;
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_home_setting);
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup group;
        if (childAt instanceof ViewGroup) {
            group = (ViewGroup) childAt;
        } else {
            group = null;
        }
        if (group != null) {
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(mainHelper, group, typeface);
            }
        }
        Z((Toolbar) findCachedView(R.id.homesetting_toolbar));
        ((Toolbar) findCachedView(R.id.homesetting_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) findCachedView(R.id.homesetting_toolbar))
                .setNavigationOnClickListener(new ClickDispatcher(12, this));
        // Back handling takes one of two routes: an OnBackInvokedCallback at priority 0 handled by
        // BackNavigationCallback2, or an OnBackPressedDispatcher callback.
        if (k0.a_2.b()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackNavigationCallback2(this, 1));
        } else {
            getOnBackPressedDispatcher().addCallback(this, new androidx.activity.i_2(true) {
                @Override
                public final void a() {
                    HomeSettingActivity activity = HomeSettingActivity.this;
                    // Closing with result 0 tells the caller that nothing was saved.
                    activity.setResult(0);
                    activity.finish();
                }
            });
        }
        // The thumbnail array is filled in slot order, 01 to 06, to match imageUrls.
        SimpleDraweeView[] views = new SimpleDraweeView[6];
        views[0] = (SimpleDraweeView) findCachedView(R.id.homesetting_image01);
        views[1] = (SimpleDraweeView) findCachedView(R.id.homesetting_image02);
        views[2] = (SimpleDraweeView) findCachedView(R.id.homesetting_image03);
        views[3] = (SimpleDraweeView) findCachedView(R.id.homesetting_image04);
        views[4] = (SimpleDraweeView) findCachedView(R.id.homesetting_image05);
        views[5] = (SimpleDraweeView) findCachedView(R.id.homesetting_image06);
        imageViews = views;
        // Draws the empty placeholders right away; the slots are drawn again below once imageUrls
        // has been loaded.
        for (int i = 0; i < 6; i++) {
            updateImageView(i);
        }
        for (SimpleDraweeView imageView : imageViews) {
            imageView.setOnClickListener(this);
        }
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_dday))
                .setOnCheckedChangeListener(new CheckChangeHandler(this, 1));
        ((RadioGroup) findCachedView(R.id.homesetting_widget_dday_radio))
                .setOnCheckedChangeListener(new WidgetDdayListener(this));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_event))
                .setOnCheckedChangeListener(new CheckedToggleListener(this, 0));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_mood))
                .setOnCheckedChangeListener(new MoodCheckListener(this));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_heart))
                .setOnCheckedChangeListener(new HeartOrAlarmCheckListener(this, 0));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_collection))
                .setOnCheckedChangeListener(new CollectionOrAdvCheckListener(this, 0));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_memo))
                .setOnCheckedChangeListener(new SettingToggleListener(this, 1));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_bucket))
                .setOnCheckedChangeListener(new BucketOrWiseCheckListener(this, 0));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_lovemsg))
                .setOnCheckedChangeListener(new LoveMsgCheckListener(this));
        ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_minsize))
                .setOnCheckedChangeListener(new CheckChangeListener(1, this));
        ((RadioGroup) findCachedView(R.id.homesetting_widget_minsize_radio))
                .setOnCheckedChangeListener(new WidgetMinSizeListener(this));
        // Without both a user id and a couple id there is no document to save to, so the screen
        // closes at once.
        if (MainActivity.Companion.getUserId().length() > 0 && MainActivity.Companion.getCoupleId().length() > 0) {
            boolean firstCreate = bundle == null;
            // Stored config is read only on a fresh create; on recreation onRestoreInstanceState,
            // which runs after onCreate, puts back the edited values.
            if (firstCreate && MainActivity.homeWidgetConfig.length() > 0) {
                List list = j_2.m0(MainActivity.homeWidgetConfig, new String[]{","});
                // At least five fields are needed; the sixth to ninth are read only when present,
                // and missing ones keep their field defaults. Any value other than "0" counts as
                // on. For example, "2,1,0,1,1" gives ddayMode 2 and mood off, leaves memo and
                // bucket off, love message on and minsizeMode 0.
                if (list.size() >= 5) {
                    Integer dday = pg.g_2.S((String) list.get(0));
                    ddayMode = dday != null ? dday.intValue() : 1;
                    eventEnabled = !"0".equals(list.get(1));
                    moodEnabled = !"0".equals(list.get(2));
                    heartEnabled = !"0".equals(list.get(3));
                    collectionEnabled = !"0".equals(list.get(4));
                    if (list.size() >= 6) {
                        memoEnabled = !"0".equals(list.get(5));
                    }
                    if (list.size() >= 7) {
                        bucketEnabled = !"0".equals(list.get(6));
                    }
                    if (list.size() >= 8) {
                        lovemsgEnabled = !"0".equals(list.get(7));
                    }
                    if (list.size() >= 9) {
                        Integer minsize = pg.g_2.S((String) list.get(8));
                        minsizeMode = minsize != null ? minsize.intValue() : 0;
                    }
                }
            }
            // The check boxes are set from the fields here; their listeners are already attached
            // above, so they are called for these changes as well.
            updateDdayWidgetUi();
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_event)).setChecked(eventEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_mood)).setChecked(moodEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_heart)).setChecked(heartEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_collection)).setChecked(collectionEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_memo)).setChecked(memoEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_bucket)).setChecked(bucketEnabled);
            ((MaterialCheckBox) findCachedView(R.id.homesetting_widget_lovemsg)).setChecked(lovemsgEnabled);
            ((ImageView) findCachedView(R.id.homesetting_image_event)).setVisibility(eventEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_mood)).setVisibility(moodEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_heart)).setVisibility(heartEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_collection)).setVisibility(collectionEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_memo)).setVisibility(memoEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_bucket)).setVisibility(bucketEnabled ? View.VISIBLE : View.GONE);
            ((ImageView) findCachedView(R.id.homesetting_image_lovemsg)).setVisibility(lovemsgEnabled ? View.VISIBLE : View.GONE);
            // Runs after every flag is loaded, because the height depends on all of them.
            updateMainImageHeight();
            if (firstCreate && MainActivity.mainImage.length() > 0) {
                int index = 0;
                for (String url : (List<String>) j_2.m0(MainActivity.mainImage, new String[]{","})) {
                    // Only non-empty entries are copied, but the index still advances, so each URL
                    // stays in its own slot; entries past the sixth are ignored.
                    if (url.length() > 0 && index >= 0 && index < 6) {
                        imageUrls[index] = url;
                    }
                    index++;
                }
            }
            for (int i = 0; i < 6; i++) {
                updateImageView(i);
            }
            // Slot 0 also acts as the large main preview.
            if (imageUrls[0].length() > 0) {
                ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).setImageURI(imageUrls[0]);
            }
            // The couple info refresh is handed HomeAdsLoader, which receives this activity.
            MainActivity.Companion.refreshCoupleInfo(new HomeAdsLoader(this));
        } else {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        e0_2.H(this);
        int itemId = item.getItemId();
        boolean handled = true;
        // Save shows the progress overlay, hides the save item, then starts the upload, delete and
        // save chain at slot 0. Without a couple id, nothing happens and the event is still
        // reported as handled.
        if (itemId == R.id.addmenu_save) {
            if (MainActivity.Companion.getCoupleId().length() > 0) {
                ((ConstraintLayout) findCachedView(R.id.homesetting_progressparent)).setVisibility(View.VISIBLE);
                saving = true;
                invalidateOptionsMenu();
                uploadImageAt(0);
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu font is applied on each prepare, because invalidateOptionsMenu rebuilds the
        // items.
        if (menu != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                CommonUtils.Companion.applyMenuFont(menu, typeface);
            }
        }
        MenuItem item;
        if (menu != null) {
            item = menu.findItem(R.id.addmenu_save);
        } else {
            item = null;
        }
        if (item != null) {
            // While saving is true the save item stays hidden.
            item.setVisible(!saving);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 201 the Snackbar is shown whatever grantResults contains.
        if (requestCode == 201) {
            showSnackbar("Cancelling, required permissions are not granted");
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        curIndex = savedInstanceState.getInt("CUR_INDEX", -1);
        String mainImage = savedInstanceState.getString("IMAGE_URLS", "");
        // The default string has nine fields, so it passes the size check below; any stored option
        // string with fewer fields is ignored, and the fields keep their current values.
        String widgetOption = savedInstanceState.getString("WIDGET_OPTIONS", "1,1,1,1,1,0,0,1,1");
        String deleted = savedInstanceState.getString("DELETE_IMAGES", "");
        // The deletion queue is restored as well, so removals made before recreation still run on
        // the next save.
        deleteImages = deleted;
        List list = j_2.m0(widgetOption, new String[]{","});
        if (list.size() >= 9) {
            Integer dday = pg.g_2.S((String) list.get(0));
            ddayMode = dday != null ? dday.intValue() : 1;
            eventEnabled = !"0".equals(list.get(1));
            moodEnabled = !"0".equals(list.get(2));
            heartEnabled = !"0".equals(list.get(3));
            collectionEnabled = !"0".equals(list.get(4));
            memoEnabled = !"0".equals(list.get(5));
            bucketEnabled = !"0".equals(list.get(6));
            lovemsgEnabled = !"0".equals(list.get(7));
            Integer minsize = pg.g_2.S((String) list.get(8));
            minsizeMode = minsize != null ? minsize.intValue() : 0;
        }
        int index = 0;
        // Unlike onCreate, empty entries are copied too, so a cleared slot stays cleared after
        // restore.
        for (String url : (List<String>) j_2.m0(mainImage, new String[]{","})) {
            if (index >= 0 && index < 6) {
                imageUrls[index] = url;
            }
            index++;
        }
        for (int i = 0; i < 6; i++) {
            updateImageView(i);
        }
        if (imageUrls[0].length() > 0) {
            ((SimpleDraweeView) findCachedView(R.id.homesetting_image_main)).setImageURI(imageUrls[0]);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the slots, the widget options, the pending slot and the deletion queue in the same
        // formats that saveToFirestore and onRestoreInstanceState use, so a round trip keeps every
        // field.
        super.onSaveInstanceState(outState);
        String[] urls = imageUrls;
        int length = urls.length;
        String mainImages = "";
        for (int i = 0; i < length; i++) {
            mainImages = mainImages + urls[i] + ",";
        }
        String widgetOptions = androidx.appcompat.widget.a_2.h(new Object[]{ddayMode, eventEnabled ? 1 : 0,
                moodEnabled ? 1 : 0, heartEnabled ? 1 : 0, collectionEnabled ? 1 : 0, memoEnabled ? 1 : 0,
                bucketEnabled ? 1 : 0, lovemsgEnabled ? 1 : 0, minsizeMode}, 9, "%d,%d,%d,%d,%d,%d,%d,%d,%d",
                "format(this, *args)");
        outState.putInt("CUR_INDEX", curIndex);
        outState.putString("IMAGE_URLS", mainImages);
        outState.putString("WIDGET_OPTIONS", widgetOptions);
        outState.putString("DELETE_IMAGES", deleteImages);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the flag set by onClick before the picker opened, so it covers only the one
        // return from the picker.
        App.skipNextStartAlarm = false;
    }
}
