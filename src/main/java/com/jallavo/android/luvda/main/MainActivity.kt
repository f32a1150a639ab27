package com.jallavo.android.luvda.main

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import alarm.AlarmListFragment
import app.callback.AlarmBadgeUpdater
import app.callback.BackPressCallback
import app.callback.ChattingBadgeUpdater
import app.callback.DeviceTokenHandler
import app.callback.DialogClickHandler
import app.callback.DialogClickListener
import app.callback.DialogConfirmListener
import app.callback.FinishOnDismissListener
import app.callback.FirestoreSyncListener
import app.callback.NoticeDialogShower
import app.callback.ProStatusListener
import app.callback2.ActivityCallback
import app.callback3.LuvdaHelpers
import app.callbacks.ChattingFragment
import app.diary.DiaryFragment
import app.model.Product
import app.model.Product2
import app.model.ProductDatabase
import app.mood.HomeFragment
import app.ui.ProfileDialogFragment
import calendar.CalendarFragment
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.jallavo.android.luvda.LockScreenActivity
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity
import com.jallavo.android.luvda.main.chatting.LetterActivity
import com.jallavo.android.luvda.main.memo.BucketListActivity
import com.jallavo.android.luvda.main.memo.MemoActivity
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity
import com.jallavo.android.luvda.member.ConnectActivity
import com.jallavo.android.luvda.service.LuvdaTodayWidgetProvider
import java.util.ArrayList
import java.util.Date
import org.json.JSONObject
import x6.ThemeSettings

/**
 * Main screen: the bottom navigation with the home, calendar, chatting, alarm and diary tabs. At
 * open it sends a user without an account or a couple to ConnectActivity; otherwise it runs the
 * load chain (loadUserInfo -> AccountStatusLoader -> ChatSettingsLoader -> UserProfileLoader) and
 * then shows the home tab. The companion holds the signed-in couple's state that the loaders fill.
 */
class MainActivity : f.d_2() {

    @JvmField
    var navBottom: BottomNavigationView? = null

    /** The menu id of the tab that is shown, 0 before the first tab is chosen. */
    @JvmField
    var selectedNavItem = 0

    @JvmField
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> ActivityCallback(1, this).onActivityResult(granted) }

    @JvmField
    val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /** The snapshot listeners that live as long as this screen. */
    private val listeners = mutableListOf<ListenerRegistration>()

    /** Only views that are found are cached, so a missing id is searched again on the next call. */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun attachBaseContext(newBase: Context?) {
        val newConfig = Configuration(newBase?.resources?.configuration)
        newConfig.fontScale = App.fontSize
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activeInstance = this
        setTheme(getThemeResId())
        setContentView(R.layout.activity_main)
        val root = findViewCached(R.id.main_container) as ViewGroup
        App.customTypeface?.let { applyTypeface(root, it) }

        val nav = findViewCached(R.id.main_navigation) as BottomNavigationView
        navBottom = nav
        nav.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, BackPressCallback(this))
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
        }

        // A share link that opened the app is kept for ConnectActivity.
        intent.data?.let { ThemeSettings.putString(this, "DeepLinkUrl", it.toString()) }

        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            openConnect()
            return
        }
        Companion.userId = user.uid
        email = user.email ?: email
        if (savedInstanceState == null) {
            val passCode = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("EncodedPassCode", "") ?: ""
            if (passCode.isNotEmpty()) {
                startActivity(Intent(this, LockScreenActivity::class.java).putExtra("mode", 0))
            }
        }
        // The type and content id of a tapped notification come through SplashActivity's extras.
        val type = intent.getStringExtra("type") ?: ""
        val contentId = intent.getStringExtra("contentid") ?: ""
        loadUserInfo { loaded ->
            if (!loaded || getCoupleId().isEmpty()) {
                openConnect()
            } else {
                loginChecked = true
                ThemeSettings.putString(this, "UserId", Companion.userId)
                ThemeSettings.putString(this, "LoverUserId", loverUserId)
                ThemeSettings.putString(this, "CoupleId", coupleId)
                ThemeSettings.putString(this, "Bucket", bucketId)
                selectNavigation(if (savedInstanceState == null) R.id.navigation_home else nav.selectedItemId)
                startListeners()
                if (savedInstanceState == null && type.isNotEmpty()) {
                    openContent(type, contentId)
                }
            }
        }
    }

    override fun onDestroy() {
        for (listener in listeners) {
            listener.remove()
        }
        if (activeInstance === this) {
            activeInstance = null
        }
        super.onDestroy()
    }

    /** A user with no account or no couple goes through ConnectActivity's steps. */
    private fun openConnect() {
        startActivity(Intent(this, ConnectActivity::class.java))
        finish()
    }

    /** Listeners and checks that need the couple: sync events, pro status, badges, notices, version. */
    private fun startListeners() {
        val db = FirebaseFirestore.getInstance()
        val coupleRef = db.collection("couples").document(coupleId)
        val userRef = coupleRef.collection("users").document(Companion.userId)
        val now = serverNow()
        val syncListener = FirestoreSyncListener(0, this)
        listeners.add(userRef.collection("reallogs").whereGreaterThan("mdate", now)
            .addSnapshotListener { value, error ->
                syncListener.onEvent(value, error)
                // A status below 2, as loaded (the first snapshot comes at once) or lowered by the
                // partner's type 105, means the partner has left: this side leaves too and is told.
                if (coupleStatus < 2) exitCouple(null)
            })
        listeners.add(coupleRef.addSnapshotListener(ProStatusListener()))
        val night = isNightMode()
        userRef.collection("notifications").whereGreaterThan("mdate", notificationMdate).limit(1).get()
            .addOnSuccessListener { AlarmBadgeUpdater(this, night).invoke(it) }
        coupleRef.collection("chattings").whereGreaterThan("mdate", chattingMdate).limit(1).get()
            .addOnSuccessListener { ChattingBadgeUpdater(this, night).invoke(it) }
        val noticeTime = PreferenceManager.getDefaultSharedPreferences(this)
            .getLong("NoticeTime", 0L)
        db.collection("notices").whereEqualTo("langcode", LuvdaHelpers.CommonUtils.getLanguage())
            .whereGreaterThan("mdate", Date(noticeTime)).orderBy("mdate", Query.Direction.DESCENDING).limit(1).get()
            .addOnSuccessListener { NoticeDialogShower(this).invoke(it) }
        // The market catalogue kept on the device, with the products newer than its newest row
        // added from Firestore, and the items the couple owns.
        val products = ProductDatabase(this)
        pendingAlarms = products.getAllProducts()
        db.collection("products").whereGreaterThan("mdate", pendingAlarms.firstOrNull()?.mdate ?: Date(0)).orderBy("mdate").get()
            .addOnSuccessListener { snapshot ->
                for (d in snapshot.documents) {
                    val price = d.getLong("price") ?: 0L
                    products.saveProduct(d.id, d.getLong("type") ?: 0L, d.getLong("subtype") ?: 0L,
                        d.getString("name_" + LuvdaHelpers.CommonUtils.getLanguage()) ?: "", price, d.getLong("sale") ?: price,
                        d.getDate("mdate") ?: Date(), d.get("data") as? List<String> ?: emptyList())
                }
                pendingAlarms = products.getAllProducts()
            }
        coupleRef.collection("products").get().addOnSuccessListener { snapshot ->
            pendingItems.clear()
            for (document in snapshot.documents) {
                pendingItems.add(Product(document.id, document.getLong("type") ?: 0L))
            }
        }
        db.collection("appinfo").get().addOnSuccessListener { snapshot ->
            AndroidVersionReader.invoke(snapshot)
            checkAppVersion()
        }
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != 0) {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.main_notification_request)
                .setPositiveButton(R.string.common_ok, DialogConfirmListener(this, 0))
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        } else {
            onNotificationPermissionGranted()
        }
        if (Build.VERSION.SDK_INT <= 28 &&
            ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            MaterialAlertDialogBuilder(this)
                .setMessage(R.string.main_storage_request)
                .setPositiveButton(R.string.common_ok, DialogClickListener(this, 0))
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }

    /** An installed version below the minimum version code asks for the update and closes on dismissal. */
    private fun checkAppVersion() {
        val versionCode = try {
            val info = packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        } catch (e: Exception) {
            Long.MAX_VALUE
        }
        if (versionCode < minVersionCode) {
            val dialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.main_update_message)
                .setPositiveButton(R.string.common_ok, DialogClickHandler(this, 0))
                .setCancelable(false)
                .show()
            dialog.setOnDismissListener(FinishOnDismissListener(this))
        }
    }

    /** Registers the device token for pushes once notifications are allowed. */
    fun onNotificationPermissionGranted() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { DeviceTokenHandler.INSTANCE.invoke(it) }
    }

    private fun isNightMode(): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    private fun showTab(id: Int) {
        val fragment: Fragment = when (id) {
            R.id.navigation_calendar -> CalendarFragment()
            R.id.navigation_chatting -> ChattingFragment()
            R.id.navigation_alarm -> AlarmListFragment()
            R.id.navigation_diary -> DiaryFragment()
            else -> HomeFragment()
        }
        selectedNavItem = id
        if (id == R.id.navigation_chatting || id == R.id.navigation_alarm) {
            removeNavBadge(id)
        }
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.main_fragment, fragment).commitAllowingStateLoss()
    }

    /** Selects a tab as a tap on it would; with no reselect listener a tap on the shown tab shows it again. */
    fun selectNavigation(id: Int) {
        navBottom?.selectedItemId = id
    }

    fun removeNavBadge(id: Int) {
        navBottom?.removeBadge(id)
    }

    /**
     * Reacts to a notification of the given type while this screen is open: the tab that shows it
     * is reloaded when it is selected, otherwise its tab (chat for type 3, the alarm list for the
     * others) gets a badge in the point colour.
     */
    fun updateNavTint(type: Int) {
        val nav = navBottom ?: return
        val tab = when (type) {
            1, 2 -> R.id.navigation_diary
            3 -> R.id.navigation_chatting
            5, 12, 13 -> R.id.navigation_calendar
            else -> R.id.navigation_home
        }
        if (selectedNavItem == tab && tab != R.id.navigation_chatting) {
            showTab(tab)
        }
        val badgeTab = if (type == 3) R.id.navigation_chatting else R.id.navigation_alarm
        if (selectedNavItem != badgeTab) {
            nav.getOrCreateBadge(badgeTab).backgroundColor = getPointColor(isNightMode())
        }
    }

    /** Makes the toolbar found in a tab's view this activity's action bar. */
    fun attatchActionBar(view: View) {
        findToolbar(view)?.let { setSupportActionBar(it) }
    }

    private fun findToolbar(view: View): Toolbar? {
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /** Opens what a notification of the given type points at. */
    fun openContent(type: String, id: String) {
        when (type) {
            "1", "2" -> startActivity(Intent(this, ViewDiaryActivity::class.java).putExtra("id", id))
            "3" -> selectNavigation(R.id.navigation_chatting)
            "8" -> startActivity(Intent(this, LetterActivity::class.java))
            "5", "12", "13" -> selectNavigation(R.id.navigation_calendar)
            "9" -> startActivity(Intent(this, BucketListActivity::class.java))
            "10" -> startActivity(Intent(this, MemoActivity::class.java))
            "11" -> startActivity(Intent(this, ObmeTixActivity::class.java))
            else -> selectNavigation(R.id.navigation_home)
        }
    }

    /** Back leaves another tab for home first, and closes the app from home. */
    fun handleBackPress() {
        if (selectedNavItem != R.id.navigation_home && navBottom != null && loginChecked) {
            selectNavigation(R.id.navigation_home)
        } else {
            finish()
        }
    }

    /** Asks the today widgets to redraw with the new heart count. */
    fun refreshTodayWidget() {
        val manager = AppWidgetManager.getInstance(this)
        val ids = manager.getAppWidgetIds(ComponentName(this, LuvdaTodayWidgetProvider::class.java))
        if (ids.isNotEmpty()) {
            val intent = Intent(this, LuvdaTodayWidgetProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            sendBroadcast(intent)
        }
    }

    /**
     * Leaves the couple: logs the request in "exitcouple", then CoupleIdQueryCallback clears the
     * user's couple id and DisconnectHandler ends the link. onExit replaces the closing message.
     */
    fun exitCouple(onExit: (() -> Unit)?) {
        val db = FirebaseFirestore.getInstance()
        val data = hashMapOf<String, Any>(
            "userid" to Companion.userId, "coupleid" to coupleId, "mdate" to serverNow(), "ischecked" to false)
        db.collection("exitcouple").add(data)
            .addOnSuccessListener { CoupleIdQueryCallback(db, this, onExit).invoke(it) }
    }

    /** Ends the session after the account is withdrawn: drops the token and signs out, then runs onDone. */
    fun exitLuvda(onDone: () -> Unit) {
        deviceToken = ""
        FirebaseAuth.getInstance().signOut()
        clearSession()
        onDone()
    }

    /** Logs off: the device token is removed from the user document, then the user signs out. */
    fun unregisterDeviceToken() {
        if (Companion.userId.isNotEmpty()) {
            FirebaseFirestore.getInstance().collection("users").document(Companion.userId)
                .update("devicetoken", "")
        }
        deviceToken = ""
        FirebaseAuth.getInstance().signOut()
        clearSession()
        ThemeSettings.putString(this, "UserId", "")
        ThemeSettings.putString(this, "LoverUserId", "")
        ThemeSettings.putString(this, "CoupleId", "")
        ThemeSettings.putString(this, "Bucket", "")
        openConnect()
    }

    private fun clearSession() {
        Companion.userId = ""
        coupleId = ""
        loverUserId = ""
        loginChecked = false
        isPro = false
    }

    companion object {
        /** The MainActivity that is open, or null. */
        @JvmField
        var activeInstance: MainActivity? = null

        @JvmField var userId = ""
        @JvmField var coupleId = ""
        @JvmField var loverUserId = ""
        @JvmField var bucketId = "gs://storage-bucket.example"
        @JvmField var email = ""
        @JvmField var deviceToken = ""
        @JvmField var loginChecked = false

        // Couple document (AccountStatusLoader, FirestoreSyncListener).
        @JvmField var startDate = Date()
        @JvmField var coupleStatus = 2L
        @JvmField var mainImage = ""
        @JvmField var chatImage = ""
        @JvmField var heartCount = 0L
        @JvmField var homeWidgetConfig = "1,1,1,1,1"
        @JvmField var lastUpdateTime = 0L
        @JvmField var lastCoupleFetch = Date(0L)
        @JvmField var isPro = false
        @JvmField var proExpireDate = Date(0L)
        /** The bean ("AL") balance. */
        @JvmField var alarmCount = 0L

        // The user's own document (ChatSettingsLoader).
        @JvmField var myNickname = ""
        @JvmField var myProfileImage = ""
        @JvmField var myBirthday = Date()
        /** The user's mood id and its date. */
        @JvmField var pendingLabel = ""
        @JvmField var pendingDate = Date()
        @JvmField var eventOptions = ""
        @JvmField var notificationMdate = Date()
        @JvmField var chattingMdate = Date()
        @JvmField var themeKey = "DUtOySbNq422fYV22R1J"
        @JvmField var lastStatusCheck = 0L

        // The partner's document (UserProfileLoader).
        @JvmField var partnerNickname = ""
        @JvmField var partnerProfileImage = ""
        @JvmField var partnerBirthday = Date()
        /** The partner's mood id and its date. */
        @JvmField var pendingNote = ""
        @JvmField var lastSyncDate = Date()
        @JvmField var suppressDisconnectDialog = true

        // Theme (ThemeSettingsLoader, App): name and colours as hex without '#'.
        @JvmField var pendingName = "Default"
        @JvmField var lightNavColorHex = "58616D"
        @JvmField var darkNavColorHex = "6A7686"
        @JvmField var lightPointColorHex = "FFD7DD"
        @JvmField var darkPointColorHex = "FFD7DD"

        // App info (AndroidVersionReader).
        @JvmField var appVersionName = ""
        @JvmField var minVersionCode = 100L

        /** Home main images shown in turn. */
        @JvmField var myMainImageList = ArrayList<String>()
        /** The market catalogue. */
        @JvmField var pendingAlarms = ArrayList<Product2>()
        /** The items the couple owns. */
        @JvmField var pendingItems = ArrayList<Product>()

        fun getUserId(): String = userId
        fun getCoupleId(): String = coupleId
        fun getBucketId(): String = bucketId
        fun getLoverUserId(): String = loverUserId

        /** The purchase account id handed to billing. */
        fun getAccountId(): String = userId

        fun getThemeResId(): Int = R.style.Theme_Luvda

        fun getNavColor(nightMode: Boolean): Int =
            Color.parseColor("#" + if (nightMode) darkNavColorHex else lightNavColorHex)

        fun getPointColor(nightMode: Boolean): Int =
            Color.parseColor("#" + if (nightMode) darkPointColorHex else lightPointColorHex)

        /** Sets the typeface on every TextView under group. */
        fun applyTypeface(group: ViewGroup, typeface: Typeface) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is TextView) {
                    child.typeface = typeface
                } else if (child is ViewGroup) {
                    applyTypeface(child, typeface)
                }
            }
        }

        fun applyTypeface(companion: Companion, group: ViewGroup, typeface: Typeface) =
            companion.applyTypeface(group, typeface)

        private fun serverNow(): Date =
            if (LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()

        /** Premium while isPro is set and now is not after proExpireDate. */
        fun isProUser(): Boolean = isPro && !serverNow().after(proExpireDate)

        /**
         * Applies a bought subscription: premium for the couple until the expiry its plan gives
         * from the purchase time, when that lies ahead. A pending purchase (state 4) gives nothing.
         */
        fun applyPurchase(purchase: Purchase) {
            val json = JSONObject(purchase.originalJson)
            if (json.optInt("purchaseState", 1) == 4) return
            val plan = json.optJSONArray("productIds")?.toString() ?: json.optString("productId")
            val months = when {
                plan.contains("luvda.pro.year") -> 12
                plan.contains("luvda.pro.sixmonth") -> 6
                else -> 1
            }
            val calendar = java.util.Calendar.getInstance()
            calendar.timeInMillis = json.optLong("purchaseTime", 0L)
            calendar.add(java.util.Calendar.MONTH, months)
            val expire = calendar.time
            if (expire.after(serverNow())) {
                isPro = true
                if (expire.after(proExpireDate)) proExpireDate = expire
                if (coupleId.isNotEmpty()) {
                    FirebaseFirestore.getInstance().collection("couples").document(coupleId)
                        .set(hashMapOf("ispro" to true, "expire_pro" to proExpireDate), SetOptions.merge())
                }
            }
        }

        /** Keeps a record of a purchase under the couple, whatever it bought; it grants nothing. */
        fun savePurchase(purchase: Purchase) {
            if (coupleId.isEmpty()) return
            val json = JSONObject(purchase.originalJson)
            FirebaseFirestore.getInstance().collection("couples").document(coupleId)
                .collection("purchases").document(purchase.purchaseToken)
                .set(hashMapOf(
                    "userid" to userId, "orderid" to json.optString("orderId"),
                    "products" to (json.optJSONArray("productIds")?.toString() ?: json.optString("productId")),
                    "purchasetime" to Date(json.optLong("purchaseTime", 0L)),
                    "mdate" to serverNow()), SetOptions.merge())
        }

        /** Mixes the home main images so each visit starts from another one. */
        fun shuffleHomeMessages() {
            myMainImageList.clear()
            mainImage.split(",").filter { it.isNotEmpty() }.forEach { myMainImageList.add(it) }
            myMainImageList.shuffle()
        }

        /**
         * Runs the load chain for the signed-in user: the user document gives the couple id, the
         * couple document goes to AccountStatusLoader. callback gets false when there is no couple.
         */
        fun loadUserInfo(callback: (Boolean) -> Unit) {
            if (userId.isEmpty()) {
                callback(false)
                return
            }
            val db = FirebaseFirestore.getInstance()
            db.collection("users").document(userId).get().addOnSuccessListener { user ->
                val id = user.getString("coupleid") ?: ""
                user.getString("email")?.let { email = it }
                // ConnectActivity's steps read the account's own nickname and birthday.
                user.getString("nickname")?.let { myNickname = it }
                user.getDate("birthday")?.let { myBirthday = it }
                if (!user.exists() || id.isEmpty()) {
                    coupleId = ""
                    callback(false)
                    return@addOnSuccessListener
                }
                coupleId = id
                // The couple id joins both user ids, smaller one first.
                loverUserId = id.split("_").firstOrNull { it != userId } ?: ""
                // The loaders of the chain take the app's own Function1.
                val chainCallback = object : hg.Function1<Boolean, Unit> {
                    override fun invoke(p1: Boolean) = callback(p1)
                }
                db.collection("couples").document(coupleId).get()
                    .addOnSuccessListener { AccountStatusLoader(db, chainCallback).invoke(it) }
                    .addOnFailureListener { callback(false) }
            }.addOnFailureListener { callback(false) }
        }

        /** Re-reads the couple's pro state and bean balance, then runs callback either way. */
        fun refreshCoupleInfo(callback: () -> Unit) {
            if (coupleId.isEmpty()) {
                callback()
                return
            }
            FirebaseFirestore.getInstance().collection("couples").document(coupleId).get()
                .addOnSuccessListener { document ->
                    if (document.exists()) {
                        isPro = document.getBoolean("ispro") ?: false
                        proExpireDate = document.getDate("expire_pro") ?: Date(0L)
                        alarmCount = document.getLong("alcount") ?: alarmCount
                        heartCount = document.getLong("heartcount") ?: heartCount
                        lastCoupleFetch = Date()
                    }
                    callback()
                }
                .addOnFailureListener { callback() }
        }

        /** Shows one partner's profile: the user's own when isMine, else the partner's. */
        fun showProfileDialog(isMine: Boolean, fragmentManager: FragmentManager, context: Context) {
            val dialog = ProfileDialogFragment()
            val args = Bundle()
            args.putBoolean("isMyProfile", isMine)
            args.putString("profile", if (isMine) myProfileImage else partnerProfileImage)
            args.putString("name", if (isMine) myNickname else partnerNickname)
            val birthday = if (isMine) myBirthday else partnerBirthday
            args.putString("birth", java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(birthday))
            dialog.arguments = args
            // The dialog's update button (2, shown on the user's own profile) opens the profile editor.
            dialog.callback = hg.l_2<Int, Unit> { option ->
                if (option == 2) context.startActivity(Intent(context, com.jallavo.android.luvda.setting.ProfileActivity::class.java))
            }
            dialog.show(fragmentManager, "ProfileDialog")
        }

        /**
         * Adds the coming dates of a kind to the couple's events: 1 the next birthday of each
         * partner, 2 the next 100-day mark and the next anniversary of the start date, 0 both.
         * These are stored with their kind as type, so only type 9 (the user's own) is editable.
         */
        fun addEventAlarms(context: Context, type: Int) {
            if (coupleId.isEmpty()) return
            val events = FirebaseFirestore.getInstance().collection("couples").document(coupleId).collection("events")
            val today = java.util.Calendar.getInstance()
            today.time = serverNow()
            if (type == 0 || type == 1) {
                saveEvent(events, 1L, userId, nextYearly(myBirthday, today), myNickname)
                saveEvent(events, 1L, loverUserId, nextYearly(partnerBirthday, today), partnerNickname)
            }
            if (type == 0 || type == 2) {
                val days = (today.timeInMillis - startDate.time) / 86400000L + 1
                val mark = java.util.Calendar.getInstance()
                mark.time = startDate
                mark.add(java.util.Calendar.DAY_OF_MONTH, ((days / 100 + 1) * 100 - 1).toInt())
                saveEvent(events, 2L, "day", mark.time,
                    context.getString(R.string.main_event_days, (days / 100 + 1) * 100))
                saveEvent(events, 2L, "year", nextYearly(startDate, today), context.getString(R.string.main_event_anniversary))
            }
        }

        private fun nextYearly(date: Date, today: java.util.Calendar): Date {
            val next = java.util.Calendar.getInstance()
            next.time = date
            next.set(java.util.Calendar.YEAR, today.get(java.util.Calendar.YEAR))
            if (next.before(today)) next.add(java.util.Calendar.YEAR, 1)
            return next.time
        }

        /** The subtype (a partner's user id, "day" or "year") is the document id, so each automatic event stands once. */
        private fun saveEvent(events: com.google.firebase.firestore.CollectionReference, type: Long, subtype: String, date: Date, title: String) {
            events.document(subtype).set(hashMapOf(
                "title" to title, "emoticon" to 1L, "type" to type, "subtype" to subtype,
                "daytime" to LuvdaHelpers.CommonUtils.dateToDayKey(date, false), "repeat" to 0L,
                "repeatid" to "", "memo" to "", "mdate" to serverNow()))
        }

        /** Deletes the couple's events of a type, then tells onDone whether the deletion ran. */
        fun deleteEventsByType(type: Long, onDone: (Boolean) -> Unit) {
            if (coupleId.isEmpty()) {
                onDone(false)
                return
            }
            val events = FirebaseFirestore.getInstance().collection("couples").document(coupleId).collection("events")
            events.whereEqualTo("type", type).get().addOnSuccessListener { snapshot ->
                for (document in snapshot.documents) {
                    document.reference.delete()
                }
                onDone(true)
            }.addOnFailureListener { onDone(false) }
        }

        /**
         * Saves the add-event dialog's form through its save action, ClickDispatcher case 3, which
         * reads these same fields from the dialog: an edit in place, or a new schedule (tab 0) or
         * event (type 9) whose writers stamp the repeat id, add the repeat copies, notify the
         * partner and report to onScheduleChanged.
         */
        fun saveNewEvent(
            idx: Int, tabIndex: Int, context: Context, scheduleTitle: String, scheduleMemo: String,
            repeatType: Int, memberId: String, sdate: Long, edate: Long, timeStr: String,
            eventTitle: String, eventMemo: String, emoticon: Long, eventRepeatType: Int,
            onScheduleChanged: (Int, app.model.ScheduleItem) -> Unit,
        ) {
            val dialog = (context as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentByTag("AddEventDialog") as calendar.AddEventDialog
            app.ui.ClickDispatcher(3, dialog).onClick(dialog.requireView())
        }
    }
}
