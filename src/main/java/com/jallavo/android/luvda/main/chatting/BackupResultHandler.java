/*
 * Handles the result of a chat backup for ChattingBackupActivity. c takes a success flag, a size
 * in bytes and a backup time in epoch milliseconds, hides the progress overlay, and shows a
 * success or failure snackbar on the toolbar. On success it also stores the new date, size and
 * current user id in the activity's backup fields and updates the restore button, date, size and
 * reminder views.
 */
package com.jallavo.android.luvda.main.chatting;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.LuvdaHelpers;
import app.ui.AppUtils;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import hg.q;

import ig.i_2;

import java.util.Date;

public final class BackupResultHandler extends i_2<kotlin.Unit> implements q<Boolean, Long, Long, kotlin.Unit> {
  public final ChattingBackupActivity activity;

  public BackupResultHandler(ChattingBackupActivity activity) {
    super(3);
    this.activity = activity;
  }

  @Override
  public final kotlin.Unit c(Object succeededArg, Object sizeArg, Object timeArg) {
    boolean succeeded = (Boolean)succeededArg;
    long size = ((Number)sizeArg).longValue();
    long backupTime = ((Number)timeArg).longValue();
    // If the progress overlay isn't found, all UI work is skipped and no snackbar appears, but the
    // method still returns normally.
    if ((ConstraintLayout)activity.findCachedView(R.id.backup_progressparent) != null) {
      ((ConstraintLayout)activity.findCachedView(R.id.backup_progressparent)).setVisibility(View.GONE);
      Snackbar snackbar;

      Toolbar toolbar;
      if (succeeded) {
        // Setting backupUserId to the current user makes it non-empty, so a later updateBackupInfo
        // call takes its has-backup branch with these values.
        activity.backupDate = new Date(backupTime);
        activity.backupSize = size;
        MainActivity.Companion companion = MainActivity.Companion;
        activity.backupUserId = MainActivity.Companion.getUserId();
        ((MaterialButton)activity.findCachedView(R.id.backup_restore)).setVisibility(View.VISIBLE);
        ((TextView)activity.findCachedView(R.id.backup_date)).setText(LuvdaHelpers.CommonUtils.formatDateTime(activity.backupDate));
        ((TextView)activity.findCachedView(R.id.backup_size)).setText(Formatter.formatFileSize(activity, activity.backupSize));
        ((TextView)activity.findCachedView(R.id.backup_info6)).setVisibility(View.INVISIBLE);
        toolbar = (Toolbar)activity.findCachedView(R.id.backup_toolbar);
        if (toolbar != null) {
          snackbar = AppUtils.makeSnackbar(toolbar, R.string.v250_chatting_backupinfo4, toolbar, Snackbar.LENGTH_LONG);
          // The snackbar text gets App.customTypeface when one is set, matching the typeface
          // onCreate applies to the layout.
          if (App.customTypeface != null) {
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
          }

          snackbar.show();
        }
      } else {
        // On failure the backup fields and labels stay as they were, and only the failure message
        // is shown.
        toolbar = (Toolbar)activity.findCachedView(R.id.backup_toolbar);
        if (toolbar != null) {
          snackbar = AppUtils.makeSnackbar(toolbar, R.string.v250_chatting_backupinfo5, toolbar, Snackbar.LENGTH_LONG);
          if (App.customTypeface != null) {
            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
          }

          snackbar.show();
        }
      }
    }

    return xf.e.a;
  }
}
