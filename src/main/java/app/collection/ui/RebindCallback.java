/*
 * Calls DiaryViewHolder.bind with the captured diary and ignores its own argument.
 * CollectionAdapter and DiaryLoadedCallback pass it to loadImages so that the card is drawn once
 * the images are ready.
 */
package app.collection.ui;

import app.model.Diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RebindCallback extends Lambda implements Function1 {
    public final /* synthetic */ CollectionAdapter.DiaryViewHolder holder;
    public final /* synthetic */ Diary diary;

    public RebindCallback(Diary diary, CollectionAdapter.DiaryViewHolder diaryViewHolder) {
        super(1);
        this.holder = diaryViewHolder;
        this.diary = diary;
    }

    @Override
    public final Object invoke(Object obj) {
        CollectionAdapter.DiaryViewHolder diaryViewHolder = this.holder;
        Diary diary = this.diary;
        diaryViewHolder.bind(diary);
        return Unit.INSTANCE;
    }
}
