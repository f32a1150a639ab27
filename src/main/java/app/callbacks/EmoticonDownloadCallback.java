/*
 * Finishes an emoticon download for a chat fragment. It unpacks the file into the emoticons cache
 * directory, hides the download panel, and tells the emoticon adapter which type is selected
 * before redrawing it.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;
import com.jallavo.android.luvda.R;

import java.io.File;

public final class EmoticonDownloadCallback extends ig.i_2 implements hg.l_2 {
    public final ChattingFragment activity;
    public final File file;

    public EmoticonDownloadCallback(ChattingFragment chattingFragment, File file) {
        super(1);
        this.activity = chattingFragment;
        this.file = file;
    }

    @Override
    public final Object f(Object obj) {
        // A detached fragment skips the unpacking, but the panel and adapter steps below still
        // run.
        if (this.activity.getContext() != null) {
            File file = this.file;
            Context context = this.activity.getContext();
            ig.h_2.b(context);
            String path = LuvdaHelpers.CommonUtils.getCacheFile(context, "emoticons").getPath();
            ig.h_2.d(path, "CommonUtil.getFile(context!!, \"emoticons\").path");
            LuvdaHelpers.CommonUtils.unzipFile(file, path);
        }
        // The panel is hidden only when findViewCached finds it.
        if ((ConstraintLayout) this.activity.findViewCached(R.id.chatting_emoticon_download) != null) {
            ((ConstraintLayout) this.activity.findViewCached(R.id.chatting_emoticon_download)).setVisibility(View.GONE);
        }
        EmoticonAdapter emoticonAdapter = this.activity.emoticonAdapter;
        if (emoticonAdapter != null) {
            // The selected type is copied from the fragment so the redraw shows the set just
            // installed.
            emoticonAdapter.selectedType = this.activity.selectedEmoticonType;
            emoticonAdapter.notifyDataSetChanged();
            return xf.e.a;
        }
        // An unset adapter reaches throw null after the unpacking and panel changes have already
        // happened.
        ig.h_2.i("emoticonAdapter");
        throw null;
    }
}
