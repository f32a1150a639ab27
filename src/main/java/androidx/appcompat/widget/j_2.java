package androidx.appcompat.widget;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.jallavo.android.luvda.market.BugReportActivity;

/**
 * Runnables of several screens in one class; kind picks the branch and target is the object it
 * acts on.
 * - 1: WriteDiaryActivity's editor has loaded: font, placeholder and colours are set.
 * - 2: CreateContentActivity's editor: the content's HTML is put in.
 * - 3, 5: ViewCapsuleActivity and BugReportActivity close after their message.
 * - 4: ViewContentActivity's voice playback: shows the position and checks again 100 ms later.
 * - 6: UpgradePremiumActivity closes after its error message.
 */
public final class j_2 implements Runnable {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                WriteDiaryActivity activity = (WriteDiaryActivity) this.target;
                RichTextEditor editor = (RichTextEditor) activity.findViewCached(R.id.writediary_web_editor);
                // The font family is applied only when a typeface is loaded and the font name is
                // non-empty.
                if (App.customTypeface != null && App.fontName.length() > 0) {
                    editor.setCustomFontFamily(App.fontName);
                }
                editor.setPlaceholder(activity.getString(R.string.common_content));
                editor.setEditorBackgroundColor(ContextCompat.getColor(activity, R.color.color_background));
                editor.setEditorFontColor(ContextCompat.getColor(activity, R.color.color_on_background));
                editor.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background));
                return;
            }
            case 2: {
                CreateContentActivity activity = (CreateContentActivity) this.target;
                ((RichTextEditor) activity.findCachedView(R.id.createcontent_web_editor)).setHtml(activity.content.htmlContent);
                return;
            }
            case 3:
                ((ViewCapsuleActivity) this.target).finish();
                return;
            case 4: {
                ViewContentActivity activity = (ViewContentActivity) this.target;
                MediaPlayer player = activity.mediaPlayer;
                // The completion listener clears the player and the handler, which ends the loop.
                if (player == null || activity.handler == null) {
                    return;
                }
                int position = player.getCurrentPosition();
                int duration = player.getDuration();
                if (duration > 0) {
                    ((ProgressBar) activity.findCachedView(R.id.viewcontent_voiceprogress)).setProgress(position * 100 / duration);
                }
                // Seconds and a two-digit fraction, as the completion listener writes them.
                ((TextView) activity.findCachedView(R.id.viewcontent_voicetime)).setText(String.format("%d.%02d", position / 1000, position % 1000 / 10));
                activity.handler.postDelayed(this, 100L);
                return;
            }
            case 6:
                ((UpgradePremiumActivity) this.target).finish();
                return;
            default:
                ((BugReportActivity) this.target).finish();
                return;
        }
    }
}
