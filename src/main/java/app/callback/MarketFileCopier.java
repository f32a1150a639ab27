/*
 * When invoked, unpacks the given archive into the activity's "market" cache location; the value
 * it is invoked with is ignored.
 */
package app.callback;

import com.jallavo.android.luvda.main.MainActivity;

import app.callback3.LuvdaHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class MarketFileCopier extends Lambda implements Function1 {
   private final File file;
   private final MainActivity activity;

   public MarketFileCopier(File file, MainActivity activity) {
      super(1);
      this.file = file;
      this.activity = activity;
   }

   public final Object invoke(Object result) {
      try {
         File archive = this.file;
         // The destination is looked up on each call, and a failure here or in unzipping is
         // swallowed, so Unit is returned even when nothing was extracted.
         String destination = LuvdaHelpers.CommonUtils.getCacheFile(activity, "market").getPath();

         LuvdaHelpers.CommonUtils.unzipFile(archive, destination);
      } catch (Exception e) {
         // ignore unzip failures
      }

      return Unit.INSTANCE;
   }
}
