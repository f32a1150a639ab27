/*
 * Screen for picking today's mood image from three sources: a horizontal row of bundled samples, a
 * vertical list of saved moods from HomeFragment.moodList, and an image picker started from the
 * first sample row. moodId and imageUrl hold the current choice; every selection path writes them
 * and calls refreshMoodImage to redraw the preview and both lists. The save menu item either
 * closes at once when the choice is already today's MainActivity.pendingLabel, uploads a local
 * image before saving, or calls saveMoodToFirestore straight away. Taps on the sample row, the
 * mood list and the save item share one one-second guard in LuvdaHelpers.lastClickTime.
 */
package com.jallavo.android.luvda.main.home;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ListenerForwarder;
import app.callback.NavigationForwardingConsumer;

import app.callbacks.CallbackAdapter;
import app.callbacks.ErrorResultHandler;
import app.callbacks.FailureHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;
import hg.p_2;

import ig.h_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import app.model.Alarm;
import app.model.CallbackForwarder;
import app.model.Mood;

import app.mood.HomeFragment;
import app.mood.LoadErrorListener;
import app.mood.MoodDeleteHandler;
import app.mood.MoodImageAdsLoader;
import app.mood.MoodListAdapter;
import app.mood.MoodLoadHandler;
import app.mood.SampleAdapter;

import r4.m_2;

import app.ui.ActionClickListener3;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessDispatcher;

import v4.f_2;

import w9.i_2;

import xf.e;

public final class MoodImageActivity extends f.d_2 {
    public static final int DEFAULT_MOOD_INDEX = 0;
    public MoodListAdapter adapter;
    public ActivityResultLauncher imagePickerLauncher;
    public String moodId = "";
    /**
     * Current choice as a string: empty for none, "Mood_" plus a number for a bundled sample, an
     * https URL, or any other string, which the save path treats as a local file to upload first.
     */
    public String imageUrl = "";
    public SampleAdapter sampleAdapter;
    /**
     * Maps view ids to views for findCachedView; ids that findViewById cannot resolve are never
     * stored, so they are looked up again on each call.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    public MoodImageActivity() {
        super();
        // The launcher is created in the constructor, before onCreate runs, and is launched only
        // by the first sample row.
        this.imagePickerLauncher = (ActivityResultLauncher) T(new androidx.biometric.o(4, this), new m_2());
    }

    /**
     * Returns the cached view for id, filling the cache on first use; a missing view gives null
     * instead of failing.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;

        Object view = cache.get(id);

        if (view == null) {
            view = this.findViewById(id);

            if (view != null) {
                cache.put(id, view);
            }
        }

        View viewInstance;

        if (view != null) {
            viewInstance = (View) view;
        } else {
            viewInstance = null;
        }

        return viewInstance;
    }

    /**
     * Replaces the font scale with App.fontSize before the base context is attached, so views
     * inflated later use the app's own text size rather than the system setting.
     */
    @Override
    public void attachBaseContext(Context ctx) {
        Resources resources = null;

        boolean hasBaseCtx = ctx != null;

        if (hasBaseCtx) {
            resources = ctx.getResources();
        }

        Configuration configuration = null;

        if (resources != null) {
            configuration = resources.getConfiguration();
        }

        // A copy is changed so the configuration held by ctx's resources stays untouched.
        Configuration newConfig = new Configuration(configuration);
        newConfig.fontScale = App.fontSize;
        applyOverrideConfiguration(newConfig);
        super.attachBaseContext(ctx);
    }

    /**
     * Shows a long snackbar with a string resource on moodimage_parent, in App.customTypeface when
     * one is set; without that view in the layout it shows nothing.
     */
    public final void showSnackbar(int stringResId) {
        View viewById = findCachedView(R.id.moodimage_parent);
        boolean found = false;

        if (viewById != null) {
            found = true;
        }

        if (found == true) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.moodimage_parent);

            if (constraintLayout != null) {
                Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, stringResId, constraintLayout, Snackbar.LENGTH_LONG);

                if (App.customTypeface != null) {
                    TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    Typeface typeface = App.customTypeface;
                    snackbarTextView.setTypeface(typeface);
                }

                snackbar.show();
            }
        }
    }

    /**
     * Same as showSnackbar but for a ready text instead of a resource id.
     */
    public final void showSnackbarText(String text) {
        View viewById = findCachedView(R.id.moodimage_parent);
        boolean found = false;

        if (viewById != null) {
            found = true;
        }

        if (found == true) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.moodimage_parent);

            if (constraintLayout != null) {
                Snackbar snackbar = Snackbar.make(constraintLayout, text, Snackbar.LENGTH_LONG);

                if (App.customTypeface != null) {
                    TextView snackbarTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    Typeface typeface = App.customTypeface;
                    snackbarTextView.setTypeface(typeface);
                }

                snackbar.show();
            }
        }
    }

    /**
     * Redraws the nickname and preview from imageUrl, then notifies both adapters, after giving
     * sampleAdapter.selectedMood the current imageUrl. Both adapters are assigned in onCreate, so
     * this must not run before onCreate has built them; a null adapter stops here with throw null.
     */
    public final void refreshMoodImage() {

        TextView nameTextView = (TextView) this.findCachedView(R.id.moodimage_name);
        ((TextView) nameTextView).setText(MainActivity.myNickname);

        boolean isEmptyUrl = this.imageUrl.length() == 0;
        if (isEmptyUrl) {
            ((SimpleDraweeView) this.findCachedView(R.id.moodimage_profile)).setImageURI("");
        } else {
            // "Mood_NN" refers to the NN-th bundled sample image
            boolean startsWithMood = pg.h_2.a0(this.imageUrl, "Mood_", false);
            if (startsWithMood) {
                // Drops the five characters of "Mood_", keeping only the sample number.
                String sub = this.imageUrl.substring(5);

                Integer moodIndex = pg.g_2.S(sub);
                // Sample numbers are 1-based: 3 reads element 2 of HomeFragment.moodImageIds. A
                // null result, or a number below 1 or above the list size, leaves the preview as
                // it was.
                if (moodIndex != null && moodIndex.intValue() >= 1) {
                    ArrayList moods = HomeFragment.moodImageIds;
                    if (moodIndex.intValue() <= moods.size()) {
                        Object moodResId = moods.get(moodIndex.intValue() - 1);
                        SimpleDraweeView imageView = (SimpleDraweeView) this.findCachedView(R.id.moodimage_profile);

                        StringBuilder uriBuilder = new StringBuilder();
                        String prefix = "res:///";
                        uriBuilder = uriBuilder.append(prefix);

                        int numericValue = ((Number) moodResId).intValue();
                        uriBuilder = uriBuilder.append(numericValue);

                        String fullUri = uriBuilder.toString();
                        imageView.setImageURI((String) fullUri);
                    }
                }
            } else {
                ((SimpleDraweeView) this.findCachedView(R.id.moodimage_profile)).setImageURI(this.imageUrl);
            }
        }

        RecyclerView.Adapter adapterRef = this.adapter;
        if (adapterRef == null) {
            String msg = "adapter";

            h_2.i((String) msg);
            throw null;
        }
        adapterRef.notifyDataSetChanged();

        SampleAdapter sampleAdapterRef = this.sampleAdapter;
        if (sampleAdapterRef == null) {
            h_2.i("sampleAdapter");
            throw null;
        }

        String imageUrlString = (String) imageUrl;

        // selectedMood is set before the redraw so the sample rows are bound against the new
        // choice.
        h_2.e(imageUrlString, "<set-?>");
        sampleAdapterRef.selectedMood = imageUrlString;

        RecyclerView.Adapter sampleRecyclerAdapter = this.sampleAdapter;
        if (sampleRecyclerAdapter == null) {
            String msg = "sampleAdapter";

            h_2.i((String) msg);
            throw null;
        }
        sampleRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Saves imageUrl as today's mood. The date is taken once here and reused by every write below.
     * A mood in HomeFragment.moodList with a matching url is reused and MoodPickCallback follows;
     * otherwise a new mood document is added under the couple and SaveMoodCompleteCallback
     * follows.
     */
    public final void saveMoodToFirestore() {

        Date finalDate;
        // A nonzero LuvdaHelpers.timeOffset shifts the clock by that many milliseconds; with an
        // offset of 3600000 the mood is dated one hour after System.currentTimeMillis().
        if (LuvdaHelpers.timeOffset != 0L) {
            long currentTime = System.currentTimeMillis();

            long offset = LuvdaHelpers.timeOffset;
            long adjustedTime = currentTime + offset;
            Date adjustedDate = new Date(adjustedTime);
            finalDate = adjustedDate;
        } else {
            Date defaultDate = new Date();
            finalDate = defaultDate;
        }

        FirebaseFirestore firestoreClient = FirebaseFirestore.getInstance();

        // Linear search for the first mood whose url matches imageUrl by h_2.a; matchIndex ends at
        // -1 when none does, which includes an empty moodList.
        int matchIndex = 0;
        boolean matched = false;
        Iterator iterator = HomeFragment.moodList.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();

            Mood mood = (Mood) element;

            String moodUrl = mood.url;

            if (h_2.a(moodUrl, imageUrl)) {
                matched = true;
                break;
            }

            matchIndex++;
        }
        if (!matched) {
            matchIndex = -1;
        }

        // Saving an image whose url is already in moodList reuses that mood's id instead of adding
        // another mood document.
        if (matchIndex >= 0) {
            Object moodObj = HomeFragment.moodList.get(matchIndex);
            h_2.d(moodObj, "HomeFragment.moods[index]");
            Mood currentMood = (Mood) moodObj;

            tc.b_2 couplesRef = firestoreClient.a("couples");
            MainActivity.Companion companion = MainActivity.Companion;

            tc.b_2 usersSubCollection = android.support.v4.media.a_2.h(couplesRef, "users");
            DocumentReference userDoc = usersSubCollection.r(MainActivity.Companion.getUserId());
            // The user's document under "users" is keyed by getUserId() and given the mood id
            // under "moodid" and the date under "mooddate".
            i_2 updateTask = userDoc.i(currentMood.id, "moodid", "mooddate", finalDate);

            // Continues after the user's document update: records the mood id and date in
            // MainActivity.pendingLabel and pendingDate, which the delete guard and the save
            // shortcut on this screen compare against, raises selectcount, then sends the mood
            // alarm with a MoodSaveCallback carrying the same mood and date.
            class MoodPickCallback extends ig.i_2 implements l_2 {
                public final Mood mood;
                public final Date date;
                public final FirebaseFirestore firestore;
                public final MoodImageActivity activity;

                MoodPickCallback(Mood moodObj, Date dateTimeRef, FirebaseFirestore firestoreRef, MoodImageActivity activityRef) {
                    super(1);

                    this.mood = moodObj;
                    this.date = dateTimeRef;
                    this.firestore = firestoreRef;
                    this.activity = activityRef;
                }

                @Override
                public final Object f(Object voidArg) {

                    Void unusedVoid = (Void) voidArg;

                    MainActivity.Companion companion = MainActivity.Companion;
                    String moodId = mood.id;

                    h_2.e(moodId, "<set-?>");
                    MainActivity.pendingLabel = moodId;

                    Date dateRef = date;

                    h_2.e(dateRef, "<set-?>");
                    MainActivity.pendingDate = dateRef;

                    boolean hasId = false;
                    // An empty id skips the count update but still sets pendingLabel and
                    // pendingDate and sends the alarm.
                    if (mood.id.length() > 0) {
                        hasId = true;
                    }
                    if (hasId == true) {
                        // The local count goes up by one and the same 1 is passed for
                        // "selectcount" on the mood document, keeping both in step.
                        mood.selectcount = mood.selectcount + 1L;

                        FirebaseFirestore fs = firestore;
                        tc.b_2 couplesRef = fs.a("couples");

                        String moodsStr = "moods";

                        tc.b_2 moodsCol = android.support.v4.media.a_2.h(couplesRef, moodsStr);
                        DocumentReference moodDoc = moodsCol.r(mood.id);

                        moodDoc.i(tc.k_2.b(1L), "selectcount");
                    }
                    MoodImageActivity actRef = activity;
                    Mood currentMood = mood;
                    String moodId2 = currentMood.id;

                    MoodSaveCallback callback = new MoodSaveCallback(currentMood, date, actRef);
                    Alarm.AlarmNotifier.sendMoodAlarm(actRef, moodId2, callback);

                    return e.a;
                }
            }

            MoodPickCallback callbackCls = new MoodPickCallback((Mood)currentMood, (Date)finalDate, (FirebaseFirestore)firestoreClient, this);
            ListenerForwarder listener = new ListenerForwarder(callbackCls, 9);
            updateTask.i(listener);
        } else {
            // No mood has this url yet, so a new mood document is added under the couple's
            // "moods".
            tc.b_2 couplesRef = firestoreClient.a("couples");
            MainActivity.Companion companion3 = MainActivity.Companion;
            DocumentReference coupleDoc = couplesRef.r(MainActivity.Companion.getCoupleId());
            tc.b_2 moodsCol = coupleDoc.c("moods");

            xf.b_2 urlPair = new xf.b_2("url", imageUrl);
            Long selectCount = Long.valueOf(1L);

            // A new mood starts with selectcount 1, counting this first pick.
            xf.b_2 selectPair = new xf.b_2("selectcount", selectCount);
            MainActivity.Companion companion2 = MainActivity.Companion;
            String userId = MainActivity.Companion.getUserId();
            xf.b_2 userPair = new xf.b_2("muserid", userId);

            xf.b_2[] pairsArray = new xf.b_2[]{
                urlPair,
                selectPair,
                userPair
            };
            HashMap docData = yf.n_2.R(pairsArray);

            i_2 addTask = moodsCol.q(docData);
            // Captured so the callback stamps the user's document with the date taken when saving
            // began, not when the add finishes.
            Date dateCopy = finalDate;

            // Receives the DocumentReference of the added mood. It appends a Mood with selectcount
            // 1 and the same url to moodList, so a later save of this url finds and reuses it,
            // then hands the new id and the captured date to the user's document under "moodid"
            // and "mooddate". MoodUpdateCallback is attached for success and LoadErrorListener
            // with 1 for failure.
            class SaveMoodCompleteCallback extends ig.i_2 implements l_2 {
                public SaveMoodCompleteCallback() {
                    super(1);
                }

                @Override
                public final Object f(Object taskResult) {

                    DocumentReference docTask = (DocumentReference) taskResult;

                    String newMoodId = docTask.getId();
                    h_2.d(newMoodId, "doc.id");

                    ArrayList moods = HomeFragment.moodList;
                    String moodUrl = imageUrl;
                    MainActivity.Companion helper = MainActivity.Companion;
                    String userUid = MainActivity.Companion.getUserId();

                    Mood newMood = new Mood(1L, newMoodId, moodUrl, userUid);
                    moods.add(newMood);

                    FirebaseFirestore db = firestoreClient;
                    tc.b_2 couplesRef = db.a("couples");
                    tc.b_2 usersSubCollection = android.support.v4.media.a_2.h(couplesRef, "users");
                    DocumentReference userDoc = usersSubCollection.r(MainActivity.Companion.getUserId());
                    i_2 updateUserTask = userDoc.i(newMoodId, "moodid", "mooddate", dateCopy);

                    MoodImageActivity act = MoodImageActivity.this;
                    Date dt = dateCopy;
                    MoodUpdateCallback updateCallback = new MoodUpdateCallback(act, newMoodId, dt);

                    SuccessDispatcher successDispatcher = new SuccessDispatcher(updateCallback, 16);

                    w9.z firestoreQuery = (w9.z) updateUserTask;

                    firestoreQuery.h(w9.k_2.a, successDispatcher);

                    MoodImageActivity currentActivity = MoodImageActivity.this;

                    LoadErrorListener loadErrorListener = new LoadErrorListener(currentActivity, 1);

                    firestoreQuery.g(loadErrorListener);

                    return e.a;
                }
            }

            SaveMoodCompleteCallback saveCallback = new SaveMoodCompleteCallback();

            CallbackForwarder callbackObj = new CallbackForwarder(saveCallback, 18);

            addTask.i(callbackObj).g(new FailureHandler(6, this));
        }
    }

    /**
     * Builds the screen and its lists, then sets the starting choice. Without both a user id and a
     * couple id it finishes at once with result 0. Otherwise it preselects today's pending mood or
     * starts empty, then asks MainActivity to refresh the couple info through MoodImageAdsLoader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        MainActivity.Companion companion = MainActivity.Companion;
        int themeResId = MainActivity.Companion.getThemeResId();
        // The theme must be set before setContentView so the inflated views take it.
        setTheme(themeResId);

        int layoutResId = R.layout.activity_moodimage;
        setContentView(layoutResId);

        View content = findViewById(android.R.id.content);

        ViewGroup containerView = (ViewGroup) content;

        // The first child of android.R.id.content is the inflated layout root; the custom typeface
        // is applied across it only when App.customTypeface is set.
        View rootChild = containerView.getChildAt(0);

        boolean isViewGroup = rootChild instanceof ViewGroup;

        ViewGroup viewGroup = null;
        if (isViewGroup == true) {
            viewGroup = (ViewGroup) rootChild;
        }

        if (viewGroup != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
        }

        Toolbar toolbarView = (Toolbar) this.findCachedView(R.id.moodimage_toolbar);
        Toolbar toolbar = (Toolbar) toolbarView;
        this.Z(toolbar);

        Toolbar navToolbar = (Toolbar) this.findCachedView(R.id.moodimage_toolbar);
        navToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        ActionClickListener3 navListener = new ActionClickListener3(8, this);
        navToolbar.setNavigationOnClickListener(navListener);

        // Handles a tap on a sample row. Row 0 opens the image picker after setting
        // App.skipNextStartAlarm, which onStart clears once the activity starts again. Any other
        // row builds imageUrl from the format "Mood_%02d" and the row number, which
        // refreshMoodImage reads back as a 1-based sample index.
        final class SampleSelectCallback extends ig.i_2 implements l_2 {
            public SampleSelectCallback() {
                super(1);
            }

            @Override
            public final Object f(Object objIndex) {
                int moodIndex = ((Number) objIndex).intValue();

                // Ignore taps within a second of the previous one
                boolean tooSoonClick = false;
                long currentTime = SystemClock.elapsedRealtime();
                long threshold = 1000L;
                // lastClickTime is shared by the sample row, the mood list and the save item, so a
                // tap on any of them blocks the others for the same second. A tap at 5000 ms after
                // one at 4400 ms is dropped, since 600 is below 1000.
                if (currentTime - LuvdaHelpers.lastClickTime < threshold) {
                    tooSoonClick = true;
                }
                if (tooSoonClick == true) {
                    return e.a;
                }
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

                if (moodIndex == 0) {
                    App.skipNextStartAlarm = true;

                    imagePickerLauncher.launch(f_2.c(null, PickerMediaType.INSTANCE));
                } else {
                            Object[] formatArgs = new Object[1];

                            Integer intObj = Integer.valueOf(moodIndex);
                            formatArgs[0] = intObj;

                            String urlFormat = "Mood_%02d";

                            String builtUrl = androidx.appcompat.widget.a_2.h(formatArgs, 1, (String)urlFormat, "format(this, *args)");
                    // moodId is cleared because a sample has no mood document; an empty moodId
                    // never counts as the current mood when saving.
                    moodId = "";
                    imageUrl = builtUrl;
                    refreshMoodImage();
                }
                return e.a;
            }
        }

        SampleSelectCallback sampleCallback = new SampleSelectCallback();
        SampleAdapter sampleAdapterLocal = new SampleAdapter(this, HomeFragment.moodImageIds, sampleCallback);
        sampleAdapter = sampleAdapterLocal;

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the samples scroll sideways.
        LinearLayoutManager sampleLayoutHorizontal = new LinearLayoutManager(this, 0, false);
        ((RecyclerView) findCachedView(R.id.moodimage_sample_list)).setLayoutManager(sampleLayoutHorizontal);
        ((RecyclerView) findCachedView(R.id.moodimage_sample_list)).setAdapter(sampleAdapter);

        // Handles the saved-mood list. A first argument of 0 selects the mood and keeps its id, so
        // a later save can tell the choice is unchanged. Any other value deletes the mood document
        // under the couple, unless it is today's pending mood.
        final class MoodClickCallback extends ig.i_2 implements p_2 {
            public MoodClickCallback() {
                super(2);
            }

            @Override
            public final Object e(Object objIndex, Object oMoodObj) {
                int moodIndex = ((Number) objIndex).intValue();
                Mood mood = (Mood) oMoodObj;
                h_2.e(mood, "oMood");

                boolean tooSoonClick = false;
                long currentTime = SystemClock.elapsedRealtime();
                long oneSecond = 1000L;
                long elapsed = currentTime - LuvdaHelpers.lastClickTime;
                if (elapsed < oneSecond) {
                    tooSoonClick = true;
                }
                if (tooSoonClick == true) {
                    return xf.e.a;
                }
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

                // Keeping moodId lets the save item close without writing when this mood already
                // equals today's pending one.
                if (moodIndex == 0) {
                    moodId = mood.id;
                    MoodImageActivity context = MoodImageActivity.this;
                    String url = mood.url;
                    context.imageUrl = url;
                    refreshMoodImage();
                } else {
                    boolean canDelete = false;

                    MainActivity.Companion companion = MainActivity.Companion;
                    String currentMoodLabel = MainActivity.pendingLabel;

                    String moodId = mood.id;

                    // Today's selected mood cannot be deleted
                    boolean sameMood = h_2.a(currentMoodLabel, moodId);
                    // The ids match, so the pending date decides: canDelete ends true only when
                    // dateToDayKey gives the same key for pendingDate and the current date.
                    if (sameMood == true) {
                        MainActivity.Companion innerCompanion = MainActivity.Companion;
                        Date pendingDateValue = MainActivity.pendingDate;
                        long pendingDateKey = LuvdaHelpers.CommonUtils.dateToDayKey(pendingDateValue, false);

                        Date currentDateValue = LuvdaHelpers.CommonUtils.currentDate();
                        long todayKey = LuvdaHelpers.CommonUtils.dateToDayKey(currentDateValue, false);

                        canDelete = pendingDateKey == todayKey;
                    }
                    // A true canDelete means refusal: the settings_mood_error snackbar shows and
                    // no delete is sent.
                    if (canDelete == true) {
                        int errorMsgId = R.string.settings_mood_error;
                        MoodImageActivity activity = MoodImageActivity.this;
                        activity.showSnackbar(errorMsgId);
                    } else {
                        String selectedMoodId = mood.id;

                        String selectedImageUrl = mood.url;

                        MoodImageActivity act = MoodImageActivity.this;
                        int progressLayoutId = R.id.moodimage_progressparent;
                        ConstraintLayout progressLayout = (ConstraintLayout) findCachedView(progressLayoutId);

                        View progressView = (View) progressLayout;
                        // The progress overlay is shown before the delete request starts.
                        progressView.setVisibility(View.VISIBLE);
                        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                        String couplesStr = "couples";
                        tc.b_2 couplesRef = firestore.a(couplesStr);
                        MainActivity.Companion companion2 = MainActivity.Companion;
                        DocumentReference coupleDoc = couplesRef.r(MainActivity.Companion.getCoupleId());
                        tc.b_2 moodsCol = coupleDoc.c("moods");
                        DocumentReference moodDoc = moodsCol.r(selectedMoodId);
                        i_2<Void> deleteTask = moodDoc.delete();

                        // MoodDeleteHandler gets the id and url of the deleted mood;
                        // ErrorResultHandler is attached below for failure.
                        MoodDeleteHandler deleteHandler = new MoodDeleteHandler(act, selectedMoodId, selectedImageUrl);
                        NavigationForwardingConsumer deleteConsumer = new NavigationForwardingConsumer(deleteHandler, 9);
                        w9.z deleteFirestoreQuery = (w9.z) deleteTask;
                        deleteFirestoreQuery.h(w9.k_2.a, deleteConsumer);

                        MoodImageActivity actRef = MoodImageActivity.this;
                        ErrorResultHandler errorHandler = new ErrorResultHandler(2, actRef);
                        deleteFirestoreQuery.g(errorHandler);
                    }
                }
                return xf.e.a;
            }
        }

        MoodClickCallback moodClickCallback = new MoodClickCallback();

        // The mood list adapter is built from HomeFragment.moodList, the same list
        // saveMoodToFirestore searches and appends to.
        MoodListAdapter adapterLocal = new MoodListAdapter(this, HomeFragment.moodList, moodClickCallback);
        this.adapter = adapterLocal;

        // Orientation 1 is LinearLayoutManager.VERTICAL, unlike the sideways sample row.
        LinearLayoutManager moodLayoutManager = new LinearLayoutManager(this, 1, false);
        MoodImageActivity act = this;
        int recyclerViewId = R.id.moodimage_list;
        ((RecyclerView) act.findCachedView(recyclerViewId)).setLayoutManager(moodLayoutManager);

        RecyclerView recyclerView = (RecyclerView) act.findCachedView(recyclerViewId);
        MoodListAdapter currentAdapter = adapter;
        if (currentAdapter == null) {
            h_2.i("adapter");
            throw null;
        }

        recyclerView.setAdapter((RecyclerView.Adapter) currentAdapter);

        Resources resources = act.getResources();
        Configuration configuration = resources.getConfiguration();
        int uiMode = configuration.uiMode;

        // 48 and 32 are Configuration.UI_MODE_NIGHT_MASK and UI_MODE_NIGHT_YES; a uiMode of 0x21
        // masks to 32, so the night color is chosen.
        int mask = 48;
        int appliedMask = uiMode & mask;
        int nightFlag = 32;

        boolean isNightMode = false;
        if (appliedMask == nightFlag) {
            isNightMode = true;
        }

        MainActivity.Companion companion3 = MainActivity.Companion;

        int navColor = MainActivity.Companion.getNavColor(isNightMode);

        int targetId = R.id.moodimage_swipe;
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) act.findCachedView(targetId);
        swipeLayout.setColorSchemeColors(navColor);

        MoodImageActivity refreshActivity = act;
        CallbackAdapter swipeAdapter = new CallbackAdapter(2, refreshActivity);
        swipeLayout.setOnRefreshListener(swipeAdapter);

        // With no saved moods, the info hint shows only when the list made from homeWidgetConfig
        // and "," has at least five entries and its entry at position 2 equals "0".
        if (HomeFragment.moodList.isEmpty()) {
            String widgetConfig = MainActivity.homeWidgetConfig;

            String delimiter = ",";

            List splitConfig = pg.j_2.m0(widgetConfig, new String[] { delimiter });
            boolean hasEnoughConfig = false;
            if (splitConfig.size() >= 5) {
                String checkValue = "0";

                String configValue = (String) splitConfig.get(2);
                if (h_2.a(configValue, checkValue)) {
                    hasEnoughConfig = true;
                }
            }
            if (hasEnoughConfig) {
                TextView infoView = (TextView) findCachedView(R.id.moodimage_info);
                // 0 is View.VISIBLE.
                int visible = 0;
                infoView.setVisibility(visible);
            }
        }

        MainActivity.Companion innerCompanion = MainActivity.Companion;
        String userId = MainActivity.Companion.getUserId();

        boolean hasUserId = false;
        if (userId.length() > 0) {
            hasUserId = true;
        }

        // Saving needs the user id for the user's document and the couple id for the moods
        // collection, so without both the screen closes.
        if (hasUserId == true) {
            MainActivity.Companion moreCompanion = MainActivity.Companion;
            String coupleId = MainActivity.Companion.getCoupleId();

            boolean hasCoupleId = false;
            if (coupleId.length() > 0) {
                hasCoupleId = true;
            }

            if (hasCoupleId == true) {
                MainActivity.Companion finalCompanion = MainActivity.Companion;
                Date pendingDateObj = MainActivity.pendingDate;
                long keyA = LuvdaHelpers.CommonUtils.dateToDayKey(pendingDateObj, false);

                Date currentDateObj = LuvdaHelpers.CommonUtils.currentDate();
                long keyB = LuvdaHelpers.CommonUtils.dateToDayKey(currentDateObj, false);

                boolean isSameDay = keyA == keyB;

                // Only a pending mood from today is preselected; an older one starts the screen
                // empty so a fresh choice is made for the day.
                if (isSameDay == true) {
                    String pendingLabel = MainActivity.pendingLabel;
                    moodId = pendingLabel;

                    Iterator moodsIterator = HomeFragment.moodList.iterator();
                    Object matchedMood = null;

                    while (moodsIterator.hasNext()) {
                        Object moodElement = moodsIterator.next();

                        String moodIdValue = ((Mood) moodElement).id;
                        String strId = moodId;

                        boolean isMatch = h_2.a(moodIdValue, strId);
                        if (isMatch == true) {
                            matchedMood = moodElement;
                            break;
                        }
                    }

                    Mood matched = (Mood)matchedMood;
                    String resultUrl = "";
                    // If the pending id is not in moodList, or its url is null, imageUrl becomes
                    // empty and the preview clears, while moodId still holds the pending id.
                    if (matched != null) {
                        String urlValue = matched.url;

                        if (urlValue != null) {
                            resultUrl = urlValue;
                        }
                    }
                    imageUrl = resultUrl;
                    refreshMoodImage();
                } else {
                    moodId = "";
                    imageUrl = "";
                    refreshMoodImage();
                }

                MoodImageActivity localActivity = this;

                MoodImageAdsLoader loader = new MoodImageAdsLoader(localActivity);

                MainActivity.Companion adsCompanion = MainActivity.Companion;

                // Runs on both branches, after the starting choice is set and drawn.
                MainActivity.Companion.refreshCoupleInfo(loader);

                return;
            }
        }

        // Reached only when the user id or the couple id is empty.
        setResult(0);

        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuId = R.menu.context_save;
        getMenuInflater().inflate(menuId, menu);
        boolean result = true;
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        h_2.e(item, "item");

        androidx.biometric.e0_2.H(this);

        int itemId = item.getItemId();
        int saveMenuId = R.id.addmenu_save;

        long currentTime = 0L;

        boolean result = true;

        // Items other than save go to the superclass; for save the method returns true whether the
        // tap was throttled, closed the screen or started saving.
        if (itemId != saveMenuId) {
            result = super.onOptionsItemSelected(item);
        } else {
            currentTime = SystemClock.elapsedRealtime();

            long oneSecond = 1000L;
            long lastClick = LuvdaHelpers.lastClickTime;

            long diff = currentTime - lastClick;
            if (diff < oneSecond) {
                result = true;
            } else {

                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

                String currentMoodId = moodId;

                boolean hasMoodId = false;
                if (currentMoodId.length() > 0) {
                    hasMoodId = true;
                }

                boolean isSameMood = false;
                if (hasMoodId == true) {
                    String pendingLabel = MainActivity.pendingLabel;
                    String idValue = moodId;

                    // The pending mood counts as current only when pendingDate and the current
                    // date give the same dateToDayKey, so yesterday's mood can be chosen and saved
                    // again today.
                    isSameMood = h_2.a(idValue, pendingLabel)
                            && LuvdaHelpers.CommonUtils.dateToDayKey(MainActivity.pendingDate, false)
                            == LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
                }

                // Re-saving the mood that already equals MainActivity.pendingLabel for today writes
                // nothing and closes with result 0. An empty moodId, as for samples and picked images,
                // never takes this path.
                if (isSameMood == true) {
                    setResult(0);
                    finish();
                } else {

                    // The progress overlay is shown before either the upload or the direct save
                    // starts.
                    View progressParent = findCachedView(R.id.moodimage_progressparent);
                    ((View) progressParent).setVisibility(View.VISIBLE);

                    String moodUrl = imageUrl;

                    boolean hasImageUrl = false;
                    if (moodUrl.length() > 0) {
                        hasImageUrl = true;
                    }

                    String httpPrefix = "https://";

                    String moodPath = "Mood_";

                    boolean needsUpload = false;
                    if (hasImageUrl == true) {
                        boolean isHttp = pg.h_2.a0(moodUrl, httpPrefix, false);
                        boolean isSampleMood = pg.h_2.a0(moodUrl, moodPath, false);

                        // Only strings that are neither https URLs nor Mood_ samples are uploaded;
                        // an https URL of a saved mood, a sample, or an empty imageUrl goes to
                        // saveMoodToFirestore as it is.
                        needsUpload = !isHttp && !isSampleMood;
                    }

                    // A locally picked image is uploaded to storage before the mood is saved
                    if (needsUpload == true) {

                        char delimiterChar = '.';

                        String emptyDefault = "";

                        String parsedExt = pg.j_2.o0(moodUrl, delimiterChar, emptyDefault);

                        // The object path is "couples/", the couple id, "/", a fresh random UUID
                        // after pg.h_2.Z with "-" and "", then "." and parsedExt, so each upload
                        // gets its own name under the couple.
                        StringBuilder sbPath = new StringBuilder();

                        String couplePrefix = "couples/";
                        sbPath = sbPath.append((String)couplePrefix);

                        MainActivity.Companion bucketUtil = MainActivity.Companion;
                        String coupleId = MainActivity.Companion.getCoupleId();
                        sbPath = sbPath.append(coupleId).append('/');

                        String generatedId = UUID.randomUUID().toString();

                        String replaceTarget = "-";

                        String replaceVal = "";
                        String cleanId = pg.h_2.Z(generatedId, replaceTarget, replaceVal);
                        sbPath = sbPath.append(cleanId).append('.');

                        String fullPath = sbPath.append(parsedExt).toString();

                        // The storage client is chosen by MainActivity's bucket id, and the upload
                        // goes to fullPath within it.
                        yd.c_2 storageClient = yd.c_2.c(MainActivity.Companion.getBucketId());

                        yd.k_2 mediaRef = storageClient.e().d(fullPath);

                        Uri fileUri = Uri.parse(moodUrl);

                        u8.n_2.a("uri cannot be null", fileUri != null);

                        yd.t_2 putFileTask = new yd.t_2(mediaRef, null, fileUri);

                        boolean isQueued = putFileTask.F(2);
                        if (isQueued == true) {
                            putFileTask.I();
                        }

                        // The upload's success goes to MoodLoadHandler built with this activity
                        // and its failure to LoadErrorListener with 0; saveMoodToFirestore is not
                        // called directly on this path.
                        SuccessDispatcher successForward = new SuccessDispatcher(new MoodLoadHandler(this), 15);
                        putFileTask.b.a(null, null, successForward);

                        MoodImageActivity errorActivity = this;

                        LoadErrorListener failureWrapper = new LoadErrorListener(errorActivity, 0);
                        putFileTask.c.a(null, null, failureWrapper);
                    } else {
                        saveMoodToFirestore();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Applies App.customTypeface to the menu items when one is set, then falls through to the
     * default handling.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        boolean hasMenu = menu != null;

        if (hasMenu == true) {
            Typeface typeface = App.customTypeface;

            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Clears the flag set before launching the picker, so it covers only the one return from the
     * picker and any later start finds it false.
     */
    @Override
    public void onStart() {

        super.onStart();
        App.skipNextStartAlarm = false;
    }
}
