/*
 * Adapts a Kotlin Boolean callback to a Play services task failure listener, so that a failed task
 * ends with handler receiving false. The type number chosen at construction decides whether a
 * missing handler is skipped or rejected.
 */
package app.model;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Reports false to the wrapped callback when a task fails.
public final class FailureDispatcher implements OnFailureListener {
   /**
    * Types 0 and 1 tolerate a null handler and simply skip the call. Any other value requires a
    * handler to be present.
    */
   public final int type;
   public final Function1 handler;

   public FailureDispatcher(Function1 handler, int type) {
      this.type = type;
      this.handler = handler;
   }

   /**
    * The exception is only checked for null and is never passed on, so the callback learns that
    * the task failed but not why.
    */
   @Override
   public final void onFailure(Exception e) {
      Function1 callback;
      switch (this.type) {
         case 0: {
            callback = this.handler;
            Intrinsics.checkNotNullParameter(e, "it");
            if(callback != null) {
               callback.invoke(Boolean.FALSE);
            }
            break;
         } 
         case 1: {
            callback = this.handler;
            Intrinsics.checkNotNullParameter(e, "it");
            if(callback != null) {
               callback.invoke(Boolean.FALSE);
            }
            break;
         } 
         default: {
            callback = this.handler;
            // In the default branch a null handler makes checkNotNullParameter throw, instead of
            // silently skipping the call as types 0 and 1 do.
            Intrinsics.checkNotNullParameter(callback, "$completed");
            Intrinsics.checkNotNullParameter(e, "it");
            callback.invoke(Boolean.FALSE);
         }
      }
   }
}
