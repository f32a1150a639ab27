/*
 * Screen for writing or editing one entry inside a capsule, made of a title field, an HTML rich
 * text editor with a formatting toolbar, a paged picture list and an optional voice recording.
 * onCreate routes nearly every button to onClick, which reads each view's numeric tag and either
 * sends a command to the editor or switches toolbarMode. updateSubToolbar then redraws the 20 sub
 * buttons for that mode, and the Setter callbacks format the selection from the same tags and
 * colorPalette. The save menu hands the trimmed title and the editor HTML to SaveContentCallback.
 * uploadImagesAndSave walks content.images with pictureIndex, uploading local pictures to Firebase
 * Storage before writing the entry to Firestore. content, pictureIndex, toolbarMode and the view
 * cache are mutable state shared by these methods and by the helper callbacks.
 */
package com.jallavo.android.luvda.main.obmetix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import alarm.DialogListener;

import app.callback3.LuvdaHelpers;
import app.callbacks.BackNavigationCallback2;
import app.callbacks.FailureHandler4;
import app.callbacks.MultiActivityFailureHandler;
import app.click.ClickHandler2;
import app.collection.ui.CollectionTaskRunnable;
import app.model.CapsuleContent;
import app.model.SuccessDispatcher;
import app.model.TypedSuccessForwarder;
import app.mood.CheckedToggleListener;
import app.obmetix.ui.AdLoadCallback;
import app.obmetix.ui.CompositeHandler;
import app.obmetix.ui.CreateContentActionRunnable;
import app.obmetix.ui.CreateContentSuccessHandler;
import app.obmetix.ui.CreateContentVoidHandler;
import app.obmetix.ui.DialogClickListener;
import app.obmetix.ui.FullScreenAdCallback;
import app.obmetix.ui.ImageDeleteClickListener;
import app.obmetix.ui.MediaUploadListener;
import app.obmetix.ui.PictureAdapter;
import app.obmetix.ui.SaveContentCallback;
import app.obmetix.ui.TaskCompleteHandler;
import app.obmetix.ui.VoiceRecordResultListener;
import app.ui.VoiceRecorderDialog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The class is its own View.OnClickListener, so a single onClick serves the toolbar, picture and
 * recorder buttons, and the tag on each view, not its id, selects the action.
 */
public final class CreateContentActivity extends f.d_2 implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;

    public CapsuleContent content;
    public long recordDuration;
    /**
     * Cursor into content.images for uploadImagesAndSave; any value outside 0..size−1 makes that
     * method skip straight to deleting removed pictures and saving.
     */
    public int pictureIndex;
    public PictureAdapter imageAdapter;
    /**
     * Only finishWithAd reads this, and a value of 0 makes it close the screen without showing the
     * interstitial.
     */
    public int editCount;
    /**
     * While true, onPrepareOptionsMenu hides the save item; uploadImagesAndSave sets it back to
     * false when it reaches the save step.
     */
    public boolean isUploading;
    public InterstitialAd interstitialAd;
    public boolean adShown;
    // 0: 기본상태, 1: 텍스트컬러, 2: 백그라운드컬러, 3: 스타일, 4: 글자크기
    public int toolbarMode;
    /**
     * Filled in onCreate with the 20 sub buttons in order; in color modes button i is tinted with
     * colorPalette[i], so the two arrays must keep the same length.
     */
    public ImageButton[] subToolButtons;
    /**
     * Backs findCachedView, keyed by view id; only non-null lookups are stored and nothing here
     * removes an entry.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public String capsuleId = "";
    /**
     * Read from the intent extras in onCreate; a blank contentId means a new entry that is added
     * on save, while a non-blank one edits that existing document.
     */
    public String contentId = "";
    public String voicePath = "";
    /**
     * Storage URLs of pictures removed while editing; uploadImagesAndSave deletes each one only
     * after every picture has been handled.
     */
    public ArrayList<String> imagesToDelete = new ArrayList<>();
    /**
     * Picture limit checked before the picker opens; the couple-info callback in onCreate resets
     * it to 10 for regular users or 20 for pro users.
     */
    public int maxPictures = 10;
    public String draftText = "";
    // 서브 툴바 버튼과 글자색/배경색에 함께 쓰는 20색 팔레트
    public final Long[] colorPalette = {4288190616L, 4284900966L, 4294217358L, 4294624395L, 4294833551L,
            4291221645L, 4288009893L, 4288721368L, 4290418631L, 4287259193L, 4293663780L, 4294928661L,
            4294625548L, 4287546687L, 4279864698L, 4279192038L, 4284832934L, 4288626583L, 4294188218L,
            4283037803L};
    public ActivityResultLauncher<Intent> pickImageLauncher;
    public ActivityResultLauncher recordAudioLauncher;

    /**
     * Both launchers are registered in the constructor because the Activity Result API only allows
     * registration before the activity reaches STARTED; registering later, for example from a
     * click, throws IllegalStateException.
     */
    public CreateContentActivity() {
        super();
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new androidx.biometric.m_2(7, this));
        recordAudioLauncher = registerForActivityResult(new r4.m_2(), new androidx.biometric.n_2(7, this));
    }

    // 광고가 준비되어 있으면 광고를 보여 주고, 아니면 바로 종료합니다.
    public static final void finishWithAd(CreateContentActivity activity) {
        // The interstitial is shown only when editCount is above 0 and an ad has been loaded; in
        // that case the method returns without finishing and leaves what follows the ad to
        // FullScreenAdCallback.
        if (activity.editCount > 0) {
            InterstitialAd ad = activity.interstitialAd;
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenAdCallback(activity));
                activity.interstitialAd.show(activity);
                return;
            }
        }
        activity.finish();
    }

    /**
     * Puts msg in the tool info line, makes it visible and posts CreateContentActionRunnable 2
     * seconds later on the main looper. Each call posts its own runnable, so after two calls 1 s
     * apart the first runnable still fires 2 s after the first call.
     */
    public static final void showToolInfo(CreateContentActivity activity, String msg) {
        ((TextView) activity.findCachedView(R.id.createcontent_toolinfo)).setText(msg);
        ((TextView) activity.findCachedView(R.id.createcontent_toolinfo)).setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new CreateContentActionRunnable(1, activity), 2000L);
    }

    /**
     * Looks the id up in viewCache and falls back to findViewById. A null result is not stored, so
     * a view that is missing now is searched for again on the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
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
    public final void attachBaseContext(Context newBase) {
        // 텍스트 사이즈 적용
        Resources resources;
        Configuration configuration;
        // fontScale is replaced by App.fontSize so all text on this screen follows the app's size
        // setting. The override has to be applied before resources are first read, because
        // ContextThemeWrapper rejects an override once its resources exist, which is why it comes
        // before super.attachBaseContext.
        if (newBase != null && (resources = newBase.getResources()) != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = App.fontSize;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }

    /**
     * Shows a long snackbar for a string resource, anchored on the createcontent_parent scroll
     * view, and does nothing when that view is missing; the custom typeface, when set, goes onto
     * the snackbar's text view.
     */
    public final void showSnackbarRes(int resId) {
        if ((ScrollView) findCachedView(R.id.createcontent_parent) != null) {
            View view = (ScrollView) findCachedView(R.id.createcontent_parent);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, view.getResources().getText(resId), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }

    /**
     * Same as showSnackbarRes but takes a ready string, as used for the formatted picture-limit
     * message and the permission messages.
     */
    public final void showSnackbar(String message) {
        if ((ScrollView) findCachedView(R.id.createcontent_parent) != null) {
            ScrollView view = (ScrollView) findCachedView(R.id.createcontent_parent);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }

    // 툴 모드에 따라 HTML 편집기 아래 서브 툴바를 그립니다.
    public final void updateSubToolbar() {
        int i;
        int iconColor;
        // Mode 0 hides the row but leaves each button as it was, modes 1 to 4 show the row and
        // redraw every button, and any other value leaves the views untouched. INVISIBLE keeps the
        // row's space in the layout.
        if (toolbarMode == 0) {
            ((HorizontalScrollView) findCachedView(R.id.createcontent_subtoolbar)).setVisibility(View.INVISIBLE);
        } else if (toolbarMode >= 1 && toolbarMode < 5) {
            ((HorizontalScrollView) findCachedView(R.id.createcontent_subtoolbar)).setVisibility(View.VISIBLE);

            switch (toolbarMode) {
                case 1:
                case 2:
                    // 색상 아이콘 설정 (text/bg mode)
                    i = 0;
                    // Visibility is reset to VISIBLE for every button because modes 3 and 4 set
                    // the extra buttons to GONE. Button i is tinted with the low 32 bits of
                    // colorPalette[i]. TextColorSetter and BackgroundColorSetter read
                    // colorPalette[tag − 11], so a sub button tagged 11 + i applies the color it
                    // shows.
                    while (i < subToolButtons.length) {
                        subToolButtons[i].setVisibility(View.VISIBLE);
                        subToolButtons[i].setImageResource(toolbarMode == 1
                                ? R.drawable.ic_webtool_textcolor
                                : R.drawable.ic_webtool_background);
                        subToolButtons[i].setColorFilter((int) colorPalette[i].longValue());
                        i++;
                    }
                    break;

                case 3: {
                    // 스타일 아이콘 처리 (B, I, U, S)
                    int[] styleIcons = {
                            R.drawable.ic_webtool_bold,
                            R.drawable.ic_webtool_italic,
                            R.drawable.ic_webtool_underline,
                            R.drawable.ic_webtool_strike
                    };

                    // The fixed on-surface tint replaces any palette tint left over from a color
                    // mode.
                    iconColor = ContextCompat.getColor(this, R.color.color_on_surface);
                    i = 0;
                    // Only the first four buttons get the B, I, U and S icons and the rest
                    // collapse as GONE, which matches TextStyleSetter acting on tags 11 to 14
                    // only.
                    while (i < subToolButtons.length) {
                        if (i < 4) {
                            subToolButtons[i].setVisibility(View.VISIBLE);
                            subToolButtons[i].setImageResource(styleIcons[i]);
                            subToolButtons[i].setColorFilter(iconColor);
                        } else {
                            subToolButtons[i].setVisibility(View.GONE);
                        }
                        i++;
                    }
                    break;
                }

                case 4: {
                    // 글자 크기 아이콘 처리
                    int[] sizeIcons = {
                            R.drawable.ic_webtool_text1,
                            R.drawable.ic_webtool_text2,
                            R.drawable.ic_webtool_text3,
                            R.drawable.ic_webtool_text4,
                            R.drawable.ic_webtool_text5
                    };

                    iconColor = ContextCompat.getColor(this, R.color.color_on_surface);
                    i = 0;
                    // The first five buttons show the size icons and the rest are GONE, which
                    // matches TextSizeSetter mapping tags 11 to 15 to its five sizes.
                    while (i < subToolButtons.length) {
                        if (i < 5) {
                            subToolButtons[i].setVisibility(View.VISIBLE);
                            subToolButtons[i].setImageResource(sizeIcons[i]);
                            subToolButtons[i].setColorFilter(iconColor);
                        } else {
                            subToolButtons[i].setVisibility(View.GONE);
                        }
                        i++;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 현재 편집 중인 컨텐츠(content)의 데이터 모델을 UI(제목, 본문 HTML, 이미지 목록)에 바인딩합니다.
     */
    public final void bindContent() {
        ImageView recorderButton;
        int colorResId;
        // A non-blank contentId fills the toolbar title, the title field and the HTML from
        // content. A new entry only sets the toolbar title. content must be non-null in both cases
        // because its images are read below.
        if (!StringsKt.isBlank(contentId)) {
            ((Toolbar) findCachedView(R.id.createcontent_toolbar)).setTitle(R.string.createcontent_title2);
            ((TextInputEditText) findCachedView(R.id.createcontent_titletextfield)).setText(content.title);
            // setHtml is called only once the editor reports ready; otherwise a runnable is posted
            // to run 500 ms later.
            if (((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).ready) {
                ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).setHtml(content.htmlContent);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.appcompat.widget.j_2(2, this), 500L);
            }

            // 녹음 파일이 있으면 강조 색상
            recorderButton = (ImageButton) findCachedView(R.id.createcontent_recorder);
            // The recorder icon gets color_error when content already holds a voice URL and
            // color_on_surface otherwise; a new entry always gets color_on_surface.
            if (content.voiceUrl.length() > 0) {
                colorResId = R.color.color_error;
            } else {
                colorResId = R.color.color_on_surface;
            }
        } else {
            ((Toolbar) findCachedView(R.id.createcontent_toolbar)).setTitle(R.string.createcontent_title);
            recorderButton = (ImageButton) findCachedView(R.id.createcontent_recorder);
            colorResId = R.color.color_on_surface;
        }
        recorderButton.setColorFilter(ContextCompat.getColor(this, colorResId));

        ((TextView) findCachedView(R.id.createcontent_picture_bliind)).setVisibility(
                !content.images.isEmpty() ? View.GONE : View.VISIBLE);

        // The adapter is given the content.images list itself, not a copy, so later changes to
        // that list appear on the next notify.
        imageAdapter.imageUrls = content.images;
        imageAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }

    // 작성 중인 제목/내용/사진이 있으면 취소 확인 창을 띄우고, 없으면 바로 닫습니다.
    public final void handleBackPress() {
        Editable text = ((TextInputEditText) findCachedView(R.id.createcontent_titletextfield)).getText();
        String titleText;
        if (text == null || (titleText = text.toString()) == null) {
            titleText = "";
        }
        // Copied into an effectively final local because the lambda below captures it; the HTML
        // arrives later through the editor's callback.
        final String sTitle = titleText;
        ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).getHtml(html -> {
            String contentHtml = (String) html;
            int imageCount = content.images.size();
            // The screen closes at once only when the title is blank, there are no pictures and
            // the HTML is blank. If any one of them has content, a confirmation is shown first;
            // for example a blank title with one picture still asks.
            if (StringsKt.isBlank(sTitle) && imageCount <= 0 && StringsKt.isBlank(contentHtml)) {
                finish();
            } else {
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
                // The new-entry strings are used when contentId is blank and the edit strings
                // otherwise; the no button has a null listener, so it only dismisses.
                alertBuilder.setTitle(StringsKt.isBlank(contentId)
                        ? R.string.createcontent_cancel
                        : R.string.createcontent_cancel2);
                alertBuilder.setMessage(StringsKt.isBlank(contentId)
                        ? R.string.createcontent_cancelmsg
                        : R.string.createcontent_cancelmsg2);
                alertBuilder.setPositiveButton(R.string.common_yes, new DialogClickListener(0, this));
                alertBuilder.setNegativeButton(R.string.common_no, null);
                AlertDialog dialog = alertBuilder.show();
                // The typeface is applied after show() because the dialog's buttons and root view
                // exist only once it is shown.
                if (App.customTypeface != null) {
                    View rootView = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getRootView();
                    if (rootView instanceof ViewGroup) {
                        Typeface typeface = App.customTypeface;
                        MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) rootView, typeface);
                    }
                }
            }
            return Unit.INSTANCE;
        });
    }

    // createcontent_toolbarview, createcontent_editquestion 에 위쪽만 둥근 테두리를 설정합니다.
    public final void applyRoundedBackground(ConstraintLayout layout, int backgroundColor, int borderColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Radii come in (x, y) pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the two top corners get a 5 px radius; the border is 1 px of
        // borderColor.
        shape.setCornerRadii(new float[]{5.0F, 5.0F, 5.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F});
        shape.setColor(backgroundColor);
        shape.setStroke(1, borderColor);
        layout.setBackground(shape);
    }

    // pictureIndex 위치의 사진부터 업로드한 뒤, 모든 사진이 끝나면 콘텐츠를 Firestore에 저장합니다.
    public final void uploadImagesAndSave(FirebaseFirestore database, FirebaseStorage storage) {
        // Each call handles at most the one picture at pictureIndex. An index outside 0..size−1,
        // including an empty list or a negative value, goes straight to the delete-and-save step
        // below.
        if (pictureIndex >= 0 && pictureIndex < content.images.size()) {
            // 업로드 중 표시
            TextView progressText = (TextView) findCachedView(R.id.createcontent_initdesc);
            String progressFormat = getString(R.string.obmetix_progressmsg2);
            Object[] args = new Object[2];
            // The counter shown is 1-based: with 3 pictures and pictureIndex 0 the message is
            // formatted with 1 and 3.
            args[0] = pictureIndex + 1;
            args[1] = content.images.size();
            progressText.setText(String.format(progressFormat, Arrays.copyOf(args, 2)));

            String sImage = content.images.get(pictureIndex);

            // https로 시작하는 사진은 이미 업로드된 것이므로 건너뜁니다.
            if (!StringsKt.startsWith(sImage, "https://", false)) {
                Uri uImage = Uri.parse(sImage);
                // The extension is whatever follows the last dot, or empty when there is none, and
                // it feeds both the file name and the content type; "photo.jpg" gives a name
                // ending in .jpg and type image/jpg.
                String imageExtension = StringsKt.substringAfterLast(sImage, '.', "");
                // The name is the random UUID with its four dashes removed, 32 hex characters,
                // placed under couples/<coupleId>/data/.
                String path = new StringBuilder("couples/")
                        .append(MainActivity.Companion.getCoupleId())
                        .append("/data/")
                        .append(UUID.randomUUID().toString().replace("-", ""))
                        .append('.')
                        .append(imageExtension)
                        .toString();
                StorageReference destRef = storage.getReference().child(path);
                StorageMetadata metadata = new StorageMetadata.Builder()
                        .setContentType("image/" + imageExtension)
                        .build();
                UploadTask uploadTask = destRef.putFile(uImage, metadata);
                // This branch returns without advancing pictureIndex or saving. Going on to later
                // pictures is left to MediaUploadListener, which receives the reference, this
                // activity, the database and the storage.
                uploadTask.addOnCompleteListener(new MediaUploadListener((yd.k_2) destRef, this, database, (yd.c_2) storage));
            } else {
                // A picture that is already a URL is skipped by advancing the cursor and recursing
                // right away, so N such pictures in a row nest N calls deep; setProgress runs only
                // after the nested call returns.
                pictureIndex++;
                uploadImagesAndSave(database, storage);
                ((ProgressBar) findCachedView(R.id.createcontent_progressview)).setProgress(pictureIndex + 2);
            }
            return;
        }

        // 삭제 대상 사진 제거
        if (!imagesToDelete.isEmpty()) {
            for (String killImage : imagesToDelete) {
                FirebaseStorage.getInstance(MainActivity.Companion.getBucketId())
                        .getReferenceFromUrl(killImage)
                        .delete()
                        .addOnCompleteListener(new TaskCompleteHandler(this, 0, killImage));
            }
        }

        // 작성 완료
        isUploading = false;
        // isUploading is cleared and the completion snackbar chosen by whether content.id is
        // blank, both before the Firestore write starts, so they happen even if that write later
        // fails.
        showSnackbarRes(StringsKt.isBlank(content.id)
                ? R.string.createcontent_complete
                : R.string.createcontent_complete2);

        // These keys become the field names of the Firestore document.
        HashMap data = MapsKt.hashMapOf(
                new Pair<String, Object>("title", content.title),
                new Pair<String, Object>("htmlcontent", content.htmlContent),
                new Pair<String, Object>("muserid", MainActivity.Companion.getUserId()),
                new Pair<String, Object>("mdate", content.date),
                new Pair<String, Object>("voiceurl", content.voiceUrl),
                new Pair<String, Object>("voicetime", content.voiceTime),
                new Pair<String, Object>("images", content.images));

        // A blank contentId adds a document with a generated id under
        // couples/<coupleId>/obmetix/<capsuleId>/contents. Otherwise set() without merge
        // overwrites document contentId with this map, replacing all of its fields.
        boolean isNew = StringsKt.isBlank(contentId);
        CollectionReference targetRef = database.collection("couples")
                .document(MainActivity.Companion.getCoupleId())
                .collection("obmetix")
                .document(capsuleId)
                .collection("contents");
        Task dataTask;
        OnFailureListener failureListener;
        if (isNew) {
            Task addTask = targetRef.add(data);
            CreateContentSuccessHandler successHandler = new CreateContentSuccessHandler(this);
            dataTask = addTask.addOnSuccessListener(new TypedSuccessForwarder(12, successHandler));
            failureListener = new FailureHandler4(2, this);
        } else {
            Task setTask = targetRef.document(contentId).set(data);
            CreateContentVoidHandler successHandler = new CreateContentVoidHandler(this);
            dataTask = setTask.addOnSuccessListener(new SuccessDispatcher(successHandler, 14));
            failureListener = new MultiActivityFailureHandler(4, this);
        }
        // The failure listener fires when the add or the set fails.
        dataTask.addOnFailureListener(failureListener);
    }

    // 녹음 다이얼로그를 띄웁니다. 이미 녹음이 있으면 확인 창을 먼저 띄웁니다.
    public final void recordVoice() {
        // The recorder opens directly only when there is neither a local recording in voicePath
        // nor a stored voiceUrl. In this branch voicePath is empty, so the last argument to
        // newInstance is false.
        if (!(voicePath.length() > 0) && !(content.voiceUrl.length() > 0)) {
            VoiceRecorderDialog dialog = VoiceRecorderDialog.Factory.newInstance(3, recordDuration,
                    voicePath.length() > 0);
            dialog.onResult = new VoiceRecordResultListener(this);
            dialog.show(getSupportFragmentManager(), "VoiceRecorderDialog");
            return;
        }

        // With an existing recording the user is asked first; DialogListener(3, this) handles yes,
        // and no only dismisses.
        MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
        alertBuilder.setTitle(R.string.obmetix_voice);
        alertBuilder.setMessage(R.string.obmetix_voice_exist);
        alertBuilder.setPositiveButton(R.string.common_yes, new DialogListener(3, this));
        alertBuilder.setNegativeButton(R.string.common_no, null);
        AlertDialog dialog = alertBuilder.show();
        if (App.customTypeface != null) {
            View rootView = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getRootView();
            if (rootView instanceof ViewGroup) {
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) rootView, typeface);
            }
        }
    }

    /**
     * 하단 툴 버튼 클릭을 처리합니다. 각 뷰의 태그를 숫자로 파싱하여 수행할 작업을 결정합니다.
     *
     * @param v 클릭된 뷰
     */
    @Override
    public void onClick(View v) {
        // 1초 안의 연속 클릭은 무시
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            return;
        } else {
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
        }

        // The mode before the click is kept so that a change made right here (tags 1 to 5 and 10
        // reset it to 0) redraws the sub toolbar at the end. Tags 6 to 9 set the mode later inside
        // the editor callback and redraw there.
        int copyMode = toolbarMode;
        Object d = v != null ? v.getTag() : null;
        String tagText = d instanceof String ? (String) d : null;
        // A view without a String tag parses as 0, which matches no branch, so the click only
        // updates the click time.
        int tag = Integer.parseInt(tagText == null ? "0" : tagText);

        // Tags 52 and 54 both add a picture. With maxPictures at 10 and 10 pictures attached, the
        // picker stays closed and the limit message is formatted with 10.
        if (tag == 52 || tag == 54) { // 사진 수동추가
            e0_2.H(this);
            if (content.images.size() >= maxPictures) {
                String sMessage = getString(R.string.writediary_picturemax);
                sMessage = String.format(sMessage, Arrays.copyOf(new Object[]{Integer.valueOf(maxPictures)}, 1));
                showSnackbar(sMessage);
                return;
            }

            // The flag is set just before leaving for the picker, and onStart clears it when this
            // screen starts again.
            App.skipNextStartAlarm = true;
            Intent pickPhoto = new Intent("android.intent.action.PICK");
            pickPhoto.setType("image/*");
            pickImageLauncher.launch(pickPhoto);
        } else if (tag == 53) { // 사진 수동삭제
            // The current page is checked against the adapter count, so an empty list (count 0)
            // shows no dialog. The index is fixed now and handed to ImageDeleteClickListener.
            int cursor = ((ViewPager2) findCachedView(R.id.createcontent_viewpager)).getCurrentItem();
            if (cursor >= 0 && cursor < imageAdapter.getItemCount()) {
                e0_2.H(this);
                MaterialAlertDialogBuilder alertBuilder = new MaterialAlertDialogBuilder(this);
                alertBuilder.setTitle(R.string.createcontent_title);
                alertBuilder.setMessage(R.string.createcontent_delpic);
                alertBuilder.setNegativeButton(R.string.common_no, null);
                alertBuilder.setPositiveButton(R.string.common_yes, new ImageDeleteClickListener(cursor, this));
                AlertDialog dialog = alertBuilder.show();
                if (App.customTypeface != null) {
                    View rootView = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getRootView();
                    if (rootView instanceof ViewGroup) {
                        Typeface typeface = App.customTypeface;
                        MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) rootView, typeface);
                    }
                }
            }
        } else if (tag == 56) { // 음성
            e0_2.H(this);
            // Recording starts now only if RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are both
            // granted (0 is PERMISSION_GRANTED). Otherwise three permissions are requested with
            // code 100, and onRequestPermissionsResult answers that request.
            if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0
                    && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                recordVoice();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}, 100);
            }
        } else if (tag == 1) { // 취소실행
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).evaluateJavascript("RE.undo();", null);
        } else if (tag == 2) { // 다시실행
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).evaluateJavascript("RE.redo();", null);
        } else if (tag == 3) {
            // The alignment tags 3 to 5 accept a bare caret as well as a range through
            // hasRangeOrCaretSelection, while tags 6 to 10 need a real range.
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeOrCaretSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    ((RichTextEditor) findCachedView(R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setJustifyLeft();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 4) {
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeOrCaretSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    ((RichTextEditor) findCachedView(R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setJustifyCenter();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 5) {
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeOrCaretSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    ((RichTextEditor) findCachedView(R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.setJustifyRight();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_selectposition));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 6) { // 글자크기
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeSelection(hasSelection -> {
                // The mode changes only after the editor confirms a range. updateSubToolbar is
                // called here because this callback can run after onClick's final copyMode check.
                if ((Boolean) hasSelection) {
                    toolbarMode = 4;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_sizerange));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 7) { // 컬러
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    toolbarMode = 1;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_colorrange));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 8) { // 백그라운드
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    toolbarMode = 2;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_backgroundrange));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 9) { // 스타일 ==> B/I/U/S
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    toolbarMode = 3;
                    updateSubToolbar();
                } else {
                    showToolInfo(this, getString(R.string.v110_stylerange));
                }
                return Unit.INSTANCE;
            });
        } else if (tag == 10) {
            // Clear formatting resets the mode to 0 right away, so the sub toolbar closes even
            // when no range is selected.
            toolbarMode = 0;
            ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).hasRangeSelection(hasSelection -> {
                if ((Boolean) hasSelection) {
                    ((RichTextEditor) findCachedView(R.id.createcontent_web_editor))
                            .evaluateJavascript("RE.removeFormat();", null);
                } else {
                    showToolInfo(this, getString(R.string.v110_clearrange));
                }
                return Unit.INSTANCE;
            });
        } else if (tag >= 11 && tag < 31) { // 서브 툴바 버튼
            RichTextEditor editor;
            if (toolbarMode == 1) {
                editor = (RichTextEditor) findCachedView(R.id.createcontent_web_editor);
                editor.hasRangeSelection(new TextColorSetter(tag, this));
            } else if (toolbarMode == 2) {
                editor = (RichTextEditor) findCachedView(R.id.createcontent_web_editor);
                editor.hasRangeSelection(new BackgroundColorSetter(tag, this));
            } else if (toolbarMode == 3) {
                editor = (RichTextEditor) findCachedView(R.id.createcontent_web_editor);
                editor.hasRangeSelection(new TextStyleSetter(tag, this));
            } else if (toolbarMode == 4) {
                editor = (RichTextEditor) findCachedView(R.id.createcontent_web_editor);
                editor.hasRangeSelection(new TextSizeSetter(tag, this));
            }
        }

        if (copyMode != toolbarMode) {
            updateSubToolbar();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_create_content);
        // The first child of the content frame is the layout root, and when a custom typeface is
        // set it is applied to that whole tree.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rootView = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (rootView != null) {
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(MainActivity.Companion, rootView, typeface);
            }
        }

        setSupportActionBar((Toolbar) findCachedView(R.id.createcontent_toolbar));
        ((Toolbar) findCachedView(R.id.createcontent_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.createcontent_toolbar))
                .setNavigationOnClickListener(new ClickHandler2(13, this));

        // On API 33 and later, back goes through OnBackInvokedDispatcher with priority 0. Earlier
        // versions use an enabled OnBackPressedCallback that calls handleBackPress.
        if (BuildCompat.isAtLeastT()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackNavigationCallback2(this, 2));
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBackPress();
                }
            });
        }

        int colorOnSurface = ContextCompat.getColor(this, R.color.color_on_surface);
        int colorSurface = ContextCompat.getColor(this, R.color.color_surface);
        applyRoundedBackground((ConstraintLayout) findCachedView(R.id.createcontent_toolbarview), colorSurface,
                colorOnSurface);
        applyRoundedBackground((ConstraintLayout) findCachedView(R.id.createcontent_editquestion), colorSurface,
                colorOnSurface);

        ((ImageButton) findCachedView(R.id.createcontent_imageadd)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_imageremove)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.createcontent_picture_bliind)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_recorder)).setOnClickListener(this);

        // 웹 툴바
        ((ImageButton) findCachedView(R.id.createcontent_webtool_undo)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_redo)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_left)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_center)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_right)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_size)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_color)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_background)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_style)).setOnClickListener(this);
        ((ImageButton) findCachedView(R.id.createcontent_webtool_cancel)).setOnClickListener(this);
        // This order fixes which button is index i in updateSubToolbar and which palette color it
        // shows; the listener loop below assumes exactly 20 entries.
        subToolButtons = new ImageButton[]{
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub1),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub2),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub3),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub4),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub5),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub6),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub7),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub8),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub9),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub10),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub11),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub12),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub13),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub14),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub15),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub16),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub17),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub18),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub19),
                (ImageButton) findCachedView(R.id.createcontent_webtool_sub20),
        };
        for (int i = 0; i < 20; i++) {
            subToolButtons[i].setOnClickListener(this);
        }

        imageAdapter = new PictureAdapter(this, false);
        ((ViewPager2) findCachedView(R.id.createcontent_viewpager)).setAdapter(imageAdapter);
        new TabLayoutMediator(
                (TabLayout) findCachedView(R.id.createcontent_tablayout),
                (ViewPager2) findCachedView(R.id.createcontent_viewpager),
                new CompositeHandler(0)
        ).attach();

        // The picture limit and the ad depend on the couple info fetched here. Regular users get
        // 10 pictures and an interstitial load, while pro users get 20 and the info message is
        // hidden. Until this callback runs, maxPictures keeps its field value of 10.
        MainActivity.Companion.refreshCoupleInfo(() -> {
            if (!MainActivity.Companion.isProUser()) {
                maxPictures = 10;
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                        new AdLoadCallback(this));
            } else {
                maxPictures = 20;
                ((TextView) findCachedView(R.id.createcontent_infomsg)).setVisibility(View.INVISIBLE);
            }
            return Unit.INSTANCE;
        });

        ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).setActivity(this);
        ((RichTextEditor) findCachedView(R.id.createcontent_web_editor)).setLoadListener(isReady -> {
            // Only a ready result runs CollectionTaskRunnable on the UI thread; a false result
            // does nothing.
            if ((Boolean) isReady) {
                runOnUiThread(new CollectionTaskRunnable(2, this));
            }
            return Unit.INSTANCE;
        });

        // Without both a user id and a couple id the screen closes at once. A missing capsuleid
        // shows an error and posts a runnable after 1.5 s. A blank id extra starts a new empty
        // CapsuleContent, and a non-blank one edits that entry.
        if (MainActivity.Companion.getUserId().length() > 0 && MainActivity.Companion.getCoupleId().length() > 0) {
            String capsuleExtra = getIntent().getStringExtra("capsuleid");
            capsuleId = capsuleExtra == null ? "" : capsuleExtra;
            String idExtra = getIntent().getStringExtra("id");
            contentId = idExtra == null ? "" : idExtra;
            if (capsuleId.length() > 0) {
                if (!StringsKt.isBlank(contentId)) {
                    content = new CapsuleContent(contentId);
                    // An entry whose title is still blank after construction is fetched from the
                    // capsule first. On failure an error is shown and CreateContentActionRunnable
                    // is posted after 1500 ms.
                    if (StringsKt.isBlank(content.getTitle())) {
                        content.fetchContent(capsuleId, success -> {
                            if ((Boolean) success) {
                                bindContent();
                            } else {
                                showSnackbarRes(R.string.common_error2);
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        new CreateContentActionRunnable(2, this), 1500L);
                            }
                            return Unit.INSTANCE;
                        });
                    } else {
                        bindContent();
                    }
                } else {
                    content = new CapsuleContent("");
                    bindContent();
                }
            } else {
                showSnackbarRes(R.string.common_error2);
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.g_2(4, this), 1500L);
            }
        } else {
            finish();
        }

        ((MaterialCheckBox) findCachedView(R.id.createcontent_quality))
                .setOnCheckedChangeListener(new CheckedToggleListener(this, 1));
        // Starting in mode 0 keeps the sub toolbar hidden until a format tool is chosen.
        toolbarMode = 0;
        updateSubToolbar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        e0_2.H(this);
        // Save trims the title and refuses a blank one; otherwise the editor's HTML is fetched
        // asynchronously and passed with the title to SaveContentCallback. The item counts as
        // handled even when the title was blank.
        if (item.getItemId() == R.id.addmenu_save) {
            Editable oriTitle = ((TextInputEditText) findCachedView(R.id.createcontent_titletextfield)).getText();
            String title = oriTitle == null ? "" : StringsKt.trim((CharSequence) oriTitle.toString()).toString();
            if (StringsKt.isBlank(title)) {
                showSnackbarRes(R.string.createcontent_error3);
            } else {
                ((RichTextEditor) findCachedView(R.id.createcontent_web_editor))
                        .getHtml(new SaveContentCallback(this, title));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // 메뉴폰트
        if (menu != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
            }
        }

        // The save item is hidden while isUploading is true, taking effect the next time the menu
        // is prepared.
        MenuItem saveItem = menu != null ? menu.findItem(R.id.addmenu_save) : null;
        if (saveItem != null) {
            saveItem.setVisible(!isUploading);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String failedMessage;
        switch (requestCode) {
            case 100:
                // Only grantResults[0], RECORD_AUDIO for code 100, decides whether recording
                // starts. An empty result, as after a cancelled request, counts as denied.
                if (grantResults.length != 0 && grantResults[0] == 0) {
                    recordVoice();
                    return;
                }
                failedMessage = getString(R.string.v120_micpermission);
                break;
            // Code 201 shows a fixed English message, and any other code is ignored.
            case 201:
                failedMessage = "Cancelling, required permissions are not granted";
                break;
            default:
                return;
        }
        showSnackbar(failedMessage);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag here means the value set in onClick before the picker lasts only until
        // this screen starts again.
        App.skipNextStartAlarm = false;
    }
}
