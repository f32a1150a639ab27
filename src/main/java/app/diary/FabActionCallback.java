/*
 * Handles the FAB menu choice: 0 does nothing, 1 opens the diary editor, and 2 finds today's diary
 * written by the current user and checks whether another picture may be added. When that diary's
 * images are not loaded yet, they are loaded first and DiaryUpdateCallback takes over, so the
 * picture count is computed from loaded data.
 */
package app.diary;

import android.content.Context;
import android.content.Intent;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.model.Diary;
import app.model.DiaryDatabase;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import java.util.Iterator;

/**
 * Handles the selected action: 1 opens the diary editor,
 * 2 adds a picture to today's own diary.
 */
public final class FabActionCallback extends ig.i_2 implements hg.l_2 {

    public final DiaryFragment fragment;

    public FabActionCallback(DiaryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object f(Object obj) {
        int action = ((Number) obj).intValue();
        switch (action) {
            case 0:
                // no action
                break;
            case 1:
                Intent intent = new Intent(fragment.q0(), WriteDiaryActivity.class);
                fragment.writeDiaryLauncher.a(intent);
                break;
            case 2:
                // Today's date is reduced to the same day key stored in each diary's daytime, so
                // an equality test finds today's entry.
                long date = CommonUtils.Companion.dateToDayKey(
                        CommonUtils.Companion.currentDate(), false);
                Diary diary = null;
                Iterator<Diary> iter = DiaryFragment.diaries.iterator();
                while (iter.hasNext()) {
                    Diary next = iter.next();
                    // Today's entry is only matched when the current user wrote it. The partner's
                    // entry or a marker for the partner is passed over.
                    if (next.daytime == date) {
                        String uid = next.userId;
                        String myId = MainActivity.Companion.getUserId();
                        if (ig.h_2.a(uid, myId)) {
                            diary = next;
                            break;
                        }
                    }
                }
                // With no diary today, the picture count is 0. With images already loaded, the
                // limit check can run at once.
                if (diary == null || diary.imagesLoaded) {
                    DiaryFragment.onAddPictureClicked(fragment, diary);
                } else {
                    Context ctx = fragment.q0();
                    DiaryDatabase db = fragment.diaryDb;
                    DiaryUpdateCallback cb =
                            new DiaryUpdateCallback(fragment, diary);
                    // Images are loaded before the limit check, so the count reflects the stored
                    // pictures.
                    diary.loadImages(ctx, db, cb);
                }
                break;
        }

        return xf.e.a;
    }
}
