/*
 * Performs the diary save when refreshCoupleInfo invokes it, using the title, content and HTML
 * gathered by EditorContentLambda and DiaryContentLambda. It copies them into the diary, swaps the
 * form for a progress view, and fills in the diary id and modification date. A new recording is
 * then uploaded and handed to WriteDiarySaveListener. Otherwise a removed stored voice is deleted
 * and saveDiary runs at once.
 */
package app.diary;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;
import app.model.DiaryImage;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Date;
import java.util.UUID;

public final class SaveDiaryLambda extends Lambda implements Function0 {
    public final WriteDiaryActivity activity;
    public final String title;
    public final String subtitle;
    /**
     * memo holds the editor HTML and becomes contentHtml, while subtitle becomes content.
     */
    public final String memo;

    public SaveDiaryLambda(WriteDiaryActivity writeDiaryActivity, String str, String str2, String str3) {
        super(0);
        this.activity = writeDiaryActivity;
        this.title = str;
        this.subtitle = str2;
        this.memo = str3;
    }

    @Override
    public final Object invoke() {
        // adCount is recomputed on every call, even when the save is skipped. Each image whose id
        // pg.h_2.X accepts adds one.
        this.activity.adCount = 0;

        for (DiaryImage diaryImage : this.activity.diary.images) {
            if (pg.h_2.X(diaryImage.id)) {
                this.activity.adCount++;
            }
        }

        // hideSaveMenu blocks a second save. The first call sets it and rebuilds the options menu;
        // later calls only recount adCount.
        if (!this.activity.hideSaveMenu) {
            this.activity.hideSaveMenu = true;
            this.activity.invalidateOptionsMenu();
            this.activity.diary.title = this.title;
            this.activity.diary.content = this.subtitle;
            this.activity.diary.contentHtml = this.memo;
            View findViewById = this.activity.findViewCached(R.id.writediary_parent);
            ((ScrollView) findViewById).setVisibility(View.GONE);
            View findViewById2 = this.activity.findViewCached(R.id.writediary_progressparent);
            ((ConstraintLayout) findViewById2).setVisibility(View.VISIBLE);
            View findViewById3 = this.activity.findViewCached(R.id.writediary_initdesc);
            ((TextView) findViewById3).setText(R.string.writediary_progressmsg1);
            View findViewById4 = this.activity.findViewCached(R.id.writediary_progressview);
            ((ProgressBar) findViewById4).setProgress(0);
            View findViewById5 = this.activity.findViewCached(R.id.writediary_progressview);
            ((ProgressBar) findViewById5).setMax(this.activity.diary.images.size() + 1);
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            yd.c_2 storageClient = yd.c_2.c(MainActivity.Companion.getBucketId());

            // A new diary gets its id from the user id and the diary's day
            if (pg.h_2.X(this.activity.diaryId)) {
                WriteDiaryActivity writeDiaryActivity = this.activity;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(MainActivity.Companion.getUserId());
                stringBuilder.append('_');
                stringBuilder.append(this.activity.diary.daytime);
                writeDiaryActivity.diaryId = stringBuilder.toString();
            }

            // A non-zero LuvdaHelpers.timeOffset is added to the current time, the same shift used
            // for the mood notification date.
            this.activity.diary.mdate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
            boolean hasVoice = this.activity.voicePath.length() > 0;

            if (hasVoice) {
                Uri fileUri = Uri.fromFile(new File(this.activity.voicePath));
                Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
                String coupleId = MainActivity.Companion.getCoupleId();
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                // The path is "couples/<coupleId>/", then the random UUID passed through pg.h_2.Z
                // with "-" and "", then ".m4a". The upload carries the audio/m4a content type.
                StringBuilder storagePath = new StringBuilder();
                storagePath.append("couples/");
                storagePath.append(coupleId);
                storagePath.append('/');
                storagePath.append(pg.h_2.Z(uuid, "-", ""));
                storagePath.append(".m4a");
                String string = storagePath.toString();
                yd.k_2 reference = storageClient.e().d(string);
                yd.j_2 metaData = new yd.j_2();
                metaData.a = yd.j_2.b_2.b("audio/m4a");
                yd.p_2 uploadTask = reference.q(fileUri, new yd.j_2(metaData, false));
                // saveDiary is not called in this branch. The upload result goes to
                // WriteDiarySaveListener, together with the storage client, the path and the
                // Firestore client.
                WriteDiarySaveListener uploadCallback = new WriteDiarySaveListener(this.activity, storageClient, string, firebaseFirestore);
                uploadTask.d.a(null, null, uploadCallback);
            } else {
                // The previous voice file is removed from storage before saving
                if (this.activity.unusedFlag && this.activity.unusedText.length() > 0) {
                    // The voice fields are cleared before saveDiary, so the saved diary has no
                    // voice. Delete failures go to VoiceDiaryDeleteFailure.
                    this.activity.diary.voiceUrl = "";
                    this.activity.diary.voiceTime = 0L;
                    String voiceRef = this.activity.unusedText;
                    yd.k_2 mediaRef = storageClient.e().d(voiceRef);
                    mediaRef.e().g(new VoiceDiaryDeleteFailure(this.activity, voiceRef, firebaseFirestore));
                }
                this.activity.saveDiary(firebaseFirestore, storageClient);
            }
        }
        return Unit.INSTANCE;
    }
}
