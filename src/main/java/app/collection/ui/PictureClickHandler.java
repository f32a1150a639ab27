/*
 * Toggles a diary's selection flag when one of its pictures is clicked and redraws the card's
 * checkmark as on or off. DiaryViewHolder.bind installs it as the picture adapter's click handler
 * only in viewMode 1. The flag is the same dirty field that bind reads to draw the checkmark.
 */
package app.collection.ui;

import android.widget.ImageView;

import app.model.Diary;

import com.jallavo.android.luvda.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PictureClickHandler extends Lambda implements hg.Function0 {
    public final /* synthetic */ Diary diary;
    public final /* synthetic */ CollectionAdapter.DiaryViewHolder holder;

    public PictureClickHandler(Diary diary, CollectionAdapter.DiaryViewHolder diaryViewHolder) {
        super(0);
        this.diary = diary;
        this.holder = diaryViewHolder;
    }

    @Override
    public final Object invoke() {
        // Toggles the selection of the diary
        boolean checked = this.diary.dirty ^= true;
        ImageView imageView;
        int i;
        // The icon follows the new value of dirty, so two clicks return it to its starting state.
        if (checked) {
            imageView = this.holder.checkmark;
            i = R.drawable.ic_check_on;
        } else {
            imageView = this.holder.checkmark;
            i = R.drawable.ic_check_off;
        }
        imageView.setImageResource(i);
        return Unit.INSTANCE;
    }
}
