/*
 * When invoked, it ignores its argument and passes the value 4 with the "loginstatus" key on the
 * current user's entry. It attaches a TaskCallback of kind 0, so completion, successful or not,
 * sends MainActivity through exitLuvda with an ExitAppAction.
 */
package app.callback;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserStatusWatcher extends Lambda implements Function1 {
   private final MainActivity activity;
   private final FirebaseFirestore firestore;

   public UserStatusWatcher(MainActivity activity, FirebaseFirestore firestore) {
      super(1);
      this.firestore = firestore;
      this.activity = activity;
   }

   public final Object invoke(Object result) {
      // The user id is read from MainActivity.Companion at each call.
      firestore.a("users").r(MainActivity.Companion.getUserId()).i(Long.valueOf(4L), "loginstatus").d((w9.d_2)(new TaskCallback(0, activity)));
      return Unit.INSTANCE;
   }
}
