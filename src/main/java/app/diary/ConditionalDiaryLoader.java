/*
 * One-argument callback that, given true, binds a diary into its view holder, first loading the
 * diary's images through the adapter's context and owner when they are not yet loaded and handing
 * a DiaryLoader to that load; given false it does nothing.
 */
package app.diary;

import app.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConditionalDiaryLoader extends Lambda implements Function1 {
    public final DiaryAdapter2.DownViewHolder holder;
    public final Diary diary;

    public ConditionalDiaryLoader(DiaryAdapter2.DownViewHolder holder, Diary diary) {
        super(1);
        this.holder = holder;
        this.diary = diary;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed as a Boolean, so it must not be null.
        if ((Boolean) obj) {
            if (!diary.imagesLoaded) {
                // load the images first, then bind
                DiaryAdapter2 adapter = holder.adapter;
                diary.loadImages(adapter.context, adapter.owner, new DiaryLoader(holder, diary));
            } else {
                holder.bind(diary);
            }
        }
        return Unit.INSTANCE;
    }
}
