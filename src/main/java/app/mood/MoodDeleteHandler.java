package app.mood;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ErrorDispatcher;
import app.model.Mood;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

public final class MoodDeleteHandler extends Lambda implements Function1 {
    public final MoodImageActivity activity;

    public final String moodId;

    public final String imageUrl;

    public MoodDeleteHandler(MoodImageActivity activity, String moodId, String imageUrl) {
        super(1);
        this.activity = activity;
        this.moodId = moodId;
        this.imageUrl = imageUrl;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((Void) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(Void items) {
        // Drop the deleted mood from the cached list
        Iterator it = HomeFragment.moodList.iterator();
        int index = 0;
        // This is a linear search for the first mood with a matching id. index becomes -1 when the
        // end is reached without a match, so an unknown id leaves the list unchanged, and if ids
        // repeat only the first match is removed.
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(((Mood) it.next()).id, this.moodId)) {
                break;
            } else {
                index++;
            }
        }
        if (index >= 0) {
            HomeFragment.moodList.remove(index);
        }
        // Both fields are cleared together, so refreshMoodImage below sees no selected mood and no
        // image.
        if (Intrinsics.areEqual(this.activity.moodId, this.moodId)) {
            this.activity.moodId = "";
            this.activity.imageUrl = "";
        }
        // Uploaded images are also removed from storage
        if (pg.h_2.a0(this.imageUrl, "https://", false)) {
            String str = this.imageUrl;
            MainActivity.Companion companion = MainActivity.Companion;
            yd.c_2.c(MainActivity.Companion.getBucketId()).h(str).e().g(new ErrorDispatcher(3, str));
        }
        // The overlay is hidden whether or not the storage call was issued, and before the
        // activity refreshes its image.
        if (this.activity.findCachedView(R.id.moodimage_progressparent) != null) {
            ((ConstraintLayout) this.activity.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
        }
        this.activity.refreshMoodImage();
    }
}
