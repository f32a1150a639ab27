/*
 * Completion callback that RecordStartHandler passes to Diary.loadImages. Whatever argument
 * arrives, it binds the held diary to the held view holder.
 */
package app.diary;

import app.model.Diary;

public final class RecordStopHandler extends ig.i_2 implements hg.l_2 {
    public final DiaryAdapter2.UpViewHolder holder;
    public final Diary diary;

    public RecordStopHandler(DiaryAdapter2.UpViewHolder holder, Diary diary) {
        super(1);
        this.holder = holder;
        this.diary = diary;
    }

    @Override
    public final Object f(Object obj) {
        this.holder.bind(this.diary);
        return xf.e.a;
    }
}
