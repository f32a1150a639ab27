/*
 * Lets the user compose a balance post (a title plus two cards, each either an image or text),
 * optionally prefilled from a list of public contents, and posts it as a document in the chattings
 * collection under the current couple in Firestore. onCreate wires the views, back handling and
 * list adapter, then queries the highest-scored contents for the device language. Choosing one
 * sets selectedBalanceId, and bindSelectedCard copies that content into the form. Tapping a card
 * image opens the cropper. The send menu item validates the form, uploads any locally picked image
 * through uploadImage, and then sendBalance writes the chat document. The card fields carry state
 * between these steps: the local URIs hold picked images, cardOneText and cardTwoText hold what is
 * posted, and content holds the title.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.StringBuilderHelper;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SnackbarFactory;
import androidx.appcompat.widget.TextFormatter;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.KeyboardHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import admob.AdRequest;

import ads.InterstitialAd;

import alerts.AlertDialogBuilder;

import base.ActivityRef;

import app.callbacks.AddBalanceAdCallback;
import app.callbacks.AddBalanceCardsCallback;
import app.callbacks.CallbackAdapter;
import app.callbacks.BackNavigationCallback;
import app.callbacks.AddBalanceResultHandler;
import app.callbacks.AddBalanceProgressCallback;
import app.callbacks.FailureHandler;
import app.callbacks.InterstitialAdCallback;
import app.callbacks.PublicContentsAdapter;
import app.callbacks.UploadCompleteListener;

import kotlin.collections.MapsKt;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import androidx.core.os.BuildCompat;

import kotlin.Pair;
import kotlin.Unit;

import com.canhub.cropper.CropImageContract;

import alarm.DialogClickListener;

import com.google.firebase.firestore.FieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.callback3.LuvdaHelpers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.ui.CheckedChangeHandler;
import app.ui.ActionClickListener4;

import app.model.CallbackForwarder;
import app.model.PublicContent;
import app.model.ResultForwarder;

import storage.DownloadTask;
import storage.MediaRef;
import storage.MediaRefResult;
import storage.StorageClient;

import text.StringChecks;

import com.google.android.gms.tasks.Task;

import v4.CropRequest;

public final class AddBalanceActivity extends ActivityRef implements View.OnClickListener {
    public static final int screenOffscreenLimit = 0;
    /**
     * Set in onClick just before the cropper opens: true when card one was tapped, false for card
     * two.
     */
    public boolean pickingCardOne;
    /**
     * True from a send tap until validation fails. While it is true, repeated send taps are
     * ignored and onPrepareOptionsMenu hides the send item.
     */
    public boolean sending;
    public PublicContentsAdapter adapter;
    public InterstitialAd interstitialAd;
    /**
     * Maps a view id to its view for findCachedView; only views that were actually found are
     * stored.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Local image URIs picked for each card, where empty means nothing was picked.
     * bindSelectedCard clears them, and a non-empty value makes the send path upload that image
     * before posting.
     */
    public String cardOneLocalUri = "";
    public String cardTwoLocalUri = "";
    /**
     * Title that gets posted. It is set only when the send form validates, and confirmDiscard
     * compares the title field against it.
     */
    public String content = "";
    public String cardOneText = "";
    public String cardTwoText = "";
    /**
     * Id of the public content picked from the list, where empty means none. When it is non-empty,
     * a successful send increments that content's score.
     */
    public String selectedBalanceId = "";
    /**
     * Used as the result limit of the contents query in onCreate, so at most 30 documents are
     * fetched.
     */
    public final long timeoutSeconds = 30L;
    public ArrayList<PublicContent> cards = new ArrayList();
    /**
     * Launcher for the crop contract. It is registered at construction, so it exists before
     * onClick can launch it, and its results go to CallbackAdapter.
     */
    public ActivityResultLauncher pickImageLauncher;

    public AddBalanceActivity() {
        CropImageContract contract = new CropImageContract();
        pickImageLauncher = registerForResult(new CallbackAdapter(0, this), contract);
    }

    /**
     * Returns the view for an id, calling findViewById only on the first lookup and reusing the
     * cached view afterwards. A missing view returns null and is looked up again on the next call.
     */
    public final View findCachedView(int viewId) {
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(viewId), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Copies the incoming context's configuration, replaces fontScale with App.fontSize, and
     * applies it as an override before super.attachBaseContext. As a result, resources in this
     * activity use the app's font scale instead of the system one.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = null;
        if (!(context == null)) {
            Resources resources = context.getResources();
            if (!(resources == null)) {
                configuration = resources.getConfiguration();
            }
        }
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = App.fontSize;
        this.applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    /**
     * Copies the content whose id equals selectedBalanceId into the form. If no id is set or no
     * loaded card matches, it resets the form instead. Type 0 fills the image views and stores
     * card1/card2 as the posted values; any other type fills the text fields. Both branches clear
     * the local URIs, so an earlier pick is not uploaded with the new card.
     */
    public final void bindSelectedCard() {
        Object obj;
        if (((this.selectedBalanceId.length() > 0) ? 1 : 0) != 0) {
            // Linear search in which the first card with a matching id wins. An id not among the
            // loaded cards falls through to the reset at the end.
            Iterator<PublicContent> it = this.cards.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object element = it.next();
                    if (Intrinsics.areEqual(((PublicContent) element).id, this.selectedBalanceId)) {
                        obj = element;
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            PublicContent selected = (PublicContent) obj;
            if (selected != null) {
                ((TextInputEditText) findCachedView(R.id.addbalance_title)).setText(selected.title);
                if (selected.cardtype == 0) {
                    ((RadioGroup) findCachedView(R.id.addbalance_cardtype)).check(R.id.addbalance_cardtype_image);
                    ((SimpleDraweeView) findCachedView(R.id.addbalance_card1_image)).setImageURI(selected.card1);
                    this.cardOneText = selected.card1;
                    this.cardOneLocalUri = "";
                    ((SimpleDraweeView) findCachedView(R.id.addbalance_card2_image)).setImageURI(selected.card2);
                    this.cardTwoText = selected.card2;
                    this.cardTwoLocalUri = "";
                    Editable text = ((TextInputEditText) findCachedView(R.id.addbalance_card1_text)).getText();
                    if (text != null) {
                        text.clear();
                    }
                    Editable text2 = ((TextInputEditText) findCachedView(R.id.addbalance_card2_text)).getText();
                    if (text2 != null) {
                        text2.clear();
                    }
                } else {
                    ((RadioGroup) findCachedView(R.id.addbalance_cardtype)).check(R.id.addbalance_cardtype_text);
                    ((TextInputEditText) findCachedView(R.id.addbalance_card1_text)).setText(selected.card1);
                    this.cardOneLocalUri = "";
                    ((TextInputEditText) findCachedView(R.id.addbalance_card2_text)).setText(selected.card2);
                    this.cardTwoLocalUri = "";
                    ((SimpleDraweeView) findCachedView(R.id.addbalance_card1_image)).setImageURI("");
                    ((SimpleDraweeView) findCachedView(R.id.addbalance_card2_image)).setImageURI("");
                }
                return;
            }
        }
        ((RadioGroup) findCachedView(R.id.addbalance_cardtype)).check(R.id.addbalance_cardtype_text);
        ((TextInputEditText) findCachedView(R.id.addbalance_card1_text)).setText("");
        this.cardOneLocalUri = "";
        ((TextInputEditText) findCachedView(R.id.addbalance_card2_text)).setText("");
        this.cardTwoLocalUri = "";
        ((SimpleDraweeView) findCachedView(R.id.addbalance_card1_image)).setImageURI("");
        ((SimpleDraweeView) findCachedView(R.id.addbalance_card2_image)).setImageURI("");
    }

    /**
     * Shows a long snackbar on the parent layout, using the app typeface when one is set. Does
     * nothing if the parent view is absent.
     */
    public final void showSnackbar(int messageResId) {
        ConstraintLayout parent = (ConstraintLayout) findCachedView(R.id.addbalance_parent);
        if (parent != null) {
            Snackbar versionCheck = SnackbarFactory.create(parent, messageResId, parent, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                TextView textView = (TextView) versionCheck.getView().findViewById(R.id.snackbar_text);
                textView.setTypeface(App.customTypeface);
            }
            versionCheck.show();
        }
    }

    /**
     * Decides whether leaving would lose edits, then either asks or finishes at once. The title is
     * compared to content, which stays empty until a send validates, so any typed title counts as
     * a change: title "Tea or coffee" against content "" opens the dialog. In image mode only a
     * picked local image counts; in text mode each card field is compared to cardOneText and
     * cardTwoText.
     */
    public final void confirmDiscard() {
        boolean contentChanged;
        String acc = this.content;
        Editable text = ((TextInputEditText) findCachedView(R.id.addbalance_title)).getText();
        String str2 = "";
        String titleText;
        if (text == null || (titleText = text.toString()) == null) {
            titleText = "";
        }
        contentChanged = !Intrinsics.areEqual(acc, titleText);
        if (!contentChanged) {
            if (((RadioGroup) findCachedView(R.id.addbalance_cardtype)).getCheckedRadioButtonId() == R.id.addbalance_cardtype_image) {
                contentChanged = this.cardOneLocalUri.length() > 0 || this.cardTwoLocalUri.length() > 0;
            } else {
                Editable cardOneEditable = ((TextInputEditText) findCachedView(R.id.addbalance_card1_text)).getText();
                String cardOneInput;
                if (cardOneEditable == null || (cardOneInput = cardOneEditable.toString()) == null) {
                    cardOneInput = "";
                }
                if (!Intrinsics.areEqual(this.cardOneText, cardOneInput)) {
                    contentChanged = true;
                } else {
                    Editable cardTwoEditable = ((TextInputEditText) findCachedView(R.id.addbalance_card2_text)).getText();
                    if (cardTwoEditable != null) {
                        String cardTwoInput = cardTwoEditable.toString();
                        if (cardTwoInput != null) {
                            str2 = cardTwoInput;
                        }
                    }
                    contentChanged = !Intrinsics.areEqual(this.cardTwoText, str2);
                }
            }
        }
        if (contentChanged) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setTitle(R.string.v120_cancelbalance);
            builder.setMessage(R.string.v120_cancelbalancedesc);
            builder.setPositiveButton(R.string.common_yes, new DialogClickListener(1, this));
            builder.setNegativeButton(R.string.common_no);
            AlertDialog dialog = builder.show();
            // Restyles every view in the dialog with the app typeface when one is set.
            if (App.customTypeface != null) {
                View rootView = dialog.getWindow().getDecorView().getRootView();
                if (rootView != null && (rootView instanceof ViewGroup)) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    ViewGroup viewGroup = (ViewGroup) rootView;
                    Typeface typeface = App.customTypeface;
                    Intrinsics.checkNotNull(typeface);
                    MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Writes one chat document with seven fields into couples/{coupleId}/chattings. On success it
     * hides the progress overlay, bumps the chosen content's score and shows a confirmation. It
     * then either shows a loaded interstitial or finishes. Failures go to FailureHandler.
     */
    public final void sendBalance() {
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // 0 for an image balance, 1 for a text balance
        long j = ((RadioGroup) findCachedView(R.id.addbalance_cardtype)).getCheckedRadioButtonId() == R.id.addbalance_cardtype_image ? 0L : 1L;
        Pair[] pairArr = new Pair[7];
        Long obj = 4L;
        // type is always 4 for documents written from this screen.
        pairArr[0] = new Pair<>("type", obj);
        pairArr[1] = new Pair<>("content", this.content);
        MainActivity.Companion companion = MainActivity.Companion;
        String userId = MainActivity.Companion.getUserId();
        pairArr[2] = new Pair<>("muserid", userId);
        // Uses the device clock shifted by LuvdaHelpers.timeOffset when that offset is non-zero.
        Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
        pairArr[3] = new Pair<>("mdate", date);
        // etc1 packs the card type ahead of two zero fields separated by carriage returns: image
        // mode gives "0\r0\r0" and text mode gives "1\r0\r0".
        pairArr[4] = new Pair<>("etc1", j + "\r0\r0");
        pairArr[5] = new Pair<>("etc2", this.cardOneText);
        pairArr[6] = new Pair<>("etc3", this.cardTwoText);
        HashMap hashMapOf = MapsKt.hashMapOf(pairArr);
        Task task = firestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("chattings").add(hashMapOf);
        final class OnSent extends Lambda implements Function1 {
            public OnSent() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                ((ConstraintLayout) AddBalanceActivity.this.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.GONE);
                if (AddBalanceActivity.this.selectedBalanceId.length() > 0) {
                    // FieldValue.increment adds 1 on the server, so concurrent sends do not
                    // overwrite each other's counts.
                    firestore.collection("contents").document(AddBalanceActivity.this.selectedBalanceId).update("score", FieldValue.increment(1L));
                }
                AddBalanceActivity.this.showSnackbar(R.string.v120_sendbalance);
                AddBalanceActivity activity = AddBalanceActivity.this;
                InterstitialAd ad = activity.interstitialAd;
                // With an ad loaded, the activity is not finished here; AddBalanceAdCallback
                // receives the ad's full-screen events. Without an ad it closes immediately.
                if (ad != null) {
                    ad.setFullScreenContentCallback(new AddBalanceAdCallback(activity));
                    InterstitialAd shownAd = activity.interstitialAd;
                    Intrinsics.checkNotNull(shownAd);
                    shownAd.show(activity);
                } else {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
        OnSent onSent = new OnSent();
        task.addOnSuccessListener(new CallbackForwarder(onSent, 6)).addOnFailureListener(new FailureHandler(0, this));
    }

    /**
     * Uploads one card's local image to the bucket named by MainActivity, at
     * couples/{coupleId}/{uuid}.jpg with the UUID's hyphens removed. When the upload completes,
     * UploadCompleteListener receives the storage reference, the callback, the file name and the
     * card flag.
     */
    public final void uploadImage(Function1 callback, boolean isCardOne) {
        MainActivity.Companion companion = MainActivity.Companion;
        StorageClient storageClient = StorageClient.forBucket(MainActivity.Companion.getBucketId());
        Uri uri = Uri.parse(isCardOne ? this.cardOneLocalUri : this.cardTwoLocalUri);
        String UUID = java.util.UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(UUID, "randomUUID().toString()");
        String fileName = StringChecks.replace(UUID, "-", "") + ".jpg";
        String path = StringBuilderHelper.start("couples/").
                append(MainActivity.Companion.getCoupleId()).
                append('/').
                append(fileName).
                toString();
        MediaRef mediaRef = storageClient.getRoot().child(path);
        MediaRefResult metadata = new MediaRefResult();
        // Upload metadata marks the file as image/jpeg.
        metadata.contentType = MediaRefResult.Metadata.of("image/jpeg");
        DownloadTask put = mediaRef.putFile(uri, new MediaRefResult(metadata, false));
        UploadCompleteListener uploadCompleteListener = new UploadCompleteListener(mediaRef, callback, this, uri, fileName, isCardOne);
        put.completion.addOnCompleteListener(null, null, uploadCompleteListener);
    }

    /**
     * Reacts only to taps on the two card images; every other view returns without action.
     */
    @Override
    public void onClick(View view) {
        int i;
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            i = 1;
        } else {
            // lastClickTime is a shared static, so any click recorded there restarts the
            // one-second window.
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            i = 0;
        }
        if (i != 0) {
            return;
        }
        KeyboardHelper.hideKeyboard(this);
        if (view != null) {
            int id = view.getId();
            ActivityResultLauncher launcher;
            Function1 options;
            if (id != R.id.addbalance_card1_image) {
                if (id != R.id.addbalance_card2_image) {
                    return;
                }
                // Set before leaving for the cropper; onStart clears it when this activity is
                // started again.
                App.skipNextStartAlarm = true;
                this.pickingCardOne = false;
                launcher = this.pickImageLauncher;
                options = CardTwoCropOptions.INSTANCE;
            } else {
                App.skipNextStartAlarm = true;
                this.pickingCardOne = true;
                launcher = this.pickImageLauncher;
                options = CardOneCropOptions.INSTANCE;
            }
            // Both cards share one launcher; pickingCardOne is what tells the two picks apart.
            launcher.launch(CropRequest.options(null, options));
        }
    }

    /**
     * Sets up the theme, views, back handling and list, then starts two asynchronous loads: couple
     * info, which may lead to an interstitial load, and the public contents list.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout uses it.
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_addbalance);
        ViewGroup group = (ViewGroup) this.findViewById(android.R.id.content);
        int i = 0;
        // The typeface is applied to the layout root, meaning the first child of the content
        // frame, when that child is a ViewGroup.
        View childAt = group.getChildAt(0);
        ViewGroup contentRoot;
        if (childAt instanceof ViewGroup) {
            contentRoot = (ViewGroup) childAt;
        } else {
            contentRoot = null;
        }
        if (contentRoot != null) {
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(companion, contentRoot, typeface);
            }
        }
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.addbalance_toolbar));
        ((Toolbar) this.findCachedView(R.id.addbalance_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.addbalance_toolbar)).setNavigationOnClickListener(new ActionClickListener4(3, this));
        // Android 13 and later registers on the platform back dispatcher at default priority.
        // Older versions use the AndroidX callback, which routes back presses to confirmDiscard.
        if (BuildCompat.isAtLeastT()) {
            this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackNavigationCallback(this, 0));
        } else {
            this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    AddBalanceActivity.this.confirmDiscard();
                }
            });
        }
        ((SimpleDraweeView) this.findCachedView(R.id.addbalance_card1_image)).setOnClickListener(this);
        ((SimpleDraweeView) this.findCachedView(R.id.addbalance_card2_image)).setOnClickListener(this);
        ((RadioGroup) this.findCachedView(R.id.addbalance_cardtype)).setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
        // Selection callback for the adapter: stores the chosen id and refills the form through
        // bindSelectedCard.
        final class OnBalanceSelected extends Lambda implements hg.l_2 {
            public OnBalanceSelected() {
                super(1);
            }

            @Override
            public final Object f(Object o) {
                String balanceId = (String) o;
                Intrinsics.checkNotNullParameter(balanceId, "balanceId");
                AddBalanceActivity activity = AddBalanceActivity.this;
                activity.selectedBalanceId = balanceId;
                activity.bindSelectedCard();
                return Unit.INSTANCE;
            }
        }
        this.adapter = new PublicContentsAdapter(this, this.cards, new OnBalanceSelected());
        LinearLayoutManager manager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) this.findCachedView(R.id.addbalance_list)).setLayoutManager(manager);
        RecyclerView list = (RecyclerView) this.findCachedView(R.id.addbalance_list);
        PublicContentsAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        list.setAdapter(currentAdapter);
        // Runs after refreshCoupleInfo. For non-pro users it starts an interstitial load whose
        // result goes to InterstitialAdCallback.
        final class OnCoupleInfoReady extends Lambda implements Function0 {
            public OnCoupleInfoReady() {
                super(0);
            }

            @Override
            public final Object invoke() {
                if (!MainActivity.Companion.isProUser()) {
                    AddBalanceActivity activity = AddBalanceActivity.this;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest(builder), new InterstitialAdCallback(activity));
                }
                return Unit.INSTANCE;
            }
        }
        MainActivity.Companion.refreshCoupleInfo(new OnCoupleInfoReady());
        // selectedBalanceId is still empty here, so this call resets the form to empty text mode.
        this.bindSelectedCard();
        // Contents of type 1 in the device language, highest score first; AddBalanceCardsCallback
        // receives the result.
        Query query = FirebaseFirestore.getInstance().collection("contents").whereEqualTo("type", 1L);
        String language = TextFormatter.languageSubstring("getDefault().language", 0, 2,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
        // Fall back to English when the device language is not supported
        while (true) {
            // Only entries 0 and 1 of SUPPORTED_LANGUAGES are compared. For example, a match at
            // index 1 keeps the device language.
            if (i >= 2) {
                language = "en";
                break;
            }
            if (Intrinsics.areEqual(supportedLanguages[i], language)) {
                break;
            }
            i++;
        }
        Task task = query.whereEqualTo("langcode", language).orderBy("score", Query.Direction.DESCENDING).limit(this.timeoutSeconds).get();
        AddBalanceCardsCallback cardsCallback = new AddBalanceCardsCallback(this);
        task.addOnSuccessListener(new ResultForwarder(cardsCallback, 8));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.context_send, menu);
        return true;
    }

    /**
     * Send flow: lock with sending, validate the form, then upload card one's local image if there
     * is one, else card two's, else post directly. Other menu items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        KeyboardHelper.hideKeyboard(this);
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == R.id.addmenu_semd) {
            if (!this.sending) {
                this.sending = true;
                // Triggers onPrepareOptionsMenu, which hides the send item while the send runs.
                this.invalidateOptionsMenu();
                Editable titleEditable = ((TextInputEditText) this.findCachedView(R.id.addbalance_title)).getText();
                String cardTwoInput = "";
                String title;
                if (titleEditable == null || (title = titleEditable.toString()) == null) {
                    title = "";
                }
                boolean valid;
                if (((RadioGroup) this.findCachedView(R.id.addbalance_cardtype)).getCheckedRadioButtonId() == R.id.addbalance_cardtype_image) {
                    if (!StringChecks.startsWith(this.cardOneText, "https://", true)) {
                        this.cardOneText = "";
                    }
                    if (!StringChecks.startsWith(this.cardTwoText, "https://", true)) {
                        this.cardTwoText = "";
                    }
                    // A valid form needs a title and, for each card, either a local pick or a kept
                    // URL. Example: title "Beach?", card one picked locally, card two holding the
                    // text "abc". Card two's text was emptied above, so validation fails and the
                    // snackbar shows.
                    if (title.length() == 0
                            || this.cardOneLocalUri.length() == 0 && this.cardOneText.length() == 0
                            || this.cardTwoLocalUri.length() == 0 && this.cardTwoText.length() == 0) {
                        valid = false;
                    } else {
                        this.content = title;
                        valid = true;
                    }
                } else {
                    Editable cardOneEditable = ((TextInputEditText) this.findCachedView(R.id.addbalance_card1_text)).getText();
                    String cardOneInput;
                    if (cardOneEditable == null || (cardOneInput = cardOneEditable.toString()) == null) {
                        cardOneInput = "";
                    }
                    Editable cardTwoEditable = ((TextInputEditText) this.findCachedView(R.id.addbalance_card2_text)).getText();
                    if (cardTwoEditable != null) {
                        String text = cardTwoEditable.toString();
                        if (text != null) {
                            cardTwoInput = text;
                        }
                    }
                    // Text mode needs the title and both cards to be non-empty. Only then are the
                    // typed values copied into the fields that sendBalance posts.
                    if (title.length() == 0 || cardOneInput.length() == 0 || cardTwoInput.length() == 0) {
                        valid = false;
                    } else {
                        this.content = title;
                        this.cardOneText = cardOneInput;
                        this.cardTwoText = cardTwoInput;
                        valid = true;
                    }
                }
                if (valid) {
                    ((ConstraintLayout) this.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.VISIBLE);
                    if (((RadioGroup) this.findCachedView(R.id.addbalance_cardtype)).getCheckedRadioButtonId() == R.id.addbalance_cardtype_image) {
                        // Local images are uploaded first; the upload callbacks continue the send
                        if (this.cardOneLocalUri.length() > 0) {
                            this.uploadImage(new AddBalanceResultHandler(this), true);
                            return handled;
                        }
                        if (this.cardTwoLocalUri.length() > 0) {
                            this.uploadImage(new AddBalanceProgressCallback(this), false);
                            return handled;
                        }
                    }
                    this.sendBalance();
                } else {
                    // Unlocks sending and brings the send item back so the user can correct the
                    // form and retry.
                    this.sending = false;
                    this.invalidateOptionsMenu();
                    this.showSnackbar(R.string.v120_balanceinfo);
                }
            }
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    /**
     * Applies the app font to the menu and hides the send item while sending is true. Each
     * invalidateOptionsMenu call leads here.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu0) {
        if (menu0 != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu0, typeface);
            }
        }
        MenuItem v0 = menu0 != null ? menu0.findItem(R.id.addmenu_semd) : null;
        if (v0 != null) {
            v0.setVisible(!this.sending);
        }
        return super.onPrepareOptionsMenu(menu0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the flag set in onClick before the cropper launch, once this activity is started
        // again.
        App.skipNextStartAlarm = false;
    }
}
