/*
 * Takes a letter's HTML content for a CreateLetterActivity. When pg.h_2.X reports true for it, a
 * LENGTH_LONG letter_content snackbar is shown. Otherwise, if the activity is not read-only, an
 * AlertDialog is built from string resources letter_send, letter_send_desc, common_no and
 * common_yes, and only the yes button gets a listener, DialogClickListener kind 0. When
 * App.customTypeface is set, it is applied to the dialog's view tree through
 * MainActivity.Companion.applyTypeface.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.android.material.snackbar.Snackbar;

public final class LetterContentCallback extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;

    public LetterContentCallback(final CreateLetterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(final Object o) {
        final String str = (String)o;
        ig.h_2.e((Object)str, "contentHtml");
        // Checking isFinishing and isDestroyed first means a result that arrives after the
        // activity closes builds no snackbar or dialog.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (pg.h_2.X((CharSequence)str)) {
                final View parentView = (CoordinatorLayout)this.activity.getCachedView(R.id.createletter_parent);
                if (parentView != null) {
                    // The message comes from the parent view's resources. If createletter_parent
                    // is missing, nothing is shown.
                    final Snackbar snackbar = Snackbar.make(parentView, parentView.getResources().getText(R.string.letter_content), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
            else if (!this.activity.isReadOnly) {
                // Reached only while isReadOnly is false; FailureHandler2 kind 3 resets that flag
                // after a failure. In read-only mode non-matching content gets no response at all.
                final ka.b_2 alertDialogBuilder = new ka.b_2(this.activity);
                alertDialogBuilder.i(R.string.letter_send);
                alertDialogBuilder.f(R.string.letter_send_desc);
                alertDialogBuilder.g(R.string.common_no);
                alertDialogBuilder.h(R.string.common_yes, new DialogClickListener(0, (CreateLetterActivity)this.activity));
                final androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.e();
                if (App.customTypeface != null) {
                    // The typeface step uses the dialog's window after e() returns, and runs only
                    // if the decor view's root is a ViewGroup.
                    final View rootView = dialog.getWindow().getDecorView().getRootView();
                    if (rootView != null && rootView instanceof ViewGroup) {
                        final MainActivity.Companion helper = MainActivity.Companion;
                        final ViewGroup viewGroup = (ViewGroup)rootView;
                        final Typeface customTypeface = App.customTypeface;
                        ig.h_2.b((Object)customTypeface);
                        MainActivity.Companion.applyTypeface(helper, viewGroup, customTypeface);
                    }
                }
            }
        }
        return xf.e.a;
    }
}
