/*
 * One-argument callback for a diary row's view holder. A true Boolean binds the diary. If
 * diary.loaded is false, the images are loaded first through the adapter's context and owner, and
 * RecordStopHandler does the bind when loading returns. A false argument does nothing.
 */
package app.diary;

import app.model.Diary;

public final class RecordStartHandler extends ig.i_2 implements hg.l_2 {
    public final DiaryAdapter2.UpViewHolder holder;
    public final Diary diary;

    public RecordStartHandler(DiaryAdapter2.UpViewHolder holder, Diary diary) {
        super(1);
        this.holder = holder;
        this.diary = diary;
    }

    @Override
    public final Object f(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            DiaryAdapter2.UpViewHolder holder = this.holder;
            Diary diary = this.diary;
            if (!diary.loaded) {
                DiaryAdapter2 adapter = holder.adapter;
                diary.loadImages(adapter.context, adapter.owner, new RecordStopHandler(holder, diary));
            } else {
                holder.bind(diary);
            }
        }
        return xf.e.a;
    }
}
