/*
 * Implements many callback interfaces in one class, so a single object built with a kind and a
 * target can serve as a pull-to-refresh listener, an activity-result callback, a chip group
 * listener, a preference click listener, a cursor function and a few callbacks from other
 * packages. Only a(Object) and h(task) switch on kind. Every other method casts target to the one
 * type it needs, whatever the kind. The a(Object) branches handle the chat's audio permission
 * result, a refresh after a mood screen returns, a cropped profile image, and an image picked for
 * the cropper. Calling a method whose expected target type differs from the stored target throws
 * ClassCastException.
 */
package alarm;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ChattingFragment;
import app.mood.HomeFragment;
import app.ui2.SettingFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.setting.LocalDataActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;

import ig.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import p7.v_2;

public final class MultiCallback2 implements SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.b_2, ChipGroup.OnCheckedChangeListener, Preference.OnPreferenceClickListener,
        v_2.a_2, w9.a_2, od.a_2.a_3
{
    /**
     * Read only by a(Object) and h(task). In a, the values 1, 3 and 5 pick their own branches and
     * every other value reaches the cropper branch. In h, only 8 is special.
     */
    public final int kind;
    public final Object target;
    
    public MultiCallback2(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Each branch casts o to what its registration delivers: a permission map, an ActivityResult,
     * a CropResult or a Uri.
     */
    @Override
    public final void a(final Object o) {
        switch (this.kind) {
            case 1: {
                final ChattingFragment chattingFragment = (ChattingFragment) this.target;
                final Map map = (Map) o;
                final String tag = ChattingFragment.TAG;
                Intrinsics.checkNotNullParameter(chattingFragment, "this$0");
                // A missing key gives null, which counts as denied in the check below.
                final Boolean b = (Boolean) map.get("android.permission.RECORD_AUDIO");
                Boolean b2;
                // On API 32 and below the storage permission must also be granted, and from API 33
                // it counts as granted. For example, on API 33 with RECORD_AUDIO true, b2 is TRUE
                // and recording starts.
                if (Build.VERSION.SDK_INT <= 32) {
                    b2 = (Boolean) map.get("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                else {
                    b2 = Boolean.TRUE;
                }
                if (b != null && b && b2 != null && b2) {
                    chattingFragment.recordVoiceMessage();
                }
                else {
                    final ConstraintLayout constraintLayout = (ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_mainparent);
                    if (constraintLayout != null) {
                        // The snackbar is shown only when the main parent view exists. When
                        // App.customTypeface is set, the snackbar text uses that typeface.
                        final Snackbar m = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.v120_permissionerror, constraintLayout, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) m.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        m.show();
                    }
                }
                return;
            }
            case 3: {
                final HomeFragment homeFragment = (HomeFragment) this.target;
                final androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                final ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // -1 is Activity.RESULT_OK. A cancel or any other code leaves the mood list
                // unchanged.
                if (result.getResultCode() == -1) {
                    final RecyclerView.Adapter moodAdapter = homeFragment.moodAdapter;
                    if (moodAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("moodAdapter");
                        throw null;
                    }
                    // The adapter is notified before images reload from index 0, and an unset
                    // moodAdapter throws here first.
                    moodAdapter.notifyDataSetChanged();
                    homeFragment.loadMoodImages(0);
                }
                return;
            }
            case 5: {
                final ProfileActivity profileActivity = (ProfileActivity) this.target;
                final CropImageView.CropResult cropResult = (CropImageView.CropResult) o;
                final int defaultStatus = ProfileActivity.defaultCode;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // The picked image is stored and shown only when isSuccessful() reports true and the URI is
                // non-null. Otherwise the previous profile image stays.
                if (cropResult.isSuccessful()) {
                    final Uri s = cropResult.getUriContent();
                    if (s != null) {
                        // The URI is kept as a string, and the same string feeds setImageURI on
                        // the profile view.
                        profileActivity.profileImageUri = String.valueOf(s);
                        ((SimpleDraweeView) profileActivity.findViewCached(R.id.profile_profileimage)).setImageURI(profileActivity.profileImageUri);
                    }
                }
                return;
            }
            default: {
                final CropImageActivity cropImageActivity = (CropImageActivity) this.target;
                final Uri uri = (Uri) o;
                Intrinsics.checkNotNullParameter(cropImageActivity, "this$0");
                // The cropper's own onPickImageResult is protected, so its two steps are taken
                // through the public API: no image cancels, a picked image goes to the crop view.
                if (uri == null) {
                    cropImageActivity.setResultCancel();
                } else {
                    ((CropImageView) cropImageActivity.findViewById(com.canhub.cropper.R.id.cropImageView)).setImageUriAsync(uri);
                }
                return;
            }
        }
    }
    
    @Override
    public final Object apply(final Object o) {
        final v_2 eventStore = (v_2) this.target;
        final Cursor cursor = (Cursor) o;
        final e7.b_2 w = v_2.w;
        while (cursor.moveToNext()) {
            final int int1 = cursor.getInt(0);
            final String string = cursor.getString(1);
            eventStore.t(int1, l7.c_2.a_2.MAX_RETRIES_REACHED, string);
        }
        return null;
    }
    
    @Override
    public final void onCheckedChanged(final ChipGroup chipGroup, int checkedId) {
        // Material 1.4 reports one checked id; the checked ids come from the group.
        java.util.List<Integer> list = chipGroup.getCheckedChipIds();
        final CreateLetterActivity createLetterActivity = (CreateLetterActivity) this.target;
        Intrinsics.checkNotNullParameter(createLetterActivity, "this$0");
        Intrinsics.checkNotNullParameter(chipGroup, "<anonymous parameter 0>");
        // With no checked chip there is no section to scroll to.
        if (list.isEmpty()) {
            return;
        }
        // isScrollSelecting swallows exactly one selection event. It is cleared instead of scrolling,
        // so the next selection scrolls again.
        if (!createLetterActivity.isScrollSelecting) {
            final Integer n = (Integer) list.get(0);
            // chipIds and letterIndex are parallel. Chip i covers list items from letterIndex[i]
            // through letterIndex[i + 1] - 1, and a chip missing from chipIds gives -1, which
            // matches neither branch.
            final int index = createLetterActivity.chipIds.indexOf(n);
            // The last chip has no following start index, so it goes to the separate else-if
            // branch.
            if (index >= 0 && index < createLetterActivity.chipIds.size() - 1) {
                final RecyclerView.LayoutManager layoutManager = ((RecyclerView) createLetterActivity.getCachedView(R.id.createletter_letterlist)).getLayoutManager();
                LinearLayoutManager linearLayoutManager;
                if (layoutManager instanceof LinearLayoutManager) {
                    linearLayoutManager = (LinearLayoutManager) layoutManager;
                }
                else {
                    linearLayoutManager = null;
                }
                // The fully visible range can only be read from a LinearLayoutManager. Without
                // one, nothing scrolls.
                if (linearLayoutManager == null) {
                    return;
                }
                final Object value = createLetterActivity.letterIndex.get(index);
                Intrinsics.checkNotNullExpressionValue(value, "letterIndex[index]");
                final int intValue = ((Number) value).intValue();
                final int n3 = ((Number) createLetterActivity.letterIndex.get(index + 1)).intValue() - 1;
                final int j = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                final int n4 = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int n5 = 0;
                int n6;
                // n6 and n5 measure how far the section's first and last items lie outside the
                // fully visible range. For example, with items 10 to 15 visible and a section of
                // 20 to 24, n6 = 5 and n5 = 9, so the list scrolls to 24. A section of 2 to 5
                // gives n6 = 8 and n5 = 5, so it scrolls to 2.
                if (intValue < j) {
                    n6 = j - intValue;
                }
                else if (intValue > n4) {
                    n6 = intValue - n4;
                }
                else {
                    n6 = 0;
                }
                if (n3 < j) {
                    n5 = j - n3;
                }
                else if (n3 > n4) {
                    n5 = n3 - n4;
                }
                final RecyclerView recyclerView = (RecyclerView) createLetterActivity.getCachedView(R.id.createletter_letterlist);
                if (n6 > n5) {
                    recyclerView.scrollToPosition(intValue);
                }
                else {
                    recyclerView.scrollToPosition(n3);
                }
            }
            else if (index == createLetterActivity.chipIds.size() - 1) {
                // Scrolls to one before the value in letterIndex's last slot. For example, a last
                // value of 30 scrolls to position 29.
                final ArrayList<Integer> letterIndex = createLetterActivity.letterIndex;
                ((RecyclerView) createLetterActivity.getCachedView(R.id.createletter_letterlist)).scrollToPosition(((Number) letterIndex.get(letterIndex.size() - 1)).intValue() - 1);
            }
        }
        else {
            createLetterActivity.isScrollSelecting = false;
        }
    }
    
    @Override
    public final void c(final od.b_2 provider) {
        final uc.d_2 credentialsProvider = (uc.d_2) this.target;
        synchronized (credentialsProvider) {
            credentialsProvider.t = (ub.b_2) provider.get();
            synchronized (credentialsProvider) {
                ++credentialsProvider.v;
                final cd.k_2<uc.e> u = credentialsProvider.u;
                if (u != null) {
                    uc.e user;
                    synchronized (credentialsProvider) {
                        final ub.b_2 authProvider = credentialsProvider.t;
                        String uid;
                        if (authProvider == null) {
                            uid = null;
                        }
                        else {
                            uid = authProvider.a();
                        }
                        user = uid != null ? new uc.e(uid) : uc.e.b;
                    }
                    u.a(user);
                }
            }
            credentialsProvider.t.b(credentialsProvider.s);
        }
    }
    
    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final SettingFragment settingFragment = (SettingFragment) this.target;
        final int initial_STATE = SettingFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "it");
        // Counts taps in a 3000 ms window. A tap more than 3 s after lastUpdated restarts the
        // window at count 1, and reaching 5 inside the window opens LocalDataActivity. For
        // example, taps at 0, 0.5, 1, 1.5 and 2 s open it on the fifth tap, as does any further
        // tap before the window ends.
        ++settingFragment.retryCount;
        if (new Date().getTime() - settingFragment.lastUpdated > 3000L) {
            settingFragment.lastUpdated = new Date().getTime();
            settingFragment.retryCount = 1;
        }
        else if (settingFragment.retryCount >= 5) {
            settingFragment.startActivity(new Intent(settingFragment.requireContext(), LocalDataActivity.class));
        }
        // Returning true marks the click as handled, so the preference does no default action.
        return true;
    }
    
    @Override
    public final void onRefresh() {
        final AlarmListFragment alarmListFragment = (AlarmListFragment) this.target;
        final boolean allLoaded = AlarmListFragment.allLoaded;
        Intrinsics.checkNotNullParameter(alarmListFragment, "this$0");
        // A pull-to-refresh gesture reloads the whole alarm list.
        alarmListFragment.reloadAlarms();
    }
    
    @Override
    public final Object h(final w9.i_2 task) {
        switch (this.kind) {
            // Kind 8 returns the target after task.o(). Any other kind returns the functions call's
            // context, which is empty here, as the Functions stand-in needs no token.
            case 8: {
                final com.google.firebase.firestore.a_2 s = (com.google.firebase.firestore.a_2) this.target;
                task.o();
                return s;
            }
            default: {
                return w9.l_2.e(null);
            }
        }
    }
}
