/*
 * Callback passed to Diary.fetchDiary: it binds the stored diary into the stored holder only when
 * the fetch reports true, and always returns Unit.
 */
package app.diary;

import app.model.Diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BindOnConfirm extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DiaryAdapter.DiaryViewHolder holder;
    public final Diary diary;

    public BindOnConfirm(DiaryAdapter.DiaryViewHolder diaryViewHolder, Diary diary) {
        super(1);
        this.holder = diaryViewHolder;
        this.diary = diary;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // On false nothing is bound, so the row keeps whatever it showed before.
        if (bool.booleanValue()) {
            this.holder.bind(this.diary);
        }
        return Unit.INSTANCE;
    }
}
