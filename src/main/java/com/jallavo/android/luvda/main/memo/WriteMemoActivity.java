/*
 * Edits a single memo, new or existing: plain text when type is 1, otherwise a list of lines in a
 * draggable RecyclerView, plus tag chips, one of six background colors and an only-me flag.
 * onCreate wires views and listeners, then loads the memo for the id extra from MemoActivity's
 * in-memory list or, when it is not there, from Firestore. Both paths end in the same four bind
 * and render calls. Loaded values are kept as current and original copies so back navigation and
 * saving can detect edits. Saving adds or updates a seven-field document under the couple's memos
 * collection.
 */
package com.jallavo.android.luvda.main.memo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BuildCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alarm.DialogClickListener;

import base.ActivityRef;
import android.window.OnBackInvokedCallback;

import app.bucketlist.BucketListAdapter;
import app.bucketlist.FirestoreResultCallback;
import app.bucketlist.MemoSaveCallback;
import app.bucketlist.MemoTouchListener;
import app.bucketlist.MemoTypeChangeListener;
import app.bucketlist.DiaryWriteFragment;
import app.bucketlist.ViewHolderCallback;

import app.callbacks.DialogClickHandler;
import app.callbacks.SaveResultListener;

import app.click.ClickHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import androidx.core.content.ContextCompat;

import dialog.AlertDialogBuilder;

import app.diary.ItemReorderTouchCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Memo;

import pg.j_2;

import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

// Memo create and edit screen with text/list content, tags, and background color.
public final class WriteMemoActivity extends ActivityRef implements ViewHolderCallback, View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Built in onCreate over items; for list memos its buildContent result is what gets compared
     * and saved as content.
     */
    public BucketListAdapter adapter;
    /**
     * Attached to the list in onCreate and used by onItemBound to start a drag.
     */
    public ItemTouchHelper touchHelper;
    /**
     * Snapshot listener on the open memo document, or null; every path that replaces or drops it
     * calls remove first, so at most one is active.
     */
    public ListenerRegistration listenerRegistration;

    /**
     * Set when save is tapped so onPrepareOptionsMenu hides save and delete; cleared again when
     * nothing needs writing and by DeleteCompletedCallback.
     */
    public boolean deleted;
    /**
     * True when the memo's user id equals the current user; saved as muserid, which is that id
     * when true and "ALL" otherwise.
     */
    public boolean onlyMe;
    /**
     * Original values, here and in originalBackColor and originalTags, are set once at load; the
     * save check compares against them to skip unchanged memos.
     */
    public boolean originalOnlyMe;

    /**
     * 1 selects the text layout; any other value is handled as a list memo.
     */
    public long type = 1L;
    /**
     * Index 0 to 5 into the six color views; a value outside that range leaves every view
     * unchecked.
     */
    public long backColor;
    public long originalBackColor;

    /**
     * Title and content as loaded, compared with the fields by confirmExit and the save check; for
     * list memos content holds all rows in one string, which bindMemoViews passes with the "\r"
     * separator.
     */
    public String title = "";
    public String content = "";
    /**
     * An empty id means a new memo; bindMemoViews, updateOnlyMeViews, onCreateOptionsMenu and save
     * all branch on whether it is empty.
     */
    public String memoId = "";

    /**
     * Rows of a list memo, given to the adapter in onCreate and refilled in bindMemoViews before
     * notifyDataSetChanged.
     */
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public ArrayList<String> originalTags = new ArrayList<>();

    /**
     * Maps view id to view, filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache;

    public WriteMemoActivity() {
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Returns the cached view for the id, else looks it up and caches it; a missing view is not
     * cached, so it is looked up again on every call and null is returned.
     */
    public final View findCachedView(int id) {
        LinkedHashMap cache = viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        if (found == null) {
            return null;
        }
        cache.put(id, found);
        return found;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The new Configuration copies the context's configuration and only fontScale is
        // overridden, so resources resolved by this activity use App.fontSize instead of the
        // system text scale.
        Resources resources = context != null ? context.getResources() : null;
        Configuration configuration = new Configuration(resources != null ? resources.getConfiguration() : null);
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    /**
     * Inserts each tag not already in MemoActivity.tags at index 1, keeping whatever sits at index
     * 0; nothing is added while that list is empty. Example: [x, a] with tags [b, c] becomes [x,
     * b, a] and then [x, c, b, a].
     */
    public final void syncTagsToMemoList() {
        Iterator<String> it = tags.iterator();
        while (it.hasNext()) {
            String next = it.next();
            ArrayList<String> arrayList = MemoActivity.tags;
            if (!arrayList.contains(next) && !arrayList.isEmpty()) {
                MemoActivity.tags.add(1, next);
            }
        }
    }

    /**
     * A new memo gets the create title, the type selector preset to text with its change listener,
     * the content field and the only-me click listener. An existing memo gets the update title and
     * a hidden type selector. Its title is filled in, either the content field or the list is
     * shown, and then its document is watched.
     */
    public final void bindMemoViews() {
        if (memoId.length() == 0) {
            ((Toolbar) findCachedView(R.id.writememo_toolbar)).setTitle(R.string.v130_memo_create);
            ((RadioGroup) findCachedView(R.id.writememo_type)).setVisibility(View.VISIBLE);
            ((TextInputLayout) findCachedView(R.id.writememo_content_layout)).setVisibility(View.VISIBLE);
            ((RecyclerView) findCachedView(R.id.writememo_list)).setVisibility(View.GONE);
            ((RadioGroup) findCachedView(R.id.writememo_type)).check(R.id.writememo_type_text);
            ((RadioGroup) findCachedView(R.id.writememo_type)).setOnCheckedChangeListener(new MemoTypeChangeListener(this));
            ((ConstraintLayout) findCachedView(R.id.writememo_onlyme_parent)).setOnClickListener(new ActionClickListener(7, this));
        } else {
            ((Toolbar) findCachedView(R.id.writememo_toolbar)).setTitle(R.string.v130_memo_update);
            ((RadioGroup) findCachedView(R.id.writememo_type)).setVisibility(View.GONE);
            ((TextInputEditText) findCachedView(R.id.writememo_title)).setText(title);
            if (type == 1L) {
                ((TextInputLayout) findCachedView(R.id.writememo_content_layout)).setVisibility(View.VISIBLE);
                ((RecyclerView) findCachedView(R.id.writememo_list)).setVisibility(View.GONE);
                ((TextInputEditText) findCachedView(R.id.writememo_content)).setText(content);
            } else {
                ((TextInputLayout) findCachedView(R.id.writememo_content_layout)).setVisibility(View.GONE);
                ((RecyclerView) findCachedView(R.id.writememo_list)).setVisibility(View.VISIBLE);
                // The rows are rebuilt from scratch: cleared, then every non-empty string in the
                // j_2.m0 result for content and "\r" is appended, so empty strings never become
                // rows.
                items.clear();
                for (String str : (List<String>) j_2.m0(content, new String[]{"\r"})) {
                    if (str.length() > 0) {
                        items.add(str);
                    }
                }
                RecyclerView.Adapter adapter = this.adapter;
                adapter.notifyDataSetChanged();
            }
            // Any earlier listener is removed first, so calling this method again does not stack
            // listeners on the same document.
            ListenerRegistration registration = listenerRegistration;
            if (registration != null) {
                registration.remove();
            }
            listenerRegistration = null;
            // Only existing memos are watched; snapshots for this id are handled by
            // FirestoreResultCallback.
            listenerRegistration = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().collection("couples"), "memos")
                    .document(memoId)
                    .addSnapshotListener(new FirestoreResultCallback(this, 0));
        }
    }

    public final void updateBackColorViews() {
        ImageView[] imageViews = {(ImageView) findCachedView(R.id.writememo_backcolor_0), (ImageView) findCachedView(R.id.writememo_backcolor_1), (ImageView) findCachedView(R.id.writememo_backcolor_2), (ImageView) findCachedView(R.id.writememo_backcolor_3), (ImageView) findCachedView(R.id.writememo_backcolor_4), (ImageView) findCachedView(R.id.writememo_backcolor_5)};
        for (int i = 0; i < 6; i++) {
            // Exactly the view whose index equals backColor gets the on icon; with backColor 3,
            // view 3 is on and views 0 to 2, 4 and 5 are off.
            imageViews[i].setImageResource(i == ((int) backColor) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        }
    }

    /**
     * Shows onlyMe in the checkbox and colors the row: theme colors for a new memo, a fixed color
     * otherwise. Only the new-memo branch of bindMemoViews attaches the row's click listener,
     * matching this split.
     */
    public final void updateOnlyMeViews() {
        ((ImageView) findCachedView(R.id.writememo_onlyme_check)).setImageResource(onlyMe ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
        boolean isNew = memoId.length() == 0;
        ImageView imageView = (ImageView) findCachedView(R.id.writememo_onlyme_check);
        if (isNew) {
            imageView.setColorFilter(ContextCompat.getColor(this, R.color.color_secondary));
            int color = ContextCompat.getColor(this, R.color.color_on_background);
            ((TextView) findCachedView(R.id.writememo_onlyme_title)).setTextColor(color);
            ((TextView) findCachedView(R.id.writememo_onlyme_info)).setTextColor(color);
        } else {
            // The visibility option cannot be changed for an existing memo
            imageView.setColorFilter(-3355444);
            ((TextView) findCachedView(R.id.writememo_onlyme_title)).setTextColor(-3355444);
            ((TextView) findCachedView(R.id.writememo_onlyme_info)).setTextColor(-3355444);
        }
    }

    /**
     * Removes all chips and adds one per tag in list order, with a close icon, the custom typeface
     * when set and a click handler. Each chip's tag is its Integer position in tags; rebuilding on
     * every call keeps those positions current after the list changes.
     */
    public final void renderTagChips() {
        ((ChipGroup) findCachedView(R.id.writememo_tag_chips)).removeAllViews();
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            Chip chip = new Chip(this, null);
            // Initialize chip style
            chip.setChipDrawable(ChipDrawable.createFromAttributes(this, null, 0, R.style.Materials_Chip_Report));
            chip.setId(View.generateViewId());
            chip.setTag(Integer.valueOf(i));
            chip.setText(this.tags.get(i));
            chip.setCloseIconVisible(true);
            chip.setSelected(true);
            chip.setTextColor(ContextCompat.getColor(this, R.color.color_on_primary));
            chip.setCloseIconTintResource(R.color.color_on_primary);
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                chip.setTypeface(typeface);
            }
            ((ChipGroup) findCachedView(R.id.writememo_tag_chips)).addView(chip);
            chip.setOnClickListener(new ClickHandler(16, this));
        }
    }

    /**
     * Called by the system back handlers registered in onCreate. Finishes right away when title
     * and content equal the loaded values; otherwise it asks for confirmation. Only title and
     * content are compared, so changing just tags, color or only-me closes without a prompt.
     */
    public final void confirmExit() {
        String contentValue;
        String titleValue;
        Editable titleText = ((TextInputEditText) findCachedView(R.id.writememo_title)).getText();
        String currentTitle = (titleText == null || (titleValue = titleText.toString()) == null) ? "" : titleValue;

        String currentContent;
        if (type == 1L) {
            Editable contentText = ((TextInputEditText) findCachedView(R.id.writememo_content)).getText();
            currentContent = (contentText == null || (contentValue = contentText.toString()) == null) ? "" : contentValue;
        } else {
            // For list memos the content comes from the adapter, as in save, so both checks
            // compare the same form.
            BucketListAdapter adapter = this.adapter;
            currentContent = adapter.buildContent();
        }

        if (Intrinsics.areEqual(currentTitle, title) && Intrinsics.areEqual(currentContent, content)) {
            finish();
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.v130_memo_cancel);
        builder.setMessage(R.string.v130_memo_canceldesc);
        builder.setPositiveButton(R.string.common_yes, new DialogClickHandler(this, 1));
        builder.setNegativeButton(R.string.common_no);
        androidx.appcompat.app.AlertDialog alertDialog = builder.show();
        // The custom typeface is applied after show(), once the dialog's views exist.
        if (App.customTypeface != null) {
            View rootView = alertDialog.getWindow().getDecorView().getRootView();
            if (rootView != null && (rootView instanceof ViewGroup)) {
                MainActivity.Companion mainHelper = MainActivity.Companion;
                ViewGroup viewGroup = (ViewGroup) rootView;
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        e0_2.H(this);
        // A null view yields id 0, which matches no case, so nothing happens.
        int id = view != null ? view.getId() : 0;
        // The new-tag card opens the tag dialog with the current tags under "tags"; its
        // confirmation replaces the list through TagsSelectedCallback.
        if (id == R.id.writememo_tag_new) {
            ArrayList<String> list = tags;
            DiaryWriteFragment tagSelectDialog = new DiaryWriteFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("tags", list);
            tagSelectDialog.setArguments(bundle);
            tagSelectDialog.onConfirm = new TagsSelectedCallback();
            tagSelectDialog.show(getSupportFragmentManager(), "SelectTagDialog");
            return;
        }
        // Each color view stores its index in backColor and refreshes the checks; other ids fall
        // through without effect.
        switch (id) {
            case R.id.writememo_backcolor_0:
                backColor = 0L;
                updateBackColorViews();
                break;
            case R.id.writememo_backcolor_1:
                backColor = 1L;
                updateBackColorViews();
                break;
            case R.id.writememo_backcolor_2:
                backColor = 2L;
                updateBackColorViews();
                break;
            case R.id.writememo_backcolor_3:
                backColor = 3L;
                updateBackColorViews();
                break;
            case R.id.writememo_backcolor_4:
                backColor = 4L;
                updateBackColorViews();
                break;
            case R.id.writememo_backcolor_5:
                backColor = 5L;
                updateBackColorViews();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is set before setContentView so the layout inflates with it.
        super.onCreate(bundle);
        MainActivity.Companion mainHelper = MainActivity.Companion;
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_writememo);

        // The first child of android.R.id.content is the inflated layout root; the typeface is
        // applied to it only when it is a ViewGroup and App has one.
        View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        if (viewGroup != null) {
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
            }
        }

        setSupportActionBar((Toolbar) findCachedView(R.id.writememo_toolbar));
        ((Toolbar) findCachedView(R.id.writememo_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.writememo_toolbar)).setNavigationOnClickListener(new ActionClickListener2(8, this));
        // On Android 13 and later back goes to an OnBackInvokedCallback at default priority 0;
        // earlier versions use an enabled OnBackPressedCallback. Both end in confirmExit.
        if (BuildCompat.isAtLeastT()) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = getOnBackInvokedDispatcher();
            OnBackInvokedCallback backInvokedHandler = this::confirmExit;
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backInvokedHandler);
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    confirmExit();
                }
            });
        }

        // The adapter gets the items list and this activity as its callback; the touch helper with
        // ItemReorderTouchCallback is attached to the list so onItemBound can start drags on it.
        adapter = new BucketListAdapter(this, items, false, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemReorderTouchCallback(adapter));
        touchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView((RecyclerView) findCachedView(R.id.writememo_list));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) findCachedView(R.id.writememo_list)).setLayoutManager(linearLayoutManager);

        ((RecyclerView) findCachedView(R.id.writememo_list)).setAdapter(adapter);
        ((RecyclerView) findCachedView(R.id.writememo_list)).setOnTouchListener(new MemoTouchListener(this));

        ((MaterialCardView) findCachedView(R.id.writememo_tag_new)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_0)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_1)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_2)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_3)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_4)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.writememo_backcolor_5)).setOnClickListener(this);

        // A missing id extra becomes "", which selects the new-memo path.
        String stringExtra = getIntent().getStringExtra("id");
        memoId = stringExtra != null ? stringExtra : "";
        if (memoId.length() > 0) {
            Memo memo = null;
            // The first memo in MemoActivity.MemoStore whose id equals memoId is used.
            for (Object candidate : MemoActivity.MemoStore.getMemos()) {
                if (Intrinsics.areEqual(((Memo) candidate).getId(), this.memoId)) {
                    memo = (Memo) candidate;
                    break;
                }
            }

            // The return skips the bind calls below, and MemoLoadCallback runs them once the
            // document arrives. When the couple id is empty nothing is fetched and they do not run
            // at all.
            if (memo == null) {
                // Not in the loaded list: fetch the memo from the server
                if (MainActivity.Companion.getCoupleId().length() > 0) {
                    Task<DocumentSnapshot> task = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().collection("couples"), "memos").document(this.memoId).get();
                    MemoLoadCallback memoLoadCallback = new MemoLoadCallback();
                    task.addOnSuccessListener(new SuccessCallback(memoLoadCallback, 20));
                }
                return;
            }

            // Each value is copied to its current field and, where a change check needs it, to its
            // original field.
            type = memo.getType();
            title = memo.getTitle();
            content = memo.getContent();
            backColor = memo.getBackColor();
            originalBackColor = memo.getBackColor();
            tags.addAll(memo.getTags());
            originalTags.addAll(memo.getTags());
            onlyMe = Intrinsics.areEqual(memo.getUserId(), MainActivity.Companion.getUserId());
            originalOnlyMe = onlyMe;
        }

        bindMemoViews();
        updateOnlyMeViews();
        renderTagChips();
        updateBackColorViews();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A new memo gets only save; an existing memo gets save and delete.
        getMenuInflater().inflate(memoId.length() == 0 ? R.menu.context_save : R.menu.context_savedelete, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        e0_2.H(this);
        int id = item.getItemId();
        // Save hides the menu actions and drops the document listener before reading the fields,
        // so a second tap is not offered and no snapshots arrive while the write is pending.
        if (id == R.id.addmenu_save) {
            deleted = true;
            invalidateOptionsMenu();
            e0_2.H(this);
            ListenerRegistration registration = listenerRegistration;
            if (registration != null) {
                registration.remove();
            }
            listenerRegistration = null;

            String titleValue;
            Editable titleEditable = ((TextInputEditText) findCachedView(R.id.writememo_title)).getText();
            String title_text = (titleEditable == null || (titleValue = titleEditable.toString()) == null) ? "" : titleValue;

            String fullContent;
            // List memos take their content from adapter.buildContent; text memos read the content
            // field, with a null Editable read as "".
            if (!(this.type == 1L)) {
                BucketListAdapter bucketListAdapter = this.adapter;
                fullContent = bucketListAdapter.buildContent();
            } else {
                String contentValue;
                Editable contentEditable = ((TextInputEditText) findCachedView(R.id.writememo_content)).getText();
                fullContent = (contentEditable == null || (contentValue = contentEditable.toString()) == null) ? "" : contentValue;
            }

            // Nothing to save: close without writing
            if ((!(title_text.length() > 0) && !(fullContent.length() > 0)) || (Intrinsics.areEqual(title_text, this.title) && Intrinsics.areEqual(fullContent, this.content) && this.onlyMe == this.originalOnlyMe && this.backColor == this.originalBackColor && this.tags.containsAll(this.originalTags) && this.originalTags.containsAll(this.tags))) {
                // Nothing is written when title and content are both empty, even for an existing
                // memo, or when every field matches its loaded value. Tags match as sets:
                // containsAll in both directions ignores order and duplicates, so [a, b] against
                // [b, a] counts as unchanged.
                deleted = false;
                finish();
            } else {
                // The modified date adds LuvdaHelpers.timeOffset to the device clock when it is
                // non-zero; an offset of 60000 gives a time one minute ahead.
                Date mdate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();

                Pair[] pairs = new Pair[7];
                pairs[0] = new Pair("type", Long.valueOf(type));
                pairs[1] = new Pair("title", title_text);
                pairs[2] = new Pair("content", fullContent);
                pairs[3] = new Pair("mdate", mdate);
                // muserid is the current user id for only-me memos and "ALL" otherwise, the same
                // default MemoLoadCallback assumes when the field is missing.
                pairs[4] = new Pair("muserid", onlyMe ? MainActivity.Companion.getUserId() : "ALL");
                pairs[5] = new Pair("backcolor", Long.valueOf(backColor));
                pairs[6] = new Pair("tags", tags);

                HashMap _dataHashMap = MapsKt.hashMapOf(pairs);

                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                Task task;
                OnCompleteListener memoSaveCallback;

                // A new memo is added under couples/{coupleId}/memos with a generated id. An
                // existing one is updated by id, which in Firestore changes only these seven
                // fields and fails if the document no longer exists.
                if (this.memoId.length() == 0) {
                    task = firestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("memos").add(_dataHashMap);
                    memoSaveCallback = new SaveResultListener(this, title_text, fullContent, mdate, 1);
                } else {
                    task = android.support.v4.media.a_2.h(firestore.collection("couples"), "memos").document(this.memoId).update(_dataHashMap);
                    memoSaveCallback = new MemoSaveCallback(this, title_text, fullContent, mdate);
                }

                // The listener receives the saved title, content and date and runs on completion,
                // whether the write succeeded or failed.
                task.addOnCompleteListener(memoSaveCallback);
            }
            return true;
        } else if (id == R.id.addmenu_delete) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.v130_memo_delete);
            builder.setMessage(R.string.v130_memo_delete_desc);
            // Delete asks for confirmation first; the deletion itself happens only through the
            // dialog's positive button listener.
            builder.setPositiveButton(R.string.common_yes, new DialogClickListener(3, this));
            builder.setNegativeButton(R.string.common_no);
            androidx.appcompat.app.AlertDialog alertDialog = builder.show();
            if (App.customTypeface != null) {
                View rootView = alertDialog.getWindow().getDecorView().getRootView();
                if (rootView != null && (rootView instanceof ViewGroup)) {
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    ViewGroup viewGroup = (ViewGroup) rootView;
                    Typeface typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
                    return true;
                }
            }
            return true;
        }
        // Any other item goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs again after invalidateOptionsMenu: applies the custom font to menu titles and hides
     * save and delete while deleted is true. Items missing from the inflated menu are skipped.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (App.customTypeface != null && menu != null) {
            LuvdaHelpers.CommonUtils.applyMenuFont(menu, App.customTypeface);
        }
        MenuItem item = menu != null ? menu.findItem(R.id.addmenu_save) : null;
        if (item != null) {
            item.setVisible(!deleted);
        }
        item = menu != null ? menu.findItem(R.id.addmenu_delete) : null;
        if (item != null) {
            item.setVisible(!deleted);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen stops document updates; only a later bindMemoViews call registers the
        // listener again.
        ListenerRegistration registration = listenerRegistration;
        if (registration != null) {
            registration.remove();
        }
        listenerRegistration = null;
    }

    // Starts dragging the item whose handle was touched
    @Override
    public final void onItemBound(RecyclerView.ViewHolder viewHolder) {
        BucketListAdapter bucketListAdapter = adapter;
        bucketListAdapter.editPosition = 0;
        e0_2.H(this);
        ItemTouchHelper itemTouchHelper = touchHelper;
        // touchHelper is set in onCreate, so this must not run before then.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Receives the list chosen in the tag dialog, replaces tags with it and rebuilds the chips;
     * the argument must be an ArrayList or the cast throws.
     */
    private final class TagsSelectedCallback extends Lambda implements Function1 {
        TagsSelectedCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            ArrayList list = (ArrayList) obj;
            tags.clear();
            tags.addAll(list);
            renderTagChips();
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles the fetched memo document when the memo was not in the local list. An existing
     * document fills every field, with defaults for missing values: type 1, empty title and
     * content, color 0, no tags and muserid "ALL".
     */
    private final class MemoLoadCallback extends Lambda implements hg.Function1 {
        MemoLoadCallback() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            DocumentSnapshot snapshot = (DocumentSnapshot) obj;
            if (snapshot.exists()) {
                Long typeValue = snapshot.getLong("type");
                type = typeValue == null ? 1L : typeValue.longValue();
                String titleValue = snapshot.getString("title");
                title = titleValue == null ? "" : titleValue;
                String contentValue = snapshot.getString("content");
                content = contentValue != null ? contentValue : "";
                Long backColorValue = snapshot.getLong("backcolor");
                backColor = backColorValue == null ? 0L : backColorValue.longValue();
                originalBackColor = backColor;
                Object tagsValue = snapshot.get("tags");
                // A tags field that is missing or not a List is treated as empty.
                List list = tagsValue instanceof List ? (List) tagsValue : null;
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                tags.addAll(list);
                originalTags.addAll(list);
                String userIdValue = snapshot.getString("muserid");
                // A missing muserid counts as "ALL", so onlyMe stays false unless the current user
                // id is itself "ALL".
                String userId = userIdValue == null ? "ALL" : userIdValue;
                onlyMe = Intrinsics.areEqual(userId, MainActivity.Companion.getUserId());
                originalOnlyMe = onlyMe;
            } else {
                // A missing document clears memoId, so the screen binds as a new memo and a later
                // save adds a fresh document.
                memoId = "";
            }
            // Either way the views are bound here, since onCreate returned before its own bind
            // calls.
            bindMemoViews();
            updateOnlyMeViews();
            renderTagChips();
            updateBackColorViews();
            return Unit.INSTANCE;
        }
    }
}
