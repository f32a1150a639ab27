/*
 * Receives the editor's HTML and checks that the diary has something to save. It then either
 * starts the save through MainActivity.Companion.refreshCoupleInfo or shows an error snackbar.
 */
package app.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DiaryContentLambda extends Lambda implements Function1 {
    public final WriteDiaryActivity activity;
    public final String title;
    public final String subtitle;

    /**
     * str2 is the content string from EditorContentLambda. SaveDiaryLambda stores it as
     * diary.content, while the HTML becomes contentHtml.
     */
    public DiaryContentLambda(WriteDiaryActivity writeDiaryActivity, String str, String str2) {
        super(1);
        this.activity = writeDiaryActivity;
        this.title = str;
        this.subtitle = str2;
    }

    @Override
    public final Object invoke(Object originString) {
        String contentHtml = (String) originString;
        Intrinsics.checkNotNullParameter(contentHtml, "contentHtml");

        // A diary needs text, an image or a voice recording
        if (!pg.h_2.X(contentHtml) || !this.activity.diary.images.isEmpty() ||
                this.activity.voicePath.length() != 0) {
            // The save is passed to MainActivity.Companion.refreshCoupleInfo as its callback rather than run
            // directly.
            MainActivity.Companion.refreshCoupleInfo(
                    new SaveDiaryLambda(this.activity, this.title, this.subtitle, contentHtml));
        } else {
            // This branch runs when pg.h_2.X accepts the HTML, no image is attached and voicePath
            // is empty, so nothing is saved.
            this.activity.showSnackbarRes(R.string.writediary_error4);
        }

        return Unit.INSTANCE;
    }
}
