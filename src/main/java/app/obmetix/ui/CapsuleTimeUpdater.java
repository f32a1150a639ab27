/*
 * Runnable that writes a days, hours and minutes value into the time label of ViewCapsuleActivity,
 * using the obmetix_time format string. The three values are final, so showing a new time needs a
 * new instance.
 */
package app.obmetix.ui;

import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;

public final class CapsuleTimeUpdater implements Runnable {
   public final ViewCapsuleActivity activity;
   public final long days;
   public final long hours;
   public final long minutes;

   public CapsuleTimeUpdater(ViewCapsuleActivity activity, long days, long hours, long minutes) {
      this.activity = activity;
      this.days = days;
      this.hours = hours;
      this.minutes = minutes;
   }

   @Override
   public final void run() {
      ViewCapsuleActivity activity = this.activity;
      // Fetched through the activity's view cache on each run.
      TextView view = (TextView) activity.findCachedView(R.id.viewcapsule_time);
      String format = activity.getString(R.string.obmetix_time);
      // Formats the three values into the time label
      androidx.appcompat.widget.l_2.m(new Object[]{this.days, this.hours, this.minutes}, 3, format, "format(this, *args)", view);
   }
}
