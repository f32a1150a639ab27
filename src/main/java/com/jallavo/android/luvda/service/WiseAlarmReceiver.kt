/*
 * Posts a daily saying as a notification when an alarm broadcast arrives with "alarmtype" 0. It
 * builds a month-day key from today's date, picks a language code from the device locale with "en"
 * as the fallback, and asks Firestore for that key in the "wisesayings" collection. The callback
 * joins the saying and its citation for that language and posts it on the "love_noti" channel;
 * tapping it opens MainActivity. Other alarm types do nothing.
 */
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
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.callback3.LuvdaHelpers

/**
 * This broadcast receiver shows today's wise saying as a notification
 */
class WiseAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }

        // A missing extra reads as 0, so broadcasts without "alarmtype" also take the saying path.
        val type = intent.getIntExtra("alarmtype", 0)
        if (type == 0) {
            // Today's wise saying
            val title = context.getString(R.string.saying_today)
           // Retrieve from firestore database
            val today = Calendar.getInstance()
            today.time = Date()
            // Calendar.MONTH counts from zero, so 1 is added to get the calendar month.
            val month = today.get(Calendar.MONTH) + 1
            val day = today.get(Calendar.DAY_OF_MONTH)
            // Zero padding under Locale.US always gives four ASCII digits, e.g. March 5 becomes
            // "0305", which is used as the document id below.
            val monthDay = String.format(Locale.US, "%02d%02d", month, day)
            // Device language
            val language = Locale.getDefault().language.substring(0, 2)
            // Prepare language code
            var lang = language
            var valid = false
            // The first match in the supported list ends the scan; if nothing matches, valid stays
            // false.
            for (ln in LuvdaHelpers.SUPPORTED_LANGUAGES) {
                if (ln == lang) {
                    valid = true
                    break
                }
            }
            if (!valid) lang = "en" // English when language is not supported, by default
            val firestore = FirebaseFirestore.b()
            val reference = firestore.a("wisesayings")
                    .r(monthDay)
            reference.e().i { documentSnapshot ->
                if (documentSnapshot.b()) {
                    var saying = documentSnapshot.h(lang) ?: ""
                    val citation = documentSnapshot.h(lang + "_citation") ?: ""
                    // With a citation the text becomes "saying - citation"; with none, the saying
                    // is shown alone.
                    if (citation.isNotEmpty())
                        saying = saying + " - " + citation
                    // Prepare notification content
                    val id = "love_noti"
                    val name = context.getString(R.string.v310_notification_love)
                    val description = context.getString(R.string.v310_notification_lovedesc)
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Open MainActivity from the notification
                     val intent = Intent(context, com.jallavo.android.luvda.main.MainActivity::class.java)
                    // SINGLE_TOP with CLEAR_TOP brings back a running MainActivity instead of
                    // stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val pendingIntent = PendingIntent.getActivity(
                            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                    // Prepare the notification builder
                    val builder = r_2(context, id)
                    builder.s.icon = R.drawable.ic_notification
                    // Notification channel for Android O+ alert notifications
                    val mChannel = NotificationChannel(id, name, importance)
                    mChannel.setDescription(description)
                    // Creating a channel whose id already exists does not add a second channel;
                    // Android only updates its name and description.
                    notificationManager.createNotificationChannel(mChannel)
                    builder.c(true) // When user opens this notification, the notification window is automatically gone
                    builder.s.defaults = Notification.DEFAULT_ALL
                    builder.s.flags = builder.s.flags or Notification.FLAG_SHOW_LIGHTS
                    val mSystemTime = System.currentTimeMillis()
                    builder.s.`when` = mSystemTime
                    builder.e = r_2.b(title)
                    builder.f = r_2.b(saying)
                    builder.g = pendingIntent
                    // The fixed id REQUEST_CODE + 4321, which is 4321, makes each new saying
                    // replace the one still shown.
                    val notification = builder.a()

                    // Issue the notification
                    notificationManager.notify(REQUEST_CODE + 4321, notification)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
