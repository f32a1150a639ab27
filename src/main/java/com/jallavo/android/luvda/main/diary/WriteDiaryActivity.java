/*
 * Drives the screen for writing or editing one diary entry. It resolves which entry to show from
 * the launching intent and binds its title, rich-text body, pictures, collection and voice note to
 * the views. Every toolbar tap goes through one tag-coded click handler: formatting actions become
 * JavaScript calls on the RichTextEditor, guarded by selection checks, and a shared row of 20
 * sub-toolbar buttons is redrawn whenever subToolType changes. Saving first writes the diary
 * document to Firestore, then walks the picture list one image at a time through
 * uploadNextPicture, with indexPicture as the shared cursor, and ends by returning the day key and
 * id to the caller. Leaving with unsaved input goes through confirmExit.
 */
package com.jallavo.android.luvda.main.diary;

import app.ui.ActionClickListener4;
import app.ui.ClickHandler;
import app.ui.ClickHandler3;
import app.ui.InputDialog;
import app.ui.VoiceRecorderDialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.n_2;
import androidx.biometric.o;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.DialogClickHandler;
import app.callback.ForwardingSuccessListener;

import app.callbacks.BackNavigationCallback;
import app.callbacks.FailureHandler;

import app.diary.DeleteImageListener;
import app.diary.DialogClickListener;
import app.diary.DiaryDateSetListener;
import app.diary.DiaryFragment;
import app.diary.DiaryImageUploadListener;
import app.diary.EditorContentLambda;
import app.diary.FirestoreCallbacks;
import app.diary.FullScreenAdCallback;
import app.diary.InterstitialAdLoadCallback;
import app.diary.PictureAdapter;
import app.diary.SettingToggleListener;
import app.diary.VoiceFileCallback;
import app.diary.WriteDiaryEditorRunnable;
import app.diary.WriteDiaryInitRunnable;

import app.model.Alarm.AlarmNotifier;
import app.model.CallbackForwarder;
import app.model.Diary;
import app.model.DiaryDatabase;
import app.model.DiaryImage;

import app.callback3.LuvdaHelpers;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import r4.m_2;

/**
 * Registered as the click listener for every tagged toolbar, picture and sub-toolbar button, so
 * onClick is the single entry point for editing actions.
 */
public final class WriteDiaryActivity
        extends f.d_2
        implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;

    /**
     * The entry being edited. onCreate sets it to a cached or newly built Diary, and the click
     * handlers, the link callback and the save chain then read and change it.
     */
    public Diary diary;
    /**
     * Set by bindDiary from whether the entry already had a title. It selects the new-versus-edit
     * texts in confirmExit and in the completion snackbar, and whether saving sends the silent
     * notice.
     */
    public boolean isNewDiary;
    /**
     * Document id of the entry. When the intent supplies none, onCreate builds it from the user
     * id, an underscore and the day key.
     */
    public String diaryId = "";
    /**
     * Collection the entry belonged to when it was bound, or empty for a new entry. saveDiary
     * compares it with the current collectionId to delete the link left in the old collection.
     */
    public String originalCollectionId = "";
    /**
     * Handed to the voice recorder dialog factory in startVoiceRecorder.
     */
    public long daytime;
    /**
     * Shows diary.images in the picture pager. bindDiary hands it the pictures, and the link
     * callback notifies it after appending.
     */
    public PictureAdapter adapter;
    /**
     * Cursor into diary.images for the upload chain. saveDiary resets it to 0, and
     * uploadNextPicture advances it until it passes the last image.
     */
    public int indexPicture;
    /**
     * Together with diary.voiceUrl, decides whether startVoiceRecorder opens the recorder directly
     * or first asks to replace an existing note.
     */
    public String voicePath = "";
    /**
     * While true, onPrepareOptionsMenu hides the save item. uploadNextPicture clears it once every
     * picture is processed.
     */
    public boolean hideSaveMenu;
    /**
     * At the end of the upload chain, the interstitial is shown only while this is positive.
     */
    public int adCount;
    /**
     * Stays null until an ad is supplied, and is checked for null before it is shown.
     */
    public d8.a_2 interstitialAd;
    /**
     * Picture limit enforced by the gallery, multi-picker and polaroid actions. After couple info
     * refreshes, onCreate sets it to 10 for regular users and 20 for pro users.
     */
    public int maxPictures = 10;
    /**
     * Local database named after the couple id, used to fetch the entry and its images.
     */
    public DiaryDatabase database;
    public boolean unusedFlag;
    public String unusedText = "";
    /**
     * Runs the link fetch started by code 55. Its callback field is set to linkCallback just
     * before each run.
     */
    public le.c_2 textCrawler;
    /**
     * Receives the fetched link content and fills the entry from it.
     */
    public le.a_2 linkCallback;
    /**
     * Open sub-toolbar: 0 none, 1 text color, 2 text background, 3 style, 4 text size.
     * updateSubToolbar redraws from this value, and the sub-button codes 11 to 30 are interpreted
     * by it.
     */
    public int subToolType;
    /**
     * The 20 sub-toolbar buttons in layout order. Index i pairs with colorPalette[i] in the color
     * sub-toolbars.
     */
    public ImageButton[] subToolButtons;
    /**
     * Memo of findViewById results keyed by view id, filled lazily by findViewCached.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    // ARGB colors offered by the text color and background color sub-toolbars
    public final Long[] colorPalette = {
        4288190616L,
        4284900966L,
        4294217358L,
        4294624395L,
        4294833551L,
        4291221645L,
        4288009893L,
        4288721368L,
        4290418631L,
        4287259193L,
        4293663780L,
        4294928661L,
        4294625548L,
        4287546687L,
        4279864698L,
        4279192038L,
        4284832934L,
        4288626583L,
        4294188218L,
        4283037803L
    };
    /**
     * Launched by code 52 with a gallery pick intent.
     */
    public androidx.activity.result.d_2 pickImageLauncher;
    public androidx.activity.result.d_2 polaroidLauncher;
    /**
     * Launched by code 58 with an intent for PolaroidActivity.
     */
    public androidx.activity.result.d_2 cameraLauncher;

    /**
     * Fills the three launcher fields while the activity is being constructed. Each pairs a
     * contract object with a callback object bound to this activity.
     */
    public WriteDiaryActivity() {
        d.e pickContract = new d.e();
        pickImageLauncher = (androidx.activity.result.d_2) T(new n_2(6, this), pickContract);
        m_2 secondContract = new m_2();
        polaroidLauncher = (androidx.activity.result.d_2) T(new o(3, this), secondContract);
        d.e cameraContract = new d.e();
        cameraLauncher = (androidx.activity.result.d_2) T(new r0.b_2(4, this), cameraContract);
    }

    /**
     * Builds the screen in a fixed order: theme and layout, toolbar and back handling, listeners,
     * picture pager, plan-dependent limits, editor listeners, link callback, and finally resolving
     * and loading the entry. Loading ends in bindDiary hiding the progress overlay made visible
     * here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated views take its attributes.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_write_diary);
        // The first child of the content frame is the root whose views get the app typeface, when
        // one is configured.
        final var decorView = (ViewGroup) findViewById(android.R.id.content);
        var rootContainer = decorView.getChildAt(0);
        final var viewGroup = rootContainer instanceof ViewGroup ? (ViewGroup) rootContainer : null;
        if (viewGroup != null) {

            if (App.Companion.getTypeface() != null) {

                var typeface = App.Companion.getTypeface();

                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
        }

        // The same cached toolbar then gets a back arrow whose click handler is bound to this
        // activity.
        Z((Toolbar) findViewCached(R.id.writediary_toolbar));
        ((Toolbar) findViewCached(R.id.writediary_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findViewCached(R.id.writediary_toolbar)).setNavigationOnClickListener(new ActionClickListener4(9, this));

        // Back handling is registered through one of two paths. In the fallback path, the callback
        // is enabled from the start, so every back press opens confirmExit instead of closing the
        // screen.
        if (k0.a_2.b()) {
            this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    0, new BackNavigationCallback(this, 2));
        } else {

            androidx.activity.i_2 callback = new androidx.activity.i_2(true) {
                @Override
                public final void a() {
                    confirmExit();
                }
            };

            this.getOnBackPressedDispatcher().addCallback(this, callback);
        }

        // Both header panels get the surface color with a 1 px on-surface border through
        // setRoundedBackground.
        int onSurfaceColor = ContextCompat.getColor(this, R.color.color_on_surface);
        int surfaceColor = ContextCompat.getColor(this, R.color.color_surface);

        final var constraintLayout = (ConstraintLayout) findViewCached(R.id.writediary_toolbarview);
        setRoundedBackground(constraintLayout, surfaceColor, onSurfaceColor);

        final var constraintLayout2 = (ConstraintLayout) findViewCached(R.id.writediary_editquestion);
        setRoundedBackground(constraintLayout2, surfaceColor, onSurfaceColor);

        ((TextView) findViewCached(R.id.writediary_date)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_imageadd)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_imageremove)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.writediary_picture_bliind)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_linkadd)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_recorder)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_imageadd2)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_polaroid)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_undo)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_redo)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_left)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_center)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_right)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_size)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_color)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_background)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_style)).setOnClickListener(this);
        ((ImageButton) findViewCached(R.id.writediary_webtool_cancel)).setOnClickListener(this);

        // Collects the sub-toolbar buttons sub1 to sub20 in order, so each array index matches the
        // colorPalette index and the updateSubToolbar loops.
        final var emptyArray = new ImageButton[20];

        final var button = (ImageButton) findViewCached(R.id.writediary_webtool_sub1);
        emptyArray[0] = button;

        final var button2 = (ImageButton) findViewCached(R.id.writediary_webtool_sub2);
        emptyArray[1] = button2;

        final var button3 = (ImageButton) findViewCached(R.id.writediary_webtool_sub3);
        emptyArray[2] = button3;

        final var button4 = (ImageButton) findViewCached(R.id.writediary_webtool_sub4);
        emptyArray[3] = button4;

        final var button5 = (ImageButton) findViewCached(R.id.writediary_webtool_sub5);
        emptyArray[4] = button5;

        final var button6 = (ImageButton) findViewCached(R.id.writediary_webtool_sub6);
        emptyArray[5] = button6;

        final var button7 = (ImageButton) findViewCached(R.id.writediary_webtool_sub7);
        emptyArray[6] = button7;

        final var button8 = (ImageButton) findViewCached(R.id.writediary_webtool_sub8);
        emptyArray[7] = button8;

        final var button9 = (ImageButton) findViewCached(R.id.writediary_webtool_sub9);
        emptyArray[8] = button9;

        final var button10 = (ImageButton) findViewCached(R.id.writediary_webtool_sub10);
        emptyArray[9] = button10;

        final var button11 = (ImageButton) findViewCached(R.id.writediary_webtool_sub11);
        emptyArray[10] = button11;

        final var button12 = (ImageButton) findViewCached(R.id.writediary_webtool_sub12);
        emptyArray[11] = button12;

        final var button13 = (ImageButton) findViewCached(R.id.writediary_webtool_sub13);
        emptyArray[12] = button13;

        final var button14 = (ImageButton) findViewCached(R.id.writediary_webtool_sub14);
        emptyArray[13] = button14;

        final var button15 = (ImageButton) findViewCached(R.id.writediary_webtool_sub15);
        emptyArray[14] = button15;

        final var button16 = (ImageButton) findViewCached(R.id.writediary_webtool_sub16);
        emptyArray[15] = button16;

        final var button17 = (ImageButton) findViewCached(R.id.writediary_webtool_sub17);
        emptyArray[16] = button17;

        final var button18 = (ImageButton) findViewCached(R.id.writediary_webtool_sub18);
        emptyArray[17] = button18;

        final var button19 = (ImageButton) findViewCached(R.id.writediary_webtool_sub19);
        emptyArray[18] = button19;

        final var button20 = (ImageButton) findViewCached(R.id.writediary_webtool_sub20);
        emptyArray[19] = button20;

        final var subButtons = emptyArray;
        subToolButtons = subButtons;

        // All sub-buttons share this activity's onClick; their tags tell them apart.
        for (final var subButton : subButtons) {
            subButton.setOnClickListener(this);
        }

        // Pictures are shown in a ViewPager2 fed by this adapter and paired with the tab layout
        // through the mediator built below.
        adapter = new PictureAdapter(this, false);

        final var pictureViewPager = (ViewPager2) findViewCached(R.id.writediary_viewpager);
        pictureViewPager.setAdapter(adapter);

        final var tabLayoutMediator = new com.google.android.material.tabs.d_2(
                (TabLayout) findViewCached(R.id.writediary_tablayout),
                (ViewPager2) findViewCached(R.id.writediary_viewpager),
                new FirestoreCallbacks(0));

        tabLayoutMediator.a();

        // The picture limit and ad loading depend on the user's plan, so they are decided only
        // after couple info refreshes. Until then, maxPictures keeps its initial 10.
        MainActivity.Companion.refreshCoupleInfo(() -> {

            if (!MainActivity.Companion.isProUser()) {

                maxPictures = 10;
                final var requestBuilder = new t7.e.a_2();
                final var adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

                // Only non-pro users start an interstitial load, whose result goes to
                // InterstitialAdLoadCallback.
                d8.a_2.b(this, adUnitId, new t7.e(requestBuilder), new InterstitialAdLoadCallback(this));

            } else {

                // Pro users get double the limit and no info message.
                maxPictures = 20;
                ((TextView) findViewCached(R.id.writediary_infomsg)).setVisibility(View.INVISIBLE);
            }

            return Unit.INSTANCE;
        });

        ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).setActivity(this);

        ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).setLoadListener(loaded -> {
            // The load listener reports a Boolean, and only a true result schedules the UI-thread
            // runnable.
            if ((Boolean) loaded) {
                runOnUiThread(new androidx.appcompat.widget.j_2(1, this));
            }
            return Unit.INSTANCE;
        });

        ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).setTookFocusListener(() -> {
            // Focus gained and focus lost are each handed to a runnable on the UI thread.
            runOnUiThread(new WriteDiaryEditorRunnable(1, this));
            return Unit.INSTANCE;
        });

        ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).setLostFocusListener(() -> {
            runOnUiThread(new androidx.emoji2.text.m_2(5, this));
            return Unit.INSTANCE;
        });

        textCrawler = new le.c_2();
        // Only b does work: it gets the fetched content, or null, and always hides the second
        // progress overlay first.
        linkCallback = new le.a_2() {

            @Override
            public final void a() {
            }

            @Override
            public final void b(le.b_2 sourceContent) {
                ((ConstraintLayout) findViewCached(R.id.writediary_progressparent2)).setVisibility(View.GONE);
                // Content is used only when it is non-null and sourceContent.a is true; anything
                // else shows the wrong-URL snackbar.
                if (sourceContent != null && sourceContent.a) {
                    // From the content, e becomes sourceUrl, c the title text and d the editor
                    // HTML, and each string in g becomes a new picture.
                    final var diaryv2 = diary;
                    diaryv2.isLink = true;
                    String str = sourceContent.e;
                    diaryv2.sourceUrl = str;
                    ((TextInputEditText) findViewCached(R.id.writediary_titletextfield)).setText(sourceContent.c);
                    RichTextEditor richTextEditor = (RichTextEditor) findViewCached(R.id.writediary_web_editor);
                    String str2 = sourceContent.d;
                    richTextEditor.setHtml(str2);
                    for (String str3 : sourceContent.g) {
                        // Each imported picture gets the current highest picture number plus one,
                        // recomputed after every add. With existing numbers 2 and 5, three imports
                        // get 6, 7 and 8.
                        long j = getMaxPictureId() + 1L;

                        // The extension is whatever follows the last dot of the URL, or empty when
                        // there is no dot.
                        final var str4 = StringsKt.substringAfterLast(str3, '.', "");
                        final var diaryImage = new DiaryImage(
                                j,
                                0L,
                                0L,
                                "",
                                str3,
                                str4);

                        diary.images.add(diaryImage);
                    }

                    // Link imports hide the image add and remove buttons, matching what bindDiary
                    // does for entries whose isLink is set.
                    adapter.notifyDataSetChanged();
                    ((TextView) findViewCached(R.id.writediary_picture_bliind)).setVisibility(View.GONE);
                    new Handler(Looper.getMainLooper()).postDelayed(new WriteDiaryInitRunnable(1, WriteDiaryActivity.this), 500L);
                    ((ImageButton) findViewCached(R.id.writediary_imageadd)).setVisibility(View.INVISIBLE);
                    ((ImageButton) findViewCached(R.id.writediary_imageadd2)).setVisibility(View.INVISIBLE);
                    ((ImageButton) findViewCached(R.id.writediary_imageremove)).setVisibility(View.INVISIBLE);
                } else {
                    showSnackbarRes(R.string.writediary_wrongurl);
                }
            }
        };
        ((ConstraintLayout) findViewCached(R.id.writediary_progressparent)).setVisibility(View.VISIBLE);

        // The "id" extra names an existing entry. When it is absent, the id is empty and gets
        // derived below.
        final var idExtra = getIntent().getStringExtra("id");

        diaryId = idExtra != null ? idExtra : "";

        // Held in a Ref so the fetchDiary lambda below can read it.
        Ref.LongRef ref = new Ref.LongRef();
        ref.element = getIntent().getLongExtra("daytime", 0L);

        // Day keys have 8 digits, the yyyyMMdd form that saveDiary parses. Any other length, such
        // as the default 0 with length 1, falls back to today's key.
        if (String.valueOf(ref.element).length() != 8) {

            final var dayStr = LuvdaHelpers.CommonUtils.currentDate();
            ref.element = LuvdaHelpers.CommonUtils.dateToDayKey(dayStr, false);
        }

        if (diaryId.length() == 0) {

            // The derived id depends only on user and day, so repeated opens for the same user and
            // day resolve to the same id.
            diaryId = MainActivity.Companion.getUserId() + "_" + ref.element;
        }

        // Each couple has its own local database file, named from the couple id plus ".db".
        String databaseName = MainActivity.Companion.getCoupleId() + ".db";
        database = new DiaryDatabase(this, databaseName);

        // Reuse the diary already loaded by the diary list when it has the same id
        Iterator iterator = DiaryFragment.DiaryHolder.getDiaries().iterator();
        Object candidate;

        // Linear search for the first cached diary with an equal id. candidate ends as null when
        // none matches.
        while (true) {

            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }

            candidate = iterator.next();

            if (Objects.equals(((Diary) candidate).getDiaryId(), diaryId)) {
                break;
            }
        }

        Diary found = (Diary) candidate;

        if (found == null) {
            // No cached match: start a blank Diary for this id and day key.
            found = new Diary(diaryId, "", "", "", "", ref.element, 8128);
        }

        diary = found;

        // A cached entry with a title is bound straight away. A blank title means the entry is new
        // or not yet loaded, so the local database is asked first.
        if (StringsKt.isBlank(found.getTitle())) {

            // If the database has the entry, loadDiary binds it with its images. Otherwise the
            // blank entry keeps the resolved day key and is bound as new.
            diary.fetchDiary(database, exists -> {
                if ((Boolean) exists) {
                    loadDiary();
                } else {
                    diary.daytime = ref.element;
                    bindDiary();
                }
                return Unit.INSTANCE;
            });

        } else {
            loadDiary();
        }

        ((TextInputLayout) findViewCached(R.id.writediary_collection_layout)).setEndIconOnClickListener(new ClickHandler3(7, this));

        ((TextInputLayout) findViewCached(R.id.writediary_collection_layout)).setStartIconOnClickListener(new ClickHandler(4, this));

        ((MaterialCheckBox) findViewCached(R.id.writediary_quality)).setOnCheckedChangeListener(new SettingToggleListener(this, 0));
    }

    /**
     * Dispatches on the integer tag of the tapped view. Rapid repeated taps are dropped before
     * anything else.
     */
    @Override
    public void onClick(final View view) {

        if (LuvdaHelpers.CommonUtils.isRapidClick()) {
            return;
        }

        // Remembered so the sub-toolbar is redrawn at the end if a branch changed the type before
        // returning. Codes 6 to 9 set the type inside their selection callbacks, so they redraw it
        // themselves.
        int previousSubToolType = subToolType;

        Object tag;

        if (view != null) {
            tag = view.getTag();
        } else {
            tag = null;
        }

        String tagText;

        if (tag instanceof String) {
            tagText = (String) tag;
        } else {
            tagText = null;
        }

        // Each toolbar button carries its action code as a string tag
        int content = Integer.parseInt(tagText == null ? "0" : tagText);

        // Code 51 opens a date picker preset to the entry's day, taken from its day key or, when
        // that does not parse, from mdate.
        if (content == 51) {

            androidx.biometric.e0_2.H(this);

            final var calendar = Calendar.getInstance();
            Date date = LuvdaHelpers.CommonUtils.parseDayKey(diary.daytime);
            if (date == null) {
                date = diary.mdate;
            }
            calendar.setTime(date);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, the order
            // DatePickerDialog expects.
            final var year = calendar.get(1);
            final var month = calendar.get(2);
            final var day = calendar.get(5);

            final var datePickerDialog = new DatePickerDialog(this, new DiaryDateSetListener(calendar, this, 0), year, month, day);
            datePickerDialog.show();

        } else if (content == 52) {

            androidx.biometric.e0_2.H(this);

            // Code 52 picks one gallery image. At the limit, a message formatted with maxPictures
            // is shown instead.
            if (diary.images.size() >= maxPictures) {
                String d_2 = getString(R.string.writediary_picturemax);

                final var format = String.format(d_2, Arrays.copyOf(new Object[]{Integer.valueOf(maxPictures)}, 1));
                showSnackbarMessage(format);
                return;
            }

            // Set before leaving for the picker; onStart clears it when this screen is started
            // again.
            App.skipNextStartAlarm = true;

            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            pickImageLauncher.a(intent);

        } else if (content == 54 || content == 57) {

            androidx.biometric.e0_2.H(this);

            // Codes 54 and 57 open a multi-picker limited to the free slots: with maxPictures 10
            // and 4 pictures, remaining is 6.
            int size = diary.images.size();
            int localMaxPictures = maxPictures;

            if (size >= localMaxPictures) {

                String d_2 = getString(R.string.writediary_picturemax);

                final var str = String.format(d_2, Arrays.copyOf(new Object[]{Integer.valueOf(maxPictures)}, 1));
                showSnackbarMessage(str);
                return;
            }

            final var remaining = localMaxPictures - diary.images.size();

            // Checking the quality box gives compression quality 100; otherwise it is 50.
            final var quality = !((MaterialCheckBox) findViewCached(R.id.writediary_quality)).isChecked() ? 50 : 100;
            // Picker output is directed to the "temp" cache file path.
            final var path = LuvdaHelpers.CommonUtils.getCacheFile(this, "temp").getPath();

            final var pickerBuilder = new o2.b_2();

            pickerBuilder.a = new WeakReference<>(this);
            pickerBuilder.b = 1;
            pickerBuilder.d = 3;
            pickerBuilder.d(remaining);
            pickerBuilder.e = true;
            pickerBuilder.f = true;
            pickerBuilder.g = 1280.0F;
            pickerBuilder.b(Bitmap.CompressFormat.JPEG);
            pickerBuilder.c(quality);
            pickerBuilder.j = path;
            pickerBuilder.a(result -> {
                List list = (List) result;
                if (list != null) {
                    for (r2.g_2 media : (List<r2.g_2>) list) {
                        long no = getMaxPictureId() + 1L;
                        String url = android.support.v4.media.a_2.g("file://").append(media.r).toString();
                        String extension = StringsKt.substringAfterLast(url, '.', "");
                        DiaryImage image = new DiaryImage(no, 0L, 0L, "", url, extension);
                        diary.images.add(image);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(4, this), 500L);
                }
                return Unit.INSTANCE;
            });

        } else if (content == 53) {

            // Code 53 asks before deleting the picture currently shown. An out-of-range position,
            // as with an empty pager, does nothing.
            int currentItem = ((ViewPager2) findViewCached(R.id.writediary_viewpager)).getCurrentItem();

            if (currentItem >= 0 && currentItem < adapter.getItemCount()) {

                androidx.biometric.e0_2.H(this);

                final var dialogBuilder = new ka.b_2(this);
                dialogBuilder.i(R.string.diary_title);
                dialogBuilder.f(R.string.writediary_delpic);
                dialogBuilder.g(R.string.common_no);
                // DeleteImageListener receives the position captured now, not the pager position
                // at confirm time.
                dialogBuilder.h(R.string.common_yes, new DeleteImageListener(currentItem, this));

                final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();

                // When a custom typeface is set, it is applied to the built dialog's window views.
                if (App.customTypeface != null) {

                    final var rootView = dialog.getWindow().getDecorView().getRootView();

                    if (rootView != null && rootView instanceof ViewGroup) {

                        MainActivity.Companion companion = MainActivity.Companion;
                        final var group = (ViewGroup) rootView;
                        final var typeFace = App.customTypeface;

                        MainActivity.Companion.applyTypeface(companion, group, typeFace);
                    }
                }
            }

        } else if (content == 55) {

            // Code 55 asks for a URL. Confirming shows the second progress overlay and starts the
            // fetch whose result arrives in linkCallback.
            androidx.biometric.e0_2.H(this);
            String urlTitle = getString(R.string.writediary_urltitle);
            final var inputDialog = InputDialog.Manage.newInstance(urlTitle, "", true);

            inputDialog.onTextConfirmed = urlStr -> {
                ((ConstraintLayout) findViewCached(R.id.writediary_progressparent2)).setVisibility(View.VISIBLE);
                le.c_2 crawler = textCrawler;
                // The callback is attached on each run, so the fetch reports to this activity's
                // linkCallback.
                crawler.a = linkCallback;
                crawler.new a_2().execute(new String[]{(String) urlStr});
                return Unit.INSTANCE;
            };
            inputDialog.show(U(), "InputDialog");

        } else if (content == 56) {

            androidx.biometric.e0_2.H(this);

            // Code 56 records a voice note when both microphone and storage-write permissions are
            // granted (0 is PERMISSION_GRANTED). Otherwise it requests three permissions with
            // request code 100, answered in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {

                startVoiceRecorder();

            } else {

                String[] permissions = new String[]{
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                };

                ActivityCompat.requestPermissions(this, permissions, 100);
            }

        } else if (content == 58) {

            androidx.biometric.e0_2.H(this);

            // Code 58 opens PolaroidActivity, subject to the same picture limit.
            if (diary.images.size() >= maxPictures) {

                String d_2 = getString(R.string.writediary_picturemax);

                final var str = String.format(d_2, Arrays.copyOf(new Object[]{Integer.valueOf(maxPictures)}, 1));
                showSnackbarMessage(str);
                return;
            }

            final var polaroidIntent = new Intent(this, PolaroidActivity.class);

            cameraLauncher.a(polaroidIntent);

        } else if (content == 1) {
            // Codes 1 and 2 run undo and redo in the editor and close any open sub-toolbar.
            subToolType = 0;
            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.undo();", null);

        } else if (content == 2) {
            subToolType = 0;
            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.redo();", null);

        } else if (content == 3) {
            // Codes 3 to 5 set the alignment and need a caret or range. Without one, a hint
            // appears in the tool info line.
            subToolType = 0;

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeOrCaretSelection(selected -> {
                if ((Boolean) selected) {
                    ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.setJustifyLeft();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 4) {
            subToolType = 0;

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeOrCaretSelection(selected -> {
                if ((Boolean) selected) {
                    ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.setJustifyCenter();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 5) {
            subToolType = 0;

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeOrCaretSelection(selected -> {
                if ((Boolean) selected) {
                    ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.setJustifyRight();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 6) {

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(selected -> {
                // Codes 6 to 9 need a selected range and open the size (4), text color (1),
                // background (2) or style (3) sub-toolbar. Without a range, each shows its own
                // hint and leaves the current sub-toolbar as it was.
                if ((Boolean) selected) {
                    subToolType = 4;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_sizerange));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 7) {

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(selected -> {
                if ((Boolean) selected) {
                    subToolType = 1;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_colorrange));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 8) {

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(selected -> {
                if ((Boolean) selected) {
                    subToolType = 2;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_backgroundrange));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 9) {

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(selected -> {
                if ((Boolean) selected) {
                    subToolType = 3;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_stylerange));
                }
                return Unit.INSTANCE;
            });

        } else if (content == 10) {
            // Code 10 clears the formatting of a selected range and closes any sub-toolbar.
            subToolType = 0;

            ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(selected -> {
                if ((Boolean) selected) {
                    ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).evaluateJavascript("RE.removeFormat();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_clearrange));
                }
                return Unit.INSTANCE;
            });

        } else if (content >= 11 && content < 31) {

            // Codes 11-30 are the sub-toolbar buttons; their meaning depends on the open sub-toolbar
            int currentType = subToolType;

            // Each toggle gets the button code and this activity and acts through the range check.
            // With no sub-toolbar open (type 0), the sub-buttons do nothing.
            if (currentType == 1) {

                ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(
                        new TextColorToggle(content, this));

            } else if (currentType == 2) {

                ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(
                        new TextBackgroundToggle(content, this));

            } else if (currentType == 3) {

                ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(
                        new StyleToggle(content, this));

            } else if (currentType == 4) {

                ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).hasRangeSelection(
                        new TextSizeToggle(content, this));
            }
        }

        // Redraws only when the type changed before returning, for example when codes 1 to 5 or 10
        // close an open sub-toolbar.
        if (previousSubToolType != subToolType) {
            updateSubToolbar();
        }
    }

    /**
     * Looks each id up once and caches non-null results; a missing view returns null and is looked
     * up again next time. Callers cast and use the result directly, so the id must exist in the
     * layout.
     */
    public final View findViewCached(int id) {
        LinkedHashMap<Integer, View> linkedHashMap = this.viewCache;
        View actualView = linkedHashMap.get(id);

        if (actualView == null) {

            actualView = findViewById(id);

            if (actualView != null) {
                linkedHashMap.put(id, actualView);
            } else {
                actualView = null;
            }
        }

        return actualView;
    }

    /**
     * Records directly only when there is neither a local path nor an uploaded voice URL.
     * Otherwise it asks whether to replace the existing voice note, with the yes handler bound to
     * this activity.
     */
    public final void startVoiceRecorder() {

        if (voicePath.length() <= 0 && diary.voiceUrl.length() <= 0) {

            // Within this branch voicePath is empty, so shouldStop is false.
            boolean shouldStop = voicePath.length() > 0;

            final var dialog = VoiceRecorderDialog.Factory.newInstance(0, daytime, shouldStop);

            // VoiceFileCallback receives the recorder's result for this activity.
            dialog.onResult = new VoiceFileCallback(this);
            dialog.E0(U(), "VoiceRecorderDialog");
            return;
        }

        final var dialogBuilder = new ka.b_2(this);
        dialogBuilder.i(R.string.v120_voicediary);
        dialogBuilder.f(R.string.v120_voicediary_exist);
        dialogBuilder.h(R.string.common_yes, new DialogClickListener(1, this));
        dialogBuilder.g(R.string.common_no);

        androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();

        if (App.customTypeface != null) {
            View rootView = dialog.getWindow().getDecorView().getRootView();
            if ((rootView != null) && rootView instanceof ViewGroup) {
                MainActivity.Companion companion = MainActivity.Companion;
                ViewGroup group = (ViewGroup) rootView;
                Typeface customTypeface = App.customTypeface;

                MainActivity.Companion.applyTypeface(companion, group, customTypeface);
            }
        }
    }

    /**
     * Replaces the font scale with App.fontSize before the base context is attached, so this
     * screen's text follows the app-wide size setting.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Configuration configuration;

        if (newBase != null) {
            Resources resources = newBase.getResources();

            if (resources != null) {
                configuration = resources.getConfiguration();
            } else {
                configuration = null;
            }

        } else {
            configuration = null;
        }

        // Copies the incoming configuration so that only fontScale differs.
        Configuration overrideConfiguration = new Configuration(configuration);

        overrideConfiguration.fontScale = App.fontSize;

        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }

    /**
     * Shows a long snackbar with a string resource on the scroll view parent, in the custom
     * typeface when set. Does nothing if the parent is missing.
     */
    public final void showSnackbarRes(final int messageRes) {

        final var scrollView = (ScrollView) findViewCached(R.id.writediary_parent);

        if (scrollView != null) {

            Snackbar staticSnackbar = Snackbar.make(
                    scrollView, scrollView.getResources().getText(messageRes), Snackbar.LENGTH_LONG);

            if (App.customTypeface != null) {

                final var snackbarText = (TextView) staticSnackbar.getView().findViewById(R.id.snackbar_text);

                snackbarText.setTypeface(App.customTypeface);
            }

            staticSnackbar.show();
        }
    }

    /**
     * Same as showSnackbarRes but takes a ready string, as used for formatted limit and permission
     * messages.
     */
    public final void showSnackbarMessage(final String message) {

        final var scrollView = (ScrollView) findViewCached(R.id.writediary_parent);

        if (scrollView != null) {

            Snackbar snackbar = Snackbar.make(
                    scrollView,
                    message, Snackbar.LENGTH_LONG);

            if (App.customTypeface != null) {

                TextView snackbarView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

                snackbarView.setTypeface(App.customTypeface);
            }

            snackbar.show();
        }
    }

    /**
     * Redraws the shared sub-toolbar from subToolType: 0 hides it, 1 to 4 show it with
     * type-specific buttons, and any other value leaves it unchanged.
     */
    public final void updateSubToolbar() {

        if (subToolType == 0) {
            ((HorizontalScrollView) findViewCached(R.id.writediary_subtoolbar)).setVisibility(View.INVISIBLE);

        } else if (1 <= subToolType && subToolType < 5) {

            ((HorizontalScrollView) findViewCached(R.id.writediary_subtoolbar)).setVisibility(View.VISIBLE);

            final var subtoolType = subToolType;

            if (subtoolType == 1 || subtoolType == 2) {

                // Color sub-toolbars show one palette entry per button
                for (int index = 0; index < subToolButtons.length; index++) {
                    // Every button is made visible here, undoing the GONE set by the style and
                    // size layouts.
                    final var button = subToolButtons[index];
                    button.setVisibility(View.VISIBLE);
                    button.setImageResource(
                            subToolType == 1 ?
                                    R.drawable.ic_webtool_textcolor
                                    : R.drawable.ic_webtool_background);

                    // The palette stores ARGB values above Integer.MAX_VALUE as Long. The int cast
                    // keeps the low 32 bits, which is the ARGB int setColorFilter expects. Both
                    // arrays hold 20 entries, so every button index has a color.
                    button.setColorFilter((int) colorPalette[index].longValue());
                }

            } else if (subtoolType == 3) {

                // The style layout fills the first four slots with bold, italic, underline and
                // strike icons and removes the other 16 buttons from the layout.
                final var icons = new int[]{
                        R.drawable.ic_webtool_bold,
                        R.drawable.ic_webtool_italic,
                        R.drawable.ic_webtool_underline,
                        R.drawable.ic_webtool_strike};

                int color = ContextCompat.getColor(this, R.color.color_on_surface);

                for (int index = 0; index < subToolButtons.length; index++) {

                    final var button = subToolButtons[index];

                    if (index < 4) {
                        button.setVisibility(View.VISIBLE);
                        button.setImageResource(icons[index]);
                        button.setColorFilter(color);

                    } else {
                        button.setVisibility(View.GONE);
                    }
                }

            } else if (subtoolType == 4) {

                // The size layout fills the first five slots with the five text-size icons and
                // hides the other 15 buttons.
                final var icons = new int[]{
                        R.drawable.ic_webtool_text1,
                        R.drawable.ic_webtool_text2,
                        R.drawable.ic_webtool_text3,
                        R.drawable.ic_webtool_text4,
                        R.drawable.ic_webtool_text5};

                int color = ContextCompat.getColor(this, R.color.color_on_surface);

                for (int index = 0; index < subToolButtons.length; index++) {

                    ImageButton imageButton = subToolButtons[index];

                    if (index < 5) {

                        imageButton.setVisibility(View.VISIBLE);
                        imageButton.setImageResource(icons[index]);
                        imageButton.setColorFilter(color);

                    } else {
                        imageButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns the highest picture number, or 0 when there are no pictures. Callers add 1 for the
     * next number, so pictures numbered 1, 4 and 2 lead to 5.
     */
    public final long getMaxPictureId() {

        final var diaryLocal = diary;

        long maxId = 0L;

        for (var image : diaryLocal.images) {

            long no = image.no;
            if (no > maxId) {
                maxId = no;
            }
        }

        return maxId;
    }

    /**
     * Pushes diary into the views. A non-blank title is treated as an existing entry and a blank
     * one as new, and both paths end by filling pictures and the date label and hiding the loading
     * overlay.
     */
    public final void bindDiary() {

        if (!StringsKt.isBlank(diary.title)) {
            isNewDiary = false;
            // Remembered so saveDiary can tell whether the entry moved to another collection.
            originalCollectionId = diary.collectionId;
            ((Toolbar) findViewCached(R.id.writediary_toolbar)).setTitle(R.string.writediary_title2);
            ((TextView) findViewCached(R.id.writediary_inittitle)).setText(R.string.writediary_title2);
            ((ImageButton) findViewCached(R.id.writediary_linkadd)).setVisibility(View.INVISIBLE);

            // Link-imported entries get no picture add or remove buttons. Link import itself is
            // offered only in the new-entry branch.
            if (diary.isLink) {
                ((ImageButton) findViewCached(R.id.writediary_imageadd)).setVisibility(View.INVISIBLE);
                ((ImageButton) findViewCached(R.id.writediary_imageadd2)).setVisibility(View.INVISIBLE);
                ((ImageButton) findViewCached(R.id.writediary_imageremove)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageButton) findViewCached(R.id.writediary_imageadd)).setVisibility(View.VISIBLE);
                ((ImageButton) findViewCached(R.id.writediary_imageadd2)).setVisibility(View.VISIBLE);
                ((ImageButton) findViewCached(R.id.writediary_imageremove)).setVisibility(View.VISIBLE);
            }

            ((TextInputEditText) findViewCached(R.id.writediary_titletextfield)).setText(diary.title);

            // The editor takes HTML only once it is ready; until then a runnable is posted 500 ms
            // later. Empty HTML falls back to the plain content.
            if (((RichTextEditor) findViewCached(R.id.writediary_web_editor)).ready) {
                RichTextEditor editor = (RichTextEditor) findViewCached(R.id.writediary_web_editor);
                String html = diary.contentHtml;
                if (html.length() == 0) {
                    html = diary.content;
                }
                editor.setHtml(html);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new WriteDiaryEditorRunnable(0, this), 500L);
            }

            if (diary.collectionId.length() > 0) {
                // The collection title is read from Firestore by collection id. The result arrives
                // later, so the view is checked again in the success callback.
                w9.z collectionTask = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "collections")
                        .r(diary.collectionId).e();

                collectionTask.i(new ForwardingSuccessListener(result -> {
                    tc.g_2 snapshot = (tc.g_2) result;
                    // Only an existing document fills the field, and a null title becomes an empty
                    // string.
                    if (snapshot.b() && findViewCached(R.id.writediary_collection) != null) {
                        String collectionTitle = snapshot.h("title");
                        ((TextInputEditText) findViewCached(R.id.writediary_collection))
                                .setText(collectionTitle == null ? "" : collectionTitle);
                    }
                    return Unit.INSTANCE;
                }, 10));
            } else {
                ((TextInputEditText) findViewCached(R.id.writediary_collection)).setText("");
            }

            // The recorder icon turns to the error color when a voice note already exists
            int recorderColor = diary.voiceUrl.length() > 0 ? R.color.color_error : R.color.color_on_surface;
            ((ImageButton) findViewCached(R.id.writediary_recorder)).setColorFilter(ContextCompat.getColor(this, recorderColor));

        } else {
            // New entries offer link import and reset the title, recorder tint and collection
            // text.
            isNewDiary = true;
            originalCollectionId = "";
            ((Toolbar) findViewCached(R.id.writediary_toolbar)).setTitle(R.string.writediary_title);
            ((TextView) findViewCached(R.id.writediary_inittitle)).setText(R.string.writediary_title);
            ((ImageButton) findViewCached(R.id.writediary_linkadd)).setVisibility(View.VISIBLE);
            ((ImageButton) findViewCached(R.id.writediary_imageadd)).setVisibility(View.VISIBLE);
            ((ImageButton) findViewCached(R.id.writediary_imageadd2)).setVisibility(View.VISIBLE);
            ((ImageButton) findViewCached(R.id.writediary_imageremove)).setVisibility(View.VISIBLE);
            ((TextInputEditText) findViewCached(R.id.writediary_titletextfield)).setText("");

            if (((RichTextEditor) findViewCached(R.id.writediary_web_editor)).ready) {
                RichTextEditor editor = (RichTextEditor) findViewCached(R.id.writediary_web_editor);
                String html = diary.contentHtml;
                if (html.length() == 0) {
                    html = diary.content;
                }
                editor.setHtml(html);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new WriteDiaryInitRunnable(0, this), 500L);
            }

            ((ImageButton) findViewCached(R.id.writediary_recorder))
                    .setColorFilter(ContextCompat.getColor(this, R.color.color_on_surface));
            ((TextInputEditText) findViewCached(R.id.writediary_collection)).setText("");
        }

        ((TextView) findViewCached(R.id.writediary_picture_bliind)).setVisibility(!diary.images.isEmpty() ? View.GONE : View.VISIBLE);

        // The date label shows the day from the day key, or from mdate if the key does not parse.
        // It uses one pattern for the "ko" language and another otherwise, followed by a marker
        // suffix.
        TextView dateView = (TextView) findViewCached(R.id.writediary_date);
        StringBuilder builder = new StringBuilder();
        Date date = LuvdaHelpers.CommonUtils.parseDayKey(diary.daytime);
        if (date == null) {
            date = diary.mdate;
        }
        dateView.setText(builder.append(LuvdaHelpers.CommonUtils.formatDate(date,
                Objects.equals(LuvdaHelpers.CommonUtils.getLanguage(), "ko") ? "M\uc6d4 d\uc77c EEEE" : "E, d MMMM")).append(" \u25bc").toString());

        // The pager is refreshed from diary.images.
        adapter.setPictures(diary.images);
        adapter.notifyDataSetChanged();
        ((ConstraintLayout) findViewCached(R.id.writediary_progressparent)).setVisibility(View.GONE);
    }

    /**
     * Handles leaving. With no title, no pictures and a blank body it closes at once; otherwise it
     * asks for confirmation, with texts chosen by isNewDiary and a yes handler bound to this
     * activity.
     */
    public final void confirmExit() {

        // An activity already closing just finishes without reading the editor.
        if (isFinishing() || isDestroyed()) {
            finish();
            return;
        }

        Editable text = ((TextInputEditText) findViewCached(R.id.writediary_titletextfield)).getText();
        String title;

        // A null Editable reads as an empty title.
        if (text == null || (title = text.toString()) == null) {
            title = "";
        }

        // Captured in a final local for the asynchronous HTML callback.
        final String enteredTitle = title;

        ((RichTextEditor) findViewCached(R.id.writediary_web_editor)).getHtml(contentHtml -> {
            String html = (String) contentHtml;
            int size = diary.images.size();
            // The HTML arrives later, so the closing state is checked again before finishing or
            // showing the dialog.
            if (!isFinishing() && !isDestroyed()) {
                // Nothing entered yet: leave without asking
                if (StringsKt.isBlank(enteredTitle) && size <= 0 && StringsKt.isBlank(html)) {
                    finish();
                } else {
                    ka.b_2 dialogBuilder = new ka.b_2(this);
                    // The dialog texts depend on whether the entry is new.
                    dialogBuilder.i(isNewDiary
                            ? R.string.writediary_cancel
                            : R.string.writediary_cancel2);
                    dialogBuilder.f(isNewDiary
                            ? R.string.writediary_cancelmsg
                            : R.string.writediary_cancelmsg2);
                    dialogBuilder.h(R.string.common_yes, new DialogClickHandler(this, 1));
                    dialogBuilder.g(R.string.common_no);
                    androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();
                    if (App.customTypeface != null) {
                        View rootView = dialog.getWindow().getDecorView().getRootView();
                        if (rootView != null && rootView instanceof ViewGroup) {
                            MainActivity.Companion companion = MainActivity.Companion;
                            ViewGroup group = (ViewGroup) rootView;
                            Typeface typeface = App.customTypeface;
                            MainActivity.Companion.applyTypeface(companion, group, typeface);
                        }
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Draws a panel with rounded top and square bottom corners. Radii come as x,y pairs for
     * top-left, top-right, bottom-right and bottom-left, so only the first two corners get a 5 px
     * radius.
     */
    public final void setRoundedBackground(ConstraintLayout layout, int bgColor, int borderColor) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        float[] radiiArray = new float[]{
                5.0F, 5.0F,
                5.0F, 5.0F,
                0.0F, 0.0F,
                0.0F, 0.0F
        };

        drawable.setCornerRadii(radiiArray);
        drawable.setColor(bgColor);
        // The border is 1 px wide in borderColor.
        drawable.setStroke(1, borderColor);
        layout.setBackground(drawable);
    }

    /**
     * Binds at once when the entry's images are already loaded. Otherwise it loads them from the
     * local database first and binds in the callback, so bindDiary sees the pictures.
     */
    public final void loadDiary() {

        final var diary = this.diary;

        if (diary.imagesLoaded) {
            bindDiary();

        } else {
            diary.loadImages(this, database, loaded -> {
                bindDiary();
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Handles diary.images one at a time from indexPicture, each step continuing in a listener.
     * When the index passes the end, it finishes the save with a snackbar, a result intent and
     * then either an ad or finish.
     */
    public final void uploadNextPicture(final FirebaseFirestore firestore, final yd.c_2 storage) {

        int index = indexPicture;

        // This bounds check ends the chain: with 3 pictures, indexes 0 to 2 are processed and
        // index 3 finishes.
        if (index >= 0 && index < diary.images.size()) {

            TextView progressText = (TextView) findViewCached(R.id.writediary_initdesc);

            String progressFormat = getString(R.string.writediary_progressmsg2);

            Object[] formatArgs = new Object[2];
            // The progress text is one-based: index 0 of 3 pictures formats 1 and 3.
            formatArgs[0] = indexPicture + 1;
            formatArgs[1] = diary.images.size();

            androidx.appcompat.widget.l_2.m(formatArgs, 2, progressFormat, "format(this, *args)", progressText);

            final var image = (DiaryImage) diary.images.get(indexPicture);

            // Only images that are not stored yet need work
            if (StringsKt.isBlank(image.id)) {

                // Local pictures are uploaded to storage. Pictures with http or https URLs, such
                // as link imports, are only recorded in Firestore by URL.
                if (!StringsKt.startsWith(image.url, "http://", false)
                        && !StringsKt.startsWith(image.url, "https://", false)) {

                    String extension = image.ext;
                    Uri uri = Uri.parse(image.url);

                    // The storage name is a random UUID without its 4 dashes (32 hex characters)
                    // plus a dot and the extension, so "jpg" gives a 36-character name.
                    String uuid = UUID.randomUUID().toString();
                    String fileName = StringsKt.replace(uuid, "-", "", false) + "." + extension;

                    // The file goes under a folder named after the couple id.
                    String storagePath = android.support.v4.media.a_2.g("couples/")
                            .append(MainActivity.Companion.getCoupleId())
                            .append('/')
                            .append(fileName)
                            .toString();

                    yd.k_2 reference = storage.e().d(storagePath);

                    yd.j_2 metadata = new yd.j_2();
                    // The content type is "image/" plus the extension.
                    metadata.a = yd.j_2.b_2.b("image/" + extension);

                    yd.p_2 uploadTask = reference.q(uri, new yd.j_2(metadata, false));

                    // The listener gets the reference, both services, the picture, its URI and the
                    // file name, so it can record the upload and continue the chain.
                    final var uploadListener = new DiaryImageUploadListener(reference, this, firestore, storage, image, uri, fileName);

                    uploadTask.d.a(null, null, uploadListener);

                } else {
                    // Remote pictures get a document in the diary's images subcollection with four
                    // fields. DocumentCreated continues the chain once it is added.
                    Pair[] fields = new Pair[4];

                    fields[0] = new Pair<>("no", image.no);

                    fields[1] = new Pair<>("url", image.url);

                    fields[2] = new Pair<>("size", image.size);

                    fields[3] = new Pair<>("type", image.type);

                    HashMap map = MapsKt.hashMapOf(fields);

                    w9.i_2 addTask = android.support.v4.media.a_2.h(firestore.a("couples"), "diaries")
                            .r(diaryId).c("images").q(map);

                    final var docCreator = new DocumentCreated(image, this, firestore, storage);
                    addTask.i(new ForwardingSuccessListener(docCreator, 18));
                }

            } else {
                // Pictures that already have an id are skipped by advancing the cursor and
                // recursing. The progress bar then uses indexPicture as it stands after the
                // recursion returns, which may have moved past several skipped pictures.
                indexPicture++;
                uploadNextPicture(firestore, storage);

                final var progressView = (ProgressBar) findViewCached(R.id.writediary_progressview);
                progressView.setProgress(indexPicture + 2);
            }
            return;
        }

        // Every picture is done, so the save menu may show again.
        hideSaveMenu = false;
        showSnackbarRes(isNewDiary ? R.string.writediary_complete : R.string.writediary_complete2);

        final var intent = new Intent();

        intent.putExtra("daytime", diary.daytime);
        intent.putExtra("diaryid", diaryId);

        // -1 is RESULT_OK; the caller receives the entry's day key and id.
        setResult(-1, intent);

        // The ad callback is attached before the ad is shown. Without a positive adCount and a
        // loaded ad, the screen finishes here instead.
        if (adCount > 0 && interstitialAd != null) {
            interstitialAd.c(new FullScreenAdCallback(this));

            interstitialAd.e(this);
            return;
        }

        finish();
    }

    /**
     * Writes the entry's 12 fields to its Firestore document, keyed by diaryId. On success it
     * sends the notice, updates the collection links and starts the picture chain; failures go to
     * FailureHandler.
     */
    public final void saveDiary(final FirebaseFirestore firestore, final yd.c_2 storage) {

        final var args = new Pair[12];

        args[0] = new Pair<>("title", diary.title);

        args[1] = new Pair<>("content", diary.content);

        args[2] = new Pair<>("htmlcontent", diary.contentHtml);

        args[3] = new Pair<>("islink", diary.isLink);

        args[4] = new Pair<>("sourceurl", diary.sourceUrl);

        args[5] = new Pair<>("muserid", MainActivity.Companion.getUserId());

        args[6] = new Pair<>("mdate", diary.mdate);

        args[7] = new Pair<>("collectionid", diary.collectionId);

        args[8] = new Pair<>("daytime", diary.daytime);

        args[9] = new Pair<>("voiceurl", diary.voiceUrl);

        args[10] = new Pair<>("voicetime", diary.voiceTime);

        // The picture count is stored as a long.
        args[11] = new Pair<>("imagecount", (long) diary.images.size());

        final var result = MapsKt.hashMapOf(args);

        final w9.i_2 saveTask = android.support.v4.media.a_2.h(firestore.a("couples"), "diaries")
                .r(diaryId).g(result);

        saveTask
                .i(new CallbackForwarder(ignored -> {
                    // New entries send a silent notice whose message holds the entry's date,
                    // parsed from the 8-digit day key or taken from mdate.
                    if (isNewDiary) {
                        long diaryDay = diary.daytime;
                        Date date;
                        if (String.valueOf(diaryDay).length() != 8) {
                            date = null;
                        } else {
                            try {
                                date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(diaryDay));
                            } catch (ParseException exception) {
                                // The lambda cannot declare the checked ParseException, so it is
                                // rethrown unchecked.
                                throw sneakyThrow(exception);
                            }
                        }
                        if (date == null) {
                            date = diary.mdate;
                        }
                        String alarmFormat = getString(R.string.alarm_1_content);
                        Object[] formatArgs = new Object[1];
                        formatArgs[0] = DateFormat.getLongDateFormat(this).format(date);
                        String alarmMessage = androidx.appcompat.widget.a_2.h(formatArgs, 1, alarmFormat, "format(this, *args)");
                        String alarmTitle = getString(R.string.settings_alarm1);
                        AlarmNotifier.Companion.sendSilentNotice(1L, diaryId, alarmTitle, alarmMessage);
                    }

                    // An entry in a collection gets a link document holding its day key under that
                    // collection.
                    if (diary.collectionId.length() > 0) {
                        com.google.firebase.firestore.a_2 collectionEntry = android.support.v4.media.a_2
                                .h(firestore.a("couples"), "collections")
                                .r(diary.collectionId).c("diaries").r(diaryId);
                        Pair[] entryFields = new Pair[1];
                        entryFields[0] = new Pair<>("daytime", diary.daytime);
                        collectionEntry.g(MapsKt.hashMapOf(entryFields));
                    }

                    // Remove the entry from the collection the diary was moved out of
                    if (originalCollectionId.length() > 0 && !Objects.equals(originalCollectionId, diary.collectionId)) {
                        android.support.v4.media.a_2.h(firestore.a("couples"), "collections")
                                .r(originalCollectionId).c("diaries").r(diaryId).d();
                    }

                    ((ProgressBar) findViewCached(R.id.writediary_progressview)).setProgress(1);
                    // Progress starts at 1 for the saved document, and the picture chain then
                    // starts from the first image.
                    indexPicture = 0;
                    uploadNextPicture(firestore, storage);
                    return Unit.INSTANCE;
                }, 17))
                .g(new FailureHandler(5, this));
    }

    /**
     * Rethrows any Throwable without a checked-exception declaration. The declared return type
     * lets callers write throw in front of the call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Inflates the menu that holds the save item.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    /**
     * Saving requires a non-blank trimmed title. The editor text is then read asynchronously and
     * passed with the title to EditorContentLambda, which continues the save.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled;

        androidx.biometric.e0_2.H(this);

        if (menuItem.getItemId() == R.id.addmenu_save) {

            Editable text = ((TextInputEditText) findViewCached(R.id.writediary_titletextfield)).getText();
            String rawTitle;
            String title;

            // Any null along the way yields an empty title, which then fails the blank check.
            if (text == null || (rawTitle = text.toString()) == null
                    || (title = StringsKt.trim((CharSequence) rawTitle).toString()) == null) {
                title = "";
            }

            if (StringsKt.isBlank(title)) {
                showSnackbarRes(R.string.writediary_error3);
            } else {
                RichTextEditor editor = (RichTextEditor) findViewCached(R.id.writediary_web_editor);

                editor.getText(new EditorContentLambda(this, title));
            }

            handled = true;

        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    /**
     * Applies the custom font to the menu items and shows the save item only while hideSaveMenu is
     * false.
     */
    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {

        if (menu != null) {

            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
            }
        }

        MenuItem saveMenuItem = null;

        if (menu != null) {
            saveMenuItem = menu.findItem(R.id.addmenu_save);
        }

        if (saveMenuItem != null) {
            saveMenuItem.setVisible(!hideSaveMenu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Request 100 comes from code 56, and only its first result (RECORD_AUDIO) is checked, so
     * recording starts when the microphone is granted even if storage is refused. Request 201
     * shows a fixed message; other codes are ignored.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String message;

        if (requestCode != 100) {

            if (requestCode != 201) {
                return;
            }

            message = "Cancelling, required permissions are not granted";

        } else {

            if (grantResults.length != 0 && grantResults[0] == 0) {
                startVoiceRecorder();
                return;
            }

            // Microphone refused or request cancelled (empty results): shows the permission
            // message.
            message = getString(R.string.v120_micpermission);
        }

        showSnackbarMessage(message);
    }

    /**
     * Clears the flag that code 52 sets before opening the gallery picker.
     */
    @Override
    public final void onStart() {
        super.onStart();
        App.skipNextStartAlarm = false;
    }

    /**
     * Shows a hint in the tool info line and posts a runnable bound to the activity 2000 ms later.
     * It is static and takes the activity, so the selection callbacks can call it.
     */
    public static final void showToolInfo(final WriteDiaryActivity activity, final String message) {
        ((TextView) activity.findViewCached(R.id.writediary_toolinfo)).setText(message);
        ((TextView) activity.findViewCached(R.id.writediary_toolinfo)).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.g_2(2, activity), 2000L);
    }
}
