/*
 * Two-argument callback that receives a recorded voice file path and its length. It updates the
 * recorder button's tint and label when the path is non-empty, then stores both values on
 * CreateLetterActivity as recordingPath and voiceTimeMillis.
 */
package app.callbacks;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoiceRecordedHandler extends Lambda implements hg.p_2
{
    public final CreateLetterActivity activity;

    public VoiceRecordedHandler(CreateLetterActivity activity) {
        // super(2) sets the lambda's arity to two arguments.
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object e(Object voiceFileArg, Object voiceTimeArg) {
        String vFile = (String) voiceFileArg;
        // Any Number is accepted and converted to long, so a fractional value is truncated.
        long vTime = ((Number) voiceTimeArg).longValue();
        // A null path throws here, before any button or field is changed.
        Intrinsics.checkNotNullParameter(vFile, "voiceFile");
        // Only a non-empty path switches the record button to its delete look; an empty path still
        // overwrites recordingPath and voiceTimeMillis.
        if (vFile.length() > 0) {
            ((MaterialButton) this.activity.getCachedView(R.id.createletter_recorder)).setIconTintResource(R.color.color_error);
            ((MaterialButton) this.activity.getCachedView(R.id.createletter_recorder)).setText(R.string.common_delete2);
        }

        this.activity.recordingPath = vFile;
        this.activity.voiceTimeMillis = vTime;
        return Unit.INSTANCE;
    }
}
