/*
 * Screen for backing up and restoring chats. onCreate applies the theme and typeface, hides the
 * restore button and reminder, sends a Firestore request keyed by the current user id, and wires
 * up the backup and restore buttons. updateBackupInfo fills in the date, size and a 30-day
 * reminder from backupUserId, backupDate and backupSize, fields that BackupResultHandler also
 * writes after a new backup. Views are looked up through findCachedView, which the result handlers
 * use too.
 */
package com.jallavo.android.luvda.main.chatting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.callback3.LuvdaHelpers;
import app.callbacks.ChattingFragment;
import app.callbacks.TaskCompleteHandler;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui.SwitchClickListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;

import f.d_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class ChattingBackupActivity extends d_2 {
  /**
   * Static, so every instance shares it; onStop sets it back to null.
   */
  public static ChattingFragment backupTask;

  /**
   * An empty string means no backup is known, and updateBackupInfo then shows the no-backup text
   * and hides restore.
   */
  public String backupUserId = "";
  public long backupSize;
  /**
   * Epoch zero until a backup date is stored.
   */
  public Date backupDate = new Date(0L);

  public LinkedHashMap cachedViews = new LinkedHashMap();

  /**
   * Returns the cached view for id, or else calls findViewById and caches only a non-null result.
   * A missing view is therefore looked up again on the next call, and null is returned meanwhile.
   */
  public final View findCachedView(int id) {
    View view = (View)cachedViews.get(id);
    if (view == null) {
      view = this.findViewById(id);
      if (view != null) {
        cachedViews.put(id, view);
      }
    }

    return view;
  }

  public final void updateBackupInfo() {
    boolean noBackup = backupUserId.length() == 0;
    if (noBackup) {
      ((TextView)findCachedView(R.id.backup_info6)).setText(R.string.v250_chatting_backupinfo3);
      ((MaterialButton)findCachedView(R.id.backup_restore)).setVisibility(View.INVISIBLE);
    } else {
      ((MaterialButton)findCachedView(R.id.backup_restore)).setVisibility(View.VISIBLE);

      Date mDate = backupDate;
      // Shows a two-digit year, month, day and 24-hour time in the default locale.
      String date = (new SimpleDateFormat("yy.MM.dd HH:mm", Locale.getDefault())).format(mDate);
      ((TextView)findCachedView(R.id.backup_date)).setText(date);
      ((TextView)findCachedView(R.id.backup_size)).setText(Formatter.formatFileSize(this, backupSize));
      // LuvdaHelpers.timeOffset shifts the device clock: with an offset of 60000, the check treats
      // now as one minute later.
      Date now = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
      // a backup older than 30 days gets a reminder
      if (now.getTime() - backupDate.getTime() > 2592000000L) {
        ((TextView)findCachedView(R.id.backup_info6)).setText(R.string.v250_chatting_backupinfo2);
      } else {
        ((TextView)findCachedView(R.id.backup_info6)).setVisibility(View.INVISIBLE);
        // The early return skips the final setVisibility(View.VISIBLE), so a backup of exactly 30 days or
        // less shows no reminder. 2592000000 ms is 30 × 86,400,000.
        return;
      }
    }

    ((TextView)findCachedView(R.id.backup_info6)).setVisibility(View.VISIBLE);
  }

  /**
   * Downloads the backup of backupUserId into chatbackup.db, and ChatBackupCleanup copies its rows
   * into the chat tables: DialogListener's kind 1 does it.
   */
  public final void restoreChat() {
    // Calls the listener's onClick directly, with a null dialog and 0 as the button.
    new alarm.DialogListener(1, this).onClick(null, 0);
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    MainActivity.Companion companion = MainActivity.Companion;
    // The theme is set before setContentView so the inflated layout uses it.
    setTheme(MainActivity.Companion.getThemeResId());
    this.setContentView(R.layout.activity_chattingbackup);
    View child = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
    // The layout root is passed to applyTypeface only when it is a ViewGroup and a custom typeface
    // exists.
    if (!(child instanceof ViewGroup)) {
      child = null;
    }

    ViewGroup contentGroup = (ViewGroup)child;
    if (contentGroup != null) {
      Typeface typeface = App.customTypeface;
      if (typeface != null) {
        MainActivity.Companion.applyTypeface(companion, contentGroup, typeface);
      }
    }


    Z((Toolbar)this.findCachedView(R.id.backup_toolbar));
    ((Toolbar)this.findCachedView(R.id.backup_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
    ((Toolbar)this.findCachedView(R.id.backup_toolbar)).setNavigationOnClickListener(new SwitchClickListener(4, this));
    // Restore and the reminder start hidden; updateBackupInfo or BackupResultHandler shows them
    // later.
    MaterialButton restore = (MaterialButton)findCachedView(R.id.backup_restore);
    MaterialButton backup = (MaterialButton)findCachedView(R.id.backup_backup);
    ((MaterialButton)restore).setVisibility(View.INVISIBLE);
    ((TextView)this.findCachedView(R.id.backup_info6)).setVisibility(View.INVISIBLE);
    FirebaseFirestore firestore = FirebaseFirestore.b();
    // The request is built from the "couples" collection, "users" and the current user id, and
    // TaskCompleteHandler receives this activity and the Firestore instance.
    android.support.v4.media.a_2.h(firestore.a("couples"), "users").r(MainActivity.Companion.getUserId()).e().d(new TaskCompleteHandler(this, 0, firestore));
    ((MaterialButton)backup).setOnClickListener(new ClickDispatcher(5, this));
    ((MaterialButton)restore).setOnClickListener(new ClickHandler2(4, this));
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Drops the shared static reference each time the screen stops.
    backupTask = null;
  }
}
