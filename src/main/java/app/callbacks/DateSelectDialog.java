/*
 * Shows one month as a six-week grid of 42 day cells and lets the user pick a day that has stored
 * chat rows. R sets selectedDate from the long under "date", and f0 collects the cells and makes
 * the first bindDays call. bindDays derives startDate, which is the Sunday on or before the first
 * of the month. It then loads ChattingsDate rows for the grid's range from the static database
 * into chattingDates and labels each in-month cell with its day and count. Only cells with a
 * nonzero count get a click listener. onClick turns a cell's numeric tag into pickedDate, and
 * highlightSelectedDate recolors every cell to mark it.
 */
package app.callbacks;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.n_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.model.ChatDateMessage;
import app.model.DiaryDatabase;
import app.ui.ActionClickListener;
import app.ui.ActionClickListener2;
import app.callback3.LuvdaHelpers.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Implements View.OnClickListener so that a day cell whose count is nonzero can route its clicks
 * to onClick.
 */
public final class DateSelectDialog extends n_2 implements View.OnClickListener {
    /**
     * Static, so every instance shares it; U sets it to null, after which bindDays loads no rows
     * and f0 skips its range query.
     */
    public static DiaryDatabase database = null;

    /**
     * Defaults to NoOpDateHandler.INSTANCE, which accepts a Date and does nothing, so calling it
     * before another handler is assigned has no effect.
     */
    public Function1<? super Date, Unit> onDateSelected = NoOpDateHandler.INSTANCE;

    /**
     * Any instant inside the month the grid shows; only its year and month are read.
     */
    public Date selectedDate;

    /**
     * Rows loaded by bindDays for the current grid range in DayTime order; the whole list is
     * replaced on each reload.
     */
    public ArrayList<ChatDateMessage> chattingDates = new ArrayList<>();

    /**
     * Date of the cell with tag 0, set by bindDays; each cell's date is this plus its tag index in
     * days.
     */
    public Date startDate;

    /**
     * Day the user tapped; it stays null until the first click, and while null no cell is
     * highlighted.
     */
    public Date pickedDate;

    /**
     * Maps view ids to views found under W; V empties it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The 42 grid cells, filled by f0 in the order day0 to day41.
     */
    public ConstraintLayout[] dayViews;

    /**
     * @return The cached view, or null if missing.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap map = this.viewCache;
        View view = (View)map.get(viewId);
        // On a miss the id is looked up under W, and the result is stored only when found, so an
        // absent id is searched again on every call.
        if (view == null) {
            View rootView = this.W;
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    map.put(viewId, view);
                }
            }
        }

        return view;
    }

    /**
     * Needs dayViews filled by f0 and selectedDate set by R before it runs.
     */
    public final void bindDays() {
        ((TextView)this.findCachedView(R.id.dialog_sd_title)).setText(CommonUtils.Companion.formatDate(selectedDate,
                Intrinsics.areEqual(CommonUtils.Companion.getLanguage(), "ko") ? "yyyy년 M월" : "MMMM yyyy"));

        Calendar cal = Calendar.getInstance();
        cal.setTime(selectedDate);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH);

        // Moves to the first of the month; DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so
        // subtracting 1 gives how many cells come before day 1.
        cal.set(currentYear, currentMonth, 1);
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1; // Calendar.SUNDAY == 1 => index

        // For March 2024, the 1st is a Friday (6), so the index is 5 and the grid starts 5 days
        // earlier, on Sunday 25 February.
        if (firstDayOfWeek > 0) {
            cal.add(Calendar.DAY_OF_YEAR, -firstDayOfWeek);
        }

        startDate = cal.getTime();

        // the grid shows six weeks
        cal.add(Calendar.DAY_OF_YEAR, 42);
        // 42 days after startDate, which is the day after the last cell.
        Date endDate = cal.getTime();

        if (database != null) {
            DiaryDatabase db = database;

            // Both bounds go through dateToDayKey, and the query keeps rows whose DayTime lies
            // between them, bounds included.
            long startDayKey = CommonUtils.Companion.dateToDayKey(startDate, false);
            long endDayKey = CommonUtils.Companion.dateToDayKey(endDate, false);

            ArrayList<ChatDateMessage> tmp = new ArrayList<ChatDateMessage>();
            Cursor cur = null;

            try {
                SQLiteDatabase rdb = db.getReadableDatabase();

                try {
                    String[] args = new String[]{ String.valueOf(startDayKey), String.valueOf(endDayKey) };
                    cur = rdb.query("ChattingsDate", null, "DayTime >= ? AND DayTime <= ?", args, null, null,
                            "DayTime ASC");
                    // Each row becomes a ChatDateMessage built from DayTime, ID, MDate read as
                    // epoch millis, and Count.
                    if (cur.moveToFirst()) {
                        do {
                            tmp.add(new ChatDateMessage(
                                    cur.getLong(cur.getColumnIndex("DayTime")),
                                    cur.getString(cur.getColumnIndex("ID")),
                                    new Date(cur.getLong(cur.getColumnIndex("MDate"))),
                                    cur.getLong(cur.getColumnIndex("Count"))));
                        } while (cur.moveToNext());
                    }
                } catch (java.lang.Exception ex) {
                    // On failure, tmp keeps the rows read before the exception, and bindDays goes
                    // on to draw the grid.
                    if (ex.getLocalizedMessage() == null) {
                        CharSequence cs = ex.toString();
                    }
                } finally {
                    // The cursor is closed whether reading succeeds or throws.
                    if (cur != null) {
                        cur.close();
                    }
                }
            } catch (java.lang.Exception ex) {
                Throwable ex2 = ex;
                String msg = ex2.getLocalizedMessage();
                if (msg == null) {
                    CharSequence cs = ex2.toString();
                }
            }

            // chattingDates is replaced only while database is set; otherwise it keeps its earlier
            // contents, which start empty, so every cell then shows a zero count.
            this.chattingDates.clear();
            this.chattingDates.addAll(tmp);
        }

        for (ConstraintLayout dayView : dayViews) {
            // A cell whose tag is not an integer gets -1 and is left untouched.
            Integer tagIdx0 = StringsKt.toIntOrNull(dayView.getTag().toString());
            int idx = (tagIdx0 != null ? tagIdx0 : -1);
            if (idx >= 0) {
                cal.setTime(startDate);
                cal.add(Calendar.DAY_OF_YEAR, idx);
                Date curDate = cal.getTime();
                int curMonth = cal.get(Calendar.MONTH);
                int curDay = cal.get(Calendar.DAY_OF_MONTH);

                // Builds the same yyyyMMdd number the rows are matched on, so 5 March 2024 becomes
                // 20240305.
                String dayString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(curDate);
                Long tmp = StringsKt.toLongOrNull(dayString);
                long curDayInt = (tmp != null ? tmp : 0L);

                // A linear search takes the first row with this key; a day with no row keeps count
                // 0.
                Iterator<? extends ChatDateMessage> iterator = this.chattingDates.iterator();
                ChatDateMessage dateMessage = null;

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ChatDateMessage d = (ChatDateMessage)element;
                    if (d.daytime == curDayInt) {
                        dateMessage = d;
                        break;
                    }
                }

                long count = 0L;
                if (dateMessage != null) {
                    count = dateMessage.count;
                }

                // Only cells inside the shown month get labels: the child tagged "0" holds the day
                // number and the child tagged "1" holds the count.
                if (curMonth == currentMonth) {
                    for (Iterator<View> iterator2 = androidx.biometric.e0_2.B(dayView).iterator(); iterator2.hasNext(); ) {
                        View child = (View)iterator2.next();

                        if (child instanceof TextView) {
                            TextView txt = (TextView)child;
                            if (Intrinsics.areEqual(txt.getTag().toString(), "0")) {
                                txt.setText(String.valueOf(curDay));

                                int color;
                                // A zero count turns the day gray and removes the cell's listener
                                // so it cannot be picked; otherwise the cell routes its clicks to
                                // onClick.
                                if (count == 0L) {
                                    dayView.setOnClickListener((View.OnClickListener)null);
                                    color = Color.LTGRAY;
                                } else {
                                    dayView.setOnClickListener((View.OnClickListener)this);
                                    color = ContextCompat.getColor(
                                        q0(),
                                        R.color.color_on_surface
                                    );
                                }

                                txt.setTextColor(color);
                                continue;
                            }

                            if (Intrinsics.areEqual(txt.getTag().toString(), "1")) {
                                String k = "";
                                // A count of 3 shows as "(3)"; a zero count leaves the label
                                // empty.
                                if (count != 0L) {
                                    StringBuilder countSb = new StringBuilder();
                                    countSb.append("(");
                                    countSb.append(count);
                                    countSb.append(")");
                                    k = countSb.toString();
                                }

                                txt.setText((CharSequence)k);
                            }
                        }
                    }
                    continue;
                }

                // Cells from the previous or next month are blanked and made unclickable.
                dayView.setOnClickListener((View.OnClickListener)null);

                Iterator<? extends View> iterator3 = androidx.biometric.e0_2.B(dayView).iterator();
                while (iterator3.hasNext()) {
                    Object element3 = iterator3.next();
                    View child3 = (View)element3;

                    if (child3 instanceof TextView) {
                        TextView txt = (TextView)child3;
                        txt.setText((CharSequence)"");
                    }
                }
            }
        }

        // The cells may now stand for different dates, so their backgrounds are recolored.
        this.highlightSelectedDate();
    }

    /**
     * Reads selectedDate and startDate, so it must run after bindDays has set startDate.
     */
    public final void highlightSelectedDate() {
        long pickedDayKey;
        if (this.pickedDate != null) {
            String pickedString = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(this.pickedDate);
            Long parsedPicked = StringsKt.toLongOrNull(pickedString);
            pickedDayKey = (parsedPicked != null ? parsedPicked : 0L);
        } else {
            // Here the key is 0, which never equals an eight-digit yyyyMMdd key, so no cell gets
            // the picked color.
            pickedDayKey = 0L;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(this.selectedDate);
        int currentMonth = cal.get(Calendar.MONTH);

        ConstraintLayout[] views = this.dayViews;
        int length = views.length;

        for (int i = 0; i < length; ++i) {
            View dayView = views[i];
            Integer tagIdx = StringsKt.toIntOrNull(dayView.getTag().toString());
            int idx = (tagIdx != null ? tagIdx : -1);

            if (idx >= 0) {
                cal.setTime(this.startDate);
                cal.add(Calendar.DAY_OF_YEAR, idx);
                int curMonth = cal.get(Calendar.MONTH);
                Date curDate = cal.getTime();
                String dayString = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault())).format(curDate);
                Long parsedDay = StringsKt.toLongOrNull(dayString);
                long curDayKey = (parsedDay != null ? parsedDay : 0L);

                int colorRes = R.color.color_surface;
                // A cell gets color_secondary only when it lies in the shown month and its key
                // equals the picked key; every other cell is reset to color_surface.
                if (currentMonth == curMonth) {
                    if (pickedDayKey == curDayKey) {
                        colorRes = R.color.color_secondary;
                    }
                }

                dayView.setBackgroundColor(ContextCompat.getColor(q0(), colorRes));
            }
        }
    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);

        // Falls back to 0 when w is null, which leaves selectedDate at the epoch instant.
        BaseBundle args = w;
        long dateMillis = (args != null ? args.getLong("date") : 0L);
        selectedDate = new Date(dateMillis);
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates dialog_selectchattingdate without attaching it to container.
        return inflater.inflate(R.layout.dialog_selectchattingdate, container, false);
    }

    @Override
    public final void U() {
        this.U = true;
        // Clearing the static field affects every instance, not only this one.
        database = null;
    }

    @Override
    public final void V() {
        super.V();
        // Later findCachedView calls must look views up under W again, because no cached reference
        // is kept.
        viewCache.clear();
    }

    @Override
    public final void b0() {
        this.U = true;
        Window window;
        WindowManager.LayoutParams attributes = null;
        Dialog dialog = this.y0;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            attributes = window.getAttributes();
        }

        WindowManager.LayoutParams params = attributes;

        if (params != null) {
            // 0xFFFFFFFF is -1, which is LayoutParams.MATCH_PARENT, and -2 is WRAP_CONTENT, so the
            // window spans the full width and sizes its height to its content.
            params.width = 0xFFFFFFFF;
            params.height = -2;

            dialog = this.y0;
            window = null;
            if (dialog != null) {
                window = dialog.getWindow();
            }

            if (window != null) {
                // Edits to the attributes object take effect only once they are written back with
                // setAttributes.
                window.setAttributes(params);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup)view;
        } else {
            group = null;
        }

        // The typeface is applied across the layout only when the root is a ViewGroup and
        // App.customTypeface is set.
        if (group != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            MainActivity.Companion.applyTypeface(companion, group, (Typeface)App.customTypeface);
        }

        // The array order does not decide the dates, because bindDays and onClick work from each
        // cell's tag.
        dayViews = new ConstraintLayout[]{
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day0)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day1)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day2)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day3)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day4)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day5)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day6)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day7)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day8)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day9)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day10)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day11)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day12)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day13)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day14)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day15)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day16)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day17)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day18)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day19)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day20)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day21)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day22)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day23)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day24)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day25)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day26)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day27)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day28)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day29)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day30)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day31)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day32)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day33)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day34)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day35)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day36)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day37)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day38)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day39)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day40)),
                ((ConstraintLayout)findCachedView(R.id.dialog_sd_day41))};

        Cursor cursor = null;
        if (database != null) {

            int minYear = 2022;
            int maxYear;
            try {
                SQLiteDatabase rdb = database.getReadableDatabase();
                cursor = rdb.rawQuery("SELECT MIN(DayTime), MAX(DayTime) FROM ChattingsDate", null);

                if (cursor.moveToFirst()) {
                    // The cast binds before the division, so a DayTime of 20240305 gives 2024;
                    // with no row or on an error the years stay 2022.
                    minYear = (int)cursor.getLong(0) / 10000;
                    maxYear = (int)cursor.getLong(1) / 10000;
                } else {
                    maxYear = 2022;
                }
            } catch (java.lang.Exception ex) {
                Throwable ex2 = ex;
                String msg = ex2.getLocalizedMessage();
                if (msg == null) {
                    CharSequence cs = ex2.toString();
                }

                maxYear = 2022;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Each control gets its own listener object, built from an integer and this dialog.
        TextView titleView = (TextView)findCachedView(R.id.dialog_sd_title);
        PolaroidClickListener titleClick = new PolaroidClickListener(0);
        titleView.setOnClickListener(titleClick);

        ImageButton prevButton = (ImageButton)findCachedView(R.id.dialog_sd_prev);
        ActionClickListener offsetDaysAction = new ActionClickListener(4, this);
        prevButton.setOnClickListener(offsetDaysAction);

        ImageButton nextButton = (ImageButton)findCachedView(R.id.dialog_sd_next);
        ClickDispatcher dispatchClick = new ClickDispatcher(8, this);
        nextButton.setOnClickListener(dispatchClick);

        MaterialButton cancelButton = (MaterialButton)findCachedView(R.id.dialog_sd_cancel);
        ClickHandler cancelClick = new ClickHandler(10, this);
        cancelButton.setOnClickListener(cancelClick);

        MaterialButton okButton = (MaterialButton)findCachedView(R.id.dialog_sd_okbutton);
        ActionClickListener2 dismissAction = new ActionClickListener2(5, this);
        okButton.setOnClickListener(dismissAction);
        // First fill of the grid, made once dayViews exists.
        bindDays();
    }

    @Override
    public final void onClick(View view) {

        if (view != null) {

            Integer tagIdx = StringsKt.toIntOrNull(view.getTag().toString());

            int idx = -1;
            if (tagIdx != null) {
                idx = (int)tagIdx;
            }

            // A tag that is not an integer yields -1, and the click is ignored.
            if (idx >= 0) {
                Calendar cal = Calendar.getInstance();
                Date start = this.startDate;
                if (start == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("startDate");
                    throw null;
                }

                cal.setTime(start);
                cal.add(Calendar.DAY_OF_YEAR, idx);
                // A tap on cell 5 with startDate 25 February 2024 gives 1 March 2024.
                this.pickedDate = (Date)cal.getTime();
                // Only the cell backgrounds change here; onDateSelected is not called.
                this.highlightSelectedDate();
            }
        }
    }
}
