/*
 * Shows one diary entry of a couple: its pictures, text, voice clip, author profile and the first
 * 20 comments, plus a card for the partner's entry of the same day. onCreate wires the comment
 * list, picture pager and click listeners, reads "id" and "viewmode" from the intent, and takes
 * the diary from DiaryFragment.diaries or builds a new Diary and fetches it from the local
 * DiaryDatabase when its title is blank. Loading then runs verifyThenLoad, loadExistingEntry and
 * updateViews in that order, and each step may wait on a callback before the next. The nested
 * classes are callbacks that read and write the activity's public fields: VoicePlayer sets
 * mediaPlayer, handler, tickRunnable and playing, which onPause clears, while CollectionCreator
 * and DiaryDeleter write to Firestore and DiaryDeleter also deletes from the local database.
 */
package com.jallavo.android.luvda.main.diary

import app.ui.ActionClickListener2
import app.ui.ClickHandler3

import android.annotation.SuppressLint
import android.content.Context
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
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.biometric.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.firestore.FirebaseFirestore

import androidx.core.content.ContextCompat


import app.callbacks.ActivityCallbacks
import app.callbacks.CommentListAdapter
import app.callbacks.MultiActivityFailureHandler

import app.diary.DiaryFragment
import app.diary.DiarySnapshotHandler
import app.diary.HeadlessCallback
import app.diary.DiaryTaskRunnable2
import app.diary.LayoutChangeScrollListener
import app.diary.OnDeleteCommentConfirmed
import app.diary.PictureAdapter
import app.diary.VoicePlaybackCompletionListener
import app.diary.VoiceToggleClickListener

import java.util.Date

import ka.AlertDialogBuilder

import com.google.firebase.firestore.ListenerRegistration

import app.click.ClickDispatcher
import app.callback.ListenerForwarder
import app.click.ClickHandler2

import com.google.android.gms.tasks.TaskExecutors

import app.callback3.LuvdaHelpers
import app.callback3.LuvdaHelpers.CommonUtils

import yd.DownloadTask

import app.model.Comment
import app.model.Diary
import app.model.DiaryDatabase

class ViewDiaryActivity : f.d_2() {
    // The view with this id in the activity's layout, or null when there is none
    fun findViewByIdCached(id: Int): View? = findViewById(id)

    /**
     * Assigned on both branches of the check in onCreate, either the found or fetched diary or
     * Diary(""), so it is initialized before any later method reads it.
     */
    lateinit var diary: Diary
    /**
     * Stays null when the id, couple id or user id is blank; every later use goes through ?., so
     * those calls are skipped then.
     */
    var database: DiaryDatabase? = null
    lateinit var pictureAdapter: PictureAdapter
    lateinit var commentAdapter: CommentListAdapter
    @JvmField var diaryListener: ListenerRegistration? = null
    /**
     * Taken from the intent's "id" extra, or empty when the extra is missing.
     */
    @JvmField var diaryId: String = ""
    /**
     * Read from the "viewmode" intent extra, 0 when absent.
     */
    @JvmField var viewMode: Int = 0
    /**
     * Id of the other partner's diary for the same day, set by loadExistingEntry; empty selects
     * the "write" status text on the partner card in updateViews.
     */
    var partnerDiaryId: String = ""
    /**
     * The same list is passed to commentAdapter, and onUserSelected searches it by comment id, so
     * both see the same entries.
     */
    @JvmField val comments = ArrayList<Comment>()
    /**
     * Set by VoicePlayer when playback starts; onPause stops and releases it and sets it back to
     * null.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var handler: Handler? = null
    /**
     * Kept with handler so onPause can remove the posted runnable with removeCallbacks.
     */
    @JvmField var tickRunnable: Runnable? = null
    @JvmField var playing = false
    @JvmField var counter = 0

    /**
     * applyOverrideConfiguration must run before any resources are read, so it comes ahead of
     * super.attachBaseContext. The activity then uses App.fontSize instead of the system font
     * scale.
     */
    override fun attachBaseContext(newBase: Context?) {
        // The override configuration is built from the incoming context before
        // super.attachBaseContext, so resources resolve with App.fontSize as the font scale.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = App.fontSize
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setTheme comes before setContentView, so the layout is inflated with the chosen theme.
        setTheme(MainActivity.Companion.getThemeResId())
        setContentView(R.layout.activity_view_diary)
        val globalLayout = findViewById<ViewGroup>(android.R.id.content)
        // The typeface is applied to the whole inflated tree, but only when the content root's
        // first child is a ViewGroup and a custom typeface is set.
        if (globalLayout.getChildAt(0) is ViewGroup && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(globalLayout.getChildAt(0) as ViewGroup, App.customTypeface!!)
        }
        setSupportActionBar(findViewById<View>(R.id.viewdiary_toolbar) as Toolbar)

        findViewById<Toolbar>(R.id.viewdiary_toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        findViewById<Toolbar>(R.id.viewdiary_toolbar).setNavigationOnClickListener(ClickHandler3(6, this))

        commentAdapter = CommentListAdapter(MainActivity.Companion.getUserId(), this,
            comments)
        commentAdapter.fragmentManager = supportFragmentManager
        // Finds the tapped comment by id; an unknown id gives index -1 and nothing happens, and
        // only the comment's author, whose muserid matches the current user, gets the delete
        // dialog.
        commentAdapter.onUserSelected = { commentid: String ->
            val index = comments.indexOfFirst { comment -> comment.commentid == commentid }
            if (index >= 0) {
                if (MainActivity.Companion.getUserId() == comments[index].muserid) {
                    val builder = AlertDialogBuilder(this)
                    builder.title(R.string.chatting_delmsg)
                    builder.message(R.string.chatting_delmsg_desc)
                    // OnDeleteCommentConfirmed gets both the list index and the comment id found
                    // above.
                    builder.positive(R.string.common_ok,
                        OnDeleteCommentConfirmed(
                            index,
                            this,
                            commentid
                        )
                    )
                    builder.negative(R.string.common_cancel)
                    val dialog = builder.show()
                    // The typeface is set on the dialog's decor root after show(), once the dialog
                    // window and its views exist.
                    if (App.customTypeface != null) {
                        val rootView = dialog.window!!.decorView.rootView
                        if (rootView != null && rootView is ViewGroup) {
                            MainActivity.Companion.applyTypeface(rootView,
                                App.customTypeface!!)
                        }
                    }
                }
            }
        }
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.viewdiary_list).layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.viewdiary_list).adapter = commentAdapter

        // The night bit of uiMode decides which nav color the refresh spinner uses:
        // UI_MODE_NIGHT_YES passes true, any other value passes false.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> findViewById<SwipeRefreshLayout>(R.id.viewdiary_swipe).setColorSchemeColors(
                MainActivity.Companion.getNavColor(true)
            )
            else -> findViewById<SwipeRefreshLayout>(R.id.viewdiary_swipe).setColorSchemeColors(
                MainActivity.Companion.getNavColor(false)
            )
        }
        findViewById<SwipeRefreshLayout>(R.id.viewdiary_swipe).setOnRefreshListener(androidx.biometric.l_2(4, this))

        pictureAdapter = PictureAdapter(this, false, true)
        val viewPager = findViewById<ViewPager2>(R.id.viewdiary_viewpager)
        viewPager.adapter = pictureAdapter

        findViewById<TabLayout>(R.id.viewdiary_tablayout).let {
            // attach() links the tabs to the pager pages; without it the TabLayout shows no tabs
            // for the pictures.
            TabLayoutMediator(it, viewPager,
                HeadlessCallback(1)
            ).attach()
        }

        viewMode = intent.getIntExtra("viewmode", 0)
        diaryId = intent.getStringExtra("id") ?: ""

        // Loading needs a non-blank diary id and non-empty couple and user ids; otherwise a
        // placeholder Diary("") is set so the lateinit field is filled, and the error path runs.
        if (!diaryId.isBlank() && MainActivity.Companion.getCoupleId().isNotEmpty() && MainActivity.Companion.getUserId().isNotEmpty()) {
            // A diary already in DiaryFragment.diaries is reused; otherwise a new Diary carries
            // only the id.
            diary = DiaryFragment.diaries.find { diary -> diary.diaryId == diaryId } ?: Diary(diaryId)
            // The database file is named after the couple id, e.g. couple id "abc" opens "abc.db".
            database = DiaryDatabase(this, "${MainActivity.Companion.getCoupleId()}.db")
            // A blank title marks a diary that has not been loaded, so it is fetched from the
            // local database first; success continues loading and failure shows the error.
            if (diary.title.isBlank()) {
                diary.fetchDiary(database) { success ->
                    if(success) {
                        verifyThenLoad()
                    } else {
                        showLoadError()
                    }
                }
            } else {
                verifyThenLoad()
            }
        } else {
            diary = Diary("")
            showLoadError()
        }

        findViewById<ImageButton>(R.id.viewdiary_link).setOnClickListener(ClickDispatcher(11, this))
        findViewById<ConstraintLayout>(R.id.viewdiary_mainparent).addOnLayoutChangeListener(LayoutChangeScrollListener(this))

        findViewById<ImageButton>(R.id.viewdiary_sendmessagebutton).setOnClickListener(ActionClickListener2(6, this))

        findViewById<MaterialCardView>(R.id.viewdiary_partnercard).setOnClickListener(ClickHandler2(9, this))
    }

    /**
     * Shows a long error snackbar on the main layout when it exists, then posts
     * DiaryTaskRunnable2(this, 0) on the main looper after 1000 ms.
     */
    fun showLoadError() {
        findViewById<ConstraintLayout>(R.id.viewdiary_mainparent)?.let { layout ->
            androidx.appcompat.widget.a_2.f(layout, R.string.common_error2, layout, Snackbar.LENGTH_LONG).apply {
                if (App.customTypeface != null) {
                    view.findViewById<TextView>(R.id.snackbar_text).typeface = App.customTypeface
                }
                show()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(DiaryTaskRunnable2(this, 0), 1000L)
    }

    @SuppressLint("SetTextI18n")
    fun updateViews() {
        // Rebuilds the options menu so onPrepareOptionsMenu sees the loaded diary's userId.
        invalidateOptionsMenu()

        val toolbar = findViewById<Toolbar>(R.id.viewdiary_toolbar)
        // The toolbar date comes from the daytime key; when parseDayKey returns null, mdate is
        // used instead, and the pattern is Korean for language "ko" and "E, d MMMM" for any other.
        val dayDate = CommonUtils.parseDayKey(diary.daytime)
            ?: diary.mdate
        toolbar.title = CommonUtils.formatDate(dayDate,
            if (CommonUtils.getLanguage() == "ko") "M월 d일 EEEE" else "E, d MMMM")
        if (App.customTypeface != null && findViewById<View>(R.id.viewdiary_toolbar) is ViewGroup) {
            MainActivity.Companion.applyTypeface(findViewById<View>(R.id.viewdiary_toolbar) as ViewGroup,
                App.customTypeface!!)
        }

        // The picture section is hidden when there are no images; otherwise the adapter gets the
        // list and rebinds all pages.
        if (diary.images.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.viewdiary_pictureparent).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.viewdiary_pictureparent).visibility = View.VISIBLE
            pictureAdapter.setPictures(diary.images)
            pictureAdapter.notifyDataSetChanged()
        }

        // The collection title is fetched asynchronously; it is written only if the document
        // exists and the TextView is still found, and a missing title gives an empty string.
        if (diary.collectionId.isNotEmpty()) {
            FirebaseFirestore.getInstance()
                .collection("couples")
                .document(MainActivity.Companion.getCoupleId())
                .collection("collections")
                .document(diary.collectionId)
                .get()
                .addOnSuccessListener {
                    if (it.exists() && findViewById<TextView>(R.id.viewdiary_collection) != null) findViewById<TextView>(R.id.viewdiary_collection).text =
                        it.getString("title") ?: ""
                }
        }
        findViewById<TextView>(R.id.viewdiary_title).text = diary.title
        // HTML content, when present, takes priority over the plain content text.
        findViewById<TextView>(R.id.viewdiary_content).text = when {
            diary.contentHtml.isNotEmpty() -> e0_2.K(diary.contentHtml)
            else -> diary.content
        }
        if (diary.userId == MainActivity.Companion.getUserId()) {
            findViewById<SimpleDraweeView>(R.id.viewdiary_profile).setImageURI(if (MainActivity.myProfileImage.isNotEmpty()) MainActivity.myProfileImage else "res:///2131689478")
            findViewById<SimpleDraweeView>(R.id.viewdiary_partnercard_profile).setImageURI(if (MainActivity.partnerProfileImage.isNotEmpty()) MainActivity.partnerProfileImage else "res:///2131689478")
            findViewById<TextView>(R.id.viewdiary_name).text = MainActivity.myNickname
            findViewById<TextView>(R.id.viewdiary_partnercard_name).text = "${MainActivity.partnerNickname}'s Diary"
            findViewById<TextView>(R.id.viewdiary_partnercard_status).setText(if (partnerDiaryId.isEmpty()) R.string.diary_write_title2 else R.string.viewdiary_title)
        } else {
            findViewById<SimpleDraweeView>(R.id.viewdiary_profile).setImageURI(if (MainActivity.partnerProfileImage.isNotEmpty()) MainActivity.partnerProfileImage else "res:///2131689478")
            findViewById<SimpleDraweeView>(R.id.viewdiary_partnercard_profile).setImageURI(if (MainActivity.myProfileImage.isNotEmpty()) MainActivity.myProfileImage else "res:///2131689478")
            findViewById<TextView>(R.id.viewdiary_name).text = MainActivity.partnerNickname
            findViewById<TextView>(R.id.viewdiary_partnercard_name).text = "${MainActivity.myNickname}'s Diary"
            findViewById<TextView>(R.id.viewdiary_partnercard_status).setText(if (partnerDiaryId.isEmpty()) R.string.diary_write_title1 else R.string.viewdiary_title)
        }

        // Counts days from the couple's start date to this diary's day key, inclusive, and puts
        // the count into the diary_countdown format.
        val startKey = CommonUtils.dateToDayKey(MainActivity.startDate, true)
        val dayCount = CommonUtils.daysBetweenInclusive(startKey, diary.daytime)
        findViewById<TextView>(R.id.viewdiary_countdown).text = String.format(getString(R.string.diary_countdown), dayCount)

        if (diary.isLink) {
            findViewById<ImageButton>(R.id.viewdiary_link).visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.viewdiary_link).visibility = View.GONE
        }
        if (diary.voiceUrl.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.viewdiary_voiceparent).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.viewdiary_voiceparent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.viewdiary_voiceimage).setImageResource(R.drawable.ic_recorder_play)
            // voiceTime is in milliseconds: 125000 gives 125 s, Pair(2, 5), shown as "2.05".
            val time = (diary.voiceTime / 1000).let {
                Pair(it/60, it%60)
            }
            findViewById<TextView>(R.id.viewdiary_voicetime).text = String.format("%d.%02d", time.first, time.second)
            findViewById<ProgressBar>(R.id.viewdiary_voiceprogress).progress = 0

            // The click listener receives the minutes and seconds computed above.
            findViewById<ConstraintLayout>(R.id.viewdiary_voiceparent).setOnClickListener(VoiceToggleClickListener(this, time.first, time.second))
        }

        //get comments
        e0_2.H(this)
        val firebaseFirestore = FirebaseFirestore.getInstance()
        // The spinner is turned on before the query starts.
        findViewById<SwipeRefreshLayout>(R.id.viewdiary_swipe).isRefreshing = true
        // Fetches the first 20 comments by ascending mdate; success is handled on the main thread
        // by DiarySnapshotHandler, failure by MultiActivityFailureHandler(3, this).
        val commentsTask = firebaseFirestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("diaries")
                .document(diary.diaryId).collection("comments").orderBy("mdate").limit(20)
                .get()
        commentsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { DiarySnapshotHandler(this, firebaseFirestore).invoke(it as com.google.firebase.firestore.QuerySnapshot) }
        commentsTask.addOnFailureListener(MultiActivityFailureHandler(3, this))
    }

    /**
     * A dirty diary is shown as it is. Any other diary goes through diary.loadImages first, and
     * loading waits for its callback.
     */
    fun verifyThenLoad() {
        if (diary.dirty) {
            loadExistingEntry()
        } else {
            diary.loadImages(this, database) {
                loadExistingEntry()
            }
        }
    }

    // Looks up the other partner's diary of the same day
    fun loadExistingEntry() {
        // Builds the key from the other person's user id plus "_" plus daytime: the lover's id
        // when the current user wrote the diary, otherwise the current user's id, e.g. "u2" and
        // "k" give "u2_k". A null database or no matching diary leaves it empty; then the views
        // are filled.
        this.partnerDiaryId = database?.getDiary((if (diary.userId == MainActivity.Companion.getUserId()) MainActivity.Companion.getLoverUserId() else MainActivity.Companion.getUserId()) +"_"+diary.daytime) ?.diaryId ?: ""
        updateViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.context_viewdiary, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The first menu item is shown only to the diary's author; it is rechecked each time
        // updateViews calls invalidateOptionsMenu.
        menu?.getItem(0)?.isVisible = MainActivity.Companion.getUserId() == diary.userId
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        e0_2.H(this)
        val mContext = this
        when (item.itemId) {
            R.id.viewdiary_dotmenu -> {
                // The popup is anchored to the viewdiary_contextmenu view, and its item clicks go
                // to ActivityCallbacks(2, this).
                val popupMenu = PopupMenu(mContext, findViewById<View>(R.id.viewdiary_contextmenu))
                popupMenu.menuInflater.inflate(R.menu.context_viewdiary_menu, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(ActivityCallbacks(2, this))
                // SRC_IN keeps each icon's shape but paints it in color_on_surface, so icons match
                // the theme.
                for (i in 0 until popupMenu.menu.size()) {
                    val menuItem = popupMenu.menu.getItem(i)
                    val drawable = menuItem.icon
                    if (drawable != null) {
                        drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(mContext, R.color.color_on_surface),
                            PorterDuff.Mode.SRC_IN)
                        menuItem.icon = drawable
                    }
                }
                if (App.customTypeface != null) {
                    CommonUtils.applyMenuFont(popupMenu.menu, App.customTypeface!!)
                }
                // The menu is shown through MenuPopupHelper with setForceShowIcon(true), because a
                // plain PopupMenu does not draw item icons.
                val helper = MenuPopupHelper(mContext, popupMenu.menu as MenuBuilder,
                    findViewById<View>(R.id.viewdiary_contextmenu))
                helper.setForceShowIcon(true)
                helper.show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Only the dot menu is handled here; any other item goes to the superclass.
        return true
    }

    override fun onDestroy() {
        // Removes the Firestore listener registration, if any, so it stops delivering updates to a
        // destroyed activity.
        diaryListener?.remove()
        diaryListener = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Pausing removes the pending tick and releases the player, so playback and progress
        // updates stop when the activity leaves the foreground.
        if (handler != null && tickRunnable != null) {
            handler!!.removeCallbacks(tickRunnable!!)
            handler = null
            tickRunnable = null
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    companion object {
        const val zeroIndex: Int = 0
    }

    /**
     * Called with a status flag: true shows the diary_remind_title snackbar and false shows
     * common_error1, each on the main layout when it exists, with the custom typeface applied.
     */
    class ReminderSnackbar(private val mContext: ViewDiaryActivity) : (Boolean) -> Unit {
        override fun invoke(status: Boolean) {
            if (status) {
                mContext.findViewById<ConstraintLayout>(R.id.viewdiary_mainparent)?.let {
                    androidx.appcompat.widget.a_2.f(it, R.string.diary_remind_title, it, Snackbar.LENGTH_LONG).apply {
                        if (App.customTypeface != null) {
                            view.findViewById<TextView>(R.id.snackbar_text).typeface = App.customTypeface
                        }
                        show()
                    }
                }
            } else {
                mContext.findViewById<ConstraintLayout>(R.id.viewdiary_mainparent)?.let {
                    androidx.appcompat.widget.a_2.f(it, R.string.common_error1, it, Snackbar.LENGTH_LONG).apply {
                        if (App.customTypeface != null) {
                            view.findViewById<TextView>(R.id.snackbar_text).typeface = App.customTypeface
                        }
                        show()
                    }
                }
            }
        }
    }

    /**
     * Runs when the voice download reports a snapshot: it prepares the downloaded file
     * synchronously, starts playback with a completion listener holding the minutes and seconds,
     * then posts DiaryTaskRunnable2(mContext, 1) on a main-looper handler that it stores so
     * onPause can cancel it.
     */
    class VoicePlayer(private val mContext: ViewDiaryActivity, private val voiceFile: java.io.File, private val minSec: Long, private val secSec: Long) : (DownloadTask.Snapshot) -> Unit {
        override fun invoke(p1: DownloadTask.Snapshot) {
            mContext.mediaPlayer = MediaPlayer()
            mContext.mediaPlayer?.apply {
                setDataSource(voiceFile.path)
                prepare()
                setOnCompletionListener(VoicePlaybackCompletionListener(
                    mContext,
                    minSec,
                    secSec
                ))
                start()
            }
            mContext.playing = true
            mContext.handler = Handler(Looper.getMainLooper())
            val runnable = DiaryTaskRunnable2(mContext, 1)
            mContext.tickRunnable = runnable
            mContext.handler?.post(runnable)
        }
    }

    /**
     * Moves the diary to another collection: removes it from the old collection's diaries
     * subcollection when one is set, then updates the diary's collectionid and mdate. The delete
     * and update are sent without waiting on each other; on success of the update,
     * DiaryCollectionUpdater runs with the new id and name.
     */
    class CollectionCreator(private val mContext: ViewDiaryActivity) : (String, String) -> Unit {
        override fun invoke(collectionid: String, name: String) {
            val firebaseFirestore = FirebaseFirestore.getInstance()
            val oldCollectionId = mContext.diary.collectionId
            if (oldCollectionId.isNotEmpty()) {
                firebaseFirestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("collections").document(oldCollectionId).collection("diaries").document(mContext.diary.diaryId).delete()
            }
            firebaseFirestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("diaries").document(mContext.diary.diaryId)
                    .update("collectionid", collectionid,
                        "mdate", if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date())
                    .addOnSuccessListener(ListenerForwarder(DiaryCollectionUpdater(mContext, collectionid, firebaseFirestore, name), 0))
        }
    }

    /**
     * Runs as a success callback: records a "deleteitems" entry of type "diary" for this diary,
     * deletes its images and row from the local database, drops it from DiaryFragment.diaries,
     * sets lastRefreshDate to Date(0L) and closes the activity. The Firestore add is not awaited
     * before finish().
     */
    class DiaryDeleter(private val mContext: ViewDiaryActivity, private val db: FirebaseFirestore) : (Void?) -> Unit {
        override fun invoke(p1: Void?) {
            val deleteItem = hashMapOf(
                "type" to "diary",
                "contentid" to mContext.diary.diaryId,
                "mdate" to if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
            )
            db.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("deleteitems").add(deleteItem)

            mContext.database?.deleteImagesByDiary(mContext.diary.diaryId)
            mContext.database?.deleteDiary(mContext.diary.diaryId)
            val index = DiaryFragment.diaries.indexOfFirst { it.diaryId == mContext.diary.diaryId }
            if (index >= 0) DiaryFragment.diaries.removeAt(index)
            DiaryFragment.lastRefreshDate = Date(0L)
            mContext.finish()
        }
    }
}
