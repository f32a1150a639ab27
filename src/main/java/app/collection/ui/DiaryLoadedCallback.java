/*
 * Handles the Boolean result of a diary fetch started in CollectionAdapter.onBindViewHolder. On
 * success, if the diary belongs to this collection, it binds the diary, loading its images first
 * through RebindCallback when needed. Otherwise it reports the diary id to the adapter's itemClick
 * with code 2.
 */
package app.collection.ui;

import app.model.CollectionItem;
import app.model.Diary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiaryLoadedCallback extends Lambda implements Function1 {
    public final /* synthetic */ Diary diary;
    public final /* synthetic */ CollectionItem collection;
    public final /* synthetic */ CollectionAdapter.DiaryViewHolder holder;

    public DiaryLoadedCallback(Diary diary, CollectionItem collectionItem,
                               CollectionAdapter.DiaryViewHolder diaryViewHolder) {
        super(1);
        this.diary = diary;
        this.collection = collectionItem;
        this.holder = diaryViewHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Diary diary;
        // Both conditions must hold: the fetch succeeded and the diary's collectionId equals this
        // collection's id.
        if (((Boolean) obj).booleanValue() && Intrinsics.areEqual(this.diary.collectionId,
                this.collection.id)) {
            CollectionAdapter.DiaryViewHolder diaryViewHolder = this.holder;
            Diary loadedDiary = this.diary;
            if (loadedDiary.imagesLoaded) {
                diaryViewHolder.bind(loadedDiary);
            } else {
                loadedDiary.loadImages(diaryViewHolder.adapter.context, diaryViewHolder.adapter.repository, new RebindCallback(loadedDiary, diaryViewHolder));
            }
        } else {
            diary = this.diary;
            this.holder.itemClick.invoke(2, diary.diaryId);
        }
        return Unit.INSTANCE;
    }
}
