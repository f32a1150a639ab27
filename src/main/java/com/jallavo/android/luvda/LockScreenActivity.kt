/*
 * Runs a four-digit PIN screen that works in one of four modes, picked by the "mode" intent extra.
 * Mode 0 unlocks when the entry matches the stored code or a biometric succeeds; mode 1 takes a
 * new code and then switches to mode 2 to confirm it; mode 3 checks the stored code and then
 * removes it. Every keypad click goes to onClick, which adds digits to passcode (or to
 * confirmPasscode in mode 2) and acts once four digits are in. The code is kept under
 * "EncodedPassCode" in the preferences named by e.a(this), written through PassCodeEncoder.encode
 * and read through PassCodeEncoder.decode. A success finishes the activity, and a failure shakes
 * and vibrates the dot row.
 */
package com.jallavo.android.luvda

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.preference.e
import errors.ErrorInfo
import app.keystore.ErrorCodeException
import app.keystore.PassCodeEncoder
import app.keystore.TaskResult
import com.jallavo.android.luvda.common.App
import com.jallavo.android.luvda.main.MainActivity
import java.util.concurrent.Executor

/**
 * Acts as the click listener for every keypad button and the finger button, so one onClick routes
 * all input by view type and id.
 */
class LockScreenActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * The current step: 0 unlock, 1 enter new code, 2 confirm new code, 3 turn the lock off. It
     * starts from the intent extra and changes only from 1 to 2.
     */
    private var mode = 0
    /**
     * The four dot indicators. Their order matches digit positions, so the first n are filled for
     * n digits entered.
     */
    private lateinit var pinCodes: Array<ImageView>
    private lateinit var keyPads: Array<Button>
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Memo for findCachedView, keyed by view id and held for the activity's lifetime.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Looks the id up once and then serves later calls from viewCache. A null result is not
     * stored, so a missing id is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Digits typed in modes 0, 1 and 3. In mode 2 this holds the first entry that confirmPasscode
     * must match.
     */
    private var passcode = ""
    private var confirmPasscode = ""
    /**
     * Replaces the font scale with App.fontSize before the base context is attached, so every view
     * inflated later uses that scale.
     */
    override fun attachBaseContext(newBase: Context?) {
        val newConfig = Configuration(newBase?.resources?.configuration)
        newConfig.fontScale = App.fontSize
        applyOverrideConfiguration(newConfig)
        super.attachBaseContext(newBase)
    }

    private fun checkPasscode() {
        val preferences: SharedPreferences =
            getSharedPreferences(e.a(this), MODE_PRIVATE)
        // A missing key yields the empty string, which is then passed to decode like any stored
        // value.
        val encoded = preferences.getString("EncodedPassCode", "") ?: ""
        // Compare the stored passcode with the entered one
        try {
            val decoded = PassCodeEncoder.decode(encoded)
            // Any decode failure is turned into a TaskResult carrying ErrorInfo, so
            // onPassCodeChecked handles both outcomes the same way.
            onPassCodeChecked(TaskResult(decoded == passcode))
        } catch (exception: ErrorCodeException) {
            onPassCodeChecked(TaskResult(ErrorInfo(exception.message, exception.errorCode)))
        }
    }

    /**
     * Only a value of exactly true counts as a match. A false result or an error result clears the
     * entry and shakes.
     */
    private fun onPassCodeChecked(result: TaskResult) {
        if (result.value == true) {
            // Turning the lock off (mode 3) drops the stored pass code once it matches.
            if (mode == 3) {
                getSharedPreferences(e.a(this), MODE_PRIVATE).edit().remove("EncodedPassCode").apply()
            }
            finish()
        } else {
            passcode = ""
            shakeAndVibrate()
        }
    }

    /**
     * Fills the dots below index with the primary color and turns the rest white. For example,
     * index 2 fills dots 0 and 1 and whitens dots 2 and 3.
     */
    private fun updatePinIndicators(index: Int) {
        for (i in pinCodes.indices) {
            if (i < index) {
                pinCodes[i].setColorFilter(ContextCompat.getColor(this, R.color.color_primary))
            } else {
                pinCodes[i].setColorFilter(Color.WHITE)
            }
        }
    }

    /**
     * Sets the prompt texts for the mode and redraws the dots from the buffer that mode fills.
     * Only mode 2 reads confirmPasscode and shows the second prompt. An unknown mode returns
     * without touching the dots.
     */
    private fun updateMessages() {
        val input: String = when (mode) {
            0 -> {
                (findCachedView(R.id.lockscreen_message) as TextView).setText(R.string.v250_lock_passcode)
                (findCachedView(R.id.lockscreen_submessage) as TextView).setText(R.string.v250_lock_inputpass)
                passcode
            }

            1 -> {
                (findCachedView(R.id.lockscreen_message) as TextView).setText(R.string.v250_lock_passcode)
                (findCachedView(R.id.lockscreen_submessage) as TextView).setText(R.string.v250_lock_inputpass)
                passcode
            }

            2 -> {
                (findCachedView(R.id.lockscreen_message) as TextView).setText(R.string.v250_lock_passcode)
                (findCachedView(R.id.lockscreen_submessage) as TextView).setText(R.string.v250_lock_inputpass2)
                confirmPasscode
            }

            3 -> {
                (findCachedView(R.id.lockscreen_message) as TextView).setText(R.string.v250_lock_passcode)
                (findCachedView(R.id.lockscreen_submessage) as TextView).setText(R.string.v250_lock_inputpass)
                passcode
            }

            else -> return
        }
        updatePinIndicators(input.length)
    }

    @Suppress("DEPRECATION")
    private fun shakeAndVibrate() {
        val vibrator: Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator = (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        (findCachedView(R.id.lockscreen_pincodeparent) as LinearLayout).startAnimation(shake)
        updateMessages()
    }

    override fun onClick(v: View) {
        var processed = false
        when (v) {
            is Button -> {
                when (v.id) {
                    R.id.lockscreen_keypad_delete -> {
                        // Delete removes the last digit from whichever buffer the mode is filling.
                        // On an empty buffer it only refreshes.
                        if (mode == 2) {
                            if (confirmPasscode.isNotEmpty()) {
                                confirmPasscode = confirmPasscode.substring(
                                    0, confirmPasscode.length - 1
                                )
                            }
                        } else {
                            if (passcode.isNotEmpty()) {
                                passcode = passcode.substring(0, passcode.length - 1)
                            }
                        }
                        updateMessages()
                    }

                    R.id.lockscreen_keypad_cancel -> {
                        // Cancel leaves only while setting or removing a code. In mode 0 it is
                        // also hidden in onCreate.
                        if (mode != MODE_SHOW) {
                            finish()
                        }
                    }

                    else -> {
                        if (mode == 2) {
                            confirmPasscode += v.getText()
                            processed = confirmPasscode.length >= 4
                        } else {
                            passcode += v.getText()
                            processed = passcode.length >= 4
                        }
                        updateMessages()

                        // Mode 2 is checked before mode 1. After mode 1 switches to 2, the same
                        // click therefore does not run a comparison. Example: 1234 then 1243
                        // clears only confirmPasscode, and the user retries the confirmation.
                        if (processed && mode == 2) {
                            if (passcode == confirmPasscode) {
                                try {
                                    // Encoding failures arrive as ErrorCodeException and are
                                    // wrapped so onPassCodeSaved sees an ErrorInfo instead of a
                                    // String.
                                    val encoded = PassCodeEncoder.encode(this, passcode)
                                    onPassCodeSaved(TaskResult(encoded))
                                } catch (exception: ErrorCodeException) {
                                    onPassCodeSaved(TaskResult(ErrorInfo(exception.message, exception.errorCode)))
                                }
                            } else {
                                confirmPasscode = ""
                                shakeAndVibrate()
                            }
                        } else if (processed) {
                            if (mode == 1) {
                                // Ask for the passcode a second time
                                mode = 2
                                updateMessages()
                            } else if (mode == MODE_SHOW || mode == 3) {
                                checkPasscode()
                            }
                        }
                    }
                }
            }

            is ImageButton -> {
                // The finger button only gets this listener in mode 0 on capable devices. The mode
                // check still guards the prompt.
                if (v.id == R.id.lockscreen_keypad_finger && mode == MODE_SHOW) {
                    // Show the biometric prompt through its hosting fragment
                    val prompt = biometricPrompt
                    val info = promptInfo
                    // BiometricPrompt adds its hosting fragment to the client fragment manager and
                    // starts the prompt; with no manager, or after the state was saved, it logs the
                    // error and does nothing.
                    prompt.authenticate(info)
                }
            }
        }
    }

    private fun onPassCodeSaved(result: TaskResult) {
        // Only a String result is saved. Anything else is treated as a failed save.
        if (result.value is String) {
            // Stored where the lock at app open and the settings switch read it.
            getSharedPreferences(e.a(this), MODE_PRIVATE).edit()
                .putString("EncodedPassCode", result.value as String).apply()
            finish()
        } else {
            shakeAndVibrate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(MainActivity.getThemeResId())
        setContentView(R.layout.activity_lockscreen)

        // Apply typeface
        (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ViewGroup)?.apply {
            if (App.Companion.getTypeface() != null) {
                MainActivity.applyTypeface(
                    this,
                    App.Companion.getTypeface()!!
                )
            }
        }

        // Handle back button
        if (k0.a_2.b()) {
            // Either branch registers a callback that does nothing. It consumes the back event, so
            // back cannot close this screen.
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                OnBackInvokedCallback {
                    // Back navigation is ignored on the lock screen
                }
            )
        } else {
            onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Back navigation is ignored on the lock screen
                    }
                })
        }

        // Exactly four indicators, which matches the four-digit length that onClick checks.
        pinCodes = arrayOf(
            findCachedView(R.id.lockscreen_pincode1) as ImageView,
            findCachedView(R.id.lockscreen_pincode2) as ImageView,
            findCachedView(R.id.lockscreen_pincode3) as ImageView,
            findCachedView(R.id.lockscreen_pincode4) as ImageView
        )
        // The ten digit keys. They are gathered here only so the loop below can attach the shared
        // listener.
        keyPads = arrayOf(
            findCachedView(R.id.lockscreen_keypad_1) as Button,
            findCachedView(R.id.lockscreen_keypad_2) as Button,
            findCachedView(R.id.lockscreen_keypad_3) as Button,
            findCachedView(R.id.lockscreen_keypad_4) as Button,
            findCachedView(R.id.lockscreen_keypad_5) as Button,
            findCachedView(R.id.lockscreen_keypad_6) as Button,
            findCachedView(R.id.lockscreen_keypad_7) as Button,
            findCachedView(R.id.lockscreen_keypad_8) as Button,
            findCachedView(R.id.lockscreen_keypad_9) as Button,
            findCachedView(R.id.lockscreen_keypad_0) as Button,
        )

        // Set up fingerprint authentication
        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Also called when the user taps the negative cancel button. The entry is cleared
                // and the screen shakes as for a failed match.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    passcode = ""
                    shakeAndVibrate()
                }

                override fun onAuthenticationFailed() {
                    passcode = ""
                    shakeAndVibrate()
                }

                // Fills every dot to show success, then closes without checking any stored
                // passcode.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    for (pinCode in pinCodes) {
                        pinCode.setColorFilter(
                            ContextCompat.getColor(
                                this@LockScreenActivity,
                                R.color.color_primary
                            )
                        )
                    }
                    finish()
                }
            })

        // The negative button text is required when only biometric authenticators are allowed.
        // Confirmation is turned off, so a passive biometric finishes at once.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.app_name))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .setConfirmationRequired(false)
            .build()

        // Configure the buttons for the requested mode
        mode = intent.getIntExtra("mode", MODE_SHOW)
        if (mode == MODE_SHOW) {
            // From API 30, strong biometrics count as capable. Older
            // releases use the deprecated no-argument check.
            val iscapable: Boolean = if (Build.VERSION.SDK_INT >= 30) {
                BiometricManager.from(this).canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                ) == BiometricManager.BIOMETRIC_SUCCESS
            } else {
                @Suppress("DEPRECATION")
                BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            }
            // When biometrics are available the finger button replaces cancel, and it is the only
            // path in mode 0 besides typing the code.
            if (iscapable) {
                (findCachedView(R.id.lockscreen_keypad_finger) as ImageButton).setVisibility(View.VISIBLE)
                (findCachedView(R.id.lockscreen_keypad_cancel) as Button).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.lockscreen_keypad_finger) as ImageButton).setOnClickListener(
                    this
                )
            } else {
                (findCachedView(R.id.lockscreen_keypad_finger) as ImageButton).visibility =
                    View.INVISIBLE
                (findCachedView(R.id.lockscreen_keypad_cancel) as Button).visibility =
                    View.INVISIBLE
            }
        } else {
            (findCachedView(R.id.lockscreen_keypad_finger) as ImageButton).setVisibility(View.INVISIBLE)
            (findCachedView(R.id.lockscreen_keypad_cancel) as Button).visibility =
                View.VISIBLE
            (findCachedView(R.id.lockscreen_keypad_cancel) as Button).setOnClickListener(
                this
            )
        }
        (findCachedView(R.id.lockscreen_keypad_delete) as Button).setOnClickListener(this)
        for (keyPad in keyPads) {
            keyPad.setOnClickListener(this)
        }
        // Draws the initial prompts and empty dots for the starting mode.
        updateMessages()
    }

    companion object {
        /**
         * Unlock mode, and the default when the intent carries no "mode" extra.
         */
        const val MODE_SHOW = 0
    }

}
