/*
 * Runs only when something invokes it; TaskCallback kind 0 hands one to MainActivity.exitLuvda.
 * All preference writes finish before the snackbar is built and before k_2 is posted, so the
 * account values are already reset when k_2 runs.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.k_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import app.prefs.ThemeSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the stored account settings, shows the exit notice, then posts k_2 with code
 * 1 (open ConnectActivity) to the main thread.
 */
public final class ExitAppAction extends Lambda implements Function0 {
   private final MainActivity activity;

   public ExitAppAction(MainActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final Object invoke() {
      // Strings are overwritten with empty text and flags set to false; the keys themselves stay
      // in place.
      ThemeSettings.putString(this.activity, "UserId", "");
      ThemeSettings.putString(this.activity, "LoverUserId", "");
      ThemeSettings.putBoolean(this.activity, "AutoAccount", false);
      ThemeSettings.putString(this.activity, "AutoAccountKey", "");
      ThemeSettings.putBoolean(this.activity, "UserAccount", false);
      ThemeSettings.putString(this.activity, "UserEmail", "");
      // The bottom navigation bar serves as the snackbar's anchor and as the source of the message
      // resources.
      View view = this.activity.navBottom;

      Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.main_exitluvda_desc), Snackbar.LENGTH_LONG);
      // The custom typeface is applied only when one has been set; otherwise the default font
      // stays.
      if (App.customTypeface != null) {
         ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
      }

      // k_2 runs 2000 ms later, after the snackbar has been shown.
      snackbar.show();
      (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new k_2(1, this.activity)), 2000L);
      return Unit.INSTANCE;
   }
}
