/*
 * Bundles the callbacks of several screens into one class: the constructor stores a kind and a
 * target, and each callback method casts target, without checks, to the screen or component it
 * expects and acts on it. onActivityResult uses kind 0 for a cropped chat image and any other kind
 * for a capsule entry sent back by another activity. c uses kind 6 to register analytics listeners
 * and any other kind to store a provided value. The other callbacks ignore kind, so an instance
 * only works for the callback whose target type it was built with; any other pairing throws
 * ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.diary.DialogClickListener;
import app.model.CapsuleContent;
import app.model.Diary;
import app.model.ObmeTix;
import app.ui.SelectCollectionDialog;
import app.ui2.SettingFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.canhub.cropper.CropImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Callback shared by several screens; {@code kind} selects the behaviour.
 */
public final class ActivityCallbacks implements 
    ActivityResultCallback,
    SwipeRefreshLayout.OnRefreshListener,
    PopupMenu.OnMenuItemClickListener,
    Preference.OnPreferenceClickListener,
    od.a_2.a_3,
    w9.h_2,
    yd.s_2.a_2 {

    /**
     * Chooses the branch in onActivityResult (0 or anything else) and in c (6 or anything else);
     * no other method reads it.
     */
    public final int kind;
    /**
     * Screen or component the callbacks act on; its runtime type must match what the invoked
     * callback casts it to.
     */
    public final Object target;

    public ActivityCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles two unrelated results: a crop result for the chat fragment when kind is 0, otherwise
     * an ActivityResult for the capsule viewer; in both cases result is cast without checks.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                ChattingFragment fragment = (ChattingFragment) target;
                CropImageView.CropResult callback = (CropImageView.CropResult) result;
                // When isSuccessful() is false, nothing is shown and nothing is uploaded.
                if (!callback.isSuccessful()) return;
                // pickImageMode 0 uploads the crop as the chat background to the fixed path
                // couples/<coupleId>/chatback.jpg, so every background upload uses the same name;
                // any other mode uploads a uniquely named image together with its size.
                if (fragment.pickImageMode == 0) {
                    Uri fileUri = callback.getUriContent();
                    ig.h_2.b(fileUri);
                    ((ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent)).setVisibility(View.VISIBLE);
                    yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                    StringBuilder sb = android.support.v4.media.a_2.g("couples/");
                    sb.append(MainActivity.Companion.getCoupleId());
                    sb.append("/chatback.jpg");
                    String filename = sb.toString();
                    final yd.k_2 storageRef = storage.e().d(filename);
                    yd.j_2 metadata = new yd.j_2();
                    metadata.a = yd.j_2.b_2.b("image/jpeg");
                    yd.p_2 uploadTask = storageRef.q(fileUri, new yd.j_2(metadata, false));
                    // Nothing in this method hides the progress overlay shown above; the upload's
                    // completion goes to TaskCompleteHandler with the same storage reference and
                    // the fragment.
                    uploadTask.d.a(null, null, new TaskCompleteHandler(storageRef, 1, fragment));
                } else {
                    // a rotated crop swaps width and height
                    Rect mCropRect = callback.getCropRect();
                    int rotation = callback.getRotation();
                    // Example: a 400x300 crop rectangle at rotation 90 gives width 300 and height
                    // 400, while at rotation 0 it gives 400 and 300.
                    Integer param1 = (rotation == 90 || rotation == 270) ? (mCropRect == null ? null : Integer.valueOf(mCropRect.height())) : (mCropRect == null ? null : Integer.valueOf(mCropRect.width()));
                    // Without a crop rectangle the size falls back to 150 wide and 100 high.
                    int p1 = param1 == null ? 150 : param1;
                    int x = callback.getRotation();
                    Rect mCropRect2 = callback.getCropRect();
                    Integer param2 = (x == 90 || x == 270) ? (mCropRect2 == null ? null : Integer.valueOf(mCropRect2.width())) : (mCropRect2 == null ? null : Integer.valueOf(mCropRect2.height()));
                    int p2 = param2 == null ? 100 : param2;
                    Uri fileUri2 = callback.getUriContent();
                    ig.h_2.b(fileUri2);
                    String width2 = String.valueOf(p1);
                    String height = String.valueOf(p2);
                    ((ConstraintLayout) fragment.findViewCached(R.id.chatting_progressparent)).setVisibility(View.VISIBLE);
                    yd.c_2 storage2 = yd.c_2.c(MainActivity.Companion.getBucketId());
                    // The name comes from a fresh random UUID, so repeated picks land on separate
                    // paths rather than sharing one name like chatback.jpg.
                    String newfilename = UUID.randomUUID().toString();
                    ig.h_2.d(newfilename, "randomUUID().toString()");
                    String imageFileName = pg.h_2.Z(newfilename, "-", "") + ".jpg";
                    StringBuilder sb_uniqueFile = android.support.v4.media.a_2.g("couples/");
                    sb_uniqueFile.append(MainActivity.Companion.getCoupleId());
                    sb_uniqueFile.append('/');
                    sb_uniqueFile.append(imageFileName);
                    String filename2 = sb_uniqueFile.toString();
                    final yd.k_2 storageRef2 = storage2.e().d(filename2);
                    yd.j_2 metadata2 = new yd.j_2();
                    metadata2.a = yd.j_2.b_2.b("image/jpeg");
                    final yd.p_2 uploadTask2 = storageRef2.q(fileUri2, new yd.j_2(metadata2, false));
                    uploadTask2.d.a(null, null, new UploadCompleteListener3(storageRef2, fragment, fileUri2, imageFileName, width2, height));
                }
                break;
            default:
                // Every kind other than 0 treats the result as an ActivityResult returned to
                // ViewCapsuleActivity.
                ViewCapsuleActivity activity = (ViewCapsuleActivity) target;
                androidx.activity.result.ActivityResult it = (ActivityResult) result;
                // -1 is Activity.RESULT_OK; cancelled results and results without data leave the
                // capsule unchanged.
                if (it.getResultCode() == -1) {
                    Intent intent = it.getData();
                    if (intent != null) {
                        String id = intent.getStringExtra("id");
                        // A missing id becomes empty and an empty id stops processing, so no entry
                        // is ever created without an id.
                        if (id == null) id = "";
                        if (id.length() > 0) {
                            ObmeTix oCapsule = activity.capsule;
                            CapsuleContent cap = null;
                            // The capsule must already be loaded; if it is null the branch ends in
                            // a throw instead of continuing.
                            if (oCapsule == null) {
                                ig.h_2.i("oCapsule");
                                throw null;
                            }
                            Iterator<CapsuleContent> it2 = oCapsule.entries.iterator();
                            while (true) {
                                if (it2.hasNext()) {
                                    Object next = it2.next();
                                    if (ig.h_2.a(((CapsuleContent) next).id, id)) {
                                        cap = (CapsuleContent) next;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                            // An unknown id means a new entry: it goes to the front of the list
                            // and contentcount rises by one, whereas a matching entry is updated
                            // in place and the count stays the same.
                            if (cap == null) {
                                cap = new CapsuleContent(id);
                                ObmeTix capsule = activity.capsule;
                                if (capsule == null) {
                                    ig.h_2.i("oCapsule");
                                    throw null;
                                }
                                capsule.entries.add(0, cap);
                                ObmeTix capsule2 = activity.capsule;
                                if (capsule2 == null) {
                                    ig.h_2.i("oCapsule");
                                    throw null;
                                }
                                capsule2.contentcount++;
                            }
                            // Every field is overwritten from the intent extras: missing strings
                            // become empty, a missing image list becomes a new empty list, and a
                            // missing mdate or voicetime becomes 0 (for mdate, the epoch instant).
                            String titleS = intent.getStringExtra("title");
                            cap.title = titleS == null ? "" : titleS;
                            String contentS = intent.getStringExtra("htmlcontent");
                            cap.htmlContent = contentS == null ? "" : contentS;
                            String userS = intent.getStringExtra("muserid");
                            cap.userId = userS == null ? "" : userS;
                            cap.date = new Date(intent.getLongExtra("mdate", 0L));
                            String voiceS = intent.getStringExtra("voiceurl");
                            cap.voiceUrl = voiceS == null ? "" : voiceS;
                            cap.voiceTime = intent.getLongExtra("voicetime", 0L);
                            ArrayList<String> arraylist = intent.getStringArrayListExtra("images");
                            cap.images = arraylist == null ? new ArrayList<>() : arraylist;
                            RecyclerView.Adapter adapter = activity.adapter;
                            if (adapter == null) {
                                ig.h_2.i("adapter");
                                throw null;
                            }
                            // The whole list is redrawn because the entry may have been inserted
                            // at position 0 or changed anywhere in place.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * When tokenResult.a() is non-null, it is logged with the App Check error message and null is
     * passed to w9.l_2.e in place of a token; otherwise tokenResult.b() is passed.
     */
    @Override
    public w9.i_2 b(Object result) {
        rb.a_2 tokenResult = (rb.a_2) result;
        String token;
        if (tokenResult.a() != null) {
            Log.w("FirebaseContextProvider",
                    android.support.v4.media.a_2.g("Error getting App Check token. Error: ").append(tokenResult.a()).toString());
            token = null;
        } else {
            token = tokenResult.b();
        }
        return w9.l_2.e(token);
    }

    /**
     * Runs when a provider becomes available: kind 6 registers analytics listeners for crash
     * reporting on the dispatcher in target, and any other kind stores the provided value on
     * target.
     */
    @Override
    public void c(od.b_2 provider) {
        switch (kind) {
            default:
                uc.a_2 analytics = (uc.a_2) target;
                // Storing the value and calling b() happen under target's monitor, so other blocks
                // synchronised on target see both steps together; a null value is still stored,
                // and only b() is skipped.
                synchronized (analytics) {
                    sb.a_2 val = (sb.a_2) provider.get();
                    analytics.s = val;
                    if (val != null) {
                        val.b();
                    }
                }
                break;
            case 6:
                wb.a_2 dispatcher = (wb.a_2) target;
                p6.y_2 logger = p6.y_2.B;
                logger.g("AnalyticsConnector now available.");
                pb.a_2 firebase = (pb.a_2) provider.get();
                d1.c_2 connector = new d1.c_2(14, firebase);
                wb.b_2 subscriber = new wb.b_2();
                // Registration tries origin "clx" first, and "crash" only if that returns null;
                // success with "crash" logs advice to update the analytics SDK, and if both return
                // null nothing is installed and only a warning is logged.
                pb.a_2.a_3 handle = firebase.a("clx", subscriber);
                if (handle == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
                    handle = firebase.a("crash", subscriber);
                    if (handle != null) Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
                }
                if (handle != null) {
                    logger.g("Registered Firebase Analytics listener.");
                    l2.h_2 breadcrumbAnalyticsEventReceiver = new l2.h_2(23);
                    yb.c_2 deferredBreadcrumbListener = new yb.c_2(connector, TimeUnit.MILLISECONDS);
                    // Under the dispatcher's lock, each element already in dispatcher.d is passed
                    // to the new receiver through i(); then the receiver and the listener are set
                    // on both the subscriber and the dispatcher.
                    synchronized (dispatcher) {
                        Iterator it = dispatcher.d.iterator();
                        while (it.hasNext()) {
                            breadcrumbAnalyticsEventReceiver.i((zb.a_2) it.next());
                        }
                        subscriber.b = breadcrumbAnalyticsEventReceiver;
                        subscriber.a = deferredBreadcrumbListener;
                        dispatcher.c = breadcrumbAnalyticsEventReceiver;
                        dispatcher.b = deferredBreadcrumbListener;
                    }
                } else {
                    logger.p("Could not register Firebase Analytics listener; a listener is already registered.", null);
                }
                break;
        }
    }

    /**
     * Pull-to-refresh on TempLetterActivity reloads its messages.
     */
    @Override
    public void onRefresh() {
        TempLetterActivity activity = (TempLetterActivity) target;
        activity.loadMessages();
    }

    /**
     * Here target must be the task and result the completion object; the task is handed to
     * yd.q.c.a before completion.e receives state.a().
     */
    @Override
    public void g(Object result, yd.p_2.a_2 state) {
        yd.p_2 task = (yd.p_2) target;
        w9.e completion = (w9.e) result;
        yd.q.c.a(task);
        completion.e(state.a());
    }

    /**
     * Handles the diary viewer's menu. It returns true for the add-to-collection, delete and edit
     * ids and false for any other id, which leaves that click unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ViewDiaryActivity activity = (ViewDiaryActivity) target;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.viewdiary_addcollection) {
            Diary diary = activity.diary;
            // The diary must be loaded before the menu is used; a null diary ends in a throw.
            if (diary == null) {
                ig.h_2.i("oDiary");
                throw null;
            }
            String oldid = diary.collectionId;
            ig.h_2.e(oldid, "collectionid");
            SelectCollectionDialog df = new SelectCollectionDialog();
            Bundle bundle = new Bundle();
            // The diary's current collection id is passed under "collectionid", and the user's
            // choice comes back through ViewDiaryActivity.CollectionCreator.
            bundle.putString("collectionid", oldid);
            df.setArguments(bundle);
            df.onCollectionChosen = new ViewDiaryActivity.CollectionCreator(activity);
            df.show(activity.getSupportFragmentManager(), "SelectCollectionDialog");
        } else if (itemId == R.id.viewdiary_delete) {
            ka.b_2 builder = new ka.b_2(activity);
            builder.i(R.string.viewdiary_deletetitle);
            builder.f(R.string.viewdiary_deletemessage);
            // The "No" button gets no listener; only "Yes" runs DialogClickListener kind 0 on the
            // activity.
            builder.g(R.string.common_no);
            DialogClickListener listener = new DialogClickListener(0, activity);
            builder.h(R.string.common_yes, listener);
            androidx.appcompat.app.AlertDialog dialog = builder.e();
            // The font is applied to the dialog's root view only when App.customTypeface is set and the
            // root is a ViewGroup.
            if (App.customTypeface != null) {
                View v = dialog.getWindow().getDecorView().getRootView();
                if (v != null && (v instanceof ViewGroup)) {
                    MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) v, App.customTypeface);
                }
            }
        } else if (itemId == R.id.viewdiary_edit) {
            // The viewer finishes before the editor starts, so leaving WriteDiaryActivity does not
            // return to this viewer; the editor receives diaryId under "id".
            activity.finish();
            Intent intent2 = new Intent(activity, WriteDiaryActivity.class);
            intent2.putExtra("id", activity.diaryId);
            activity.startActivity(intent2);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds an exit confirmation dialog from the settings screen: OK runs DialogClickHandler3
     * kind 2 on the fragment and Cancel has no listener. It returns true, so the click is always
     * consumed.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingFragment fragment = (SettingFragment) target;
        ig.h_2.e(preference, "it");
        ka.b_2 builder = new ka.b_2(fragment.requireContext());
        builder.i(R.string.settings_exitluvda_title);
        builder.f(R.string.settings_exitluvda_desc);
        builder.h(R.string.common_ok, new DialogClickHandler3(2, fragment));
        builder.g(R.string.common_cancel);
        androidx.appcompat.app.AlertDialog dialog = builder.e();
        if (App.customTypeface != null) {
            View v = dialog.getWindow().getDecorView().getRootView();
            if (v != null && (v instanceof ViewGroup)) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) v, App.customTypeface);
            }
        }
        return true;
    }
}
