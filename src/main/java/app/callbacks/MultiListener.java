/*
 * One object implements many callback interfaces. owner is cast to whatever type the called method
 * expects, and kind selects a branch only in a, apply and onRefresh. In a, kind 0 handles an image
 * result for ChattingFragment and launches sideImageLauncher with the chosen URI, while any other
 * kind stores a crop result into HomeSettingActivity's image list. apply groups cursor rows into a
 * map for kind 7, passes a row to store.g for kind 10, and otherwise returns owner. The remaining
 * methods each serve one owner type: chip filtering, consume-result logging, a logoff dialog, list
 * refresh, bundle forwarding and campaign cache freshness.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EverythingActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.market.MarketDetailActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.material.chip.ChipGroup;

import app.obmetix.ui.DialogClickListener;
import app.model.Product2;
import app.ui2.SettingFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class MultiListener implements androidx.activity.result.b_2, SwipeRefreshLayout.OnRefreshListener, ChipGroup.OnCheckedChangeListener, m2.h_2, Preference.OnPreferenceClickListener, p7.v_2.a_2, yb.a_2, cd.j_2, ef.d_2, ef.c_2, yd.s_2.a_2 {
    public final Object owner;
    /**
     * The caller must pass an owner of the type the invoked method casts to, or the call throws
     * ClassCastException.
     */
    public final int kind;

    public MultiListener(int kind, Object owner) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void a(Object result) {
        switch (this.kind) {
            case 0: {
                ChattingFragment pickSideImageLauncher = (ChattingFragment) this.owner;
                androidx.activity.result.ActivityResult it = (androidx.activity.result.ActivityResult) result;
                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.checkNotNullParameter(pickSideImageLauncher, "this$0");
                // -1 is Activity.RESULT_OK. A data URI in the returned intent wins; captureUri is
                // used only when the intent carries none.
                if (it.getResultCode() == -1) {
                    Intent intent = it.getData();
                    Uri uri;
                    uri = intent != null ? intent.getData() : null;
                    Uri resultUri = null;
                    if (uri != null) {
                        resultUri = uri;
                    } else if (pickSideImageLauncher.captureUri != null) {
                        resultUri = pickSideImageLauncher.captureUri;
                    }
                    if (resultUri != null) {
                        App.skipNextStartAlarm = true;
                        pickSideImageLauncher.sideImageLauncher.launch(v4.f_2.c(resultUri, ImageOptionsNoCache.INSTANCE));
                    }
                }
                break;
            }
            default: {
                HomeSettingActivity homeSettingActivity = (HomeSettingActivity) this.owner;
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                int NO_RESULT = HomeSettingActivity.NO_RESULT;

                Intrinsics.checkNotNullParameter(homeSettingActivity, "this$0");
                if (cropResult.isSuccessful()) {
                    Uri croppedUri = cropResult.getUriContent();
                    if (croppedUri != null) {
                        int index = homeSettingActivity.curIndex;
                        // curIndex is bounds-checked, so -1 or an index past the array leaves
                        // imageUrls unchanged. The URI is stored in its string form.
                        if (index >= 0 && index < homeSettingActivity.imageUrls.length) {
                            homeSettingActivity.imageUrls[homeSettingActivity.curIndex] = String.valueOf(croppedUri);
                            homeSettingActivity.updateImageView(homeSettingActivity.curIndex);
                        }
                        break;
                    }
                }
            }
        }
    }


    @Override
    public final Object apply(Object result) {
        switch (this.kind) {
            case 7: {
                // Each row adds (column 1, column 2) to the set under the column-0 key, creating
                // the set on first use. For example, rows (5,a,b) and (5,c,d) give 5 ->
                // {(a,b),(c,d)}. The cursor is read to its end.
                Map<Long, Set<p7.v_2.b_2>> map = (Map<Long, Set<p7.v_2.b_2>>) this.owner;
                Cursor cursor = (Cursor) result;

                e7.b_2 eventStoreField = p7.v_2.w;
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(0);
                    Set<p7.v_2.b_2> set = map.get(key);
                    if (set == null) {
                        set = new HashSet<>();
                        map.put(key, set);
                    }
                    set.add(new p7.v_2.b_2(cursor.getString(1), cursor.getString(2)));
                }
                return null;
            }
            case 10: {
                // Reads column 0 as a blob and column 1 as an int, and returns whatever store.g
                // gives for them.
                xc.l0_2 store = (xc.l0_2) this.owner;
                Cursor cursor = (Cursor) result;
                store.getClass();
                byte[] blob = cursor.getBlob(0);
                return store.g(cursor.getInt(1), blob);
            }
        }
        // Kinds other than 7 and 10 return owner unchanged.
        return this.owner;
    }




    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        // Material 1.4 reports one checked id; the checked ids come from the group.
        java.util.List<Integer> checkedIds = chipGroup.getCheckedChipIds();
        MarketDetailActivity activity = (MarketDetailActivity) this.owner;
        int DEFAULT_VALUE = MarketDetailActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
        // With no chip checked, the product list stays as it was.
        if (!checkedIds.isEmpty()) {

            Integer curCatId = (Integer) checkedIds.get(0);
            int chainIndex = activity.chipIds.indexOf(curCatId);
            if (chainIndex >= 0 && chainIndex < activity.chipIds.size()) {
                // category is 1-based: the first id in chipIds gives category 1, and an id not in
                // chipIds (index -1) changes nothing.
                activity.category = chainIndex + 1;
                activity.items.clear();
                ArrayList<Product2> arrayList = activity.items;

                ArrayList matching = new ArrayList();
                // Keeps only products whose type and subType both match the activity's current
                // type and category.
                for (Object element : MainActivity.pendingAlarms) {
                    Product2 product = (Product2) element;
                    if (product.type == activity.type && product.subType == activity.category) {
                        matching.add(element);
                    }
                }
                arrayList.addAll(matching);
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // A null adapter throws instead of refreshing the list.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void c(m2.f_2 br, String fullReceipt) {
        ChargeAlActivity activity = (ChargeAlActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(br, "br");
        Intrinsics.checkNotNullParameter(fullReceipt, "<anonymous parameter 1>");
        // Only response code 0 is logged; other codes pass silently.
        if (br.a == 0) {
            Log.d(activity.logTag, "successfully consume product");
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SettingFragment fragment = (SettingFragment) this.owner;
        int INITIAL_STATE = SettingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");

        ka.b_2 builder = new ka.b_2(fragment.requireContext());
        builder.i(com.jallavo.android.luvda.R.string.settings_logoff_title);
        builder.f(com.jallavo.android.luvda.R.string.settings_logoff_msg);
        // OK runs DialogClickListener with kind 1; no listener is attached to cancel.
        builder.h(com.jallavo.android.luvda.R.string.common_ok, new DialogClickListener(1, fragment));
        builder.g(com.jallavo.android.luvda.R.string.common_cancel);
        androidx.appcompat.app.AlertDialog baseDialog = builder.e();
        // The typeface is applied over the dialog's whole root view, which must be a ViewGroup.
        // The click is reported as handled in every case.
        if (App.customTypeface != null) {

            View parent = baseDialog.getWindow().getDecorView().getRootView();
            if (parent == null) {
                return true;
            }

            if (parent instanceof ViewGroup) {
                ViewGroup groupContent = (ViewGroup) parent;
                MainActivity.Companion objectTypeFace = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(objectTypeFace, groupContent, typeface);
            }
        }
        return true;
    }





    @Override
    public final void onRefresh() {
        switch (this.kind) {
            // Kind 1 reloads EverythingActivity's messages; every other kind reloads
            // PetitionActivity's petitions.
            case 1: {
                EverythingActivity otherHistory = (EverythingActivity) this.owner;
                ChattingFragment balFragment = EverythingActivity.activeBalance;
                Intrinsics.checkNotNullParameter(otherHistory, "this$0");
                otherHistory.loadMessages();

                break;
            }
            default: {
                PetitionActivity activity = (PetitionActivity) this.owner;
                int DEFAULT_MODE = PetitionActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.loadPetitions();
            }
        }
    }





    @Override
    public final void g(Object traceControllerLambda, yd.p_2.a_2 listener) {
        // The task goes to yd.q.c.a before listener is passed to traceController.d.
        yd.p_2 task = (yd.p_2) this.owner;
        w9.f_2 traceController = (w9.f_2) traceControllerLambda;
        HashMap<Integer, HashSet<Integer>> hashMap = yd.p_2.j;
        task.getClass();
        yd.q.c.a(task);
        traceController.d(listener);
    }





    @Override
    public final void i(Bundle data) {
        wb.a_2 initializationResult = (wb.a_2) this.owner;
        // Forwards data unchanged to the owner's b field.
        initializationResult.b.i(data);
    }

    @Override
    public final boolean test(Object eligibleCampaignsCacheDir) {
        // Returns true while the cached campaign counts as fresh. A non-zero time from E() keeps
        // it fresh until now reaches that time. With time 0, it is fresh if the cache file is
        // missing or was modified less than a day ago. For example, a file modified at T gives
        // true at T+23h and false at T+25h.
        jd.g_2 cacheResetSuccessful = (jd.g_2) this.owner;
        ge.e cachedCampaign = (ge.e) eligibleCampaignsCacheDir;
        cacheResetSuccessful.getClass();
        long campaignTime = cachedCampaign.E();
        long now = cacheResetSuccessful.c.now();
        File file = new File(cacheResetSuccessful.b.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        if (campaignTime != 0) {
            if (now < campaignTime) {
                return true;
            }
        } else if (!file.exists() || now < file.lastModified() + TimeUnit.DAYS.toMillis(1)) {
            return true;
        }
        return false;
    }
}
