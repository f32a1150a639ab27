/*
 * Shows one capsule content entry. It runs only when MainActivity has both a user id and a couple
 * id, and it reads the capsule and content ids from the intent. It fetches the content and fills
 * in the title, body, date, author, image pager and voice clip row. If an id is missing or the
 * fetch fails, it shows a snackbar and closes after 1.5 seconds. The options menu and its popup
 * depend on who wrote the content, onPause frees playback resources, and onSuccess reports a
 * delete back to the caller.
 */
package com.jallavo.android.luvda.main.obmetix

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.biometric.e0_2
import androidx.biometric.m_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.ClickActionListener
import app.model.CapsuleContent
import app.obmetix.ui.AdBannerInitializer
import app.obmetix.ui.PictureAdapter
import app.callback3.LuvdaHelpers
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Locale

class ViewContentActivity : AppCompatActivity() {
	companion object {
		const val DEFAULT_INDEX = 0
	}

	/**
	 * Only views that were found are stored, so an id that is missing from the layout is searched
	 * again on every call.
	 */
	val viewCache = LinkedHashMap<Int, View>()

	// Looks a view up once and keeps it for later calls
	@Suppress("UNCHECKED_CAST")
	fun <T : View> findCachedView(id: Int): T? {
		var view = viewCache[id]
		if (view == null) {
			view = findViewById(id)
			if (view != null) {
				viewCache[id] = view
			}
		}
		// The cast is unchecked, so asking for the wrong view type fails where the caller uses the
		// result, not here.
		return view as T?
	}

	/**
	 * Assigned in onCreate on both id branches once user and couple ids are present, and read
	 * later by onPrepareOptionsMenu.
	 */
	lateinit var oContent: CapsuleContent
	lateinit var adapter: PictureAdapter
	@JvmField var mediaPlayer: MediaPlayer? = null
	/**
	 * onPause cancels the runnable on this handler, and only when both fields are set.
	 */
	@JvmField var handler: Handler? = null
	@JvmField var pendingRunnable: Runnable? = null
	@JvmField var playing = false
	/**
	 * These come from the "capsuleid" and "id" extras and are sent back unchanged in onSuccess.
	 */
	@JvmField var capsuleId = ""
	@JvmField var contentId = ""

	/**
	 * Copies the incoming configuration and swaps in the app-wide font scale. It must be applied
	 * before the base context is attached so that every resource read sees the new scale.
	 */
	override fun attachBaseContext(newBase: Context?) {
		val overrideConfiguration: Configuration? = newBase?.resources?.configuration
		val newConfiguration = Configuration(overrideConfiguration)
		val fontSize = App.fontSize
		newConfiguration.fontScale = fontSize
		applyOverrideConfiguration(newConfiguration)
		super.attachBaseContext(newBase)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs before setContentView so the layout inflates with the chosen theme.
		setTheme(MainActivity.getThemeResId())
		setContentView(R.layout.activity_view_content)

		(findViewById<ViewGroup>(android.R.id.content))!!.run {
			(getChildAt(0) as? ViewGroup)?.run {
				App.customTypeface?.let { typeface ->
					MainActivity.applyTypeface(this, typeface)
				}
			}
		}

		setSupportActionBar(findCachedView(R.id.viewcontent_toolbar))
		findCachedView<Toolbar>(R.id.viewcontent_toolbar)?.apply {
			setNavigationIcon(R.drawable.ic_arrow_back)
			setNavigationOnClickListener { finish() }
		}
		adapter = PictureAdapter(this, true)
		findCachedView<ViewPager2>(R.id.viewcontent_viewpager)?.adapter = adapter
		// The tab callback is empty, so the tabs carry no text and only mirror the pager's pages.
		TabLayoutMediator(
			findCachedView<TabLayout>(R.id.viewcontent_tablayout)!!,
			findCachedView<ViewPager2>(R.id.viewcontent_viewpager)!!
		) { _, _ -> }.attach()

		if (MainActivity.userId.isNotEmpty() && MainActivity.coupleId.isNotEmpty()) {
			capsuleId = intent.getStringExtra("capsuleid") ?: ""
			contentId = intent.getStringExtra("id") ?: ""
			if (capsuleId.isNotEmpty() && contentId.isNotEmpty()) {
				oContent = CapsuleContent(contentId)
				if (oContent.title.isBlank())
					oContent.fetchContent(capsuleId) { result ->
						if (result) {
							findCachedView<TextView>(R.id.viewcontent_title)?.text = oContent.title
							findCachedView<TextView>(R.id.viewcontent_content)?.text = e0_2.K(oContent.htmlContent)
							findCachedView<TextView>(R.id.viewcontent_date)?.text =
								SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(oContent.date)

							// Picks the author display. When the author is the viewer, it shows
							// their own image and nickname. When it is the partner, it shows the
							// partner's. For anyone else, it shows the placeholder image with an
							// empty name.
							when (oContent.userId) {
								MainActivity.userId -> {
									findCachedView<SimpleDraweeView>(R.id.viewcontent_profile)?.setImageURI(
										if (MainActivity.myProfileImage.isNotEmpty())
											MainActivity.myProfileImage
										else
											"res:///2131689478"
									)
									findCachedView<TextView>(R.id.viewcontent_name)?.text = MainActivity.myNickname
								}

								MainActivity.loverUserId -> {
									findCachedView<SimpleDraweeView>(R.id.viewcontent_profile)?.setImageURI(
										if (MainActivity.partnerProfileImage.isNotEmpty())
											MainActivity.partnerProfileImage
										else
											"res:///2131689478"
									)
									findCachedView<TextView>(R.id.viewcontent_name)?.text = MainActivity.partnerNickname

								}

								else -> {
									findCachedView<SimpleDraweeView>(R.id.viewcontent_profile)?.setImageURI(
										"res:///2131689478"
									)
									findCachedView<TextView>(R.id.viewcontent_name)?.text = ""
								}
							}

							// The picture area is hidden when there are no images. Otherwise the
							// image list is handed to the pager adapter.
							if (oContent.images.isEmpty())
								findCachedView<ConstraintLayout>(R.id.viewcontent_pictureparent)?.visibility =
									View.GONE
							else {
								findCachedView<ConstraintLayout>(R.id.viewcontent_pictureparent)?.visibility =
									View.VISIBLE
								adapter.imageUrls = oContent.images
								adapter.notifyDataSetChanged()
								adapter.notifyDataSetChanged()
							}

							if (oContent.voiceUrl.isEmpty())
								findCachedView<ConstraintLayout>(R.id.viewcontent_voiceparent)?.visibility =
									View.GONE
							else {
								findCachedView<ConstraintLayout>(R.id.viewcontent_voiceparent)?.visibility =
									View.VISIBLE
								findCachedView<ImageView>(R.id.viewcontent_voiceimage)?.setImageResource(
									R.drawable.ic_recorder_play
								)
								// voiceTime is treated as milliseconds. For example, 125000 gives
								// 125 s, which is 2 minutes and 5 seconds, shown as "2.05".
								val voiceTime = oContent.voiceTime / 1000
								val voiceMinute = voiceTime / 60
								val voiceSecond = voiceTime % 60
								findCachedView<TextView>(R.id.viewcontent_voicetime)?.text =
									String.format("%d.%02d", voiceMinute, voiceSecond)
								// The progress bar is reset to zero before the row is made
								// clickable.
								findCachedView<ProgressBar>(R.id.viewcontent_voiceprogress)?.progress = 0
								findCachedView<ConstraintLayout>(R.id.viewcontent_voiceparent)?.setOnClickListener(
									ClickActionListener(
										this,
										voiceMinute,
										voiceSecond,
										1
									)
								)
							}
							// Makes onPrepareOptionsMenu run again now that oContent holds the
							// real author id.
							invalidateOptionsMenu()
						} else {
							findCachedView<AppBarLayout>(R.id.viewcontent_appbarlayout)?.apply {
								Snackbar.make(this, resources.getText(R.string.common_error2), Snackbar.LENGTH_LONG)
									.apply {
										App.customTypeface?.let { typeface ->
											view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
												?.apply {
													setTypeface(
														typeface
													)
												}
										}
									}.show()
							}
							// The 1500 ms delay lets the snackbar show before the screen closes.
							Handler(Looper.getMainLooper()).postDelayed({
								finish()
							}, 1500)
						}
					}
			} else {
				// An empty content object is still assigned, so later reads of oContent find an
				// initialised value.
				oContent = CapsuleContent("")
				findCachedView<AppBarLayout>(R.id.viewcontent_appbarlayout)?.apply {
					Snackbar.make(this, resources.getText(R.string.common_error2), Snackbar.LENGTH_LONG)
						.apply {
							App.customTypeface?.let { typeface ->
								view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.apply {
									setTypeface(
										typeface
									)
								}
							}
						}.show()
				}
				Handler(Looper.getMainLooper()).postDelayed({
					finish()
				}, 1500)
			}
			// Runs whenever user and couple ids are present, whether or not the content ids were
			// valid.
			MainActivity.refreshCoupleInfo(AdBannerInitializer(this) as () -> Unit)
		} else
			finish()
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.context_viewdiary, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		e0_2.H(this)
		return when (item.itemId) {
			R.id.viewdiary_dotmenu -> {
				// The popup is anchored to the viewcontent_contextmenu view.
				val contextMenu = PopupMenu(this, findCachedView<View>(R.id.viewcontent_contextmenu)!!)
				contextMenu.menuInflater.inflate(R.menu.context_viewdiary_menu, contextMenu.menu)
				contextMenu.setOnMenuItemClickListener(m_2(8, this))

				// Each icon is tinted with color_on_surface using SRC_IN. This replaces the icon's
				// own colours with that colour while keeping its shape.
				for (index in 0 until contextMenu.menu.size()) {
					val menuItem = contextMenu.menu.getItem(index)
					menuItem.icon?.let { icon ->
						val onSurfaceColor = ContextCompat.getColor(this, R.color.color_on_surface)
						icon.colorFilter = PorterDuffColorFilter(onSurfaceColor, PorterDuff.Mode.SRC_IN)
						menuItem.icon = icon
					}
				}
				// The add-to-collection entry is always hidden on this screen.
				contextMenu.menu.findItem(R.id.viewdiary_addcollection)?.isVisible = false
				App.customTypeface?.let { typeface ->
					LuvdaHelpers.CommonUtils.applyMenuFont(contextMenu.menu, typeface)
				}

				// The popup is shown through MenuPopupHelper so that setForceShowIcon can make the
				// icons appear beside the titles.
				MenuPopupHelper(
					this,
					contextMenu.menu as MenuBuilder,
					findCachedView<View>(R.id.viewcontent_contextmenu)!!
				).apply {
					setForceShowIcon(true)
					show()
				}

				true
			}

			else ->
				super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Cancels the pending callback and stops and releases the player. Nulling both afterwards
	 * means a later pause does nothing a second time.
	 */
	override fun onPause() {
		super.onPause().apply {
			if (handler != null && pendingRunnable != null) {
				handler!!.removeCallbacks(pendingRunnable!!)
				handler = null
				pendingRunnable = null
			}

			mediaPlayer?.run {
				stop()
				release()
				mediaPlayer = null
			}
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
		menu?.let {
			App.customTypeface?.let { typeface ->
				LuvdaHelpers.CommonUtils.applyMenuFont(it, typeface)
			}
		}

		// The first menu item is shown only when the viewer wrote this content.
		menu?.getItem(DEFAULT_INDEX)?.let {
			it.isVisible = MainActivity.userId == oContent.userId
		}
		return super.onPrepareOptionsMenu(menu)
	}

	/**
	 * Builds a RESULT_OK result carrying command "delete" and both ids, so the caller knows which
	 * entry was removed. The result value itself is ignored.
	 */
	fun onSuccess(result: Void?) {
		Intent().run {
			putExtra("command", "delete")
			putExtra("capsuleid", capsuleId)
			putExtra("id", contentId)
			setResult(RESULT_OK, this)
			finish()
		}
	}

	/**
	 * Hands the success of the content delete to the activity's onSuccess.
	 */
	class DeleteResult(private val activity: ViewContentActivity) : hg.l_2<Any?, Unit> {
		/**
		 * The value is cast to Void? and passed on, and onSuccess does not use it.
		 */
		override fun f(p1: Any?) {
			activity.onSuccess(p1 as Void?)
		}
	}
}
