/*
 * Binds one calendar day's diary events and schedules into a single RecyclerView list of
 * identically laid-out rows. Rows are numbered events first, then schedules, so every position
 * maps to either calendar.diaryItems or calendar.schedules by subtracting the event count.
 * onCreateViewHolder inflates one row layout and hands each ItemViewHolder the shared onItemAction
 * callback. onBindViewHolder fills the icon, title, date text, names and memo, and attaches click
 * listeners that carry the row's index within its own list. Dates are stored as numeric day keys
 * and shown as MM/dd.
 */
package calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import app.model.CalendarItem;
import app.model.EventItem;
import app.model.ScheduleItem;
import app.callback3.LuvdaHelpers.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * The day being shown is public and mutable, and it is read on every count and every bind.
    */
   public CalendarItem calendar;
   public final Context context;
   /**
    * Two-integer callback passed unchanged to every view holder created here.
    */
   public final Function2<Integer, Integer, Unit> onItemAction;

   @SuppressWarnings("unchecked")
   public CalendarAdapter(Context context, CalendarItem calendarItem, Function2<? super Integer, ? super Integer, Unit> onItemAction) {
      this.context = context;
      this.calendar = calendarItem;
      // The unchecked cast only narrows the wildcard; the callback is still invoked with Integer
      // arguments, which the supplied function accepts.
      this.onItemAction = (Function2<Integer, Integer, Unit>)onItemAction;
   }

   @Override
   public int getItemCount() {
      // Row count is events plus schedules; with 2 events and 3 schedules there are 5 rows,
      // positions 0-1 being events and 2-4 schedules.
      return this.calendar.diaryItems.size() + this.calendar.schedules.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Every row uses the same layout, so a single constant view type is enough and
      // onCreateViewHolder ignores viewType.
      return 1;
   }

   // Events come first, followed by the schedules.
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      try {
         // onCreateViewHolder only builds ItemViewHolder, so vh is null only for a foreign holder;
         // in that case binding stops after the item is fetched.
         CalendarAdapter.ItemViewHolder vh = holder instanceof CalendarAdapter.ItemViewHolder ? (CalendarAdapter.ItemViewHolder)holder : null;
         // Positions below the event count are events; everything else falls to the schedule
         // branch.
         if (position >= 0 && position < this.calendar.diaryItems.size()) {
            Object eventEntry = this.calendar.diaryItems.get(position);
            Intrinsics.checkNotNullExpressionValue(eventEntry, "calendarItem.events[position]");
            EventItem event = (EventItem)eventEntry;
            if (vh == null) {
               return;
            }

            long icon = event.emoticon;
            // emoticon is 1-based: a value from 1 to the icon count selects
            // dayIconIds[emoticon-1], so 3 picks index 2. A value of 0, a negative value or one
            // past the end falls back to index 0.
            int iconIndex = icon >= 1L && icon <= (long)CalendarFragment.dayIconIds.length ? (int)(icon - 1L) : 0;
            vh.image.setImageResource(CalendarFragment.dayIconIds[iconIndex]);
            vh.title.setText(event.title);
            long dayKey = event.daytime;
            Date date;
            // Only a key with exactly eight digits is parsed as yyyyMMdd; any other length, e.g.
            // 0, leaves date null and shows the current MM/dd. A malformed eight-digit key makes
            // parse throw ParseException, which the catch below rethrows.
            if (String.valueOf(dayKey).length() != "yyyyMMdd".length()) {
               date = null;
            } else {
               date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(dayKey));
            }

            if (date == null) {
               date = new Date();
            }

            String dateText = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date);
            Intrinsics.checkNotNullExpressionValue(dateText, "formatter.format(date)");
            vh.time.setText(dateText);
            // Events belong to both partners, so the name line shows both nicknames.
            vh.name.setText(MainActivity.myNickname + " & " + MainActivity.partnerNickname);
            // An empty memo collapses the memo view with GONE and also clears its text, since a
            // recycled row may still hold another item's memo.
            if (event.memo.length() == 0) {
               vh.memo.setText("");
               vh.memo.setVisibility(View.GONE);
            } else {
               vh.memo.setText(event.memo);
               vh.memo.setVisibility(View.VISIBLE);
            }

            // The delete button is shown only for events whose type is 9; INVISIBLE keeps its
            // space in the row.
            vh.deleteButton.setVisibility(event.type == 9L ? View.VISIBLE : View.INVISIBLE);
            // Listeners are reattached on every bind so a recycled row never acts for the item it
            // showed before; here position equals the event index.
            vh.deleteButton.setOnClickListener(new EventClickListener(event, vh, position));
            vh.rootView.setOnClickListener(new ItemActionClickListener(vh, position));
         } else {
            // The schedule index is the position minus the event count, so position 4 with 2
            // events gives schedule 2; an index outside the list binds nothing.
            int index = position - this.calendar.diaryItems.size();
            if (index >= 0 && index < this.calendar.schedules.size()) {
               Object scheduleEntry = this.calendar.schedules.get(index);
               Intrinsics.checkNotNullExpressionValue(scheduleEntry, "calendarItem.schedules[index]");
               ScheduleItem sc = (ScheduleItem)scheduleEntry;
               if (vh == null) {
                  return;
               }

               // The icon reflects the owner: the user's own id gives the "me" icon, the partner's
               // id the "you" icon, and any other memberId, including "ALL", the shared icon.
               if (Intrinsics.areEqual(sc.memberId, MainActivity.Companion.getUserId())) {
                  vh.image.setImageResource(R.drawable.ic_schedule_me);
               } else if (Intrinsics.areEqual(sc.memberId, MainActivity.Companion.getLoverUserId())) {
                  vh.image.setImageResource(R.drawable.ic_schedule_you);
               } else {
                  vh.image.setImageResource(R.drawable.ic_schedule_us);
               }

               vh.title.setText(sc.title);
               long startDay = sc.sdaytime;
               // Equal start and end keys mean a single-day schedule, shown as one MM/dd with an
               // optional time range; otherwise both ends are shown.
               if (startDay == sc.edaytime) {
                  Date date;
                  if (String.valueOf(startDay).length() != "yyyyMMdd".length()) {
                     date = null;
                  } else {
                     date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(startDay));
                  }

                  if (date == null) {
                     date = new Date();
                  }

                  String dateStr = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date);
                  Intrinsics.checkNotNullExpressionValue(dateStr, "formatter.format(date)");
                  // timestr holds comma-separated start and end times. With at least two parts,
                  // e.g. "A,B", the text becomes "MM/dd (A ~ B)"; a single part or an empty string
                  // shows the date alone, and parts beyond the second are ignored.
                  if (!(sc.timestr.length() == 0)) {
                     List<String> timeParts = StringsKt.split(sc.timestr, new String[]{","}, false, 0);
                     if (timeParts.size() >= 2) {
                        StringBuilder builder = new StringBuilder().append(dateStr).append(" (");
                        builder.append(timeParts.get(0)).append(" ~ ");
                        builder.append(timeParts.get(1)).append(')');
                        vh.time.setText(builder.toString());
                     } else {
                        vh.time.setText(dateStr);
                     }
                  } else {
                     vh.time.setText(dateStr);
                  }
               } else {
                  // Multi-day ranges parse their day keys through CommonUtils; a null result falls
                  // back to the current date, as in the single-day branch.
                  Date start = CommonUtils.parseDayKey(startDay);
                  String startDate = CommonUtils.formatDate(start == null ? new Date() : start, "MM/dd");
                  Date end = CommonUtils.parseDayKey(sc.edaytime);
                  String endDate = CommonUtils.formatDate(end == null ? new Date() : end, "MM/dd");
                  if (sc.timestr.length() == 0) {
                     vh.time.setText(startDate + " ~ " + endDate);
                  } else {
                     List<String> timeParts = StringsKt.split(sc.timestr, new String[]{","}, false, 0);
                     if (timeParts.size() >= 2) {
                        // With times present, each end carries its own time, giving "start A ~ end
                        // B".
                        vh.time.setText(startDate + ' ' + timeParts.get(0) + " ~ " + endDate + ' ' + timeParts.get(1));
                     } else {
                        vh.time.setText(startDate + " ~ " + endDate);
                     }
                  }
               }

               String nameText;
               // "ALL" names both partners, the user's own id names the user alone, and every
               // other memberId names the partner.
               if (Intrinsics.areEqual(sc.memberId, "ALL")) {
                  nameText = MainActivity.myNickname + " & " + MainActivity.partnerNickname;
               } else if (Intrinsics.areEqual(sc.memberId, MainActivity.Companion.getUserId())) {
                  nameText = MainActivity.myNickname;
               } else {
                  nameText = MainActivity.partnerNickname;
               }

               vh.name.setText(nameText);
               if (sc.memo.length() == 0) {
                  vh.memo.setText("");
                  vh.memo.setVisibility(View.GONE);
               } else {
                  vh.memo.setText(sc.memo);
                  vh.memo.setVisibility(View.VISIBLE);
               }

               // Delete is offered only for shared ("ALL") schedules and the user's own; the
               // partner's schedules keep the button invisible.
               vh.deleteButton.setVisibility(!Intrinsics.areEqual(sc.memberId, "ALL") && !Intrinsics.areEqual(sc.memberId, MainActivity.Companion.getUserId()) ? View.INVISIBLE : View.VISIBLE);
               // These listeners receive the schedule index, not the adapter position.
               vh.deleteButton.setOnClickListener(new ScheduleOpenClickListener(sc, vh, index));
               vh.rootView.setOnClickListener(new ScheduleEditClickListener(sc, vh, index));
            }
         }
      } catch (Throwable thrown) {
         // rethrow never returns; the throw only lets the compiler treat this path as ending.
         throw rethrow(thrown);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflating against the parent with attachToRoot false gives correct layout params while
      // leaving the attaching to RecyclerView.
      View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_scheduleevent, parent, false);
      ViewGroup group = view instanceof ViewGroup ? (ViewGroup)view : null;
      // The app-wide custom typeface, when one is set, is applied to the row's whole view tree.
      if (App.customTypeface != null && group != null) {
         MainActivity.Companion helper = MainActivity.Companion;
         Typeface typeface = App.customTypeface;
         Intrinsics.checkNotNull(typeface);
         MainActivity.Companion.applyTypeface(helper, group, typeface);
      }

      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new CalendarAdapter.ItemViewHolder(view, this.onItemAction);
   }

   // Rethrows checked exceptions such as ParseException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as an unchecked type at the call site, so javac demands no throws clause;
      // the erased cast lets the original Throwable propagate unchanged.
      throw (T)thrown;
   }

   /**
    * Looks up the row's child views once per inflated row so that binding avoids repeated
    * findViewById calls; itemAction is kept alongside them.
    */
   public static final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final Function2<Integer, Integer, Unit> itemAction;
      public final ImageView image;
      public final TextView memo;
      public final TextView name;
      public final TextView time;
      public final TextView title;
      public final View rootView;
      public final ImageButton deleteButton;

      @SuppressWarnings("unchecked")
      public ItemViewHolder(View rootView, Function2<? super Integer, ? super Integer, Unit> itemAction) {
         super(rootView);
         Intrinsics.checkNotNullParameter(itemAction, "itemAction");
         this.rootView = rootView;
         this.itemAction = (Function2<Integer, Integer, Unit>)itemAction;
         this.image = (ImageView)rootView.findViewById(R.id.list_scheduleevent_image);
         this.title = (TextView)rootView.findViewById(R.id.list_scheduleevent_title);
         this.time = (TextView)rootView.findViewById(R.id.list_scheduleevent_time);
         this.name = (TextView)rootView.findViewById(R.id.list_scheduleevent_name);
         this.memo = (TextView)rootView.findViewById(R.id.list_scheduleevent_memo);
         this.deleteButton = (ImageButton)rootView.findViewById(R.id.list_scheduleevent_delete);
      }
   }
}
