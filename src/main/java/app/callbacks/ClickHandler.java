package app.callbacks;

import android.view.View;

import app.model.Mood;
import app.mood.MoodListAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener for a mood row (the files use only caseId 1): the mood goes to the holder's
 * itemClick with action 0 (select); the row's delete button sends action 1 through
 * GalleryClickListener.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int caseId;
    public final Object argument;

    public ClickHandler(Object target, int caseId, Object argument) {
        this.target = target;
        this.caseId = caseId;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            default: {
                MoodListAdapter.MoodViewHolder holder = (MoodListAdapter.MoodViewHolder) this.target;
                Mood oMood = (Mood) this.argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(oMood, "$oMood");
                holder.itemClick.invoke(0, oMood);
            }
        }
    }
}
