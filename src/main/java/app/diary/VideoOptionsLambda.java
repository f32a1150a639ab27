/*
 * Fills in an r4.n_2 options scope for WriteDiaryActivity. It calls b and a(16, 9), turns
 * fixAspectRatio off, and sets the output compression quality from the quality checkbox.
 */
package app.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoOptionsLambda extends Lambda implements Function1 {
    public final WriteDiaryActivity activity;

    public VideoOptionsLambda(WriteDiaryActivity writeDiaryActivity) {
        super(1);
        this.activity = writeDiaryActivity;
    }

    @Override
    public final Object invoke(Object param1) {
        r4.n_2 optionsScope = (r4.n_2) param1;
        Intrinsics.checkNotNullParameter(optionsScope, "$this$options");
        optionsScope.b();
        optionsScope.a(16, 9);
        optionsScope.b.fixAspectRatio = false;

        // A checked writediary_quality box gives quality 100; an unchecked one gives 50.
        int quality = ((MaterialCheckBox)this.activity.findViewCached(R.id.writediary_quality)).isChecked() ?
                100 : 50;
        optionsScope.b.outputCompressQuality = quality;

        return Unit.INSTANCE;
    }
}
