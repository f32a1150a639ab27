/*
 * Routes callbacks from several unrelated listener interfaces into one object, which casts the
 * stored host to the type each callback expects and then calls into it. Only onRefresh reads kind:
 * 2 selects the collection list and any other value selects the FAQ list. Each instance must be
 * built with a host that matches the callback it will receive, because every method casts host on
 * its first line and a mismatched host throws ClassCastException there.
 */
package alarm

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ChattingFragment
import app.ui2.SettingFragment
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.collection.ListCollectionActivity
import com.jallavo.android.luvda.market.MarketActivity
import com.jallavo.android.luvda.setting.FaqsActivity
import com.jallavo.android.luvda.setting.UpgradePremiumActivity
import com.google.android.material.snackbar.Snackbar
import app.bridge.gj0
import m2.b_2
import m2.f_2
import t7.m_2
import yd.p_2
import yd.q
import yd.s_2

/**
 * kind and host are set at construction and no method changes them.
 */
class MultiCallback(
    val kind: Int,
    val host: Any
) : PopupMenu.OnMenuItemClickListener, ActivityResultCallback<Any?>,
    SwipeRefreshLayout.OnRefreshListener, m_2, Preference.OnPreferenceClickListener,
    b_2, p0.d_2, od.a_2.a_3,
    s_2.a_2 {

    //PopupMenu.OnMenuItemClickListener
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val me = host as AlarmListFragment
        val itemId = menuItem.itemId
        when (itemId) {
            R.id.notification_edit -> {
                // Selection mode is flipped and copied into the adapter's checkbox flag. The full
                // notifyDataSetChanged redraws every row so the checkboxes appear or vanish
                // together, and invalidating the options menu lets the activity rebuild its menu
                // for the new mode.
                me.selectionMode = !me.selectionMode
                me.adapter.showCheckbox = me.selectionMode
                me.adapter.notifyDataSetChanged()
                me.activity?.invalidateOptionsMenu()
                return true
            }

            R.id.notification_removeall -> {
                // The confirm dialog's OK button gets a DialogClickListener of kind 0 bound to
                // this fragment, while the cancel button is given no listener here.
                ka.b_2(me.requireContext()).apply {
                    i(R.string.alarm_removeall)
                    f(R.string.alarm_removeallmsg)
                    h(
                        R.string.common_ok,
                        DialogClickListener(
                            0, me
                        )
                    )
                    g(R.string.common_cancel)
                }.e().apply {
                    // When a custom typeface is set, it is applied to the whole view tree under
                    // the window of the dialog that e() returns.
                    if (App.customTypeface != null) {
                        val rootView = this.window!!.decorView.rootView
                        if (rootView != null && rootView is ViewGroup) {
                            MainActivity.Companion.applyTypeface(
                                rootView,
                                App.customTypeface!!
                            )
                        }
                    }

                }
                return true
            }

            else ->
                return false
        }
    }

    //ActivityResultCallback<Any?>
    override fun onActivityResult(value: Any?) {
        val me = host as ChattingFragment
        // The value is read as a map from permission to grant result. A permission missing from
        // the map yields null, and the == true checks below count null as refused.
        val result = value as Map<String, Boolean?>
        val cameraPermission = result.get(Manifest.permission.CAMERA)

        // Write storage is checked only up to API 32 (S_V2). On API 33 and later it counts as
        // granted, so there only the camera result decides.
        val isAndroid12LOrOlder = Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2
        val writePermission =
            if (isAndroid12LOrOlder) {
                result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                true
            }
        if (cameraPermission == true && writePermission == true) {
            me.takePhoto()
        } else {
            // On refusal, a long snackbar is shown in the chat's main layout if that view is
            // found, and nothing is shown if the lookup returns null.
            val layout = me.findViewCached(
                R.id.chatting_mainparent
            ) as ConstraintLayout?
            if (layout != null) {
                Snackbar.make(layout, R.string.v120_permissionerror, Snackbar.LENGTH_LONG)
                    .apply {
                        // The snackbar's text view is restyled before show() so the custom font is
                        // already in place on first draw.
                        if (App.customTypeface != null) {
                            val textView =
                                view.findViewById<TextView>(
                                    R.id.snackbar_text
                                )!!
                            textView.typeface = App.customTypeface
                        }
                        show()
                    }
            }
        }
    }

    /**
     * The two fields of the result are logged under the host's tag, and nothing else is done with
     * them.
     */
    override fun b(billingResult: f_2) {
        val me = host as UpgradePremiumActivity
        Log.d(
            me.logTag,
            "acknowledgePurchase: ${billingResult.a} ${billingResult.b}"
        )
    }

    override fun c(deferredFramework: od.b_2) {
        val me = host as xb.c_2
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        // The object obtained from the deferred value is cast to xb.a_2 and stored in the host's
        // field b. The debug line above is printed only when that tag is loggable at DEBUG.
        me.b.set(deferredFramework.get() as xb.a_2?)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val me = host as SettingFragment
        val notificationManager =
            me.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The basic_noti channel is looked up first, and the full channel list is scanned only
        // when that lookup returns null.
        var defaultChannel = notificationManager.getNotificationChannel("basic_noti")
        if(defaultChannel == null) {
            val channelList = notificationManager.notificationChannels
            for (channel in channelList) {
                // Without the default channel, the last listed channel is opened
                defaultChannel = channel
                // Each scanned channel is printed to standard output rather than to Log.
                val msg = "channel id=${channel.id}, name=${channel.name}"
                println(msg)
            }
        }

        // With no channels at all, defaultChannel stays null and no settings screen opens, yet the
        // click is still reported as handled.
        if(defaultChannel != null) {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, me.requireContext().packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, defaultChannel.id)
            }
            me.startActivity(intent)
        }
        return true
    }

    override fun onRefresh() {
        // kind 2 reloads the collections, and every other kind value, including 0, takes the FAQ
        // branch.
        if (kind == 2) {
            val me = host as ListCollectionActivity
            me.loadCollections()
        } else {
            val me = host as FaqsActivity
            me.loadFaqs()
        }
    }

    /**
     * The item is unused, so each call only increments the host's ad counter.
     */
    override fun f(item: gj0) {
        val me = host as MarketActivity
        me.incrementAdCounts()
    }

    override fun g(chunk: Any?, entryTask: p_2.a_2) {
        val me = host as p_2<*>
        val newChunk = chunk as com.google.android.gms.tasks.OnCanceledListener
        // q.c.a receives the host before chunk, cast to OnCanceledListener, is fired. entryTask is
        // unused.
        q.c.a(me)
        newChunk.onCanceled()
    }
}
