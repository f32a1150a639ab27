/*
 * Presents a bottom-sheet form with two tabs, a schedule tab (0) and an event tab (1), and hands
 * the entered values to MainActivity.saveNewEvent when the save button is tapped. onViewCreated
 * wires up every control. If the shared calendarItem is set, it then seeds the day, and when
 * editIndex points at an existing schedule or diary item it fills the form from that item. Date
 * and time pickers report back through onDateSet and onTimeSet, which read pickerTarget to know
 * which field was picked, update startDate, endDate or timeRange, and redraw the labels through
 * updateDateTimeViews. The companion fields selectedTab, editIndex and calendarItem are shared by
 * every instance and are read when the view is created and again on save, so they must be set
 * before the dialog's view is built.
 */
package calendar

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback3.LuvdaHelpers
import app.model.CalendarItem
import app.model.ScheduleItem
import app.ui.EmoticonAdapter
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as its own date and time picker listener, so each picker opened from onViewCreated calls
 * back into this same instance. pickerTarget, set just before a picker is shown, is the only thing
 * that tells the callbacks which field to change.
 */
class AddEventDialog : BottomSheetDialogFragment(), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    // The view with this id in the dialog's layout, or null before the view exists
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Start day as an eight-digit yyyyMMdd number, 0 until a day is seeded or picked. Because the
     * digits run from year down to day, a plain numeric comparison orders two keys by calendar
     * day, which onDateSet relies on.
     */
    @JvmField var startDate = 0L
    /**
     * End day in the same yyyyMMdd form; onDateSet keeps it no earlier than startDate.
     */
    @JvmField var endDate = 0L
    /**
     * Which field the open picker edits: 0 start date, 1 end date, 2 start time, 3 end time.
     */
    @JvmField var pickerTarget = 0

    /**
     * Created in onViewCreated; both the selection callback and the edit path use it, so it must
     * not be touched before the view exists.
     */
    lateinit var emoticonAdapter: EmoticonAdapter

    /**
     * Passed unchanged to MainActivity.saveNewEvent on save; defaults to a callback that does
     * nothing.
     */
    @JvmField var onScheduleChanged: (Int, ScheduleItem) -> Unit = NoopScheduleAction

    /**
     * Either empty, meaning all day with no times, or two hh:mm a times joined by a comma with the
     * start first, for example 09:00 AM,06:00 PM.
     */
    @JvmField var timeRange = ""
    /**
     * 1-based position of the chosen emoticon in CalendarFragment.dayIconIds; lookups into that
     * list subtract one.
     */
    @JvmField var emoticonIndex = 1

    /**
     * Fills the date and time labels from startDate, endDate and timeRange. A day key that
     * parseDayKey cannot turn into a date, such as the initial 0, shows today's date instead.
     */
    @SuppressLint("SetTextI18n")
    fun updateDateTimeViews() {
        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_sdate)!!.text = LuvdaHelpers.CommonUtils.formatMediumDate(
            LuvdaHelpers.CommonUtils.parseDayKey(startDate) ?: Date(), requireContext()
        )
        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_edate)!!.text = LuvdaHelpers.CommonUtils.formatMediumDate(
            LuvdaHelpers.CommonUtils.parseDayKey(endDate) ?: Date(), requireContext()
        )

        // An empty range clears both time labels; a value with fewer than two comma-separated
        // parts leaves them as they were.
        if (timeRange.isEmpty()) {
            requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_stime)!!.text = ""
            requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_etime)!!.text = ""
        } else {
            val splits = timeRange.split(",")
            if (splits.size >= 2) {
                requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_stime)!!.text = splits[0]
                requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_etime)!!.text = splits[1]
            }
        }
    }

    /**
     * Builds the range used when times are first needed: 09:00 and 18:00 on the start day,
     * rendered in 12-hour form as 09:00 AM,06:00 PM. The day only anchors the parse; the result
     * keeps just the times.
     */
    fun defaultTimeRange(): String {
        val fromTime = LuvdaHelpers.CommonUtils.parseDate("${startDate} 09:00", "yyyyMMdd HH:mm")
        val toTime = LuvdaHelpers.CommonUtils.parseDate("${startDate} 18:00", "yyyyMMdd HH:mm")
        return LuvdaHelpers.CommonUtils.formatDate(fromTime, "hh:mm a") + "," + LuvdaHelpers.CommonUtils.formatDate(toTime, "hh:mm a")
    }

    /**
     * Shows the panel of the current tab. The two marker views switch between VISIBLE and
     * INVISIBLE so they keep their space, while the panels use GONE so the hidden one takes no
     * room.
     */
    fun updateTabVisibility() {
        if (selectedTab == 0) {
            requireView().findViewById<TextView>(R.id.dialog_addevent_schedule2)!!.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.dialog_addevent_event2)!!.visibility = View.INVISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.dialog_addevent_schedule_parent)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.dialog_addevent_event_parent)!!.visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.dialog_addevent_schedule2)!!.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.dialog_addevent_event2)!!.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.dialog_addevent_schedule_parent)!!.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.dialog_addevent_event_parent)!!.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_addevent, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared calendarItem only when the fragment is really going away, keeping it
        // across a configuration change so the recreated dialog can seed itself from the same
        // item. selectedTab and editIndex are not reset here.
        if (activity?.isChangingConfigurations != true) {
            calendarItem = null
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val dialog = dialog
        // Opens the sheet fully expanded rather than at its peek height, so the whole form shows
        // at once.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            val behavior = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        (v as? ViewGroup)?.let { root ->
            App.customTypeface?.let { typeface ->
                MainActivity.applyTypeface(root, typeface)
            }
        }

        requireView().findViewById<ImageButton>(R.id.dialog_addevent_close)!!.setOnClickListener {
            dismiss()
        }

        // Reads every field of both tabs on each save, whichever tab is showing, and passes them
        // along with editIndex and selectedTab.
        requireView().findViewById<MaterialButton>(R.id.dialog_addevent_save)!!.setOnClickListener {
            MainActivity.saveNewEvent(
                idx = editIndex,
                tabIndex = selectedTab,
                context = requireContext(),
                scheduleTitle = requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_schedule_title)!!.text?.toString().orEmpty(),
                scheduleMemo = requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_schedule_memo)!!.text?.toString().orEmpty(),
                repeatType = when (requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_repeat)!!.checkedRadioButtonId) {
                    // Repeat choice as 0, 1 or 2; any other checked id, including -1 when none is
                    // checked, counts as 2.
                    R.id.dialog_addevent_schedule_repeat0 -> 0
                    R.id.dialog_addevent_schedule_repeat1 -> 1
                    else -> 2
                },
                memberId = when (requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_member)!!.checkedRadioButtonId) {
                    // Only the first member button gives SINGLE; anything else, including no
                    // selection, gives ALL.
                    R.id.dialog_addevent_schedule_member0 -> "SINGLE"
                    else -> "ALL"
                },
                sdate = startDate,
                edate = endDate,
                timeStr = timeRange,
                eventTitle = requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_event_title)!!.text?.toString().orEmpty(),
                eventMemo = requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_event_memo)!!.text?.toString().orEmpty(),
                emoticon = emoticonIndex.toLong(),
                eventRepeatType = when (requireView().findViewById<RadioGroup>(R.id.dialog_addevent_event_repeat)!!.checkedRadioButtonId) {
                    R.id.dialog_addevent_event_repeat0 -> 0
                    R.id.dialog_addevent_event_repeat1 -> 1
                    else -> 2
                },
                onScheduleChanged = onScheduleChanged,
            )
        }

        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule)!!.setOnClickListener {
            selectedTab = 0
            updateTabVisibility()
        }

        requireView().findViewById<TextView>(R.id.dialog_addevent_event)!!.setOnClickListener {
            selectedTab = 1
            updateTabVisibility()
        }

        // Date pickers open on today's date, not on the stored startDate or endDate.
        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_sdate)!!.setOnClickListener {
            pickerTarget = 0
            DatePickerDialog(
                requireContext(),
                this,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_edate)!!.setOnClickListener {
            pickerTarget = 1
            DatePickerDialog(
                requireContext(),
                this,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
            ).show()
        }

        // Time pickers open on the current clock time and follow the device's 12- or 24-hour
        // setting; onTimeSet converts the result back to hh:mm a.
        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_stime)!!.setOnClickListener {
            pickerTarget = 2
            TimePickerDialog(
                requireContext(),
                this,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireContext())
            ).show()
        }

        requireView().findViewById<TextView>(R.id.dialog_addevent_schedule_etime)!!.setOnClickListener {
            pickerTarget = 3
            TimePickerDialog(
                requireContext(),
                this,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireContext())
            ).show()
        }

        // Checking all day drops the times. Unchecking fills in the default 09:00 to 18:00 range
        // only when the range is empty, so an existing range is kept.
        requireView().findViewById<Switch>(R.id.dialog_addevent_schedule_allday)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                timeRange = ""
            } else {
                if (timeRange.isEmpty()) {
                    timeRange = defaultTimeRange()
                }
            }
            updateDateTimeViews()
        }

        val emoticons = CalendarFragment.dayIconIds
        emoticonAdapter = EmoticonAdapter(
            requireContext(),
            emoticons,
            hg.l_2<Int, Unit> { selected ->
                emoticonIndex = emoticons.indexOf(selected) + 1
                emoticonAdapter.selectedEmoticon = CalendarFragment.dayIconIds[emoticonIndex - 1]
                emoticonAdapter.notifyDataSetChanged()
            }
        )
        // Initial highlight; an out-of-range emoticonIndex falls back to the first icon.
        emoticonAdapter.selectedEmoticon = emoticons.getOrElse(emoticonIndex - 1) { emoticons[0] }
        requireView().findViewById<RecyclerView>(R.id.dialog_addevent_event_emoticon)!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.dialog_addevent_event_emoticon)!!.adapter = emoticonAdapter

        // Without a calendarItem, startDate and endDate stay at 0 and the labels show today
        // through the fallbacks in updateDateTimeViews.
        calendarItem?.let { item ->
            val itemDate = item.daytime.toString().let { value ->
                if (value.length != 8) null else SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(value)
            } ?: Date()

            // The event tab's date comes from the item's day key, parsed as yyyyMMdd only when its
            // text is exactly eight characters long; otherwise today is shown.
            requireView().findViewById<TextView>(R.id.dialog_addevent_event_date)!!.text =
                android.text.format.DateFormat.getLongDateFormat(requireContext()).format(itemDate)

            // Seeds both ends of the range with the item's day and starts as all day; the edit
            // branch below may overwrite all three.
            startDate = item.daytime
            endDate = item.daytime
            timeRange = ""

            // Editing greys the other tab's label with a fixed color and disables the repeat
            // buttons of the edited tab, so an existing entry's repeat type is shown but cannot be
            // changed here.
            if (editIndex >= 0) {
                if (selectedTab == 0) {
                    requireView().findViewById<TextView>(R.id.dialog_addevent_event)!!.setTextColor(-3355444)
                    for (i in 0 until requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_repeat)!!.childCount) {
                        requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_repeat)!!.getChildAt(i).isEnabled = false
                    }

                    // An editIndex past the end of the schedules list falls back to -1, so the
                    // form acts as a new entry and save passes -1.
                    if (editIndex < item.schedules.size) {
                        val schedule = item.schedules[editIndex]
                        requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_schedule_title)!!.setText(schedule.title)
                        requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_schedule_memo)!!.setText(schedule.memo)
                        // Stored repeat types other than 0 and 1 select the third button.
                        requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_repeat)!!.check(
                            when (schedule.repeatType) {
                                0L -> R.id.dialog_addevent_schedule_repeat0
                                1L -> R.id.dialog_addevent_schedule_repeat1
                                else -> R.id.dialog_addevent_schedule_repeat2
                            }
                        )
                        // Only the exact text ALL selects the second member button; any other
                        // value selects the first.
                        requireView().findViewById<RadioGroup>(R.id.dialog_addevent_schedule_member)!!.check(
                            if (schedule.memberId == "ALL") R.id.dialog_addevent_schedule_member1 else R.id.dialog_addevent_schedule_member0
                        )

                        startDate = schedule.sdaytime
                        endDate = schedule.edaytime
                        timeRange = schedule.timestr
                        // The switch follows the stored range, so empty means all day. Changing
                        // the switch state runs its listener, which can rewrite timeRange and
                        // redraw the labels.
                        requireView().findViewById<Switch>(R.id.dialog_addevent_schedule_allday)!!.isChecked = timeRange.isEmpty()
                        // Restores the stored range after the listener has run, so the saved
                        // value, not a default or cleared one, is what is shown and saved.
                        timeRange = schedule.timestr
                    } else {
                        editIndex = -1
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.dialog_addevent_schedule)!!.setTextColor(-3355444)

                    for (i in 0 until requireView().findViewById<RadioGroup>(R.id.dialog_addevent_event_repeat)!!.childCount) {
                        requireView().findViewById<RadioGroup>(R.id.dialog_addevent_event_repeat)!!.getChildAt(i).isEnabled = false
                    }

                    // Same bounds check for the diary list: past its end, the dialog falls back to
                    // creating a new entry.
                    if (editIndex < item.diaryItems.size) {
                        val eventItem = item.diaryItems[editIndex]
                        requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_event_title)!!.setText(eventItem.title)
                        requireView().findViewById<TextInputEditText>(R.id.dialog_addevent_event_memo)!!.setText(eventItem.memo)
                        requireView().findViewById<RadioGroup>(R.id.dialog_addevent_event_repeat)!!.check(
                            when (eventItem.repeatType) {
                                0L -> R.id.dialog_addevent_event_repeat0
                                1L -> R.id.dialog_addevent_event_repeat1
                                else -> R.id.dialog_addevent_event_repeat2
                            }
                        )
                        // Stored emoticon numbers outside 1 to the icon count fall back to 1. With
                        // 10 icons, for example, a stored 0 or 11 selects the first icon.
                        emoticonIndex = if (eventItem.emoticon in 1..CalendarFragment.dayIconIds.size.toLong()) {
                            eventItem.emoticon.toInt()
                        } else {
                            1
                        }

                        // coerceIn keeps the lookup in range, and notifyDataSetChanged redraws the
                        // list because the adapter is already attached.
                        emoticonAdapter.selectedEmoticon = emoticons.getOrElse(emoticonIndex.coerceIn(1, emoticons.size) - 1) { emoticons.first() }
                        emoticonAdapter.notifyDataSetChanged()
                    } else {
                        editIndex = -1
                    }
                }
            }
        }

        // Runs last so the labels and the visible tab reflect whatever the seeding above set,
        // including the case with no calendarItem.
        updateDateTimeViews()
        updateTabVisibility()
    }

    /**
     * monthOfYear is zero-based, which Calendar.set also expects, so the formatted month comes out
     * one higher as a calendar month.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        if (pickerTarget == 0) {
            val currentCal = Calendar.getInstance()
            currentCal.set(year, monthOfYear, dayOfMonth)
            // Formatting and then reading the text as a number gives the same yyyyMMdd key shape
            // used elsewhere; 0 is used only if the text is not numeric.
            startDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(currentCal.time).toLongOrNull() ?: 0L
            // A start date later than the end pushes the end date forward to the same day.
            if (startDate > endDate) {
                endDate = startDate
            }
        } else {
            val currentCal = Calendar.getInstance()
            currentCal.set(year, monthOfYear, dayOfMonth)
            val selected = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(currentCal.time).toLongOrNull() ?: 0L
            // An end date earlier than the start is dropped silently, leaving endDate as it was;
            // the same day as the start is allowed.
            if (selected >= startDate) {
                endDate = selected
            }
        }
        updateDateTimeViews()
    }

    /**
     * Edits one end of timeRange. When the current value is not exactly two parts, such as the
     * empty all-day value, it starts from the default range.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        var splits = timeRange.split(",")
        if (splits.size != 2) {
            splits = defaultTimeRange().split(",")
        }
        // Both ends are compared as full date-times, the start time on startDate and the end time
        // on endDate. On a multi-day range, an end time earlier in the day than the start is
        // therefore still valid.
        timeRange = if (pickerTarget == 2) {
            val endTime = LuvdaHelpers.CommonUtils.parseDate("$endDate ${splits[1]}", "yyyyMMdd hh:mm a")
            val fromTime = LuvdaHelpers.CommonUtils.parseDate("${startDate} ${String.format("%02d:%02d", hourOfDay, minute)}", "yyyyMMdd HH:mm")
            val fromTimeStr = LuvdaHelpers.CommonUtils.formatDate(fromTime, "hh:mm a")
            // A new start after the end pulls the end to the start. With equal days and range
            // 09:00 AM,06:00 PM, picking 19:30 gives 07:30 PM, which is later than 06:00 PM, so
            // the range becomes 07:30 PM,07:30 PM.
            if (fromTime.compareTo(endTime) <= 0) {
                "$fromTimeStr,${splits[1]}"
            } else {
                "$fromTimeStr,$fromTimeStr"
            }
        } else {
            val fromTime = LuvdaHelpers.CommonUtils.parseDate("$startDate ${splits[0]}", "yyyyMMdd hh:mm a")
            val toTime = LuvdaHelpers.CommonUtils.parseDate("${endDate} ${String.format("%02d:%02d", hourOfDay, minute)}", "yyyyMMdd HH:mm")
            val toTimeStr = LuvdaHelpers.CommonUtils.formatDate(toTime, "hh:mm a")
            // Mirror case: a new end before the start pulls the start back to it. Picking 08:00
            // against a 09:00 AM start on the same day yields 08:00 AM,08:00 AM.
            if (fromTime.compareTo(toTime) <= 0) {
                "${splits[0]},$toTimeStr"
            } else {
                "$toTimeStr,$toTimeStr"
            }
        }
        updateDateTimeViews()
    }

    /**
     * State shared by every instance: the tab to show, the index of the edited entry in the item's
     * schedules or diaryItems list (-1 for a new entry), and the day item the form works on.
     */
    companion object {
        @JvmField var selectedTab = 0
        @JvmField var editIndex = -1
        @JvmField var calendarItem: CalendarItem? = null
    }

    /**
     * Default for onScheduleChanged: accepts both arguments and does nothing.
     */
    private object NoopScheduleAction : (Int, ScheduleItem) -> Unit {
        override fun invoke(p1: Int, p2: ScheduleItem) {}
    }
}
