/*
 * A single completion callback that branches on kind and casts target to the type that branch
 * needs. Kind 0 asks MainActivity to exit through an ExitAppAction without checking the task. Kind
 * 1 finishes a profile-image upload on ProfileActivity. Every other kind cancels a ScheduledFuture
 * without interrupting it.
 */
package app.callback;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.ScheduledFuture;

public final class TaskCallback implements w9.d_2 {
   private final int kind;
   private final Object target;

   public TaskCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public final void a(w9.i_2 task) {
      switch (this.kind) {
      case 0: {
         MainActivity activity = (MainActivity)this.target;
         activity.exitLuvda(new ExitAppAction(activity));
         return;
      }
      case 1: {
         ProfileActivity activity = (ProfileActivity)this.target;
         // On success the task's result is read as the image Uri and saveProfile continues the
         // save. On failure the saving flag is cleared, the progress view is hidden, and an error
         // snackbar is shown if profile_parent is found.
         if (task.s()) {
            activity.profileImageUri = ((Uri)task.o()).toString();
            activity.saveProfile();
         } else {
            activity.isSaving = false;
            activity.findViewCached(R.id.profile_progressparent).setVisibility(View.GONE);
            View view = activity.findViewCached(R.id.profile_parent);
            if (view != null) {
               Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
               if (App.customTypeface != null) {
                  ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
               }
               snackbar.show();
            }
         }
         return;
      }
      default:
         ((ScheduledFuture)this.target).cancel(false);
      }

   }
}
