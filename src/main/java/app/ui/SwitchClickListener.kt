/*
 * Routes clicks by kind to one of twelve branches: 0 to 10, with every other value going to
 * FaqsActivity. arg is cast to that kind's type, so a mismatched pair throws ClassCastException.
 * Kinds 0, 1, 9 and 10 mirror ActionClickListener4 on the same screens: another callback value,
 * dismissing instead of resetting, paging back instead of forward, and copying other text. Kind 2
 * sends a Firestore request whose outcome goes to callback objects, and kind 3 opens a date picker
 * seeded from the coupon's expiry.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.a_2
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.k_2
import androidx.biometric.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.bucketlist.BucketListAdapter
import app.callbacks.ChattingFragment
import app.callbacks.CouponDateListener
import app.callback.ListenerForwarder
import app.callback3.SuccessForwarder
import app.callback3.timeDelta
import app.diary.DisplayModeDialogFragment
import app.model.CalendarItem
import app.model.EventItem
import app.model.ScheduleItem
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.main.chatting.AddCouponActivity
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity
import com.jallavo.android.luvda.main.collection.ListCollectionActivity
import com.jallavo.android.luvda.market.ReceiptActivity
import com.jallavo.android.luvda.setting.FaqsActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.firebase.firestore.FirebaseFirestore
import calendar.CalendarDialog
import calendar.EventDeleteCallback
import calendar.ScheduleDeleteCallback
import couple.ChargeFragment
import java.util.Calendar
import java.util.Date

class SwitchClickListener(
    val kind: Int,
    val arg: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = arg as ProfileDialogFragment
                fragment.callback.invoke(1)
                fragment.z0(false, false)
            }

            1 -> {
                val fragment = arg as VoiceRecorderDialog
                if (fragment.playing || fragment.recording) fragment.toggleRecording();
                // Unlike ActionClickListener4 kind 1, hasVoice is left as it is.
                fragment.dismiss();
            }

            2 -> {
                val dialog = arg as CalendarDialog
                val s = FirebaseFirestore.b()
                val item: CalendarItem =
                    CalendarDialog.calendarData ?: return;
                // deletingSchedule picks the list: false uses diaryItems and true uses schedules.
                // deleteIndex must fall inside that list or nothing is sent; for example, index 3
                // with three diaryItems does nothing.
                if (!dialog.deletingSchedule && dialog.deleteIndex >= 0 && dialog.deleteIndex < item.diaryItems.size) {
                    val clickedItem: EventItem =
                        CalendarDialog.calendarData!!.diaryItems[dialog.deleteIndex]
                    // The request is keyed by clickedItem.id, and EventDeleteCallback gets the
                    // item, the Firestore instance and the dialog through SuccessForwarder kind 6.
                    a_2.h(s.a("couples"), "events").r(clickedItem.id)
                        .d()
                        .i(SuccessForwarder(EventDeleteCallback(clickedItem, s, dialog), 6))
                } else if (dialog.deletingSchedule) {
                    val deleteIndex: Int = dialog.deleteIndex
                    if (deleteIndex < 0) return
                    if (deleteIndex >= CalendarDialog.calendarData!!.schedules.size) return
                    val scheduleItem: ScheduleItem = CalendarDialog.calendarData!!.schedules[dialog.deleteIndex]
                    // This follows the same shape for schedules, but the outcome passes through
                    // ListenerForwarder kind 1 instead.
                    a_2.h(s.a("couples"), "schedules").r(scheduleItem.id)
                        .d()
                        .i(ListenerForwarder(ScheduleDeleteCallback(scheduleItem, s, dialog), 1))
                }
            }

            3 -> {
                val activity = arg as AddCouponActivity
                val cal = Calendar.getInstance()
                cal.time = activity.expireDate
                val enddateY = cal[1]
                // cal[1] is Calendar.YEAR. A checked no-expiry box, or a year of 2500 or later,
                // unchecks the box and starts seven days from now. A future expireDate starts at
                // that date, and a past one starts seven days from now. "Now" is the device clock
                // plus timeDelta when that is non-zero, so an expiry three days ago opens the
                // picker a week ahead.
                if (activity.findViewById<MaterialCheckBox>(R.id.addcoupon_noexpirecheck)!!.isChecked() || enddateY >= 2500) {
                    activity.findViewById<MaterialCheckBox>(R.id.addcoupon_noexpirecheck)!!
                        .setChecked(false)
                    cal.setTime(if (timeDelta != 0L) Date(System.currentTimeMillis() + timeDelta) else Date())
                    // Field 6 is DAY_OF_YEAR, and add carries into the month and year, so late
                    // December moves into January.
                    cal.add(6, 7)
                } else if (activity.expireDate.compareTo(if (timeDelta != 0L) Date(System.currentTimeMillis() + timeDelta) else Date()) > 0) {
                    cal.setTime(activity.expireDate)
                } else {
                    cal.setTime(if (timeDelta != 0L) Date(System.currentTimeMillis() + timeDelta) else Date())
                    cal.add(6, 7)
                }
                val y = cal[1]
                // cal[2] is Calendar.MONTH and is zero-based like DatePickerDialog's month, and
                // cal[5] is DAY_OF_MONTH, so both pass through unchanged.
                val m = cal[2]
                val d = cal[5]
                // CouponDateListener shares this cal and activity, so the chosen date is handled
                // there.
                val datePickerDialog = DatePickerDialog(
                    activity,
                    CouponDateListener(cal, activity),
                    y,
                    m,
                    d
                )
                datePickerDialog.setMessage(activity.getString(R.string.coupon_create_expiredesc))
                datePickerDialog.show()
            }

            4 -> {
                val activity = arg as ChattingBackupActivity
                activity.finish()
            }

            5 -> {
                val dialog = arg as ChattingFragment
                val parent = dialog.requireView().findViewById<ConstraintLayout>(R.id.chatting_addbarparent)!!
                parent.visibility = View.GONE
                dialog.requireView().findViewById<ImageButton>(R.id.chatting_addmenubutton)!!
                    .setImageResource(R.drawable.ic_chatadd_plus)
                // e0_2.J receives the fragment only while keyboardOpen is set. Otherwise the click
                // just hides the bar and resets the icon.
                if (dialog.keyboardOpen) {
                    e0_2.J(dialog)
                }
            }

            6 -> {
                val activity = arg as ListCollectionActivity
                activity.finish()
            }

            7 -> {
                val dialog = arg as DisplayModeDialogFragment
                // Mode 2 marks the polaroid option: INVISIBLE keeps the diary icon's layout space,
                // and resource 0 removes the diary row's background. Nothing is reported here;
                // ActionClickListener4 kind 6 later passes diaryMode on.
                dialog.diaryMode = 2
                dialog.requireView().findViewById<ImageView>(R.id.displaymode_diary_check)!!
                    .setVisibility(View.INVISIBLE)
                dialog.requireView().findViewById<ImageView>(R.id.displaymode_polaroid_check)!!
                    .setVisibility(View.VISIBLE)
                dialog.requireView()
                    .findViewById<ConstraintLayout>(R.id.displaymode_diary_parent)!!
                    .setBackgroundResource(0)
                dialog.requireView()
                    .findViewById<ConstraintLayout>(R.id.displaymode_polaroid_parent)!!
                    .setBackgroundResource(R.drawable.shape_coupon_selected)
            }

            8 -> {
                val viewHolder = arg as BucketListAdapter.BucketItemViewHolder
                val adapter: BucketListAdapter = viewHolder.adapter
                // editPosition stores a row as position + 1, so 0 means no row is being edited.
                // Toggling the row being edited first ends editing.
                if (adapter.editPosition == viewHolder.position + 1) {
                    adapter.editPosition = 0
                    e0_2.I(adapter.context, viewHolder.view)
                }
                val editedItem: String = adapter.bucketList[viewHolder.position]
                // Every entry needs at least one character, or substring(0, 1) throws. Any first
                // character other than 0 or 1 takes the second branch: 0Trip becomes 1Trip, 3Trip
                // becomes 2Trip, and 5Trip becomes 2Trip.
                val completeNChar = editedItem.substring(0, 1)
                val name = editedItem.substring(1)
                // The first character holds the item state: "0"/"1" and "2"/"3" are toggled pairwise
                if (completeNChar == "0" || completeNChar == "1") {
                    adapter.bucketList.set(
                        viewHolder.position,
                        (if (completeNChar == "0") '1' else '0').toString() + name
                    )
                } else {
                    adapter.bucketList.set(
                        viewHolder.position,
                        (if (completeNChar == "2") '3' else '2').toString() + name
                    )
                }
                val view = viewHolder.view
                // When no row is in edit mode, e0_2.I gets this row's view before
                // notifyDataSetChanged rebinds every row.
                if (adapter.editPosition == 0) {
                    e0_2.I(adapter.context, view)
                }
                adapter.notifyDataSetChanged()
            }

            9 -> {
                val activity = arg as ReceiptActivity
                // Backward paging stays within the receipts already held and sends no query. With
                // pageSize 10, offset 20 becomes 10 and updatePage runs. Offset 5 is below 10, so
                // only updateNavButtons runs and the offset never goes negative.
                if (!activity.hasPrevPage && activity.pageOffset >= activity.pageSize
                        .toInt()
                ) {
                    activity.pageOffset = activity.pageOffset - activity.pageSize.toInt()
                    activity.updatePage()
                } else activity.updateNavButtons()
            }

            10 -> {
                val dialog = arg as ChargeFragment
                val clipboardManager =
                    dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // This is the same flow as ActionClickListener4 kind 12, with other clip text and
                // label, and k_2(6, dialog) posted 1000 ms later.
                val clipData = ClipData.newPlainText("email", "mobile@company.example")
                clipboardManager.setPrimaryClip(clipData)
                dialog.requireView().findViewById<TextView>(R.id.dialog_reconnectinfo_copy).setVisibility(View.VISIBLE)
                Handler(Looper.getMainLooper()).postDelayed(
                    k_2(6, dialog),
                    1000
                )
            }

            else -> {
                // Every kind not listed above, negatives included, selects the policies category
                // and passes its button along.
                val activity = arg as FaqsActivity
                val btn = activity.findViewById<MaterialButton>(R.id.helpcenter_category_policies)
                activity.selectCategory("policies", btn)
            }
        }
    }
}
