/*
 * Edits which emoticon types the chat shows and in what order. onCreate fetches the Firestore
 * "emoticons" collection for EmoticonLoadAction and builds touchHelper from a RowDragCallback over
 * EmoticonSettingAdapter. This activity, a ViewHolderCallback, is passed to that adapter, and its
 * onItemBound hands a row to touchHelper. On save, the adapter's current order and hidden names
 * are stored when they differ from sortData or hideData. Then chatFragment, if set, reloads its
 * types and the screen closes.
 */
package com.jallavo.android.luvda.main.chatting;

import app.ui.ActionClickListener3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ChattingFragment;
import app.callbacks.EmoticonAdLoader;
import app.callbacks.EmoticonLoadAction;
import app.callbacks.EmoticonSettingAdapter;
import app.callbacks.RowDragCallback;

import app.bucketlist.ViewHolderCallback;

import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessCallback;

import app.model.EmoticonType;

import app.settings.ThemeSettings;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import w9.z;

/**
 * Lets the user reorder emoticon types by dragging and hide some. Saving writes both as
 * comma-joined ids under "EmoticonSort" and "EmoticonHide".
 */
public final class EmoticonActivity extends f.d_2 implements ViewHolderCallback {
    /**
     * Static, so it is not tied to this activity's lifetime; when it is set, a save that writes
     * new values clears and reloads its emoticon types.
     */
    public static ChattingFragment chatFragment;
    /**
     * Given to the adapter at construction; the save step reads the order from the adapter's
     * emoticonTypes, not from this field.
     */
    public ArrayList<EmoticonType> emoticons = new ArrayList();
    public EmoticonSettingAdapter adapter;
    public l_2 touchHelper;
    /**
     * Compared on save with the newly joined order, as hideData is with the hidden names; a
     * mismatch in either causes both keys to be written.
     */
    public String sortData = "";
    public String hideData = "";
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Caches views by id after the first findViewById; an id that finds nothing is not stored and
     * is looked up again on each call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Object cachedView;
        View findViewById;
        if (linkedHashMap.containsKey(id)) {
            cachedView = linkedHashMap.get(id);
        } else {
            findViewById = findViewById(id);
            if (findViewById != null) {
                linkedHashMap.put(id, findViewById);
            } else {
                findViewById = null;
            }
            cachedView = findViewById;
        }
        findViewById = (View) cachedView;
        return findViewById;
    }

    /**
     * Forces App.fontSize as the font scale of a copied configuration before the base context is
     * attached, so this screen's resources use the app's text size.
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
        configuration = new Configuration(configuration);
        App app = App.instance;
        configuration.fontScale = App.fontSize;
        super.applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    /**
     * The adapter is built first because RowDragCallback takes it. touchHelper is stored before
     * the adapter is set on the list, so onItemBound finds it set. The fetch of emoticons starts
     * last.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        EmoticonActivity emoticonActivity = this;
        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated views use it.
        emoticonActivity.setTheme(MainActivity.Companion.getThemeResId());
        emoticonActivity.setContentView(R.layout.activity_emoticon);
        // The custom typeface goes to the first child of the content frame only when that child is
        // a ViewGroup and a typeface exists.
        View childAt = ((ViewGroup) emoticonActivity.findViewById(android.R.id.content)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        if (viewGroup != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, customTypeface);
            }
        }
        emoticonActivity.Z((Toolbar) emoticonActivity.findCachedView(R.id.emoticon_toolbar));
        ((Toolbar) emoticonActivity.findCachedView(R.id.emoticon_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) emoticonActivity.findCachedView(R.id.emoticon_toolbar)).setNavigationOnClickListener(new ActionClickListener3(5, emoticonActivity));
        EmoticonActivity emoticonActivity2 = emoticonActivity;
        emoticonActivity.adapter = new EmoticonSettingAdapter(emoticonActivity2, emoticonActivity.emoticons, emoticonActivity2);
        EmoticonSettingAdapter emoticonSettingAdapter = emoticonActivity.adapter;
        RowDragCallback rowDragCallback = new RowDragCallback(emoticonSettingAdapter);
        l_2 itemTouchHelper = new l_2(rowDragCallback);
        emoticonActivity.touchHelper = itemTouchHelper;
        itemTouchHelper.i((RecyclerView) emoticonActivity.findCachedView(R.id.emoticon_list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) emoticonActivity.findCachedView(R.id.emoticon_list)).setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = (RecyclerView) emoticonActivity.findCachedView(R.id.emoticon_list);
        EmoticonSettingAdapter emoticonSettingAdapter2 = emoticonActivity.adapter;
        if (emoticonSettingAdapter2 != null) {
            recyclerView.setAdapter(emoticonSettingAdapter2);
            // Requests the whole "emoticons" collection; the result is handed to
            // EmoticonLoadAction through SuccessCallback.
            tc.b_2 collection = FirebaseFirestore.b().a("emoticons");
            z task = collection.c();
            EmoticonLoadAction emoticonLoadAction = new EmoticonLoadAction(emoticonActivity);
            SuccessCallback successCallback = new SuccessCallback(emoticonLoadAction, 13);
            task.i(successCallback);
            MainActivity.Companion.refreshCoupleInfo(new EmoticonAdLoader(emoticonActivity));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Inflates context_save; returning true lets the menu be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    /**
     * Handles only addmenu_save, and any other item goes to the superclass. A tap rejected by the
     * one-second check returns true and does nothing else.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        androidx.biometric.e0_2.H(this);
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.addmenu_save) {
            // Ignore taps that come within a second of the previous one
            boolean isFastClick;
            // LuvdaHelpers.lastClickTime is shared and only moves on an accepted tap. With it at
            // 4300 ms, a tap at 5000 ms is 700 ms later and is ignored, and the value stays 4300.
            if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                isFastClick = true;
            } else {
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                isFastClick = false;
            }
            if (isFastClick) {
                return handled;
            }
            // stringBuilder collects the order, stringBuilder2 the hidden names.
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            EmoticonSettingAdapter emoticonSettingAdapter = this.adapter;
            if (emoticonSettingAdapter != null) {
                for (EmoticonType emoticonType : emoticonSettingAdapter.emoticonTypes) {
                    String entry;
                    // Commas go only between entries: ids a, b and c give "a,b,c", with no leading
                    // or trailing comma.
                    int isFirst = stringBuilder.length() == 0 ? 1 : 0;
                    if (isFirst != 0) {
                        entry = emoticonType.id;
                    } else {
                        entry = StringBuilders.startingWith(',').append(emoticonType.id).toString();
                    }
                    stringBuilder.append(entry);
                }
                emoticonSettingAdapter = this.adapter;
                if (emoticonSettingAdapter != null) {
                    for (String next : emoticonSettingAdapter.hiddenNames) {
                        Intrinsics.checkNotNullExpressionValue(next, "hide");
                        // Names for which pg.h_2.X returns true are skipped and add neither text
                        // nor a comma.
                        if (!pg.h_2.X(next)) {
                            // The comma is added only once something is already in the string, so
                            // a skipped first name leaves no leading comma.
                            if (stringBuilder2.length() != 0) {
                                next = "," + next;
                            }
                            stringBuilder2.append(next);
                        }
                    }
                    // If either joined string differs from sortData or hideData, both keys are
                    // written, so the stored pair stays in step.
                    if (!pg.h_2.U(stringBuilder, this.sortData) || !pg.h_2.U(stringBuilder2, this.hideData)) {
                        String savedValue = stringBuilder.toString();
                        Intrinsics.checkNotNullExpressionValue(savedValue, "nSortData.toString()");
                        ThemeSettings.putString(this, "EmoticonSort", savedValue);
                        savedValue = stringBuilder2.toString();
                        Intrinsics.checkNotNullExpressionValue(savedValue, "nHideData.toString()");
                        ThemeSettings.putString(this, "EmoticonHide", savedValue);
                        // The registered chat fragment is cleared and reloaded only after both
                        // values are stored.
                        ChattingFragment fragment = chatFragment;
                        if (fragment != null) {
                            fragment.emoticonTypes.clear();
                            fragment.loadEmoticonTypes();
                        }
                    }
                    // Reached whether or not anything changed, so an accepted save always closes
                    // the screen.
                    finish();
                    return handled;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        handled = super.onOptionsItemSelected(menuItem);
        return handled;
    }

    /**
     * Applies the custom typeface to the menu items each time the menu is prepared; a null menu or
     * typeface is skipped.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                CommonUtils.Companion.applyMenuFont(menu, customTypeface);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Passes the row's ViewHolder to touchHelper; touchHelper is set in onCreate, and a call
     * before that throws.
     */
    @Override
    public final void onItemBound(RecyclerView.ViewHolder viewHolder) {
        l_2 itemTouchHelper = this.touchHelper;
        if (itemTouchHelper != null) {
            itemTouchHelper.t(viewHolder);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("touchHelper");
            throw null;
        }
    }
}
