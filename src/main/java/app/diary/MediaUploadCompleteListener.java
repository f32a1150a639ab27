/*
 * First link of a two-step chain for saving a diary image. When a runs and the task's s() is true,
 * it calls g() on mediaRef and passes an ImageUploadCompleteListener built from the same uri,
 * fragment, file name, diary and db to d() on that result. When s() is false, it shows a long
 * error snackbar on the diary app bar. All six captured values and the task must be non-null when
 * a runs.
 */
package app.diary;

import android.net.Uri;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.Diary;
import kotlin.jvm.internal.Intrinsics;

public final class MediaUploadCompleteListener implements w9.d_2 {
    /**
     * The object whose g() result receives the next listener.
     */
    public final yd.k_2 mediaRef;
    public final DiaryFragment fragment;
    public final Uri uri;
    public final String fileName;
    public final Diary today;
    public final FirebaseFirestore db;

    public MediaUploadCompleteListener(yd.k_2 mediaRef2, DiaryFragment diaryFragment, Uri uri2, String str, Diary oToday, FirebaseFirestore firebaseFirestore) {
        this.mediaRef = mediaRef2;
        this.fragment = diaryFragment;
        this.uri = uri2;
        this.fileName = str;
        this.today = oToday;
        this.db = firebaseFirestore;
    }

    @Override
    public final void a(w9.i_2 task) {
        yd.k_2 mediaRef2 = this.mediaRef;
        DiaryFragment diaryFragment = this.fragment;
        Uri uri2 = this.uri;
        String str = this.fileName;
        Diary diary = this.today;
        FirebaseFirestore firebaseFirestore = this.db;
        Intrinsics.checkNotNullParameter(mediaRef2, "$mediaRef");
        Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
        Intrinsics.checkNotNullParameter(uri2, "$uri");
        Intrinsics.checkNotNullParameter(str, "$fileName");
        Intrinsics.checkNotNullParameter(diary, "$oToday");
        Intrinsics.checkNotNullParameter(firebaseFirestore, "$db");
        Intrinsics.checkNotNullParameter(task, "task");
        // Only the success branch goes on. A failure stops the chain here, and the later listener
        // never runs.
        if (task.s()) {
            mediaRef2.g().d(new ImageUploadCompleteListener(uri2, diaryFragment, str, diary, firebaseFirestore));
            return;
        }
        // No snackbar is shown when the app bar view is missing. App.customTypeface is applied to
        // its text when set.
        AppBarLayout appBarLayout = (AppBarLayout) diaryFragment.findViewCached(R.id.diary_appbarlayout);
        if (appBarLayout != null) {
            Snackbar snackbar = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }
            snackbar.show();
        }
    }
}
