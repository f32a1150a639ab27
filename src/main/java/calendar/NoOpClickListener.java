package calendar;

import android.view.View;

import app.model.DiaryDatabase;

// Swallows clicks on the delete overlay.
public final class NoOpClickListener implements View.OnClickListener {
   /**
    * Registering a listener makes the overlay clickable, so taps stop there instead of reaching
    * the views beneath it.
    */
   @Override
   public final void onClick(View view) {
      DiaryDatabase selected = CalendarDialog.selectedEvent;
   }
}
