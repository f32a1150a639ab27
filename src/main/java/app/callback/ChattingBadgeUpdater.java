/*
 * Colors the chatting tab's badge on the activity's bottom navigation bar when the result it is
 * invoked with has a non-empty e() list; otherwise nothing changes.
 */
package app.callback;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChattingBadgeUpdater extends Lambda implements Function1 {
   private final MainActivity activity;
   /**
    * Only selects the color through getPointColor; whether the badge is touched depends solely on
    * the result.
    */
   private final boolean showBadge;

   public ChattingBadgeUpdater(MainActivity activity, boolean showBadge) {
      super(1);
      this.activity = activity;
      this.showBadge = showBadge;
   }

   public final Object invoke(Object snapshots) {
      // The argument is cast without a check, so any other type throws ClassCastException here.
      if (!((tc.t_2)snapshots).e().isEmpty()) {
         com.google.android.material.navigation.NavigationBarView bottomNav = activity.navBottom;
         com.google.android.material.badge.BadgeDrawable chattingBadge = bottomNav.getOrCreateBadge(R.id.navigation_chatting);
         chattingBadge.setBackgroundColor(MainActivity.Companion.getPointColor(showBadge));
      }
      return Unit.INSTANCE;
   }
}
