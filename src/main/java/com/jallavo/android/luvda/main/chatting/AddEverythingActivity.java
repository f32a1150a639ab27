/*
 * Screen for posting a chat message into the couple's chat, either by picking an item from a list
 * of public contents or by typing a title. onCreate sets up theme, fonts, toolbar and back
 * handling, binds the shared items list to PublicContentsAdapter, and starts a Firestore query
 * whose results go to EverythingCardsHandler. Picking an item sets selectedId, and updateTitle
 * then copies that item's title into both the title field and the title field of the activity. The
 * send menu item validates the typed text and writes a type-5 message under the couple's chattings
 * collection, with the sending flag guarding against repeat sends. Leaving the screen goes through
 * confirmExit, which compares the field text with title to decide whether to ask first.
 */
package com.jallavo.android.luvda.main.chatting;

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
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.AddEverythingAdLoadCallback;
import app.callbacks.AddEverythingSaveHandler;
import app.callbacks.BackNavigationCallback2;
import app.callbacks.DialogClickHandler2;
import app.callbacks.EverythingCardsHandler;
import app.callbacks.FailureHandler4;
import app.callbacks.PublicContentsAdapter;

import app.click.ClickHandler2;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

import app.model.PublicContent;
import app.model.TypedSuccessForwarder;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 현재채팅방에 추가하다.
 */
public final class AddEverythingActivity extends f.d_2 {

    public static final int DEFAULT_FLAG = 0;

    /**
     * True from the moment a send starts; onPrepareOptionsMenu hides the send item while it is
     * set, and onOptionsItemSelected ignores further send taps.
     */
    public boolean sending;
    public PublicContentsAdapter adapter;
    public d8.a_2 interstitialAd;
    /**
     * Raw map from boxed view id to View, filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Last committed title, set by updateTitle or by a send; confirmExit treats any difference
     * from the field text as unsaved input.
     */
    public String title = "";
    /**
     * Id of the picked content; empty means nothing is picked, and updateTitle then clears the
     * title.
     */
    public String selectedId = "";
    /**
     * Passed to the contents query chain in onCreate.
     */
    public final long timeoutSeconds = 30L;
    /**
     * Shared by reference with the adapter; updateTitle searches it by id.
     */
    public ArrayList<PublicContent> items = new ArrayList<>();

    /**
     * Only non-null lookups are cached, so a view id not present in the layout is looked up again
     * on every call.
     */
    public final View findCachedView(int viewId) {
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(viewId, view);
            }
        }

        return view;
    }

    /**
     * Builds a copy of the incoming configuration, or a fresh one when there is no context or
     * resources, and forces its fontScale to App.fontSize. Applying it before the base context is
     * attached means every resource this activity reads uses the app's font scale.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources;
        Configuration baseConfiguration;
        if (newBase != null && (resources = newBase.getResources()) != null) {
            baseConfiguration = resources.getConfiguration();
        } else {
            baseConfiguration = null;
        }
        Configuration configuration = new Configuration(baseConfiguration);
        configuration.fontScale = App.fontSize;
        this.applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    /**
     * Linear search for the first item whose id equals selectedId. For example, with selectedId
     * "a1" and items [a0, a1], the title of a1 is used; an id with no match, or an empty
     * selectedId, yields "". Because both title and the field receive the same value, confirmExit
     * sees no pending edit right after this runs.
     */
    public final void updateTitle() {
        String newTitle;
        if (this.selectedId.length() > 0) {
            Iterator<PublicContent> iterator = this.items.iterator();
            PublicContent found = null;
            while (iterator.hasNext()) {
                PublicContent element = iterator.next();
                if (Intrinsics.areEqual(element.id, this.selectedId)) {
                    found = element;
                    break;
                }
            }

            if (found != null) {
                newTitle = found.title;
            } else {
                newTitle = "";
            }
        } else {
            newTitle = "";
        }

        this.title = newTitle;
        ((TextInputEditText) this.findCachedView(R.id.addeverything_title)).setText(this.title);
    }

    /**
     * Does nothing when the parent layout is absent; otherwise shows a long snackbar, using the
     * app typeface for its text when one is set.
     */
    public final void showSnackbar(int msgId) {
        ConstraintLayout parent = (ConstraintLayout) this.findCachedView(R.id.addeverything_parent);
        if (parent != null) {
            Snackbar snackbar = androidx.appcompat.widget.a_2.f(parent, msgId, parent, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                TextView snackbarText = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTypeface(App.customTypeface);
            }

            snackbar.show();
        }

    }

    /**
     * A missing field text counts as "". Example: title "Hi" and field "Hi!" differ, so a yes/no
     * dialog is built, with the yes choice handled by DialogClickHandler2. Equal texts finish the
     * activity at once. The app typeface is applied to the dialog's views when one is set.
     */
    public final void confirmExit() {
        String savedTitle = this.title;
        Editable text = ((TextInputEditText) this.findCachedView(R.id.addeverything_title)).getText();
        String currentTitle;
        if (text == null || (currentTitle = text.toString()) == null) {
            currentTitle = "";
        }

        if (!Intrinsics.areEqual(savedTitle, currentTitle)) {
            ka.b_2 builder = new ka.b_2(this);
            builder.i(R.string.v120_canceleverything);
            builder.f(R.string.v120_canceleverythingdesc);
            builder.h(R.string.common_yes, new DialogClickHandler2(0, this));
            builder.g(R.string.common_no);
            androidx.appcompat.app.AlertDialog dialog = builder.e();
            if (App.customTypeface != null) {
                View rootView = dialog.getWindow().getDecorView().getRootView();
                if (rootView != null && rootView instanceof ViewGroup) {
                    MainActivity.Companion helper = MainActivity.Companion;
                    ViewGroup group = (ViewGroup) rootView;
                    Typeface typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(helper, group, typeface);
                }
            }
        } else {
            this.finish();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion helper = MainActivity.Companion;
        // The theme is set before setContentView so the layout is inflated with it.
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_addeverything);
        ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
        View firstChild = content.getChildAt(0);
        ViewGroup rootGroup;
        if (firstChild instanceof ViewGroup) {
            rootGroup = (ViewGroup) firstChild;
        } else {
            rootGroup = null;
        }

        if (rootGroup != null) {
            // The typeface is applied only to the first child of the content view and its
            // descendants.
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(helper, rootGroup, typeface);
            }
        }

        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.addeverything_toolbar));
        ((Toolbar) this.findCachedView(R.id.addeverything_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.addeverything_toolbar)).setNavigationOnClickListener(new ClickHandler2(3, this));
        // Which back mechanism is registered depends on k0.a_2.b(); the dispatcher path sends
        // every back press to confirmExit instead of finishing directly.
        if (k0.a_2.b()) {
            this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackNavigationCallback2(this, 0));
        } else {
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    AddEverythingActivity.this.confirmExit();
                }
            });
        }

        // Called with the id of the content picked in the list.
        final class ContentSelectedListener extends Lambda implements hg.Function1 {
            ContentSelectedListener() {
                super(1);
            }

            /**
             * Because updateTitle overwrites the field, picking an item replaces any text the user
             * typed.
             */
            @Override
            public final Object invoke(Object selected) {
                String id = (String) selected;
                AddEverythingActivity activity = AddEverythingActivity.this;
                activity.selectedId = id;
                activity.updateTitle();
                return Unit.INSTANCE;
            }
        }
        this.adapter = new PublicContentsAdapter(this, this.items, new ContentSelectedListener());
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) this.findCachedView(R.id.addeverything_list)).setLayoutManager(layoutManager);
        RecyclerView list = (RecyclerView) this.findCachedView(R.id.addeverything_list);
        list.setAdapter(this.adapter);

        // Loads an interstitial ad for users without the pro version.
        final class InterstitialAdLoader extends Lambda implements Function0 {
            InterstitialAdLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The ad request runs only when isProUser returns false; the loaded ad goes to
                // AddEverythingAdLoadCallback.
                if (!MainActivity.Companion.isProUser()) {
                    AddEverythingActivity activity = AddEverythingActivity.this;
                    t7.e.a_2 requestBuilder = new t7.e.a_2();
                    d8.a_2.b(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new t7.e(requestBuilder),
                            new AddEverythingAdLoadCallback(activity));
                }
                return Unit.INSTANCE;
            }
        }
        // The ad loader is passed to refreshCoupleInfo as its callback.
        MainActivity.Companion.refreshCoupleInfo(new InterstitialAdLoader());
        // selectedId is still empty here, so this clears the field and title.
        this.updateTitle();

        // Query on the contents collection, narrowed on the type field with value 2.
        com.google.firebase.firestore.e contentsQuery = FirebaseFirestore.b().a("contents").n(2L, "type");
        // Holds the first two characters of the default locale's language.
        String language = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
        // Falls back to English when the device language is not supported.
        int index = 0;
        // Only the first two entries of SUPPORTED_LANGUAGES are checked. Example: if "ko" is one
        // of them it is kept; "fr" matches neither, so "en" is used.
        while (true) {
            if (index >= 2) {
                language = "en";
                break;
            }
            if (Intrinsics.areEqual(supportedLanguages[index], language)) {
                break;
            }
            index++;
        }

        // Further narrowed by langcode and ordered by score; the result goes to
        // EverythingCardsHandler through SuccessCallback.
        w9.z task = contentsQuery.n(language, "langcode").f("score").d(this.timeoutSeconds).c();
        EverythingCardsHandler cardsHandler = new EverythingCardsHandler(this);
        task.i(new SuccessCallback(cardsHandler, 9));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.context_send, menu);
        return true;
    }

    /**
     * Tolerates a null menu: the font and the visibility change are then skipped.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, customTypeface);
            }
        }

        MenuItem item;
        if (menu != null) {
            // The send item is hidden whenever sending is true.
            item = menu.findItem(R.id.addmenu_semd);
        } else {
            item = null;
        }

        if (item != null) {
            item.setVisible(this.sending ^ true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item before the id is checked.
        androidx.biometric.e0_2.H(this);
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId == R.id.addmenu_semd) {
            // Send
            if (!this.sending) {
                // The flag is set and the menu refreshed before anything else, so the send item
                // disappears and a second tap does nothing.
                this.sending = true;
                this.invalidateOptionsMenu();
                Editable text = ((TextInputEditText) this.findCachedView(R.id.addeverything_title)).getText();
                String input;
                if (text == null || (input = text.toString()) == null) {
                    input = "";
                }

                boolean valid;
                // A non-empty field becomes the new title. An empty field is rejected, and a
                // stored title is reset to "". Example: field "" with title "Hello" leaves title
                // "" and shows the snackbar.
                if (input.length() > 0) {
                    this.title = input;
                    valid = true;
                } else {
                    if (this.title.length() > 0) {
                        this.title = input;
                    }
                    valid = false;
                }

                if (valid) {
                    ((ConstraintLayout) this.findCachedView(R.id.addeverything_progressparent)).setVisibility(View.VISIBLE);
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    Pair[] fields = new Pair[7];
                    Long type = 5L;
                    fields[0] = new Pair<>("type", type);
                    fields[1] = new Pair<>("content", this.title);
                    fields[2] = new Pair<>("muserid", MainActivity.Companion.getUserId());
                    // Shifts the timestamp by LuvdaHelpers.timeOffset when it is non-zero;
                    // otherwise the device clock is used as is.
                    Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                    fields[3] = new Pair<>("mdate", date);
                    fields[4] = new Pair<>("etc1", "");
                    fields[5] = new Pair<>("etc2", "");
                    fields[6] = new Pair<>("etc3", "");
                    // Seven-field message map of type 5 carrying the title as content, the user
                    // id, the timestamp and three empty etc fields.
                    HashMap packet = MapsKt.hashMapOf(fields);

                    // Written under the current couple's document, in its chattings subcollection.
                    w9.i_2 saveTask = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(packet);
                    AddEverythingSaveHandler saveHandler = new AddEverythingSaveHandler(this, firestore);
                    // Success goes to AddEverythingSaveHandler, which also gets the Firestore
                    // instance; failure goes to FailureHandler4. Neither sending nor the overlay
                    // is reset in this method.
                    saveTask.i(new TypedSuccessForwarder(6, saveHandler)).g(new FailureHandler4(0, this));
                } else {
                    // Clearing the flag brings the send item back so the user can retry.
                    this.sending = false;
                    this.invalidateOptionsMenu();
                    this.showSnackbar(R.string.v120_balanceinfo);
                }
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
