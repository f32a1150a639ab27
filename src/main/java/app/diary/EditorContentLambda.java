/*
 * Takes the editor's content string, asks the RichTextEditor for its HTML, and passes both along
 * with the title to DiaryContentLambda, which continues the save.
 */
package app.diary;

import android.view.View;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditorContentLambda extends Lambda implements Function1 {
    public final WriteDiaryActivity activity;
    public final String title;

    public EditorContentLambda(WriteDiaryActivity writeDiaryActivity, String str) {
        super(1);
        this.activity = writeDiaryActivity;
        this.title = str;
    }

    @Override
    public final Object invoke(Object str) {
        String content = (String) str;
        Intrinsics.checkNotNullParameter(content, "content");
        View richEditor = this.activity.findViewCached(R.id.writediary_web_editor);
        // content travels on as the third argument. DiaryContentLambda stores it as subtitle, and
        // SaveDiaryLambda writes it to diary.content.
        Function1 callback = new DiaryContentLambda(this.activity, this.title, content);
        ((RichTextEditor) richEditor).getHtml(callback);
        return Unit.INSTANCE;
    }
}
