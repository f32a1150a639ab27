/*
 * Keeps the fragment and diary from construction, so that a later one-argument callback runs the
 * add-picture step for that same diary whatever Boolean arrives.
 */
package app.diary;

import app.model.Diary;

/**
 * 布尔结果回调：忽略结果值，
 * 调用 [DiaryFragment.onAddPictureClicked]
 */
public final class DiaryUpdateCallback extends ig.i_2 implements hg.l_2 {
    public final /* synthetic */ DiaryFragment owner;
    public final /* synthetic */ Diary diary;

    public DiaryUpdateCallback(final DiaryFragment owner, final Diary diary) {
        super(1);
        this.owner = owner;
        this.diary = diary;
    }

    @Override
    public final Object f(final Object o) {
        ((Boolean)o).booleanValue();
        DiaryFragment.onAddPictureClicked(this.owner, this.diary);
        return xf.e.a;
    }
}
