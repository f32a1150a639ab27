/*
 * One-argument callback that ignores its argument and binds the stored diary into the stored view
 * holder; ConditionalDiaryLoader passes it to diary.loadImages.
 */
package app.diary;

import app.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DiaryLoader extends Lambda implements Function1 {
    public final DiaryAdapter2.DownViewHolder holder;
    public final Diary diary;

    public DiaryLoader(DiaryAdapter2.DownViewHolder holder, Diary diary) {
        super(1);
        this.holder = holder;
        this.diary = diary;
    }

    @Override
    public final Object invoke(Object obj) {
        holder.bind(diary);
        return Unit.INSTANCE;
    }
}
