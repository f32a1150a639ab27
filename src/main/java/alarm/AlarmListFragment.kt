/*
 * Shows a paged list of alarm entries kept in a local database table, filled from Firestore and
 * read back into a list shared by every instance of the fragment. onViewCreated opens the table
 * and calls queryAlarms, which downloads batch after batch from the saved AlarmDBDate until a
 * batch stores nothing new, then saves the date, refills the list through reloadAlarms and
 * registers a snapshot listener through listenForNewAlarms. Scrolling to the end appends older
 * rows, and a batch shorter than 20 marks the end. The loading flag keeps scroll paging, swipe
 * refresh and reloadAlarms from overlapping. Deletion works from the end of the list, one entry
 * per call.
 */
package alarm

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore

import java.util.Date

import vc.y_2

import ads.AdHelper
import app.callback.FirestoreSyncListener
import app.model.Alarm
import app.model.DiaryDatabase
import app.callback3.EndlessScrollListener
import app.callback3.LuvdaHelpers
import app.callback3.SuccessDispatcher

class AlarmListFragment : Fragment() {
	// The view with this id in the fragment's layout, or null before the view exists
	fun findCachedView(id: Int): View? = view?.findViewById(id)


	/**
	 * Kept in the companion object so the list and its timestamps outlive the view and are shared
	 * across instances; onResume relies on this to skip a reload.
	 */
	companion object {
		// The same list object is handed to the adapter, so changes here show after a notify call.
		@JvmField var alarms = ArrayList<Alarm>()
		// Epoch start, so the first onResume always finds the list older than 60 seconds.
		@JvmField var lastRefresh = Date(0)
		// Set true when a read returns fewer than 20 rows; stops the scroll listener from asking
		// for more.
		@JvmField var allLoaded = false
	}

	/**
	 * Created in onViewCreated on first use, with a file name built from the couple id.
	 */
	@JvmField var alarmDb: DiaryDatabase? = null
	lateinit var adapter: NotificationAdapter
	/**
	 * Guard shared by loadMore, the swipe refresh and reloadAlarms; each sets it before reading
	 * and clears it after.
	 */
	var loading = false
	/**
	 * Copied to the adapter's checkbox flag and controls whether select-all and delete show in the
	 * menu.
	 */
	var selectionMode = false
	var refreshHandler: Handler? = null
	/**
	 * Posted in onResume and removed in onPause, together with refreshHandler.
	 */
	var refreshRunnable: androidx.biometric.g_2? = null
	/**
	 * At most one registration is kept: listenForNewAlarms removes the old one first, and onStop
	 * removes it.
	 */
	var snapshotListener: y_2? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
														savedInstanceState: Bundle?): View? {
		// Needed so the options-menu callbacks below are called for this fragment.
		this.setHasOptionsMenu(true)
		return inflater.inflate(R.layout.fragment_alarm,
			container, false)
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		if (view is ViewGroup && App.customTypeface != null) {
			MainActivity.Companion.applyTypeface(view, App.customTypeface!!)
		}
		MainActivity.activeInstance?.attatchActionBar(view)
		// The adapter gets the shared list itself, not a copy made here.
		adapter = NotificationAdapter(requireContext(), alarms)
		adapter.showCheckbox = selectionMode
		val llm = LinearLayoutManager(requireContext())
		view.findViewById<RecyclerView>(R.id.alarm_list)!!.layoutManager = llm
		view.findViewById<RecyclerView>(R.id.alarm_list)!!.adapter = adapter
		view.findViewById<RecyclerView>(R.id.alarm_list)!!.addOnScrollListener(object : EndlessScrollListener(llm) {
			override fun isLastPage(): Boolean {
				return allLoaded
			}
			override fun isLoading(): Boolean {
				return loading
			}
			// Appends rows older than the last shown entry; runs only when not loading and not at
			// the end.
			override fun loadMore() {
				if (!loading && !allLoaded) {
					loading = true
					// drop the trailing "loading" placeholder row before appending
					if (adapter.loadingMore) {
						adapter.loadingMore = false
						val idx = adapter.alarmList.size - 1
						if (idx >= 0) { adapter.alarmList.removeAt(idx) }
					}
					// The last entry is the oldest shown, so the next read starts from its date;
					// an empty list starts from now.
					val topDate = if (alarms.isNotEmpty()) alarms.last().mdate
																else Date()
					val newAlarms = alarmDb?.getNotifications(topDate) ?: emptyList()
					alarms.addAll(newAlarms)
					// Example: 20 rows back leaves allLoaded false and adds a placeholder row; 7
					// rows sets it true and adds none.
					allLoaded = newAlarms.size < 20
					if (!allLoaded) { adapter.addNewItem() }
					if (view?.findViewById<RecyclerView>(R.id.alarm_list) != null) {
						// Posted because RecyclerView does not accept adapter changes while it is
						// inside a scroll callback.
						view?.findViewById<RecyclerView>(R.id.alarm_list)?.post { adapter.notifyDataSetChanged() }
					}
					loading = false
				}
			}
		})
		val uiMode = requireContext().resources.configuration.uiMode
    // The mask keeps only the night bits of uiMode, so the comparison ignores the other mode
    // flags.
    val darkMode = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
  	view.findViewById<SwipeRefreshLayout>(R.id.alarm_swipe)!!.run {
  		setColorSchemeColors(MainActivity.Companion.getNavColor(darkMode))
  		// A pull while a load runs is ignored.
  		setOnRefreshListener { if (!loading) reloadAlarms() }
  	}
  	// A clickable overlay consumes taps, so the list under the progress view can't be touched
  	// while it shows.
  	view.findViewById<ConstraintLayout>(R.id.alarm_progress)!!.setOnClickListener {}
		// Pro users get the ad container hidden; everyone else gets a new ad view put into it.
		if (MainActivity.Companion.isProUser())  {
			view.findViewById<ConstraintLayout>(R.id.alarm_adsparent)!!.visibility = View.GONE
		} else {
			view.findViewById<ConstraintLayout>(R.id.alarm_adsparent)!!.visibility = View.VISIBLE
			val ad = t7.g_2(requireContext())
			view.findViewById<ConstraintLayout>(R.id.alarm_adsparent)!!.removeAllViews()
			view.findViewById<ConstraintLayout>(R.id.alarm_adsparent)!!.addView(ad,
						ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
																		 ViewGroup.LayoutParams.WRAP_CONTENT))
			ad.setAdSize(t7.f_2.h)
			ad.setAdUnitId("YOUR_AD_UNIT_ID")
			ad.setAdListener(EmptyTabListener())
			AdHelper.load(t7.e.a_2(), ad)
		}
		// The local table is filled from the last download date on.
		if (alarmDb == null) {
			// One database file per couple id.
			alarmDb = DiaryDatabase(requireContext(), MainActivity.Companion.getCoupleId() + ".db")
		}
		alarmDb?.createTable("Notifications")
		// A missing AlarmDBDate reads as 0, so the first download starts from the epoch.
		queryAlarms(Date(requireContext().getSharedPreferences(androidx.preference.e.a(requireContext()),
			Context.MODE_PRIVATE).getLong("AlarmDBDate", 0L)))
	}
	override fun onResume() {
		super.onResume()
		// Example: last reload 45 s ago gives 45000 < 60000, so the kept list is shown again and
		// only the listener is re-registered.
		val oldDate = Date().time - lastRefresh.time
		if (alarms.isNotEmpty() && oldDate < 60000L) {
			adapter.notifyDataSetChanged()
			listenForNewAlarms()
			return
		}
		// Otherwise the spinner shows and a runnable is posted on the main looper.
		requireView().findViewById<SwipeRefreshLayout>(R.id.alarm_swipe)!!.isRefreshing = true
		refreshHandler = Handler(Looper.getMainLooper())
		refreshRunnable = androidx.biometric.g_2(1, this)
		refreshHandler?.post(refreshRunnable!!)
	}
	override fun onPause() {
		super.onPause()
		// Drops the pending runnable so it can't run after the fragment pauses.
		refreshHandler?.let { handler ->
			handler.removeCallbacks(refreshRunnable!!)
			refreshHandler = null
			refreshRunnable = null
		}
	}
	override fun onStop() {
		// Stops live updates while hidden; the quick path of onResume registers again.
		snapshotListener?.remove()
		snapshotListener = null
		super.onStop()
	}
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.context_notification, menu)
	}
	override fun onPrepareOptionsMenu(menu: Menu) {
		menu.findItem(R.id.notification_selectall)?.isVisible = selectionMode
		menu.findItem(R.id.notification_delete)?.isVisible = selectionMode
	}
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		var handled = false
		when (item.itemId) {
			// A PopupMenu hides icons by default, so its menu is shown again through
			// MenuPopupHelper with forced icons.
			R.id.notification_dotmenu -> {
				val v = requireContext()
				val menu = PopupMenu(v, requireView().findViewById<View>(
							R.id.alarm_contextmenu)!!)
				menu.menuInflater.inflate(R.menu.context_notification_menu, menu.menu)
				menu.setOnMenuItemClickListener(MultiCallback(0, this))
				for (idx in 0 until menu.menu.size()) {
					val it = menu.menu.getItem(idx)
					// The edit icon reflects whether selection mode is on.
					if (it.itemId == R.id.notification_edit) {
						val editIcon = if (selectionMode) R.drawable.ic_notification_editon
																						else R.drawable.ic_notification_editoff
						it.setIcon(editIcon)
					}
					val menuIcon = it.icon
					if (menuIcon != null) {
						val uiMode = resources.configuration.uiMode
						val darkMode = uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
						val color = MainActivity.Companion.getNavColor(darkMode)
						// SRC_IN replaces the icon's colour with the nav colour while keeping its
						// alpha.
						menuIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
						it.icon = menuIcon
					}
				}
				if (App.customTypeface != null) {
					LuvdaHelpers.CommonUtils.applyMenuFont(menu.menu, App.customTypeface!!)
				}
				val context = requireContext()
				MenuPopupHelper(context, menu.menu as MenuBuilder,
				requireView().findViewById<View>(R.id.alarm_contextmenu)!!).apply {
					setForceShowIcon(true)
					show()
				}
				handled = true
			}
			R.id.notification_delete -> {
				// Finds the last entry with isread set; after previous(), nextIndex() is that
				// entry's index. Example: flags at 1 and 3 in five entries give 3.
				var idx = -1
				val selIter = alarms.listIterator(alarms.size)
				while (selIter.hasPrevious()) {
					if (selIter.previous().isread) {
						idx = selIter.nextIndex()
						break
					}
				}
				// A confirmation dialog shows only when some entry is flagged, and the early
				// return skips the snackbar.
				if (idx >= 0) {
					val builder = ka.b_2(requireContext())
					builder.i(R.string.alarm_delete)
					builder.f(R.string.alarm_deletemsg)
					builder.h(R.string.common_ok, DialogListener(0, this))
					builder.g(R.string.common_cancel)
					val dialog = builder.e()
					if (App.customTypeface != null) {
						val root = dialog.window!!.decorView.rootView
						if (root != null && root is ViewGroup) {
							MainActivity.Companion.applyTypeface(root, App.customTypeface!!)
						}
					}
					handled = true
					return true
				}
				// Nothing flagged: an error snackbar is shown on the app bar, if the view still
				// exists.
				val bar = view?.findViewById<AppBarLayout>(R.id.alarm_appbarlayout)
				if (bar != null) {
					val errMsg = Snackbar.make(bar,
										bar.resources.getText(R.string.alarm_deleteerror), Snackbar.LENGTH_LONG)
					if (App.customTypeface != null) {
						errMsg.view.findViewById<TextView>(R.id.snackbar_text)!!.
							setTypeface(App.customTypeface)
					}
					errMsg.show()
				}
				handled = true
			}
			R.id.notification_selectall -> {
				if (selectionMode && alarms.isNotEmpty()) {
					// Toggles from the first entry: unflagged first means flag all, otherwise
					// clear all; entries for which pg.h_2.X(alarmid) is true are always cleared.
					val selectAllRead = !alarms[0].isread
					for (item in alarms) {
						item.isread = if (pg.h_2.X(item.alarmid)) false else selectAllRead
					}
					adapter.notifyDataSetChanged()
				}
				handled = true
			}
		}
		return handled
	}

	/**
	 * Handles the last flagged entry only: it is removed from the list and a delete request goes
	 * out with NotificationDeleteListener holding this fragment and the id. If pg.h_2.X(id) is
	 * true it is just unflagged. With none flagged, the list is redrawn and the progress overlay
	 * hidden.
	 */
	fun deleteSelected() {
		var index = -1
		for (idx in alarms.indices.reversed()) {
			if (alarms[idx].isread) {
				index = idx
				break
			}
		}
		val db = FirebaseFirestore.getInstance()
		if (index >= 0) {
			val docId = alarms[index].alarmid
			if (!pg.h_2.X(docId)) {
				alarms.removeAt(index)
				android.support.v4.media.a_2.h(db.a("couples"),
													"users").r(MainActivity.Companion.getUserId()).c(
					"notifications").r(docId).d().d(NotificationDeleteListener(this,
										docId))
			} else {
				alarms[index].isread = false
			}
		} else {
			if (view?.findViewById<RecyclerView>(R.id.alarm_list) != null) {
				view?.findViewById<RecyclerView>(R.id.alarm_list)?.run {
					recycledViewPool.clear()
				}
				adapter.notifyDataSetChanged()
				requireView().findViewById<ConstraintLayout>(R.id.alarm_progress)!!.visibility = View.GONE
			}
		}
	}
	/**
	 * Consumes docList from the end, one id per call, changing the caller's list. Example: [a, b,
	 * c] sends c first, with NotificationsDeleteListener holding the shortened list.
	 */
	fun deleteNotifications(docList: ArrayList<String>) {
		var docQuery: String
		if (docList.isNotEmpty()) {
			val index = docList.size - 1
			val firestore = FirebaseFirestore.getInstance()
			docQuery = docList[index]
			docList.removeAt(index)
			if (MainActivity.Companion.getCoupleId().isNotEmpty() &&
					MainActivity.Companion.getUserId().isNotEmpty() && docQuery.isNotEmpty()) {
				android.support.v4.media.a_2.h(firestore.a("couples"),
								"users").r(MainActivity.Companion.getUserId() ).c("notifications").
							r(docQuery)
					.d().d(NotificationsDeleteListener(this, docQuery, docList))
			} else {
				// A missing couple, user or document id skips that entry and goes straight on to
				// the next.
				deleteNotifications(docList)
			}
		} else {
			// Once the ids run out, the whole shared list is cleared and the placeholder flag
			// reset.
			alarms.clear()
			adapter.loadingMore = false
			if (view?.findViewById<RecyclerView>(R.id.alarm_list) != null) {
				view?.findViewById<RecyclerView>(R.id.alarm_list)?.run {
					recycledViewPool.clear()
				}
				adapter.notifyDataSetChanged()
				requireView().findViewById<ConstraintLayout>(R.id.alarm_progress)!!.visibility = View.GONE
			}
		}
	}

	/**
	 * Downloads entries from the last date on and writes each to the local table; a batch that
	 * stores at least one row triggers another call starting just after it.
	 */
	fun queryAlarms(last: Date) {
		val db = FirebaseFirestore.getInstance()
		// Offset-adjusted now plus 10 ms, recomputed in every call; only the final call's value is
		// saved.
		val currentDate = (if (LuvdaHelpers.timeOffset != 0L) Date(System
						.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()).time + 10
		android.support.v4.media.a_2.h(db.a("couples"),
											"users").r(MainActivity.Companion.getUserId())
			.c("notifications").o(last).e("mdate").
		d(100L).c().i(SuccessDispatcher(hg.l_2<tc.t_2, Unit> { snapshots: tc.t_2 ->
			var newData = 0
			var newLast: Date = last
			for (doc in snapshots.e()) {
				val id = doc.f()
				// Missing fields default to type 1 and empty strings.
				val type: Number = doc.g("type") ?: 1L
				val contentId = doc.h("contentid") ?: ""
				val userId = doc.h("userid") ?: ""
				val title = doc.h("title") ?: ""
				val content = doc.h("content") ?: ""
				var mdate = doc.e("mdate")
				// A row without mdate is stored with the offset-adjusted current time.
				if (mdate == null) {
					mdate = if (LuvdaHelpers.timeOffset != 0L) Date(System
						.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
				}
				val noti = alarmDb?.saveNotification(id, type.toLong(), contentId, userId, title, content,
					mdate) ?: false
				// Only rows the table reports as saved count and move newLast forward.
				if (noti) {
					newLast = mdate
					++newData
				}
			}

			System.out.println("download alarm data: " + last + ", rCount: " + newData)
			// keep paging until a batch brings nothing new
			if (newData > 0) {
				// Example: newLast at 12:00:00.000 gives a next start of 12:00:00.010, so the row
				// already stored is not read again.
				val nextDate = Date(newLast.time + 10)
				queryAlarms(nextDate)
			} else if (context != null) {
				val ctx = context!!
				ctx.getSharedPreferences(androidx.preference.e.a(ctx), Context.MODE_PRIVATE).edit().
					putLong("AlarmDBDate", currentDate).apply()
				// Reload and listening happen only while the view exists.
				if (view?.findViewById<ConstraintLayout>(R.id.alarm_progress) != null) {
					requireView().findViewById<ConstraintLayout>(R.id.alarm_progress)!!.visibility = View.GONE
					reloadAlarms()
					listenForNewAlarms()
				}
			}
		}, 4))
	}
	/**
	 * Listens for entries newer than the first, newest shown one, 10 ms past its date; an empty
	 * list starts from the offset-adjusted now.
	 */
	fun listenForNewAlarms() {
		val firestore = FirebaseFirestore.getInstance()
		snapshotListener?.remove()
		snapshotListener = null
		val lastLoad = if (alarms.isNotEmpty()) Date(alarms[0].mdate.time + 10) else {
			if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
																					else Date() }
		snapshotListener = android.support.v4.media.a_2.h(firestore.a("couples"),
																							 "users").r(MainActivity.Companion.getUserId())
							.c("notifications").o(lastLoad)
							.a(FirestoreSyncListener(1, this))
	}
	/**
	 * Clears the list and redraws even if a load is running, then reads the newest rows from now
	 * back when not loading.
	 */
	fun reloadAlarms() {
		alarms.clear()
		adapter.notifyDataSetChanged()

		if (!loading) {
			loading = true
			allLoaded = false
			val query = if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
			val newAlarms = alarmDb?.getNotifications(query) ?: emptyList()
			alarms.addAll(newAlarms)
			allLoaded = newAlarms.size < 20
			if (!allLoaded) { adapter.addNewItem() }
			// Device time without the offset, matching the device time onResume compares it to.
			lastRefresh = Date()
			adapter.now = MainActivity.notificationMdate
			adapter.notifyDataSetChanged()
			requireView().findViewById<SwipeRefreshLayout>(R.id.alarm_swipe)!!.isRefreshing = false

			loading = false
			val dateObj = if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
			// Writes the same offset-adjusted time as lastread_alarm for the current user.
			android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"),
													"users").r(MainActivity.Companion.getUserId()).i(dateObj, "lastread_alarm")
												.d(DeferredTaskListener(0, dateObj))
		}
	}
	/**
	 * Posts g_2(2, alarm) on the main looper after a 500 ms delay.
	 */
	object AlarmNotifyAction : Function1<Alarm, Unit> {
		override fun invoke(alarm: Alarm) {
			Handler(Looper.getMainLooper()).postDelayed(androidx.biometric.g_2(2, alarm), 500L)
		}
	}
}
