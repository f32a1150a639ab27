/*
 * Packs many unrelated single-method callbacks into one class: each interface method casts target
 * to the one type it serves and acts on it. Only a() and f() read kind to choose among several
 * targets; every other method ignores kind, so an instance must be invoked only through the
 * interface that matches what target holds, or the cast throws ClassCastException. The largest
 * piece, get(), walks collection groups within a shared budget, indexes what it reads and stores a
 * new offset per group.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.canhub.cropper.CropImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;

import alarm.DialogListener;
import app.model.CapsuleContent;
import app.model.ObmeTix;
import app.ui2.DispatchRunnable;
import app.ui2.SettingFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class CallbackAdapter implements androidx.activity.result.b_2, SwipeRefreshLayout.OnRefreshListener, m2.j_2, Preference.OnPreferenceClickListener,
        q7.b_2.a_2, cd.l_2, bd.s_2.a_2, yd.s_2.a_2, vb.e {
    /**
     * Branch selector: in a(), 0 handles a crop result, 1 a permission result and any other value
     * an activity result; in f(), 0 returns target and any other value delegates to the registrar.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object obj) {
        int tmpKind = kind;
        switch (tmpKind) {
            case 0: {
                AddBalanceActivity obj0 = (AddBalanceActivity) this.target;
                CropImageView.CropResult res = (CropImageView.CropResult) obj;
                int tmp = AddBalanceActivity.screenOffscreenLimit;
                ig.h_2.e(obj0, "this$0");
                if (res.isSuccessful()) {
                    // pickingCardOne decides which of the two card slots receives the cropped
                    // image; the other slot is left unchanged.
                    if (obj0.pickingCardOne) {
                        obj0.cardOneLocalUri = String.valueOf(res.getUriContent());
                        ((SimpleDraweeView) obj0.findCachedView(R.id.addbalance_card1_image)).setImageURI(obj0.cardOneLocalUri);
                    } else {
                        obj0.cardTwoLocalUri = String.valueOf(res.getUriContent());
                        ((SimpleDraweeView) obj0.findCachedView(R.id.addbalance_card2_image)).setImageURI(obj0.cardTwoLocalUri);
                    }
                } else {
                    Throwable e = res.getError();
                    // Builds the error text with fallbacks: a null error gives "null", and an
                    // error with no message gives its toString().
                    String message = (e == null ? null : e.getMessage());
                    if (message == null) {
                        message = String.valueOf(e);
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) obj0.findCachedView(R.id.addbalance_parent);
                    if (constraintLayout != null) {
                        Snackbar make = Snackbar.make(constraintLayout, message, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            View view = make.getView();
                            int textId = R.id.snackbar_text;
                            ((TextView) view.findViewById(textId)).setTypeface(App.customTypeface);
                        }
                        make.show();
                    }
                }
                return;
            }
            case 1: {
                ChattingFragment obj1 = (ChattingFragment) this.target;
                Map map = (Map) obj;
                String tag = ChattingFragment.TAG;
                ig.h_2.e(obj1, "this$0");
                // The permission to check depends on the platform level: 33 and above uses
                // READ_MEDIA_IMAGES, lower levels READ_EXTERNAL_STORAGE. A missing entry yields
                // null and is treated as a denial.
                Boolean bool = (Boolean) map.get(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                if (bool != null && bool) {
                    obj1.pickImageFromGallery();
                } else {
                    ConstraintLayout constraintLayout = (ConstraintLayout) obj1.findViewCached(R.id.chatting_mainparent);
                    if (constraintLayout != null) {
                        Snackbar make = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.v120_permissionerror,
                                constraintLayout, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            View view = make.getView();
                            int textId = R.id.snackbar_text;
                            ((TextView) view.findViewById(textId)).setTypeface(App.customTypeface);
                        }
                        make.show();
                    }
                }
                return;
            }
            default: {
                ViewCapsuleActivity obj1 = (ViewCapsuleActivity) this.target;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                int tmp = ViewCapsuleActivity.INDEX_START;
                ig.h_2.e(obj1, "this$0");
                int index = -1;
                // -1 is Activity.RESULT_OK; any other result code leaves the list untouched.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("capsuleid");
                        // Missing extras become empty strings so the comparisons below never see
                        // null; an empty entry id then fails the length check.
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        String stringExtra2 = intent.getStringExtra("id");
                        if (stringExtra2 == null) {
                            stringExtra2 = "";
                        }
                        // Acts only when the returned capsule id equals this screen's capsule id
                        // and a non-empty entry id came back.
                        if (ig.h_2.a(obj1.capsuleId, stringExtra) && stringExtra2.length() > 0) {
                            ObmeTix capsule = obj1.capsule;
                            if (capsule == null) {
                                ig.h_2.i("oCapsule");
                                throw null;
                            }
                            // Linear search for the first entry with a matching id; with entry ids
                            // [a, b, c] and id b, index becomes 1. If nothing matches, index stays
                            // -1 and nothing is removed.
                            int position = 0;
                            for (CapsuleContent content : capsule.entries) {
                                if (ig.h_2.a(content.id, stringExtra2)) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                            if (index >= 0) {
                                ObmeTix capsule2 = obj1.capsule;
                                if (capsule2 == null) {
                                    ig.h_2.i("oCapsule");
                                    throw null;
                                }
                                // Removes by position; the whole list is then rebound because the
                                // adapter is told only that its data changed.
                                capsule2.entries.remove(index);
                                RecyclerView.Adapter adapter = obj1.adapter;
                                if (adapter == null) {
                                    ig.h_2.i("adapter");
                                    throw null;
                                }
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Hands the result and list to DispatchRunnable with mode 0 on the activity's UI thread, so
     * that work runs there whichever thread calls b.
     */
    @Override
    public void b(m2.f_2 res, ArrayList arrayList1) {
        ChargeAlActivity obj = (ChargeAlActivity) this.target;
        ig.h_2.e(obj, "this$0");
        ig.h_2.e(res, "result");
        obj.runOnUiThread(new DispatchRunnable(obj, res, arrayList1, 0));
    }

    @Override
    public Object c() {
        return ((p7.c_2) this.target).h();
    }

    /**
     * Shows a confirmation dialog with title, description, an OK button wired to DialogListener
     * mode 4 and a Cancel button. Returning true reports the click as handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingFragment settingFragment = (SettingFragment) this.target;
        int tmp = SettingFragment.INITIAL_STATE;
        ig.h_2.e(settingFragment, "this$0");
        ig.h_2.e(preference, "it");
        ka.b_2 builder = new ka.b_2(settingFragment.requireContext());
        builder.i(R.string.settings_dispartner_title);
        builder.f(R.string.settings_dispartner_desc);
        builder.h(R.string.common_ok, new DialogListener(4, settingFragment));
        builder.g(R.string.common_cancel);
        androidx.appcompat.app.AlertDialog alertDialog = builder.e();
        // When a custom typeface is set, it is pushed through the dialog's whole view tree,
        // reached from the window's decor view after the dialog is built.
        if (App.customTypeface != null) {
            View rootView = alertDialog.getWindow().getDecorView().getRootView();
            if (rootView != null && rootView instanceof ViewGroup) {
                MainActivity.Companion helper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                ig.h_2.b(typeface);
                MainActivity.Companion.applyTypeface(helper, (ViewGroup) rootView, typeface);
            }
        }
        return true;
    }

    /**
     * Pull-to-refresh only rebinds the adapter's current data and stops the spinner at once; a
     * missing adapter ends in an exception before the spinner is touched.
     */
    @Override
    public void onRefresh() {
        MoodImageActivity moodImageActivity = (MoodImageActivity) this.target;
        int tmp = MoodImageActivity.DEFAULT_MOOD_INDEX;
        ig.h_2.e(moodImageActivity, "this$0");
        RecyclerView.Adapter adapter = moodImageActivity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            ((SwipeRefreshLayout) moodImageActivity.findCachedView(R.id.moodimage_swipe)).setRefreshing(false);
        } else {
            ig.h_2.i("adapter");
            throw null;
        }
    }

    /**
     * kind 0 returns target whatever key is asked for; any other kind passes the registrar and the
     * key to its static a.
     */
    @Override
    public Object f(vb.v_2 key) {
        int tmpKind = kind;
        switch (tmpKind) {
            case 0:
                return this.target;
            default:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, key);
        }
    }

    /**
     * Calls yd.q.c.a with the task before passing the task to the listener; the snapshot argument
     * is not read.
     */
    @Override
    public void g(Object obj, yd.p_2.a_2 snapshot) {
        yd.p_2 task = (yd.p_2) this.target;
        w9.d_2 listener = (w9.d_2) obj;
        HashMap<Integer, HashSet<Integer>> states = yd.p_2.j;
        yd.q.c.a(task);
        listener.a(task);
    }

    /**
     * Indexes documents group by group until the budget backfiller.e is used up, the queue yields
     * null, or a group already handled in this call comes back. Returns how many entries were
     * indexed: with e = 50, a first group giving 30 results and a second giving 20, entriesLeft
     * drops to 0 and 50 is returned.
     */
    @Override
    public Object get() {
        xc.g_2 backfiller = (xc.g_2) this.target;
        xc.h_2 queue = backfiller.c.get();
        // Guards against looping: once queue.d() returns a group seen in this call, processing
        // stops.
        HashSet visited = new HashSet<>();
        int entriesLeft = backfiller.e;
        while (entriesLeft > 0) {
            String collectionGroup = queue.d();
            if (collectionGroup == null || visited.contains(collectionGroup)) {
                break;
            }
            lb.a_2.g(1, "IndexBackfiller", "Processing collection: %s", collectionGroup);
            xc.h_2 indexManager = backfiller.c.get();
            xc.j_2 documentsView = backfiller.d.get();
            yc.b_2 existingOffset = indexManager.h(collectionGroup);
            Map<yc.j_2, yc.p_2> documents = documentsView.a.b(collectionGroup, existingOffset, entriesLeft);
            Map overlays;
            // Overlays are fetched only with budget left after the documents, starting after the
            // offset's batch id v; with 50 left and 40 documents read, up to 10 overlays are asked
            // for.
            if (entriesLeft - documents.size() > 0) {
                overlays = documentsView.c.c(existingOffset.v, entriesLeft - documents.size(), collectionGroup);
            } else {
                overlays = Collections.emptyMap();
            }
            int largestBatchId = -1;
            // Each overlay whose key was not already read adds a document: one looked up through
            // documentsView.a when overlay.c() is a zc.k_2, else one built by yc.p_2.n.
            // largestBatchId ends as the highest overlay batch id, or -1 with no overlays.
            for (zc.j_2 overlay : (Collection<zc.j_2>) overlays.values()) {
                if (!documents.containsKey(overlay.a())) {
                    yc.j_2 key = overlay.a();
                    yc.j_2 documentKey = overlay.a();
                    documents.put(key, overlay.c() instanceof zc.k_2 ? documentsView.a.a(documentKey) : yc.p_2.n(documentKey));
                }
                largestBatchId = Math.max(largestBatchId, overlay.b());
            }
            documentsView.f(overlays, documents.keySet());
            xc.i_2 results = xc.i_2.a(largestBatchId, documentsView.a(documents, overlays, Collections.emptySet()));
            indexManager.a(results.b);
            Iterator<Map.Entry<yc.j_2, yc.g_2>> iterator = results.b.iterator();
            // The offset only moves forward: it starts at the saved one and is replaced by any
            // result offset that compares greater.
            yc.b_2 latestOffset = existingOffset;
            while (iterator.hasNext()) {
                yc.b_2 nextOffset = yc.n_2.a_2.e(iterator.next().getValue());
                if (nextOffset.compareTo(latestOffset) > 0) {
                    latestOffset = nextOffset;
                }
            }
            yc.t_2 readTime = latestOffset.t;
            yc.j_2 documentKey = latestOffset.u;
            // The stored batch id never drops below the one already saved.
            int batchId = Math.max(results.a, existingOffset.v);
            yc.b_2 newOffset = new yc.b_2(readTime, documentKey, batchId);
            lb.a_2.g(1, "IndexBackfiller", "Updating offset: %s", newOffset);
            indexManager.b(collectionGroup, newOffset);
            // The budget shrinks by the number of results indexed for this group.
            entriesLeft -= results.b.size();
            visited.add(collectionGroup);
        }
        return backfiller.e - entriesLeft;
    }
}
