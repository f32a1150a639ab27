/*
 * Routes a click to one of many actions picked by an integer code, acting on a target object given
 * at construction. Each branch casts target to the one type it expects, so pairing a code with the
 * wrong target fails with a ClassCastException at click time. Codes 0 to 27 each have their own
 * branch, and every other value, negatives included, falls to the premium-upgrade branch. The
 * branches share no state of their own. They read and change fields of the target, such as reply
 * fields, tag lists, sticker counters and calendars, and then dismiss or finish it, open a picker,
 * or start a purchase request.
 */
package app.click

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.biometric.e0_2
import androidx.constraintlayout.widget.ConstraintLayout

import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.common.sticker.StickerView
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity
import com.jallavo.android.luvda.main.chatting.KudosActivity
import com.jallavo.android.luvda.main.chatting.LetterActivity
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity
import com.jallavo.android.luvda.main.diary.PolaroidActivity
import com.jallavo.android.luvda.main.memo.BucketListActivity
import com.jallavo.android.luvda.main.memo.WriteMemoActivity
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity
import com.jallavo.android.luvda.market.MarketActivity
import com.jallavo.android.luvda.market.MarketDetailActivity
import com.jallavo.android.luvda.member.ConnectActivity
import com.jallavo.android.luvda.setting.FaqsActivity
import com.jallavo.android.luvda.setting.LocalDataActivity
import com.jallavo.android.luvda.setting.SettingActivity
import com.jallavo.android.luvda.setting.UpgradePremiumActivity
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar

import calendar.AddEventDialog
import calendar.CalendarDialog

import chat.ChatAdapter
import app.callbacks.ChattingFragment
import app.callbacks.DateSelectDialog

import app.diary.DiaryFragment
import app.diary.FabActionCallback
import app.diary.NewDiaryDialog

import app.ui.InputDialog
import app.ui.SelectCollectionDialog

import app.obmetix.ui.SealDateSetListener

import app.market.callback.BuyProductDialog

import couple.BirthDatePickListener
import couple.LoginDialog

import app.ui2.PetitionAdapter

import app.callback3.LuvdaHelpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Both the action code and the target are fixed when the listener is built, so one instance always
 * runs the same branch against the same object.
 */
public class ClickHandler(public val action: Int, public val target: Any) : View.OnClickListener {
    /**
     * The clicked view v is used only by code 16, which reads its index tag and removes that view
     * from the chip group.
     */
    public override fun onClick(v: View) {
        when(action) {
            0 -> {
                val dialog = target as MediaPickerDialog
                val pickedCount: Int = dialog.pickedImages().size
                // An empty selection dismisses the dialog after the error call, and no load job is
                // started.
                if(pickedCount==0) {
                    e0_2.Z(dialog.requireContext(), R.string.uwmediapicker_toast_error_media_select_failed)
                    dialog.dismiss()
                } else {
                    // Otherwise a LoadMediaJob built for this dialog is passed to e0_2.N with the
                    // dialog's scope.
                    e0_2.N(dialog.scope, null, LoadMediaJob(dialog, null), 3)
                }
            }
            1 -> {
                (target as InputDialog).dismiss()
            }
            2 -> {
                (target as SelectCollectionDialog).dismiss()
            }
            3 -> {
                val dialog = target as AddEventDialog
                // pickerTarget is set before the picker opens, and the dialog itself is the
                // picker's listener.
                dialog.pickerTarget = 3
                val offsets: List<String> = dialog.timeRange.split(",")
                // timeRange is expected to hold a start and an end time separated by a comma, and
                // index 1 is the end time. Any other part count falls back to the end time of
                // defaultTimeRange().
                val timeTxt: String = if(offsets.size!=2) dialog.defaultTimeRange().split(",")[1] else offsets[1]
                val timeStr: String = "${dialog.startDate} $timeTxt"
                // The pattern is a 12-hour clock with an AM/PM marker. For example, startDate
                // "yyyyMMdd" digits followed by " 06:30 PM" parse to 18:30, and the picker opens
                // at 18:30.
                val formatter: SimpleDateFormat = SimpleDateFormat("yyyyMMdd hh:mm a", Locale.getDefault())
                var timeObj: Date?
                try {
                    timeObj = formatter.parse(timeStr)
                    if(timeObj==null) {
                        timeObj = Date()
                    }
                } catch(e: Exception) {
                    // An unparsable string or a null result both fall back to the current time, so
                    // the picker always opens.
                    timeObj = Date()
                }
                val cal: Calendar = Calendar.getInstance()
                cal.time = timeObj
                // The false argument shows the picker in 12-hour mode, matching the parsed format.
                val mTimePicker: TimePickerDialog = TimePickerDialog(dialog.requireContext(), dialog, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false)
                mTimePicker.setTitle(R.string.v250_schedule_stoptime)
                mTimePicker.show()
            }
            4 -> {
                val dialog = target as CalendarDialog
                dialog.dismiss()
                // The dialog is dismissed first, then onDeleteAction is invoked with the arguments
                // 1, false and 0.
                dialog.onDeleteAction.invoke(1, false, 0)
            }
            5 -> {
                (target as ChatAdapter.EverythingHolder).adapter.onSingleTap?.invoke()
            }
            6 -> {
                val fragment = target as ChattingFragment
                (fragment.findViewCached(R.id.chatting_reply) as ConstraintLayout).visibility = View.GONE
                // The three reply fields are cleared together with hiding the reply panel, so no
                // old reply target is left behind.
                fragment.replyMessageId = ""
                fragment.replyUserId = ""
                fragment.replyContent = ""
            }
            7 -> {
                (target as CreateLetterActivity).finish()
            }
            8 -> {
                (target as KudosActivity).finish()
            }
            9 -> {
                (target as LetterActivity).finish()
            }
            10 -> {
                (target as DateSelectDialog).z0(false, false)
            }
            11 -> {
                (target as ViewCollectionActivity).discardEdits()
            }
            12 -> {
                val fragment = target as DiaryFragment
                val newDiaryDialog = NewDiaryDialog()
                // The new dialog's listener forwards each value it reports to a FabActionCallback
                // bound to this fragment.
                newDiaryDialog.listener = { FabActionCallback(fragment).f(it) }
                newDiaryDialog.E0(fragment.E(), "NewDiaryDialog")
            }
            13 -> {
                val dialog = target as NewDiaryDialog
                dialog.z0(false, false)
                // After z0 closes the dialog, the listener receives the value 2.
                dialog.listener.invoke(2)
            }
            14 -> {
                // Copies the sticker layout to the clipboard, one comma-separated line per sticker
                val application = target as PolaroidActivity
                val sb = StringBuilder()
                // The canvas is looked up again for each sticker, and a canvas with no stickers
                // copies an empty string.
                for (i in 0 until (application.findViewCached(R.id.polaroid_canvas) as StickerView).stickerCount) {
                    val sticker = (application.findViewCached(R.id.polaroid_canvas) as StickerView).getStickerAt(i)
                    // %f prints six decimals. For example, a sticker at (120, 340.5), scale 1,
                    // angle 90, unflipped gives "id,120.000000,340.500000,1.000000,90.000000,0"
                    // in a locale that uses a dot.
                    val data = String.format("%s,%f,%f,%f,%f,%d", sticker.tempId, sticker.centerPoint.x, sticker.centerPoint.y,
                        sticker.getScale(sticker.matrix), sticker.angle, if(sticker.isFlipped) 1 else 0)
                    // The newline goes only between entries, so the clip has no trailing
                    // separator.
                    if(sb.isEmpty()) sb.append(data) else sb.append("\n").append(data)
                }
                val text = sb.toString()
                val clipboard = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", text)
                clipboard.setPrimaryClip(clip)
            }
            15 -> {
                (target as BucketListActivity).confirmExit()
            }
            16 -> {
                val application = target as WriteMemoActivity
                val position: Int = (v.tag as? Int) ?: -1
                // A missing, non-integer or out-of-range tag gives -1 or fails this check, and
                // then nothing changes.
                if(position>=0 && position<application.tags.size) {
                    application.tags.removeAt(position)
                    val chipGroup = application.findCachedView(R.id.writememo_tag_chips) as ChipGroup
                    chipGroup.removeView(v)
                    // Later chips shift down one place, so their index tags follow.
                    for (i in 0 until chipGroup.childCount) {
                        val chip = chipGroup.getChildAt(i)
                        val index = chip.tag as? Int
                        // Example: removing position 1 from chips tagged 0, 1, 2 leaves 0 and 2,
                        // and the 2 becomes 1, so tags still match indexes in application.tags.
                        if (index != null && index > position) chip.tag = index - 1
                    }
                }
            }
            17 -> {
                val application = target as CreateCapsuleActivity
                e0_2.H(application)
                val mCal: Calendar = Calendar.getInstance()
                // The picker opens on the capsule's current sdate. The same mCal instance is
                // handed to SealDateSetListener.
                mCal.time = application.capsule.sdate
                val datePicker = DatePickerDialog(
                    application, SealDateSetListener(mCal, application), mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH)
                )
                // The message is read from string resources and shown above the picker.
                datePicker.setMessage(application.getString(R.string.obmetix_sdate_info))
                datePicker.show()
            }
            18 -> {
                (target as ObmeTixActivity).finish()
            }
            19 -> {
                val dialog = target as BuyProductDialog
                // The counter is 1-based and steps backward with wraparound. Going back from 1
                // gives 0, which wraps to the last image: with 5 images, 1 becomes 5.
                dialog.stickerNo--
                if(dialog.stickerNo<=0) {
                    dialog.stickerNo = dialog.stickerImages.size
                }
                // With no images the counter stays at 0, this check fails, and the label reads
                // "0/0".
                if(dialog.stickerNo in 1..dialog.stickerImages.size) {
                    val stickerImage: String = dialog.stickerImages[dialog.stickerNo-1]
                    // Empty image entries are skipped, and the previous preview stays in place.
                    if (stickerImage.isNotEmpty()) {
                        dialog.loadPreview(stickerImage)
                    }
                }
                (dialog.`_$_findCachedViewById`(R.id.buydialog_stickerno) as TextView).text = String.format("%d/%d", dialog.stickerNo, dialog.stickerImages.size)
            }
            20 -> {
                val application = target as MarketActivity
                val intent = Intent(application, MarketDetailActivity::class.java)
                // MarketDetailActivity is opened with the extra "type" set to 2.
                intent.putExtra("type", 2)
                application.startActivity(intent)
            }
            21 -> {
                (target as MarketDetailActivity).finish()
            }
            22 -> {
                val application = target as ConnectActivity
                // The date fields are read in UTC rather than the device zone, so the picker's
                // first day is the UTC calendar day of startDate.
                val cal: Calendar = Calendar.getInstance(TimeZone.getTimeZone ("UTC"))
                cal.time = application.startDate
                DatePickerDialog(application,  BirthDatePickListener( cal, application ),
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH) ).show()
            }
            23 -> {
                val dialog = target as LoginDialog
                val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("insta","@example_handle")
                clipboard.setPrimaryClip(clip)
                (dialog.findCachedViewById(R.id.dialog_logininfo_copy) as TextView).visibility = View.VISIBLE
                // One second later, the hide runs on the main looper. The safe call skips it when
                // the lookup yields null by then.
                Handler(Looper.getMainLooper()).postDelayed({
                    dialog.findCachedViewById(R.id.dialog_logininfo_copy)?.visibility = View.GONE
                }, 1000)
            }
            24 -> {
                val application = target as FaqsActivity
                // The result is set before finish(), so the calling activity receives
                // RESULT_CANCELED.
                application.setResult(Activity.RESULT_CANCELED)
                application.finish()
            }
            25 -> {
                (target as LocalDataActivity).finish()
            }
            26 -> {
                (target as PetitionAdapter.CreatePetitionHolder).contentInput.text?.clear();
            }
            27 -> {
                (target as SettingActivity).finish()
            }
            else -> {
                val application = target as UpgradePremiumActivity
                // An active subscription opens the store's subscription page, otherwise the purchase flow starts
                if (MainActivity.isPro && (if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()).compareTo(MainActivity.proExpireDate)<=0) {
                    // The subscription page opens through an ACTION_VIEW intent, which the system
                    // resolves.
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=YOUR_APPLICATION_ID"))
                    application.startActivity(browserIntent)
                } else {
                    // Nothing happens when the "luvda.pro.month" entry is missing or null.
                    if (application.productDetails.containsKey("luvda.pro.month")) {
                        val selectedProductDetails: m2.i_2? = application.productDetails["luvda.pro.month"]
                        if(selectedProductDetails!=null) {
                            // The offer token comes from the first offer in h, and it stays empty
                            // when h, that offer or its a field is null.
                            var offerToken: String = ""
                            val offers = selectedProductDetails.h
                            if(offers!=null) {
                                val itemDetail: m2.i_2.d_2? = offers[0]
                                if(itemDetail!=null) {
                                    val token: String? = itemDetail.a
                                    if(token!=null) {
                                        offerToken = token
                                    }
                                }
                            }
                            // The product details and offer token go into one params object, which
                            // is wrapped in a list and, together with MainActivity.coupleId, built
                            // into the request.
                            val paramsBuilder = m2.e.b_2.a_2()
                            paramsBuilder.b(selectedProductDetails)
                            paramsBuilder.b = offerToken
                            val productDetailsParamsList = e5.c_2.o(paramsBuilder.a())
                            val requestBuilder = m2.e.a_2()
                            requestBuilder.b(productDetailsParamsList)
                            requestBuilder.a = MainActivity.coupleId
                            val requestWrapper: m2.e = requestBuilder.a()
                            // A null billingClient gives a null result, which is handled the same
                            // as a failed call.
                            val billingResult: m2.f_2? = application.billingClient?.p0(application, requestWrapper)
                            // Any result whose a field is not 0 shows a long error snackbar, but
                            // only if the removead_parent layout is found.
                            if(billingResult==null || billingResult.a!=0) {
                                val parentLayout = application.findCachedView(R.id.removead_parent) as ConstraintLayout?
                                if(parentLayout!=null) {
                                    val svb: Snackbar = Snackbar.make(parentLayout, R.string.common_error1, Snackbar.LENGTH_LONG)
                                    // The custom typeface is applied to the snackbar text only
                                    // when App.customTypeface is set.
                                    if(App.customTypeface!=null) {
                                        svb.view.findViewById<TextView>(R.id.snackbar_text)!!.typeface = App.customTypeface
                                    }
                                    svb.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
