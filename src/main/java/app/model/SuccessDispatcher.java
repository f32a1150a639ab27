/*
 * Adapts a one-argument Kotlin function to a Play services task success listener, handing the
 * task's result straight to it. One class serves many call sites through the type number given at
 * construction. Every numbered branch, and the default for any other number, checks that a handler
 * is present and invokes it with the result unchanged. The function's return value is discarded.
 */
package app.model;

import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

// Forwards a task result to the wrapped function; the type only tells the call sites apart.
public final class SuccessDispatcher implements OnSuccessListener {
   public final int type;
   /**
    * Receives the raw result object, so its expected type must match what the task produces. Any
    * cast happens inside the handler, not in this class.
    */
   public final Function1 handler;

   /**
    * The argument order is handler first, then type. A null handler is accepted here and fails
    * only when a success arrives.
    */
   public SuccessDispatcher(Function1 handler, int type) {
      this.type = type;
      this.handler = handler;
   }

   @Override
   public final void onSuccess(Object result) {
      Function1 function;
      switch (this.type) {
         case 0: {
            function = this.handler;
            // checkNotNullParameter throws when handler is null. A listener built without a
            // handler therefore throws on its first success rather than doing nothing, and the
            // same holds in every branch.
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 1: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 2: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 3: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 4: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 5: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 6: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 7: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 8: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 9: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 10: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 11: {
            ArrayList templates = PolaroidActivity.stickerTemplates;
            Intrinsics.checkNotNullParameter(this.handler, "$tmp0");
            // Invokes the handler field directly instead of through the local variable, with the
            // same effect as the other branches.
            this.handler.invoke(result);
            break;
         } 
         case 12: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 13: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 14: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 15: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 16: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 17: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 18: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 19: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 20: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 21: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 22: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         case 23: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
            break;
         } 
         // Handles negative numbers and anything above 23 the same way as the numbered branches,
         // so an unrecognized type still forwards the result.
         default: {
            function = this.handler;
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            function.invoke(result);
         } 
      }
   }
}
