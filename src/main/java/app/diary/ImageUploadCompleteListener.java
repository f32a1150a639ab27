/*
 * Finishes saving a diary image once the w9.i_2 task reports. If s() is true, the local file at
 * uri is copied into the cache as diary/<fileName>, and the o() result is turned into a URL
 * string. A map of no, url, size and type is then passed to q on
 * couples/<coupleId>/diaries/<diaryId>/images, and i() on that result gets an ImageSaveCallback
 * wrapped in LaunchForwardingConsumer. If s() is false, a long error snackbar is shown on the
 * diary app bar.
 */
package app.diary;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.LaunchForwardingConsumer;
import app.model.Diary;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class ImageUploadCompleteListener implements w9.d_2 {
    public final Uri uri;
    public final DiaryFragment fragment;
    public final String fileName;
    public final Diary today;
    public final FirebaseFirestore db;

    public ImageUploadCompleteListener(Uri uri2, DiaryFragment diaryFragment, String str, Diary diary, FirebaseFirestore firebaseFirestore) {
        this.uri = uri2;
        this.fragment = diaryFragment;
        this.fileName = str;
        this.today = diary;
        this.db = firebaseFirestore;
    }

    @Override
    public final void a(w9.i_2 task) {
        long number;
        Uri uri2 = this.uri;
        DiaryFragment diaryFragment = this.fragment;
        String str = this.fileName;
        Diary diary = this.today;
        FirebaseFirestore firebaseFirestore = this.db;
        Intrinsics.checkNotNullParameter(uri2, "$uri");
        Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$fileName");
        Intrinsics.checkNotNullParameter(diary, "$oToday");
        Intrinsics.checkNotNullParameter(firebaseFirestore, "$db");
        Intrinsics.checkNotNullParameter(task, "task2");
        // Only s() decides the branch. When it is false, nothing is copied or written.
        if (task.s()) {
            // Keeps a copy of the uploaded file in the local cache
            try {
                String path = uri2.getPath();
                // A null path becomes an empty file name.
                File file = new File(path == null ? "" : path);
                Context context = diaryFragment.q0();
                String name = "diary/" + str;
                Intrinsics.checkNotNullParameter(name, "name");
                File externalCacheDir = context.getExternalCacheDir();
                fg.c_2.J(file, new File(externalCacheDir == null ? context.getCacheDir() : externalCacheDir, name));
            } catch (Exception unused) {
            }
            Context context2 = diaryFragment.q0();
            String name2 = "diary/" + str;
            Intrinsics.checkNotNullParameter(name2, "name");
            File externalCacheDir2 = context2.getExternalCacheDir();
            // The URI is built with the same directory choice and name as the copy target, so both
            // refer to the same file.
            Uri fromFile = Uri.fromFile(new File(externalCacheDir2 == null ? context2.getCacheDir() : externalCacheDir2, name2));
            Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
            // The o() result is cast to Uri and stored as its string form.
            String uri3 = ((Uri) task.o()).toString();
            Intrinsics.checkNotNullExpressionValue(uri3, "task2.result.toString()");
            // Only the first image is read. For example, a first no of 5 gives 4, and an empty
            // list gives 1.
            if (!diary.images.isEmpty()) {
                number = diary.images.get(0).no - 1L;
            } else {
                number = 1L;
            }
            FirebaseFirestore firebaseFirestore2 = firebaseFirestore;
            // size is always 0 and type always 1 for images saved here.
            firebaseFirestore2.a("couples").r(MainActivity.Companion.getCoupleId()).c("diaries").r(diary.diaryId).c("images").q(MapsKt.hashMapOf(new Pair("no", Long.valueOf(number)), new Pair("url", uri3), new Pair("size", 0L), new Pair("type", 1L))).i(new LaunchForwardingConsumer(new ImageSaveCallback(diaryFragment, number, uri3, diary, fromFile), 9));
            return;
        }
        // The snackbar is skipped when the app bar view is not found. App.customTypeface is
        // applied to its text when set.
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
