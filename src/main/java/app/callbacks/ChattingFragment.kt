/*
 * Drives the couple chat screen. Messages live in a local DiaryDatabase named after the couple id,
 * are shown through the comments list and ChatAdapter, and are kept current by Firestore snapshot
 * listeners that refreshChatList attaches and onStop removes. onViewCreated wires the adapter
 * callbacks, the add menu, the emoticon picker and the side menu; onStart opens the database and
 * loads the list, and onPause saves the draft text and stops audio. Scrolling to either end of the
 * list pulls more rows from the database, gated by olderLoadBlocked and newerLoadBlocked. Chat
 * images, voice files, emoticon archives and backups go through Firebase Storage, with local
 * copies under the external or internal cache directory.
 */
package app.callbacks

import chat.ChatAdapter
import app.click.ClickHandler2
import app.click.ClickDispatcher
import app.click.ClickHandler
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity
import com.jallavo.android.luvda.main.chatting.AddCouponActivity
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity
import com.jallavo.android.luvda.main.chatting.AddKudosActivity
import com.jallavo.android.luvda.main.chatting.BalanceActivity
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity
import com.jallavo.android.luvda.main.chatting.CouponActivity
import com.jallavo.android.luvda.main.chatting.EverythingActivity
import com.jallavo.android.luvda.main.chatting.KudosActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import app.ui.SwitchClickListener
import app.ui.VoiceRecorderDialog
import app.ui.ActionClickListener3
import app.ui.ActionClickListener4
import app.model.ChatMessage
import app.model.Coupon
import app.model.ChattingMenu
import model.CoupleEvent
import app.model.DiaryDatabase
import app.model.Emoticon
import app.model.EmoticonType
import app.callback3.LuvdaHelpers
import app.callback3.LuvdaHelpers.CommonUtils
import app.callback3.ImageOverlayView
import java.io.File
import java.util.Arrays
import java.util.Comparator
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The fragment is its own search text and close listener and its own click listener for the side
 * menu; onClick splits first by view tag and then by view id.
 */
class ChattingFragment : Fragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {
    /**
     * Result launchers must be registered before the fragment is created, which is why these are
     * field initializers. Both the gallery pick and the camera capture launch through this one,
     * and every result goes to MultiListener with this fragment.
     */
    var imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MultiListener(0, this).a(it) }
    /**
     * Receives the result of the background crop started from the side menu's right image.
     */
    @JvmField var sideImageLauncher = registerForActivityResult(r4.m_2()) { ActivityCallbacks(0, this).onActivityResult(it) }
    val storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // 권한이 모두 허용되었으면 앨범을 엽니다.
        if (permissions.all { it.value })
            // If any requested permission is refused nothing happens, and the user has to choose
            // the menu item again.
            pickImageFromGallery()
    }
    val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // 권한이 모두 허용되었으면 카메라를 엽니다.
        if (permissions.all { it.value })
            takePhoto()
    }
    val audioPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // 권한이 모두 허용되었으면 음성 녹음을 시작합니다.
        if (permissions.all { it.value })
            recordVoiceMessage()
    }

    /**
     * Cleared at the end of each refreshChatList that finds a database.
     */
    @JvmField var needRefresh = false
    @JvmField var pickImageMode = 0           // 0 = 배경 이미지 설정, 1 = 채팅 이미지 추가
    @JvmField var pendingIndex = 0
    /**
     * Backing list of ChatAdapter, in time order with the oldest first; the scroll listener
     * appends newer rows at the end and inserts older rows at the front, and every change needs an
     * adapter notify.
     */
    @JvmField var comments = ArrayList<ChatMessage>()
    var mainHandler: Handler? = null
    var focusRunnable: Runnable? = null

    lateinit var adapter : ChatAdapter

    /**
     * Reply target set by onMessageAction; it is cleared when the reply bar closes and when an
     * emoticon is picked, and all three stay empty when no reply is pending.
     */
    @JvmField var replyMessageId = ""
    @JvmField var replyUserId = ""
    @JvmField var replyContent = ""

    /**
     * Path of the emoticon in the preview, or empty when none; the same relative path names both
     * the cache file and the storage object.
     */
    @JvmField var previewUrl = ""

    lateinit var menuAdapter : ChatAddMenuAdapter
    /**
     * Ids 1 to 7 match the when branches of the add-menu callback in onViewCreated.
     */
    val addMenuItems = arrayListOf(
        ChattingMenu(1, R.drawable.ic_chatadd_menu1, R.string.v120_album),
        ChattingMenu(2, R.drawable.ic_chatadd_menu2, R.string.v120_camera),
        ChattingMenu(3, R.drawable.ic_chatadd_menu3, R.string.v120_voicemessage),
        ChattingMenu(4, R.drawable.ic_chatadd_menu4, R.string.v120_addmenu4),
        ChattingMenu(5, R.drawable.ic_chatadd_menu5, R.string.v120_addmenu5),
        ChattingMenu(6, R.drawable.ic_chatadd_menu6, R.string.v140_kudos),
        ChattingMenu(7, R.drawable.ic_chatadd_menu7, R.string.coupon_title),
    )

    /**
     * File URI of the temp capture file, kept for the camera result; it is set back to null when
     * takePhoto fails.
     */
    @JvmField var captureUri : Uri? = null

    /**
     * Read by hideAddMenu and the adapter's onSingleTap to decide whether an open keyboard needs
     * handling.
     */
    @JvmField var keyboardOpen = false

    /**
     * Index 0 is expected to be the recent type: loadEmoticonTypes adds it first with order -1,
     * and addRecentEmoticon and ChatHistoryTrimmer read emoticonTypes[0] directly.
     */
    @JvmField var emoticonTypes = ArrayList<EmoticonType>()
    lateinit var emoticonTypeAdapter : EmoticonTypeAdapter
    lateinit var emoticonAdapter : EmoticonAdapter
    /**
     * Index into emoticonTypes, set to 1 after loading so the first type after recent opens, and
     * to 0 when a tapped id is not found.
     */
    @JvmField var selectedEmoticonType = 0

    @JvmField var deleteCutoffDate = Date(0)  // 삭제 가능한 범위를 체크하기 위한 날짜

    var sideMenuOpen = false
    lateinit var sideMenuImages : ArrayList<ImageView>
    /**
     * Cached chat images, newest first; null until the side menu first opens, after which
     * deleteChatImage keeps it in step with the cache folder.
     */
    var imageContents : ArrayList<File>? = null

    @JvmField var interstitialAd: InterstitialAd? = null

    var chatListener: ListenerRegistration? = null
    var partnerListener: ListenerRegistration? = null

    var lastVisibleIndex = -1
    /**
     * Both start blocked so no scroll-triggered load can run until refreshChatList has filled the
     * list.
     */
    var olderLoadBlocked = true
    var newerLoadBlocked = true

    @JvmField var chatDb: DiaryDatabase? = null
    var searchQuery = ""
    var searchView: SearchView? = null
    @JvmField var searchEnabled = false

    /**
     * The voice file the player currently holds; asking to play a different file stops and
     * releases the old player first.
     */
    var currentVoiceFile = ""

    @JvmField var mediaPlayer: MediaPlayer? = null
    @JvmField var progressHandler: Handler? = null
    @JvmField var progressRunnable: Runnable? = null
    /**
     * Progress callback of the bubble now playing; it receives (-2, 0) when another file replaces
     * it and (-1, 0) on pause.
     */
    @JvmField var audioProgressCallback: ((Int, Int) -> Unit)? = null
    @JvmField var audioPlaying = false

    companion object {
        /**
         * Kept in the companion so the unsent text survives this fragment instance; onPause writes
         * it and onResume puts it back once and clears it.
         */
        @JvmField var draftMessage = ""
        const val TAG = "ChattingFragment"
    }

    // The view with this id in the fragment's layout, or null before the view exists
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    // 저장소의 채팅 파일을 삭제하고 캐시 파일도 제거합니다.
    fun deleteStorageFile(messageId: String, path: String) {
        // A full https URL is resolved with getReferenceFromUrl, and anything else is taken as a
        // path under the bucket root; e.g. "couples/c1/a.jpg" becomes a reference whose name is
        // "a.jpg".
        val storage = FirebaseStorage.getInstance(MainActivity.getBucketId())
        val ref = if (path.startsWith("https://", true))
            storage.getReferenceFromUrl(path)
        else
            storage.reference.child(path)
        // The local cache copy is named after the storage object, so it is removed before the
        // remote delete is even tried, whether or not that delete later succeeds.
        deleteChatImage(ref.name)
        // Only failure is handled; DeleteContentCallback receives the message id and the original
        // path.
        ref.delete().addOnFailureListener(DeleteContentCallback(messageId, path))
    }

    // 미리보기 이미지 표시(preview : true = 컨트롤러로 표시, false = URI 직접 표시)
    fun showPreviewImage(preview: Boolean, uri: Uri) {
        // With preview true a new controller is built from the uri with autoplay off and
        // AnimatedImageListener attached, reusing the view's old controller; with false the uri is
        // set directly. The emoticon picker passes true for .gif paths.
        if (preview) {
            val imageRequestBuilder = o5.b_2.a().setUri(uri)
            imageRequestBuilder.setOldController(requireView().findViewById<SimpleDraweeView>(R.id.chatting_preview_image)!!.controller)
            imageRequestBuilder.setAutoPlayAnimations(false)
            imageRequestBuilder.setControllerListener(AnimatedImageListener())

            val imageController = imageRequestBuilder.build()
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_preview_image)!!.controller = imageController
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_preview_image)!!.setImageURI(uri.toString())
        }
    }

    /**
     * Loads only while the fragment has a context; the load result goes to MarketAdLoadCallback
     * with this fragment.
     */
    fun loadInterstitialAd() {
        if (context != null) {
            InterstitialAd.load(requireContext(), "ca-app-pub-0000000000000000/0000000000",
                AdRequest.Builder().build(), MarketAdLoadCallback(this))
        }
    }

    /**
     * Copies every local chat row into a fresh chatbackup.db, uploads it as <userId>.db under
     * couples/<coupleId>, and reports through resultCb. Success goes to BackupDateCallback and
     * failure to MultiActivityFailureHandler; when no backup file exists to upload, resultCb gets
     * (false, 0, 0) directly.
     */
    fun backupChatDb(resultCb: ((Boolean, Long, Long) -> Unit)?) {
        // Any earlier backup file is deleted first so new rows are not added on top of an old
        // copy; a failed delete is ignored.
        val backupFile = requireContext().getDatabasePath("chatbackup.db")
        if (backupFile.exists()) {
            try {
                backupFile.delete()
            }
            catch (ex: java.lang.Exception) {

            }
        }

        // Pages by date: each pass asks getChattingsAfter for up to 100 rows after nextDate and
        // moves nextDate to the date of the last row, stopping on an empty page. Starting from
        // Date(0) covers all rows; e.g. 250 rows arrive as 100, 100, 50 and then an empty page.
        var nextDate = Date(0)
        val backupDb = DiaryDatabase(requireContext(), "chatbackup.db")
        var finished = false

        while (!finished) {
            // With no chatDb the first page is empty, so the loop ends at once and the backup
            // database holds no chats.
            val messageList = if (chatDb != null)
                chatDb!!.getChattingsAfter(nextDate, 100, "") as ArrayList<ChatMessage>
            else
                emptyList()

            if (messageList.isEmpty())
                finished = true
            else {
                messageList.forEach { message ->
                    backupDb.insertChatting(message)
                    nextDate = message.date
                }
            }
        }

        // The backup database is closed before the upload reads its file from disk.
        backupDb.close()

        if (backupFile.exists()) {
            val storage = FirebaseStorage.getInstance(MainActivity.getBucketId())
            val backupFilename = "${MainActivity.getUserId()}.db"
            val storagePath = "couples/${MainActivity.getCoupleId()}/${backupFilename}"
            val storageRef = storage.reference.child(storagePath)
            val uploadTask = storageRef.putFile(Uri.fromFile(backupFile))

            uploadTask.addOnSuccessListener(BackupDateCallback(resultCb))
            uploadTask.addOnFailureListener(MultiActivityFailureHandler(0, resultCb))
        } else {
            resultCb?.invoke(false, 0L, 0L)
        }
    }

    fun updateBackgroundImage() {
        // Returns early when the view or the background view is gone, such as after onDestroyView.
        if (getView()?.findViewById<SimpleDraweeView>(R.id.chatting_background) == null)
            return

        // 대화방 배경 이미지를 업데이트
        if (MainActivity.chatImage.isNotEmpty()) {
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_background)!!.visibility = View.VISIBLE
            // The background is sized to the full display height in pixels, not to the layout.
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_background)!!.layoutParams.height =
                requireContext().resources.displayMetrics.heightPixels
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_background)!!.setImageURI(MainActivity.chatImage)
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.chatting_background)!!.visibility =
                    View.GONE
        }
    }

    /**
     * Accepts a bare file name, a storage path or an https URL; any value containing "/" is
     * reduced to the storage object's name, e.g. "couples/c1/a.jpg" becomes "a.jpg", which is then
     * deleted from chatting/ in the cache directory and from imageContents.
     */
    fun deleteChatImage(fname: String) {
        // 채팅 이미지 캐시 파일을 제거합니다.
        var fileName = fname
        if (fname.contains("/")) {
            val storage = FirebaseStorage.getInstance(MainActivity.getBucketId())
            val storageObject = if (fileName.startsWith("https://", true))
                storage.getReferenceFromUrl(fileName)
            else {
                val storageRef = storage.reference.child(fileName)
                storageRef
            }
            fileName = storageObject.name
        }

        // Errors from a missing context or file are swallowed, so a failed cache delete is silent.
        try {
            val cacheFile = File(
                requireContext().externalCacheDir ?: requireContext().cacheDir,
                "chatting/${fileName}"
            )
            cacheFile.delete()

            // Matching by file name keeps the side menu list in step with the cache without
            // rescanning the folder.
            imageContents?.let {
                val indexToRemove = it.indexOfFirst { element -> element.name == cacheFile.name }
                if (indexToRemove >= 0)
                    imageContents!!.removeAt(indexToRemove)
            }
        }
        catch (ex: java.lang.Exception) {

        }
    }

    /**
     * With a loaded ad and a non-pro user the ad is shown; otherwise couple info is refreshed and
     * a new ad is loaded for non-pro users, or any stale ad is dropped for pro users.
     */
    fun showInterstitialAd() {
        if (interstitialAd != null && !MainActivity.isProUser()) {
            // Shown only when MainActivity has an active instance to host it; without one the
            // method returns without showing or loading anything.
            if (MainActivity.activeInstance != null) {
                interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        println("onAdDismissedFullScreenContent")
                        // After the ad closes, couple info is refreshed and ClearDraftAction
                        // decides whether to load the next ad.
                        MainActivity.refreshCoupleInfo(ClearDraftAction(this@ChattingFragment))
                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        println("onAdFailedToShowFullScreenContent error=${p0.message}")
                    }

                    override fun onAdShowedFullScreenContent() {
                        println("onAdShowedFullScreenContent")
                        // An interstitial can be shown only once, so the reference is cleared as
                        // soon as it appears.
                        interstitialAd = null
                    }
                })
                interstitialAd?.show(MainActivity.activeInstance!!)
            }
            return
        }

        MainActivity.refreshCoupleInfo {
            if (!MainActivity.isProUser())
                loadInterstitialAd()
            else
                interstitialAd = null
        }
    }

    /**
     * Fetches from Firestore the next 100 chats after date in mdate order; ChatSnapshotHandler
     * stores them locally and calls back here with the date of the last stored one, so the fetch
     * repeats until a batch stores nothing.
     */
    fun loadOlderChats(date: Date) {
        // 지정한 날짜 이후의 채팅 목록을 불러옵니다.
        val firestore = FirebaseFirestore.getInstance()
        val resultProcess = firestore.collection("couples").document(MainActivity.getCoupleId()).collection("chattings")
            .whereGreaterThan("mdate", date).orderBy("mdate").limit(100).get()

        resultProcess.addOnSuccessListener { ChatSnapshotHandler(date, this, firestore)(it as tc.t_2) }
    }

    /**
     * Collects the ids of up to 10 messages whose extra fields look incomplete, re-reads those
     * Firestore documents in one query, and writes etc1 to etc3 to the database and to any
     * matching row in comments.
     */
    fun refreshMessageMeta(list: List<ChatMessage>) {
        // 메시지 부가 정보를 서버에서 다시 읽어옵니다.
        val messageList = ArrayList<String>()
        list.forEach { item ->
            if (messageList.size < 10) {
                // Type 4 qualifies when extra1 has at least three "\r"-separated fields and the
                // second or third is "0". For example, "x\r0\r5" qualifies and "x\r3\r5" does not.
                if ((item.type == 4L && (item.extra1.split("\r").let {
                        it.size >= 3 && (it[1] == "0" || it[2] == "0")
                    }))
                    || (item.type == 5L && (item.extra1.isEmpty() || item.extra2.isEmpty()))
                )
                    // Type 5 qualifies when extra1 or extra2 is empty; once 10 ids are collected
                    // no more are added, though the loop still walks the whole list.
                    messageList.add(item.msgId)
            }
        }

        if (messageList.isNotEmpty()) {
            val userRef = FirebaseFirestore.getInstance().collection("couples")
            // All collected ids go into one whereIn query on the document id under the couple's
            // chattings.
            val resultProcess = userRef.document(MainActivity.getCoupleId()).collection("chattings")
                .whereIn(FieldPath.documentId(), messageList).get()
            resultProcess.addOnSuccessListener {
                it.documents.forEach { document ->
                    val docId = document.id
                    val etc1 = document.getString("etc1") ?: ""
                    val etc2 = document.getString("etc2") ?: ""
                    val etc3 = document.getString("etc3") ?: ""
                    // The database is updated even when the row is no longer in comments, so later
                    // loads read the fresh values.
                    chatDb?.updateChattingEtc(docId, etc1, etc2, etc3)

                    comments.firstOrNull { it.msgId == docId }?.let {
                        it.extra1 = etc1
                        it.extra2 = etc2
                        it.extra3 = etc3
                        // indexOf gives the row's position for a single-row redraw rather than a
                        // full refresh.
                        adapter.notifyItemChanged(comments.indexOf(it))
                    }
                }
            }
        }
    }

    /**
     * Closes the add bar and restores the plus icon; the extra call with this fragment runs only
     * when keyboardOpen is set.
     */
    fun hideAddMenu() {
        requireView().findViewById<ConstraintLayout>(R.id.chatting_addbarparent)!!.visibility = View.GONE
        requireView().findViewById<ImageButton>(R.id.chatting_addmenubutton)!!.setImageResource(R.drawable.ic_chatadd_plus)
        if (keyboardOpen)
            androidx.biometric.e0_2.J(this)
    }

    /**
     * Reloads comments from the database for searchQuery, scrolls to the newest row, stamps the
     * current user's lastread_chat in Firestore, and attaches the partner and chat listeners if
     * none is attached. Does nothing at all when chatDb is null.
     */
    fun refreshChatList() {
        if (chatDb != null) {
            // Both directions are blocked while the list is rebuilt, so scroll events from
            // notifyDataSetChanged cannot page rows in early.
            olderLoadBlocked = true
            newerLoadBlocked = true
            comments.clear()

            // A non-zero LuvdaHelpers.timeOffset shifts the device clock, and every "now" here is
            // taken that way.
            val chatdate = if (LuvdaHelpers.timeOffset == 0L)
                Date()
            else
                Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)

            // Searching before now makes every stored message matching searchQuery, up to the
            // present, a candidate.
            val chatList = chatDb!!.searchChattingsBefore(chatdate, searchQuery) as ArrayList<ChatMessage>
            comments.addAll(chatList)
            refreshMessageMeta(chatList)
            adapter.notifyDataSetChanged()

            if (comments.isNotEmpty() && getView()?.findViewById<RecyclerView>(
                    R.id.chatting_list) != null) {
                requireView().findViewById<RecyclerView>(R.id.chatting_list)!!
                    .layoutManager?.scrollToPosition(comments.size - 1)
                requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.visibility = View.GONE

                // Older loads open once rows exist, while newer loads stay blocked whenever a
                // search query is set; with an empty list both stay blocked until the next
                // refresh.
                olderLoadBlocked = false
                newerLoadBlocked = searchQuery.isEmpty()
            }

            // 채팅 수신 이벤트를 연결합니다.
            val firestore = FirebaseFirestore.getInstance()
            val lastread = if (LuvdaHelpers.timeOffset == 0L)
                Date()
            else
                Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)

            // 사용자 수신정보 - 가장 마지막 채팅 읽음 시간 업데이트
            val userRef = firestore.collection("couples")
            // The current user's lastread_chat is set to the offset-adjusted now, and
            // LastReadListener(1, lastread) handles completion.
            userRef.document(MainActivity.getCoupleId()).collection("users")
                .document(MainActivity.getUserId()).update("lastread_chat", lastread)
                .addOnCompleteListener(LastReadListener(1, lastread))

            // 연인 수신정보 변화 이벤트 연결
            if (chatListener == null) {
                // Listeners attach only when chatListener is null, so repeated refreshes while
                // typing a search never stack listeners; onStop clears both, so the next onStart
                // attaches them again.
                val chatFirestore = FirebaseFirestore.getInstance()
                // Any old partner listener is removed first so two are never live at once.
                partnerListener?.remove()
                partnerListener = null
                partnerListener = chatFirestore.collection("couples")
                    .document(MainActivity.getCoupleId()).collection("users")
                    .document(MainActivity.getLoverUserId())
                    .addSnapshotListener(LastReadListener(this))

                // 채팅 수신 이벤트 연결
                chatListener?.remove()
                chatListener = null
                // The listener start date prefers the LastChatDate preference, then the newest
                // loaded message, then now minus 2592000000 ms; e.g. with no preference and a last
                // message at 10:00, only chats with mdate after 10:00 arrive.
                val date = PreferenceManager.getDefaultSharedPreferences(requireContext()).getLong("LastChatDate", 0)
                val afterdate = if (date > 0)
                    Date(date)
                else if (comments.isNotEmpty())
                    comments[comments.size - 1].date
                else
                    Date((if (LuvdaHelpers.timeOffset == 0L) Date() else Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)).time - 2592000000L)
                chatListener = chatFirestore.collection("couples")
                    .document(MainActivity.getCoupleId()).collection("chattings")
                    .whereGreaterThan("mdate", afterdate)
                    .addSnapshotListener(ChatSnapshotListener(this, chatFirestore))
            }
            // Reset only on this path, so with no database needRefresh keeps its value.
            needRefresh = false
        }
    }

    /**
     * Shows the emoticons of selectedEmoticonType: a premium type for a non-pro user gets the
     * blind view, an empty type is filled from Firestore, and a filled type only redraws.
     * Out-of-range indexes do nothing.
     */
    fun showEmoticonList() {
        val index = selectedEmoticonType
        if (index >= 0 && index < emoticonTypes.size) {
            // 프리미엄 이모티콘은 프로 사용자가 아니면 가림 화면을 표시
            if (emoticonTypes[selectedEmoticonType].premium && !MainActivity.isProUser()) {
                // Both views must exist before they are toggled; either way the method returns
                // here and nothing is loaded for a locked type.
                if (getView()?.findViewById<RecyclerView>(R.id.chatting_emoticon_list) != null &&
                    getView()?.findViewById<ConstraintLayout>(R.id.chatting_emoticon_blind) != null) {
                    requireView().findViewById<RecyclerView>(R.id.chatting_emoticon_list)!!.visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.chatting_emoticon_blind)!!.visibility = View.VISIBLE
                }
                return
            }

            if (getView()?.findViewById<RecyclerView>(R.id.chatting_emoticon_list) != null &&
                getView()?.findViewById<ConstraintLayout>(R.id.chatting_emoticon_blind) != null) {
                requireView().findViewById<RecyclerView>(R.id.chatting_emoticon_list)!!.visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.chatting_emoticon_blind)!!.visibility = View.GONE
            }

            // Only an empty type is fetched, so a type's cards load once and later selections just
            // redraw.
            if (emoticonTypes[selectedEmoticonType].emoticons.isEmpty()) {
                // typeIndex is captured because selectedEmoticonType may change before the query
                // returns; results land in the type that asked for them.
                val typeIndex = selectedEmoticonType
                val firestore = FirebaseFirestore.getInstance()
                // expanded marks the recent type, whose list is the user's 20 latest emoticons by
                // mdate, newest first.
                if (emoticonTypes[typeIndex].expanded) {
                    // 최근 사용한 이모티콘 목록
                    firestore.collection("couples").document(MainActivity.getCoupleId()).collection("users")
                        .document(MainActivity.getUserId()).collection("emoticons")
                        .orderBy("mdate", Query.Direction.DESCENDING).limit(20).get()
                        .addOnSuccessListener { snapshot ->
                            snapshot.documents.forEach { document ->
                                val type = document.getLong("type") ?: 1L
                                val thumbnail = document.getString("thumbnail") ?: ""
                                val path = document.getString("path") ?: ""
                                emoticonTypes[typeIndex].emoticons.add(Emoticon(type, document.id, thumbnail, path))
                            }
                            // The adapter gets the current selectedEmoticonType, not typeIndex, so
                            // it shows whichever type is selected when the results arrive.
                            emoticonAdapter.selectedType = selectedEmoticonType
                            emoticonAdapter.notifyDataSetChanged()
                        }
                } else {
                    firestore.collection("emoticons").document(emoticonTypes[typeIndex].id).collection("cards").get()
                        .addOnSuccessListener { snapshot ->
                            snapshot.documents.forEach { document ->
                                val type = document.getLong("type") ?: 1L
                                val thumbnail = document.getString("thumbnail") ?: ""
                                val path = document.getString("path") ?: ""
                                emoticonTypes[typeIndex].emoticons.add(Emoticon(type, document.id, thumbnail, path))
                            }

                            // The first card's file stands for the whole set: if it is not cached,
                            // the type's zip is downloaded to temp/ with the download view shown,
                            // EmoticonDownloadCallback takes over, and the redraw below is
                            // skipped.
                            if (emoticonTypes[typeIndex].emoticons.isNotEmpty()) {
                                // 이모티콘 파일이 캐시에 없다면 압축 파일을 다운로드
                                val context = requireContext()
                                val firstPath = emoticonTypes[typeIndex].emoticons[0].path
                                var cached = false
                                try {
                                    // Any error while checking counts as not cached.
                                    cached = File(context.externalCacheDir ?: context.cacheDir, firstPath).exists()
                                } catch (ex: Exception) {

                                }

                                if (!cached) {
                                    getView()?.findViewById<ConstraintLayout>(R.id.chatting_emoticon_download)?.visibility = View.VISIBLE
                                    try {
                                        val storageRef = FirebaseStorage.getInstance(MainActivity.getBucketId()).reference
                                            .child("emoticons/" + emoticonTypes[typeIndex].id + ".zip")
                                        val zipFile = File(requireContext().externalCacheDir ?: requireContext().cacheDir,
                                            "temp/" + emoticonTypes[typeIndex].id + ".zip")
                                        val downloadTask = storageRef.getFile(zipFile)
                                        downloadTask.addOnSuccessListener { EmoticonDownloadCallback(this, zipFile).invoke(it) }
                                        downloadTask.addOnFailureListener(FailureHandler2(2, this))
                                        return@addOnSuccessListener
                                    } catch (ex: Exception) {
                                        // If starting the download throws, the download view is
                                        // hidden and the list is drawn without local files.
                                        getView()?.findViewById<ConstraintLayout>(R.id.chatting_emoticon_download)?.visibility = View.GONE
                                    }
                                }
                                emoticonAdapter.selectedType = selectedEmoticonType
                                emoticonAdapter.notifyDataSetChanged()
                            }
                        }
                }
            } else {
                emoticonAdapter.selectedType = selectedEmoticonType
                emoticonAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the type tabs once. When emoticonTypes already has entries it only reapplies the
     * settings and selection; otherwise it adds the recent type, purchased market sets and the
     * Firestore emoticons collection, in that order.
     */
    fun loadEmoticonTypes() {
        if (emoticonTypes.isNotEmpty()) {
            applyEmoticonSettings()
            // Selection is rebuilt: every flag is cleared, an out-of-range index falls back to 1,
            // and that entry is marked if it exists.
            emoticonTypes.forEach { it.selected = false }
            if (selectedEmoticonType < 0 || selectedEmoticonType >= emoticonTypes.size)
                selectedEmoticonType = 1
            if (selectedEmoticonType >= 0 && selectedEmoticonType < emoticonTypes.size)
                emoticonTypes[selectedEmoticonType].selected = true
            emoticonTypeAdapter.notifyDataSetChanged()
            showEmoticonList()
            return
        }

        FirebaseFirestore.getInstance().collection("emoticons").get().addOnSuccessListener { snapshot ->
            // 최근 사용 이모티콘
            val recentType = EmoticonType("000", "Recent Emoticon", false)
            recentType.expanded = true
            // The recent type gets order -1 so it sorts ahead of any type numbered from the
            // sort setting, which starts at 1.
            recentType.order = -1
            recentType.thumbnail = "emoticons/s000.png"
            recentType.description = "emoticons/d000.png"
            emoticonTypes.add(recentType)

            // 구매한 이모티콘
            MainActivity.pendingItems.filter { it.type == 3L }.forEach { purchase ->
                val market = MainActivity.pendingAlarms.firstOrNull { it.id == purchase.id }
                // A purchase is a pendingItems entry of type 3 that also has a pendingAlarms entry
                // with the same id, which supplies the name and card lines.
                if (market != null) {
                    val marketType = EmoticonType(market.id, market.name, false)
                    emoticonTypes.add(marketType)

                    var cardIndex = 0
                    // Each card line is split on commas: fields 0 and 1 are thumbnail and path,
                    // and with 4 or more fields, 2 and 3 set the type's thumbnail and description,
                    // the last such line winning. E.g. "t1.png,e1.gif" adds card1 of type 2; a
                    // one-field line is skipped and does not advance cardIndex.
                    for (card in market.data) {
                        val parts = card.split(",")
                        if (parts.size >= 2) {
                            cardIndex++
                            val type = if (parts[1].endsWith(".gif", true)) 2L else 1L
                            marketType.emoticons.add(Emoticon(type, "card$cardIndex", parts[0], parts[1]))
                        }
                        if (parts.size >= 4) {
                            marketType.thumbnail = parts[2]
                            marketType.description = parts[3]
                        }
                    }

                    if (marketType.emoticons.isNotEmpty()) {
                        val context = requireContext()
                        var cached = false
                        try {
                            cached = File(context.externalCacheDir ?: context.cacheDir, marketType.emoticons[0].path).exists()
                        } catch (ex: Exception) {

                        }

                        // A missing first file starts the market zip download; unlike
                        // showEmoticonList there is no download view and failures are not
                        // reported.
                        if (!cached) {
                            try {
                                val storageRef = FirebaseStorage.getInstance(MainActivity.getBucketId()).reference
                                    .child("market/" + marketType.id + ".zip")
                                val zipFile = File(requireContext().externalCacheDir ?: requireContext().cacheDir,
                                    "temp/" + marketType.id + ".zip")
                                val downloadTask = storageRef.getFile(zipFile)
                                downloadTask.addOnSuccessListener { EmoticonDownloadCallback(this, zipFile).invoke(it) }
                            } catch (ex: Exception) {

                            }
                        }
                    }
                }
            }

            // 기본 이모티콘
            snapshot.documents.forEach { document ->
                val id = document.id
                val premium = document.getBoolean("premium") ?: false
                // The name uses the first two letters of the default locale's language, or "en"
                // when that language is not in SUPPORTED_LANGUAGES; e.g. "ko" reads name_ko and a
                // missing field gives an empty name.
                var language = Locale.getDefault().language.substring(0, 2)
                if (!LuvdaHelpers.SUPPORTED_LANGUAGES.contains(language))
                    language = "en"
                val name = document.getString("name_$language") ?: ""

                val emoticonType = EmoticonType(id, name, premium)
                emoticonTypes.add(emoticonType)
                // Thumbnail and description paths are built from the document id, e.g. id "12"
                // gives emoticons/s12.png and emoticons/d12.png.
                emoticonType.thumbnail = "emoticons/s$id.png"
                emoticonType.description = "emoticons/d$id.png"
            }

            // Settings run after every source is added, so hidden ids drop and the saved order
            // applies across recent, market and built-in types.
            applyEmoticonSettings()
            // Index 1 selects the first type after recent; if fewer than 2 types remain none is
            // marked.
            selectedEmoticonType = 1
            if (selectedEmoticonType >= 0 && selectedEmoticonType < emoticonTypes.size)
                emoticonTypes[selectedEmoticonType].selected = true
            emoticonTypeAdapter.notifyDataSetChanged()
            showEmoticonList()
        }
    }

    /**
     * skipNextStartAlarm is set before leaving for the picker; onStart clears it when the screen
     * comes back.
     */
    fun pickImageFromGallery() {
        App.skipNextStartAlarm = true

        val pickImage = Intent(Intent.ACTION_PICK)
        pickImage.type = "image/*"
        imageLauncher.launch(pickImage)
    }

    /**
     * Records an emoticon as recently used, either by moving an existing entry to the front or by
     * adding a Firestore document; ignored when the path is empty or the emoticon list view is
     * gone.
     */
    fun addRecentEmoticon(path: String) {
        if (getView()?.findViewById<RecyclerView>(R.id.chatting_emoticon_list) != null && path.isNotEmpty()) {
            val firestore = FirebaseFirestore.getInstance()
            val date = if (LuvdaHelpers.timeOffset != 0L)
                Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
            else
                Date()

            // 이미 최근 목록에 있다면 사용 시간만 갱신하고 맨 앞으로 옮깁니다.
            val index = emoticonTypes[0].emoticons.indexOfFirst { it.path == path }
            // A path already in the recent list only gets its mdate updated in Firestore and moves
            // to index 0 locally; an entry already at index 0 stays.
            if (index >= 0) {
                val emoticonId = emoticonTypes[0].emoticons[index].id
                firestore.collection("couples").document(MainActivity.getCoupleId()).collection("users")
                    .document(MainActivity.getUserId()).collection("emoticons").document(emoticonId)
                    .update("mdate", date)
                if (index >= 1) {
                    val emoticon = emoticonTypes[0].emoticons.removeAt(index)
                    emoticonTypes[0].emoticons.add(0, emoticon)
                }
                return
            }

            // Type is 2 for a path ending in .gif, otherwise 1.
            val type = if (path.endsWith(".gif")) 2L else 1L
            val sourcePrefix: String
            val thumbnailPrefix: String
            if (path.startsWith("emoticons/")) {
                sourcePrefix = "emoticons/e"
                thumbnailPrefix = "emoticons/t"
            } else {
                sourcePrefix = "market/e"
                thumbnailPrefix = "market/t"
            }
            // The thumbnail swaps the e prefix for t and .gif for .png; e.g. "emoticons/e12.gif"
            // gives "emoticons/t12.png" and "market/e3.png" gives "market/t3.png".
            val thumbnail = path.replace(sourcePrefix, thumbnailPrefix).replace(".gif", ".png")

            val map = hashMapOf(
                "type" to type,
                "thumbnail" to thumbnail,
                "path" to path,
                "mdate" to date
            )
            // After the add succeeds, ChatHistoryTrimmer puts the entry at the front with the new
            // document id and removes entries past the 20th.
            firestore.collection("couples").document(MainActivity.getCoupleId()).collection("users")
                .document(MainActivity.getUserId()).collection("emoticons").add(map)
                .addOnSuccessListener(ChatHistoryTrimmer(type, thumbnail, path, this, firestore))
        }
    }

    /**
     * Opens VoiceRecorderDialog with no existing voice; a non-empty result file is uploaded under
     * the couple's folder and ChatUploadListener handles completion with the URI, name, path and
     * record time.
     */
    fun recordVoiceMessage() {
        val dialog = VoiceRecorderDialog()
        val bundle = Bundle()

        bundle.putInt("iVoiceDiary", 1)
        bundle.putBoolean("existVoice", false)
        bundle.putLong("voiceTime", 0)
        dialog.arguments = bundle

        dialog.onResult = hg.p_2<String, Long, Unit> { voiceFile, recordTime ->
            if (voiceFile.isNotEmpty()) {
                // 진행 상태를 표시합니다.
                requireView().findViewById<ConstraintLayout>(R.id.chatting_progressparent)!!.visibility = View.VISIBLE

                val fileUri = Uri.fromFile(File(voiceFile))
                val storage = FirebaseStorage.getInstance(MainActivity.getBucketId())
                // A UUID without dashes is 32 hex characters, so the object name is those plus
                // .m4a and does not collide with earlier uploads.
                val voiceFilename = UUID.randomUUID().toString().replace("-", "") + ".m4a"
                val storagePath = "couples/${MainActivity.getCoupleId()}/${voiceFilename}"
                val storageRef = storage.reference.child(storagePath)

                // The stored object gets content type audio/m4a through its metadata.
                val metadata = StorageMetadata.Builder().setContentType("audio/m4a").build()
                val uploadTask = storageRef.putFile(fileUri, metadata)
                uploadTask.addOnCompleteListener { ChatUploadListener(this, fileUri, voiceFilename, storagePath, recordTime.toLong()).onComplete(it) }
            }
        }
        dialog.show(parentFragmentManager, "VoiceRecorderDialog")
    }

    /**
     * Applies two comma-separated preferences to emoticonTypes: EmoticonHide removes listed ids,
     * and EmoticonSort numbers the listed ids 1, 2, 3 in list order before sorting by order.
     */
    fun applyEmoticonSettings() {
        // 숨긴 이모티콘을 목록에서 제외합니다.
        val hidden = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("EmoticonHide", "") ?: ""
        if (hidden.isNotEmpty()) {
            // Only the first match per id is removed, and unknown ids are ignored.
            for (id in hidden.split(",")) {
                val index = emoticonTypes.indexOfFirst { it.id == id }
                if (index >= 0)
                    emoticonTypes.removeAt(index)
            }
        }

        // 설정한 순서대로 이모티콘을 정렬합니다.
        val sort = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("EmoticonSort", "") ?: ""
        if (sort.isNotEmpty()) {
            var sortIndex = 0
            // Ids not present do not use up a number; e.g. sort "b,x,a" with types a and b gives b
            // order 1 and a order 2.
            for (id in sort.split(",")) {
                val index = emoticonTypes.indexOfFirst { it.id == id }
                if (index >= 0) {
                    sortIndex++
                    emoticonTypes[index].order = sortIndex
                }
            }
            if (sortIndex > 0)
                // Types not listed keep their earlier order. The sort is stable, so equal
                // values keep their current order.
                emoticonTypes.sortWith(compareBy { it.order })
        }
    }

    /**
     * Creates a temp capture file, keeps its file URI in captureUri, and launches the camera with
     * a FileProvider URI as output; any failure clears captureUri and shows the exception message
     * in a snackbar.
     */
    fun takePhoto() {
        try {
            App.skipNextStartAlarm = true

            // With no directory given, createTempFile places the file in the default temporary
            // directory.
            val imageFilePath = File.createTempFile("capture", ".jpg")
            captureUri = Uri.fromFile(imageFilePath)

            // The camera app gets a content URI from the app's FileProvider authority, since
            // handing another app a file URI throws on recent Android versions.
            val imageUri = FileProvider.getUriForFile(
                requireContext(),
                "com.jallavo.android.luvda.fileprovider",
                imageFilePath
            )

            val takePictureIntent = Intent("android.media.action.IMAGE_CAPTURE")
            takePictureIntent.putExtra("output", imageUri)
            imageLauncher.launch(takePictureIntent)
        } catch (ex: Exception) {
            captureUri = null

            val layout = getView()?.findViewById<ConstraintLayout>(R.id.chatting_mainparent)
            val message = ex.localizedMessage ?: ex.toString()
            layout?.let {
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                if (App.customTypeface != null)
                    (snackbar.view.findViewById<TextView>(R.id.snackbar_text))!!.setTypeface(
                        App.customTypeface
                    )
                snackbar.show()
            }
        }
    }

    /**
     * Flips sideMenuOpen and animates the menu width over 500 ms toward 0 or 75% of the main
     * layout width; the container is made visible before opening and hidden only when the
     * animation ends.
     */
    fun toggleSideMenu() {
        sideMenuOpen = !sideMenuOpen

        val targetWidth = if (!sideMenuOpen)
            0
        else
            (requireView().findViewById<ConstraintLayout>(R.id.chatting_mainparent)!!.width * 0.75).toInt()

        if (sideMenuOpen)
            requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu)!!.visibility = View.VISIBLE

        // The animation starts from the current layout width rather than a fixed value.
        val startWidth = requireView().findViewById<ScrollView>(R.id.chatting_sidemenu_menu)!!.layoutParams.width
        val widthAnimator = ValueAnimator.ofInt(startWidth, targetWidth).setDuration(500)

        widthAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            requireView().findViewById<ScrollView>(R.id.chatting_sidemenu_menu)!!.layoutParams.width = value
            requireView().findViewById<ScrollView>(R.id.chatting_sidemenu_menu)!!.requestLayout()
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // The view may be gone by the time the animation ends, so it is checked first.
                if (getView()?.findViewById<ConstraintLayout>(R.id.chatting_sidemenu) != null) {
                    requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu)!!.visibility =
                        if (sideMenuOpen) View.VISIBLE else View.GONE

                    // 정보 갱신
                    if (sideMenuOpen) {
                        // 배경 이미지 표시
                        if (MainActivity.chatImage.isEmpty()) {
                            // The left check marks "no background image"; the right check and
                            // image show the current chatImage.
                            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_leftcheck)!!.visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_rightcheck)!!.visibility = View.INVISIBLE
                            requireView().findViewById<SimpleDraweeView>(R.id.chatting_sidemenu_rightimage)!!.setImageURI("")
                        }
                        else {
                            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_leftcheck)!!.visibility = View.INVISIBLE
                            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_rightcheck)!!.visibility = View.VISIBLE
                            requireView().findViewById<SimpleDraweeView>(R.id.chatting_sidemenu_rightimage)!!.setImageURI(MainActivity.chatImage)
                        }

                        // 대화방 이미지 목록 추출(최신순)
                        if (imageContents == null) {
                            // The chatting cache folder is scanned only on the first open; later
                            // opens reuse imageContents, which deleteChatImage keeps in step.
                            val cacheDir = File(requireContext().externalCacheDir ?: requireContext().cacheDir, "chatting")
                            val files = cacheDir.listFiles() as Array<File>
                            // Sorted by last modified time, newest first, and only .jpg and .jpeg
                            // files are kept.
                            Arrays.sort(files, Comparator.comparingLong<File> { it.lastModified() }.reversed())

                            imageContents = ArrayList()
                            for (index in files.indices) {
                                if (files[index].name.endsWith(".jpg") || files[index].name.endsWith(".jpeg"))
                                    imageContents!!.add(files[index])
                            }
                        }

                        imageContents?.let { files ->
                            if (files.isNotEmpty()) {
                                // Each of the eight thumbnails reads its index from its tag; a
                                // missing or non-numeric tag becomes 100000, past any list, so
                                // that slot is cleared and made unclickable.
                                sideMenuImages.forEach { imageView ->
                                    val index = imageView.tag.toString().toIntOrNull() ?: 100000
                                    // E.g. with 3 images, tags 0 to 2 show files and tags 3 to 7
                                    // are cleared.
                                    if (index < imageContents!!.size) {
                                        val imageUri = Uri.fromFile(imageContents!![index])
                                        imageView.setImageURI(imageUri)
                                        imageView.setOnClickListener(this@ChattingFragment)
                                    } else {
                                        imageView.setImageResource(0)
                                        imageView.setOnClickListener(null)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        animatorSet.play(widthAnimator)
        animatorSet.start()
    }

    /**
     * setHasOptionsMenu makes the fragment receive onCreateOptionsMenu and onOptionsItemSelected.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chatting, container, false)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Wires the search field: this fragment handles text changes and close, SearchFocusListener
     * gets the dot menu item, and the field starts collapsed.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.context_chatting, menu)

        val chattingMenu = menu.findItem(R.id.chatting_searchview)
        val calendarMenu = menu.findItem(R.id.chatting_dotmenu)
        val actionView = chattingMenu.actionView
        searchView = actionView as? SearchView
        searchView?.let {
            it.queryHint = getString(R.string.common_search)
            it.setOnQueryTextFocusChangeListener(SearchFocusListener(this, calendarMenu))
            it.setOnQueryTextListener(this)
            it.setOnCloseListener(this)
            it.setIconified(true)
        }
    }
    /**
     * Every option first closes the add bar. The dot menu opens the side menu normally, but while
     * searchEnabled it opens a date picker that loads up to 50 messages at or before the chosen
     * date and 50 after it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideAddMenu()

        return when (item.itemId) {
            R.id.chatting_dotmenu -> {
                if (!searchEnabled)
                    toggleSideMenu()
                else if (chatDb != null) {
                    val chatdate = if (LuvdaHelpers.timeOffset == 0L)
                        Date()
                    else
                        Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)

                    // DateSelectDialog reads the database from a static field, so it is set before
                    // the dialog is built.
                    DateSelectDialog.database = chatDb
                    val dateDialog = DateSelectDialog()

                    val bundle = Bundle()
                    bundle.putLong("date", chatdate.time)
                    dateDialog.arguments = bundle

                    // The callback casts selectedDate to Date; choosing a date leaves search,
                    // clearing searchQuery and collapsing the search view before the reload.
                    dateDialog.onDateSelected = { selectedDate ->
                        val date = selectedDate as Date

                        // 기존 채팅 목록 초기화
                        searchQuery = ""
                        searchView?.setIconified(true)

                        olderLoadBlocked = true
                        newerLoadBlocked = true

                        chatDb?.let { db ->
                            // 선택한 날짜 이전 50개와 이후 50개의 채팅을 읽어옵니다.
                            val chatList = ArrayList<ChatMessage>()
                            var firstId = ""
                            var index = -1
                            var cursor: Cursor? = null
                            var cursor2: Cursor? = null
                            try {
                                val readableDatabase = db.readableDatabase
                                // Rows at or before the date come newest first and each is
                                // inserted at index 0, so chatList ends oldest first; e.g. rows at
                                // 9:00, 8:00 and 7:00 end as 7:00, 8:00, 9:00.
                                cursor = readableDatabase.query("Chattings", null, "MDate <= ?",
                                    arrayOf(date.time.toString()), null, null, "MDate DESC", 50.toString())
                                if (cursor.moveToFirst()) {
                                    do {
                                        val msgid = cursor.getString(cursor.getColumnIndex("ID"))
                                        val type = cursor.getLong(cursor.getColumnIndex("Type"))
                                        val content = cursor.getString(cursor.getColumnIndex("Content"))
                                        val muserid = cursor.getString(cursor.getColumnIndex("MUserId"))
                                        val mdate = Date(cursor.getLong(cursor.getColumnIndex("MDate")))
                                        val etc1 = cursor.getString(cursor.getColumnIndex("Etc1"))
                                        val etc2 = cursor.getString(cursor.getColumnIndex("Etc2"))
                                        val etc3 = cursor.getString(cursor.getColumnIndex("Etc3"))
                                        val chat = ChatMessage(type, msgid, content, muserid, mdate, etc1, etc2, etc3)
                                        // firstId ends as the newest row at or before the date, or
                                        // the first later row when none precede it.
                                        if (firstId.isEmpty())
                                            firstId = msgid
                                        chatList.add(0, chat)
                                    } while (cursor.moveToNext())
                                }

                                // Rows after the date come oldest first and are appended, keeping
                                // chatList in time order.
                                cursor2 = readableDatabase.query("Chattings", null, "MDate > ?",
                                    arrayOf(date.time.toString()), null, null, "MDate ASC", 50.toString())
                                if (cursor2.moveToFirst()) {
                                    do {
                                        val msgid = cursor2.getString(cursor2.getColumnIndex("ID"))
                                        val type = cursor2.getLong(cursor2.getColumnIndex("Type"))
                                        val content = cursor2.getString(cursor2.getColumnIndex("Content"))
                                        val muserid = cursor2.getString(cursor2.getColumnIndex("MUserId"))
                                        val mdate = Date(cursor2.getLong(cursor2.getColumnIndex("MDate")))
                                        val etc1 = cursor2.getString(cursor2.getColumnIndex("Etc1"))
                                        val etc2 = cursor2.getString(cursor2.getColumnIndex("Etc2"))
                                        val etc3 = cursor2.getString(cursor2.getColumnIndex("Etc3"))
                                        val chat = ChatMessage(type, msgid, content, muserid, mdate, etc1, etc2, etc3)
                                        if (firstId.isEmpty())
                                            firstId = msgid
                                        chatList.add(chat)
                                    } while (cursor2.moveToNext())
                                }

                                // index is that row's position in the final list, used below to
                                // scroll there.
                                if (firstId.isNotEmpty())
                                    index = chatList.indexOfFirst { it.msgId == firstId }
                            } catch (ex: Exception) {
                                ex.localizedMessage ?: ex.toString()
                                // On any database error the list keeps what was read so far and
                                // the scroll falls back to the end.
                                index = -1
                            } finally {
                                cursor?.close()
                                cursor2?.close()
                            }

                            comments.clear()
                            comments.addAll(chatList)
                            refreshMessageMeta(chatList)
                            adapter.notifyDataSetChanged()

                            if (comments.isNotEmpty() && getView()?.findViewById<RecyclerView>(
                                    R.id.chatting_list) != null) {
                                // Only index > 0 is used, so index 0 scrolls to the end too; e.g.
                                // with 50 earlier and 50 later rows, index is 49 and the chosen
                                // date's row is shown.
                                requireView().findViewById<RecyclerView>(R.id.chatting_list)!!
                                    .layoutManager?.scrollToPosition(if (index > 0) index else comments.size - 1)
                                requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.visibility = View.GONE

                                olderLoadBlocked = false
                                // Unlike refreshChatList, newer loads open here, since this list
                                // can end well before the newest message.
                                newerLoadBlocked = false
                            }
                        }
                    }
                    dateDialog.show(parentFragmentManager, "SelectChattingDateDialog")
                }
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Closing the search reloads the full list only when a query was active; false lets SearchView
     * do its default close.
     */
    override fun onClose(): Boolean {
        if (searchQuery.isNotEmpty()) {
            searchQuery = ""
            refreshChatList()
        }
        return false
    }
    /**
     * Returning false leaves submit to SearchView; filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
    /**
     * Each text change reloads the list from the database with the new query.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        newText?.let {
            searchQuery = it
            refreshChatList()
        }
        return true
    }

    /**
     * Sets up views, adapters and listeners only; data loads in onStart, which runs after this.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 화면 처리
        (view as? ViewGroup)?.let {
            App.customTypeface?.let { typeface ->
                MainActivity.applyTypeface(it, typeface)
            }
        }

        // The cache folders are created up front so image and emoticon files have a place to land.
        CommonUtils.createCacheDir(requireContext(), "chatting")
        CommonUtils.createCacheDir(requireContext(), "emoticons")

        MainActivity.activeInstance?.attatchActionBar(view)
        requireView().findViewById<Toolbar>(R.id.main_toolbar)!!.alpha = 0.8f

        // Eight side menu thumbnails; onClick treats tags 0 to 7 as indexes into imageContents.
        sideMenuImages = arrayListOf(
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image0)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image1)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image2)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image3)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image4)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image5)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image6)!!,
            requireView().findViewById<ImageView>(R.id.chatting_sidemenu_image7)!!
        )

        adapter = ChatAdapter(requireContext(), comments)
        adapter.fragmentManager = parentFragmentManager
        // A tap on the list closes the add bar and emoticon picker when they or the keyboard are
        // open.
        adapter.onSingleTap = {
            // 키보드가 열려 있거나 앱 추가 메뉴가 열려 있는 경우
            if (keyboardOpen || requireView().findViewById<ConstraintLayout>(R.id.chatting_addbarparent)!!.visibility == View.VISIBLE) {
                // 앱추가 메뉴 및 이모티콘 선택창 표시를 해제함.
                hideAddMenu()
            }
        }
        // Receives a message id and asks to confirm its deletion; the message is delmsg1 for
        // another user's message or one dated at or before deleteCutoffDate, otherwise delmsg2,
        // and DeleteCommentListener does the delete.
        adapter.onImageClick = { commentid: String ->
            // 메시지를 삭제함
            val chat = comments.firstOrNull { it.msgId == commentid }
            if (chat != null) {
                val messageResource = if (MainActivity.getUserId() != chat.userId || chat.date.compareTo(
                        deleteCutoffDate
                    ) <= 0)
                    R.string.v250_chatting_delmsg1
                else
                    R.string.v250_chatting_delmsg2
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(R.string.chatting_delmsg)
                builder.setMessage(messageResource)
                builder.setPositiveButton(R.string.common_delete2, DeleteCommentListener(chat, commentid, this@ChattingFragment))
                builder.setNegativeButton(R.string.common_cancel, null)

                val dialog = builder.show()

                // The dialog's views get the custom typeface after show, once the window exists.
                if (App.customTypeface != null) {
                    dialog.window?.decorView?.rootView?.let { rootView ->
                        if (rootView is ViewGroup)
                            MainActivity.applyTypeface(rootView, App.customTypeface!!)
                    }
                }
            }
        }

        // Plays a cached voice file. A different file stops and releases the current player and
        // tells the old bubble (-2, 0); an existing player resumes; otherwise a new MediaPlayer is
        // prepared from the cache file and a progress task is posted.
        adapter.onVoicePlay = { voiceFile: String, progressCallback: (Int, Int) -> Unit ->
            if (voiceFile != currentVoiceFile) {
                audioPlaying = false
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null

                progressRunnable?.let {
                    progressHandler?.removeCallbacks(it)
                }
                progressHandler = null
                progressRunnable = null

                audioProgressCallback?.invoke(-2,0)
                audioProgressCallback = null
            }

            audioProgressCallback = progressCallback

            if (mediaPlayer != null) {
                // 일시정지된 음성을 이어서 재생합니다.
                mediaPlayer!!.start()
                audioPlaying = true
            } else {
                // 캐시파일에서 음성 재생을 시작합니다.
                val cacheFile = File(requireContext().externalCacheDir ?: requireContext().cacheDir, voiceFile)
                // If the file is not in the cache nothing plays and currentVoiceFile is left
                // unchanged.
                if (cacheFile.exists()) {
                    currentVoiceFile = voiceFile
                    mediaPlayer = MediaPlayer()
                    try {
                        mediaPlayer?.setDataSource(cacheFile.path)
                        // prepare is synchronous, so start follows only once the file is ready;
                        // any error releases the player and leaves it null.
                        mediaPlayer?.prepare()
                        mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(this))
                        mediaPlayer?.start()

                        audioPlaying = true
                    } catch (ex: Exception) {
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }

                    // The progress task is posted only when a player survived setup.
                    if (mediaPlayer != null) {
                        progressHandler = Handler(Looper.getMainLooper())
                        progressRunnable = PlaybackProgressTask(this, 1)
                        progressHandler?.post(progressRunnable!!)
                    }
                }
            }
        }
        // Pauses only while playing; the bubble gets (-1, 0) and the player is kept so the next
        // play resumes it.
        adapter.onVoiceStop = {
            if (audioPlaying && mediaPlayer != null) {
                audioPlaying = false
                mediaPlayer!!.pause()

                audioProgressCallback?.invoke(-1,0)
            }
        }
        // A coupon is usable only when unused and not expired, expired meaning today's
        // dateToDayKey is greater than expire; each failed check shows its own snackbar, so a used
        // and expired coupon shows both.
        adapter.onCouponClick = { oCoupon: Coupon ->
            var usable = true
            if (oCoupon.isused) {
                // 이미 사용한 쿠폰
                getView()?.findViewById<ConstraintLayout>(R.id.chatting_mainparent)?.let { layout ->
                    val snackbar = Snackbar.make(layout, R.string.coupon_aleadyused, Snackbar.LENGTH_LONG)
                    if (App.customTypeface != null)
                        snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.setTypeface(App.customTypeface)
                    snackbar.show()
                }
                usable = false
            }
            if (CommonUtils.dateToDayKey(CommonUtils.currentDate(), false) > oCoupon.expire) {
                // 만료된 쿠폰
                getView()?.findViewById<ConstraintLayout>(R.id.chatting_mainparent)?.let { layout ->
                    val snackbar = Snackbar.make(layout, R.string.coupon_expired, Snackbar.LENGTH_LONG)
                    if (App.customTypeface != null)
                        snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.setTypeface(App.customTypeface)
                    snackbar.show()
                }
                usable = false
            }

            if (usable) {
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle(oCoupon.title)
                builder.setMessage(R.string.coupon_usenow)
                // CouponUseConfirmListener handles the yes button with the coupon and this
                // fragment.
                builder.setPositiveButton(R.string.common_yes, CouponUseConfirmListener(oCoupon, this))
                builder.setNegativeButton(R.string.common_no, null)

                val dialog = builder.show()

                if (App.customTypeface != null) {
                    dialog.window?.decorView?.rootView?.let { rootView ->
                        if (rootView is ViewGroup)
                            MainActivity.applyTypeface(rootView, App.customTypeface!!)
                    }
                }
            }
        }
        // Sets up a reply: any open emoticon preview is closed and cleared, the reply fields are
        // stored, the bar shows the sender's profile image and nickname, and focus moves to the
        // message field.
        adapter.onMessageAction = { msgid: String, userid: String, message: String ->
            // 미리보기 이미지가 있는 경우라면 닫음.
            if (requireView().findViewById<ConstraintLayout>(R.id.chatting_preview)!!.visibility == View.VISIBLE) {
                requireView().findViewById<ConstraintLayout>(R.id.chatting_preview)!!.visibility = View.GONE
                previewUrl = ""
            }

            // 답글 메시지를 세팅
            replyMessageId = msgid
            replyUserId = userid
            replyContent = message

            // 답글 메시지를 표시함.
            val profileImage = if (userid == MainActivity.getUserId()) {
                MainActivity.myProfileImage
            } else {
                MainActivity.partnerProfileImage
            }
            val nickname = if (replyUserId == MainActivity.getUserId()) {
                MainActivity.myNickname
            } else {
                MainActivity.partnerNickname
            }

            if (profileImage.isEmpty()) {
                // With no profile image a bundled resource URI is shown instead.
                requireView().findViewById<SimpleDraweeView>(R.id.chatting_reply_profile)!!
                    .setImageURI("res:///2131689478")
            }
            else {
                requireView().findViewById<SimpleDraweeView>(R.id.chatting_reply_profile)!!
                    .setImageURI(profileImage)
            }
            requireView().findViewById<TextView>(R.id.chatting_reply_name)!!.text =
                String.format(
                    getString(R.string.v250_chatting_replyto),
                    nickname
                )
            requireView().findViewById<TextView>(R.id.chatting_reply_content)!!.text = message
            requireView().findViewById<ConstraintLayout>(R.id.chatting_reply)!!.visibility =
                View.VISIBLE

            // 메시지 입력창에 커서를 두도록 포커스를 수정
            requireView().findViewById<TextInputEditText>(R.id.chatting_messageedit)!!.requestFocus()
        }

        // Only a successful database update changes the in-memory row and redraws it, so the list
        // never shows values the database lacks.
        adapter.onCouponAction = { msgid: String, etc1: String, etc2: String, etc3: String ->
            if (chatDb?.updateChattingEtc(msgid, etc1, etc2, etc3) == true) {
                val position = comments.indexOfFirst { it.msgId == msgid }
                if (position >= 0) {
                    comments[position].extra1 = etc1
                    comments[position].extra2 = etc2
                    comments[position].extra3 = etc3

                    adapter.notifyItemChanged(position)
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.chatting_list)!!.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.chatting_list)!!.adapter = adapter

        // 앱추가 메뉴 표시
        menuAdapter = ChatAddMenuAdapter(requireContext(), addMenuItems) { menuId ->
            // 앱추가 메뉴를 감춤.
            hideAddMenu()

            // Each id matches an entry in addMenuItems; 1 and 2 set pickImageMode to 1 so the
            // result is handled as a chat image.
            when (menuId) {
                1 -> {
                    // 앨범에서 사진을 가져옴
                    pickImageMode = 1

                    // Up to S_V2 the gallery needs READ_EXTERNAL_STORAGE, and later versions need
                    // READ_MEDIA_IMAGES; the launcher's callback opens the gallery once granted.
                    if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) ||
                        (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && requireContext().checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED)) {
                        storagePermissionLauncher.launch(if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
                    } else {
                        pickImageFromGallery()
                    }
                }
                2 -> {
                    // 사진을 찍음
                    pickImageMode = 1

                    val cameraPermission = requireContext().checkSelfPermission(Manifest.permission.CAMERA)
                    // Up to S_V2 the camera also needs WRITE_EXTERNAL_STORAGE, so both are
                    // requested together.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        if (cameraPermission == PackageManager.PERMISSION_DENIED || requireContext().checkSelfPermission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
                            cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        else
                            takePhoto()
                    } else if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                        cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                    } else {
                        takePhoto()
                    }
                }
                3 -> {
                    // 오디오 녹음
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        // Up to S_V2 recording needs RECORD_AUDIO and WRITE_EXTERNAL_STORAGE, and
                        // the request also includes READ_EXTERNAL_STORAGE.
                        if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            audioPermissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                        else
                            recordVoiceMessage()
                    } else if (requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        audioPermissionLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO))
                    } else {
                        recordVoiceMessage()
                    }
                }
                4 -> {
                    startActivity(Intent(requireContext(), AddBalanceActivity::class.java))
                }
                5 -> {
                    startActivity(Intent(requireContext(), AddEverythingActivity::class.java))
                }
                6 -> {
                    // 쿠도스 추가 화면으로 이동합니다.
                    startActivity(Intent(requireContext(), AddKudosActivity::class.java))
                }
                7 -> {
                    // 쿠폰 추가 화면으로 이동합니다.
                    startActivity(Intent(requireContext(), AddCouponActivity::class.java))
                }
            }
        }

        // Span count for the horizontal grid is one per 110 dp of screen width, at least 1; e.g.
        // 411 dp gives 3.
        val columnCount = (requireContext().resources.configuration.screenWidthDp / 110).coerceAtLeast(1)
        val manager = GridLayoutManager(requireContext(), columnCount, RecyclerView.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.chatting_addmenu_list)!!.layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.chatting_addmenu_list)!!.adapter = menuAdapter

        // 이모티콘 표시
        emoticonTypeAdapter = EmoticonTypeAdapter(requireContext(), emoticonTypes) { emoticonTypeId ->
            selectedEmoticonType = emoticonTypes.indexOfFirst { it.id == emoticonTypeId }
            // An unknown id falls back to index 0, the recent type.
            if (selectedEmoticonType < 0)
                selectedEmoticonType = 0

            // 선택한 것 표시 메뉴 갱신
            for (i in 0..(emoticonTypes.size - 1))
                emoticonTypes[i].selected = emoticonTypes[i].id == emoticonTypeId

            emoticonTypeAdapter.notifyDataSetChanged()

            // 이모티콘 선택창 표시를 갱신
            showEmoticonList()
        }
        requireView().findViewById<RecyclerView>(R.id.chatting_emoticontop_list)!!.layoutManager  = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.chatting_emoticontop_list)!!.adapter = emoticonTypeAdapter

        emoticonAdapter = EmoticonAdapter(requireContext(), emoticonTypes) { emoticonPath ->
            // 답글창이 열려 있다면 닫음.
            if (getView()?.findViewById<ConstraintLayout>(R.id.chatting_reply) != null &&
                requireView().findViewById<ConstraintLayout>(R.id.chatting_reply)!!.visibility ==
                View.VISIBLE) {
                // Picking an emoticon cancels any reply in progress.
                requireView().findViewById<ConstraintLayout>(R.id.chatting_reply)!!.visibility =
                    View.GONE

                replyMessageId = ""
                replyUserId = ""
                replyContent = ""
            }

            // 미리보기 화면을 엶
            previewUrl = emoticonPath

            if (getView()?.findViewById<ConstraintLayout>(R.id.chatting_preview) != null)
                requireView().findViewById<ConstraintLayout>(R.id.chatting_preview)!!.visibility = View.VISIBLE

            // 미리보기 URL 표시
            val animated = emoticonPath.endsWith(".gif", true)

            // 다운로드되어 있는지 체크(되어 있다면 URI를 직접 표시)
            val cacheFile = File(requireContext().externalCacheDir ?: requireContext().cacheDir, emoticonPath)
            // A cached file is shown at once; otherwise the spinner shows and the file is
            // downloaded to the same cache path, and ChatPreviewLoadedCallback gets its URI, or
            // null on failure.
            if (cacheFile.exists()) {
                val imageUri = Uri.fromFile(cacheFile)
                showPreviewImage(animated, imageUri)
            }
            else {
                if (getView()?.findViewById<ProgressBar>(R.id.chatting_preview_progress) != null)
                    requireView().findViewById<ProgressBar>(R.id.chatting_preview_progress)!!.visibility = View.VISIBLE

                val previewCallback = ChatPreviewLoadedCallback(this, animated)
                val localPath = File(requireContext().externalCacheDir ?: requireContext().cacheDir, emoticonPath)
                val downloadTask = FirebaseStorage.getInstance(MainActivity.getBucketId()).reference.child(emoticonPath)
                    .getFile(localPath)
                downloadTask.addOnSuccessListener { previewCallback.invoke(Uri.fromFile(localPath)) }
                downloadTask.addOnFailureListener { previewCallback.invoke(null) }
            }
        }
        emoticonAdapter.fragment = this

        // One span per 90 dp of screen width, at least 1; e.g. 411 dp gives 4.
        val spanCount = (requireContext().resources.configuration.screenWidthDp / 90).coerceAtLeast(1)
        val emoticonManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.chatting_emoticon_list)!!.layoutManager = emoticonManager
        requireView().findViewById<RecyclerView>(R.id.chatting_emoticon_list)!!.adapter = emoticonAdapter
        // The two ChattingClickListener instances differ only by their number: 0 for the send
        // button and 1 for the emoticon settings button.
        requireView().findViewById<ImageButton>(R.id.chatting_sendmessagebutton)!!.setOnClickListener(ChattingClickListener(this, 0))

        // 미리보기 닫기 버튼 이벤트 연결
        requireView().findViewById<ImageButton>(R.id.chatting_preview_close)!!.setOnClickListener(ClickDispatcher(7, this))
        requireView().findViewById<ImageButton>(R.id.chatting_reply_close)!!.setOnClickListener(ClickHandler(6, this))

        // 레이아웃 변화 감시
        requireView().findViewById<ConstraintLayout>(R.id.chatting_mainparent)!!
            .addOnLayoutChangeListener(LayoutChangeListener(this))

        // 앱 추가메뉴 이벤트 연결
        requireView().findViewById<ImageButton>(R.id.chatting_addmenubutton)!!.setOnClickListener(ClickHandler2(5, this))
        requireView().findViewById<ImageButton>(R.id.chatting_emoticonbutton)!!.setOnClickListener(ActionClickListener3(3, this))
        requireView().findViewById<RecyclerView>(R.id.chatting_list)!!.setOnClickListener(SwitchClickListener(5, this))

        // 최신 메시지 표시 아이콘 이벤트 연결
        requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.setOnClickListener(ActionClickListener4(4, this))
        requireView().findViewById<RecyclerView>(R.id.chatting_list)!!.addOnScrollListener(
            object: RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    checkScrollPosition()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkScrollPosition()
                }

                // Runs on every scroll event: at the bottom it hides the jump button and appends
                // newer database rows, elsewhere it shows the button, and at the top it prepends
                // older rows.
                fun checkScrollPosition() {
                    if (getView()?.findViewById<RecyclerView>(R.id.chatting_list) != null) {
                        val layoutManager = requireView().findViewById<RecyclerView>(R.id.chatting_list)!!
                            .layoutManager as? LinearLayoutManager
                        layoutManager?.let {
                            val firstVisibleItemPosition = it.findFirstCompletelyVisibleItemPosition()
                            lastVisibleIndex = it.findLastCompletelyVisibleItemPosition()
                            // With an empty list both sides are -1 when nothing is visible, which
                            // counts as the bottom.
                            if (lastVisibleIndex == comments.size - 1) {
                                // 가장 아래 도달하였으므로 플로팅 버튼 감춤.
                                if (requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.visibility != View.GONE)
                                    requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.visibility = View.GONE

                                // 새 메시지가 있는지 체크
                                if (!newerLoadBlocked && comments.isNotEmpty()) {
                                    if (comments.isNotEmpty()) {
                                        val lastIndex = comments.size - 1
                                        val chatdate = comments[lastIndex].date
                                        // Up to 100 rows after the last loaded date are read; rows
                                        // already in comments by msgId are skipped, and newer
                                        // loads block once nothing new was added.
                                        chatDb?.let { db ->
                                            val messageList = db.getChattingsAfter(chatdate, 100, searchQuery) as ArrayList<ChatMessage>
                                            if (messageList.isNotEmpty()) {
                                                var addCount = 0
                                                messageList.forEach { message ->
                                                    if (comments.none { it.msgId == message.msgId }) {
                                                        comments.add(message)
                                                        addCount++
                                                    }
                                                }
                                                refreshMessageMeta(messageList)
                                                newerLoadBlocked = addCount <= 0
                                                adapter.notifyDataSetChanged()

                                                // Scrolling to the old last index keeps the row that
                                                // was at the bottom in view.
                                                requireView().findViewById<RecyclerView>(R.id.chatting_list)!!
                                                    .layoutManager?.scrollToPosition(lastIndex)
                                            } else
                                                newerLoadBlocked = true
                                        }
                                    }
                                }
                            } else {
                                if (requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!.visibility != View.VISIBLE) {
                                    requireView().findViewById<FloatingActionButton>(R.id.chatting_fab)!!
                                        .visibility = View.VISIBLE
                                }
                            }

                            // 상단에 도달하였으면 자동으로 이전 채팅 캐시 파일에서 로딩
                            if (firstVisibleItemPosition == 0 && !olderLoadBlocked &&
                                comments.isNotEmpty()) {
                                // Only a fully visible first row with loads allowed triggers this.
                                val chatdate = comments[0].date
                                chatDb?.let { db ->
                                    val messageList = db.searchChattingsBefore(chatdate, searchQuery) as ArrayList<ChatMessage>
                                    // Rows before the first loaded date go in at indexes 0, 1, 2
                                    // in the order returned, so they stay ahead of the existing
                                    // rows; rows already present by msgId are skipped.
                                    if (messageList.isNotEmpty()) {
                                        var insertCount = 0
                                        messageList.forEach { message ->
                                            if (comments.none { it.msgId == message.msgId })
                                                comments.add(insertCount++, message)
                                        }
                                        refreshMessageMeta(messageList)
                                        // When nothing new was inserted, older loads block so the
                                        // top does not reload on every scroll event.
                                        olderLoadBlocked = insertCount <= 0
                                        adapter.notifyDataSetChanged()
                                        // Scrolling to insertCount keeps the previous first row in
                                        // view; e.g. 30 inserted rows scroll to position 30.
                                        requireView().findViewById<RecyclerView>(R.id.chatting_list)!!
                                            .layoutManager?.scrollToPosition(insertCount)
                                    } else
                                        olderLoadBlocked = true
                                }
                            }
                        }
                    }
                }
            })

        requireView().findViewById<MaterialButton>(R.id.chatting_emoticon_blindbutton)!!.setOnClickListener(app.ui.ClickDispatcher(6, this))
        requireView().findViewById<ImageButton>(R.id.chatting_emoticonsetting_button)!!.setOnClickListener(ChattingClickListener(this, 1))

        // 옆 메뉴 초기화 및 이벤트 연결
        sideMenuOpen = false
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu)!!.visibility = View.GONE
        // An empty click listener stops taps on the side menu container from reaching the views
        // behind it.
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu)!!.setOnClickListener { }  // 아무것도 안함.
        requireView().findViewById<ScrollView>(R.id.chatting_sidemenu_menu)!!.layoutParams.width = 0

        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu_blank)!!.setOnClickListener(app.ui.ClickHandler(2, this))
        requireView().findViewById<LinearLayout>(R.id.chatting_sidemenu_menu1)!!.setOnClickListener(this)             // 배경 이미지들
        requireView().findViewById<ImageView>(R.id.chatting_sidemenu_leftimage)!!.setOnClickListener(this)        // 왼쪽 배경 이미지
        requireView().findViewById<SimpleDraweeView>(R.id.chatting_sidemenu_rightimage)!!.setOnClickListener(this)    // 오른쪽 배경 이미지

        // The menu4 entries, menu5 to menu8 and the two images all route to onClick, which tells
        // them apart by view id.
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu_menu4_1)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu_menu4_2)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu_menu4_3)!!.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.chatting_sidemenu_menu4_4)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.chatting_sidemenu_menu5)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.chatting_sidemenu_menu6)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.chatting_sidemenu_menu7)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.chatting_sidemenu_menu8)!!.setOnClickListener(this)

        // 카드변환 화면에서 클릭 이벤트를 삼킴
        requireView().findViewById<ConstraintLayout>(R.id.chatting_convertview)!!.setOnClickListener { }

        // 정보 갱신 후 프로 사용자가 아니면 전면 광고를 로딩
        MainActivity.refreshCoupleInfo {
            // Couple info is refreshed first so the pro check uses current data.
            if (!MainActivity.isProUser())
                loadInterstitialAd()
        }
    }
    /**
     * skipNextStartAlarm is cleared each time the screen starts, after a picker or camera set it.
     */
    override fun onStart() {
        super.onStart()
        App.skipNextStartAlarm = false

        // bucketId가 없다면 설정에서 읽어옵니다.
        if (MainActivity.getBucketId().isEmpty()) {
            // An empty bucket id is read back from the Bucket preference.
            MainActivity.bucketId = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("Bucket", "") ?: ""
        }

        // The chat history is kept in the couple's database, <coupleId>.db, as the restore opens
        // it; the list loads from it and the live listeners that onStop removed attach again.
        if (chatDb == null)
            chatDb = DiaryDatabase(requireContext(), "${MainActivity.getCoupleId()}.db")
        refreshChatList()
    }
    /**
     * The draft is restored once and then cleared, so a later resume does not paste it again.
     */
    override fun onResume() {
        super.onResume()

        // 채팅 메시지 텍스트를 잠시 저장해 두었다가 이어서 작성할 수 있도록 합니다.
        val message = draftMessage
        if (message.isNotEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.chatting_messageedit)!!.setText(message)
            draftMessage = ""
        }

        // 메시지 입력창에 커서를 두도록 포커스를 수정
        mainHandler = Handler(Looper.getMainLooper())
        // Focus is requested from a posted runnable, so it runs after the work already queued on
        // the main thread.
        focusRunnable = object : Runnable {
            override fun run() {
                focusMessageEdit()
            }
        }
        mainHandler?.post(focusRunnable!!)
    }
    /**
     * Uses getView, so a run after the view is gone does nothing.
     */
    fun focusMessageEdit() {
        getView()?.findViewById<TextInputEditText>(R.id.chatting_messageedit)?.requestFocus()
    }

    /**
     * Only non-empty text is saved, so an empty field leaves any earlier draft in place.
     */
    override fun onPause() {
        super.onPause()

        // 채팅 메시지 텍스트를 저장하여 나중에 이어서 작성할 수 있도록 합니다.
        val message = requireView().findViewById<TextInputEditText>(R.id.chatting_messageedit)!!
            .text?.toString() ?: ""
        if (message.isNotEmpty())
            draftMessage = message

        // 오디오 재생을 중단합니다.
        progressHandler?.let { handler ->
            progressRunnable?.let {
                // The progress task is removed before the player is released so it does not run
                // against a released player.
                handler.removeCallbacks(it)

                progressHandler = null
                progressRunnable = null
            }
        }
        // The player is stopped and released, so the next play builds a new one from the cache
        // file.
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }

        // 메시지 입력창에 커서를 두도록 포커스 쓰레드 중단
        mainHandler?.let {
            focusRunnable?.let { runnable ->
                it.removeCallbacks(runnable)
                mainHandler = null
                focusRunnable = null
            }
        }
    }

    /**
     * Listeners are removed and nulled so refreshChatList in the next onStart attaches fresh ones.
     */
    override fun onStop() {
        super.onStop()

        // 화면 종료시 이벤트를 연결 해제합니다.
        partnerListener?.remove()
        partnerListener = null
        chatListener?.remove()
        chatListener = null
    }

    /**
     * A view whose tag parses to 0 to 7 is a side menu thumbnail and opens the viewer at that
     * index; any other view is handled by id. A null view gives the tag text "null", which becomes
     * -1.
     */
    override fun onClick(view: View?) {
        // 이미지 확대 조회시
        val imageIndex = view?.tag.toString().toIntOrNull() ?: -1

        if (imageIndex in 0..7) {
            val files = imageContents
            if (files != null && imageIndex < files.size) {
                val overlayPage = ArrayList<String>()
                // At most 51 pages are added: the size check runs after each add and breaks once
                // it passes 50.
                for (file in imageContents!!) {
                    overlayPage.add("file://${file.path}")

                    if (overlayPage.size > 50)
                        break
                }

                val overlayView = ImageOverlayView(requireContext())
                val builder = com.stfalcon.frescoimageviewer.d_2.a_2(requireContext(), overlayPage)
                builder.g = false
                builder.h = true
                builder.i = true
                builder.e = overlayView
                builder.c = imageIndex
                builder.d = OverlayPageListener(overlayView, overlayPage, 1)
                builder.a()
            }
        }
        else when (view?.id ?: -1) {
            R.id.chatting_sidemenu_leftimage -> {
                // 배경 이미지 해제
                toggleSideMenu()
                // Clearing the background merges an empty chatimage into the couple document; on
                // success the view, MainActivity.chatImage and a CoupleEvent post with 107 follow.
                val userRef = FirebaseFirestore.getInstance().collection("couples")
                userRef.document(MainActivity.getCoupleId())
                    .set(hashMapOf("chatimage" to ""), SetOptions.merge())
                    .addOnSuccessListener {
                        this@ChattingFragment.getView()?.findViewById<SimpleDraweeView>(R.id.chatting_background)?.setImageURI("")
                        MainActivity.chatImage = ""
                        CoupleEvent.post(107L, 0L, "", "")
                    }
            }
            R.id.chatting_sidemenu_menu1 -> {
                // The viewer opens at the first image; nothing happens when imageContents is null
                // or empty, e.g. before the side menu has scanned the cache.
                toggleSideMenu()

                imageContents?.let { files ->
                    if (files.isNotEmpty()) {
                        val overlayPage = ArrayList<String>()
                        for (file in imageContents!!) {
                            overlayPage.add("file://${file.path}")

                            if (overlayPage.size > 50)
                                break
                        }

                        val overlayView = ImageOverlayView(requireContext())
                        val builder = com.stfalcon.frescoimageviewer.d_2.a_2(requireContext(), overlayPage)
                        builder.g = false
                        builder.h = true
                        builder.i = true
                        builder.e = overlayView
                        builder.c = 0
                        builder.d = OverlayImagePageListener(overlayView, overlayPage, 0)
                        builder.a()
                    }
                }
            }
            R.id.chatting_sidemenu_menu4_1 -> {
                toggleSideMenu()
                // The target activities read this fragment from static fields, so each field is
                // set before starting.
                BalanceActivity.chattingFragment = this
                startActivity(Intent(requireContext(), BalanceActivity::class.java))
            }
            R.id.chatting_sidemenu_menu4_2 -> {
                toggleSideMenu()
                EverythingActivity.activeBalance = this
                startActivity(Intent(requireContext(), EverythingActivity::class.java))
            }
            R.id.chatting_sidemenu_menu4_3 -> {
                toggleSideMenu()
                KudosActivity.chattingFragment = this
                startActivity(Intent(requireContext(), KudosActivity::class.java))
            }
            R.id.chatting_sidemenu_menu4_4 -> {
                toggleSideMenu()
                startActivity(Intent(requireContext(), CouponActivity::class.java))
            }
            R.id.chatting_sidemenu_menu5 -> {
                // 채팅 백업
                toggleSideMenu()
                ChattingBackupActivity.backupTask = this
                startActivity(Intent(requireContext(), ChattingBackupActivity::class.java))
            }
            R.id.chatting_sidemenu_menu6 -> {
                // 대화 복원
                toggleSideMenu()
                ChattingRestoreActivity.instance = this
                startActivity(Intent(requireContext(), ChattingRestoreActivity::class.java))    // 복원 선택 화면으로 이동
            }
            R.id.chatting_sidemenu_menu7 -> {
                // 채팅 이미지 복원
                toggleSideMenu()
                startActivity(Intent(requireContext(), ChattingImageRestoreActivity::class.java))
            }
            R.id.chatting_sidemenu_menu8 -> {
                // 알림수신 설정
                toggleSideMenu()
                // Opens the system settings for the chatting_noti channel; if that channel does
                // not exist nothing opens.
                val nm = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notiChannel = nm.getNotificationChannel("chatting_noti")

                if (notiChannel != null) {
                    val intent =
                        Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, notiChannel.id)

                    startActivity(intent)
                }
            }
            R.id.chatting_sidemenu_rightimage -> {
                // 배경 이미지 선택
                toggleSideMenu()
                // pickImageMode 0 marks the result as the background image, and the crop uses
                // ImageOptionsCache.
                pickImageMode = 0

                App.skipNextStartAlarm = true
                sideImageLauncher.launch(v4.f_2.c(null, ImageOptionsCache))
            }
        }
    }
}
