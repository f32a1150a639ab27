/*
 * Serves as one object for several unrelated callbacks, each reading the untyped owner and value
 * through casts specific to that callback. As a popup menu listener it copies, deletes, replies to
 * or shares a chat comment, while run and a(position) store value into a field of owner. apply
 * decides whether Firebase In-App Messaging automatic data collection is on, then either returns a
 * fixed result or chains filter, map and peek steps over the contextual triggers. An instance
 * works only for callbacks whose casts match the pair it was built with.
 */
package app.callbacks

import chat.ChatAdapter
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.callback3.ImageOverlayView
import app.consumers.PeekConsumer
import app.model.ChatMessage
import app.obmetix.ui.CompositeHandler
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.google.android.material.snackbar.Snackbar
import java.io.File

class ChatMessageActions(val owner: Any, val value: Any) : PopupMenu.OnMenuItemClickListener,
    ef.a_2, com.stfalcon.frescoimageviewer.d_2.c_2, ef.c_2<Any?, Any?> {
    override fun run() {
        (owner as jd.g_2).d = value as ge.e
    }

    /**
     * The setting is resolved in priority order: a stored auto_init preference wins, then the
     * firebase_inapp_messaging_auto_data_collection_enabled manifest meta-data entry, then
     * dataCollectionHelper.b.get(). For example, with no preference and that meta-data set to
     * false, the result is false and no fetch is attempted.
     */
    override fun apply(activityMessage: Any?): Any? {
        val inApp = owner as jd.a0_2
        val contextualTriggers = value as ze.h_2<Any?>
        val activityMessage = activityMessage as ge.b_2
        val dataCollectionHelper = inApp.n
        var isAutoDataCollectionEnabled = false
        var hasManifestFlag = false
        val firebaseApp = dataCollectionHelper.a.a
        firebaseApp.a()
        val appContext = firebaseApp.a as Application
        // Mode 0 opens the app-private preferences file; the key is checked here and again inside,
        // where getBoolean defaults to true.
        if (appContext.getSharedPreferences("com.google.firebase.inappmessaging", 0).contains("auto_init")) {
            val prefsApp = dataCollectionHelper.a.a
            prefsApp.a()
            val context4 = prefsApp.a as Application
            val sharedPreferences = context4.getSharedPreferences("com.google.firebase.inappmessaging", 0)
            if (sharedPreferences.contains("auto_init")) {
                isAutoDataCollectionEnabled = sharedPreferences.getBoolean("auto_init", true)
            } else {
                isAutoDataCollectionEnabled = true
            }
        } else {
            val manifestApp = dataCollectionHelper.a.a
            manifestApp.a()
            val applicationContext = manifestApp.a as Application
            // This first pass only notes whether the meta-data key exists; a missing package, null
            // PackageManager or null metaData leaves hasManifestFlag false.
            try {
                val packageManager: PackageManager? = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(
                        applicationContext.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo != null) {
                        val metaData = applicationInfo.metaData
                        if (metaData != null && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                            hasManifestFlag = true
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // No manifest flag available.
            }
            if (!hasManifestFlag) {
                isAutoDataCollectionEnabled = dataCollectionHelper.b.get()
            } else {
                val metaDataApp = dataCollectionHelper.a.a
                metaDataApp.a()
                val context6 = metaDataApp.a as Application
                // The meta-data is read again for its boolean; if the key is now absent or the
                // package lookup fails, collection counts as enabled.
                try {
                    val packageManager: PackageManager? = context6.packageManager
                    val applicationInfo: ApplicationInfo? = packageManager?.getApplicationInfo(
                        context6.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val metadata: Bundle? = applicationInfo?.metaData
                    if (metadata != null && metadata.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        isAutoDataCollectionEnabled = metadata.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled")
                    } else {
                        isAutoDataCollectionEnabled = true
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    isAutoDataCollectionEnabled = true
                }
            }
        }

        // Campaigns are only fetched when automatic data collection is enabled.
        return if (!isAutoDataCollectionEnabled) {
            e5.c_2.r("Automatic data collection is disabled, not attempting campaign fetch from service.")
            // Both branches build the same fallback: builder.m() is called, C is given the
            // builder's s and 1L, and builder.k() yields the ge.e wrapped by ze.h_2.b.
            val builder = ge.e.G()
            builder.m()
            ge.e.C(builder.s as ge.e, 1L)
            ze.h_2.b(builder.k() as ge.e)
        } else {
            // Triggers are filtered with CompositeHandler(9) and mapped through
            // ChatMenuFetchHandler with inApp and activityMessage; f then receives the same
            // fallback as the disabled branch.
            val filtered = lf.d_2(contextualTriggers, CompositeHandler(9))
            val mapped: ze.h_2<*> = lf.k_2(filtered, ChatMenuFetchHandler(inApp, activityMessage))
            val builder = ge.e.G()
            builder.m()
            ge.e.C(builder.s as ge.e, 1L)
            val withDefault = mapped.f(ze.h_2.b(builder.k() as ge.e))
            val defaultConsumer = gf.a_2.d
            // Four lf.n_2 stages chain PeekConsumer, jd.y_2(inApp), jd.z(inApp.j) and
            // androidx.biometric.j_2(2, inApp.k), each with defaultConsumer second; the last stage
            // swaps the order, and d(lf.c_2.r) ends the chain.
            val firstPeek = lf.n_2(withDefault, PeekConsumer(), defaultConsumer)
            val secondPeek = lf.n_2(firstPeek, jd.y_2(inApp), defaultConsumer)
            val thirdPeek = lf.n_2(secondPeek, jd.z(inApp.j), defaultConsumer)
            val fourthPeek = lf.n_2(thirdPeek, androidx.biometric.j_2(2, inApp.k), defaultConsumer)
            lf.n_2(fourthPeek, defaultConsumer, jd.x_2(1)).d(lf.c_2.r)
        }
    }

    /**
     * position is ignored; value must be a File, and only its path string is stored as the
     * overlay's imageUrl.
     */
    override fun a(position: Int) {
        (owner as ImageOverlayView).imageUrl = (value as File).path
    }

    /**
     * Needs owner to be a ChatAdapter.CommentHolder and value a ChatMessage; true reports the tap
     * as handled, while reply and unknown ids return false.
     */
    override fun onMenuItemClick(it: MenuItem): Boolean {
        val myHolder = owner as ChatAdapter.CommentHolder
        val storedMessage = value as ChatMessage
        when (it.itemId) {

            R.id.chat_copy -> {
                val clipboard = myHolder.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("simple text", storedMessage.content) // Copy TEXT
                clipboard.setPrimaryClip(clip)
                // The confirmation Snackbar is shown only while the root view is not dirty, taking
                // the custom typeface when set; the copy happens either way.
                if (!myHolder.rootView.isDirty) {
                    myHolder.rootView?.let { root ->
                        val snackbar = Snackbar.make(root, root.resources.getText(R.string.common_copied), Snackbar.LENGTH_LONG)
                        if (App.customTypeface != null) {
                            val snackText = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                            snackText!!.typeface = App.customTypeface
                        }
                        snackbar.show()
                    }
                }
            }
            R.id.chat_delete -> {
                // Delete passes the message id to the adapter's onImageClick callback; if that
                // callback is null, nothing happens.
                myHolder.adapter.onImageClick?.invoke(storedMessage.msgId)
            }
            R.id.chat_reply -> {
                // Reply hands the id, author id and content to onMessageAction, then returns
                // false, unlike the other handled ids.
                myHolder.adapter.onMessageAction?.invoke(storedMessage.msgId,storedMessage.userId,storedMessage.content)
                return false
            }
            R.id.chat_share -> {
                val act = myHolder.adapter.context
                val text = storedMessage.content
                // The content is shared as text/plain through a chooser titled with common_share,
                // started from the adapter's context.
                val share = Intent(Intent.ACTION_SEND)
                share.setType("text/plain")
                share.putExtra(Intent.EXTRA_TEXT, text)
                act.startActivity(Intent.createChooser(share, act.getString(R.string.common_share)))
            }
            else -> return false
        }
        return true
    }

}
