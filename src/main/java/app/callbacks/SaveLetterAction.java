/*
 * Saves a letter once its HTML body is ready: it shows the progress view, reads header and footer
 * text, decides which voice file the letter points to, and packs twelve fields into a HashMap.
 * With a new recording, an upload to storage is started and SaveResultListener receives the map,
 * storage and Firestore objects; no save call is made here on that path. Otherwise a removed voice
 * file is deleted if known, and CreateLetterActivity.saveMessage is called at once. The activity's
 * oMessage must be set before invoke, or an UninitializedPropertyAccessException is thrown.
 */
package app.callbacks;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;
import app.model.Message;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveLetterAction extends Lambda implements Function1 {
    public final CreateLetterActivity activity;
    /**
     * Plain-text body stored under content; the HTML version arrives as the invoke argument.
     */
    public final String content;

    public SaveLetterAction(CreateLetterActivity activity, String content) {
        super(1);
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is the letter's HTML and must not be null.
        String contentHtml = (String)p1;
        Intrinsics.checkNotNullParameter(contentHtml, "contentHtml");
        ((ConstraintLayout)this.activity.getCachedView(com.jallavo.android.luvda.R.id.createletter_progressparent)).setVisibility(View.VISIBLE);
        Editable headerText = ((TextInputEditText)this.activity.getCachedView(com.jallavo.android.luvda.R.id.createletter_header)).getText();
        String header;
        // A null field text becomes an empty header, so the key is always present.
        if(headerText == null || (header = headerText.toString()) == null) {
            header = "";
        }

        Editable footerText = ((TextInputEditText)this.activity.getCachedView(com.jallavo.android.luvda.R.id.createletter_footer)).getText();
        String footer;
        if(footerText == null || (footer = footerText.toString()) == null) {
            footer = "";
        }

        String letterType = this.activity.selectedLetter;
        // Both stay empty and 0 when there is no recording and the old voice was removed or never
        // existed.
        String uploadUrl = "";
        long voiceTime = 0;
        // A pending recording takes precedence over any voice the letter already had.
        if(this.activity.recordingPath.length() > 0) {
            // a newly recorded voice gets a fresh storage path: couples/<couple id>/<uuid>.m4a
            StringBuilder pathBuilder = android.support.v4.media.a_2.g("couples/");
            MainActivity.Companion mainHelper = MainActivity.Companion;
            pathBuilder.append(MainActivity.Companion.getCoupleId()).append('/');
            String uuid = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
            // Removing the four dashes leaves the UUID's 32 hex characters as the file name.
            uploadUrl = pathBuilder.append(uuid.replace("-", "")).append(".m4a").toString();
            voiceTime = this.activity.voiceTimeMillis;
        }
        else if(!this.activity.voiceRemoved) {
            // keep the voice already attached to the letter
            Message message = this.activity.oMessage;
            if(message == null) {
                Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                throw null;
            }

            // An existing letter with an empty voiceUrl keeps the empty string and 0.
            if(message.voiceUrl.length() > 0) {
                message = this.activity.oMessage;
                if(message == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                    throw null;
                }

                uploadUrl = message.voiceUrl;
                voiceTime = message.voiceTime;
            }
        }

        // Exactly twelve slots, one for each field set below.
        Pair[] pairs = new Pair[12];
        pairs[0] = new Pair<Object, Object>("istemp", Boolean.valueOf(false));
        // The date is the device clock shifted by timeOffset milliseconds. For example, an
        // offset of -2000 dates the letter two seconds earlier.
        Date date = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
        pairs[1] = new Pair<Object, Object>("mdate", date);
        pairs[2] = new Pair<Object, Object>("header", header);
        pairs[3] = new Pair<Object, Object>("content", this.content);
        pairs[4] = new Pair<Object, Object>("htmlcontent", contentHtml);
        pairs[5] = new Pair<Object, Object>("voiceurl", uploadUrl);
        pairs[6] = new Pair<Object, Object>("voicetime", Long.valueOf(voiceTime));
        pairs[7] = new Pair<Object, Object>("footer", footer);
        pairs[8] = new Pair<Object, Object>("lettertype", letterType);
        MainActivity.Companion mainHelper = MainActivity.Companion;
        String userId = MainActivity.Companion.getUserId();
        pairs[9] = new Pair<Object, Object>("muserid", userId);
        pairs[10] = new Pair<Object, Object>("isread", Boolean.valueOf(false));
        Message currentMessage = this.activity.oMessage;
        if(currentMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oMessage");
            throw null;
        }

        Long openDelay = currentMessage.openDelay;
        // The open delay is carried over from the current message, not taken from the form.
        pairs[11] = new Pair<Object, Object>("opendelay", openDelay);
        HashMap letterData = MapsKt.hashMapOf(pairs);
        yd.c_2 otoStorage = yd.c_2.c(MainActivity.Companion.getBucketId());
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Same test as above, so uploadUrl here is the fresh couples path built earlier.
        if(this.activity.recordingPath.length() > 0) {
            // upload the recording first, the listener saves the letter afterwards
            Uri fileUri = Uri.fromFile(new File(this.activity.recordingPath));
            Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
            yd.k_2 ref = otoStorage.e().d(uploadUrl);
            yd.j_2 uploadTask = new yd.j_2();
            uploadTask.a = yd.j_2.b_2.b("audio/m4a");
            yd.p_2 uploadTaskFinal = ref.q(fileUri, new yd.j_2(uploadTask, false));
            CreateLetterActivity owner = this.activity;
            // The listener receives the letter map, so saving on this path depends on it.
            SaveResultListener uploadListener = new SaveResultListener(owner, otoStorage, firestore, letterData, 0);
            uploadTaskFinal.d.a(null, null, uploadListener);
        }
        else {
            // Deletion runs only when a voice was removed and its URL is known.
            if(this.activity.voiceRemoved && this.activity.removedVoiceUrl.length() > 0) {
                // delete the voice file that was removed from the letter
                w9.z deleteTask = otoStorage.e().d(this.activity.removedVoiceUrl).e();
                CreateLetterActivity owner = this.activity;
                VoiceLetterFailureListener2 deleteListener = new VoiceLetterFailureListener2(owner, firestore);
                deleteTask.g(deleteListener);
            }

            // saveMessage is called right after the delete request is made, not from its listener.
            CreateLetterActivity.saveMessage(this.activity, true, firestore, letterData);
        }

        return Unit.INSTANCE;
    }
}
