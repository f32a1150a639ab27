/*
 * Builds a notice dialog from the first entry of the result it is invoked with and does nothing if
 * the e() list is empty. The entry's "mdate" also sets the "NoticeTime" preference, and its link
 * string goes to a NoticeLinkHandler that is set as the dialog's onDismissListener.
 */
package app.callback;

import android.app.Dialog;
import android.content.Context;

import com.jallavo.android.luvda.main.MainActivity;

import app.ui2.NoticeDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class NoticeDialogShower extends Lambda implements Function1 {
   private final MainActivity activity;

   public NoticeDialogShower(MainActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final Object invoke(Object result) {
      tc.t_2 snapshots = (tc.t_2)result;
      if (!snapshots.e().isEmpty()) {
         // Only the first entry is read; a missing text field becomes an empty string, so the
         // dialog never gets null text.
         String title = ((tc.g_2)snapshots.e().get(0)).h("title");
         if (title == null) {
            title = "";
         }

         String content = ((tc.g_2)snapshots.e().get(0)).h("content");
         if (content == null) {
            content = "";
         }

         String imageUrl = ((tc.g_2)snapshots.e().get(0)).h("imageurl");
         if (imageUrl == null) {
            imageUrl = "";
         }

         String action = ((tc.g_2)snapshots.e().get(0)).h("linkstr");
         if (action == null) {
            action = "";
         }

         Date mdate = ((tc.g_2)snapshots.e().get(0)).e("mdate");
         Date date = mdate == null ? new Date() : mdate;
         Context context = this.activity;
         // A missing mdate falls back to the current time, and one second is added: an mdate of
         // 1,000,000 ms stores 1,001,000.
         long noticeTime = date.getTime() + 1000L;
         context.getSharedPreferences(androidx.preference.e.a(context), 0).edit().putLong("NoticeTime", noticeTime).apply();
         NoticeDialogFragment dialogFragment = NoticeDialogFragment.Factory.newInstance(title, content, imageUrl);
         dialogFragment.setCancelable(false);
         // The dialog may not exist yet, so non-cancelable is set on the fragment and also on its
         // dialog when one is present.
         Dialog dialog = dialogFragment.y0;
         if (dialog != null) {
            dialog.setCancelable(false);
         }

         dialogFragment.onDismissListener = new NoticeLinkHandler(action, this.activity);
         dialogFragment.E0(this.activity.U(), "NoticeDialog");
      }

      return Unit.INSTANCE;
   }
}
