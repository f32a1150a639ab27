/*
 * Runs one of many screen actions from a single View.OnClickListener: the integer kind picks a
 * branch, and that branch casts target to the screen, dialog, adapter or holder it expects. Most
 * branches only dismiss, finish or forward to a callback on the target. A few branches do more,
 * such as reading text input, writing or reading Firestore documents, opening pickers or copying
 * to the clipboard. Each target is cast with an unchecked as, so a kind paired with the wrong
 * target type throws ClassCastException on click. Any kind outside 0 to 23 falls through to the
 * petition-holder branch.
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
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback3.DeferredTask
import app.callback3.LuvdaHelpers
import chat.ChatAdapter
import app.callbacks.ChattingFragment
import app.callbacks.DateSelectDialog
import app.callbacks.MultiActivityFailureHandler
import app.bucketlist.BucketHistoryDialog
import app.diary.DiaryDateSetListener
import app.diary.NewDiaryDialog
import app.market.callback.BuyProductDialog
import app.model.SuccessDispatcher
import app.mood.HomeFragment as MoodHomeFragment
import app.mood.MoodDialogFragment
import app.obmetix.ui.WhatCapsuleAdapter
import app.ui.InputDialog
import app.ui.SelectCollectionDialog
import app.ui.SelectCollectionDialog.DismissAndSelectCallback
import app.ui2.PetitionAdapter
import calendar.AddEventDialog
import calendar.CalendarDialog
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.common.sticker.StickerView
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.diary.PolaroidActivity
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity
import com.jallavo.android.luvda.main.home.HomeSettingActivity
import com.jallavo.android.luvda.main.memo.MemoActivity
import com.jallavo.android.luvda.main.memo.WriteMemoActivity
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity
import com.jallavo.android.luvda.market.MarketActivity
import com.jallavo.android.luvda.market.MarketDetailActivity
import com.jallavo.android.luvda.member.ConnectActivity
import com.jallavo.android.luvda.setting.FontActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FirebaseFirestore
import couple.LoginDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The dispatcher keeps no state of its own; kind and target are fixed at construction, so one
 * instance always runs the same branch against the same object.
 */
class ClickDispatcher (val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as MoodHomeFragment).refreshData(true)
            1 -> {
                val t = target as InputDialog

                var inputValue = ""
                // The input field is looked up in the dialog's view and forced non-null, so a
                // click after the view is gone throws; a null Editable is read as the empty
                // string.
                val textInput = t.view?.findViewById<TextInputEditText>(R.id.dialog_input_name)
                val input: Editable? = textInput!!.text
                if (null != input) inputValue = input.toString()

                // Confirmation and dismissal happen only when the text differs from the current
                // name; submitting the unchanged name leaves the dialog open and does nothing.
                if (inputValue != t.name) {
                    t.onTextConfirmed(inputValue)
                    t.dismiss()
                }
            }
            2 -> {
                val t = target as SelectCollectionDialog

                // With no selection, the loop falls back to a loaded collection; because it keeps
                // overwriting, the last loaded entry in list order wins, and if none is loaded the
                // id stays empty and the create path below runs.
                if (t.selectedCollectionId.isEmpty()) {
                    for (c in t.collections) {
                        if (c.loaded) {
                            t.selectedCollectionId = c.id
                        }
                    }
                }

                if (t.selectedCollectionId.isNotEmpty()) {
                    // If no entry in collections has the selected id, the click does nothing and
                    // the dialog stays open.
                    val selectedCollection = t.collections.firstOrNull { f -> f.id == t.selectedCollectionId }
                    if (selectedCollection != null) {
                        // The dialog is dismissed before the callback receives the chosen id and
                        // title.
                        t.dismiss()
                        t.onCollectionChosen(t.selectedCollectionId, selectedCollection.title)
                    }
                } else { //Create new collection
                    val adapter = t.adapter;
                    // A new collection is written only while the adapter is in edit mode with
                    // non-empty text in its selectedCollectionId, which becomes the new document's
                    // title; otherwise the snackbar below shows the error.
                    if (adapter.editMode && adapter.selectedCollectionId.isNotEmpty()) {
                        // Branch 19 uses the same rule for its timestamp.
                        val now = if (LuvdaHelpers.timeOffset != 0L) { // apply the stored time offset
                            Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                        } else {
                            Date()
                        }

                        val db = FirebaseFirestore.getInstance()
                        // isfavorite is true only while the mood home list holds fewer than five
                        // collections, so four existing gives true and five gives false; on
                        // success, SuccessDispatcher with code 2 receives a
                        // DismissAndSelectCallback for this dialog.
                        db.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("collections")
                                .add(hashMapOf("title" to t.adapter.selectedCollectionId,
                                        "isfavorite" to (MoodHomeFragment.collectionList.size < 5),
                                        "imageurl" to "",
                                        "mdate" to now,
                                        "muserid" to MainActivity.Companion.getUserId(),
                                        "diarycount" to 0L))
                                .addOnSuccessListener(SuccessDispatcher(DismissAndSelectCallback(t), 2))
                    } else {
                        val alertLabel = t.view?.findViewById<TextView>(R.id.dialog_selectcollection_title)
                        if (alertLabel != null) {
                            // The snackbar is anchored to the dialog title and uses the app's
                            // custom typeface when one is set; if the title view is absent, no
                            // message appears.
                            val alert = Snackbar.make(alertLabel, alertLabel.resources.getText(R.string.selcollection_error), Snackbar.LENGTH_LONG)
                            val fnt = App.customTypeface
                            if (fnt != null) {
                                alert.view.findViewById<TextView>(R.id.snackbar_text)!!.typeface = fnt
                            }
                            alert.show()
                        }
                    }
                }
            }
            3 -> {
                val t = target as AddEventDialog
                // pickerTarget is set before the picker opens; the dialog itself is passed below
                // as the picker's time listener.
                t.pickerTarget = 2

                // A timeRange that does not split into exactly two comma-separated parts is
                // replaced by the default range; only the first part is used here.
                val timeRangeOrDefault = if (t.timeRange.split(",").size != 2) t.defaultTimeRange().split(",") else t.timeRange.split(",")
                val timeStr = "${t.endDate} ${timeRangeOrDefault[0]}"

                // endDate is expected in yyyyMMdd form and the time in 12-hour form with an AM/PM
                // marker of the default locale, so 07:15 PM yields hour 19 and minute 15; any
                // parse failure or null result falls back to the current time.
                val selectedDate: Date = try {
                    SimpleDateFormat("yyyyMMdd hh:mm a", Locale.getDefault()).parse(timeStr) ?: Date()
                } catch (e: Exception) {
                    Date()
                }

                val cal = Calendar.getInstance()
                cal.time = selectedDate
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)

                // The false argument shows a 12-hour picker.
                val dialog = TimePickerDialog(t.requireContext(), t, hour, minute, false)
                dialog.setTitle(R.string.v250_schedule_starttime)
                dialog.show()
            }
            4 -> {
                val t = target as CalendarDialog

                t.dismiss()
                t.onDeleteAction(0, false, 0)
            }
            5 -> {
                val t = target as ChatAdapter.BalanceHolder

                // Both chat holder branches only forward to the adapter's optional single-tap
                // handler; with none set, the click is ignored.
                t.adapter.onSingleTap?.invoke()
            }
            6 -> {
                val t = target as ChatAdapter.CouponUsedHolder

                t.adapter.onSingleTap?.invoke()
            }
            7 -> {
                val t = target as ChattingFragment

                // The preview lookup is forced non-null, so this throws if the fragment's view or
                // the preview is missing; previewUrl is cleared along with hiding the preview.
                t.view?.findViewById<ConstraintLayout>(R.id.chatting_preview)!!.visibility = View.GONE
                t.previewUrl = ""
            }
            8 -> {
                val t = target as DateSelectDialog

                val calendar = Calendar.getInstance()
                calendar.time = t.selectedDate
                // Calendar.add clamps the day to the new month's length, so day 31 moves to the
                // last day of a 30-day month; bindDays then redraws the grid for that month.
                calendar.add(Calendar.MONTH, 1)

                t.selectedDate = calendar.time

                (t as DateSelectDialog).bindDays()
            }
            9 -> {
                val t = target as NewDiaryDialog

                t.dismiss()
                t.listener.invoke(1)
            }
            10-> {
                val t = target as PolaroidActivity

                val canvasView = t.findViewById<StickerView>(R.id.polaroid_canvas)
                canvasView!!.setCurrentSticker(null)
            }
            11-> {
                val t = target as ViewDiaryActivity

                // An empty sourceUrl opens nothing; otherwise the URL goes to any app handling
                // ACTION_VIEW, and startActivity throws if none exists.
                if (t.diary.sourceUrl.isNotEmpty()) {
                    val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(t.diary.sourceUrl))
                    t.startActivity(urlIntent)
                }
            }
            12-> {
                val t = target as HomeSettingActivity

                // The canceled result is set before finish so that the caller receives it.
                t.setResult(Activity.RESULT_CANCELED)
                t.finish()
            }
            13-> {
                val t = target as MoodDialogFragment

                t.dismiss()
            }
            14-> {
                val t = target as BucketHistoryDialog

                t.dismiss()
            }
            15-> {
                val t = target as MemoActivity

                val intent = Intent(t, WriteMemoActivity::class.java)
                // Launching through launcher delivers the result back to MemoActivity.
                t.launcher.a(intent)
            }
            16-> {
                val t = target as ViewCapsuleActivity

                t.finish()
            }
            17 -> {
                val t = target as ViewContentActivity

                t.finish()
            }
            18 -> {
                val t = target as WhatCapsuleAdapter.PageViewHolder

                t.clickHandler()
            }
            19 -> {
                val t = target as BuyProductDialog

                val db = FirebaseFirestore.getInstance()
                val now = if (LuvdaHelpers.timeOffset != 0L) { // apply the stored time offset
                    Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                } else {
                    Date()
                }

                if (t.product != null) {
                    // The request runs only with a product and a non-empty couple id, and
                    // otherwise the click does nothing; the couple document is read first, and its
                    // success and failure go to the dispatcher and handler with codes 15 and 5.
                    val bal = MainActivity.Companion.getCoupleId()
                    if (bal.isNotEmpty()) {
                        db.collection("couples").document(MainActivity.Companion.getCoupleId()).get()
                                .addOnSuccessListener(SuccessDispatcher(app.market.callback.AlCountCallback(t, db, now), 15))
                                .addOnFailureListener(MultiActivityFailureHandler(5, t))
                    }
                }
            }
            20 -> {
                val t = target as MarketActivity

                val intent = Intent(t, MarketDetailActivity::class.java);
                intent.putExtra("type", 1)
                t.startActivity(intent)
            }
            21 -> {
                val t = target as ConnectActivity

                // Reading birthDate through a UTC calendar gives its UTC year, month and day;
                // Calendar.MONTH is zero-based, as DatePickerDialog expects, and the same calendar
                // is handed to the listener.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.time = t.birthDate

                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val dialog = DatePickerDialog(t, DiaryDateSetListener(calendar, t, 1), year, month, day)
                dialog.show()
            }
            22 -> {
                val t = target as LoginDialog

                // A fixed address is copied as plain text labeled email, the copy notice is shown,
                // and a DeferredTask with code 4 is posted to the main looper one second later.
                val clipboard = t.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("email", "mobile@contact.example")
                clipboard.setPrimaryClip(clip)

                t.view?.findViewById<TextView>(R.id.dialog_logininfo_copy)!!.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed(DeferredTask(4, t), 1000)
            }
            23 -> {
                val t = target as FontActivity

                t.finish()
            }
            else -> {
                // Any kind not matched above lands here, so this cast fails for any other target
                // type.
                val t = target as PetitionAdapter.CreatePetitionHolder

                var inputValue = ""
                val input: Editable? = t.contentInput.text
                if (null != input) inputValue = input.toString()

                // Only non-blank text is submitted, together with the holder's images, and the
                // field is cleared after a submit; when onSubmit is null, the text stays and
                // nothing happens.
                if (inputValue.isNotBlank()) {
                    val submit = t.adapter.onSubmit
                    if (submit != null) {
                        submit(inputValue, t.images)
                        t.contentInput.text?.clear()
                    }
                } else {
                    val alertLabel = t.contentInput
                    if (alertLabel != null) {
                        // Blank input shows the petition-content message anchored to the input,
                        // using the custom typeface when one is set.
                        val alert = Snackbar.make(alertLabel, alertLabel.resources.getText(R.string.settings_petition_content), Snackbar.LENGTH_LONG)
                        val fnt = App.customTypeface
                        if (fnt != null) {
                            alert.view.findViewById<TextView>(R.id.snackbar_text)!!.typeface = fnt
                        }
                        alert.show()
                    }
                }
            }
        }
    }
}
