package app.obmetix.ui;

import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

/**
 * Result of the voice recorder on the capsule content screen: keeps the recorded file and its
 * length for the save, and colours the recorder button while a recording is held.
 */
public final class VoiceRecordResultListener extends ig.i_2 implements hg.p_2 {
    public final CreateContentActivity activity;

    public VoiceRecordResultListener(CreateContentActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object e(Object voiceFileArg, Object voiceTimeArg) {
        String voiceFile = (String) voiceFileArg;
        long voiceTime = ((Number) voiceTimeArg).longValue();
        ig.h_2.e(voiceFile, "voiceFile");
        this.activity.voicePath = voiceFile;
        this.activity.recordDuration = voiceTime;
        // An empty path means no recording was kept, so the button goes back to its plain colour.
        int colorResId = voiceFile.length() > 0 ? R.color.color_error : R.color.color_on_surface;
        ((ImageButton) this.activity.findCachedView(R.id.createcontent_recorder))
                .setColorFilter(ContextCompat.getColor(this.activity, colorResId));
        return xf.e.a;
    }
}
