/*
 * Runs as a one-argument callback that ignores its Void argument, and detaches the diaries listed
 * in the activity's collection.entries from that collection. For each entry not marked dirty, it
 * lowers diarycount and issues two Firestore calls built from the couples reference. One call
 * targets the diary's entry under diaries, and the other ends in d on the collection's diaries
 * path. It then drops the id from diaryIds. Afterwards every entry is cleared, and onComplete, if
 * given, receives TRUE.
 */
package app.collection.ui;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import app.model.Diary;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DeleteDiariesFunction extends Lambda implements hg.Function1 {
    public final ViewCollectionActivity activity;
    public final FirebaseFirestore firestore;
    public final Function1<Boolean, Unit> onComplete;

    public DeleteDiariesFunction(ViewCollectionActivity activity, FirebaseFirestore firestore2, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.activity = activity;
        this.firestore = firestore2;
        this.onComplete = (Function1<Boolean, Unit>)function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Void result = (Void)obj;
        for (Diary diary : this.activity.collection.entries) {
            // Dirty entries are skipped here but are still removed by the clear below. With three
            // clean entries and one dirty entry, diarycount drops by 3 and entries ends up empty.
            if (!diary.dirty) {
                this.activity.collection.diarycount--;
                android.support.v4.media.a_2.h(
                        this.firestore.a("couples"), "diaries")
                        .r(diary.diaryId)
                        .i("", "collectionid");
                android.support.v4.media.a_2.h(this.firestore.a("couples"), "collections")
                        .r(this.activity.collection.id)
                        .c("diaries")
                        .r(diary.diaryId)
                        .d();
                this.activity.collection.diaryIds.remove(diary.diaryId);
            }
        }
        this.activity.collection.entries.clear();
        Function1<Boolean, Unit> function1 = this.onComplete;
        if (function1 != null) {
            // TRUE is reported right after the calls are issued; nothing here waits for their
            // results.
            function1.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
