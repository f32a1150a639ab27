package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.a_2
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionRunnable
import app.callbacks.ChattingFragment
import app.diary.DisplayModeDialogFragment
import app.diary.SelectFontDialog
import app.market.callback.ReceiptRefreshHandler
import app.callback3.SuccessForwarder
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity
import com.jallavo.android.luvda.main.diary.PolaroidActivity
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity
import com.jallavo.android.luvda.market.FreeAlActivity
import com.jallavo.android.luvda.market.ReceiptActivity
import com.jallavo.android.luvda.setting.PolicyActivity
import com.jallavo.android.luvda.setting.ThemeActivity
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.firestore.FirebaseFirestore
import calendar.AddEventDialog
import couple.ChargeFragment
import tc.j_2
import vc.m_2

/**
 * Kinds 0 and 1 mirror SwitchClickListener. They pass option 0 instead of 1, and the recorder
 * clears hasVoice instead of calling F0.
 */
class ActionClickListener4(val kind: Int, val arg: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = arg as ProfileDialogFragment
                fragment.callback.onOptionSelected(0)
                fragment.z0(false, false)
            }

            1 -> {
                val fragment = arg as VoiceRecorderDialog
                if (fragment.playing || fragment.recording) fragment.toggleRecording();
                // Playback or recording stops before the voice flag is cleared and the buttons
                // refresh.
                fragment.hasVoice = false; fragment.updateButtons();
            }

            2 -> {
                val dialog = arg as AddEventDialog
                dialog.F0()
            }

            3 -> {
                val activity = arg as AddBalanceActivity
                activity.confirmDiscard()
            }

            4 -> {
                val dialog = arg as ChattingFragment
                // The guard keeps size - 1 from being -1 when the chat list is empty.
                if (dialog.comments.size > 0) {
                    dialog.requireView().findViewById<RecyclerView>(R.id.chatting_list)
                        .c0(dialog.comments.size - 1)
                    dialog.requireView().findViewById<FloatingActionButton>(R.id.chatting_fab).visibility = View.GONE

                }
            }

            5 -> {
                val activity = arg as CreateLetterActivity
                // The first tap only checks the box. The picker opens only when it is already
                // checked, and the info refreshes in both cases.
                if (activity.findViewById<MaterialCheckBox>(R.id.createletter_delaycheck)
                        .isChecked()
                ) activity.showDelayPicker() else activity.findViewById<MaterialCheckBox>(
                    R.id.createletter_delaycheck
                ).isChecked = true
                activity.updateAlarmCheck()
            }

            6 -> {
                val dialog = arg as DisplayModeDialogFragment
                // The dialog closes before the listener receives diaryMode, which the mode options
                // set earlier.
                dialog.z0(false, false)
                dialog.listener.onModeSelected(dialog.diaryMode)
            }

            7 -> {
                val activity = arg as PolaroidActivity
                activity.onBackPressedAction()
            }

            8 -> {
                val dialog = arg as SelectFontDialog
                dialog.z0(false, false)
            }

            9 -> {
                val activity = arg as WriteDiaryActivity
                activity.confirmExit()
            }

            10 -> {
                val activity = arg as FreeAlActivity
                activity.finish()
            }

            11 -> {
                val activity = arg as ReceiptActivity
                if (!activity.hasNextPage) {
                    if (!activity.receipts.isEmpty()) {
                        val pageSize = activity.pageSize.toInt()
                        // The offset advances before the check. For example, with pageSize 10 and
                        // offset 20 it becomes 30, and if 40 ≤ receipts.size the page is served
                        // from the loaded list.
                        activity.pageOffset =
                            activity.pageOffset + pageSize
                        if (activity.pageOffset + pageSize <= activity.receipts.size) {
                            activity.updatePage()
                        } else {
                            val firestore = FirebaseFirestore.b()
                            // The filter uses "mdate" LESS_THAN the last loaded receipt's mdate,
                            // so only receipts older than those already held match. The result
                            // goes to ReceiptRefreshHandler.
                            val lastDate = activity.receipts[activity.receipts.size - 1].mdate
                            a_2.h(firestore.a("couples"), "alhistory")
                                .m(
                                    com.google.firebase.firestore.b_2.a_2(
                                        j_2.a("mdate"), m_2.a_2.LESS_THAN,
                                        lastDate
                                    )
                                )
                                .f("mdate")
                                .d(activity.pageSize)
                                .c()
                                .i(SuccessForwarder(ReceiptRefreshHandler(activity), 19))
                        }
                    }
                } else activity.updateNavButtons()
            }

            12 -> {
                val dialog = arg as ChargeFragment
                val clipboardManager =
                    dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // This copies the handle under the label "insta". The notice and the delayed
                // runnable follow the same steps as the email copy.
                val clipData = ClipData.newPlainText("insta", "@example_official")
                clipboardManager.setPrimaryClip(clipData)
                dialog.requireView().findViewById<TextView>(R.id.dialog_reconnectinfo_copy).setVisibility(View.VISIBLE)
                Handler(Looper.getMainLooper()).postDelayed(
                    ActionRunnable(5, dialog),
                    1000
                )
            }

            13 -> {
                val activity = arg as PolicyActivity
                activity.finish()
            }

            else -> {
                // Every kind above 13 lands here.
                val activity = arg as ThemeActivity
                activity.finish()
            }
        }
    }
}
