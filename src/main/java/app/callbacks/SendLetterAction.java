/*
 * Sends a letter from CreateLetterActivity once its HTML content is ready. It reads the header,
 * footer and letter type from the screen and chooses the voice url and duration. It then builds
 * the Firestore field map. A new recording is uploaded first and saved through SaveResultListener.
 * Otherwise a removed voice file is deleted and the letter is saved at once through
 * CreateLetterActivity.saveMessage.
 */
package app.callbacks;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.Message;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public final class SendLetterAction extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;
    public final String content;

    public SendLetterAction(CreateLetterActivity createLetterActivity, String str) {
        super(1);
        this.activity = createLetterActivity;
        this.content = str;
    }

    @Override
    public final Object f(Object obj) {
        // The argument becomes htmlcontent, while the content given at construction becomes
        // content.
        String contentHtml = (String) obj;
        String voiceURL;
        long voiceDuration;
        ig.h_2.e(contentHtml, "contentHtml");
        ((ConstraintLayout) this.activity.getCachedView(R.id.createletter_progressparent)).setVisibility(View.VISIBLE);
        Editable text = ((TextInputEditText) this.activity.getCachedView(R.id.createletter_header)).getText();
        String str = "";
        // A null header or footer text becomes an empty string.
        String title = text != null ? text.toString() : str;
        Editable text2 = ((TextInputEditText) this.activity.getCachedView(R.id.createletter_footer)).getText();
        String btext = text2 != null ? text2.toString() : str;
        String ltype = this.activity.selectedLetter;
        // A new recording gets a fresh path. Removing the voice while editing clears it. Otherwise the
        // message's existing voice url and duration are kept.
        if (this.activity.recordingPath.length() > 0) {
            StringBuilder append = new StringBuilder().append("couples/");
            append.append(MainActivity.Companion.getCoupleId());
            String uuid = UUID.randomUUID().toString();
            ig.h_2.d(uuid, "randomUUID().toString()");
            // The path is couples/, then the couple id, then the uuid passed through
            // pg.h_2.Z(uuid, "-", ""), then .m4a. This same relative path is later used as the
            // storage upload target.
            voiceURL = append.append('/').append(pg.h_2.Z(uuid, "-", "")).append(".m4a").toString();
            voiceDuration = this.activity.voiceTimeMillis;
        } else if (this.activity.isEditing && this.activity.removedVoiceUrl.length() > 0) {
            voiceDuration = 0;
            voiceURL = str;
        } else {
            // A null oMessage reaches throw null before the map is built or anything is sent.
            Message message = this.activity.oMessage;
            if (message == null) {
                ig.h_2.i("oMessage");
                throw null;
            }
            if (message.voiceUrl.length() > 0) {
                voiceURL = message.voiceUrl;
                voiceDuration = message.voiceTime;
            } else {
                voiceDuration = 0;
                voiceURL = str;
            }
        }
        // Taken before any upload, so mdate marks the send, shifted by LuvdaHelpers.timeOffset.
        Date cdate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
        Message letter = this.activity.oMessage;
        if (letter == null) {
            ig.h_2.i("oMessage");
            throw null;
        }
        // The letter is written with istemp true and isread false, and opendelay is copied from
        // oMessage.
        HashMap letterData = yf.n_2.R(new xf.b_2[]{new xf.b_2<>("istemp", Boolean.valueOf(true)), new xf.b_2<>("mdate", cdate), new xf.b_2<>("header", title), new xf.b_2<>("content", this.content), new xf.b_2<>("htmlcontent", contentHtml), new xf.b_2<>("voiceurl", voiceURL), new xf.b_2<>("voicetime", Long.valueOf(voiceDuration)), new xf.b_2<>("footer", btext), new xf.b_2<>("lettertype", ltype), new xf.b_2<>("muserid", MainActivity.Companion.getUserId()), new xf.b_2<>("isread", Boolean.valueOf(false)), new xf.b_2<>("opendelay", letter.openDelay)});
        yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
        FirebaseFirestore $db = FirebaseFirestore.b();
        // With a recording, the file is uploaded to voiceURL and the letter is saved by
        // SaveResultListener (kind 2) afterwards.
        if (this.activity.recordingPath.length() > 0) {
            Uri fileUri = Uri.fromFile(new File(this.activity.recordingPath));
            ig.h_2.d(fileUri, "fromFile(this)");
            // The upload goes to voiceURL under the storage root of the couple's bucket, with the
            // content type set to audio/m4a.
            yd.k_2 targetRef = storage.e().d(voiceURL);
            yd.j_2 _metadata = new yd.j_2();
            _metadata.a = yd.j_2.b_2.b("audio/m4a");
            yd.p_2 task = targetRef.q(fileUri, new yd.j_2(_metadata, false));
            task.d.a(null, null, new SaveResultListener(this.activity, storage, $db, letterData, 2));
        } else {
            if (this.activity.isEditing && this.activity.removedVoiceUrl.length() > 0) {
                // The delete of the removed voice file is not awaited, so the save below runs
                // alongside it. A failed delete is recorded by VoiceLetterFailureListener.
                w9.z deleteTask = storage.e().d(this.activity.removedVoiceUrl).e();
                deleteTask.g(new VoiceLetterFailureListener(this.activity, $db));
            }
            // This branch saves with false as the second argument, while the upload path saves
            // from SaveResultListener.
            CreateLetterActivity.saveMessage(this.activity, false, $db, letterData);
        }
        return xf.e.a;
    }
}
