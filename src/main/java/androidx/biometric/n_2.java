package androidx.biometric;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;

import app.diary.DiaryFragment;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 2: BalanceActivity's pull to refresh: reloads the list.
 * - 3: LetterActivity's screen result: a finished screen reloads the letters.
 * - 4: ViewCollectionActivity's context menu: edit switches the screen to edit mode; delete asks,
 *   then deletes the collection.
 * - 5: DiaryFragment's pull to refresh: fetches the diaries since the last fetch, then rebuilds the list.
 * - 6: WriteDiaryActivity's picture pick: a GIF joins the diary as it is, any other picture goes
 *   to the cropper first.
 * - 7: CreateContentActivity's crop result: the cropped picture joins the content's pictures.
 * - 8: ObmeTixActivity's screen result: a finished screen reloads the capsules.
 * - 10: ProfileActivity's change-image menu: album or camera opens the cropper with that source,
 *   delete drops the picture.
 */
public final class n_2 implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public n_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 2:
                ((BalanceActivity) this.target).reload();
                return;
            default:
                ((DiaryFragment) this.target).applyViewMode(true);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 3: {
                LetterActivity activity = (LetterActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.loadLetters();
                }
                return;
            }
            case 6: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                ActivityResult pick = (ActivityResult) result;
                Intent data = pick.getData();
                Uri uri = data != null ? data.getData() : null;
                if (pick.getResultCode() != Activity.RESULT_OK || uri == null) {
                    return;
                }
                String type = activity.getContentResolver().getType(uri);
                if ("image/gif".equals(type)) {
                    // A GIF is not cropped: it joins the pictures as it was picked.
                    long no = activity.getMaxPictureId() + 1L;
                    activity.diary.images.add(new app.model.DiaryImage(no, 0L, 0L, "", uri.toString(), "gif"));
                    new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(4, activity), 500L);
                    return;
                }
                // The crop result comes back through androidx.biometric.o kind 3.
                App.skipNextStartAlarm = true;
                activity.polaroidLauncher.a(new CropImageContractOptions(uri, new CropImageOptions()));
                return;
            }
            case 7: {
                CreateContentActivity activity = (CreateContentActivity) this.target;
                CropImageView.CropResult crop = (CropImageView.CropResult) result;
                if (crop == null || !crop.isSuccessful() || crop.getUriContent() == null) {
                    return;
                }
                activity.content.images.add(crop.getUriContent().toString());
                activity.imageAdapter.notifyDataSetChanged();
                ((ViewPager2) activity.findCachedView(R.id.createcontent_viewpager)).setCurrentItem(activity.content.images.size() - 1);
                return;
            }
            default: {
                ObmeTixActivity activity = (ObmeTixActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.loadCapsules();
                }
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 4: {
                ViewCollectionActivity activity = (ViewCollectionActivity) this.target;
                if (item.getItemId() == R.id.viewdiary_edit) {
                    activity.viewMode = 1;
                    activity.invalidateOptionsMenu();
                    activity.refreshViewMode();
                    return true;
                }
                if (item.getItemId() == R.id.viewdiary_delete) {
                    ka.b_2 builder = new ka.b_2(activity);
                    builder.i(R.string.common_delete2);
                    builder.f(R.string.viewcollection_deletemessage);
                    builder.g(R.string.common_no);
                    builder.h(R.string.common_yes, new alarm.DialogListener(2, activity));
                    builder.e();
                    return true;
                }
                return false;
            }
            default: {
                ProfileActivity activity = (ProfileActivity) this.target;
                int id = item.getItemId();
                if (id == R.id.changeimage_album || id == R.id.changeimage_camera) {
                    CropImageOptions options = new CropImageOptions();
                    options.imageSourceIncludeGallery = id == R.id.changeimage_album;
                    options.imageSourceIncludeCamera = id == R.id.changeimage_camera;
                    options.fixAspectRatio = true;
                    App.skipNextStartAlarm = true;
                    activity.profileImageLauncher.a(new CropImageContractOptions(null, options));
                    return true;
                }
                if (id == R.id.changeimage_delete) {
                    // The same bundled placeholder that an empty stored image shows.
                    activity.profileImageUri = "";
                    ((SimpleDraweeView) activity.findViewCached(R.id.profile_profileimage)).setImageURI("res:///2131689478");
                    return true;
                }
                return false;
            }
        }
    }
}
