/*
 * Runs the screen where a user writes a new letter or edits an existing one: a rich text body
 * driven by JavaScript calls, a header and footer, a background chosen from a horizontal list, an
 * optional voice recording and an optional delayed open date. onCreate reads the intent's "id" to
 * choose between new and edit mode, fills oMessage from the LetterActivity.letters cache, from a
 * fetch, or as an empty Message, and then calls updateViews to copy it into the fields. Editor
 * tool taps all go through onClick, which reads each view's String tag and, for the sub toolbar,
 * the shared subToolMode. The send menu item reads the editor's HTML through
 * LetterContentCallback, and saveMessage then writes to the couple's Firestore "messages"
 * collection. getCachedView finds views only after setContentView, so every view access depends on
 * onCreate having run first.
 */
package com.jallavo.android.luvda.main.chatting;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ActivityFailureHandler;
import app.callbacks.CheckChangeHandler;
import app.callbacks.CreateLetterAdListener;
import app.callbacks.CreateLetterCancelListener;
import app.callbacks.EditorHtmlTask;
import app.callbacks.EditorSetupRunnable;
import app.callbacks.FullScreenAdCallback2;
import app.callbacks.LetterContentCallback;
import app.callbacks.LetterDateListener;
import app.callbacks.LetterTypeAdapter;
import app.callbacks.LetterSaveCallback;
import app.callbacks.SaveLetterHandler;
import app.callbacks.VoiceRecordedHandler;

import app.click.ClickHandler;
import app.click.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import alarm.MultiCallback2;
import alarm.DialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.model.Message;
import app.model.Product;
import app.model.Product2;

import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.VoiceRecorderDialog;

import app.callback3.LuvdaHelpers;

/**
 * The activity is itself the View.OnClickListener, so the ten main tool buttons and all twenty sub
 * toolbar buttons share one onClick dispatcher. That dispatcher tells them apart by their String
 * view tags, not by view id.
 */
public final class CreateLetterActivity extends f.d_2 implements View.OnClickListener {
    public static final int INITIAL_INDEX = 0;

    /**
     * Holds the letter being written or edited. onCreate sets it to a cached letter, to a new
     * Message carrying the intent id, or to Message("") for a new letter. updateViews,
     * saveMessage, showDelayPicker and showVoiceRecorder all read it.
     */
    public Message oMessage;
    /**
     * saveMessage uses this flag to choose between adding a new document and writing to
     * oMessage.messageId. When a letter has to be fetched first, the fetch result overwrites this
     * flag.
     */
    public boolean isEditing;
    public boolean isReadOnly;
    public long voiceTimeMillis;
    public boolean isSaved;
    public boolean isAlarmOn;
    /**
     * Raised by the list's scroll listener just before it checks a chip programmatically, which
     * fires the chip group's change listener.
     */
    public boolean isScrollSelecting;
    public LetterTypeAdapter adapter;
    public InterstitialAd interstitialAdObject;
    /**
     * Holds the sub toolbar mode read by updateSubToolbar and by the tag 11–30 branch of onClick:
     * 0 hides the bar, 1 is text colour, 2 is background colour, 3 is bold, italic, underline and
     * strike, and 4 is text size.
     */
    public int subToolMode;
    /**
     * Filled in onCreate with the sub1 to sub20 buttons in order. In colour modes, index i is
     * tinted with letterColors[i].
     */
    public ImageButton[] subToolButtons;
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public String selectedLetter = "";
    public String recordingPath = "";
    public String tempText = "";
    public boolean ignoreCheck;
    public boolean voiceRemoved;
    public String removedVoiceUrl = "";

    /**
     * Holds five chips, one per background category. Chip k stands for adapter positions
     * letterIndex[k] up to letterIndex[k+1] - 1.
     */
    public final ArrayList<Integer> chipIds = new ArrayList<>(Arrays.asList(R.id.createletter_chip1,
            R.id.createletter_chip2, R.id.createletter_chip3, R.id.createletter_chip4, R.id.createletter_chip5));
    /**
     * Holds the start position of each of the five categories in the adapter's list, plus the end.
     * onCreate shifts entries 1 to 5 by the running count of custom backgrounds placed before
     * them. For example, two custom backgrounds in category 1 turn {0,4,9,14,19,22} into
     * {0,6,11,16,21,24}.
     */
    public ArrayList<Integer> letterIndex = new ArrayList<>(Arrays.asList(0, 4, 9, 14, 19, 22));
    /**
     * Holds the fixed category boundaries over the 22 built-in backgrounds: 0–3, 4–8, 9–13, 14–18
     * and 19–21. It is never written, so it stays the base when onCreate rebuilds letterIndex.
     */
    public final ArrayList<Integer> letterIndex2 = new ArrayList<>(Arrays.asList(0, 4, 9, 14, 19, 22));
    /**
     * letterIcons, letterTypesStr and letterFrees are parallel lists of 22 entries. Index i in all
     * three describes the same built-in background.
     */
    public final ArrayList<Integer> letterIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_letter_11,
            R.drawable.ic_letter_03, R.drawable.ic_letter_12, R.drawable.ic_letter_13, R.drawable.ic_letter_14,
            R.drawable.ic_letter_15, R.drawable.ic_letter_16, R.drawable.ic_letter_17, R.drawable.ic_letter_05,
            R.drawable.ic_letter_01, R.drawable.ic_letter_18, R.drawable.ic_letter_19, R.drawable.ic_letter_20,
            R.drawable.ic_letter_04, R.drawable.ic_letter_06, R.drawable.ic_letter_07, R.drawable.ic_letter_10,
            R.drawable.ic_letter_08, R.drawable.ic_letter_09, R.drawable.ic_letter_21, R.drawable.ic_letter_02,
            R.drawable.ic_letter_22));
    public final ArrayList<String> letterTypesStr = new ArrayList<>(Arrays.asList("Letter_11", "Letter_03",
            "Letter_12", "Letter_13", "Letter_14", "Letter_15", "Letter_16", "Letter_17", "Letter_05", "Letter_01",
            "Letter_18", "Letter_19", "Letter_20", "Letter_04", "Letter_06", "Letter_07", "Letter_10", "Letter_08",
            "Letter_09", "Letter_21", "Letter_02", "Letter_22"));
    /**
     * Marks the backgrounds a non-pro user may pick. Six of the 22 are true: positions 0, 4, 9,
     * 14, 15 and 19.
     */
    public final ArrayList<Boolean> letterFrees = new ArrayList<>(Arrays.asList(true, false, false, false, true,
            false, false, false, false, true, false, false, false, false, true, true, false, false, false, true,
            false, false));
    /**
     * Holds twenty packed ARGB colours, stored as Long because they exceed Integer.MAX_VALUE. The
     * (int) casts used later keep the low 32 bits, which is the same colour as a negative int.
     * There is one colour per sub toolbar button.
     */
    public final Long[] letterColors = new Long[]{4288190616L, 4284900966L, 4294217358L, 4294624395L, 4294833551L,
            4291221645L, 4288009893L, 4288721368L, 4290418631L, 4287259193L, 4293663780L, 4294928661L, 4294625548L,
            4287546687L, 4279864698L, 4279192038L, 4284832934L, 4288626583L, 4294188218L, 4283037803L};

    /**
     * Shows the loaded interstitial with FullScreenAdCallback2 attached, or finishes at once when
     * no interstitial has been stored in interstitialAdObject.
     */
    public static final void finishWithAd(CreateLetterActivity activity) {
        InterstitialAd ad = activity.interstitialAdObject;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenAdCallback2(activity));
            activity.interstitialAdObject.show(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * Shows the hint text under the toolbar, then posts EditorSetupRunnable(0) to the main looper
     * 2000 ms later. Calling this again before that time posts a second task and does not cancel
     * the first.
     */
    public static final void showToolInfo(CreateLetterActivity activity, String text) {
        ((TextView) activity.getCachedView(R.id.createletter_toolinfo)).setText(text);
        ((TextView) activity.getCachedView(R.id.createletter_toolinfo)).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new EditorSetupRunnable(0, activity), 2000L);
    }

    /**
     * Writes the map under couples/{coupleId}/messages. A new letter is added as a new document
     * with an id Firestore generates, and the result goes to LetterSaveCallback. An edited letter
     * goes to the document named by oMessage.messageId, and the result goes to SaveLetterHandler.
     * z and firestore are passed to whichever handler runs, and failures go to
     * ActivityFailureHandler(3) in both paths.
     */
    public static final void saveMessage(CreateLetterActivity activity, boolean z, FirebaseFirestore firestore,
            HashMap map) {
        Task task;
        OnFailureListener failureListener;
        if (!activity.isEditing) {
            Task addTask = firestore.collection("couples").document(MainActivity.Companion.getCoupleId())
                    .collection("messages").add(map);
            LetterSaveCallback handler = new LetterSaveCallback(activity, z, firestore);
            task = addTask.addOnSuccessListener(result -> handler.invoke(result));
            failureListener = new ActivityFailureHandler(3, activity);
        } else {
            // An edit with an empty messageId returns without writing anything and without
            // attaching any listener.
            if (activity.oMessage.messageId.length() == 0) {
                return;
            }
            Task updateTask = firestore.collection("couples").document(MainActivity.Companion.getCoupleId())
                    .collection("messages").document(activity.oMessage.messageId).g(map);
            SaveLetterHandler handler = new SaveLetterHandler(activity, z, firestore);
            task = updateTask.addOnSuccessListener(result -> handler.invoke(result));
            failureListener = new ActivityFailureHandler(3, activity);
        }
        task.addOnFailureListener(failureListener);
    }

    /**
     * Memoises findViewById per id in viewCache. A null result is not stored, so a missing id is
     * searched again on every call. The first call must come after setContentView.
     */
    public final View getCachedView(int id) {
        LinkedHashMap<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration;
        if (context != null && (resources = context.getResources()) != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }
        // Copies the incoming configuration and overrides only fontScale with App.fontSize. It is
        // applied before super.attachBaseContext so that every resource this activity loads uses
        // the app's own text scale.
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = App.fontSize;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    /**
     * Copies oMessage into the fields. It runs once from onCreate and again after a background
     * fetch, so it must work both before and after the adapter exists.
     */
    public final void updateViews() {
        // A letter without a footer is signed with MainActivity.myNickname, in both new and edit
        // mode.
        if (oMessage.footer.length() == 0) {
            oMessage.footer = MainActivity.myNickname;
        }
        TextView view;
        String text;
        if (isEditing) {
            ((TextInputEditText) getCachedView(R.id.createletter_header)).setText(oMessage.header);
            // Sets the HTML only if the editor reports ready; otherwise it posts EditorHtmlTask(0)
            // to run 500 ms later.
            if (((RichTextEditor) getCachedView(R.id.createletter_web_editor)).ready) {
                RichTextEditor editor = (RichTextEditor) getCachedView(R.id.createletter_web_editor);
                String html = oMessage.htmlContent;
                // Older letters may carry only plain content, so an empty htmlContent falls back
                // to content.
                if (html.length() == 0) {
                    html = oMessage.content;
                }
                editor.setHtml(html);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new EditorHtmlTask(0, this), 500L);
            }
            ((TextInputEditText) getCachedView(R.id.createletter_footer)).setText(oMessage.footer);
            String letterType = oMessage.letterType;
            selectedLetter = letterType;
            // adapter is still null when onCreate calls this before building the list, so only
            // selectedLetter is set then. onCreate later reads selectedLetter to preselect the
            // background.
            if (adapter != null) {
                adapter.selectedBackground = letterType;
                adapter.notifyDataSetChanged();
            }
            // An existing voice URL turns the recorder button into a delete button with the error
            // tint. Otherwise it shows the record label tinted with the navigation colour.
            if (oMessage.voiceUrl.length() > 0) {
                ((MaterialButton) getCachedView(R.id.createletter_recorder)).setIconTintResource(R.color.color_error);
                ((MaterialButton) getCachedView(R.id.createletter_recorder)).setText(R.string.common_delete2);
            } else {
                // Masks uiMode with UI_MODE_NIGHT_MASK (0x30) and compares the result with
                // UI_MODE_NIGHT_YES (32) to pick the night navigation colour.
                boolean night = (getResources().getConfiguration().uiMode & 0x30) == 32;
                MaterialButton recorder = (MaterialButton) getCachedView(R.id.createletter_recorder);
                recorder.setIconTint(ColorStateList.valueOf(MainActivity.Companion.getNavColor(night)));
                ((MaterialButton) getCachedView(R.id.createletter_recorder)).setText(R.string.v120_record);
            }
            // Day keys from dateToDayKey are compared as numbers, so an openDelay after today's
            // key means the open date is still in the future. Such a letter turns the alarm on and
            // shows its date as yyyy.MM.dd. A key that fails to parse shows today instead.
            if (oMessage.openDelay > LuvdaHelpers.CommonUtils.dateToDayKey(new Date(), false)) {
                isAlarmOn = true;
                ((MaterialCheckBox) getCachedView(R.id.createletter_delaycheck)).setChecked(true);
                Date date = LuvdaHelpers.CommonUtils.parseDayKey(oMessage.openDelay);
                Date shownDate = date == null ? new Date() : date;
                ((TextInputEditText) getCachedView(R.id.createletter_delay))
                        .setText(LuvdaHelpers.CommonUtils.formatDate(shownDate, "yyyy.MM.dd"));
                // The return skips the final setText below, which would otherwise overwrite the
                // delay field. An openDelay of today or earlier leaves isAlarmOn as it was and
                // resets the delay field to today.
                return;
            }
            ((MaterialCheckBox) getCachedView(R.id.createletter_delaycheck)).setChecked(false);
            view = (TextInputEditText) getCachedView(R.id.createletter_delay);
            text = LuvdaHelpers.CommonUtils.formatDate(new Date(), "yyyy.MM.dd");
        } else {
            boolean night = (getResources().getConfiguration().uiMode & 0x30) == 32;
            MaterialButton recorder = (MaterialButton) getCachedView(R.id.createletter_recorder);
            recorder.setIconTint(ColorStateList.valueOf(MainActivity.Companion.getNavColor(night)));
            ((MaterialButton) getCachedView(R.id.createletter_recorder)).setText(R.string.v120_record);
            String header = "To. " + MainActivity.partnerNickname;
            ((TextInputEditText) getCachedView(R.id.createletter_header)).setText(header);
            view = (TextInputEditText) getCachedView(R.id.createletter_footer);
            text = oMessage.footer;
        }
        view.setText(text);
    }

    /**
     * The icon shows isAlarmOn alone. The tint uses the secondary colour when either the alarm is
     * on or the delay checkbox is checked; only when both are off does it use the fixed ARGB
     * value.
     */
    public final void updateAlarmCheck() {
        ((ImageView) getCachedView(R.id.createletter_alarm_check))
                .setImageResource(isAlarmOn ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
        ImageView view;
        int color;
        if (isAlarmOn) {
            view = (ImageView) getCachedView(R.id.createletter_alarm_check);
            color = ContextCompat.getColor(this, R.color.color_secondary);
        } else {
            boolean checked = ((MaterialCheckBox) getCachedView(R.id.createletter_delaycheck)).isChecked();
            view = (ImageView) getCachedView(R.id.createletter_alarm_check);
            if (!checked) {
                color = -3355444;
            } else {
                color = ContextCompat.getColor(this, R.color.color_secondary);
            }
        }
        view.setColorFilter(color);
    }

    /**
     * Modes 1 to 4 show the bar and set up the buttons. Any other value except 0 leaves the bar
     * and buttons as they were.
     */
    public final void updateSubToolbar() {
        int mode = subToolMode;
        // INVISIBLE keeps the bar's space in the layout, so the editor does not jump when the bar
        // opens or closes.
        if (mode == 0) {
            ((HorizontalScrollView) getCachedView(R.id.createletter_subtoolbar)).setVisibility(View.INVISIBLE);
        } else if (1 <= mode && mode < 5) {
            ((HorizontalScrollView) getCachedView(R.id.createletter_subtoolbar)).setVisibility(View.VISIBLE);
            int currentMode = subToolMode;
            if (currentMode != 1 && currentMode != 2) {
                if (currentMode != 3) {
                    if (currentMode == 4) {
                        int[] icons = {R.drawable.ic_webtool_text1, R.drawable.ic_webtool_text2,
                                R.drawable.ic_webtool_text3, R.drawable.ic_webtool_text4,
                                R.drawable.ic_webtool_text5};
                        int color = ContextCompat.getColor(this, R.color.color_on_surface);
                        int length = subToolButtons.length;
                        for (int i = 0; i < length; i++) {
                            if (i < 5) {
                                subToolButtons[i].setVisibility(View.VISIBLE);
                                subToolButtons[i].setImageResource(icons[i]);
                                subToolButtons[i].setColorFilter(color);
                            } else {
                                subToolButtons[i].setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Style mode shows four buttons, in the order bold, italic, underline, strike.
                    // onClick maps actions 11 to 14 in the same order.
                    int[] icons = {R.drawable.ic_webtool_bold, R.drawable.ic_webtool_italic,
                            R.drawable.ic_webtool_underline, R.drawable.ic_webtool_strike};
                    int color = ContextCompat.getColor(this, R.color.color_on_surface);
                    int length = subToolButtons.length;
                    for (int i = 0; i < length; i++) {
                        if (i < 4) {
                            subToolButtons[i].setVisibility(View.VISIBLE);
                            subToolButtons[i].setImageResource(icons[i]);
                            subToolButtons[i].setColorFilter(color);
                        } else {
                            subToolButtons[i].setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Both colour modes show all twenty buttons with the same icon, each tinted with
                // its own colour. For example, in mode 1 button index 4 shows the text colour icon
                // tinted (int) letterColors[4].
                int length = subToolButtons.length;
                for (int i = 0; i < length; i++) {
                    subToolButtons[i].setVisibility(View.VISIBLE);
                    subToolButtons[i].setImageResource(subToolMode == 1 ? R.drawable.ic_webtool_textcolor
                            : R.drawable.ic_webtool_background);
                    subToolButtons[i].setColorFilter((int) letterColors[i].longValue());
                }
            }
        }
    }

    /**
     * Replaces the layout's background with a new rectangle drawable on each call, with a 1 px
     * stroke in strokeColor.
     */
    public final void applyBoxStyle(ConstraintLayout layout, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        // The array holds x and y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Only the top corners get a 5 px radius; the bottom corners stay
        // square.
        drawable.setCornerRadii(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        drawable.setColor(fillColor);
        drawable.setStroke(1, strokeColor);
        layout.setBackground(drawable);
    }

    /**
     * Opens a date picker whose result goes to LetterDateListener, together with the same Calendar
     * instance. Cancelling goes to CreateLetterCancelListener.
     */
    public final void showDelayPicker() {
        e0_2.H(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar field 6 is DAY_OF_YEAR, so the default date is tomorrow; add also rolls over
        // month and year ends.
        calendar.add(6, 1);
        // A stored open date of today or later replaces the default, so reopening the picker
        // starts on the date already chosen. Earlier dates keep the default of tomorrow.
        if (oMessage.openDelay >= LuvdaHelpers.CommonUtils.dateToDayKey(new Date(), false)) {
            Date date = LuvdaHelpers.CommonUtils.parseDayKey(oMessage.openDelay);
            calendar.setTime(date == null ? new Date() : date);
        }
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which is what
        // DatePickerDialog expects.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog dialog = new DatePickerDialog(this, new LetterDateListener(calendar, this), year, month, day);
        dialog.setOnCancelListener(new CreateLetterCancelListener(this));
        dialog.setMessage(getString(R.string.letter_delay_title));
        dialog.show();
    }

    /**
     * Opens the recorder only when there is neither a local recording path nor an uploaded voice
     * URL. If either exists, it first asks through a yes/no dialog whose yes button goes to
     * DialogClickListener(2). At the recorder call, recordingPath is already known to be empty, so
     * hasRecording is false.
     */
    public final void showVoiceRecorder() {
        if (!(recordingPath.length() > 0)) {
            if (!(oMessage.voiceUrl.length() > 0)) {
                e0_2.H(this);
                boolean hasRecording = recordingPath.length() > 0;
                VoiceRecorderDialog dialog = VoiceRecorderDialog.Factory.newInstance(2, voiceTimeMillis, hasRecording);
                dialog.onResult = new VoiceRecordedHandler(this);
                dialog.show(getSupportFragmentManager(), "VoiceRecorderDialog");
                return;
            }
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.v120_voiceletter);
        builder.setMessage(R.string.v120_voiceletter_exist);
        builder.setPositiveButton(R.string.common_yes, new DialogClickListener(2, this));
        builder.setNegativeButton(R.string.common_no, null);
        AlertDialog alertDialog = builder.show();
        // The custom typeface is applied after show() because the dialog's view tree exists only
        // once the dialog is shown.
        if (App.customTypeface != null) {
            View rootView = alertDialog.getWindow().getDecorView().getRootView();
            if (rootView != null && rootView instanceof ViewGroup) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) rootView, App.customTypeface);
            }
        }
    }

    /**
     * Ignored taps do not update LuvdaHelpers.lastClickTime, so the one-second window is measured
     * from the last accepted tap. That field lives in LuvdaHelpers rather than in this activity.
     */
    @Override
    public void onClick(View view) {
        // Ignores taps that follow the previous one within a second
        boolean tooSoon;
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            tooSoon = true;
        } else {
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            tooSoon = false;
        }
        if (tooSoon) {
            return;
        }
        e0_2.H(this);
        int previousMode = subToolMode;
        Object tag = view != null ? view.getTag() : null;
        String tagText = tag instanceof String ? (String) tag : null;
        // A missing or non-String tag becomes "0", which matches no branch. A String tag that is
        // not a number makes Integer.parseInt throw NumberFormatException.
        int action = Integer.parseInt(tagText == null ? "0" : tagText);
        // Undo, redo, the three alignment actions and the clear action all close the sub toolbar
        // synchronously. The mode comparison at the end of this method then hides the bar.
        if (action == 1) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).evaluateJavascript("RE.undo();", null);
        } else if (action == 2) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).evaluateJavascript("RE.redo();", null);
        } else if (action == 3) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeOrCaretSelection(selected -> {
                if (selected) {
                    ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                            .evaluateJavascript("RE.setJustifyLeft();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 4) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeOrCaretSelection(selected -> {
                if (selected) {
                    ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                            .evaluateJavascript("RE.setJustifyCenter();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 5) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeOrCaretSelection(selected -> {
                if (selected) {
                    ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                            .evaluateJavascript("RE.setJustifyRight();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 6) {
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                // Actions 6 to 9 open sub toolbar modes 4, 1, 2 and 3 only inside the asynchronous
                // selection check. They call updateSubToolbar themselves because the comparison at
                // the end of onClick has already run by then.
                if (selected) {
                    subToolMode = 4;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_sizerange));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 7) {
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                if (selected) {
                    subToolMode = 1;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_colorrange));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 8) {
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                if (selected) {
                    subToolMode = 2;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_backgroundrange));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 9) {
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                if (selected) {
                    subToolMode = 3;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_stylerange));
                }
                return Unit.INSTANCE;
            });
        } else if (action == 10) {
            subToolMode = 0;
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                if (selected) {
                    ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                            .evaluateJavascript("RE.removeFormat();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_clearrange));
                }
                return Unit.INSTANCE;
            });
        } else if (11 <= action && action < 31) {
            // Sub toolbar buttons: the meaning depends on the open sub toolbar
            int mode = subToolMode;
            // Colour modes map action 11 to 30 onto letterColors[action - 11]. For example, tag 15
            // in mode 2 sets the background colour to letterColors[4]. The colour is applied only
            // if a range is still selected when the check returns.
            if (mode == 1) {
                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                    if (selected) {
                        ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                .setTextColor((int) letterColors[action - 11].longValue());
                    } else {
                        showToolInfo(this, getString(R.string.v110_colorrange));
                    }
                    return Unit.INSTANCE;
                });
            } else if (mode == 2) {
                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                    if (selected) {
                        ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                .setTextBackgroundColor((int) letterColors[action - 11].longValue());
                    } else {
                        showToolInfo(this, getString(R.string.v110_backgroundrange));
                    }
                    return Unit.INSTANCE;
                });
            } else if (mode == 3) {
                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                    if (selected) {
                        // Style mode uses actions 11 to 14 only; higher tags fall to default and
                        // do nothing.
                        switch (action) {
                            case 11:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                        .evaluateJavascript("RE.setBold();", null);
                                break;
                            case 12:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                        .evaluateJavascript("RE.setItalic();", null);
                                break;
                            case 13:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                        .evaluateJavascript("RE.setUnderline();", null);
                                break;
                            case 14:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor))
                                        .evaluateJavascript("RE.setStrikeThrough();", null);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToolInfo(this, getString(R.string.v110_stylerange));
                    }
                    return Unit.INSTANCE;
                });
            } else if (mode == 4) {
                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).hasRangeSelection(selected -> {
                    if (selected) {
                        // Size mode maps actions 11 to 15 to text sizes 13, 15, 17, 19 and 21, in
                        // steps of 2. Tags 16 and above do nothing.
                        switch (action) {
                            case 11:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTextSize(13);
                                break;
                            case 12:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTextSize(15);
                                break;
                            case 13:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTextSize(17);
                                break;
                            case 14:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTextSize(19);
                                break;
                            case 15:
                                ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTextSize(21);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToolInfo(this, getString(R.string.v110_sizerange));
                    }
                    return Unit.INSTANCE;
                });
            }
        }
        // Catches only the synchronous mode changes. Modes set inside selection callbacks refresh
        // the bar themselves.
        if (previousMode != subToolMode) {
            updateSubToolbar();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // uses the couple's theme.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_create_letter);
        // Applies App.customTypeface to every view under the content root once, right after
        // inflation. Views added later are not covered by this call.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup group = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (group != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
            }
        }
        setSupportActionBar((Toolbar) getCachedView(R.id.createletter_toolbar));
        ((Toolbar) getCachedView(R.id.createletter_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) getCachedView(R.id.createletter_toolbar)).setNavigationOnClickListener(new ClickHandler(7, this));
        int onSurfaceColor = ContextCompat.getColor(this, R.color.color_on_surface);
        int surfaceColor = ContextCompat.getColor(this, R.color.color_surface);
        applyBoxStyle((ConstraintLayout) getCachedView(R.id.createletter_toolbarview), surfaceColor, onSurfaceColor);
        applyBoxStyle((ConstraintLayout) getCachedView(R.id.createletter_editquestion), surfaceColor, onSurfaceColor);
        ((ImageButton) getCachedView(R.id.createletter_webtool_undo)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_redo)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_left)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_center)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_right)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_size)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_color)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_background)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_style)).setOnClickListener(this);
        ((ImageButton) getCachedView(R.id.createletter_webtool_cancel)).setOnClickListener(this);
        // The sub toolbar always has exactly 20 buttons, which matches the 20 entries of
        // letterColors used in colour modes.
        ImageButton[] buttons = new ImageButton[20];
        buttons[0] = (ImageButton) getCachedView(R.id.createletter_webtool_sub1);
        buttons[1] = (ImageButton) getCachedView(R.id.createletter_webtool_sub2);
        buttons[2] = (ImageButton) getCachedView(R.id.createletter_webtool_sub3);
        buttons[3] = (ImageButton) getCachedView(R.id.createletter_webtool_sub4);
        buttons[4] = (ImageButton) getCachedView(R.id.createletter_webtool_sub5);
        buttons[5] = (ImageButton) getCachedView(R.id.createletter_webtool_sub6);
        buttons[6] = (ImageButton) getCachedView(R.id.createletter_webtool_sub7);
        buttons[7] = (ImageButton) getCachedView(R.id.createletter_webtool_sub8);
        buttons[8] = (ImageButton) getCachedView(R.id.createletter_webtool_sub9);
        buttons[9] = (ImageButton) getCachedView(R.id.createletter_webtool_sub10);
        buttons[10] = (ImageButton) getCachedView(R.id.createletter_webtool_sub11);
        buttons[11] = (ImageButton) getCachedView(R.id.createletter_webtool_sub12);
        buttons[12] = (ImageButton) getCachedView(R.id.createletter_webtool_sub13);
        buttons[13] = (ImageButton) getCachedView(R.id.createletter_webtool_sub14);
        buttons[14] = (ImageButton) getCachedView(R.id.createletter_webtool_sub15);
        buttons[15] = (ImageButton) getCachedView(R.id.createletter_webtool_sub16);
        buttons[16] = (ImageButton) getCachedView(R.id.createletter_webtool_sub17);
        buttons[17] = (ImageButton) getCachedView(R.id.createletter_webtool_sub18);
        buttons[18] = (ImageButton) getCachedView(R.id.createletter_webtool_sub19);
        buttons[19] = (ImageButton) getCachedView(R.id.createletter_webtool_sub20);
        subToolButtons = buttons;
        for (int i = 0; i < 20; i++) {
            buttons[i].setOnClickListener(this);
        }
        // A missing or empty "id" extra means a new letter. Any other value means editing the
        // letter with that id.
        String messageId = getIntent().getStringExtra("id");
        if (messageId == null) {
            messageId = "";
        }
        if (messageId.length() != 0) {
            isEditing = true;
            Message found = null;
            // Looks first in LetterActivity.letters. If the id is not found there, a new
            // Message(messageId) is used instead.
            for (Message message : LetterActivity.letters) {
                if (Intrinsics.areEqual(message.messageId, messageId)) {
                    found = message;
                    break;
                }
            }
            if (found == null) {
                found = new Message(messageId);
            }
            oMessage = found;
            // An empty userId is treated as "not loaded". Those letters are fetched, and
            // updateViews runs only in the callback. The fetch result also decides isEditing, so a
            // failed fetch makes a later save add a new document.
            if (found.userId.length() == 0) {
                oMessage.fetch(success -> {
                    isEditing = (Boolean) success;
                    updateViews();
                    return Unit.INSTANCE;
                });
            } else {
                updateViews();
            }
        } else {
            // A new letter starts from Message(""). updateViews then fills the default header "To.
            // " plus the partner's nickname, and the footer.
            isEditing = false;
            oMessage = new Message("");
            updateViews();
        }
        // Each category lists the couple's custom backgrounds first, then the built-in ones
        ArrayList<String> letterNames = new ArrayList<>();
        // Keeps only pending items of type 4. These are the candidates for custom backgrounds.
        ArrayList<Product> customItems = new ArrayList<>();
        for (Product item : MainActivity.pendingItems) {
            if (item.type == 4L) {
                customItems.add(item);
            }
        }
        int customCount = 0;
        // Builds the list one category at a time, types 1 to 5. Each category gets its matching
        // custom backgrounds first, then its built-in ones.
        for (int type = 1; type < 6; type++) {
            for (Product item : customItems) {
                Product2 detail = null;
                for (Product2 candidate : MainActivity.pendingAlarms) {
                    if (Intrinsics.areEqual(candidate.id, item.id)) {
                        detail = candidate;
                        break;
                    }
                }
                // A custom item is added only if a pendingAlarms entry with the same id exists,
                // has this subType, and has non-empty data whose first entry splits into at least
                // three comma-separated parts. For example, "a,b,c" becomes the name "b,c".
                if (detail != null && detail.subType == type && !detail.data.isEmpty()) {
                    List<String> parts = Arrays.asList(detail.data.get(0).split(",", -1));
                    if (parts.size() >= 3) {
                        customCount++;
                        letterNames.add(parts.get(1) + "," + parts.get(2));
                    }
                }
            }
            // Appends the built-in names from letterIndex2[type - 1] up to but not including
            // letterIndex2[type]. For example, type 2 adds positions 4 to 8.
            int start = letterIndex2.get(type - 1);
            int end = letterIndex2.get(type);
            for (; start < end; start++) {
                letterNames.add(letterTypesStr.get(start));
            }
            // customCount is cumulative across categories, so each boundary shifts by every custom
            // background added so far, not just by this category's own.
            letterIndex.set(type, letterIndex2.get(type) + customCount);
        }
        // Called with the tapped background's name. The name is looked up in letterTypesStr to
        // decide whether a pro check applies.
        adapter = new LetterTypeAdapter(this, letterNames, letterTypesStr, letterIcons, letterFrees, letterBack -> {
            int index = 0;
            boolean found = false;
            for (String name : letterTypesStr) {
                if (Intrinsics.areEqual(name, letterBack)) {
                    found = true;
                    break;
                }
                index++;
            }
            if (!found) {
                index = -1;
            }
            if (index >= 0) {
                // A built-in background that is not free shows the premium Snackbar for non-pro
                // users and leaves the selection unchanged. For example, "Letter_03" is index 1
                // and letterFrees[1] is false.
                if (!MainActivity.Companion.isProUser() && !letterFrees.get(index).booleanValue()) {
                    View parent = (CoordinatorLayout) getCachedView(R.id.createletter_parent);
                    if (parent != null) {
                        Snackbar snackbar = Snackbar.make(parent,
                                parent.getResources().getText(R.string.letter_premium), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                                    .setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                } else {
                    selectedLetter = letterBack;
                    adapter.selectedBackground = letterBack;
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Custom names are not in letterTypesStr, so their index is -1, and they are
                // always selectable.
                selectedLetter = letterBack;
                adapter.selectedBackground = letterBack;
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
        adapter.allLocked = MainActivity.Companion.isProUser();
        // Keeps a background already set by updateViews during a synchronous edit load. Otherwise
        // it defaults to letterTypesStr[0].
        String firstLetter = selectedLetter.length() > 0 ? selectedLetter : letterTypesStr.get(0);
        selectedLetter = firstLetter;
        adapter.selectedBackground = firstLetter;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reverse layout.
        LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
        ((RecyclerView) getCachedView(R.id.createletter_letterlist)).setLayoutManager(manager);
        ((RecyclerView) getCachedView(R.id.createletter_letterlist)).setAdapter(adapter);
        ((MaterialButton) getCachedView(R.id.createletter_preview)).setOnClickListener(new ActionClickListener2(3, this));
        ((MaterialButton) getCachedView(R.id.createletter_recorder)).setOnClickListener(new ClickHandler2(6, this));
        ((MaterialButton) getCachedView(R.id.createletter_tempsave)).setOnClickListener(new ActionClickListener3(4, this));
        boolean night = (getResources().getConfiguration().uiMode & 0x30) == 32;
        ((MaterialButton) getCachedView(R.id.createletter_recorder))
                .setIconTint(ColorStateList.valueOf(MainActivity.Companion.getNavColor(night)));
        // Decides ads only after the couple info has been refreshed, so the pro status it reads is
        // current. Non-pro users get an interstitial load whose result goes to
        // CreateLetterAdListener; pro users have the ad notice hidden.
        MainActivity.Companion.refreshCoupleInfo(() -> {
            if (!MainActivity.Companion.isProUser()) {
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", requestBuilder.build(),
                        new CreateLetterAdListener(this));
            } else {
                ((TextView) getCachedView(R.id.createletter_adinfo)).setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
        ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setActivity(this);
        ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setLoadListener(loaded -> {
            // EditorSetupRunnable(1) runs only after a successful page load.
            if (loaded) {
                runOnUiThread(new EditorSetupRunnable(1, this));
            }
            return Unit.INSTANCE;
        });
        ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setTookFocusListener(() -> {
            // The focus callbacks switch to the UI thread before touching views. runOnUiThread
            // runs the task immediately if already on that thread.
            runOnUiThread(new k_2(2, this));
            return Unit.INSTANCE;
        });
        ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).setLostFocusListener(() -> {
            runOnUiThread(new EditorHtmlTask(1, this));
            return Unit.INSTANCE;
        });
        // Starts with the sub toolbar hidden and mode 0.
        subToolMode = 0;
        updateSubToolbar();
        ((MaterialCheckBox) getCachedView(R.id.createletter_delaycheck))
                .setOnCheckedChangeListener(new CheckChangeHandler(this, 0));
        ((TextInputLayout) getCachedView(R.id.createletter_delay_layout))
                .setEndIconOnClickListener(new ActionClickListener4(5, this));
        ((ChipGroup) getCachedView(R.id.createletter_chipgroup))
                .setOnCheckedChangeListener(new MultiCallback2(2, this));
        ((RecyclerView) getCachedView(R.id.createletter_letterlist)).addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Selects the chip of the category scrolled into view once scrolling stops
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is SCROLL_STATE_IDLE, so chips are updated only after scrolling stops.
                if (newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager linearManager = layoutManager instanceof LinearLayoutManager
                            ? (LinearLayoutManager) layoutManager : null;
                    if (linearManager != null) {
                        int first = linearManager.findFirstVisibleItemPosition();
                        // Uses the item two places after the first visible one as a sample of the
                        // visible area.
                        int mid = first + 2;
                        int last = linearManager.findLastVisibleItemPosition();
                        // This is the last adapter position: the end boundary minus one.
                        int lastPosition = letterIndex.get(letterIndex.size() - 1) - 1;
                        int chipIndex = 0;
                        // Reaching the end always selects the last chip, even when the sample
                        // position falls in an earlier category.
                        if (last == lastPosition) {
                            chipIndex = chipIds.size() - 1;
                        } else if (first != 0) {
                            // Searches only chips 0 to 3. If first is 0, or no range holds mid,
                            // chipIndex keeps its start value of 0. For example, with no custom
                            // items, first 7 gives mid 9, which lies in 9 to 13, so chip 2.
                            int count = letterIndex.size() - 2;
                            for (int index = 0; index < count; index++) {
                                if (mid >= letterIndex.get(index)) {
                                    if (mid < letterIndex.get(index + 1)) {
                                        chipIndex = index;
                                        break;
                                    }
                                }
                            }
                        }
                        if (chipIndex >= 0 && chipIndex < chipIds.size()) {
                            isScrollSelecting = true;
                            ((ChipGroup) getCachedView(R.id.createletter_chipgroup)).check(chipIds.get(chipIndex));
                        }
                        String message = new StringBuilder().append("Scroll first=").append(first).append(", mid=")
                                .append(mid).append(", last=").append(last).append(", chipIndex=").append(chipIndex)
                                .toString();
                        // Prints the positions and chosen chip to standard output on every idle
                        // scroll.
                        System.out.println((Object) message);
                    }
                }
            }
        });
        ((ImageButton) getCachedView(R.id.createletter_delaycheck_button))
                .setOnClickListener(new app.ui.ClickHandler2(6, this));
        ((ConstraintLayout) getCachedView(R.id.createletter_alarm_parent))
                .setOnClickListener(new ClickHandler3(5, this));
        // Draws the alarm icon from the state set so far. Calls to updateViews from a later fetch
        // do not redraw it from here.
        updateAlarmCheck();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu comes from R.menu.context_send. onPrepareOptionsMenu sets the send item's font
        // and visibility.
        getMenuInflater().inflate(R.menu.context_send, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        e0_2.H(this);
        boolean handled;
        // The send path is asynchronous: getHtml hands the editor's HTML to LetterContentCallback,
        // and the method returns true before that callback runs.
        if (item.getItemId() == R.id.addmenu_semd) {
            e0_2.H(this);
            ((RichTextEditor) getCachedView(R.id.createletter_web_editor)).getHtml(new LetterContentCallback(this));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the custom typeface on the menu items each time the menu is prepared.
        if (menu != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
            }
        }
        MenuItem item = menu != null ? menu.findItem(R.id.addmenu_semd) : null;
        if (item != null) {
            // The send item is hidden while isReadOnly is true.
            item.setVisible(!isReadOnly);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled. An empty grantResults array, which can happen when the
        // request is interrupted, counts as a refusal.
        if (requestCode == 100) {
            // The value 0 is PERMISSION_GRANTED, so the recorder opens only when the first
            // permission is granted. Otherwise the R.string.v120_micpermission Snackbar is shown.
            if (grantResults.length != 0 && grantResults[0] == 0) {
                showVoiceRecorder();
            } else if ((CoordinatorLayout) getCachedView(R.id.createletter_parent) != null) {
                View parent = (CoordinatorLayout) getCachedView(R.id.createletter_parent);
                if (parent != null) {
                    Snackbar snackbar = Snackbar.make(parent,
                            parent.getResources().getText(R.string.v120_micpermission), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                                .setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
        }
    }
}
