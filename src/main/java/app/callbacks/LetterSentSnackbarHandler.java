/*
 * Callback run with a Boolean once a letter is sent. It shows a long snackbar with the sent
 * message on the activity's root layout, using the app's custom typeface when one is set. It then
 * clears isReadOnly and calls CreateLetterActivity.finishWithAd. The Boolean's value does not
 * change anything that happens.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LetterSentSnackbarHandler extends Lambda implements Function1
{
    public final CreateLetterActivity activity;

    public LetterSentSnackbarHandler(CreateLetterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        CoordinatorLayout parentView = (CoordinatorLayout) this.activity.getCachedView(R.id.createletter_parent);
        if (parentView != null) {
            CharSequence message = parentView.getResources().getText(R.string.letter_send_message);
            Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                // The snackbar's own text view is found by its material id so the typeface can be
                // set directly on it.
                TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                tv.setTypeface(App.customTypeface);
            }

            snackbar.show();
        }

        // isReadOnly is cleared and finishWithAd runs whether or not the snackbar was shown.
        this.activity.isReadOnly = false;
        CreateLetterActivity.finishWithAd(this.activity);
        return Unit.INSTANCE;
    }
}
