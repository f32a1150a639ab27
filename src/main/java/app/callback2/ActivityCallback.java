/*
 * Routes several kinds of callback through one class: activity results, pull-to-refresh, cursor
 * rows, a store reset, Play services task completion and deferred-value availability. The
 * constructor fixes kind and target. onActivityResult and onRefresh switch on kind to choose how
 * target is cast and which screen method runs. The other callbacks ignore kind and each assumes
 * one target type. An instance must therefore be built with the kind and target type that its
 * callback expects.
 */
package app.callback2;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.KudosActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.google.android.material.snackbar.Snackbar;

import f.DelayedAction;

import kotlin.jvm.internal.Intrinsics;

import app.mood.RequestOptionsInit;

import java.io.File;
import java.util.Objects;

import events.MessageType;

import repository.ChatRepository;

import adapters.TagAdapter;

import kotlin.text.StringsKt;

import actions.ChatActions;

import v4.CropOptionsFactory;

import tasks.ErrorConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

import deferred.AvailabilityHandler;
import deferred.DeferredValue;
import deferred.PlaceholderValue;

import providers.LazyDeferred;

import app.model.Diary;
import app.model.DiaryImage;
import app.model.ObmeTix;

public final class ActivityCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ChatActions.ChatActionListener, TagAdapter.Listener,
        DeferredValue, Continuation {
    // Selects which wrapped callback this instance runs
    public final int kind;
    /**
     * Cast to a different type in each branch; a kind paired with the wrong target type fails with
     * ClassCastException when the callback runs.
     */
    public final Object target;

    public ActivityCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 1 handles the notification permission result and kind 4 a diary image result; every
        // other kind, not just an unlisted one, falls to the home-setting image pick.
        switch (this.kind) {
            case 1: {
                MainActivity mainActivity = (MainActivity) this.target;
                // obj is the Boolean from a permission request; a null here would throw while
                // unboxing.
                boolean granted = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (granted) {
                    mainActivity.onNotificationPermissionGranted();
                } else {
                    // If the container view cannot be found, the denial is dropped with no
                    // message.
                    ConstraintLayout layout = (ConstraintLayout) mainActivity.findViewCached(R.id.main_container);
                    if (layout != null) {
                        Snackbar snackbar = androidx.appcompat.widget.a_2.f(layout,
                                R.string.v310_notification_noalarm, layout, Snackbar.LENGTH_LONG);
                        // Applies the app-wide typeface to the snackbar text only when one has
                        // been set.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            case 4: {
                WriteDiaryActivity writeDiaryActivity = (WriteDiaryActivity) this.target;
                ActivityResult diaryResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(writeDiaryActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled or failed result leaves the diary
                // unchanged.
                if (diaryResult.getResultCode() == -1) {
                    Intent intent = diaryResult.getData();
                    if (intent != null) {
                        String fileName = intent.getStringExtra("fname");
                        // A missing extra is treated as an empty name, so the length check below
                        // rejects it.
                        if (fileName == null) {
                            fileName = "";
                        }
                        if (fileName.length() > 0) {
                            File externalCacheDir = writeDiaryActivity.getExternalCacheDir();
                            // Falls back to the internal cache directory when the external cache
                            // is unavailable.
                            File file = new File(externalCacheDir == null
                                    ? writeDiaryActivity.getCacheDir() : externalCacheDir, fileName);
                            // The new id is one past the largest picture id reported, e.g. a
                            // maximum of 3 gives 4.
                            long imageId = writeDiaryActivity.getMaxPictureId() + 1L;
                            String path = android.support.v4.media.a_2.g("file://").append(file.getPath()).toString();
                            // Takes the text after the last dot, e.g. "jpg" for a path ending in
                            // photo.jpg; a path with no dot gives an empty string.
                            String extension = StringsKt.substringAfterLast(path, '.', "");
                            DiaryImage image = new DiaryImage(imageId, 0L, 1L, "", path, extension);
                            Diary diary = writeDiaryActivity.diary;
                            // Throws if the diary has not been initialised, before any image is
                            // added.
                            if (diary == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                                throw null;
                            }
                            diary.images.add(image);
                            // The follow-up action runs on the main thread half a second after the
                            // image is appended.
                            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(3, writeDiaryActivity), 500L);
                        }
                    }
                }
                return;
            }
            default: {
                HomeSettingActivity homeSettingActivity = (HomeSettingActivity) this.target;
                ActivityResult settingResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(homeSettingActivity, "this$0");
                if (settingResult.getResultCode() == -1) {
                    Intent data = settingResult.getData();
                    // Either a missing Intent or a missing URI ends the handler with no change.
                    Uri imageUri = data != null ? data.getData() : null;
                    if (imageUri != null) {
                        ContentResolver contentResolver = homeSettingActivity.getContentResolver();
                        String mimeType = "";
                        String type = contentResolver.getType(imageUri);
                        // An unknown type stays empty, so it is treated as a non-GIF and sent to
                        // cropping.
                        if (type != null) {
                            mimeType = type;
                        }
                        // GIFs skip cropping and are stored directly as their URI string.
                        if (Intrinsics.areEqual((Object) mimeType, (Object) "image/gif")) {
                            int index = homeSettingActivity.curIndex;
                            // An out-of-range curIndex, such as -1 or imageUrls.length, silently
                            // discards the pick.
                            if (index >= 0 && index < homeSettingActivity.imageUrls.length) {
                                String uriString = imageUri.toString();
                                Intrinsics.checkNotNullExpressionValue(uriString, "imageUri.toString()");
                                String[] urls = homeSettingActivity.imageUrls;
                                int selected = homeSettingActivity.curIndex;
                                urls[selected] = uriString;
                                homeSettingActivity.updateImageView(selected);
                                return;
                            }
                            return;
                        }
                        // Other image types go to the crop launcher, with the App flag raised just
                        // before the launch.
                        App.skipNextStartAlarm = true;
                        homeSettingActivity.requestPermissionLauncher.a(CropOptionsFactory.create(imageUri, RequestOptionsInit.INSTANCE));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        TagAdapter msgAdapter = (TagAdapter) this.target;
        Cursor cursor = (Cursor) obj;
        msgAdapter.getClass();
        // Each row yields an int id from column 0 and a string from column 1, tagged with
        // MESSAGE_TOO_OLD. An empty cursor changes nothing, and the cursor is left open and
        // positioned after its last row.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String string = cursor.getString(1);
            msgAdapter.setTag(id, MessageType.ExceptionCode.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public final Object execute() {
        ((ChatRepository) this.target).store.reset();
        return null;
    }

    @Override
    public final void onRefresh() {
        // Kinds 2, 3 and 6 reload their lists; any other kind is treated as the capsule viewer.
        switch (this.kind) {
            case 2: {
                KudosActivity kudosActivity = (KudosActivity) this.target;
                Intrinsics.checkNotNullParameter(kudosActivity, "this$0");
                kudosActivity.loadKudos();
                return;
            }
            case 3: {
                LetterActivity letterActivity = (LetterActivity) this.target;
                Intrinsics.checkNotNullParameter(letterActivity, "this$0");
                letterActivity.loadLetters();
                return;
            }
            case 6: {
                ObmeTixActivity obmeTixActivity = (ObmeTixActivity) this.target;
                Intrinsics.checkNotNullParameter(obmeTixActivity, "this$0");
                obmeTixActivity.loadCapsules();
                return;
            }
            default: {
                ViewCapsuleActivity viewCapsuleActivity = (ViewCapsuleActivity) this.target;
                Intrinsics.checkNotNullParameter(viewCapsuleActivity, "this$0");
                ObmeTix capsule = viewCapsuleActivity.capsule;
                // Both the capsule and the adapter throw if they are not initialised yet.
                if (capsule == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oCapsule");
                    throw null;
                }
                // Entries are cleared and the adapter is notified, so stale rows are dropped from
                // the list before refreshCapsule is called.
                capsule.entries.clear();
                RecyclerView.Adapter adapter = viewCapsuleActivity.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.notifyDataSetChanged();
                viewCapsuleActivity.refreshCapsule();
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        ErrorConsumer consumer = (ErrorConsumer) this.target;
        // On success the result goes to onResult and on failure the exception goes to onError.
        // Null is returned as the continuation's value.
        if (task.isSuccessful()) {
            consumer.onResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that carries no exception raises NullPointerException here instead of
            // calling onError.
            Objects.requireNonNull(exception);
            consumer.onError(exception);
        }
        return null;
    }

    @Override
    public final void whenAvailable(AvailabilityHandler handler) {
        LazyDeferred deferred = (LazyDeferred) this.target;
        // Locking the deferred value keeps the placeholder check and the registration together
        // with respect to other code that holds the same lock.
        synchronized (deferred) {
            // While the delegate is still a placeholder, the handler is recorded in
            // pendingHandlers and also registered on the placeholder. Otherwise it goes only to
            // the current delegate.
            if (deferred.delegate instanceof PlaceholderValue) {
                deferred.pendingHandlers.add(handler);
            }
            deferred.delegate.whenAvailable(handler);
        }
    }
}
