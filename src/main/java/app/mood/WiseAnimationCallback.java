/*
 * Listens for animation events from the wise-saying dialog's image. Only d() does any work: it
 * makes the saying and citation texts visible, which the dialog keeps invisible until then. The
 * other callbacks are empty.
 */
package app.mood;

import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;

    public final class WiseAnimationCallback implements f6.b_2 {

        public final WiseSayingDialogFragment fragment;

        public WiseAnimationCallback(WiseSayingDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void b() {
        }

        @Override
        public void a() {
        }

        @Override
        public void d() {
            // When the fragment's view no longer exists, findView returns null, and this check
            // makes the callback do nothing.
            if ((TextView) fragment.findView(R.id.dialog_upcomming_saying) != null) {

                ((TextView) fragment.findView(R.id.dialog_upcomming_saying)).setVisibility(View.VISIBLE);
                ((TextView) fragment.findView(R.id.dialog_upcomming_citation)).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void c(f6.a_2 animated) {
        }

    }
