/*
 * Completes content creation after an operation whose result carries no value. It sets the
 * progress bar to 1, copies the activity's current contentId and the saved content's fields into a
 * result Intent, sets it with RESULT_OK (-1), and passes the activity to finishWithAd. Unlike the
 * document-based handler, it does not change contentId and sends whatever that field already
 * holds. A null content makes the handler throw before any result is set.
 */
package app.obmetix.ui;

import android.content.Intent;
import android.widget.ProgressBar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;

import app.model.CapsuleContent;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import xf.Unit;

public final class CreateContentVoidHandler extends Lambda implements Function1 {
    public final CreateContentActivity activity;

    public CreateContentVoidHandler(CreateContentActivity createContentActivity) {
        super(1);
        this.activity = createContentActivity;
    }

    @Override
    public final Object f(Object obj) {
        Void result = (Void) obj;
        ((ProgressBar) this.activity.findCachedView(R.id.createcontent_progressview)).setProgress(1);
        Intent intent = new Intent();
        intent.putExtra("id", this.activity.contentId);
        CapsuleContent capsuleContent = this.activity.content;
        if (capsuleContent == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        intent.putExtra("title", capsuleContent.title);
        CapsuleContent capsuleContent2 = this.activity.content;
        if (capsuleContent2 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        intent.putExtra("htmlcontent", capsuleContent2.htmlContent);
        MainActivity.Companion companion = MainActivity.Companion;
        // muserid comes from MainActivity's companion rather than from the content object, so it
        // reflects the user current when this runs.
        intent.putExtra("muserid", MainActivity.Companion.getUserId());
        CapsuleContent capsuleContent3 = this.activity.content;
        if (capsuleContent3 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        intent.putExtra("mdate", capsuleContent3.date.getTime());
        CapsuleContent capsuleContent4 = this.activity.content;
        if (capsuleContent4 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        intent.putExtra("voiceurl", capsuleContent4.voiceUrl);
        CapsuleContent capsuleContent5 = this.activity.content;
        if (capsuleContent5 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        intent.putExtra("voicetime", capsuleContent5.voiceTime);
        CapsuleContent capsuleContent6 = this.activity.content;
        if (capsuleContent6 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        // putStringArrayListExtra takes an ArrayList of strings, so the content's images list must
        // be of that type.
        intent.putStringArrayListExtra("images", capsuleContent6.images);
        // The result is set before finishWithAd, so it is already in place whatever that call does
        // next.
        this.activity.setResult(-1, intent);
        CreateContentActivity.finishWithAd(this.activity);
        return Unit.a;
    }
}
