/*
 * Supplies the do-nothing three-argument callback that CalendarDialog uses as its default
 * onDeleteAction.
 */
package calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DefaultDeleteCallback extends Lambda<Unit> implements Function3<Integer, Boolean, Integer, Unit> {
   /**
    * A single shared instance suffices because the callback holds no state.
    */
   public static final DefaultDeleteCallback INSTANCE = new DefaultDeleteCallback();

   public DefaultDeleteCallback() {
      super(3);
   }

   @Override
   public final Unit invoke(Integer type, Boolean isSchedule, Integer index) {
      // The unboxed values are discarded, but a null argument still throws NullPointerException
      // here.
      type.intValue();
      isSchedule.booleanValue();
      index.intValue();
      return Unit.INSTANCE;
   }
}
