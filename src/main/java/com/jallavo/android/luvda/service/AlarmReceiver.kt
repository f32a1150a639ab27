package com.jallavo.android.luvda.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import c0.r_2
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.main.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar
import java.util.Date
import tc.j_2
import app.callback3.LuvdaHelpers
import vc.m_2

/**
 * A Broadcast Receiver subclass to show notifications for upcoming event alarms within a 10-day range
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        // Couple id and comma-separated alarm options are passed as intent extras.
        val coupleId = intent.getStringExtra("coupleid") ?: ""
        // A missing extra splits into one empty element, so it fails the size check below and no
        // alarm is handled.
        val alarmOptions = (intent.getStringExtra("options") ?: "").split(",")
        // At least seven options are required; any further entries are passed on unchecked.
        if (coupleId.isNotEmpty() && alarmOptions.size >= 7) { // Must have passed both couple id and alarm options.
            // By default, we need to check event alarms in the 10-day range of calendar time.
            val today = Date()
            // Both bounds use the same dateToDayKey form so the daytime range query compares like
            // with like.
            val todayDayKey = LuvdaHelpers.CommonUtils.dateToDayKey(today, false)
            val calendarEnd = Calendar.getInstance()
            calendarEnd.time = today
            // Adding by DAY_OF_YEAR rolls over months and years, e.g. Dec 28 plus 10 days gives
            // Jan 7.
            calendarEnd.add(Calendar.DAY_OF_YEAR, 10) // 10-day range
            val rangeEnd = calendarEnd.time
            val rangeEndDayKey = LuvdaHelpers.CommonUtils.dateToDayKey(rangeEnd, false)

            // Determine the user id, falling back to the signed-in Firebase user
            var userId = MainActivity.userId
            if (userId.isEmpty()) {
                userId = FirebaseAuth.getInstance().f?.I() ?: ""
            }
            if (userId.isEmpty()) return // No signed-in user


            // Get Firestore references
            val firestore = FirebaseFirestore.b()
            // First Ensure login and couple relations are still valid
            firestore.a("users")
                    .r(userId)
                    .e().i { documentSnapshot ->
                        if (documentSnapshot.b()) {
                            // APP is logged in
                            val loginStatus = (documentSnapshot.g("loginstatus")
                                    ?: 1L).toLong()
                            // A missing loginstatus counts as logged in. A missing coupleid
                            // becomes empty, which never matches the non-empty id from the extras.
                            val currentCoupleId = documentSnapshot.h("coupleid") ?: ""
                            // An alarm carrying a couple id the user no longer has is dropped
                            // without any notification.
                            if (loginStatus == 1L && coupleId == currentCoupleId) {
                                // Both log-in and couple statuses are valid
                                // Get a query and execute
                                firestore.a("couples")
                                        .r(coupleId)
                                        .c("events")
                                        .p(todayDayKey, "daytime")
                                        .m(com.google.firebase.firestore.b_2.a_2(j_2.a("daytime"), m_2.a_2.LESS_THAN_OR_EQUAL, rangeEndDayKey))
                                        .e("daytime")
                                        .c().i { querySnapshot ->
                                            EventAlarmHandler(todayDayKey, alarmOptions, this, context, today, firestore, coupleId, kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = userId }).invoke(querySnapshot)
                                        }
                            }
                        }
                    }

        }
    }

    companion object {
        const val REQUEST_CODE = 0

        fun showNotification(receiver: AlarmReceiver, context: Context, title: String, text: String) {
            // Show an event notification that opens MainActivity
            val id = "event_noti"
            val name = context.getString(R.string.settings_alarmsetting_channel)
            val description = context.getString(R.string.settings_alarmsetting_channeldesc)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Use MainActivity.
            val intent = Intent(context, MainActivity::class.java)
            // Brings an existing MainActivity to the front and finishes anything above it, rather
            // than stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with the same intent means every event notification shares one
            // PendingIntent. Android 12+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_IMMUTABLE
            )
            // Prepare the notification builder
            val builder = r_2(context, id)
            builder.s.icon = R.drawable.ic_notification
            // Notification channel for Android O+ alert notifications
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.setDescription(description)
            // Recreating an existing channel only updates its name and description; importance
            // keeps whatever the user has set.
            notificationManager.createNotificationChannel(mChannel)
            builder.c(true) // When user opens this notification, the notification window is automatically gone
            builder.s.defaults = Notification.DEFAULT_ALL
            builder.s.flags = builder.s.flags or Notification.FLAG_SHOW_LIGHTS
            val mSystemTime = System.currentTimeMillis()
            builder.s.`when` = mSystemTime
            builder.e = r_2.b(title)
            builder.f = r_2.b(text)
            builder.g = pendingIntent
            // The fixed id 1234 means each new event notification replaces the previous one
            // instead of adding another.
            val notificationWorkflow = builder.a()

            // Issue the notification
            notificationManager.notify(1234, notificationWorkflow)
        }
    }
}
