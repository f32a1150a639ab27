/*
 * Builds and starts a ViewLetterActivity preview once the editor's HTML arrives in f. The Intent
 * carries the header and footer fields read from the CreateLetterActivity, the plain content given
 * to the constructor, the received HTML, a voice URL and time, and the selected letter type, with
 * ispreview set to true.
 */
package app.callbacks;

import android.content.Intent;
import android.text.Editable;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.google.android.material.textfield.TextInputEditText;

import app.model.Message;

public final class PreviewLetterAction extends ig.i_2 implements hg.l_2 {
    public PreviewLetterAction(CreateLetterActivity activity, String content){
        super(1);
        this.activity = activity;
        this.content = content;
    }
    @Override
    public final Object f(Object o) {
        String contentHtml = (String) o;
        long voiceTime;
        ig.h_2.e(contentHtml, "contentHtml");
        Intent intent = new Intent(this.activity, ViewLetterActivity.class);
        intent.putExtra("ispreview", true);
        Editable headerText = ((TextInputEditText) activity.getCachedView(R.id.createletter_header)).getText();
        String header;
        // A null Editable yields an empty header, so the header extra is never null.
        if (headerText == null || (header = headerText.toString()) == null) {
            header = "";
        }
        intent.putExtra("header", header);
        intent.putExtra("content", this.content);
        intent.putExtra("htmlcontent", contentHtml);
        // In this branch the activity's own recording (recordingPath, voiceTimeMillis) is sent. Otherwise the stored
        // message's voice is used, or an empty URL with time 0.
        if (!pg.h_2.X(this.activity.recordingPath)) {
            intent.putExtra("voiceurl", this.activity.recordingPath);
            voiceTime = activity.voiceTimeMillis;
        } else {
            // When there is no recording, oMessage must already be set; if it is null the code
            // calls ig.h_2.i and throws.
            Message message = this.activity.oMessage;
            if (message == null) {
                ig.h_2.i("oMessage");
                throw null;
            }
            // Only a non-empty stored voiceUrl brings the message's voiceTime with it.
            if (message.voiceUrl.length() > 0) {
                intent.putExtra("voiceurl", message.voiceUrl);
                voiceTime = message.voiceTime;
            } else {
                intent.putExtra("voiceurl", "");
                voiceTime = 0L;
            }
        }
        // voicetime is put as a long, matching both voiceTimeMillis and message.voiceTime.
        intent.putExtra("voicetime", voiceTime);
        Editable footerText = ((TextInputEditText) activity.getCachedView(R.id.createletter_footer)).getText();
        // The footer starts empty and is replaced only when the field yields non-null text, so the
        // extra is never null.
        String footer = "";
        if (footerText != null) {
            String text = footerText.toString();
            if (text != null) {
                footer = text;
            }
        }
        intent.putExtra("footer", footer);
        intent.putExtra("lettertype", activity.selectedLetter);
        // The preview is started from the letter activity itself and opens on top of it.
        this.activity.startActivity(intent);
        return xf.e.a;
    }

    public final CreateLetterActivity activity;
    public final String content;
}
