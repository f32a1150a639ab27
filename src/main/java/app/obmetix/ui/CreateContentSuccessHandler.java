/*
 * Completes content creation once a Firestore document object arrives. It sets the progress bar to
 * 1, stores the string from the document's f() as the activity's contentId, and copies the saved
 * content's fields into a result Intent. The result is set with RESULT_OK (-1), and the activity
 * is then passed to finishWithAd. The activity's content must be non-null: each read is guarded,
 * and a null content makes the handler throw instead of returning a result.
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

public final class CreateContentSuccessHandler extends Lambda implements Function1 {
    public final CreateContentActivity activity;

    public CreateContentSuccessHandler(CreateContentActivity createContentActivity) {
        super(1);
        this.activity = createContentActivity;
    }

    @Override
    public final Object f(Object obj) {
        com.google.firebase.firestore.a_2 document = (com.google.firebase.firestore.a_2) obj;
        ((ProgressBar) this.activity.findCachedView(R.id.createcontent_progressview)).setProgress(1);
        CreateContentActivity createContentActivity = this.activity;
        String documentId = document.f();
        Intrinsics.d(documentId, "document.id");
        // contentId is written before the intent is built, so the "id" extra below carries the
        // value just read from the document.
        createContentActivity.contentId = documentId;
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
        intent.putExtra("muserid", MainActivity.Companion.getUserId());
        CapsuleContent capsuleContent3 = this.activity.content;
        if (capsuleContent3 == null) {
            Intrinsics.i("oContent");
            throw null;
        }
        // The date is sent as the long returned by getTime(), not as an object, so a receiver has
        // to rebuild it from that number.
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
        intent.putStringArrayListExtra("images", capsuleContent6.images);
        // The result is set before finishWithAd, so it is already in place whatever that call does
        // next.
        this.activity.setResult(-1, intent);
        CreateContentActivity.finishWithAd(this.activity);
        return Unit.a;
    }
}
