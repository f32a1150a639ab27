/*
 * Runs the action for a dialog button click, choosing it by kind and casting target to the
 * matching screen. Kind 0 deletes a diary owned by the current user. It starts the delete for each
 * image, then for the stored voice file and its cached copy, and last for the diary document,
 * whose success runs DiaryDeleter. Kind 1 clears the voice in WriteDiaryActivity. Kind 2 sends a
 * mood notification to the partner from HomeFragment. Every other kind closes BucketListActivity.
 */
package app.diary;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageButton;

import app.callback3.FailureDispatcher;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessDispatcher;
import app.callback3.SuccessForwarder;
import app.callbacks.DeleteContentFailureListener;
import app.model.DiaryImage;
import app.model.SuccessCallback;
import app.mood.HomeFragment;
import app.mood.SendMoodResultHandler;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity.DiaryDeleter;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch of onClick. It must agree with the runtime type of target, or the cast in
     * that branch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The button index i is never read, so any button wired to this listener runs the same action.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.kind) {
            case 0:
            {
                ViewDiaryActivity instance = (ViewDiaryActivity) this.target;
                Intrinsics.checkNotNullParameter(instance, "this$0");

                // Only the diary's author can delete it; for anyone else the click has no effect.
                if (Intrinsics.areEqual(instance.diary.userId, MainActivity.Companion.getUserId())) {
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
                    yd.c_2 storageClient = yd.c_2.c(MainActivity.Companion.getBucketId());

                    // Images with a stored file are deleted through storage, the others only lose their Firestore entry
                    for(DiaryImage image: instance.diary.images) {
                        // fileSize and fileName are passed into DiaryImageDeleteListener together
                        // with the activity, the image and the Firestore client.
                        long fileSize = image.size;
                        boolean isOldImg = false;
                        boolean hasId = image.id.length() > 0;
                        // Images of a link diary, or with no id or no url, skip storage and set
                        // isOldImg. Of those, only images with an id lose their Firestore entry
                        // below, so an image with an empty id is left untouched.
                        if (hasId && !instance.diary.isLink && image.url.length() > 0) {
                            ig.s_2<String> fileName = new ig.s_2<>();
                            fileName.r = "";
                            yd.k_2 mediaRef = null;
                            if (pg.h_2.a0(image.url, "file:///", false)) {
                                String url = image.url;
                                String substring = pg.j_2.p0(url, url);
                                fileName.r = androidx.appcompat.widget.a_2.g("diary/", substring);
                                StringBuilder sb = android.support.v4.media.a_2.g("couples/");
                                sb.append(MainActivity.Companion.getCoupleId());
                                sb.append('/');
                                sb.append(substring);
                                mediaRef = storageClient.g(sb.toString());
                            } else if (pg.h_2.a0(image.url, "https://firebasestorage.googleapis.com", false)) {
                                mediaRef = storageClient.h(image.url);
                            }
                            if (mediaRef != null) {
                                w9.z deleteTask = mediaRef.e();
                                if (deleteTask != null) {
                                    deleteTask.d(new DiaryImageDeleteListener(instance, image, firebaseFirestore, fileSize, fileName));
                                }
                            }
                        } else {
                            isOldImg = true;
                        }
                        if (isOldImg && image.id.length() > 0) {
                            tc.b_2 diariesRef = android.support.v4.media.a_2.h(firebaseFirestore.a("couples"), "diaries");
                            diariesRef.r(instance.diary.diaryId).c("images").r(image.id).d();
                        }
                    }

                    // The voice is removed only when voiceUrl is non-empty and passes the same
                    // "couples/" test that kind 1 uses. Failures go to
                    // DeleteContentFailureListener with the diary id and the storage path.
                    if (instance.diary.voiceUrl.length() > 0 && pg.h_2.a0(instance.diary.voiceUrl, "couples/", false)) {
                        String itemId = instance.diary.diaryId;
                        String itemRef = instance.diary.voiceUrl;
                        yd.k_2 mediaRef = storageClient.e().d(itemRef);
                        mediaRef.e().g(new DeleteContentFailureListener(itemId, itemRef, firebaseFirestore));

                        // Remove the cached copy of the voice file as well
                        try {
                            // The cache file name comes from voiceUrl, with "couples/" and
                            // "diary/" passed to pg.h_2.Z. The external cache is used, or the
                            // internal one when it is null. Any exception is swallowed, so the
                            // diary document is still deleted.
                            String name = pg.h_2.Z(instance.diary.voiceUrl,
                                    "couples/", "diary/");
                            File externalCacheDir = instance.getExternalCacheDir();
                            File cache = externalCacheDir != null ? externalCacheDir : instance.getCacheDir();
                            File file = new File(cache, name);
                            file.delete();
                        } catch (Exception ex) {
                        }
                    }

                    tc.b_2 diariesRef = android.support.v4.media.a_2.h(firebaseFirestore.a("couples"), "diaries");
                    // The document delete starts right after the image and voice deletes, without
                    // waiting for them. Only its success invokes DiaryDeleter with the activity
                    // and the Firestore client.
                    w9.i_2 diaryDeleteTask = diariesRef.r(instance.diary.diaryId).d();
                    diaryDeleteTask.i(new SuccessDispatcher(((kotlin.jvm.functions.Function1) new DiaryDeleter(instance, firebaseFirestore))::invoke, 14));
                }

                break;
            }
            case 1:
            {
                WriteDiaryActivity instance = (WriteDiaryActivity) this.target;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                // Clearing voicePath and daytime drops a recording that is not yet saved, so
                // SaveDiaryLambda finds no voice to upload.
                instance.voicePath = "";
                instance.daytime = 0L;

                if (instance.diary.voiceUrl.length() > 0) {
                    // A stored voice is remembered in unusedFlag and unusedText rather than
                    // deleted now. SaveDiaryLambda removes it from storage when the diary is
                    // saved.
                    if (pg.h_2.a0(instance.diary.voiceUrl, "couples/", false)) {
                        instance.unusedFlag = true;
                        instance.unusedText = instance.diary.voiceUrl;
                    }

                    instance.diary.voiceUrl = "";
                    instance.diary.voiceTime = 0L;
                }

                ImageButton mButton = (ImageButton) instance.findViewCached(R.id.writediary_recorder);
                Context mContext = instance;
                // The recorder button is tinted back to color_on_surface.
                mButton.setColorFilter(d0.a_2.d_2.a(mContext, R.color.color_on_surface));
                break;
            }
            case 2:
            {
                HomeFragment instance = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(instance, "this$0");

                Context mContext = instance.q0();
                SendMoodResultHandler handler = new SendMoodResultHandler(instance);

                // Without a couple id or a partner id, the handler gets false at once and nothing
                // is written.
                if (MainActivity.Companion.getCoupleId().length() == 0 || MainActivity.Companion.getLoverUserId().length() == 0) {
                    handler.invoke(Boolean.FALSE);
                } else {
                    String ntfTitle = mContext.getString(R.string.alarm_6_title);
                    Intrinsics.checkNotNullExpressionValue(ntfTitle, "context.getString(R.string.alarm_6_title)");
                    String ntfDescription = mContext.getString(R.string.alarm_6_content);
                    Intrinsics.checkNotNullExpressionValue(ntfDescription, "context.getString(R.string.alarm_6_content)");
                    // mdate follows LuvdaHelpers.timeOffset. An offset of 5000 ms stores a date
                    // five seconds after the device clock; an offset of 0 stores the plain current
                    // date.
                    Pair[] pairArray = (Pair[]) (new Pair[]{new Pair<>("type", 6L), new Pair<>("contentid",
                            ""), new Pair<>("userid", MainActivity.Companion.getUserId()), new Pair<>("title", ntfTitle),
                            new Pair<>("content", ntfDescription), new Pair<>("mdate", LuvdaHelpers.timeOffset != 0L ?
                                    new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date())});
                    HashMap mapData = yf.n_2.R(pairArray);
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
                    // The map is written through q into the partner's notifications collection.
                    // Success reaches the handler through SuccessCallback, and failure reaches it
                    // through FailureDispatcher.
                    w9.i_2 sendTask = android.support.v4.media.a_2.h(firebaseFirestore.a("couples"), "users").r(
                            MainActivity.Companion.getLoverUserId()).c("notifications").q(mapData);
                    SuccessCallback onSuccess = new SuccessCallback(handler);
                    sendTask.i(new SuccessForwarder(onSuccess, 1)).g(new FailureDispatcher(handler, 1));
                }
                break;
            }
            default:
            {
                // Any kind other than 0, 1 or 2 ends up here and just finishes the bucket list
                // screen.
                BucketListActivity instance = (BucketListActivity) this.target;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                instance.finish();
                break;
            }
        }
    }
}
