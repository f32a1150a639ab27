/*
 * Runs the member screen as four steps: sign-up, birthday and nickname, couple connection, and
 * login. It shows one of four ScrollView panels chosen by currentStep. onCreate picks the starting
 * step from the Firebase user and the auto-account preferences, and most buttons route through
 * onClick, which validates input, calls Firebase Auth or Firestore, and hands the results to
 * listener classes that receive this activity. The connect step builds a short invite link for the
 * current user and accepts a partner's link or raw id, which connectCouple sends to the getCouple
 * function on a background thread. A snapshot listener on the user's document is kept only between
 * onStart and onStop.
 */
package com.jallavo.android.luvda.member

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.biometric.e0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager
import com.jallavo.android.luvda.R
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import app.callback.ActivityErrorHandler
import app.callback.DialogClickListener
import app.callback3.FailureCallback
import app.callback3.LuvdaHelpers
import app.callback3.ShortLinkCallback
import app.callback3.SuccessForwarder
import app.callbacks.FailureHandler
import app.callbacks.FailureHandler4
import app.click.ClickDispatcher
import app.click.ClickHandler
import app.click.ClickHandler2
import app.model.CallbackForwarder
import app.model.ResultForwarder
import app.ui.SuccessListener
import app.ui.ActionClickListener2
import app.ui.ActionClickListener3
import calendar.ScheduleWriteListener
import couple.CoupleDateUpdateAction
import couple.CoupleRegistrationTask
import couple.DynamicLinkResolveHandler
import couple.InviteLinkClickListener
import couple.ListFragment
import couple.EmailAccountSignInAction
import couple.PolicyLinkSpan
import couple.SignInCompleteListener
import couple.SignUpSuccessHandler
import couple.TaskRunnable
import x6.ThemeSettings
import java.net.URL
import java.util.Date
import java.util.UUID

/**
 * Activity that is itself the click listener for most of its buttons, and that passes itself to
 * many numbered listener classes, so its public fields and methods are reachable from them.
 */
class ConnectActivity : f.d_2(), View.OnClickListener{

    /**
     * The font scale on a copy of the incoming configuration is replaced with App.fontSize before
     * super.attachBaseContext runs, so resource lookups in this activity use the app's own text
     * size instead of the system setting.
     */
    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = App.fontSize
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    /**
     * Holds onSignUpComplete, which the sign-up click handler calls with the values it has already
     * validated.
     */
    companion object {
        const val ZERO = 0
        /**
         * Finishes sign-up once createUserWithEmailAndPassword completes. A successful task with a
         * current user writes a users document keyed by uid and continues in SignUpSuccessHandler
         * with the password, email, uid, date and nickname. A failed task or a missing user hides
         * the progress overlay and shows an error snackbar instead.
         */
        private fun onSignUpComplete(activity: ConnectActivity, nickname: String, autologin: Boolean, email: String, password: String, task: Task<AuthResult>){
            if(task.isSuccessful) {
                val firebaseUser = activity.auth.currentUser
                if(firebaseUser != null){
                    val userid = firebaseUser.uid
                    val langcode = LuvdaHelpers.CommonUtils.getLanguage()
                    val currentDate = LuvdaHelpers.CommonUtils.currentDate()
                    val os = "Android: ${Build.MANUFACTURER}"
                    val osversion = Build.VERSION.RELEASE
                    val packagename = activity.applicationContext.packageName
                    // The flags overload of getPackageInfo only exists from API 33 (TIRAMISU), so
                    // older releases use the int overload; both read this package's versionName.
                    val packageInfo =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                activity.applicationContext.packageManager.getPackageInfo(packagename,
                                        PackageManager.PackageInfoFlags.of(0)
                                )
                            } else {
                                activity.applicationContext.packageManager.getPackageInfo(packagename, 0)
                            }
                    val appversion = packageInfo.versionName
                    // All four date fields start at the sign-up date. Email is written empty when
                    // autologin is true, because that address was generated from the password in
                    // onClick.
                    val set = hashMapOf(
                            "nickname" to nickname,
                            "birthday" to currentDate,
                            "cdate" to currentDate,
                            "langcode" to langcode,
                            "os" to os,
                            "osversion" to osversion,
                            "appversion" to appversion,
                            "email" to if(autologin) "" else email,
                            "loginstatus" to 1L,
                            "devicetoken" to "",
                            "mdate" to currentDate,
                            "linkdate" to currentDate,
                            "coupleid" to ""
                    )
                    set.let{
                        FirebaseFirestore.getInstance().collection("users").document(userid).set(it)
                            .addOnSuccessListener(SuccessListener(14, SignUpSuccessHandler(activity, autologin, password, ig.s_2<String>().also { it.r = email }, userid, currentDate, nickname)))
                            .addOnFailureListener(FailureHandler4(3, activity))
                    }
                    // Returning here skips the signupInProgress reset at the end, so the flag
                    // stays set while the Firestore write is pending.
                    return
                }else{
                    (activity.findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.GONE
                    LuvdaHelpers.utils.let{
                        (activity.findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                            LuvdaHelpers.CommonUtils.showSnackbarResource(it, cl, R.string.common_error1)
                        }
                    }
                }
            } else {
                (activity.findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).let {cl ->
                    cl.visibility = View.GONE
                }
                LuvdaHelpers.utils.let{
                    (activity.findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                        LuvdaHelpers.CommonUtils.showSnackbarResource(it, cl, R.string.member_signup_signuperror)
                    }
                }
            }
            // Reached only from the two failure branches, so the sign-up button accepts a new
            // attempt after an error.
            activity.signupInProgress = false
        }
    }

    // Caches looked-up views by id
    val viewCache = mutableMapOf<Int, View?>()
    /**
     * Returns the cached view, or falls back to findViewById and stores the result. A null result
     * is not stored, so an id that is not in the layout is looked up again on every call.
     */
    fun findCachedViewById(id: Int): View? {
        var cache = viewCache[id]
        if(cache == null){
            cache = findViewById(id)
            cache?.let {
                viewCache[id] = cache
            }
        }
        return cache
    }

    /**
     * Assigned in onCreate, and onClick and onSignUpComplete both read it, so neither may run
     * before onCreate.
     */
    lateinit var auth: FirebaseAuth
    /**
     * Registration for the snapshot listener on the user's document. It is set by
     * listenUserChanges and removed and nulled in onStop; null means no listener is active.
     */
    var listenerRegistration: ListenerRegistration? = null
    /**
     * Blocks a second sign-up request while one is running. It is set in onClick and cleared by
     * each validation failure there and by the failure branches of onSignUpComplete.
     */
    @JvmField var signupInProgress = false

    /**
     * Any value other than 1, 2 or 3 shows the login panel, because updateStep treats it as its
     * else branch.
     */
    @JvmField var currentStep = 1 //1:signup, 2:birth, 3:connect, 4:login

    /**
     * Both dates start at the current time shifted by LuvdaHelpers.timeOffset when that offset is
     * nonzero. The birth step checks and writes birthDate itself, not the text in the birthday
     * field.
     */
    @JvmField var birthDate: Date = if(LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
    /**
     * Replaced by MainActivity.startDate in onCreate. The connect button compares its day key with
     * today's before connecting.
     */
    @JvmField var startDate: Date = if(LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()

    /**
     * Filled by the short-link callback in createInviteLink. Until then the copy and share buttons
     * send an empty string.
     */
    var shortUrl = ""
    /**
     * Default help-video id. onCreate replaces it by language and then with the appinfo document's
     * field, if present.
     */
    var youtubeId = "9COmPUWTDUs"

    /**
     * Shows exactly one of the four panels. For login, the saved-account card replaces the email
     * and password fields only when the AutoAccount flag is true and AutoAccountKey is non-empty.
     * The same condition relabels the lost-password button, whose click handler branches on the
     * AutoAccount flag alone.
     */
    fun updateStep() { //클릭 이후 단계 변경하는 ui 변경 함수
        when(currentStep) {
            1-> {
                (findCachedViewById(R.id.member_signup_parent) as ScrollView).visibility = View.VISIBLE
                (findCachedViewById(R.id.member_birth_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_connect_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_login_parent) as ScrollView).visibility = View.GONE
            }
            2-> {
                (findCachedViewById(R.id.member_signup_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_birth_parent) as ScrollView).visibility = View.VISIBLE
                (findCachedViewById(R.id.member_connect_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_login_parent) as ScrollView).visibility = View.GONE
            }
            3-> {
                (findCachedViewById(R.id.member_signup_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_birth_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_connect_parent) as ScrollView).visibility = View.VISIBLE
                (findCachedViewById(R.id.member_login_parent) as ScrollView).visibility = View.GONE
            }
            else-> {
                (findCachedViewById(R.id.member_signup_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_birth_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_connect_parent) as ScrollView).visibility = View.GONE
                (findCachedViewById(R.id.member_login_parent) as ScrollView).visibility = View.VISIBLE
                val autoaccount = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AutoAccount", false)
                val autoaccountkey = PreferenceManager.getDefaultSharedPreferences(this).getString("AutoAccountKey", "")?:""
                if(autoaccount && autoaccountkey.isNotEmpty()){
                    (findCachedViewById(R.id.member_login_logininfo) as MaterialCardView).visibility = View.VISIBLE
                    (findCachedViewById(R.id.member_login_email_layout) as TextInputLayout).visibility = View.GONE
                    (findCachedViewById(R.id.member_login_password_layout) as TextInputLayout).visibility = View.GONE
                    (findCachedViewById(R.id.member_login_lostpw) as MaterialButton).text = getString(R.string.member_login_delautoaccount)
                }else{
                    (findCachedViewById(R.id.member_login_logininfo) as MaterialCardView).visibility = View.GONE
                    (findCachedViewById(R.id.member_login_email_layout) as TextInputLayout).visibility = View.VISIBLE
                    (findCachedViewById(R.id.member_login_password_layout) as TextInputLayout).visibility = View.VISIBLE
                    (findCachedViewById(R.id.member_login_lostpw) as MaterialButton).text = getString(R.string.member_login_forgotpw)
                }
            }
        }
    }

    /**
     * Measures age against the server-adjusted time and counts whole 365-day years by integer
     * division. A birth date 4,018 days back gives 4018 / 365 = 11, which is true; 4,000 days
     * gives 10, which is false. A date now or in the future makes diff <= 0 and returns false.
     */
    fun isOverEleven(date: Date): Boolean { //나이 11세 이상 확인 하는 함수
        val serverDate = if(LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()
        val diff = serverDate.time - date.time //밀리세컨드 단위로 나온다.
        if (diff <= 0) {
            return false
        } else {
            // 1000 * 60 * 60 * 24 is 86,400,000 ms per day, which fits in Int. Dividing the Long
            // diff by it and then by 365 truncates both times.
            val result = diff / (1000 * 60 * 60 * 24) / 365
            if (result >= 11) return true
        }
        return false
    }

    /**
     * Order matters here: the theme is set before setContentView so the layout inflates with it,
     * and the step is chosen last, after the listeners and invite link are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(MainActivity.Companion.getThemeResId())
        setContentView(R.layout.activity_connect)

        // The content frame's first child is the inflated layout root. The custom typeface, when
        // App provides one, is applied starting there.
        val view = (findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0)
        if(view is ViewGroup){
            App.customTypeface?.let {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, view, it)
            }
        }

        auth = FirebaseAuth.getInstance()
        val db = FirebaseFirestore.getInstance()


        // The first two letters of the locale language are used. An unsupported language falls
        // back to en, and ko picks the first default video id.
        var language = java.util.Locale.getDefault().language.substring(0, 2)
        if(LuvdaHelpers.SUPPORTED_LANGUAGES.toList().indexOf(language) == -1)
            language = "en"
        youtubeId = if(language == "ko") "9COmPUWTDUs" else "JdmlxiKJres"
        // Sorting by mdate ascending with limit 1 takes the oldest appinfo document. Its
        // connyoutubeid_<language> field overrides youtubeId, and a missing field keeps the
        // current value. The query is asynchronous, so a help click before it returns uses the
        // language default.
        db.collection("appinfo").orderBy("mdate").limit(1).get()
                .addOnSuccessListener(ResultForwarder({querySnapshot: com.google.firebase.firestore.QuerySnapshot ->
                    //안드로이드는 1개만
                    if(querySnapshot.documents.isNotEmpty()){
                        val documentSnapshot = querySnapshot.documents[0]
                        youtubeId = documentSnapshot.getString("connyoutubeid_$language")?:youtubeId
                    }
                },18))
        (findCachedViewById(R.id.member_signup_loginbutton) as MaterialButton).setOnClickListener(this) //회원가입 화면 로그인 버튼
        (findCachedViewById(R.id.member_signup_button) as MaterialButton).setOnClickListener(this) //회원가입 화면 가입 버튼
        (findCachedViewById(R.id.member_birth_nextbutton) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_connect_button) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_connect_urlcopy) as ImageButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_connect_urlshare) as ImageButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_login_button) as MaterialButton).setOnClickListener(this) //로그인 화면 로그인 버튼
        (findCachedViewById(R.id.member_login_signupbutton) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_login_lostpw) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_signup_logoutbutton1) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_signup_logoutbutton2) as MaterialButton).setOnClickListener(this)
        (findCachedViewById(R.id.member_connect_help) as ImageButton).setOnClickListener(this)

        (findCachedViewById(R.id.member_birth_day_layout) as TextInputLayout).setEndIconOnClickListener(ClickDispatcher(21, this))
        (findCachedViewById(R.id.member_connect_day_layout) as TextInputLayout).setEndIconOnClickListener(ClickHandler(22, this))

        (findCachedViewById(R.id.member_login_unknown) as TextView).setOnClickListener(ActionClickListener2(14, this))
        (findCachedViewById(R.id.member_connect_unknown) as TextView).setOnClickListener(ClickHandler2(17, this))
        // The policy text is parsed from HTML. Each URLSpan is swapped for a PolicyLinkSpan built
        // from it and this activity, over the same range and with the same flags.
        val linkify = SpannableStringBuilder(android.text.Html.fromHtml(getString(R.string.member_login_linkfy), android.text.Html.FROM_HTML_MODE_LEGACY))
        val urlSpans = linkify.getSpans(0, linkify.length, URLSpan::class.java)
        for(urlSpan in urlSpans){
            val start = linkify.getSpanStart(urlSpan)
            val end = linkify.getSpanEnd(urlSpan)
            val flag = linkify.getSpanFlags(urlSpan)
            linkify.setSpan(PolicyLinkSpan(urlSpan, this), start, end, flag)
            // getSpans returned a fixed array, so removing the old span after setting the new one
            // does not disturb the loop.
            linkify.removeSpan(urlSpan)
        }
        (findCachedViewById(R.id.member_signup_linkify) as TextView).let{
            // Both policy TextViews get the same Spannable. LinkMovementMethod is what lets their
            // spans receive taps.
            it.text = linkify
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        (findCachedViewById(R.id.member_login_linkify) as TextView).let{
            it.text = linkify
            it.movementMethod = LinkMovementMethod.getInstance()
        }

        // The partner start date is shown in the device locale's medium date format.
        startDate = MainActivity.startDate
        (findCachedViewById(R.id.member_connect_day) as TextInputEditText)
                .setText(DateFormat.getMediumDateFormat(this).format(startDate))
        // A deep link saved under DeepLinkUrl in ThemeSettings is consumed once: it is cleared
        // first and then pasted into the invitation field, so a later launch does not paste it
        // again.
        val deeplinkurl = ThemeSettings.getString(this, "DeepLinkUrl")
        if(deeplinkurl.isNotEmpty()) {
            ThemeSettings.putString(this, "DeepLinkUrl", "")
            (findCachedViewById(R.id.member_connect_url) as TextInputEditText).setText(deeplinkurl)
        }

        (findCachedViewById(R.id.member_connect_dot2) as ImageView).setOnClickListener(ActionClickListener3(16, this))
        // Without a Firebase user, login (4) is chosen only when the AutoAccount flag and key both
        // exist; otherwise sign-up (1). With a user, the invite link is built and the age check
        // picks connect (3) for eleven or older, or birth (2). For example, a myBirthday of today
        // gives false and step 2.
        if(auth.currentUser == null) {
            val autoaccount = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AutoAccount", false)
            val autoaccountkey = ThemeSettings.getString(this, "AutoAccountKey")
            currentStep = if(autoaccount && autoaccountkey.isNotEmpty()) 4 else 1
        } else {
            createInviteLink()
            if(isOverEleven(MainActivity.myBirthday)) currentStep = 3
            else currentStep = 2
        }
        updateStep()
    }

    override fun onResume() {
        super.onResume()
        // Same one-time consumption as in onCreate, but read from the default shared preferences.
        // It catches a link stored while the activity was already created.
        val deeplinkurl = PreferenceManager.getDefaultSharedPreferences(this).getString("DeepLinkUrl", "")?:""
        if(deeplinkurl.isNotEmpty()) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("DeepLinkUrl", "").apply()
            (findCachedViewById(R.id.member_connect_url) as TextInputEditText).setText(deeplinkurl)
        }
    }

    /**
     * Paired with onStop so the user-document listener exists only while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        listenUserChanges()
    }

    override fun onStop() {
        super.onStop()
        // Removing and nulling the registration lets listenUserChanges start cleanly on the next
        // onStart.
        listenerRegistration?.remove()
        listenerRegistration = null
    }
   
    /**
     * Runs only for a non-empty user id. It builds a share URL with type=couple and the user's id
     * as contentid, wraps it in a Dynamic Link with Android and iOS parameters, and requests a
     * short link. Success and failure both feed onShortUrl.
     */
    fun createInviteLink(){
        if(!MainActivity.Companion.getUserId().isEmpty()) {
            //커플초대 링크 만들기

            val middataurl = String.format("https://share.example?type=%s&contentid=%s", *arrayOf("couple", MainActivity.Companion.getUserId()))
            val title = getString(R.string.member_invitation_title)
            val description = getString(R.string.member_invitation_desc)
            // An empty short URL puts the raw user id in the invite field instead. The connect
            // button accepts that form, because non-https input is wrapped as a contentid. In both
            // cases linkdate is set to the server-adjusted time, and SetOptions.merge keeps the
            // document's other fields.
            val onShortUrl = hg.l_2<String, Unit> { shorturl ->
                if(shorturl.isEmpty()) {
                    shortUrl = MainActivity.Companion.getUserId()
                    (findCachedViewById(R.id.member_connect_invite) as TextInputEditText).setText(shortUrl)
                }else{
                    shortUrl = shorturl
                    (findCachedViewById(R.id.member_connect_invite) as TextInputEditText).setText(shortUrl)
                }

                FirebaseFirestore.getInstance().collection("users").document(MainActivity.Companion.getUserId()).set(hashMapOf(
                    "linkdate" to if(LuvdaHelpers.timeOffset != 0L) Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) else Date()), SetOptions.merge()
                )
            }
            val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            builder.setLink(Uri.parse(middataurl))
            builder.setDomainUriPrefix("https://link.example")
            builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder("ANDROID_PACKAGE_NAME")
                    .setMinimumVersion(100)
                    .build())
            builder.setIosParameters(DynamicLink.IosParameters.Builder("IOS_BUNDLE_ID")
                    .setAppStoreId("APP_STORE_ID")
                    .setMinimumVersion("1.0.0")
                    .build())
            // Social preview tags are added only when the invitation title string is not blank.
            if(!title.isBlank()) {
                builder.setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(title)
                        .setDescription(description)
                        .setImageUrl(Uri.parse("http://img.example/static/img/logo.png"))
                        .build())
            }
            // Listeners added without an executor run on the main thread, so onShortUrl can update
            // the invite field directly.
            val shortLinkTask = builder.buildShortDynamicLink()
            shortLinkTask.addOnSuccessListener(SuccessForwarder(ShortLinkCallback(onShortUrl), 0))
            shortLinkTask.addOnFailureListener(FailureCallback(onShortUrl, 0))
        }
    }
    /**
     * Accepts only the share-URL form. type must be couple, and contentid, once trimmed, must be
     * non-blank and differ from the current user's id. For example, contentid " abc " becomes abc
     * and the request ends in /getCouple?userid=abc. A wrong prefix shows error2, while bad
     * parameters or the user's own id show error1, and every rejection hides the progress overlay.
     */
    fun connectCouple(uri: Uri) {

        val urfstr = uri.toString()
        if(urfstr.startsWith("https://share.example")) {
            var type = ""
            var contentid = ""
            uri.getQueryParameter("type")?.let {
                type = it
            }
            uri.getQueryParameter("contentid")?.let {
                contentid = it.trim()
            }
            if(type == "couple" && !contentid.isBlank()) {
                if(contentid != MainActivity.Companion.getUserId()) {
                    (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.VISIBLE
                    val string = String.format("%s?userid=%s", *arrayOf(LuvdaHelpers.functionsUrl() + "/getCouple", contentid))
                    //contentid는 userid이다.
                    val onCouple: (Int) -> Unit = { iresult ->
                        if(!isFinishing && !isDestroyed) {
                            println("getCouple iResult: $iresult")
                            runOnUiThread(CoupleRegistrationTask(this, iresult, contentid))
                        }
                    }
                    val url = URL(string)
                    // The request runs on a plain Thread not tied to the activity lifecycle; the
                    // isFinishing and isDestroyed check above is what drops late results.
                    Thread(TaskRunnable(url, onCouple, this, 0)).start()
                } else {
                    (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.GONE
                    LuvdaHelpers.utils.let {
                        (findCachedViewById(R.id.member_parent) as ConstraintLayout).let { cl ->
                            LuvdaHelpers.CommonUtils.showSnackbarResource(it, cl, R.string.v200_signup_error1)
                        }
                    }
                }
            } else {
                (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.GONE
                LuvdaHelpers.utils.let {
                    (findCachedViewById(R.id.member_parent) as ConstraintLayout).let { cl ->
                        LuvdaHelpers.CommonUtils.showSnackbarResource(it, cl, R.string.v200_signup_error1)
                    }
                }
            }
        } else {
            (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.GONE
            LuvdaHelpers.utils.let {
                (findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                    LuvdaHelpers.CommonUtils.showSnackbarResource(it, cl, R.string.v200_signup_error2)
                }
            }
        }
    }

    /**
     * Removes any existing registration before adding a new one, so repeated calls never stack
     * listeners. With an empty user id nothing is removed or added.
     */
    fun listenUserChanges(){
        if (!MainActivity.Companion.getUserId().isEmpty()) {
            listenerRegistration?.remove()
            listenerRegistration = null
            listenerRegistration = FirebaseFirestore.getInstance().collection("users").document(MainActivity.Companion.getUserId()).addSnapshotListener(ScheduleWriteListener(1, this))
        }
    }

    /**
     * The rapid-click check comes first, so a rejected click returns before anything else runs.
     */
    override fun onClick(v: View) {
        val utils = LuvdaHelpers.utils
        if(LuvdaHelpers.CommonUtils.isRapidClick()) return
        e0_2.H(this)
        when(v.id) {
            R.id.member_signup_loginbutton -> {
                currentStep = 4
                updateStep()
            }
            R.id.member_signup_button -> {
                // The flag is set before validation, so each early return below must clear it
                // again, as each one does.
                if(signupInProgress) return
                signupInProgress = true
                val nickname = (findCachedViewById(R.id.member_signup_nickname) as TextInputEditText).text.toString().trim()
                if(nickname.isEmpty()) {
                    LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_nicknameerror)
                    signupInProgress = false
                    return
                }
                var email = (findCachedViewById(R.id.member_signup_email) as TextInputEditText).text.toString().trim()
                var password = ""
                var password2 = ""
                var autologin = false
                // A blank email creates an auto-login account. The password is a UUID without
                // dashes (32 hex characters) and the email is built from it; the login branch
                // rebuilds the email the same way from AutoAccountKey.
                if(email.isEmpty()) {
                    autologin = true
                    //이메일이 비어 있는 경우 자동 생성
                    password = UUID.randomUUID().toString().replace("-", "")
                    email = "$password@mail.example"
                } else {
                    if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_emailerror)
                        signupInProgress = false
                        return
                    }
                    password = (findCachedViewById(R.id.member_signup_password) as TextInputEditText).text.toString().trim()
                    // Passwords under six characters are rejected; the length check alone also
                    // covers the empty case.
                    if(password.isEmpty() || password.length < 6) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_passworderror)
                        signupInProgress = false
                        return
                    }
                    password2 = (findCachedViewById(R.id.member_signup_password2) as TextInputEditText).text.toString().trim()
                    // The confirmation must be non-empty and equal to the trimmed password.
                    if(password2.isEmpty() || password != password2) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_passworderror2)
                        signupInProgress = false
                        return
                    }
                }
                (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.VISIBLE
                // The listener is scoped to this activity, so the Task drops it when the activity
                // stops. onSignUpComplete then decides what happens to signupInProgress.
                auth.createUserWithEmailAndPassword(email, password)
                        .addOnCompleteListener(this) { task ->
                            onSignUpComplete(this, nickname, autologin, email, password, task)
                        }
            }
            // The nickname and birthday text must be non-empty, but the age check and the stored
            // value use birthDate, not the field's text. A missing user or an age under eleven
            // shows common_error1.
            R.id.member_birth_nextbutton -> {
                val nickname = (findCachedViewById(R.id.member_nickname2) as TextInputEditText).text.toString().trim()
                if(nickname.isEmpty()) {
                    (findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, cl, R.string.member_signup_nicknameerror)
                    }
                    return
                }
                val birthday = (findCachedViewById(R.id.member_birth_day) as TextInputEditText).text?.toString()
                // The comparison against false is true both when the text is null and when it is
                // empty.
                if(birthday?.isEmpty() != false) {
                    (findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, cl, R.string.member_birth_error2)
                    }
                    return
                }
                val userid = auth.currentUser?.uid?:""
                if(userid.isNotEmpty() && isOverEleven(birthDate)) {
                    // Receives the nickname and birthDate under the keys nickname and birthday.
                    // Success continues in CoupleDateUpdateAction and failure in FailureHandler.
                    FirebaseFirestore.getInstance().collection("users").document(userid)
                            .i(nickname, "nickname", "birthday", birthDate)
                            .addOnSuccessListener(CallbackForwarder(CoupleDateUpdateAction(this), 21))
                            .addOnFailureListener(FailureHandler(7, this))
                } else {
                    (findCachedViewById(R.id.member_parent) as ConstraintLayout).let{cl ->
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, cl, R.string.common_error1)
                    }
                }
            }
            R.id.member_connect_button -> {
                val invitation = (findCachedViewById(R.id.member_connect_url) as TextInputEditText).text?.toString()?:""
                if(invitation.isEmpty()) {
                    LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.v200_signup_invite)
                    return
                }
                // Day keys compare calendar days, so a start date of today or later must be
                // confirmed first. Yes hands the invitation to InviteLinkClickListener, and the
                // return stops this click; only a past start date connects directly.
                if(LuvdaHelpers.CommonUtils.dateToDayKey(startDate, false) >= LuvdaHelpers.CommonUtils.dateToDayKey(Date(), false)) {
                    var message = getString(R.string.v200_signup_startdate)
                    message = String.format(message, DateFormat.getLongDateFormat(this).format(startDate))
                    val builder = ka.b_2(this)
                    builder.i(R.string.member_connect_startdt)
                    builder.setMessage(message)
                    builder.g(R.string.common_no)
                    builder.h(R.string.common_yes, InviteLinkClickListener(this, invitation))
                    val dialog = builder.e()
                    App.customTypeface?.let {tf ->
                        dialog.window!!.decorView.rootView.let {
                            if(it is ViewGroup){
                                MainActivity.Companion.applyTypeface(MainActivity.Companion, it, tf)
                            }
                        }
                    }
                    return
                }

                // Handles three invitation forms. A Dynamic Link URL is resolved asynchronously
                // and continued in DynamicLinkResolveHandler. Any other https URL is passed
                // through as is. Anything else is treated as a raw user id, so abc123 becomes the
                // share URL with type=couple and contentid=abc123.
                val uri = if(invitation.startsWith("https://")) {
                    val uri = Uri.parse(invitation)
                    if(invitation.startsWith("https://link.example")) {
                        FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                                .addOnSuccessListener(this, SuccessForwarder(DynamicLinkResolveHandler(this), 20))
                                .addOnFailureListener(this, ActivityErrorHandler(5, this))
                        return
                    }
                    uri
                } else {
                    Uri.parse(String.format("https://share.example?type=%s&contentid=%s", *arrayOf("couple", invitation)))
                }
                connectCouple(uri)
            }
            R.id.member_connect_urlcopy -> {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies shortUrl, which is still empty if the short-link callback has not run
                // yet.
                val clipData = ClipData.newPlainText("invitation link", shortUrl)
                clipboardManager.setPrimaryClip(clipData)

                LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_connect_copyurl)
            }
            R.id.member_connect_urlshare -> {

                val message = shortUrl
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                // The chooser lets the user pick any app that accepts plain text; only the
                // invitation link is sent.
                startActivity(Intent.createChooser(intent, getString(R.string.common_share)))
            }
            R.id.member_connect_help -> {
                // The YouTube app scheme is tried first. If nothing handles it,
                // ActivityNotFoundException switches to the web watch URL for the same id.
                var try_intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeId"))
                val catch_intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$youtubeId"))
                try {
                    startActivity(try_intent)
                } catch (ex: ActivityNotFoundException) {
                    startActivity(catch_intent)
                }
            }
            // When the AutoAccount flag is true, the typed fields are ignored and the credentials
            // are rebuilt from AutoAccountKey, mirroring how sign-up generated them.
            R.id.member_login_button -> { //로그인 하기
                var email = (findCachedViewById(R.id.member_login_email) as TextInputEditText).text.toString().trim()
                var password = (findCachedViewById(R.id.member_login_password) as TextInputEditText).text.toString().trim()
                val autologin = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AutoAccount", false)
                if(!autologin) {
                    // An empty email and an invalid one show the same error; both checks return
                    // before any network call.
                    if(email.isEmpty()) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_emailerror)
                        return
                    }
                    if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_emailerror)
                        return
                    }
                    if(password.isEmpty() || password.length < 6) {
                        LuvdaHelpers.CommonUtils.showSnackbarResource(utils, findCachedViewById(R.id.member_parent) as ConstraintLayout, R.string.member_signup_passworderror)
                        return
                    }
                } else {
                    password = PreferenceManager.getDefaultSharedPreferences(this).getString("AutoAccountKey", "")?:""
                    email = "$password@mail.example"
                }
                (findCachedViewById(R.id.member_signup_progressparent) as ConstraintLayout).visibility = View.VISIBLE

                // SignInCompleteListener gets the autologin flag and the email used, and handles
                // the result.
                auth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(SignInCompleteListener(this, autologin, ig.s_2<String>().also { it.r = email }))

            }
            // The lost-password button serves two roles. With an auto account, it confirms
            // deleting that account through DialogClickListener with code 2. Otherwise it opens
            // the password reset dialog.
            R.id.member_login_lostpw -> {
                //비밀번호 재설정
                if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("AutoAccount", false)) {
                    val builder = ka.b_2(this)
                    builder.i(R.string.member_login_delautoaccount)
                    builder.f(R.string.member_login_delautoaccountmsg)
                    builder.g(R.string.common_no)
                    builder.h(R.string.common_yes, DialogClickListener(this, 2))
                    val dialog = builder.e()
                    App.customTypeface?.let {tf ->
                        dialog.window!!.decorView.rootView.let {
                            if(it is ViewGroup){
                                MainActivity.Companion.applyTypeface(MainActivity.Companion, it, tf)
                            }
                        }
                    }
                    return
                }
                // Any dialog already tagged resetpw_dialog is removed in the same transaction, so
                // only one is ever shown. Back-stack entry lets Back close it.
                val transaction = U().beginTransaction()
                U().findFragmentByTag("resetpw_dialog")?.let{ fragment ->
                    transaction.remove(fragment)
                }
                transaction.addToBackStack(null)
                val fragment = ListFragment()
                // EmailAccountSignInAction with this activity receives the dialog's result.
                fragment.resultListener = EmailAccountSignInAction(this)
                fragment.show(transaction, "resetpw_dialog")
            }
            // Switches back to the sign-up panel without touching the current auth state.
            R.id.member_login_signupbutton -> {
                currentStep = 1
                updateStep()
            }
            // Signs out of Firebase and shows the login panel, which re-reads the auto-account
            // preferences in updateStep.
            R.id.member_signup_logoutbutton1, R.id.member_signup_logoutbutton2 -> {
                FirebaseAuth.getInstance().signOut()
                currentStep = 4
                updateStep()
            }
        }
    }
}
