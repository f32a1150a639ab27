/*
 * Wraps an optional Boolean callback as a Kotlin lambda of arity one, declared through super(1)
 * and implementing hg.Function1, so it can be passed wherever that function type is expected. Each
 * call returns Unit.
 */
package app.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Passes true to the callback, if any, whatever the result is.
public final class TrueResultForwarder1 extends Lambda implements hg.Function1 {
   public final Function1<Boolean, Unit> callback;

   public TrueResultForwarder1(Function1<? super Boolean, Unit> callback) {
      super(1);
      this.callback = (Function1<Boolean, Unit>) callback;
   }

   @Override
   public final Object invoke(Object result) {
      // The cast throws ClassCastException for a non-null result of any other type, before the
      // callback can run. A null result passes the cast.
      com.google.firebase.firestore.a_2 reference = (com.google.firebase.firestore.a_2) result;
      Function1<Boolean, Unit> callback = this.callback;
      if (callback != null) {
         callback.invoke(Boolean.TRUE);
      }
      return Unit.INSTANCE;
   }
}
