/*
 * Shows one calendar day in a bottom sheet: a localized date header, the day's events and
 * schedules through CalendarAdapter, both partners' profile cards with diary status, and an inline
 * delete-confirmation overlay. The day comes from the static calendarData, which must be set
 * before the view is created and is cleared in onDestroy. A row action reaches ItemActionCallback.
 * That callback either fills and reveals the overlay, recording the target in deletingSchedule and
 * deleteIndex, or dismisses the sheet and forwards to onDeleteAction. All view lookups go through
 * findCachedView, whose cache is emptied along with the view.
 */
package calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.model.CalendarItem;
import app.model.DiaryDatabase;
import app.model.EventItem;
import app.model.ScheduleItem;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.SwitchClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarDialog extends BottomSheetDialogFragment {
   /**
    * Created in onViewCreated only when calendarData is set; otherwise it stays null.
    */
   public CalendarAdapter adapter;
   /**
    * Index of the item the delete overlay refers to, within the schedule or event list that
    * deletingSchedule selects; it is -1 until an overlay is opened.
    */
   public int deleteIndex;
   public boolean deletingSchedule;
   /**
    * Receives (3, isSchedule, index) when a row action asks to open an item; it defaults to a
    * no-op so invoke never meets null.
    */
   public Function3<? super Integer, ? super Boolean, ? super Integer, Unit> onDeleteAction;
   public LinkedHashMap viewCache;
   public static DiaryDatabase selectedEvent;
   /**
    * Static day data shared with the item callback, which re-reads and null-checks it on each
    * action, so it must stay set while the sheet is open.
    */
   public static CalendarItem calendarData;
   public static CalendarFragment cachedResources;

   public CalendarDialog() {
      this.onDeleteAction = DefaultDeleteCallback.INSTANCE;
      this.deleteIndex = -1;
      this.viewCache = new LinkedHashMap();
   }

   @SuppressWarnings("unchecked")
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View)cache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.dialog_calendar, container, false);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Dropping the static references here keeps a destroyed dialog's day data and fragment from
      // being held.
      calendarData = null;
      cachedResources = null;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the destroyed view hierarchy; clearing them keeps a recreated view
      // from receiving stale instances.
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      try {
         Intrinsics.checkNotNullParameter(view, "view");
         ViewGroup group = view instanceof ViewGroup ? (ViewGroup)view : null;
         if (group != null && App.customTypeface != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(helper, group, typeface);
         }

         CalendarItem calendar = calendarData;
         if (calendar != null) {
            long dayKey = calendar.daytime;
            Date parsedDate;
            // A day key of exactly eight digits is parsed as yyyyMMdd; otherwise the header uses
            // the item's own date field.
            if (String.valueOf(dayKey).length() != "yyyyMMdd".length()) {
               parsedDate = null;
            } else {
               parsedDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(dayKey));
            }

            if (parsedDate == null) {
               CalendarItem current = calendarData;
               Intrinsics.checkNotNull(current);
               parsedDate = current.date;
            }

            TextView dateView = (TextView)this.findCachedView(R.id.dialog_calendar_date);
            Context context = this.requireContext();
            Intrinsics.checkNotNullParameter(parsedDate, "date");
            // The long date format follows the device's locale and settings.
            String dateText = DateFormat.getLongDateFormat(context).format(parsedDate);
            Intrinsics.checkNotNullExpressionValue(dateText, "format.format(date)");
            dateView.setText(dateText);
            Context adapterContext = this.requireContext();
            CalendarItem adapterData = calendarData;
            Intrinsics.checkNotNull(adapterData);

            // Actions 0 and 1 refer to schedules, 2 and 3 to events; 0 and 2 ask for deletion, 1 and 3 open the item.
            final class ItemActionCallback extends Lambda implements Function2 {
               public ItemActionCallback() {
                  super(2);
               }

               @Override
               public final Object invoke(Object o1, Object o2) {
                  int action = ((Number)o1).intValue();
                  int itemIndex = ((Number)o2).intValue();
                  // Actions up to 1 address schedules and index into calendarData.schedules;
                  // out-of-range indexes, including negatives, are ignored.
                  if (action <= 1) {
                     if (itemIndex >= 0) {
                        CalendarItem current = CalendarDialog.calendarData;
                        Intrinsics.checkNotNull(current);
                        if (itemIndex < current.schedules.size()) {
                           CalendarItem source = CalendarDialog.calendarData;
                           Intrinsics.checkNotNull(source);
                           Object entry = source.schedules.get(itemIndex);
                           Intrinsics.checkNotNullExpressionValue(entry, "calendarItem!!.schedules[iIndex]");
                           ScheduleItem schedule = (ScheduleItem)entry;
                           // Action 1 closes the sheet before forwarding (3, true, index) to
                           // onDeleteAction.
                           if (action != 0) {
                              CalendarDialog.this.dismiss();
                              CalendarDialog.this.onDeleteAction.invoke(3, Boolean.TRUE, itemIndex);
                           } else {
                              CalendarDialog dialog = CalendarDialog.this;
                              // The target is recorded before the overlay appears, so deleteIndex
                              // and deletingSchedule describe the item the overlay names.
                              dialog.deletingSchedule = true;
                              dialog.deleteIndex = itemIndex;
                              ((TextView)dialog.findCachedView(R.id.dialog_calendar_deletetitle)).setText(R.string.v250_schedule_delete1);
                              TextView contentView = (TextView)CalendarDialog.this.findCachedView(R.id.dialog_calendar_deletecontent);
                              String message = CalendarDialog.this.getString(R.string.v250_schedule_delete2);
                              Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.v250_schedule_delete2)");
                              // The schedule's title is filled into the string resource's format
                              // placeholder.
                              String content = String.format(message, schedule.title);
                              Intrinsics.checkNotNullExpressionValue(content, "format(this, *args)");
                              contentView.setText(content);
                              // "Delete all" is offered only for repeating items (non-empty
                              // repeatId). INVISIBLE keeps the button layout fixed.
                              CalendarDialog.this.findCachedView(R.id.dialog_calendar_deleteallbtn).setVisibility(schedule.repeatId.length() != 0 ? View.VISIBLE : View.INVISIBLE);
                              // Revealing the overlay comes last, after the title, message and
                              // delete-all button are set.
                              CalendarDialog.this.findCachedView(R.id.dialog_calendar_deleteparent).setVisibility(View.VISIBLE);
                           }
                        }
                     }
                  } else if (itemIndex >= 0) {
                     CalendarItem current = CalendarDialog.calendarData;
                     Intrinsics.checkNotNull(current);
                     if (itemIndex < current.diaryItems.size()) {
                        CalendarItem source = CalendarDialog.calendarData;
                        Intrinsics.checkNotNull(source);
                        Object entry = source.diaryItems.get(itemIndex);
                        Intrinsics.checkNotNullExpressionValue(entry, "calendarItem!!.events[iIndex]");
                        EventItem event = (EventItem)entry;
                        // Any event action other than 2 dismisses the sheet and forwards (3,
                        // false, index).
                        if (action != 2) {
                           CalendarDialog.this.dismiss();
                           CalendarDialog.this.onDeleteAction.invoke(3, Boolean.FALSE, itemIndex);
                        } else {
                           CalendarDialog dialog = CalendarDialog.this;
                           // A false deletingSchedule marks the overlay as being about an event.
                           dialog.deletingSchedule = false;
                           dialog.deleteIndex = itemIndex;
                           ((TextView)dialog.findCachedView(R.id.dialog_calendar_deletetitle)).setText(R.string.event_delete_title);
                           TextView contentView = (TextView)CalendarDialog.this.findCachedView(R.id.dialog_calendar_deletecontent);
                           String message = CalendarDialog.this.getString(R.string.event_delete_desc);
                           Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.event_delete_desc)");
                           String content = String.format(message, event.title);
                           Intrinsics.checkNotNullExpressionValue(content, "format(this, *args)");
                           contentView.setText(content);
                           // As with schedules, delete-all appears only when the event has a
                           // non-empty repeatId.
                           CalendarDialog.this.findCachedView(R.id.dialog_calendar_deleteallbtn).setVisibility(event.repeatId.length() != 0 ? View.VISIBLE : View.INVISIBLE);
                           CalendarDialog.this.findCachedView(R.id.dialog_calendar_deleteparent).setVisibility(View.VISIBLE);
                        }
                     }
                  }

                  return Unit.INSTANCE;
               }
            }

            // The adapter receives the same calendarData instance, so its rows and the callback's
            // indexes refer to the same lists.
            this.adapter = new CalendarAdapter(adapterContext, adapterData, new ItemActionCallback());
            // Orientation 1 is vertical, and the list is not reversed.
            LinearLayoutManager manager = new LinearLayoutManager(this.requireContext(), 1, false);
            ((RecyclerView)this.findCachedView(R.id.dialog_calendar_list)).setLayoutManager(manager);
            RecyclerView listView = (RecyclerView)this.findCachedView(R.id.dialog_calendar_list);
            CalendarAdapter calendarAdapter = this.adapter;
            if (calendarAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            listView.setAdapter(calendarAdapter);
         }

         // An empty profile image string falls back to a fixed resource URI as the placeholder.
         if (MainActivity.myProfileImage.length() > 0) {
            ((SimpleDraweeView)this.findCachedView(R.id.dialog_calendar_myprofile)).setImageURI(MainActivity.myProfileImage);
         } else {
            ((SimpleDraweeView)this.findCachedView(R.id.dialog_calendar_myprofile)).setImageURI("res:///2131689478");
         }

         ((TextView)this.findCachedView(R.id.dialog_calendar_myname)).setText(MainActivity.myNickname + "'s Diary");
         boolean hasPartnerImage = MainActivity.partnerProfileImage.length() > 0;
         SimpleDraweeView partnerProfile = (SimpleDraweeView)this.findCachedView(R.id.dialog_calendar_partnerprofile);
         if (hasPartnerImage) {
            partnerProfile.setImageURI(MainActivity.partnerProfileImage);
         } else {
            partnerProfile.setImageURI("res:///2131689478");
         }

         ((TextView)this.findCachedView(R.id.dialog_calendar_partnername)).setText(MainActivity.partnerNickname + "'s Diary");
         // The diary status lines are set only when day data exists.
         if (calendarData != null) {
            // A non-empty myDiaryId shows the view-diary prompt; otherwise the first write prompt
            // is shown.
            if (calendarData.myDiaryId.length() > 0) {
               ((TextView)this.findCachedView(R.id.dialog_calendar_mystatus)).setText(R.string.viewdiary_title);
            } else {
               ((TextView)this.findCachedView(R.id.dialog_calendar_mystatus)).setText(R.string.diary_write_title1);
            }

            CalendarItem partnerData = calendarData;
            Intrinsics.checkNotNull(partnerData);
            // The partner line shows view-diary when the partner wrote a diary. Otherwise it shows
            // the second write prompt only if the user's own diary exists, and it stays empty when
            // neither exists.
            if (partnerData.loverDiaryId.length() > 0) {
               ((TextView)this.findCachedView(R.id.dialog_calendar_partnerstatus)).setText(R.string.viewdiary_title);
            } else {
               CalendarItem myData = calendarData;
               Intrinsics.checkNotNull(myData);
               boolean hasMyDiary = myData.myDiaryId.length() > 0;
               TextView partnerStatus = (TextView)this.findCachedView(R.id.dialog_calendar_partnerstatus);
               if (!hasMyDiary) {
                  partnerStatus.setText("");
               } else {
                  partnerStatus.setText(R.string.diary_write_title2);
               }
            }
         }

         // The overlay starts hidden on every view creation and appears only after a delete
         // action.
         this.findCachedView(R.id.dialog_calendar_deleteparent).setVisibility(View.GONE);
         // Each listener is built with a small integer and this dialog, which gives it the
         // dialog's public state such as deleteIndex and deletingSchedule.
         this.findCachedView(R.id.dialog_calendar_close).setOnClickListener(new ActionClickListener(2, this));
         this.findCachedView(R.id.dialog_calendar_mycard).setOnClickListener(new ClickDispatcher(4, this));
         this.findCachedView(R.id.dialog_calendar_partnercard).setOnClickListener(new ClickHandler(4, this));
         this.findCachedView(R.id.dialog_calendar_eventcard).setOnClickListener(new ActionClickListener2(1, this));
         this.findCachedView(R.id.dialog_calendar_deletebtn).setOnClickListener(new ClickHandler2(2, this));
         this.findCachedView(R.id.dialog_calendar_cancelbtn).setOnClickListener(new ActionClickListener3(1, this));
         this.findCachedView(R.id.dialog_calendar_deleteallbtn).setOnClickListener(new SwitchClickListener(2, this));
         // Giving the overlay its own click listener stops taps on it from reaching the list and
         // cards behind it while it is shown.
         this.findCachedView(R.id.dialog_calendar_deleteparent).setOnClickListener(new NoOpClickListener());
      } catch (Throwable thrown) {
         // Whatever was caught is rethrown unchanged, including the checked ParseException from
         // day-key parsing.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions such as ParseException without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
