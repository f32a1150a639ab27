/*
 * Callback run when a chat is opened. It hides the chat progress overlay when that view exists and
 * stores the partner value in the static MainActivity.chatImage. It then records a log entry
 * through Alarm.AlarmNotifier.saveRealLog and asks the parent fragment to refresh its background
 * image.
 */
package app.callbacks;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Alarm;

public final class ChatOpenedHandler extends Lambda implements Function1
{
    public final ChattingFragment parent;
    public final String partnerName;

    public ChatOpenedHandler(ChattingFragment parent, String partnerName) {
        super(1);
        this.parent = parent;
        this.partnerName = partnerName;
    }

    @Override
    public final Object invoke(Object result) {
        Void unused = (Void) result;
        // The cached lookup may return null, and the second lookup runs only after this null check
        // passes.
        if ((ConstraintLayout) this.parent.findViewCached(R.id.chatting_progressparent) != null) {
            ConstraintLayout progressParent = (ConstraintLayout) this.parent.findViewCached(R.id.chatting_progressparent);
            progressParent.setVisibility(View.GONE);
        }

        MainActivity.Companion companion = MainActivity.Companion;
        String image = this.partnerName;
        // Throws if partnerName is null, so a null value fails before chatImage is overwritten.
        Intrinsics.checkNotNullParameter(image, "<set-?>");
        MainActivity.chatImage = image;
        Alarm.AlarmNotifier.saveRealLog(107L, 0L, this.partnerName, "");
        // This runs after chatImage is set, so any read of that static during the refresh sees the
        // new partner value.
        this.parent.updateBackgroundImage();
        return Unit.INSTANCE;
    }
}
