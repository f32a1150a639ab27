/*
 * Lets the user edit the event alarm options, a comma-separated string of seven fields, and stores
 * the result. onCreate splits MainActivity.eventOptions and sets checkboxes, chips, a radio group
 * and two number pickers from it. The save menu item rebuilds the string in the same field order.
 * If the string changed, it hands the string with the key "setting_event" to a Firestore call
 * chain built from "couples", "users" and MainActivity.userId, with the result going to
 * EventAlarmCompleteAction. AlarmScheduler reads the same string, from MainActivity or shared
 * preferences, and schedules a daily AlarmReceiver broadcast at the hour in field 6.
 */
package com.jallavo.android.luvda.setting

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.a_2
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.biometric.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.e
import app.callbacks.FailureHandler3
import app.model.ResultForwarder
import app.mood.CollectionOrAdvCheckListener
import app.mood.HeartOrAlarmCheckListener
import app.ui.ClickHandler2
import app.ui2.EventAlarmCompleteAction
import app.callback3.LuvdaHelpers.CommonUtils
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.service.AlarmReceiver
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.firestore.FirebaseFirestore
import f.d_2
import w9.k_2
import java.util.Calendar

/**
 * Field indexes 0 to 6 read in onCreate match the argument order of the format string in
 * onOptionsItemSelected, so a change to one side must be mirrored on the other.
 */
class EventAlarmActivity : d_2() {
    // The view with this id in the activity's layout, or null when there is none
    fun getCachedView(id: Int): View? = findViewById(id)


    companion object {
        const val defaultValue = 0
    }

    /**
     * Set on the first save tap. While it is true, further save taps return at once and
     * onPrepareOptionsMenu hides the save item.
     */
    var saving: Boolean = false

    override fun attachBaseContext(newBase: Context?) {
        val newBase1: Configuration? =
            if (newBase == null || newBase.resources == null) null else newBase.resources.configuration
        var so = Configuration(newBase1)

        // Font scale comes from App.fontSize instead of the system value. The override is applied
        // before super.attachBaseContext because applyOverrideConfiguration must run before the
        // context's resources are first used.
        so.fontScale = App.fontSize

        applyOverrideConfiguration(so)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themeResId = MainActivity.getThemeResId()
        // The theme has to be set before setContentView so that the inflated views resolve its
        // attributes.
        setTheme(themeResId)
        setContentView(R.layout.activity_eventalarm)
        // Child 0 of the content frame is the inflated layout root. If it is not a ViewGroup, the
        // safe cast yields null and the typeface step is skipped.
        val rootLayout = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ViewGroup

        if (rootLayout != null) {
            App.customTypeface?.let { font ->
                MainActivity.applyTypeface(rootLayout, font)
            }
        }

        Z(findViewById<Toolbar>(R.id.eventalarm_toolbar))
        findViewById<Toolbar>(R.id.eventalarm_toolbar)!!
            .setNavigationIcon(R.drawable.ic_arrow_back)
        findViewById<Toolbar>(R.id.eventalarm_toolbar)!!.setNavigationOnClickListener(
            ClickHandler2(
                13,
                this
            )
        )
        // The days-before picker covers 1 to 10 with 7 as its starting value. Its value becomes
        // the number part of field 4 on save.
        findViewById<NumberPicker>(R.id.eventalarm_day)!!.setMinValue(1)
        findViewById<NumberPicker>(R.id.eventalarm_day)!!.setMaxValue(10)
        findViewById<NumberPicker>(R.id.eventalarm_day)!!.setValue(7)
        findViewById<NumberPicker>(R.id.eventalarm_day)!!.setWrapSelectorWheel(false)

        // The hour picker covers 0 to 23 and feeds field 6. It starts at 0 unless the stored
        // options set it.
        findViewById<NumberPicker>(R.id.eventalarm_time)!!.setMinValue(0)
        findViewById<NumberPicker>(R.id.eventalarm_time)!!.setMaxValue(23)
        findViewById<NumberPicker>(R.id.eventalarm_time)!!.setWrapSelectorWheel(false)

        // Stored options: birthday,?,christmas,anniversaries,before,dday,hour
        val split = MainActivity.eventOptions
            .split(",")

        // With fewer than seven fields every control keeps the values set above. An empty options
        // string splits to [""], size 1, and so loads nothing.
        if (split.size >= 7) {
            findViewById<CheckBox>(R.id.eventalarm_bir)!!.setChecked(split[0] == "1")
            findViewById<CheckBox>(R.id.eventalarm_bal)!!.setChecked(split[1] == "1")
            findViewById<CheckBox>(R.id.eventalarm_chr)!!.setChecked(split[2] == "1")
            // Field 3 is "0" or underscore-joined chip tags. Any value other than "0", even one
            // with no known token, checks the box.
            findViewById<CheckBox>(R.id.eventalarm_met)!!.setChecked(split[3] != "0")

            val str4 = split[3]
            val isZero = str4 == "0"

            val cg = findViewById<ChipGroup>(R.id.chipgroup)!!
            if (isZero) {
                cg.setVisibility(View.GONE)
            } else {
                cg.setVisibility(View.VISIBLE)
                // For example "100d_year" checks chip_100d and chip_year. Unknown tokens map to
                // null and are ignored.
                for (s in str4.split("_")) {
                    val chip = when (s) {
                        "1m" -> findViewById<Chip>(R.id.chip_1m)
                        "50d" -> findViewById<Chip>(R.id.chip_50d)
                        "2m" -> findViewById<Chip>(R.id.chip_2m)
                        "3m" -> findViewById<Chip>(R.id.chip_3m)
                        "100d" -> findViewById<Chip>(R.id.chip_100d)
                        "200d" -> findViewById<Chip>(R.id.chip_200d)
                        "300d" -> findViewById<Chip>(R.id.chip_300d)
                        "1000d" -> findViewById<Chip>(R.id.chip_1000d)
                        "year" -> findViewById<Chip>(R.id.chip_year)
                        else -> null
                    }
                    chip?.isChecked = true
                }
            }

            var str = split[4]
            findViewById<CheckBox>(R.id.eventalarm_before)!!.setChecked(
                (str != "0")
            )

            if (str != "0") {
                findViewById<ConstraintLayout>(R.id.eventalarm_beforeadv)!!.visibility =
                    View.VISIBLE
                str = split[4]
                // Format: "<days>_<type flag>"
                val split2 = str.split("_")

                if (split2.size >= 2) {
                    val picker = findViewById<NumberPicker>(R.id.eventalarm_day)!!
                    picker.value = split2[0].toIntOrNull() ?: 7

                    if (split2[1] == "1") {
                        findViewById<RadioGroup>(R.id.eventalarm_radiogroup)!!.check(R.id.eventalarm_radio2)
                    } else {
                        findViewById<RadioGroup>(R.id.eventalarm_radiogroup)!!.check(R.id.eventalarm_radio1)
                    }
                }
            } else {
                findViewById<ConstraintLayout>(R.id.eventalarm_beforeadv)!!.visibility =
                    View.GONE
            }
            findViewById<CheckBox>(R.id.eventalarm_dday)!!.setChecked(
                (split[5] == "1")
            )
            val picker = findViewById<NumberPicker>(R.id.eventalarm_time)!!
            // A non-numeric hour falls back to 7, the same fallback AlarmScheduler uses. With
            // wrapping off, NumberPicker clamps out-of-range values, so "30" shows 23.
            picker.value = split[6].toIntOrNull() ?: 7
        }

        // The listeners are attached only after the stored state is applied, so the setChecked
        // calls above do not trigger them.
        findViewById<CheckBox>(R.id.eventalarm_met)!!.setOnCheckedChangeListener(
            HeartOrAlarmCheckListener(
                this,
                1
            )
        )
        findViewById<CheckBox>(R.id.eventalarm_before)!!.setOnCheckedChangeListener(
            CollectionOrAdvCheckListener(
                this, 1)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getMenuInflater().inflate(R.menu.context_eventsetting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        e0_2.H(this)
        return when (item.itemId) {
            R.id.eventsetting_save -> {
                if (this.saving) {
                    return true
                }
                this.saving = true
                // The fixed array order sets the order of tags in field 3, whatever order the
                // chips were tapped in. Each chip's tag must be a String equal to one of the
                // tokens onCreate matches.
                val metchips = arrayOf<Chip>(
                    findViewById<Chip>(R.id.chip_1m)!!,
                    findViewById<Chip>(R.id.chip_50d)!!,
                    findViewById<Chip>(R.id.chip_2m)!!,
                    findViewById<Chip>(R.id.chip_3m)!!,
                    findViewById<Chip>(R.id.chip_100d)!!,
                    findViewById<Chip>(R.id.chip_200d)!!,
                    findViewById<Chip>(R.id.chip_300d)!!,
                    findViewById<Chip>(R.id.chip_1000d)!!,
                    findViewById<Chip>(R.id.chip_year)!!
                )
                val sb = StringBuilder()
                // If the box is unchecked, the checked chips are not collected and field 3 becomes
                // "0". Checking the box with no chips also saves "0", so the box loads unchecked
                // next time.
                if (findViewById<CheckBox>(R.id.eventalarm_met)!!.isChecked) {
                    for (metchip in metchips) {
                        if (metchip.isChecked) {
                            val t = metchip.getTag() as String
                            if (sb.length != 0) {
                                sb.append("_")
                            }
                            sb.append(t)
                        }
                    }
                }
                // radio1 gives "0". Anything else, including no selection, gives "1".
                val eventBeforeTypeFlag =
                    if (findViewById<RadioGroup>(R.id.eventalarm_radiogroup)!!
                            .getCheckedRadioButtonId() == R.id.eventalarm_radio1
                    ) "0" else "1"

                // For example, birthday and christmas on, chips 1m and year, 3 days before with
                // radio2, dday off and hour 9 format to "1,0,1,1m_year,3_1,0,9".
                val eventOptionsValue: String = String.format(
                    "%d,%d,%d,%s,%s,%d,%d",
                    if (findViewById<CheckBox>(R.id.eventalarm_bir)!!.isChecked) 1 else 0,
                    if (findViewById<CheckBox>(R.id.eventalarm_bal)!!.isChecked) 1 else 0,
                    if (findViewById<CheckBox>(R.id.eventalarm_chr)!!.isChecked) 1 else 0,
                    if (sb.length == 0) "0" else sb.toString(),
                    if (findViewById<CheckBox>(R.id.eventalarm_before)!!.isChecked) (findViewById<NumberPicker>(
                        R.id.eventalarm_day
                    )!!.value).toString() + "_" + eventBeforeTypeFlag else "0",
                    if (findViewById<CheckBox>(R.id.eventalarm_dday)!!.isChecked) 1 else 0,
                    findViewById<NumberPicker>(R.id.eventalarm_time)!!.value
                )

                // An unchanged string closes the screen with no write.
                if (MainActivity.eventOptions != eventOptionsValue) {

                    // Shows the progress overlay. Success is routed to EventAlarmCompleteAction,
                    // which gets the new string and this activity, and failure to FailureHandler3.
                    findViewById<ConstraintLayout>(R.id.eventlarm_progressparent)!!.setVisibility(
                        View.VISIBLE
                    )

                    a_2.h(
                        FirebaseFirestore.b().a("couples"), "users"
                    )
                        .r(MainActivity.userId)
                        .i(eventOptionsValue, "setting_event")

                        .h(
                            k_2.a, ResultForwarder(
                                EventAlarmCompleteAction(eventOptionsValue, this),
                                20

                            )

                        )

                        .g(FailureHandler3(2, this))

                    // Returns without waiting for the callbacks registered above.
                    true
                } else {
                    finish()
                    true
                }
            }

            R.id.eventsetting_sound -> {
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // The "event_noti" channel is created only when missing, so the system channel
                // settings screen opened below always has a channel to show.
                var channel= notificationManager.getNotificationChannel("event_noti")
                if (channel== null) {
                    val string = getString(R.string.settings_alarmsetting_channel)
                    val string2 = getString(R.string.settings_alarmsetting_channeldesc)
                    channel = NotificationChannel("event_noti", string, 4)
                    channel.setDescription(string2)
                    notificationManager.createNotificationChannel(channel)
                }
                // This is the platform's per-channel notification settings action, with the app
                // package and channel id as extras.
                val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", channel.getId())
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            App.customTypeface?.let { font ->
                CommonUtils.applyMenuFont(it, font)
            }
        }

        // Hides the save item while a save is in progress.
        menu?.findItem(R.id.eventsetting_save)?.isVisible = !saving
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Needs only a Context, so it can schedule without this activity being open.
     */
    object AlarmScheduler {
        // Schedules the daily event alarm at the hour stored in the event options
        @JvmStatic fun scheduleAlarm(context: Context) {
            var targetCoupleId = MainActivity.coupleId
            // Empty in-memory values fall back to the stored "CoupleId" and "EventOptions"
            // preferences. If those are missing too, the intent carries empty strings.
            if (targetCoupleId.isEmpty()) {
                val prefs = context.getSharedPreferences(e.a(context), 0)
                targetCoupleId = prefs.getString("CoupleId", "") ?: ""
            }
            var targetOptions = MainActivity.eventOptions
            if (targetOptions.isEmpty()) {
                val prefs = context.getSharedPreferences(e.a(context), 0)
                targetOptions = prefs.getString( "EventOptions","" ) ?: ""
            }
            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra("coupleid", targetCoupleId)
            intent.putExtra("options", targetOptions)
            // A fixed request code plus FLAG_UPDATE_CURRENT means each call reuses the same
            // PendingIntent and replaces its extras with the latest couple id and options.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                5005,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val manager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

            if (manager != null) {
                // Takes the hour from field 6. It defaults to 7 when there are fewer than seven
                // fields or the value is not numeric.
                val parts: List<String> = targetOptions.split(",")
                var targetHour = 7
                if (parts.size >= 7) {
                    targetHour = parts[6].toIntOrNull() ?: 7
                }

                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(System.currentTimeMillis())
                calendar.set(Calendar.HOUR_OF_DAY, targetHour)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                // The trigger is today at the hour on the dot, moved to tomorrow if that time has
                // passed. At 10:30 with hour 9 the trigger is tomorrow 09:00, and at 08:00 it is
                // today 09:00.
                if (calendar.before(Calendar.getInstance())) {
                    calendar.add(Calendar.DATE, 1)
                }
                // Any exception thrown by either scheduling call is caught and ignored, so the
                // method returns normally either way.
                try {
                    manager.setInexactRepeating(
                        0,
                        calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent
                    )
                    manager.setExactAndAllowWhileIdle(
                        0,
                        calendar.getTimeInMillis(),
                        pendingIntent
                    )
                } catch (e: Exception) {
                }
            }
        }
    }
}
