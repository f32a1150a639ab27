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
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.diary.DiaryFragment;
import app.model.Diary;

/**
 * Callbacks of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 2: CouponActivity's add-coupon result: a saved coupon reloads the list.
 * - 3: ViewCollectionActivity's crop result: the cropped picture becomes the collection's image.
 * - 4: DiaryFragment's polaroid result: the picture joins today's diary of the user.
 * - 6: MemoActivity's pull to refresh: reloads the first page.
 * - 7: CreateContentActivity's picture pick: a GIF joins the pictures as it is, any other
 *   picture goes to the cropper first.
 * - 8: ViewContentActivity's context menu: edit opens the content in CreateContentActivity.
 */
public final class m_2 implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 2: {
                CouponActivity activity = (CouponActivity) this.target;
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.reloadCoupons();
                }
                return;
            }
            case 3: {
                ViewCollectionActivity activity = (ViewCollectionActivity) this.target;
                CropImageView.CropResult crop = (CropImageView.CropResult) result;
                if (crop == null || !crop.isSuccessful() || crop.getUriContent() == null) {
                    return;
                }
                // A local picture is uploaded when the collection is saved.
                activity.collection.imageurl = crop.getUriContent().toString();
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                DiaryFragment fragment = (DiaryFragment) this.target;
                ActivityResult polaroid = (ActivityResult) result;
                Intent data = polaroid.getData();
                String fileName = data != null ? data.getStringExtra("fname") : null;
                if (polaroid.getResultCode() != Activity.RESULT_OK || fileName == null || fileName.length() == 0) {
                    return;
                }
                // The same day key and owner test as the diary tab's add-picture button.
                long today = CommonUtils.dateToDayKey(CommonUtils.currentDate(), false);
                for (Diary diary : DiaryFragment.diaries) {
                    if (diary.daytime == today && MainActivity.Companion.getUserId().equals(diary.userId)) {
                        fragment.uploadImage(diary, fileName);
                        return;
                    }
                }
                return;
            }
            default: {
                CreateContentActivity activity = (CreateContentActivity) this.target;
                ActivityResult pick = (ActivityResult) result;
                Intent data = pick.getData();
                Uri uri = data != null ? data.getData() : null;
                if (pick.getResultCode() != Activity.RESULT_OK || uri == null) {
                    return;
                }
                if ("image/gif".equals(activity.getContentResolver().getType(uri))) {
                    // A GIF is not cropped: it joins the pictures as it was picked.
                    activity.content.images.add(uri.toString());
                    activity.imageAdapter.notifyDataSetChanged();
                    ((ViewPager2) activity.findCachedView(R.id.createcontent_viewpager)).setCurrentItem(activity.content.images.size() - 1);
                    return;
                }
                // The crop result comes back through androidx.biometric.n_2 kind 7.
                App.skipNextStartAlarm = true;
                activity.recordAudioLauncher.launch(new CropImageContractOptions(uri, new CropImageOptions()));
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        ((MemoActivity) this.target).loadFirstPage();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ViewContentActivity activity = (ViewContentActivity) this.target;
        if (item.getItemId() == R.id.viewdiary_edit) {
            Intent intent = new Intent(activity, CreateContentActivity.class);
            intent.putExtra("capsuleid", activity.capsuleId);
            intent.putExtra("id", activity.contentId);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
