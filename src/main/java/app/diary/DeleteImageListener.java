/*
 * Deletes the image at a fixed row of the activity's diary when a dialog button is clicked,
 * whichever button it is. If the image has a blank id, or the activity's diaryId is blank, the
 * image only leaves the local list. If neither is blank, a yd.k_2 object is resolved from the
 * image URL, and the result of its e() call gets an AttachmentDeleteListener. That listener
 * carries the image, the activity, the row and a FirebaseFirestore instance.
 */
package app.diary;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import app.model.Diary;
import app.model.DiaryImage;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeleteImageListener implements DialogInterface.OnClickListener {
    public final int position;
    public final WriteDiaryActivity diaryActivity;

    public DeleteImageListener(int position, WriteDiaryActivity writeDiaryActivity) {
        this.position = position;
        this.diaryActivity = writeDiaryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // row indexes diary.images, and the code checks it only against the list size.
        int row = this.position;
        WriteDiaryActivity diaryActivity2 = this.diaryActivity;
        Intrinsics.checkNotNullParameter(diaryActivity2, "this$0");
        Diary diary = diaryActivity2.diary;
        yd.k_2 mediaRef = null;
        if (diary == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oDiary");
            throw null;
        }
        // A row at or past the end does nothing. For example, row 3 with three images returns
        // without changes.
        if (row < diary.images.size()) {
            Diary diary2 = diaryActivity2.diary;
            if (diary2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                throw null;
            }
            Object obj = diary2.images.get(row);
            Intrinsics.checkNotNullExpressionValue(obj, "oDiary.imageList[row]");
            DiaryImage diaryImage2 = (DiaryImage) obj;
            // Images that were never stored remotely are only removed from the local list
            if (StringsKt.isBlank(diaryImage2.id) || StringsKt.isBlank(diaryActivity2.diaryId)) {
                Diary diary3 = diaryActivity2.diary;
                if (diary3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                    throw null;
                }
                // remove(int) removes by position, so every later image moves down one index.
                diary3.images.remove(row);
                RecyclerView.Adapter adapter2 = diaryActivity2.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The whole adapter is refreshed, because every row after the removed one has
                // changed position.
                adapter2.notifyDataSetChanged();
                Diary diary4 = diaryActivity2.diary;
                if (diary4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oDiary");
                    throw null;
                }
                // The placeholder text view becomes visible only when this removal leaves the list
                // empty.
                if (diary4.images.isEmpty()) {
                    ((TextView) diaryActivity2.findViewCached(R.id.writediary_picture_bliind)).setVisibility(View.VISIBLE);
                }
                return;
            }
            // The yd.c_2 instance is looked up by the current bucket id from MainActivity.
            yd.c_2 instance = yd.c_2.c(MainActivity.Companion.getBucketId());
            if (StringsKt.startsWith(diaryImage2.url, "file:///", false)) {
                String str = diaryImage2.url;
                String fileNameOf = pg.j_2.p0(str, str);
                StringBuilder sb = new StringBuilder("couples/");
                sb.append(MainActivity.Companion.getCoupleId());
                sb.append('/');
                sb.append(fileNameOf);
                mediaRef = instance.g(sb.toString());
            } else if (StringsKt.startsWith(diaryImage2.url, "https://firebasestorage.googleapis.com", false)) {
                mediaRef = instance.h(diaryImage2.url);
            }
            // For stored images the list is not changed here. The row and the image are handed to
            // AttachmentDeleteListener instead.
            if (mediaRef != null) {
                // In this branch the local list stays the same, and any later change to it is left
                // to AttachmentDeleteListener.
                w9.z deleteTask = mediaRef.e();
                if (deleteTask != null) {
                    deleteTask.d(new AttachmentDeleteListener(diaryImage2, diaryActivity2, row, com.google.firebase.firestore.FirebaseFirestore.getInstance()));
                }
            }
        }
    }
}
