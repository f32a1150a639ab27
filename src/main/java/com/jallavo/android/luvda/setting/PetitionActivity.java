/*
 * Shows the signed-in user's petitions from the Firestore "petitions" collection and lets the user
 * send a new one, with optional images, or delete one by swiping. onCreate wires the toolbar, a
 * PetitionAdapter over the shared petitions list, the pagination scroll listener, swipe-to-delete
 * and pull-to-refresh, and onResume starts loadPetitions while the list is empty. loadPetitions
 * fills the first page and sets pageCursor, reachedEnd and isLoading, which
 * PetitionActivity$PaginationListener reads to fetch older pages. Sending starts in the adapter's
 * submit callback: images, if any, go to storage one per uploadNextImage call, and the chain ends
 * in submitPetition, which writes the document and puts it at the top of the list.
 */
package com.jallavo.android.luvda.setting;

import app.callback.ForwardingSuccessListener;
import app.model.SuccessDispatcher;
import app.callback3.LuvdaHelpers;
import app.callback3.SwipeDeleteCallback;
import app.callbacks.ErrorSnackbarHandler;
import app.callbacks.FailureHandler;
import app.callbacks.FailureHandler2;
import app.callbacks.MultiListener;
import app.callbacks.TaskCompleteHandler;
import app.model.Petition;
import app.model.ResultForwarder;
import app.ui.ActionClickListener2;
import app.ui.AppUtils;
import app.ui2.PetitionAdapter;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.Pair;
import kotlin.Unit;

import storage.DownloadTask;
import storage.MediaRef;
import storage.MediaRefResult;
import storage.StorageClient;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import text.StringChecks;
import kotlin.text.StringsKt;


import android.support.v4.media.FirestoreHelper;

public final class PetitionActivity extends f.d_2 {
    public static final int DEFAULT_MODE;
    public PetitionAdapter adapter;
    /**
     * Shared with the pagination listener: it is true while a page request runs, and the
     * first-page success callback sets it back to false.
     */
    public boolean isLoading;
    /**
     * Index in petitionImages of the next image for uploadNextImage; SubmitCallback resets it to 0
     * before each send.
     */
    public int imageIndex;
    /**
     * Set to true once a page returns fewer than pageSize petitions; the pagination listener then
     * stops requesting.
     */
    public boolean reachedEnd;
    public ArrayList<Petition> petitions;
    public ArrayList<String> petitionImages;
    public String petitionContent;
    /**
     * This value is both the limit for the first and later queries and the threshold that decides
     * reachedEnd.
     */
    public final long pageSize = 10;
    /**
     * Holds the mdate of the oldest loaded petition, used as the start-after value for the next
     * page. It begins at the current time, shifted by LuvdaHelpers.timeOffset when that offset is
     * non-zero.
     */
    public Date pageCursor = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
    /**
     * Maps view ids to views; findCachedView fills it as views are first looked up.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    static {
        DEFAULT_MODE = 0;
    }

    public PetitionActivity() {
        ArrayList<Petition> petitions = new ArrayList<>();
        this.petitions = petitions;
        this.petitionContent = "";
        this.petitionImages = new ArrayList<>();
    }

    // Deletes an image from storage
    public static final void deleteImage(PetitionActivity activity, String imageUrl) {
        StorageClient storage = StorageClient.getInstance(MainActivity.Companion.getBucketId());
        MediaRef ref = storage.getReferenceFromUrl(imageUrl);
        // The reference is resolved from the full URL within the bucket named by MainActivity; a
        // failed delete goes to a FailureHandler given that URL.
        ref.delete().addOnFailureListener(new FailureHandler(9, imageUrl));
    }

    /**
     * Returns the view for viewId and stores each view it finds, so later calls skip findViewById.
     * A missing view is not stored, so it is searched for again on every call and null is
     * returned.
     */
    public final View findCachedView(int viewId) {
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                viewCache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final void attachBaseContext(android.content.Context base) {
        // Copies the base configuration, or starts from a default one when there is no base or
        // resources, and overrides only fontScale with the app-wide font size. The override is
        // applied before super.attachBaseContext, so this screen's resources use that scale.
        Resources r = base != null ? base.getResources() : null;
        Configuration config = new Configuration(r != null ? r.getConfiguration() : null);
        config.fontScale = App.fontSize;
        applyOverrideConfiguration(config);
        super.attachBaseContext(base);
    }

    public final void loadPetitions() {
        // Only one load runs at a time; a refresh that arrives while a request is running is
        // dropped.
        if (this.isLoading) return;
        this.isLoading = true;
        // Restarts from the newest petitions: the end flag is cleared and the cursor moves back to
        // now, so the callback can lower it to the oldest date on this page.
        this.reachedEnd = false;
        this.pageCursor = LuvdaHelpers.timeOffset != 0L
                ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();

        Query collection = FirebaseFirestore.getInstance().collection("petitions");
        MainActivity.Companion companion2 = MainActivity.Companion;
        Query query = collection.n(MainActivity.Companion.getUserId(), "userid")
                .orderBy("mdate", Query.Direction.DESCENDING).d(this.pageSize);

        Task callback = query.get();

        // Replaces the list with the first page and moves the cursor back to the oldest date seen
        final class PetitionsLoadedCallback extends Lambda implements Function1 {
            PetitionsLoadedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                QuerySnapshot snapshot = (QuerySnapshot) result;
                // The first page replaces the list instead of adding to it, so a pull-to-refresh
                // does not duplicate rows.
                PetitionActivity.this.petitions.clear();
                PetitionAdapter listAdapter = PetitionActivity.this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                listAdapter.showCreate = false;
                listAdapter.notifyDataSetChanged();
                Iterator<? extends QueryDocumentSnapshot> iterator = snapshot.iterator();
                int count = 0;
                while (iterator.hasNext()) {
                    DocumentSnapshot document = iterator.next();
                    String id = document.getId();
                    String userIdValue = document.getString("userid");
                    // Missing fields fall back to defaults so that one incomplete document cannot
                    // stop the page. The defaults are empty strings, false for ischecked, the
                    // current offset-adjusted time for mdate, and empty lists for both image
                    // fields.
                    String userId = userIdValue == null ? "" : userIdValue;
                    String contentValue = document.getString("content");
                    String content = contentValue == null ? "" : contentValue;
                    Date date = document.getDate("mdate");
                    if (date == null) {
                        if (LuvdaHelpers.timeOffset != 0L) {
                            date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                        } else {
                            date = new Date();
                        }
                    }
                    Boolean checkedValue = document.getBoolean("ischecked");
                    if (checkedValue == null) {
                        checkedValue = Boolean.FALSE;
                    }
                    boolean checked = checkedValue;
                    String replyValue = document.getString("reply");
                    String reply = replyValue == null ? "" : replyValue;
                    Object rawImages = document.get("images");
                    List imageList;
                    // Any images value that is not a List, including null, becomes an empty list;
                    // its elements are copied into a new ArrayList without checking their type.
                    if (rawImages instanceof List) {
                        imageList = (List) rawImages;
                    } else {
                        imageList = null;
                    }
                    if (imageList == null) {
                        imageList = CollectionsKt.emptyList();
                    }
                    ArrayList images = new ArrayList<>();
                    images.addAll(imageList);
                    Object rawReplyImages = document.get("replyimages");
                    List replyImageList;
                    if (rawReplyImages instanceof List) {
                        replyImageList = (List) rawReplyImages;
                    } else {
                        replyImageList = null;
                    }
                    if (replyImageList == null) {
                        replyImageList = CollectionsKt.emptyList();
                    }
                    ArrayList replyImages = new ArrayList<>();
                    replyImages.addAll(replyImageList);
                    PetitionActivity.this.petitions.add(new Petition(id, userId, content, date, checked, reply, images, replyImages));
                    count++;
                    // Keeps the earliest date seen. Example: for dates on the 5th, 4th and 2nd in
                    // that order, the cursor drops from now to the 5th, then the 4th, then the
                    // 2nd. A document with no mdate was given the current time, so it does not
                    // move the cursor.
                    if (PetitionActivity.this.pageCursor.compareTo(date) > 0) {
                        PetitionActivity.this.pageCursor = date;
                    }
                }
                PetitionActivity activity = PetitionActivity.this;
                // A short page marks the end. Example: with pageSize 10, 7 documents set
                // reachedEnd to true, while exactly 10 leave it false, so one more request may
                // come back empty.
                boolean lastPage = count < activity.pageSize;
                activity.reachedEnd = lastPage;
                if (!lastPage) {
                    PetitionAdapter moreAdapter = activity.adapter;
                    if (moreAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // addNewPetition is called on the adapter only after a full page, when more
                    // petitions may follow.
                    moreAdapter.addNewPetition();
                }
                // Stops the refresh spinner started by onResume or a pull, then notifies the
                // adapter again now that the new rows are in place.
                if ((SwipeRefreshLayout) PetitionActivity.this.findCachedView(R.id.petition_swipe) != null) {
                    ((SwipeRefreshLayout) PetitionActivity.this.findCachedView(R.id.petition_swipe)).setRefreshing(false);
                    PetitionAdapter refreshedAdapter = PetitionActivity.this.adapter;
                    if (refreshedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    refreshedAdapter.notifyDataSetChanged();
                }
                // Cleared only after the list, cursor and reachedEnd are updated, which lets the
                // pagination listener request the next page.
                PetitionActivity.this.isLoading = false;
                return Unit.INSTANCE;
            }
        }

        PetitionsLoadedCallback loadCallback = new PetitionsLoadedCallback();
        SuccessDispatcher forwarder = new SuccessDispatcher(loadCallback, 15);
        // The success listener runs on the main thread because the callback changes the adapter
        // and views.
        callback.addOnSuccessListener(TaskExecutors.MAIN_THREAD, forwarder);

        ErrorSnackbarHandler errHandler = new ErrorSnackbarHandler(this, 4);
        callback.addOnFailureListener(errHandler);
    }

    public final void submitPetition() {
        ArrayList<String> validImages = new ArrayList<>();
        for (String url : this.petitionImages) {
            Intrinsics.checkNotNullExpressionValue(url, "image");
            if (url.length() > 0) {
                if (StringChecks.startsWith(url, "https://", false)) {
                    validImages.add(url);
                }
            }
        }

        // now is captured once, so the stored mdate and the local copy inserted on success carry
        // the same date.
        Date now = LuvdaHelpers.CommonUtils.currentDate();
        String lang = LuvdaHelpers.CommonUtils.getLanguage();
        MainActivity.Companion companion3 = MainActivity.Companion;
        String uid = MainActivity.Companion.getUserId();

        // Seven fields are written. replyimages is not one of them, so the loader reads it back as
        // an empty list.
        Pair[] fields = new Pair[7];
        fields[0] = new Pair<>("content", this.petitionContent);
        fields[1] = new Pair<>("mdate", now);
        fields[2] = new Pair<>("langcode", lang);
        fields[3] = new Pair<>("userid", uid);
        fields[4] = new Pair<>("ischecked", false);
        fields[5] = new Pair<>("reply", "");
        fields[6] = new Pair<>("images", validImages);

        HashMap<String, Object> data = MapsKt.hashMapOf(fields);

        // add() lets Firestore choose the document id, which the success callback reads from the
        // returned reference.
        Task addTask = FirebaseFirestore.getInstance().collection("petitions").add(data);

        // Puts the new petition at the top of the list and confirms with a snackbar
        final class PetitionUploadSuccessCallback extends Lambda implements hg.Function1 {
            PetitionUploadSuccessCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                DocumentReference docRef = (DocumentReference) result;
                // Hides the progress overlay that SubmitCallback showed when sending began.
                if ((ConstraintLayout) PetitionActivity.this.findCachedView(R.id.petition_progress) != null) {
                    ((ConstraintLayout) PetitionActivity.this.findCachedView(R.id.petition_progress)).setVisibility(View.GONE);
                }
                String id = docRef.getId();
                MainActivity.Companion companion = MainActivity.Companion;
                String userId = MainActivity.Companion.getUserId();
                String content = PetitionActivity.this.petitionContent;
                ArrayList<String> replyImages = new ArrayList<>();
                Petition petition = new Petition(id, userId, content, now, false, "", validImages, replyImages);
                // The new petition is inserted at index 0 to match the newest-first order without
                // reloading from the server. The cursor stays unchanged, since this petition is
                // newer than any loaded one.
                PetitionActivity.this.petitions.add(0, petition);
                PetitionAdapter listAdapter = PetitionActivity.this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                listAdapter.notifyDataSetChanged();
                // The snackbar is anchored on the toolbar and uses the app typeface when one is
                // set.
                if ((Toolbar) PetitionActivity.this.findCachedView(R.id.petition_toolbar) != null) {
                    Toolbar toolbar = (Toolbar) PetitionActivity.this.findCachedView(R.id.petition_toolbar);
                    if (toolbar != null) {
                        Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.settings_petition_send, toolbar, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return Unit.INSTANCE;
            }
        }

        PetitionUploadSuccessCallback successCb = new PetitionUploadSuccessCallback();
        ForwardingSuccessListener forwarder = new ForwardingSuccessListener(successCb, 24);
        addTask.addOnSuccessListener(forwarder);
        FailureHandler2 failHandler = new FailureHandler2(7, this);
        addTask.addOnFailureListener(failHandler);
    }

    public final void uploadNextImage() {
        // Uploads the image at imageIndex, one image per call; once imageIndex reaches the list
        // size, the petition document is written instead. With an empty list, the first call
        // submits at once.
        if (this.imageIndex < this.petitionImages.size()) {
            String param = this.petitionImages.get(this.imageIndex);
            MainActivity.Companion companion4 = MainActivity.Companion;
            StorageClient storage = StorageClient.getInstance(MainActivity.Companion.getBucketId());

            Uri fileUri = Uri.parse(param);
            String ext = StringsKt.substringAfterLast(param, '.', "");

            StringBuilder sb = FirestoreHelper.createBuilder("petition/");
            String randomKey = StringChecks.replace(UUID.randomUUID().toString(), "-", "");
            sb.append(randomKey);
            sb.append('.');
            sb.append(ext);
            String uploadPath = sb.toString();

            MediaRef ref = storage.getReference().child(uploadPath);
            // Build metadata with content type image/<ext>
            MediaRefResult metaBuilder = new MediaRefResult();
            MediaRefResult.MimeType contentType = MediaRefResult.MimeType.of("image/" + ext);
            metaBuilder.contentType = contentType;
            MediaRefResult metadata = new MediaRefResult(metaBuilder, false);

            DownloadTask uploadTask = ref.putFile(fileUri, metadata);
            // imageIndex is not changed here; the upload's completion goes to the
            // TaskCompleteHandler, which is given the storage reference and this activity.
            TaskCompleteHandler uploadFailCb = new TaskCompleteHandler(ref, 2, this);
            uploadTask.task.addListener(null, null, uploadFailCb);
        } else {
            submitPetition();
        }
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion5 = MainActivity.Companion;
        // The theme is chosen from MainActivity before the layout is inflated, so the inflated
        // views use it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_petition);

        android.view.ViewGroup rootView = (android.view.ViewGroup) findViewById(android.R.id.content);
        // The app typeface is applied to the first child of the content frame, which is the root
        // of activity_petition.
        android.view.ViewGroup contentView = rootView.getChildAt(0) instanceof android.view.ViewGroup
                ? (android.view.ViewGroup) rootView.getChildAt(0) : null;
        if (contentView != null) {
            Typeface customFont = App.customTypeface;
            if (customFont != null) {
                MainActivity.Companion.applyTypeface(companion5, contentView, customFont);
            }
        }
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findCachedView(R.id.petition_toolbar));
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findCachedView(R.id.petition_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        androidx.appcompat.widget.Toolbar toolbar2 = (androidx.appcompat.widget.Toolbar) findCachedView(R.id.petition_toolbar);
        ActionClickListener2 navBackListener = new ActionClickListener2(17, this);
        toolbar2.setNavigationOnClickListener(navBackListener);

        // The adapter holds the same petitions list object, so changes made by the load and submit
        // callbacks show up after notifyDataSetChanged.
        PetitionAdapter petAdapter = new PetitionAdapter(this, this.petitions);
        this.adapter = petAdapter;

        // Stores the entered petition, then uploads its images first if there are any
        final class SubmitCallback extends Lambda implements hg.Function2 {
            SubmitCallback() {
                super(2);
            }

            @Override
            public final Object invoke(Object first, Object second) {
                String content = (String) first;
                Collection images = (ArrayList) second;
                PetitionActivity activity = PetitionActivity.this;
                activity.petitionContent = content;
                // Images from an earlier send are cleared before the new set is copied in, so
                // uploadNextImage never sees old entries.
                activity.petitionImages.clear();
                ((ConstraintLayout) PetitionActivity.this.findCachedView(R.id.petition_progress)).setVisibility(View.VISIBLE);
                // With images, uploading starts at index 0 and submitPetition runs after the last
                // image; without images, the document is written straight away.
                if (!images.isEmpty()) {
                    PetitionActivity.this.petitionImages.addAll(images);
                    PetitionActivity uploader = PetitionActivity.this;
                    uploader.imageIndex = 0;
                    uploader.uploadNextImage();
                } else {
                    PetitionActivity.this.submitPetition();
                }
                return Unit.INSTANCE;
            }
        }

        SubmitCallback submitCb = new SubmitCallback();
        petAdapter.onSubmit = submitCb;
        petAdapter.deleteListener = this;

        // Orientation 1 is vertical and the list is not reversed, so the newest-first list reads
        // from top to bottom.
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this, 1, false);
        androidx.recyclerview.widget.RecyclerView petitionList = (androidx.recyclerview.widget.RecyclerView) findCachedView(R.id.petition_list);
        petitionList.setLayoutManager(layoutManager);

        androidx.recyclerview.widget.RecyclerView petitionListAdapter = (androidx.recyclerview.widget.RecyclerView) findCachedView(R.id.petition_list);
        PetitionAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            currentAdapter = null;
        }
        petitionListAdapter.setAdapter(currentAdapter);

        androidx.recyclerview.widget.RecyclerView petitionListWithScroll = (androidx.recyclerview.widget.RecyclerView) findCachedView(R.id.petition_list);
        // The listener reads this activity's isLoading, reachedEnd and pageCursor to fetch older
        // pages.
        petitionListWithScroll.addOnScrollListener(new PetitionActivity$PaginationListener(layoutManager, this));

        SwipeDeleteCallback swipeCallback = new SwipeDeleteCallback(this) {
            @Override
            public final void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                String deleteMsg = "delete item: " + viewHolder.getAdapterPosition();
                System.out.println((Object) deleteMsg);
                // Adapter positions are one ahead of petitions indexes. Example: swiping adapter
                // position 3 deletes petitions[2], while position 0 maps to -1 and is ignored, as
                // is any position past the end of the list.
                int position = viewHolder.getAdapterPosition() - 1;
                if (position >= 0 && position < PetitionActivity.this.petitions.size()) {
                    Task deleteTask = FirebaseFirestore.getInstance().collection("petitions")
                            .document(PetitionActivity.this.petitions.get(position).petitionid).delete();
                    // The row is removed only after the server delete succeeds, through
                    // PetitionRemovalHandler, which is given the list index.
                    PetitionRemovalHandler removalHandler = new PetitionRemovalHandler(PetitionActivity.this, position);
                    ResultForwarder forwarder = new ResultForwarder(removalHandler, 22);
                    deleteTask.addOnSuccessListener(forwarder);
                }
            }
        };
        androidx.recyclerview.widget.ItemTouchHelper touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(swipeCallback);
        touchHelper.attachToRecyclerView((androidx.recyclerview.widget.RecyclerView) findCachedView(R.id.petition_list));

        android.content.res.Resources resources = getResources();
        // 48 is the night-mode mask of uiMode and 32 is its night value, so nightMode is true only
        // when the dark theme is active.
        int uiMode = resources.getConfiguration().uiMode & 48;
        boolean nightMode = uiMode == 32;

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) findCachedView(R.id.petition_swipe);
        MainActivity.Companion compNav = MainActivity.Companion;
        int navColor = MainActivity.Companion.getNavColor(nightMode);
        swipeRefreshLayout.setColorSchemeColors(navColor);

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) findCachedView(R.id.petition_swipe);
        MultiListener refreshListener = new MultiListener(6, this);
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An empty list means nothing has been loaded yet, so the spinner is shown and the first
        // page requested; otherwise the adapter redraws the rows it already has.
        if (this.petitions.isEmpty()) {
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout sw = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) findCachedView(R.id.petition_swipe);
            sw.setRefreshing(true);
            loadPetitions();
        } else {
            PetitionAdapter adapt = this.adapter;
            if (adapt == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                return;
            }
            adapt.notifyDataSetChanged();
        }
    }
}
