/*
 * Builds a six-week grid of 42 day cells from a per-couple SQLite database: diary hearts and event
 * icons for each day, and schedule labels stacked in up to three rows per week. Grid state sits in
 * static fields. loadCalendarData rebuilds them, then calls updateCalendarView for colors and
 * icons and layoutDayEvents for the labels. Firestore syncing is a chain of asynchronous
 * callbacks: fetchDiaries pages diaries through DiarySyncCallback, and syncDiaryImages walks the
 * saved ids one at a time. Its last step either reloads the grid or first downloads the events.
 * Cell taps, swipes and the month buttons all go through onClick.
 */
package calendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback.ForwardingSuccessListener;
import app.callback.ListenerForwarder;
import app.callback3.LuvdaHelpers;
import chat.ChatAdapter;
import app.model.Alarm.AlarmNotifier;
import app.model.CalendarItem;
import app.model.Diary;
import app.model.DiaryDatabase;
import app.model.EventItem;
import app.model.ResultForwarder;
import app.model.ScheduleItem;
import app.ui.AppUtils;
import app.ui.SuccessListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class CalendarFragment extends androidx.fragment.app.o implements View.OnClickListener {
    /**
     * Key of the selected cell, compared for equality against CalendarItem.daytime, which
     * loadCalendarData builds from yyyyMMdd text. A value of 0 means nothing has been chosen yet,
     * and f0 replaces it with today's key. Being static, it keeps the selection across new
     * fragment instances.
     */
    public static long selectedDate;
    /**
     * The 42 cells of the visible grid, starting on the Sunday on or before the first of the
     * month, at index week*7+day. The order must match dayViews, since updateCalendarView and
     * onClick pair the two by index.
     */
    public static ArrayList<CalendarItem> calendarItems;
    /**
     * Schedules overlapping the grid, at most one per id. loadCalendarData fills it and
     * layoutDayEvents distributes it to the cells.
     */
    public static ArrayList<ScheduleItem> schedules;
    /**
     * Only the year and month of this date shape the grid, and its day seeds the date picker. The
     * previous and next buttons move it by one month.
     */
    public static Date displayDate;
    /**
     * Date of the first cell: the Sunday on or before the first of the displayed month.
     */
    public static Date gridStartDate;
    /**
     * First day of the displayed month, formatted into the calendar_month header.
     */
    public static Date monthStartDate;
    public static Date epochDate;
    /**
     * Drawables for event emoticons 1 to 15; emoticon n shows entry n-1.
     */
    public static int[] dayIconIds;
    /**
     * Opened lazily under the couple id plus ".db". It stays null until b0 or the end of
     * syncDiaryImages creates it, and the local reads fall back when it is null.
     */
    public DiaryDatabase dbHelper;
    public TextView[] dayInfoViews;
    public ConstraintLayout[] dayViews;
    public Handler handler;
    /**
     * Posted on the main looper in b0 and cancelled in Z, which then drops both references.
     */
    public androidx.activity.b_2 refreshRunnable;
    /**
     * Live registrations on the events and schedules collections. registerListeners and e0 remove
     * them before replacing or dropping them.
     */
    public vc.y_2 eventListener;
    public vc.y_2 scheduleListener;
    /**
     * Views found by id under W, kept until V clears them.
     */
    public LinkedHashMap<Integer, View> viewCache;
    /**
     * Diary ids that DiarySyncCallback skips without saving, while still advancing its resume
     * point.
     */
    public ArrayList<String> excludedDiaryIds;
    /**
     * Pairs of a saved diary id and its image count, appended by DiarySyncCallback and walked in
     * order by syncDiaryImages.
     */
    public ArrayList<xf.b_2<String, Long>> diaryIdsWithImages;

    public CalendarFragment() {
        this.excludedDiaryIds = new ArrayList<>();
        this.diaryIdsWithImages = new ArrayList<>();
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Opens AddEventDialog for the cell whose key equals selectedDate, handing over the cell,
     * index and tab through static fields before the dialog object exists. Nothing opens when the
     * selected day is not in the current grid. The add action passes -1, and the edit action
     * passes the index the day dialog reported.
     */
    public static final void showAddEventDialog(CalendarFragment calendarFragment, int index, boolean forceAdd) {
        CalendarItem selectedItem = null;
        for (CalendarItem item : CalendarFragment.calendarItems) {
            if (item.daytime == CalendarFragment.selectedDate) {
                selectedItem = item;
                break;
            }
        }

        if (selectedItem != null) {
            // forceAdd selects tab 0, otherwise tab 1; the add action passes true and so opens tab
            // 0.
            AddEventDialog.selectedTab = !forceAdd ? 1 : 0;
            AddEventDialog.editIndex = index;
            AddEventDialog.calendarItem = selectedItem;
            AddEventDialog dialog = new AddEventDialog();
            dialog.onScheduleChanged = new AddEventCallback(calendarFragment);
            // The dialog fragment, and its native dialog when one already exists, are made
            // non-cancelable, so back presses and outside touches don't dismiss it.
            dialog.setCancelable(false);
            Dialog nativeDialog = dialog.getDialog();
            if (nativeDialog != null) {
                nativeDialog.setCancelable(false);
            }

            dialog.show(calendarFragment.E(), "AddEventDialog");
        }
    }

    /**
     * Reloads with day 0, so no day dialog opens afterwards.
     */
    public static void reloadCalendar(CalendarFragment calendarFragment) {
        calendarFragment.loadCalendarData(0L);
    }

    // Bit 4 of the mask selects the default corner radius of 2.
    public static void setRoundedBackground$default(CalendarFragment calendarFragment, View view, int color, float cornerRadius, int n) {
        if ((n & 4) != 0) {
            cornerRadius = 2.0f;
        }
        // Callers pass mask 28 or 24. Mask 28 contains 4, so a passed radius of 0 becomes 2. Mask
        // 24 does not, so addEventLabel's 3 is kept. Shape 0 is a rectangle, rounded by that
        // radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(0);
        drawable.setCornerRadius(androidx.biometric.e0_2.D(cornerRadius));
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Paints each cell from the item at the same index: the background for selected, today or
     * plain, the day number, its color by weekday and month, the heart for the two diaries and the
     * event emoticon. It relies on loadCalendarData having rebuilt calendarItems first.
     */
    public final void updateCalendarView() {
        TextView calendarMonth = (TextView) this.findViewCached(R.id.calendar_month);
        // findViewCached returns null while no view exists, and there is nothing to paint then.
        if (calendarMonth == null) {
            return;
        }

        TextView calendarMonth2 = (TextView) this.findViewCached(R.id.calendar_month);
        Date date = monthStartDate;
        String language = LuvdaHelpers.CommonUtils.getLanguage();
        // Korean uses a year-first pattern; every other language gets the full month name followed
        // by the year.
        boolean isLanguageKorean = Objects.equals(language, "ko");
        String dateFormat = "MMMM yyyy";
        if (isLanguageKorean) {
            dateFormat = "yyyy년 M월";
        }
        calendarMonth2.setText(LuvdaHelpers.CommonUtils.formatDate(date, dateFormat));
        ConstraintLayout[] dayViews = this.dayViews;
        // Cells and items are paired by index. If the counts differ, an error snackbar is shown
        // and painting stops instead of reading past either list.
        if (dayViews.length != CalendarFragment.calendarItems.size()) {
            View calendarMonth3 = (TextView) this.findViewCached(R.id.calendar_month);
            if (calendarMonth3 != null) {
                Snackbar snackbar = Snackbar.make(calendarMonth3,
                        calendarMonth3.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
            return;
        }

        int selectedColor = d0.a_2.d_2.a(this.q0(), R.color.color_selcetday);
        int surfaceColor = d0.a_2.d_2.a(this.q0(), R.color.color_surface);
        int todayColor = d0.a_2.d_2.a(this.q0(), android.R.color.darker_gray);
        // Today's key, compared with each cell's daytime to find the today cell.
        long todayKey = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
        // The night bits of uiMode (mask 0x30) equal 32 in night mode, which selects the point
        // color used for the hearts.
        boolean isNightMode = (this.F().getConfiguration().uiMode & 0x30) == 32;
        int pointColor = MainActivity.Companion.getPointColor(isNightMode);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarFragment.displayDate);
        // Month field (2) of the displayed date. Cells whose month differs belong to the previous
        // or next month and get the disabled color.
        int displayMonth = calendar.get(2);

        for (int index = 0; index < this.dayViews.length; index++) {
            ConstraintLayout layout = this.dayViews[index];
            CalendarItem item = CalendarFragment.calendarItems.get(index);
            calendar.setTime(item.date);
            // Selection takes priority over today: a selected today cell gets the selected color.
            if (CalendarFragment.selectedDate == item.daytime) {
                this.dayViews[index].setBackgroundColor(selectedColor);
            } else if (todayKey == item.daytime) {
                this.dayViews[index].setBackgroundColor(todayColor);
            } else {
                this.dayViews[index].setBackgroundColor(surfaceColor);
            }

            Iterator<View> iterator = androidx.biometric.e0_2.B(layout).iterator();
            while (iterator.hasNext()) {
                View child = iterator.next();
                if (child instanceof TextView) {
                    TextView txt = (TextView) child;
                    Object tag = txt.getTag();
                    String tagText = tag instanceof String ? (String) tag : null;
                    if (tagText == null) {
                        tagText = "0";
                    }
                    // Only text views with no tag or tag "0" hold the day number, and any other
                    // numeric tag is left untouched. A non-numeric tag would throw
                    // NumberFormatException here.
                    if (Integer.parseInt(tagText) != 0) {
                        continue;
                    }
                    txt.setText(String.valueOf(calendar.get(5)));
                    int textColor;
                    // Day-of-week field 7 is 1 for Sunday and 7 for Saturday. Sunday is red,
                    // Saturday uses a fixed color int, and the other days use the on-surface
                    // color.
                    if (displayMonth == calendar.get(2)) {
                        int dayOfWeek = calendar.get(7);
                        if (dayOfWeek == 1) {
                            textColor = d0.a_2.d_2.a(this.q0(), android.R.color.holo_red_dark);
                        } else if (dayOfWeek == 7) {
                            textColor = -16776961;
                        } else {
                            textColor = d0.a_2.d_2.a(this.q0(), R.color.color_on_surface);
                        }
                    } else {
                        textColor = d0.a_2.d_2.a(this.q0(), R.color.color_calendar_disable);
                    }
                    txt.setTextColor(textColor);
                } else if (child instanceof ImageView) {
                    ImageView iv = (ImageView) child;
                    Object tag = iv.getTag();
                    String tagText = tag instanceof String ? (String) tag : null;
                    if (tagText == null) {
                        tagText = "0";
                    }
                    int kind = Integer.parseInt(tagText);
                    if (kind == 1) {
                        // Heart state: none, one of the two diaries, or both diaries written
                        iv.setImageResource(item.myDiaryId.length() == 0 && item.loverDiaryId.length() == 0
                                ? R.drawable.ic_heart_line
                                : item.myDiaryId.length() > 0 && item.loverDiaryId.length() > 0
                                ? R.drawable.ic_heart_full
                                : R.drawable.ic_heart_half);
                        iv.setColorFilter(pointColor);
                        // INVISIBLE rather than GONE when neither diary exists, so the icon keeps
                        // its space in the cell layout.
                        iv.setVisibility(item.myDiaryId.length() == 0 && item.loverDiaryId.length() == 0 ? View.INVISIBLE : View.VISIBLE);
                    } else if (kind == 2) {
                        // Valid emoticons run from 1 to dayIconIds.length (15); for example,
                        // emoticon 3 shows dayIconIds[2]. A value of zero, a negative value or a
                        // larger one hides the icon.
                        if (item.emoticon >= 1L && item.emoticon <= CalendarFragment.dayIconIds.length) {
                            iv.setVisibility(View.VISIBLE);
                            int iconIndex = (int) (item.emoticon - 1L);
                            iv.setImageResource(CalendarFragment.dayIconIds[iconIndex]);
                        } else {
                            iv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays schedule labels over the grid week by week. Row 0 is for the user's own schedules, row
     * 1 for those with memberId "ALL" and row 2 for the partner's, and each row labels only the
     * first matching schedule of a day. A label runs from its day to the last covered day of the
     * same week. A more icon marks cells whose schedules could not all be shown. It reads
     * calendarItems and schedules, so loadCalendarData must fill both first.
     */
    public final void layoutDayEvents() {
        TextView calendarMonth = (TextView) this.findViewCached(R.id.calendar_month);
        if (calendarMonth == null) {
            return;
        }

        // Each pass starts from scratch: every cell's schedule list and its three per-row coverage
        // flags are reset.
        for (CalendarItem item : CalendarFragment.calendarItems) {
            item.schedules.clear();
            item.isSelected = false;
            item.isHidden = false;
            item.isRepeated = false;
            ArrayList<ScheduleItem> matched = new ArrayList<>();
            for (ScheduleItem s : CalendarFragment.schedules) {
                // A schedule belongs to a cell when the cell's key lies between its start and end
                // keys, inclusive on both ends.
                if (s.sdaytime <= item.daytime && s.edaytime >= item.daytime) {
                    matched.add(s);
                }
            }
            if (!matched.isEmpty()) {
                item.schedules.addAll(matched);
            }
        }

        // Views tagged 9 are the labels and markers added by the previous layout pass
        for (int i = ((ConstraintLayout) this.findViewCached(R.id.calendar_date_parent)).getChildCount() - 1; -1 < i; i--) {
            // Walking the children from last to first lets removeView run without skipping the
            // child that would slide into the removed slot.
            View child = ((ConstraintLayout) this.findViewCached(R.id.calendar_date_parent)).getChildAt(i);
            if (Objects.equals(child.getTag(), 9)) {
                ((ConstraintLayout) this.findViewCached(R.id.calendar_date_parent)).removeView(child);
            }
        }

        // Six weeks of seven days; cell index week*7 + day matches the order of calendarItems.
        for (int wIndex = 0; wIndex < 6; wIndex++) {
            for (int dIndex = 0; dIndex < 7; dIndex++) {
                int rowStart = wIndex * 7;
                CalendarItem item = CalendarFragment.calendarItems.get(rowStart + dIndex);

                // isSelected marks cells already covered by an own-row label started earlier this
                // week, so no second label is drawn over them.
                if (!item.isSelected) {
                    ScheduleItem mine = null;
                    for (ScheduleItem s : item.schedules) {
                        if (Objects.equals(s.memberId, MainActivity.Companion.getUserId())) {
                            mine = s;
                            break;
                        }
                    }
                    if (mine != null) {
                        // Counts and flags the covered days from this one to Saturday. Example: a
                        // schedule from a Thursday to the next Tuesday gives span 3 on Thursday
                        // (Thu, Fri, Sat). The next week's Sunday was never flagged, so a new
                        // label of span 3 is drawn there.
                        int span = 0;
                        for (int tIndex = dIndex; tIndex < 7; tIndex++) {
                            CalendarItem target = CalendarFragment.calendarItems.get(rowStart + tIndex);
                            if (target.daytime >= mine.sdaytime && target.daytime <= mine.edaytime) {
                                span++;
                                target.isSelected = true;
                            }
                        }
                        this.addEventLabel(0, wIndex, dIndex, span, mine.title);
                    }
                }
                int myCount = 0;
                for (ScheduleItem s : item.schedules) {
                    if (Objects.equals(s.memberId, MainActivity.Companion.getUserId())) {
                        myCount++;
                    }
                }
                // Starts true only when the day has at most one own schedule. More than one shared
                // or partner schedule, or a partner row that doesn't fit, clears it.
                boolean allShown = myCount <= 1;

                // Shared row, following the own row's pattern, with isHidden as its coverage flag.
                if (!item.isHidden) {
                    ScheduleItem shared = null;
                    for (ScheduleItem s : item.schedules) {
                        if (Objects.equals(s.memberId, "ALL")) {
                            shared = s;
                            break;
                        }
                    }
                    if (shared != null) {
                        int span = 0;
                        for (int tIndex = dIndex; tIndex < 7; tIndex++) {
                            CalendarItem target = CalendarFragment.calendarItems.get(rowStart + tIndex);
                            if (target.daytime >= shared.sdaytime && target.daytime <= shared.edaytime) {
                                span++;
                                target.isHidden = true;
                            }
                        }
                        this.addEventLabel(1, wIndex, dIndex, span, shared.title);
                    }
                }
                int sharedCount = 0;
                for (ScheduleItem s : item.schedules) {
                    if (Objects.equals(s.memberId, "ALL")) {
                        sharedCount++;
                    }
                }
                if (sharedCount > 1) {
                    allShown = false;
                }

                // Partner row, with isRepeated as its coverage flag; the cells are flagged even
                // when the label then fails to fit.
                if (!item.isRepeated) {
                    ScheduleItem lover = null;
                    for (ScheduleItem s : item.schedules) {
                        if (Objects.equals(s.memberId, MainActivity.Companion.getLoverUserId())) {
                            lover = s;
                            break;
                        }
                    }
                    if (lover != null) {
                        int span = 0;
                        for (int tIndex = dIndex; tIndex < 7; tIndex++) {
                            CalendarItem target = CalendarFragment.calendarItems.get(rowStart + tIndex);
                            if (target.daytime >= lover.sdaytime && target.daytime <= lover.edaytime) {
                                span++;
                                target.isRepeated = true;
                            }
                        }
                        // addEventLabel refuses row 2 in short cells, so the day counts as not
                        // fully shown.
                        if (!this.addEventLabel(2, wIndex, dIndex, span, lover.title)) {
                            allShown = false;
                        }
                    }
                }
                int loverCount = 0;
                for (ScheduleItem s : item.schedules) {
                    if (Objects.equals(s.memberId, MainActivity.Companion.getLoverUserId())) {
                        loverCount++;
                    }
                }
                if (loverCount > 1) {
                    allShown = false;
                }

                // Adds a 16-unit more icon near the cell's bottom-right corner, tagged 9 so the
                // next pass removes it.
                if (!allShown) {
                    int cellWidth = androidx.biometric.e0_2.C(((ConstraintLayout) this.findViewCached(R.id.calendar_0)).getWidth()) + 2;
                    int cellHeight = androidx.biometric.e0_2.C(((ConstraintLayout) this.findViewCached(R.id.calendar_0)).getHeight()) + 2;
                    ImageView more = new ImageView(this.q0());
                    more.setImageResource(R.drawable.ic_calendar_more);
                    more.setTag(Integer.valueOf(9));
                    ((ConstraintLayout) this.findViewCached(R.id.calendar_date_parent)).addView(more);
                    float inset = 20;
                    // With cellWidth 50 and day 3, the x before conversion is 2 + 150 + 50 - 20 =
                    // 182. The y repeats this with 29 and the cell height.
                    more.setX(androidx.biometric.e0_2.D((float) 2 + dIndex * cellWidth + cellWidth - inset));
                    more.setY(androidx.biometric.e0_2.D((float) 29 + wIndex * cellHeight + cellHeight - inset));
                    more.setLayoutParams(new ViewGroup.LayoutParams(androidx.biometric.e0_2.E(16), androidx.biometric.e0_2.E(16)));
                }
            }
        }

        // Applies the custom typeface to the labels just created, since they were added after f0
        // styled the view tree.
        ConstraintLayout dateParent = (ConstraintLayout) this.findViewCached(R.id.calendar_date_parent);
        if (dateParent != null && App.customTypeface != null) {
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(MainActivity.Companion, dateParent, typeface);
        }
    }

    /**
     * Adds a label spanning `span` cells in row `kind` (0 own, 1 shared, 2 partner) at the given
     * week and day. It returns false only for kind 2 when cellHeight is below 80. The cell size
     * comes from calendar_0 plus 2, so it needs the grid already measured.
     */
    public final boolean addEventLabel(int kind, int week, int day, int span, String title) {
        boolean isNightMode;
        if ((this.F().getConfiguration().uiMode & 0x30) == 32) {
            isNightMode = true;
        } else {
            isNightMode = false;
        }

        int navColor = MainActivity.Companion.getNavColor(isNightMode);
        int pointColor = MainActivity.Companion.getPointColor(isNightMode);
        int cellWidth = androidx.biometric.e0_2.C(((ConstraintLayout) this.findViewCached(R.id.calendar_0)).getWidth()) + 2;
        int cellHeight = androidx.biometric.e0_2.C(((ConstraintLayout) this.findViewCached(R.id.calendar_0)).getHeight()) + 2;
        // The third label row only fits into tall cells
        if (kind == 2 && cellHeight - 20.0 < 60.0) {
            return false;
        }

        // topOffset centers the label block in the cell. The block counts as 96 when at least 60
        // remains after 20, otherwise as 76. With cellHeight 100 this gives (100-96)/2 = 2, and
        // with 70 it gives (70-76)/2 = -3, before e5.c_2.v.
        double height = cellHeight;
        int topOffset = e5.c_2.v((height - (height - 20.0 < 60.0 ? 76.0 : 96.0)) / 2.0);
        TextView label = new TextView(this.q0());
        label.setText(" " + title);
        label.setSingleLine(true);
        // Tag 9 lets layoutDayEvents remove the label on its next pass.
        label.setTag(Integer.valueOf(9));
        // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL; text size unit 2 is sp.
        label.setGravity(8388627);
        label.setTextSize(2, 10.0F);
        ((ConstraintLayout) this.findViewCached(R.id.calendar_date_parent)).addView(label);
        float width = cellWidth;
        // The label stops 3 short of the spanned cells, leaving a gap before the next one: 3 cells
        // of width 50 give 147.
        int labelWidth = e5.c_2.w(span * width - 3);
        label.setX(androidx.biometric.e0_2.D(day * width));
        // Rows stack 20 apart below an offset of 60. For week 1, cellHeight 100, topOffset 2 and
        // kind 1, y is 100 + 60 + 2 + 20 = 182 before conversion.
        label.setY(androidx.biometric.e0_2.D((float) week * cellHeight + 60.0F + topOffset + kind * 20.0F));
        label.setLayoutParams(new ViewGroup.LayoutParams(androidx.biometric.e0_2.E(labelWidth), androidx.biometric.e0_2.E(16)));
        // Shared labels get a white rounded box with a nav-colored stroke and dark gray text. They
        // return here, without the rounded background below.
        if (kind != 0) {
            if (kind == 1) {
                label.setBackgroundColor(-1);
                label.setTextColor(-12303292);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(0);
                drawable.setCornerRadius(androidx.biometric.e0_2.D(3.0F));
                drawable.setColor(-1);
                drawable.setStroke(1, navColor);
                label.setBackground(drawable);
                return true;
            }

            label.setBackgroundColor(pointColor);
            label.setTextColor(navColor);
            // navColor now carries the point color into the rounded background, which replaces the
            // plain background color set above.
            navColor = pointColor;
        } else {
            label.setBackgroundColor(navColor);
            label.setTextColor(d0.a_2.d_2.a(this.q0(), R.color.color_on_primary));
        }

        // Mask 24 lacks bit 4, so the radius of 3 is kept.
        setRoundedBackground$default(this, label, navColor, 3.0F, 24);
        return true;
    }

    /**
     * Runs one diaries query for the current couple, built from `date`, the mdate field and the
     * value 50, and passes the result to DiarySyncCallback. That callback calls this again with a
     * later date or ends paging.
     */
    public final void fetchDiaries(Date date) {
        FirebaseFirestore firestore = FirebaseFirestore.b();
        Date now;
        // Uses the device clock shifted by the helper's timeOffset when it is non-zero.
        if (LuvdaHelpers.timeOffset != 0L) {
            now = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
        } else {
            now = new Date();
        }
        // endTime, 10 ms past now, travels with the callback and becomes the stored DiaryDBDate
        // when paging ends.
        long endTime = now.getTime() + 10L;

        tc.b_2 couples = firestore.a("couples");
        w9.z query = couples.r(MainActivity.Companion.getCoupleId()).c("diaries")
                .o(date).e("mdate").d(50L).c();
        DiarySyncCallback callback = new DiarySyncCallback(date, this, endTime);
        query.i(new ForwardingSuccessListener(callback, 4));
    }

    /**
     * Walks diaryIdsWithImages from `index`. For each non-empty id it replaces the diary's local
     * image rows with the documents of its images subcollection, and moves to index + 1 from the
     * success callback. Past the end it opens the database if needed. It then either reloads the
     * grid and queries deleted items, or creates the Events and Schedules tables and downloads the
     * events.
     */
    public final void syncDiaryImages(int index) {
        if (index < diaryIdsWithImages.size()) {
            String diaryId = diaryIdsWithImages.get(index).r;
            long imageCount = ((Number) diaryIdsWithImages.get(index).s).longValue();
            boolean needsSync = false;
            // An empty id has nothing to fetch, and the else branch recurses synchronously to the
            // next entry.
            if (diaryId.length() > 0) {
                needsSync = true;
            }
            if (needsSync) {
                tc.b_2 couples = FirebaseFirestore.b().a("couples");
                w9.z query = couples.r(MainActivity.Companion.getCoupleId()).c("diaries")
                        .r(diaryId).c("images").e("no").c();
                final class ImageFetchCallback extends ig.i_2 implements hg.l_2 {
                    ImageFetchCallback() {
                        super(1);
                    }

                    @Override
                    public final Object f(Object o) {
                        tc.t_2 snapshot = (tc.t_2) o;
                        // The diary's image rows are deleted before saving, so images missing from
                        // the snapshot don't remain locally. Missing fields are stored as 0 or an
                        // empty string.
                        DiaryDatabase db = dbHelper;
                        if (db != null) {
                            db.deleteImagesByDiary(diaryId);
                        }
                        for (tc.g_2 doc : (List<tc.g_2>) snapshot.e()) {
                            String docId = doc.f();
                            Number noNum = doc.g("no");
                            long no = noNum != null ? noNum.longValue() : 0L;
                            String url = doc.h("url");
                            String urlStr = url != null ? url : "";
                            Number sizeNum = doc.g("size");
                            long size = sizeNum != null ? sizeNum.longValue() : 0L;
                            Number typeNum = doc.g("type");
                            long type = typeNum != null ? typeNum.longValue() : 0L;
                            DiaryDatabase imgDb = dbHelper;
                            if (imgDb != null) {
                                imgDb.saveImage(no, size, type, docId, urlStr, diaryId);
                            }
                        }
                        // The stored count is corrected when it differs from the number of image
                        // documents; for example, a count of 3 with 2 documents is rewritten as 2.
                        if ((int) imageCount != snapshot.e().size()) {
                            DiaryDatabase db2 = dbHelper;
                            if (db2 != null) {
                                db2.updateImageCount(diaryId, snapshot.e().size());
                            }
                        }
                        // Advancing only from here keeps one image request in flight at a time and
                        // follows the list order.
                        syncDiaryImages(index + 1);
                        return xf.e.a;
                    }
                }
                ImageFetchCallback listener = new ImageFetchCallback();
                ListenerForwarder forwarder = new ListenerForwarder(listener, 2);
                query.h(w9.k_2.a, forwarder);
                // Failures go to ImageFetchFailureListener with the same index.
                query.g(new ImageFetchFailureListener(this, index));
            } else {
                syncDiaryImages(index + 1);
            }
        } else {
            // The end can be reached before a database was opened, so one is opened here under the
            // same name as in b0.
            if (dbHelper == null) {
                String dbName = MainActivity.Companion.getCoupleId() + ".db";
                dbHelper = new DiaryDatabase(q0(), dbName);
            }
            DiaryDatabase db = dbHelper;

            // With both tables present, the grid loads from them at once and only deleteitems
            // newer than EventDBDate are queried, through EventCleanupLoader.
            if (db.hasTable("Events") && dbHelper.hasTable("Schedules")) {
                if ((ConstraintLayout) findViewCached(R.id.calendar_progressparent) != null) {
                    ((ConstraintLayout) findViewCached(R.id.calendar_progressparent)).setVisibility(View.GONE);
                }
                this.loadCalendarData(0L);
                Context ctx = q0();
                Date lastDateObj = new Date(ctx.getSharedPreferences(androidx.preference.e.a(ctx), 0)
                        .getLong("EventDBDate", 0L));
                FirebaseFirestore firestore = FirebaseFirestore.b();
                Date now;
                if (LuvdaHelpers.timeOffset != 0L) {
                    now = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    now = new Date();
                }
                long endTime = 10L + now.getTime();
                w9.z query = firestore.a("couples").r(MainActivity.Companion.getCoupleId())
                        .c("deleteitems").o(lastDateObj).c();
                EventCleanupLoader cleanupLoader = new EventCleanupLoader(this, firestore, lastDateObj, endTime);
                query.i(new SuccessListener(5, cleanupLoader));
                return;
            }

            // Otherwise the progress overlay is shown, both tables are created and the whole
            // events collection is queried through CouplesScheduleLoader.
            if ((ConstraintLayout) findViewCached(R.id.calendar_progressparent) != null) {
                ((ConstraintLayout) findViewCached(R.id.calendar_progressparent)).setVisibility(View.VISIBLE);
            }
            DiaryDatabase eventDb = dbHelper;
            if (eventDb != null) {
                eventDb.createTable("Events");
            }
            DiaryDatabase scheduleDb = dbHelper;
            if (scheduleDb != null) {
                scheduleDb.createTable("Schedules");
            }

            FirebaseFirestore firestore = FirebaseFirestore.b();
            Date now;
            if (LuvdaHelpers.timeOffset != 0L) {
                now = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            } else {
                now = new Date();
            }
            long endTime = now.getTime() + 10L;
            w9.z query = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("events").c();
            CouplesScheduleLoader scheduleLoader = new CouplesScheduleLoader(this, firestore, endTime);
            query.i(new ResultForwarder(scheduleLoader, 7));
        }
    }

    /**
     * Rebuilds the grid for displayDate: 42 CalendarItems from the Sunday on or before the first
     * of the month, the diary ids and event data for each day, then the schedules overlapping the
     * grid. It repaints through updateCalendarView and layoutDayEvents, and opens the day dialog
     * when `day` is above 0. Without a database, all three reads use yf.j_2.r instead.
     */
    public final void loadCalendarData(long day) {
        CalendarFragment.calendarItems.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(CalendarFragment.displayDate);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        CalendarFragment.monthStartDate = calendar.getTime();
        // Days between the start of the week and the first of the month
        int leadingDays = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Example: a month whose first day is a Wednesday (DAY_OF_WEEK 4) gives 3, so the grid
        // starts on the Sunday three days earlier. A month starting on a Sunday gives 0. Field 6
        // is DAY_OF_YEAR, and add rolls over month and year borders.
        if (leadingDays > 0) {
            calendar.add(6, -leadingDays);
        }
        CalendarFragment.gridStartDate = calendar.getTime();
        if (leadingDays > 0) {
            calendar.add(6, leadingDays);
        }
        calendar.add(2, 1);

        Calendar sDate = Calendar.getInstance();
        sDate.setTime(CalendarFragment.gridStartDate);
        // Always six weeks, whatever the month's length, so the list stays at 42 and matches
        // dayViews.
        for (int i = 0; i < 42; i++) {
            Date time = sDate.getTime();
            Locale locale = Locale.getDefault();
            String dayText = new SimpleDateFormat("yyyyMMdd", locale).format(time);
            Long parsed = pg.g_2.T(dayText);
            // Each key is the yyyyMMdd text read as a number; a failed parse stores 0.
            long dayKey = parsed != null ? parsed.longValue() : 0L;
            CalendarFragment.calendarItems.add(new CalendarItem(dayKey, sDate.getTime()));
            sDate.add(6, 1);
        }

        // The first and last keys bound all three queries.
        long firstKey = CalendarFragment.calendarItems.get(0).daytime;
        long lastKey = CalendarFragment.calendarItems.get(CalendarFragment.calendarItems.size() - 1).daytime;

        SQLiteOpenHelper diaryDb = this.dbHelper;
        List diaries;
        if (diaryDb != null) {
            ArrayList<Diary> found = new ArrayList<>();
            diaries = found;
            String[] args = {String.valueOf(firstKey), String.valueOf(lastKey)};
            Cursor cursor = null;
            try {
                cursor = diaryDb.getReadableDatabase()
                        .query("Diaries", null, "DayTime >= ? AND DayTime <= ?", args, null, null, "DayTime", null);
                if (cursor.moveToFirst()) {
                    do {
                        found.add(DiaryDatabase.readDiary(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // a failed read keeps the rows read so far
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            diaries = yf.j_2.r;
        }

        for (Diary diary : (List<Diary>) diaries) {
            CalendarItem match = null;
            for (CalendarItem item : CalendarFragment.calendarItems) {
                if (item.daytime == diary.daytime) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                // A diary with the user's id goes to myDiaryId and any other to loverDiaryId. With
                // two diaries of the same side on one day, the later row wins.
                if (Objects.equals(diary.userId, MainActivity.Companion.getUserId())) {
                    match.myDiaryId = diary.diaryId;
                    continue;
                }
                match.loverDiaryId = diary.diaryId;
            }
        }

        SQLiteOpenHelper eventDb = this.dbHelper;
        List events;
        if (eventDb != null) {
            ArrayList<EventItem> found = new ArrayList<>();
            String[] args = {String.valueOf(firstKey), String.valueOf(lastKey)};
            Cursor cursor = null;
            try {
                cursor = eventDb.getReadableDatabase()
                        .query("Events", null, "DayTime >= ? AND DayTime <= ?", args, null, null, "DayTime ASC", null);
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ID"));
                        String title = cursor.getString(cursor.getColumnIndex("Title"));
                        long emoticon = cursor.getLong(cursor.getColumnIndex("Emoticon"));
                        long type = cursor.getLong(cursor.getColumnIndex("Type"));
                        String subtype = cursor.getString(cursor.getColumnIndex("Subtype"));
                        long dayTime = cursor.getLong(cursor.getColumnIndex("DayTime"));
                        long repeat = cursor.getLong(cursor.getColumnIndex("Repeat"));
                        String repeatId = cursor.getString(cursor.getColumnIndex("RepeatId"));
                        String memo = cursor.getString(cursor.getColumnIndex("Memo"));
                        found.add(new EventItem(id, title, emoticon, type, subtype, dayTime, repeat, repeatId, memo));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // a failed read keeps the rows read so far
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            events = found;
        } else {
            events = yf.j_2.r;
        }

        for (EventItem event : (List<EventItem>) events) {
            CalendarItem match = null;
            for (CalendarItem item : CalendarFragment.calendarItems) {
                if (item.daytime == event.daytime) {
                    match = item;
                    break;
                }
            }
            if (match != null) {
                // Every event of a day goes into diaryItems, but the title, emoticon and type
                // shown come from the last one read.
                match.event = event.title;
                match.emoticon = event.emoticon;
                match.type = event.type;
                match.diaryItems.add(event);
            }
        }

        this.updateCalendarView();
        // schedules is shared static state, so it is emptied before being refilled for this grid.
        CalendarFragment.schedules.clear();

        SQLiteOpenHelper scheduleDb = this.dbHelper;
        List loaded;
        if (scheduleDb != null) {
            ArrayList<ScheduleItem> found = new ArrayList<>();
            loaded = found;
            // A schedule is loaded when its range overlaps the grid, including one that starts
            // before the first day and ends after the last day.
            String[] args = {String.valueOf(lastKey), String.valueOf(firstKey)};
            Cursor cursor = null;
            try {
                cursor = scheduleDb.getReadableDatabase()
                        .query("Schedules", null,
                                "SDayTime <= ? AND EDayTime >= ?",
                                args, null, null, "SDayTime ASC", null);
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ID"));
                        String title = cursor.getString(cursor.getColumnIndex("Title"));
                        long sDayTime = cursor.getLong(cursor.getColumnIndex("SDayTime"));
                        long eDayTime = cursor.getLong(cursor.getColumnIndex("EDayTime"));
                        String timeStr = cursor.getString(cursor.getColumnIndex("TimeStr"));
                        long repeat = cursor.getLong(cursor.getColumnIndex("Repeat"));
                        String repeatId = cursor.getString(cursor.getColumnIndex("RepeatId"));
                        String memberId = cursor.getString(cursor.getColumnIndex("MemberId"));
                        String memo = cursor.getString(cursor.getColumnIndex("Memo"));
                        found.add(new ScheduleItem(id, title, sDayTime, eDayTime, timeStr, repeat, repeatId,
                                memberId, memo));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // a failed read keeps the rows read so far
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            loaded = yf.j_2.r;
        }

        // Keeps the first schedule of each id and drops later rows with the same id.
        for (ScheduleItem schedule : (List<ScheduleItem>) loaded) {
            ScheduleItem existing = null;
            for (ScheduleItem s : CalendarFragment.schedules) {
                if (Objects.equals(s.id, schedule.id)) {
                    existing = s;
                    break;
                }
            }
            if (existing == null) {
                CalendarFragment.schedules.add(schedule);
            }
        }

        this.layoutDayEvents();
        // A positive day opens that day's dialog after the reload; 0 only repaints.
        if (day > 0L) {
            this.showDayDetail(day);
        }
    }

    /**
     * Replaces the live Firestore registrations. The old ones are removed first, so only one
     * events listener and one schedules listener stay attached. Both new ones are built from the
     * stored EventDBDate, which is 0 when never saved.
     */
    public final void registerListeners() {
        FirebaseFirestore firestore = FirebaseFirestore.b();
        vc.y_2 events = this.eventListener;
        if (events != null) {
            events.remove();
        }
        this.eventListener = null;
        vc.y_2 scheduleRegistration = this.scheduleListener;
        if (scheduleRegistration != null) {
            scheduleRegistration.remove();
        }
        this.scheduleListener = null;
        Context context = this.q0();
        long epochMs = context.getSharedPreferences(androidx.preference.e.a(context), 0).getLong("EventDBDate", 0L);
        Date latestEventDate = new Date(epochMs);
        tc.b_2 couples = firestore.a("couples");
        this.eventListener = couples.r(MainActivity.Companion.getCoupleId()).c("events").o(latestEventDate)
                .a(new EventSnapshotListener(this));
        this.scheduleListener = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("schedules")
                .o(latestEventDate).a(new ScheduleWriteListener(0, this));
    }

    /**
     * Selects `day` and opens CalendarDialog for it, handing over the database, the cell and this
     * fragment through static fields. Nothing opens when the day is not in the grid. The dialog
     * reports the user's choice through the callback below as (action, forceAdd, index).
     */
    public final void showDayDetail(long day) {
        CalendarFragment.selectedDate = day;
        CalendarItem item = null;
        for (CalendarItem candidate : CalendarFragment.calendarItems) {
            if (candidate.daytime == day) {
                item = candidate;
                break;
            }
        }

        if (item != null) {
            CalendarDialog.selectedEvent = this.dbHelper;
            CalendarDialog.calendarData = item;
            CalendarDialog.cachedResources = this;
            CalendarDialog dialog = new CalendarDialog();
            final class CalendarDialogCallback extends ig.i_2 implements hg.q {
                CalendarDialogCallback() {
                    super(3);
                }

                @Override
                public final Object c(Object o1, Object o2, Object o3) {
                    // Each action looks up the cell again by selectedDate instead of using the
                    // captured item, because loadCalendarData replaces every CalendarItem whenever
                    // it runs.
                    int action = ((Number) o1).intValue();
                    boolean forceAdd = (Boolean) o2;
                    int eventIndex = ((Number) o3).intValue();
                    CalendarFragment owner = CalendarFragment.this;
                    switch (action) {
                        case 0: {
                            // Own diary: open it, or start writing one for that day
                            CalendarItem current = null;
                            for (CalendarItem candidate : CalendarFragment.calendarItems) {
                                if (candidate.daytime == CalendarFragment.selectedDate) {
                                    current = candidate;
                                    break;
                                }
                            }
                            if (current != null) {
                                Intent intent;
                                if (current.myDiaryId.length() > 0) {
                                    intent = new Intent(owner.q0(), ViewDiaryActivity.class);
                                    intent.putExtra("id", current.myDiaryId);
                                } else {
                                    intent = new Intent(owner.q0(), WriteDiaryActivity.class);
                                    intent.putExtra("daytime", current.daytime);
                                }
                                owner.y0(intent);
                            }
                            break;
                        }
                        case 1: {
                            // Partner's diary: open it, or send a reminder when only the own one exists
                            CalendarItem current = null;
                            for (CalendarItem candidate : CalendarFragment.calendarItems) {
                                if (candidate.daytime == CalendarFragment.selectedDate) {
                                    current = candidate;
                                    break;
                                }
                            }
                            if (current != null) {
                                if (current.loverDiaryId.length() > 0) {
                                    Intent intent = new Intent(owner.q0(), ViewDiaryActivity.class);
                                    intent.putExtra("id", current.loverDiaryId);
                                    owner.y0(intent);
                                } else if (current.myDiaryId.length() > 0
                                        && (TextView) owner.findViewCached(R.id.calendar_month) != null) {
                                    AlarmNotifier.Companion.sendDateAlarm(owner.q0(), current.daytime,
                                            new ReminderSnackbar(owner));
                                }
                            }
                            break;
                        }
                        // Action 2 adds a new event with index -1 and tab 0; action 3 passes the
                        // reported index and forceAdd on to showAddEventDialog.
                        case 2:
                            CalendarFragment.showAddEventDialog(owner, -1, true);
                            break;
                        case 3:
                            CalendarFragment.showAddEventDialog(owner, eventIndex, forceAdd);
                            break;
                        default:
                            break;
                    }
                    return xf.e.a;
                }
            }
            dialog.onDeleteAction = new CalendarDialogCallback();
            dialog.show(this.E(), "CalendarDialog");
        }
    }

    /**
     * Inflates fragment_calendar without attaching it to the container.
     */
    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    /**
     * Clearing the cache makes findViewCached look views up again under W instead of returning
     * views cached earlier.
     */
    @Override
    public final void V() {
        super.V();
        viewCache.clear();
    }

    /**
     * Cancels the runnable posted in b0 so it won't run after this point, then drops both
     * references.
     */
    @Override
    public final void Z() {
        super.Z();
        Handler var2 = handler;
        if (var2 != null) {
            var2.removeCallbacks(refreshRunnable);
            handler = null;
            refreshRunnable = null;
        }
    }

    @Override
    public final void b0() {
        super.b0();
        // Each call creates a fresh handler and runnable, which Z later cancels.
        handler = new Handler(Looper.getMainLooper());
        handler.post(refreshRunnable = new androidx.activity.b_2(4, this));
        // The sync chain starts as the diary tab's does: the local table, then the items deleted
        // since DiaryDBDate, then the diaries, their images, the events and the schedules.
        if (dbHelper == null) {
            dbHelper = new DiaryDatabase(q0(), MainActivity.Companion.getCoupleId() + ".db");
        }
        // The Diaries table must exist before the sync chain writes to it. The deleteitems result
        // goes to DiaryIdLoader with the stored DiaryDBDate, which is 0 when never saved.
        dbHelper.createTable("Diaries");
        Context ctx = q0();
        Date since = new Date(ctx.getSharedPreferences(androidx.preference.e.a(ctx), 0).getLong("DiaryDBDate", 0L));
        w9.z deletedQuery = FirebaseFirestore.b().a("couples").r(MainActivity.Companion.getCoupleId())
                .c("deleteitems").o(since).c();
        deletedQuery.i(new SuccessListener(5, new DiaryIdLoader(this, since)));
    }

    /**
     * Removes both Firestore registrations and clears the fields, so a later registerListeners
     * starts with none attached.
     */
    @Override
    public final void e0() {
        super.e0();
        vc.y_2 listenerRegistration = eventListener;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        eventListener = null;
        listenerRegistration = scheduleListener;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        scheduleListener = null;
    }

    /**
     * Sets up the view: the typeface, the initial selection, the weekday header and cell arrays,
     * listeners on the cells, buttons and grid parent, and the ad area.
     */
    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null && App.customTypeface != null) {
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, typeface);
        }

        // Only while selectedDate is still 0 are displayDate and the selection set to today; later
        // instances keep the month and day chosen before.
        if (CalendarFragment.selectedDate == 0L) {
            Date var2 = LuvdaHelpers.CommonUtils.currentDate();
            CalendarFragment.displayDate = var2;
            CalendarFragment.selectedDate = LuvdaHelpers.CommonUtils.dateToDayKey(var2, false);
        }

        dayInfoViews = new TextView[]{(TextView) this.findViewCached(R.id.calendar_sun), (TextView) this.findViewCached(R.id.calendar_mon), (TextView) this.findViewCached(R.id.calendar_tue), (TextView) this.findViewCached(R.id.calendar_wed), (TextView) this.findViewCached(R.id.calendar_thu), (TextView) this.findViewCached(R.id.calendar_fri), (TextView) this.findViewCached(R.id.calendar_sat)};
        // Cells are listed in grid order so that dayViews[i] shows calendarItems.get(i), the
        // pairing updateCalendarView and onClick rely on.
        ConstraintLayout[] viewArr = new ConstraintLayout[42];
        viewArr[0] = (ConstraintLayout) this.findViewCached(R.id.calendar_0);
        viewArr[1] = (ConstraintLayout) this.findViewCached(R.id.calendar_1);
        viewArr[2] = (ConstraintLayout) this.findViewCached(R.id.calendar_2);
        viewArr[3] = (ConstraintLayout) this.findViewCached(R.id.calendar_3);
        viewArr[4] = (ConstraintLayout) this.findViewCached(R.id.calendar_4);
        viewArr[5] = (ConstraintLayout) this.findViewCached(R.id.calendar_5);
        viewArr[6] = (ConstraintLayout) this.findViewCached(R.id.calendar_6);
        viewArr[7] = (ConstraintLayout) this.findViewCached(R.id.calendar_7);
        viewArr[8] = (ConstraintLayout) this.findViewCached(R.id.calendar_8);
        viewArr[9] = (ConstraintLayout) this.findViewCached(R.id.calendar_9);
        viewArr[10] = (ConstraintLayout) this.findViewCached(R.id.calendar_10);
        viewArr[11] = (ConstraintLayout) this.findViewCached(R.id.calendar_11);
        viewArr[12] = (ConstraintLayout) this.findViewCached(R.id.calendar_12);
        viewArr[13] = (ConstraintLayout) this.findViewCached(R.id.calendar_13);
        viewArr[14] = (ConstraintLayout) this.findViewCached(R.id.calendar_14);
        viewArr[15] = (ConstraintLayout) this.findViewCached(R.id.calendar_15);
        viewArr[16] = (ConstraintLayout) this.findViewCached(R.id.calendar_16);
        viewArr[17] = (ConstraintLayout) this.findViewCached(R.id.calendar_17);
        viewArr[18] = (ConstraintLayout) this.findViewCached(R.id.calendar_18);
        viewArr[19] = (ConstraintLayout) this.findViewCached(R.id.calendar_19);
        viewArr[20] = (ConstraintLayout) this.findViewCached(R.id.calendar_20);
        viewArr[21] = (ConstraintLayout) this.findViewCached(R.id.calendar_21);
        viewArr[22] = (ConstraintLayout) this.findViewCached(R.id.calendar_22);
        viewArr[23] = (ConstraintLayout) this.findViewCached(R.id.calendar_23);
        viewArr[24] = (ConstraintLayout) this.findViewCached(R.id.calendar_24);
        viewArr[25] = (ConstraintLayout) this.findViewCached(R.id.calendar_25);
        viewArr[26] = (ConstraintLayout) this.findViewCached(R.id.calendar_26);
        viewArr[27] = (ConstraintLayout) this.findViewCached(R.id.calendar_27);
        viewArr[28] = (ConstraintLayout) this.findViewCached(R.id.calendar_28);
        viewArr[29] = (ConstraintLayout) this.findViewCached(R.id.calendar_29);
        viewArr[30] = (ConstraintLayout) this.findViewCached(R.id.calendar_30);
        viewArr[31] = (ConstraintLayout) this.findViewCached(R.id.calendar_31);
        viewArr[32] = (ConstraintLayout) this.findViewCached(R.id.calendar_32);
        viewArr[33] = (ConstraintLayout) this.findViewCached(R.id.calendar_33);
        viewArr[34] = (ConstraintLayout) this.findViewCached(R.id.calendar_34);
        viewArr[35] = (ConstraintLayout) this.findViewCached(R.id.calendar_35);
        viewArr[36] = (ConstraintLayout) this.findViewCached(R.id.calendar_36);
        viewArr[37] = (ConstraintLayout) this.findViewCached(R.id.calendar_37);
        viewArr[38] = (ConstraintLayout) this.findViewCached(R.id.calendar_38);
        viewArr[39] = (ConstraintLayout) this.findViewCached(R.id.calendar_39);
        viewArr[40] = (ConstraintLayout) this.findViewCached(R.id.calendar_40);
        viewArr[41] = (ConstraintLayout) this.findViewCached(R.id.calendar_41);
        this.dayViews = viewArr;
        int surfaceColor = d0.a_2.d_2.a(this.q0(), R.color.color_surface);
        // Mask 28 contains bit 4, so headers and cells get the default radius 2, not the passed 0.
        for (TextView dayInfoView : this.dayInfoViews) {
            CalendarFragment.setRoundedBackground$default(this, dayInfoView, surfaceColor, 0.0F, 28);
        }

        ((TextView) this.findViewCached(R.id.calendar_month)).setOnClickListener(this);
        ((ImageButton) this.findViewCached(R.id.calendar_previous)).setOnClickListener(this);
        ((ImageButton) this.findViewCached(R.id.calendar_next)).setOnClickListener(this);
        for (ConstraintLayout dayView : this.dayViews) {
            CalendarFragment.setRoundedBackground$default(this, dayView, surfaceColor, 0.0F, 28);
            Context context = this.q0();
            // Each cell gets its own CalendarTouchListener, which turns a tap into onClick on that
            // cell and swipes into month changes.
            dayView.setOnTouchListener(new CalendarTouchListener(dayView, this, context));
        }

        View calendarParent = (ConstraintLayout) this.findViewCached(R.id.calendar_parent);
        Context context = this.q0();
        // Swipes over the grid parent act like the next and previous buttons; this listener gets
        // null where the cell listeners get their cell.
        calendarParent.setOnTouchListener(new ChatAdapter.SwipeTouchListener(context, null) {
            @Override
            public final void onSwipeLeft() {
                if ((ImageButton) CalendarFragment.this.findViewCached(R.id.calendar_next) != null) {
                    ImageButton button = (ImageButton) CalendarFragment.this.findViewCached(R.id.calendar_next);
                    CalendarFragment.this.onClick(button);
                }
            }

            @Override
            public final void onSwipeRight() {
                if ((ImageButton) CalendarFragment.this.findViewCached(R.id.calendar_previous) != null) {
                    ImageButton button = (ImageButton) CalendarFragment.this.findViewCached(R.id.calendar_previous);
                    CalendarFragment.this.onClick(button);
                }
            }
        });
        ((ConstraintLayout) this.findViewCached(R.id.calendar_progressparent)).setOnClickListener(new ClickListener(0));
        // calendar_adsparent is hidden for pro users. Otherwise its children are replaced by a new
        // t7.g_2 view, which is set up with a size, unit id and listener and passed to
        // AppUtils.dispatchRequest.
        if (MainActivity.Companion.isProUser()) {
            ((ConstraintLayout) this.findViewCached(R.id.calendar_adsparent)).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) this.findViewCached(R.id.calendar_adsparent)).setVisibility(View.VISIBLE);
            t7.g_2 adView = new t7.g_2(this.q0());
            ((ConstraintLayout) this.findViewCached(R.id.calendar_adsparent)).removeAllViews();
            ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(-1, -2);
            ((ConstraintLayout) this.findViewCached(R.id.calendar_adsparent)).addView(adView, adParams);
            adView.setAdSize(t7.f_2.h);
            String adUnitId = "ca-app-pub-0000000000000000/0000000000";
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new app.collection.ui.EmptyAdListener());
            AppUtils.dispatchRequest(new t7.e.a_2(), adView);
        }
    }

    /**
     * Handles three kinds of views. A day cell selects its day and opens its dialog. An image
     * button tagged 50 or 51 moves one month. The month header opens a date picker. Rapid repeats
     * are dropped first.
     */
    @Override
    public final void onClick(View v) {
        if (LuvdaHelpers.CommonUtils.isRapidClick()) {
            return;
        }
        ConstraintLayout var2 = v instanceof ConstraintLayout ? (ConstraintLayout) v : null;
        if (var2 != null) {
            // The cell's position in dayViews, range-checked against both lists before use.
            int index = yf.b_2.N(var2, this.dayViews);
            if (index >= 0 && index < this.dayViews.length && index < CalendarFragment.calendarItems.size()) {
                CalendarItem calendarItem = CalendarFragment.calendarItems.get(index);
                // Backgrounds are repainted only when the selection changes, with the same
                // priority as in updateCalendarView: the tapped cell first, then today.
                if (CalendarFragment.selectedDate != calendarItem.daytime) {
                    int selTime = d0.a_2.d_2.a(this.q0(), R.color.color_selcetday);
                    int surfaceTime = d0.a_2.d_2.a(this.q0(), R.color.color_surface);
                    int todayTime = d0.a_2.d_2.a(this.q0(), android.R.color.darker_gray);
                    long todayTimeVal = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
                    for (int n = 0; n < this.dayViews.length; ++n) {
                        if (index == n) {
                            this.dayViews[n].setBackgroundColor(selTime);
                        } else if (n < CalendarFragment.calendarItems.size() && todayTimeVal == CalendarFragment.calendarItems.get(n).daytime) {
                            this.dayViews[n].setBackgroundColor(todayTime);
                        } else {
                            this.dayViews[n].setBackgroundColor(surfaceTime);
                        }
                    }
                }

                // The dialog opens even for the cell already selected, and showDayDetail stores
                // the new selectedDate.
                this.showDayDetail(calendarItem.daytime);
            }
        } else if ((ImageButton) (v instanceof ImageButton ? v : null) != null) {
            Object tag = v.getTag();
            String tagText = tag instanceof String ? (String) tag : null;

            Calendar calendar;
            // Button tags: 50 = previous month, 51 = next month
            switch (Integer.parseInt(tagText == null ? "0" : tagText)) {
                case 50:
                    calendar = Calendar.getInstance();
                    calendar.setTime(CalendarFragment.displayDate);
                    // Field 2 is MONTH, and add clamps the day: day 31 moving into a 30-day month
                    // lands on day 30.
                    calendar.add(2, -1);
                    break;
                case 51:
                    calendar = Calendar.getInstance();
                    calendar.setTime(CalendarFragment.displayDate);
                    calendar.add(2, 1);
                    break;
                default:
                    return;
            }

            // The new month loads with day 0, so no dialog opens.
            CalendarFragment.displayDate = calendar.getTime();
            this.loadCalendarData(0L);
        } else if (v.getId() == R.id.calendar_month) {
            Calendar var10 = Calendar.getInstance();
            var10.setTime(CalendarFragment.displayDate);
            int year = var10.get(1);
            int month = var10.get(2);
            int day = var10.get(5);
            // The picker starts at displayDate, and DateSetListener receives the same Calendar and
            // this fragment.
            new DatePickerDialog(this.q0(), new DateSetListener(var10, this, 0), year, month, day).show();
        }
    }

    /**
     * Returns the view with `id` under W and caches each hit in viewCache. A miss or a null W
     * returns null without caching, so a later call tries again.
     */
    public final View findViewCached(int id) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = W;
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

    static {
        // Static state outlives each fragment instance. It starts with no selection, empty lists
        // and the current time in the dates, while epochDate holds time 0.
        CalendarFragment.selectedDate = 0;
        CalendarFragment.calendarItems = new ArrayList<>();
        CalendarFragment.schedules = new ArrayList<>();
        CalendarFragment.displayDate = new Date();
        CalendarFragment.gridStartDate = new Date();
        CalendarFragment.monthStartDate = new Date();
        CalendarFragment.epochDate = new Date(0L);
        CalendarFragment.dayIconIds = new int[]{R.drawable.ic_event_01, R.drawable.ic_event_02, R.drawable.ic_event_03, R.drawable.ic_event_04, R.drawable.ic_event_05, R.drawable.ic_event_06, R.drawable.ic_event_07, R.drawable.ic_event_08, R.drawable.ic_event_09, R.drawable.ic_event_10, R.drawable.ic_event_11, R.drawable.ic_event_12, R.drawable.ic_event_13, R.drawable.ic_event_14, R.drawable.ic_event_15};
    }
}
