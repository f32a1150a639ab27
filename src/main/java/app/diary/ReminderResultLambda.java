/*
 * Shows a boolean result for DiaryFragment as a long snackbar on its app bar. The text is
 * diary_remind_title when true and common_error1 when false. The app's custom typeface, if set, is
 * applied to the snackbar text.
 */
package app.diary;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderResultLambda extends Lambda implements Function1 {
    public final DiaryFragment owner;

    public ReminderResultLambda(DiaryFragment diaryFragment) {
        super(1);
        this.owner = diaryFragment;
    }

    @Override
    public final Object invoke(Object param1) {
        // param1 must be a Boolean; a null fails on unboxing.
        boolean booleanValue = (Boolean) param1;

        // If the app bar view is not found, the result is dropped and no message is shown.
        if (((AppBarLayout)this.owner.findViewCached(R.id.diary_appbarlayout)) != null) {
            Snackbar snackbar0;
            if (booleanValue) {
                View appBarLayout = (AppBarLayout)this.owner.findViewCached(R.id.diary_appbarlayout);
                if (appBarLayout != null) {
                    snackbar0 = Snackbar.make(appBarLayout,
                            appBarLayout.getResources().getText(R.string.diary_remind_title), Snackbar.LENGTH_LONG);
                    // App.customTypeface is optional; when it is null, the snackbar keeps its
                    // default font.
                    Typeface appTypeface = App.customTypeface;
                    if (appTypeface != null) {
                        ((TextView) snackbar0.getView().findViewById(R.id.snackbar_text)).setTypeface(appTypeface);
                    }

                    snackbar0.show();
                }
            }else {
                // Same snackbar steps as the true branch; only the text differs.
                View appBarLayout = ((AppBarLayout) this.owner.findViewCached(R.id.diary_appbarlayout));
                if (appBarLayout != null) {
                    snackbar0 = Snackbar.make(appBarLayout,
                            appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                    Typeface appTypeface = App.customTypeface;
                    if (appTypeface != null) {
                        ((TextView) snackbar0.getView().findViewById(R.id.snackbar_text)).setTypeface(appTypeface);
                    }

                    snackbar0.show();
                }
            }
        }

        return Unit.INSTANCE;
    }
}
