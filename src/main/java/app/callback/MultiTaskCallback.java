/*
 * A single completion callback whose behavior depends on kind. Kind 0 ignores the incoming task,
 * makes a follow-up call on the current couple's entry, and attaches a ListenerForwarder wrapping
 * a DisconnectHandler to it. Every other kind completes a home-settings save: it hides the
 * progress view, then either publishes the new image and widget option to MainActivity's static
 * fields and reports success, or re-enables saving and reports an error.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.DisconnectHandler;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ActionRunnable;
import app.model.Alarm;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Argument roles depend on kind. Kind 0 expects (FirebaseFirestore, MainActivity, Function0). Any
 * other kind expects (HomeSettingActivity, ig.s_2 (Ref.ObjectRef) holding a String, String).
 */
public final class MultiTaskCallback implements w9.d_2<Void> {
   private final int kind;
   private final Object primary;
   private final Object secondary;
   private final Object tertiary;

   public MultiTaskCallback(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   public final void a(final w9.i_2 psTxn) {
      switch (this.kind) {
      case 0: {
    	    FirebaseFirestore db = (FirebaseFirestore)this.primary;
    	    MainActivity this$0 = (MainActivity)this.secondary;
    	    Function0 onExitinfo = (Function0)this.tertiary;
    	    // The couple id is read from MainActivity.Companion when a runs, not when the callback
    	    // is built, and tc.k_2.b(-1L) is passed with the "status" key.
    	    w9.i_2 disconnectCommand = db.a("couples").r(MainActivity.Companion.getCoupleId()).i(tc.k_2.b(-1L), "status");
    	    DisconnectHandler disconnectHandler = new DisconnectHandler(db, this$0, onExitinfo);
    	    // Kind 0 is used here, and any kind would forward the same way.
    	    ListenerForwarder listenerForwarder = new ListenerForwarder(disconnectHandler, 0);
    	    disconnectCommand.i(listenerForwarder);
         break;
      }
      default: {
    	    HomeSettingActivity this$0 = (HomeSettingActivity)this.primary;
    	    ig.s_2 mainImage = (ig.s_2)this.secondary;
    	    String widgetOption = (String)this.tertiary;
            // The progress view is hidden on both success and failure; the null check covers a
            // lookup that finds no view.
            if (this$0.findCachedView(R.id.homesetting_progressparent) != null) {
                (this$0.findCachedView(R.id.homesetting_progressparent)).setVisibility(View.GONE);
            }
            // On success the static image and widget fields are set before shuffleHomeMessages and
            // saveRealLog are called, and result code -1 is recorded for the caller.
            if (psTxn.s()) {
                // The holder's r value is cast to String, so any other type there throws
                // ClassCastException.
                MainActivity.mainImage = (String)mainImage.r;
                MainActivity.homeWidgetConfig = widgetOption;
                MainActivity.Companion.shuffleHomeMessages();
               this$0.setResult(-1);
                Alarm.AlarmNotifier.saveRealLog(101L, 0L, (String)mainImage.r, widgetOption);
                String message = this$0.getString(R.string.v140_homesetting_success);
               this$0.showSnackbar(message);
               (new Handler(Looper.getMainLooper())).postDelayed(new ActionRunnable(3, this$0), 1500L);
            } else {
               // Clearing saving and then invalidating the options menu lets the menu be rebuilt
               // for another save attempt.
               this$0.saving = false;
               this$0.invalidateOptionsMenu();
                String message = this$0.getString(R.string.common_error1);
               this$0.showSnackbar(message);
            }
      }
      }
   }
}
