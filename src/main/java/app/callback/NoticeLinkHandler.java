/*
 * Acts on a notice's link string when it is invoked with a button number, and only when that
 * number is 1. "update" opens the store listing, "market" opens MarketActivity, and any other
 * string is passed to pg.j_2.m0 with a "," delimiter. If the list that comes back is not empty,
 * its first element is loaded as a class name and started as an activity.
 */
package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.MarketActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class NoticeLinkHandler extends Lambda implements hg.Function1 {
   private final String action;
   private final MainActivity activity;

   public NoticeLinkHandler(String action, MainActivity activity) {
      super(1);
      this.action = action;
      this.activity = activity;
   }

   public final Object invoke(Object button) {
      // The argument must be a Number; the if/else keeps 1 and turns every other value into 0, so
      // only button 1 continues.
      int result = ((Number)button).intValue();
      if (result == 1) {
         result = 1;
      } else {
         result = 0;
      }

      if (result != 0) {
         String action;
         Intent intent;
         // "update" opens the app's store page, limited to the com.android.vending package. A
         // missing handler is caught, and nothing is opened.
         if ("update".equals(action = this.action)) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jallavo.android.luvda"));
            intent.setPackage("com.android.vending");
            try {
               activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               // no store app can open the page
            }
         } else {
            List words;
            if (!"market".equals(action)) {
               try {
                  // Any failure from m0, Class.forName or startActivity is caught here, so a bad
                  // link string opens nothing.
                  words = pg.j_2.m0(this.action, new String[]{","});
                  if (!words.isEmpty()) {
                     // Class.forName needs a fully qualified class name; any later elements of the
                     // list are not used.
                     Class activityClass = Class.forName((String)words.get(0));
                     intent = new Intent(activity, activityClass);
                     activity.startActivity(intent);
                  }
               } catch (Exception e) {
                  // ignore invalid link payloads
               }
            } else {
               intent = new Intent(activity, MarketActivity.class);
               activity.startActivity(intent);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
