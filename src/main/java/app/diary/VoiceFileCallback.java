/*
 * Two-argument callback that receives a recorded voice file path and a long, and writes both onto
 * WriteDiaryActivity. A non-empty path also tints the recorder button with the error colour.
 */
package app.diary;

import android.widget.ImageButton;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

/**
 * 录音结果回调：
 * 没有录音文件(路径为空) -> 录音按钮图标不变色
 * 有录音文件 -> 将录音按钮图标上色为 [R.color.color_error]
 *   设置 [WriteDiaryActivity.voicePath] / [WriteDiaryActivity.daytime]
 */
public final class VoiceFileCallback extends ig.i_2 implements hg.p_2 {

    public final /* synthetic */ WriteDiaryActivity activity;

    public VoiceFileCallback(final WriteDiaryActivity writeDiaryActivity) {
        super(2);
        this.activity = writeDiaryActivity;
    }

    @Override
    public final Object e(final Object o, final Object o2) {
        // An empty path still overwrites voicePath and daytime, and the button tint is left as it
        // was, so a recording without a file sets voicePath to "".
        final String s = (String)o;
        final long n = ((Number)o2).longValue();
        ig.h_2.e(s, "voiceFile");
        if (s.length() > 0) {
            ((ImageButton)this.activity.findViewCached(R.id.writediary_recorder)).setColorFilter(d0.a_2.d_2.a(this.activity, R.color.color_error));
        }
        this.activity.voicePath = s;
        this.activity.daytime = n;
        return xf.e.a;
    }
}
