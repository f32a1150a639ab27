/*
 * Displays one diary collection and lets the user view it, edit its title and image, or create a
 * new one, with the mode taken from the launching intent. onCreate finds the collection in memory
 * or starts an empty one, fetches its Firestore fields when the title is still empty, loads its
 * diaries, and then hands the mode to CollectionAdapter and the toolbar. Row actions return
 * through two lambdas: one opens, picks an image for or removes a diary, the other plays voice
 * notes through one shared MediaPlayer. Saving uploads a newly picked image before writing the
 * document; discarding restores the saved baseline.
 */
package com.jallavo.android.luvda.main.collection

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore

import androidx.core.content.ContextCompat



import app.callbacks.MultiActivityFailureHandler
import app.collection.ui.DeleteDiariesFunction
import app.collection.ui.CollectionSaveCallback
import app.collection.ui.BackNavigationCallback
import app.collection.ui.MediaDeleteCompleteListener
import app.collection.ui.CollectionDeleteListener
import app.collection.ui.ViewCollectionAdsLoader
import app.collection.ui.CollectionAdapter

import app.mood.HomeFragment

import androidx.core.os.BuildCompat

import java.io.File
import java.util.Date
import java.util.UUID

import com.canhub.cropper.CropImageContract

import v4.StartActivityContract

import com.google.android.gms.tasks.TaskExecutors

import app.callback3.LuvdaHelpers
import app.callback3.SuccessCallback
import app.callback3.SuccessForwarder
import app.callback3.FailureForwarder

import yd.StorageClient
import yd.MediaRefResult

import app.model.DiaryDatabase
import app.model.CollectionItem
import app.model.SuccessDispatcher

import com.google.firebase.firestore.DocumentSnapshot

/**
 * After onCreate, each mode change assigns viewMode, then calls invalidateOptionsMenu and
 * refreshViewMode, because the menu and the adapter read the mode only when they are rebuilt.
 */
class ViewCollectionActivity : f.d_2() {

    // View Mode
    // ---------
    // 0 = View
    // 1 = Edit
    // 2 = Add

    @JvmField var viewMode = 0
    /**
     * Empty means there is no Firestore document yet. The lookup then falls back to a new
     * CollectionItem, no fetch is made, and the screen goes straight to refreshViewMode. A diary
     * can be removed only when this is non-empty.
     */
    var collectionId = ""
    /**
     * Values restored on discard: the title as loaded or last saved, and the load-time image,
     * which is also the image deleted once a replacement is uploaded.
     */
    var savedTitle = ""
    @JvmField var savedImageUrl = ""
    /**
     * Usually the same object held in ListCollectionActivity.collections, so title and image edits
     * made here change the list's copy in place until discardEdits rolls them back.
     */
    lateinit var collection: CollectionItem
    /**
     * Assigned in onCreate before the sign-in check and used again by onResume and
     * refreshViewMode.
     */
    lateinit var adapter: CollectionAdapter
    /**
     * Started by row action 1 with picker options; the crop result goes to the
     * ActivityResultCallback passed as its first argument.
     */
    val imagePickerLauncher =
        T<com.canhub.cropper.CropImageContractOptions, com.canhub.cropper.CropImageView.CropResult>(androidx.biometric.m_2(3, this) as androidx.activity.result.ActivityResultCallback<com.canhub.cropper.CropImageView.CropResult>, CropImageContract()) as androidx.activity.result.d_2
    /**
     * One player is shared by all rows. A non-null value means a file is loaded and can be resumed
     * with start(). It is released and cleared when another file is requested and in onPause, so
     * the next play request downloads the file again.
     */
    @JvmField var player: MediaPlayer? = null
    /**
     * This pair is cleared together, and any posted progress runnable is removed before the player
     * is torn down.
     */
    @JvmField var progressHandler: Handler? = null
    @JvmField var progressRunnable: Runnable? = null
    /**
     * The refresh callback pauses only while this is set, and switching to another file clears it.
     */
    @JvmField var isPlaying = false
    /**
     * Compared with each requested URL; a different one tears down the current player before the
     * new request proceeds.
     */
    @JvmField var currentVoiceFile = ""
    /**
     * Progress callback of the row that owns playback. It receives (-2, 0) when another file takes
     * over and (-1, 0) when a refresh pauses playback.
     */
    @JvmField var progressListener: ((Int, Int) -> Unit)? = null

    companion object {
        /**
         * Matches the 0 used for view mode elsewhere and is the default when the intent has no
         * "viewmode" extra.
         */
        const val VIEW_MODE_VIEW = 0
    }

    /**
     * Keyed by view id, filled lazily by findViewCached and never cleared while the activity
     * lives.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * getOrPut treats a stored null as absent, so an id with no matching view is looked up again
     * on every call. Found views come from the map without another findViewById.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    /**
     * Copies the incoming configuration and replaces its fontScale with App.fontSize, so resources
     * and layouts inflated later use the app's text size instead of the system one.
     */
    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = App.fontSize
        // This must run before any resources are fetched, because the platform rejects an override
        // configuration applied after that point.
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    /**
     * Sets up the theme, views and callbacks first, then checks sign-in, and loads the collection
     * only when signed in. The in-memory and add paths call refreshViewMode directly; the fetch
     * path passes ReloadOnResultAction to loadDiaries.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme below is set after this call but before setContentView, so the inflated layout
        // uses it.
        super.onCreate(savedInstanceState)

        // Set theme
        setTheme(MainActivity.getThemeResId())

        // Set layout
        setContentView(R.layout.activity_view_collection)

        // Set custom typeface
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ViewGroup
        // The custom typeface is applied only when the layout root is a ViewGroup and
        // App.customTypeface is set; otherwise the default font stays.
        viewGroup?.let {
            App.customTypeface?.let { typeface ->
                MainActivity.applyTypeface(it, typeface)
            }
        }

        // Set toolbar
        setSupportActionBar(findViewCached(R.id.viewcollection_toolbar) as Toolbar)
        (findViewCached(R.id.viewcollection_toolbar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        (findViewCached(R.id.viewcollection_toolbar) as Toolbar).setNavigationOnClickListener {
            // The toolbar arrow, like the back button below Android 13, calls discardEdits. In
            // edit mode it therefore drops the changes and keeps the screen open instead of
            // closing it.
            discardEdits()
        }

        // Handle back press
        if (BuildCompat.isAtLeastT()) {
            // On Android 13 and later, back is handled by BackNavigationCallback at
            // PRIORITY_DEFAULT; otherwise the dispatcher path below is used.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                BackNavigationCallback(this, 0)
            )
        } else {
            // Added with this activity as lifecycle owner, so the dispatcher drops the callback
            // when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, object : androidx.activity.i_2(true) {
                override fun a() {
                    discardEdits()
                }
            })
        }

        // Get view mode and item data
        viewMode = intent.getIntExtra("viewmode", VIEW_MODE_VIEW)
        // A missing "id" extra becomes "". The lookup below then finds nothing, a fresh
        // CollectionItem is used, and the fetch is skipped.
        collectionId = intent.getStringExtra("id") ?: ""

        // Get collection reference, or create an empty one for add mode
        collection = ListCollectionActivity.collections.find { it.id == collectionId }
            ?: CollectionItem(collectionId)

        // Setup database
        val dbHelper = DiaryDatabase(this, "${MainActivity.getCoupleId()}.db")

        // Callbacks
        val onDiaryAction: (Int, String) -> Unit = { action, diaryId ->
            // Ignore clicks within a second of the last one
            val isDebounced = if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                // Inside the one-second window the timestamp is not refreshed, so the window
                // counts from the last accepted click. With lastClickTime 5000, clicks at 5600 and
                // 5900 are dropped, and one at 6100 is accepted and becomes the new lastClickTime.
                // The value lives in LuvdaHelpers, so it is shared beyond this screen.
                true
            } else {
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime()
                false
            }
            if (!isDebounced) {
                // 0 opens the diary, 1 picks a collection image and 2 removes the diary from the
                // collection; any other action value does nothing.
                when (action) {
                    0 -> { // View diary
                        // Only the diary id is passed to ViewDiaryActivity.
                        val intent = Intent(this, ViewDiaryActivity::class.java)
                        intent.putExtra("id", diaryId)
                        startActivity(intent)
                    }

                    1 -> { // Pick collection image
                        // Set before the picker takes the user away from this screen; onStart
                        // clears it again once this activity is started.
                        App.skipNextStartAlarm = true
                        imagePickerLauncher.a(
                            StartActivityContract.create(
                                null,
                                GridOptionsInit.instance
                            )
                        )
                    }

                    2 -> { // Remove diary from collection
                        // All three ids must be non-empty, so a remove request in add mode, where
                        // collectionId is "", does nothing.
                        if (
                            MainActivity.getCoupleId().isNotEmpty() &&
                            collectionId.isNotEmpty() &&
                            diaryId.isNotEmpty()
                        ) {
                            // The reference is built from "couples", "collections", collectionId,
                            // "diaries" and diaryId. On success, RemoveCollectionAction receives
                            // this activity and diaryId.
                            val collectionRef = android.support.v4.media.a_2.h(
                                FirebaseFirestore.b().a("couples"),
                                "collections"
                            )
                                .r(collectionId)
                                .c("diaries")
                                .r(diaryId)
                            collectionRef
                                .d()
                                .i(SuccessForwarder(RemoveCollectionAction(this, diaryId), 15))
                        }
                    }
                }
            }
        }

        // Rows call this with the voice file's Storage path and their progress callback.
        // Requesting another file stops and frees the current player first. Requesting the current
        // file resumes the paused player, or downloads again if the player was released.
        val onVoicePlay: (String, (Int, Int) -> Unit) -> Unit = { voiceFileUrl, progressCallback ->
            if (currentVoiceFile != voiceFileUrl) {
                isPlaying = false
                player?.stop()
                player?.release()
                player = null
                // Pending progress updates are removed before the handler is dropped, so none fire
                // for the old player.
                progressRunnable?.let { progressHandler?.removeCallbacks(it) }
                progressHandler = null
                progressRunnable = null
                // The old row's listener is notified with -2 before it is replaced by the new
                // row's callback.
                progressListener?.invoke(-2, 0)
                progressListener = null
            }
            // Register current callback
            progressListener = progressCallback
            if (player != null) {
                // Resume
                player!!.start()
                // Reached only for the same file as before, because any other file has already
                // nulled player above.
                isPlaying = true
            } else {
                // Start new playback
                val ref = StorageClient.c(MainActivity.getBucketId())
                    .e()
                    .d(voiceFileUrl)
                // Falls back to the internal cache when external storage is unavailable, so a
                // target directory always exists.
                val baseDir = externalCacheDir ?: cacheDir
                // A single fixed file name is reused, so each download overwrites the previous
                // voice note.
                val tmpFile = File(baseDir, "voicetemp.m4a")
                tmpFile.deleteOnExit()
                // Playback starts in StartPlaybackAction after the download succeeds; it receives
                // the URL and the downloaded file.
                ref.m(tmpFile)
                    .b
                    .a(
                        null,
                        null,
                        SuccessCallback(
                            com.jallavo.android.luvda.main.collection.StartPlaybackAction(
                                this,
                                voiceFileUrl,
                                tmpFile
                            ),
                            16
                        )
                    )
            }
        }

        // Setup adapter
        adapter = CollectionAdapter(this, dbHelper, collection, onDiaryAction)
        // Voice-note rows use this callback; it is set separately from the constructor's
        // onDiaryAction.
        adapter.setOnSelect(onVoicePlay)
        // Only pauses and keeps player, so the same file resumes from its position, and the owning
        // row is told -1.
        adapter.setOnRefresh {
            // Pause current playback
            if (isPlaying) {
                player?.let {
                    isPlaying = false
                    it.pause()
                    progressListener?.invoke(-1, 0)
                }
            }
        }

        // Setup list
        (findViewCached(R.id.viewcollection_list) as RecyclerView).layoutManager =
            LinearLayoutManager(this)
        (findViewCached(R.id.viewcollection_list) as RecyclerView).adapter = adapter

        // Check sign-in
        if (MainActivity.getUserId().isEmpty() || MainActivity.getCoupleId().isEmpty()) {
            // Without both a user id and a couple id nothing can be loaded, so the screen closes;
            // the adapter and list are already wired at this point.
            finish()
        } else {

            // Load collection data
            if (collectionId.isNotEmpty()) {
                // Check we have collection data
                if (collection.title.isEmpty()) {
                    // Load collection data from database
                    android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "collections")
                        .r(collectionId)
                        .e()
                        .i(SuccessDispatcher({ snapshot: DocumentSnapshot ->
                            if (snapshot.b()) {
                                // Assign db values to collection item object
                                collection.title = snapshot.h("title") ?: ""
                                // Reached only when the in-memory item had an empty title. Missing
                                // fields fall back to "", false, the current time and 0, so a
                                // partial document still fills every property.
                                collection.isfavorite = snapshot.d("isfavorite") ?: false
                                collection.imageurl = snapshot.h("imageurl") ?: ""
                                collection.mdate = snapshot.e("mdate") ?: Date()
                                collection.muserid = snapshot.h("muserid") ?: ""
                                collection.diarycount = snapshot.g("diarycount") ?: 0L

                                // Save data for discarding any changes
                                savedTitle = collection.title
                                // The baseline is taken after the fetched values are in place, so
                                // discardEdits restores what the database held.
                                savedImageUrl = collection.imageurl

                                // Load diaries, then reload UI
                                collection.loadDiaries(
                                    MainActivity.getCoupleId(),
                                    ReloadOnResultAction(this) as hg.l_2<Boolean, Unit>
                                )
                            } else {
                                // showSnackbar also finishes the activity a second later, so this
                                // error ends the screen.
                                showSnackbar(R.string.common_error2)
                            }
                        }, 10)).g(
                            MultiActivityFailureHandler(
                                1,
                                this
                            )
                        )
                } else {
                    // Collection data already in memory — no need extra fetch
                    savedTitle = collection.title
                    // In-memory data skips the fetch, but the baseline is still recorded here
                    // before any edit can happen.
                    savedImageUrl = collection.imageurl

                    // Load diaries if not loaded yet
                    if (!collection.isLoaded()) {

                        // Diaries are fetched only when the item reports they are not loaded, and
                        // the mode is shown once they arrive.
                        collection.loadDiaries(
                            MainActivity.getCoupleId()
                        ) {
                            // This lambda is only called once diaries are loaded
                            refreshViewMode()
                        }

                    } else {
                        refreshViewMode()
                    }
                }
            } else {
                // No id means nothing to fetch, so the UI is set up at once.
                refreshViewMode()
            }

            // Runs on every signed-in creation, whichever load path was taken.
            MainActivity.refreshCoupleInfo(ViewCollectionAdsLoader(this) as () -> Unit)
        }
    }

    /**
     * View mode gets the viewdiary menu with the dot-menu entry. Edit and add modes get the save
     * menu, and only that menu gets the custom font. invalidateOptionsMenu reruns this after each
     * mode change.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu for the current view mode
        if (viewMode == 0) {
            menuInflater.inflate(R.menu.context_viewdiary, menu)
        } else {
            menuInflater.inflate(R.menu.context_save, menu)
            menu?.let { m ->
                App.customTypeface?.let { typeface -> LuvdaHelpers.CommonUtils.applyMenuFont(m, typeface) }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        androidx.biometric.e0_2.H(this)
        // Save and dot-menu clicks always report the item as handled; any other id is passed to
        // the superclass.
        var consumed = true

        when (item.itemId) {
            R.id.addmenu_save -> {
                // A title that is empty or only whitespace stops the save with a message. Unlike
                // showSnackbar, this snackbar does not close the screen.
                if (collection.title.isBlank()) {
                    (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
                        androidx.appcompat.widget.a_2.f(
                            parentView,
                            R.string.collection_notitle,
                            parentView,
                            Snackbar.LENGTH_LONG
                        )
                            .apply {
                                // The snackbar text is styled separately because it sits outside
                                // the layout that received the custom typeface.
                                App.customTypeface?.let { typeface ->
                                    val snackbarTextView = view.findViewById<TextView>(com.jallavo.android.luvda.R.id.snackbar_text)
                                    snackbarTextView!!.typeface = typeface
                                }
                            }
                            .show()
                    }
                } else {
                    // Show save progress
                    (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility = View.VISIBLE

                    // The progress overlay is shown just before this branch, and every success or
                    // failure path below hides it again.
                    when (viewMode) {
                        1 -> {

                            // This local helper shadows the member of the same name. The qualified
                            // this@ViewCollectionActivity call reaches the member, and true
                            // selects its update path.
                            fun saveCollection() {
                                this@ViewCollectionActivity.saveCollection({ success ->
                                    if (success) {
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility = View.GONE
                                        // Only the title baseline moves to the saved value;
                                        // savedImageUrl keeps the load-time image.
                                        savedTitle = collection.title

                                        // Replace menu items
                                        invalidateOptionsMenu()

                                        // Switch view mode to view
                                        viewMode = VIEW_MODE_VIEW

                                        // Refresh UI
                                        refreshViewMode()
                                    } else {
                                        // Hide progress
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility = View.GONE
                                        (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
                                            androidx.appcompat.widget.a_2.f(
                                                parentView,
                                                R.string.common_error1,
                                                parentView,
                                                Snackbar.LENGTH_LONG
                                            )
                                                .apply {
                                                    App.customTypeface?.let { typeface ->
                                                        val snackbarTextView = view.findViewById<TextView>(com.jallavo.android.luvda.R.id.snackbar_text)
                                                        snackbarTextView!!.typeface = typeface
                                                    }
                                                }
                                                .show()
                                        }
                                    }
                                }, true)
                            }

                            // If using new image, we need to upload it to storage first
                            if (
                                collection.imageurl.isNotEmpty() &&
                                !collection.imageurl.startsWith("https://", false)
                            ) {
                                // Upload new collection image
                                uploadCollectionImage { imageLink ->
                                    if (imageLink.isNotEmpty()) {
                                        // Update image link
                                        collection.imageurl = imageLink

                                        // Save the collection
                                        saveCollection()

                                        // Delete the old image from Storage
                                        if (savedImageUrl.isNotEmpty()) {
                                            // Deletion of the load-time image starts right after
                                            // the save request, without waiting for the save
                                            // result, and is skipped when the collection had no
                                            // image before.
                                            val imageToDelete =
                                                StorageClient.c(MainActivity.getBucketId())
                                                    .h(savedImageUrl)
                                            // CollectionDeleteListener receives the image
                                            // reference and this activity to handle the outcome.
                                            imageToDelete.o()
                                                .d(
                                                    CollectionDeleteListener(
                                                        imageToDelete,
                                                        this
                                                    ) as com.google.android.gms.tasks.OnCompleteListener<yd.j_2>
                                                )
                                        }
                                    } else {
                                        // Hide progress
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility =
                                            View.GONE
                                        (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
                                            androidx.appcompat.widget.a_2.f(
                                                parentView,
                                                R.string.common_error1,
                                                parentView,
                                                Snackbar.LENGTH_LONG
                                            )
                                                .apply {
                                                    // Reached when uploadCollectionImage returned an
                                                    // empty link. Nothing is saved, and the user stays
                                                    // in edit mode with the picked image.
                                                    App.customTypeface?.let { typeface ->
                                                        val snackbarTextView = view.findViewById<TextView>(com.jallavo.android.luvda.R.id.snackbar_text)
                                                        snackbarTextView!!.typeface = typeface
                                                    }
                                                }
                                                .show()
                                        }
                                    }
                                }
                            } else saveCollection()
                        }

                        // Add mode creates a new document, and false selects saveCollection's add
                        // path.
                        2 -> {

                            // Same shape as the edit helper, but on success it shows the added
                            // message through showSnackbar, which closes the screen a second
                            // later.
                            fun saveCollection() {
                                this@ViewCollectionActivity.saveCollection({ success ->
                                    if (success) {
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility = View.GONE

                                        // New item added
                                        showSnackbar(R.string.addcollection_desc)
                                    } else {
                                        // Hide progress
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility =
                                            View.GONE
                                        (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
                                            androidx.appcompat.widget.a_2.f(
                                                parentView,
                                                R.string.common_error1,
                                                parentView,
                                                Snackbar.LENGTH_LONG
                                            )
                                                .apply {
                                                    App.customTypeface?.let { typeface ->
                                                        val snackbarTextView = view.findViewById<TextView>(com.jallavo.android.luvda.R.id.snackbar_text)
                                                        snackbarTextView!!.typeface = typeface
                                                    }
                                                }
                                                .show()
                                        }
                                    }
                                }, false)
                            }

                            // If using new image, we need to upload it to storage first
                            if (
                                collection.imageurl.isNotEmpty() &&
                                !collection.imageurl.startsWith("https://", false)
                            ) {
                                // Upload new collection image
                                uploadCollectionImage { imageLink ->
                                    if (imageLink.isNotEmpty()) {
                                        // No old image is deleted here, because a new collection
                                        // has no earlier Storage image.
                                        collection.imageurl = imageLink
                                        saveCollection()
                                    } else {
                                        // Hide progress
                                        (findViewCached(R.id.viewcollection_progressparent) as ConstraintLayout).visibility =
                                            View.GONE
                                        (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
                                            androidx.appcompat.widget.a_2.f(
                                                parentView,
                                                R.string.common_error1,
                                                parentView,
                                                Snackbar.LENGTH_LONG
                                            )
                                                .apply {
                                                    // On upload failure the overlay is hidden and the
                                                    // screen stays in add mode, so saving can be tried
                                                    // again.
                                                    App.customTypeface?.let { typeface ->
                                                        val snackbarTextView = view.findViewById<TextView>(com.jallavo.android.luvda.R.id.snackbar_text)
                                                        snackbarTextView!!.typeface = typeface
                                                    }
                                                }
                                                .show()
                                        }
                                    }
                                }
                            } else saveCollection()
                        }
                    }
                }
            }

            // Opens a popup of diary options anchored to the context menu view; item clicks go to
            // a separate listener object built with this activity.
            R.id.viewdiary_dotmenu -> {
                // Popup menu anchored to the context menu view
                val pp = findViewCached(R.id.viewcollection_contextmenu)
                val popup = PopupMenu(this, pp!!)
                val infl = popup.menuInflater
                infl.inflate(R.menu.context_viewdiary_menu, popup.menu)

                popup.setOnMenuItemClickListener(androidx.biometric.n_2(4, this))

                // Changing over the menu item icon colour
                val menu = popup.menu
                // The add-to-collection entry is hidden on this screen. Every other item's icon is
                // tinted with color_on_surface using SRC_IN, which keeps the icon's shape and
                // replaces its colours.
                val size = menu.size()
                for (i in 0 until size) {
                    val menuItem = menu.getItem(i)

                    // Hide option to add collection
                    if (menuItem.itemId == R.id.viewdiary_addcollection) {
                        menuItem.isVisible = false
                    } else {
                        // Tint icon
                        val icon = menuItem.icon
                        if (icon != null) {
                            icon.colorFilter =
                                PorterDuffColorFilter(
                                    ContextCompat.getColor(
                                        this,
                                        R.color.color_on_surface
                                    ), PorterDuff.Mode.SRC_IN
                                )
                            menuItem.icon = icon
                        }
                    }
                }

                // Menu setup
                App.customTypeface?.let { typeface -> LuvdaHelpers.CommonUtils.applyMenuFont(popup.menu, typeface) }
                val optionsMenu = androidx.appcompat.view.menu.i_2(
                    this,
                    popup.menu,
                    pp!!
                )
                optionsMenu.d(true)
                optionsMenu.e()
            }

            else -> consumed = super.onOptionsItemSelected(item)
        }

        return consumed
    }

    /**
     * Frees the audio when the screen leaves the foreground. Progress updates are removed first,
     * so none run against a released player. player becomes null, so the next play request
     * downloads the file again instead of resuming.
     */
    override fun onPause() {
        super.onPause()
        progressHandler?.let { handler ->
            progressRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
                // These fields are cleared only when both were set.
                progressHandler = null
                progressRunnable = null
            }
        }
        player?.let {
            it.stop()
            it.release()
            player = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the screen resumes, so the rows reflect the current
        // collection after another screen was in front.
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Clears the flag set before launching the image picker; this also runs on the first
        // start.
        App.skipNextStartAlarm = false
    }

    /**
     * Any mode other than 0 or 1 gets the add title. The adapter receives the same mode and
     * rebinds every row.
     */
    fun refreshViewMode() {
        val title = when (viewMode) {
            0 -> R.string.viewcollection_title
            1 -> R.string.editcollection_title
            else -> R.string.addcollection_title
        }
        (findViewCached(R.id.viewcollection_toolbar) as Toolbar).setTitle(title)
        adapter.viewMode = viewMode
        adapter.notifyDataSetChanged()
    }

    /**
     * Always finishes the activity a second after showing the message. In this class it is called
     * for the load error and for a completed add.
     */
    fun showSnackbar(resId: Int) {
        (findViewCached(R.id.viewcollection_mainparent) as ConstraintLayout?)?.let { parentView ->
            androidx.appcompat.widget.a_2.f(
                parentView,
                resId,
                parentView,
                Snackbar.LENGTH_LONG
            )
                .apply {
                    App.customTypeface?.let { typeface ->
                        val snackbarTextView = view.findViewById<TextView>(R.id.snackbar_text)
                        snackbarTextView!!.typeface = typeface
                    }
                }.show()
        }
        // Posted on the main looper whether or not mainparent was found, so the screen closes even
        // when no snackbar appeared.
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 1000)
    }

    /**
     * In edit mode this restores the title and image from the saved baseline and returns to
     * view mode. In view or add mode it closes the screen, dropping any unsaved add.
     */
    fun discardEdits() {
        androidx.biometric.e0_2.H(this)
        // Because imageurl reverts too, a local image picked but not yet uploaded is dropped. No
        // Storage cleanup is needed here, since uploads happen only on save.
        if (viewMode == 1) {
            // Discard edits
            collection.title = savedTitle
            collection.imageurl = savedImageUrl

            // Switch view mode to view
            viewMode = 0

            // Replace menu items
            invalidateOptionsMenu()

            // Refresh UI
            refreshViewMode()
        } else finish()
    }

    /**
     * docIsExisting chooses between updating title and imageurl on the document named by
     * collection.id and adding a new document with the full field set. onComplete is handed to the
     * callback objects, and the callers read its argument as true on success and false on failure.
     */
    fun saveCollection(onComplete: (Boolean) -> Unit, docIsExisting: Boolean) {
        // A new collection is a favourite only while HomeFragment.collectionList holds fewer than
        // five entries: with 4 the flag is true, with 5 it is false. mdate adds
        // LuvdaHelpers.timeOffset to the device clock when the offset is non-zero; for example,
        // -3000 gives a time three seconds earlier. diarycount starts at 0.
        val db = FirebaseFirestore.b()

        // Check if we are saving as new or updating existing
        if (docIsExisting) {
            // Update collection in database
            val updateTask = android.support.v4.media.a_2.h(db.a("couples"), "collections")
                .r(collection.id)
                .i(
                    collection.title, "title",
                    "imageurl", collection.imageurl
                )
            // Success and failure are attached as separate listeners on the same task. The success
            // step runs on the main thread and gives DeleteDiariesFunction the database and
            // onComplete.
            updateTask.h(
                TaskExecutors.MAIN_THREAD,
                SuccessCallback(DeleteDiariesFunction(this, db, onComplete), 15)
            )
            updateTask.g(FailureForwarder(onComplete as (Any?) -> Any?, 7))
        } else {
            // Collection data to save (mdate uses the server time offset when known)
            val collectionObj: HashMap<String, Any> = hashMapOf(
                "title" to collection.title,
                "isfavorite" to (HomeFragment.collectionList.size < 5),
                "imageurl" to collection.imageurl,
                "mdate" to (if (LuvdaHelpers.timeOffset != 0L) java.util.Date(
                    System.currentTimeMillis() + LuvdaHelpers.timeOffset
                ) else java.util.Date()),
                "muserid" to MainActivity.getUserId(),
                "diarycount" to 0L
            )

            // Upload new collection
            db.a("couples")
                .r(MainActivity.getCoupleId())
                .c("collections")
                .q(collectionObj)
                .i(
                    SuccessForwarder(
                        CollectionSaveCallback(this, onComplete),
                        12
                    )
                )
                .g(
                    FailureForwarder(
                        onComplete as (Any?) -> Any?, 7
                    )
                )
        }
    }

    /**
     * Uploads the locally picked image to Storage and reports a link through imageLink. Without a
     * bucket id or couple id it calls imageLink with "" at once, which every caller here treats as
     * a failed upload.
     */
    fun uploadCollectionImage(imageLink: (String) -> Unit) {

        // Ensure we have user couple
        if (MainActivity.getBucketId().isNotEmpty() && MainActivity.getCoupleId().isNotEmpty()) {

            val imageUri = Uri.parse(collection.imageurl)
            // The extension is the text after the last dot, so "photo.jpg" gives "jpg". A path
            // with no dot gives "", leaving the object name ending in a bare dot and the content
            // type "image/".
            val imageType = collection.imageurl.substringAfterLast('.', "")
            // The object path is couples/<coupleId>/<UUID without dashes, 32 hex
            // characters>.<ext>, so each upload gets a fresh name and never replaces an earlier
            // object.
            val mediaRef = StorageClient.c(MainActivity.getBucketId()).e()
                .d("couples/${MainActivity.getCoupleId()}/${UUID.randomUUID().toString().replace("-", "")}.$imageType")
            val metadata = MediaRefResult()
            // The content type is image/<ext>, built from the same extension as the file name.
            metadata.a = MediaRefResult.b_2.b("image/$imageType")

            // MediaDeleteCompleteListener receives the reference and imageLink. The callers expect
            // a non-empty link on success and "" otherwise.
            mediaRef.q(imageUri, MediaRefResult(metadata, false)).d.a(
                null,
                null,
                MediaDeleteCompleteListener(mediaRef, imageLink)
            )

        } else imageLink.invoke("")
    }

    /**
     * Removes this screen's collection from ListCollectionActivity.collections, matched by id, and
     * then finishes the activity.
     */
    class CollectionDeletedHandler(
        private val activity: ViewCollectionActivity
    ) : (Void?) -> Unit {

        override fun invoke(p1: Void?) {
            // Successfully removed collection, remove from internal array
            val index = ListCollectionActivity.collections.indexOfFirst { it.id == activity.collection.id }
            // An id that is not in the list leaves it untouched, and only the first match is
            // removed.
            if (index >= 0)
                ListCollectionActivity.collections.removeAt(index)

            // Return to list activity
            activity.finish()
        }
    }
}
