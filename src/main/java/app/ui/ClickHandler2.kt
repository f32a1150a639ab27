/*
 * Routes one shared click listener to one of sixteen actions chosen by the integer clickKind. Each
 * branch first casts target2 to the single type that branch expects, then works on that object.
 * Values 0 through 14 match exactly, and every other value, negative ones included, falls to the
 * ThemeActivity branch. The casts are unchecked, so pairing a kind with the wrong target throws
 * ClassCastException only when the view is clicked. Several branches read or write static state
 * shared across instances: LuvdaHelpers.lastClickTime, AddEventDialog.editIndex and selectedTab,
 * and App.customTypeface.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar

import androidx.biometric.e0_2
import androidx.biometric.n_2

import chat.ChatAdapter
import app.callbacks.LockLetterDialogFragment
import app.bucketlist.DiaryWriteFragment
import app.mood.UpcomingDialogFragment
import calendar.AddEventDialog
import app.callback3.LuvdaHelpers
import app.callback3.LuvdaHelpers.CommonUtils

import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity
import com.jallavo.android.luvda.market.FreeAlActivity
import com.jallavo.android.luvda.market.ReviewActivity
import com.jallavo.android.luvda.setting.ChargeAlActivity
import com.jallavo.android.luvda.setting.CreateAccountActivity
import com.jallavo.android.luvda.setting.EventAlarmActivity
import com.jallavo.android.luvda.setting.ProfileActivity
import com.jallavo.android.luvda.setting.ThemeActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.snackbar.Snackbar

/**
 * Shared click listener; [clickKind] selects which action runs on the object held in [target2].
 */
class ClickHandler2(
    @JvmField val clickKind: Int,
    @JvmField val target2: Any
) : View.OnClickListener {
    /**
     * The suppression covers branch 14, which uses MenuBuilder and MenuPopupHelper, both
     * restricted appcompat APIs.
     */
    @SuppressLint("RestrictedApi")
    override fun onClick(v: View?) {
        when(clickKind) {
            0 -> {
                val trg: CollectionSelectAdapter.AddCollectionHolder = target2 as CollectionSelectAdapter.AddCollectionHolder

                trg.adapter.apply {
                    // The branch does nothing outside edit mode. Clearing the name, emptying
                    // selectedCollectionId and swapping which of the two parent layouts is visible
                    // puts the holder back in its non-editing state.
                    if (editMode == true) {
                        e0_2.I(context, trg.itemView)
                        editMode = false
                        trg.nameView.setText("")
                        selectedCollectionId = ""
                        trg.parentLayout1.visibility = View.VISIBLE
                        trg.parentLayout2.visibility = View.GONE
                    }
                }
            }
            1 -> {
                val trg: VoiceRecorderDialog = target2 as VoiceRecorderDialog

                // lastClickTime is one static field, so a recent click on any other control that
                // stamped it also blocks this one. For example, if the last stamp was 5000 ms, a
                // click at 5600 gives 600 and is ignored, while a click at 6100 gives 1100 and
                // toggles. elapsedRealtime is monotonic, so wall-clock changes do not affect the
                // gap.
                if((SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime) < 1000L) {
                    // ignore repeated clicks within one second
                } else {
                    // The time is stamped before toggleRecording runs, so the one-second window
                    // starts even if the toggle throws.
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime()
                    trg.toggleRecording()
                }
            }
            2 -> {
                val trg: AddEventDialog = target2 as AddEventDialog

                // The tab resets to 0 only while the static editIndex equals -1. For any other
                // value the click has no effect.
                if(AddEventDialog.editIndex == -1) {
                    AddEventDialog.selectedTab = 0
                    trg.updateTabVisibility()
                }
            }
            3 -> {
                val trg: ChatAdapter.CouponHolder = target2 as ChatAdapter.CouponHolder

                // If onSingleTap is null, the safe call makes the tap a no-op.
                trg.adapter.onSingleTap?.invoke()
            }
            4 -> {
                val trg: ChattingBackupActivity = target2 as ChattingBackupActivity

                // An empty backupUserId means no dialog is built, so the click is ignored.
                if(trg.backupUserId.length > 0) {
                    ka.b_2(trg).apply {
                        i(R.string.v250_chatting_restore)
                        f(R.string.v250_chatting_restoreinfo1)
                        g(R.string.common_cancel)
                        // restoreChat runs only for BUTTON_POSITIVE. The cancel button just closes
                        // the dialog.
                        h(R.string.v250_chatting_restore) { _, which ->
                            if(which == DialogInterface.BUTTON_POSITIVE) {
                                trg.restoreChat()
                            }
                        }
                    }.e().also {
                        if(App.customTypeface != null) {
                            // The typeface is applied after the dialog is shown, and only when a
                            // custom typeface exists. window!! throws if the dialog has no window.
                            it.window!!.decorView.rootView?.also {
                                if(it is ViewGroup) {
                                    MainActivity.Companion.applyTypeface(it, App.customTypeface!!)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val trg: ChattingRestoreActivity = target2 as ChattingRestoreActivity

                // While isProcessing is true the click is ignored, so the screen cannot be closed
                // mid-restore.
                if(!trg.isProcessing) {
                    trg.finish()
                }
            }
            6 -> {
                val trg: CreateLetterActivity = target2 as CreateLetterActivity

                // Each click creates and shows a new fragment under the tag "LockLetterDialog".
                val dialog = LockLetterDialogFragment()
                dialog.E0(trg.supportFragmentManager, "LockLetterDialog")
            }
            7 -> {
                val trg: LockLetterDialogFragment = target2 as LockLetterDialogFragment

                trg.z0(
                    false,
                    false
                )
            }
            8 -> {
                val trg: UpcomingDialogFragment = target2 as UpcomingDialogFragment

                trg.z0(false, false)
            }
            9 -> {
                val trg: DiaryWriteFragment = target2 as DiaryWriteFragment

                // The selected tags are read from the adapter at click time and passed to
                // onConfirm before the fragment is dismissed.
                e0_2.J(trg)
                trg.onConfirm.invoke(trg.adapter.selectedTags)
                trg.dismiss()
            }
            10 -> {
                val trg: FreeAlActivity = target2 as FreeAlActivity

                trg.startActivity(Intent(trg, ReviewActivity::class.java))
            }
            11 -> {
                val trg: ChargeAlActivity = target2 as ChargeAlActivity
                var responseCode : m2.f_2? = null

                // Only the first product id is used. An empty productIdList throws
                // IndexOutOfBoundsException here. A missing map entry skips the purchase silently.
                if(trg.itemMap.containsKey(trg.productIdList[0])) {

                    trg.itemMap[trg.productIdList[0]]?.let { details ->
                        val params = m2.e.a_2().let {
                            it.b(
                                e5.c_2.o(
                                    m2.e.b_2.a_2().let {
                                        it.b(details)
                                        it.a()
                                    }
                                )
                            )

                            // The couple id from MainActivity is assigned to the object's a field
                            // before it.a() produces params.
                            it.a = MainActivity.Companion.getCoupleId()

                            it.a()
                        }
                        // If billingClient is null, the safe call leaves responseCode null.
                        responseCode = trg.billingClient?.p0(trg, params)

                        // A null result, or any a value other than 0, counts as failure and shows
                        // the error snackbar. For example, a = 0 shows nothing, while a = 7 shows
                        // the snackbar.
                        if(responseCode == null || responseCode?.a != 0) {

                            // The snackbar appears only when the cached toolbar view is found. It
                            // anchors to that same toolbar.
                            val view = trg.findCachedView(R.id.chargeal_toolbar) as Toolbar?

                            if(view != null) {
                                AppUtils.makeSnackbar(view, R.string.common_error1, view, Snackbar.LENGTH_LONG).also {
                                    if(App.customTypeface != null) {
                                        // The !! assumes the snackbar layout contains
                                        // snackbar_text.
                                        it.view.findViewById<TextView>(R.id.snackbar_text)!!.also {
                                            it.typeface = App.customTypeface
                                        }
                                    }
                                }.show()
                            }
                        }
                    }
                }
            }
            12 -> {
                val trg: CreateAccountActivity = target2 as CreateAccountActivity

                // Closing is the whole action; no state is saved here.
                trg.finish()
            }
            13 -> {
                val trg: EventAlarmActivity = target2 as EventAlarmActivity

                trg.finish()
            }
            14 -> {
                val trg: ProfileActivity = target2 as ProfileActivity

                // The PopupMenu serves only to inflate and style the menu and is anchored on the
                // profile image. The helper below is what actually displays it.
                PopupMenu(
                    trg,
                    trg.findViewCached(R.id.profile_profileimage) as SimpleDraweeView
                ).apply {
                    menuInflater.inflate(R.menu.context_changeimage, menu)

                    setOnMenuItemClickListener(
                        n_2(10, trg)
                    )

                    menu.apply { // icons
                        // Each item that has an icon is tinted with color_on_surface using SRC_IN.
                        // Items without icons are skipped.
                        repeat(size()) {
                            with(getItem(it)) {
                                icon?.also {
                                    it.setColorFilter(PorterDuffColorFilter(d0.a_2.d_2.a(trg, R.color.color_on_surface), PorterDuff.Mode.SRC_IN))
                                    setIcon(it)
                                }
                            }
                        }

                        if(App.customTypeface != null) {
                            // The custom font is applied to the menu items only when
                            // App.customTypeface is set.
                            CommonUtils.applyMenuFont(this, App.customTypeface!!)
                        }
                    }
                }.also {
                    // The menu is cast to MenuBuilder so that MenuPopupHelper can force icons to
                    // show, which the plain PopupMenu display does not do here.
                    MenuPopupHelper(
                        trg,
                        it.menu as MenuBuilder,
                        trg.findViewCached(R.id.profile_profileimage) as SimpleDraweeView
                    ).apply {
                        setForceShowIcon(true)
                    }.show()
                }
            }
            else -> {
                val trg: ThemeActivity = target2 as ThemeActivity

                // The fallback branch sets darkMode to 1 and then refreshes the radio buttons, so
                // their checked state matches the new value.
                trg.darkMode = 1

                trg.updateDarkModeRadios()
            }
        }
    }
}
