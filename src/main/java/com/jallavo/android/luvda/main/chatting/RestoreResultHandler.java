/*
 * Handles the result of a chat restore. f takes a Boolean, hides the activity's progress overlay
 * and shows a success or failure snackbar on the toolbar, using the custom typeface when one is
 * set. Unlike the backup handler, it changes no activity fields or labels.
 */
package com.jallavo.android.luvda.main.chatting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

import hg.l_2;

import ig.i_2;

public final class RestoreResultHandler extends i_2 implements l_2 {
  public final ChattingBackupActivity activity;

  public RestoreResultHandler(ChattingBackupActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object f(Object result) {
    boolean succeeded = ((Boolean)result).booleanValue();
    // If the overlay can't be found, nothing is shown and the method still returns normally.
    if ((ConstraintLayout)activity.findCachedView(R.id.backup_progressparent) != null) {
      ((ConstraintLayout)activity.findCachedView(R.id.backup_progressparent)).setVisibility(View.GONE);
      if (succeeded) {
        Toolbar toolbar = (Toolbar)activity.findCachedView(R.id.backup_toolbar);
        if (toolbar != null) {
          Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.v250_chatting_restoreinfo2, toolbar, Snackbar.LENGTH_LONG);
          if (App.customTypeface != null) {
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
          }
          snackbar.show();
        }
      } else {
        // Failure shows restoreinfo3 instead of restoreinfo2 and is otherwise handled the same
        // way.
        Toolbar failureToolbar = (Toolbar)activity.findCachedView(R.id.backup_toolbar);
        if (failureToolbar != null) {
          Snackbar failureSnackbar = AppUtils.makeSnackbar(failureToolbar, R.string.v250_chatting_restoreinfo3, failureToolbar, Snackbar.LENGTH_LONG);
          if (App.customTypeface != null) {
            ((TextView)failureSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
          }
          failureSnackbar.show();
        }
      }
    }

    return xf.e.a;
  }
}
