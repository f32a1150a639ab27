/*
 * Builds the settings screen from the setting_main preference XML. onCreatePreferences inflates
 * the screen and then visits known preference keys. Each entry found gets a title and often a
 * summary, computed from static fields on MainActivity, App and LuvdaHelpers or from default
 * shared preferences. Every title and summary is wrapped in one shared typeface span. Several
 * entries also get click listeners, and the four alarm switches read and write through one
 * AlarmSettingsFragment data store. A missing key skips its block, while any throwable raised
 * during setup ends the method and is rethrown unchanged by sneakyThrow.
 */
package app.ui2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import alarm.MultiCallback;
import alarm.MultiCallback2;

import app.callbacks.ActivityCallbacks;
import app.callbacks.CallbackAdapter;
import app.callbacks.MultiListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import app.callback3.CustomTypefaceSpan;
import app.callback3.LuvdaHelpers;

import kotlin.text.StringsKt;

import strings.StringConcat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

public final class SettingFragment extends PreferenceFragmentCompat {
    public LinkedHashMap cache;
    public long lastUpdated;
    public int retryCount;
    public static final int INITIAL_STATE = 0;

    /**
     * cache starts empty here and is emptied again by onDestroyView after the superclass step runs.
     */
    public SettingFragment() {
        this.cache = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.cache.clear();
    }

    /**
     * The preference framework calls this with root key str, which is passed unchanged to
     * setPreferencesFromResource. Most blocks below follow one pattern: look up a key, let the
     * instanceof test turn a missing entry into null, and skip the block when it is null. Removing
     * one of those keys from the XML therefore only leaves that entry undecorated.
     */
    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String str) {
        // Any failure inside, such as NameNotFoundException from getPackageInfo or a too-short
        // stored alarm time, stops setup at that point. Entries handled after it are left as the
        // XML defines them.
        try {
            PreferenceManager preferenceManager = getPreferenceManager();
            // Fails fast while the preference manager is still unset; the message states this must
            // run after super.onCreate.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // Inflates setting_main, takes the screen with key str (the whole screen when str is
            // null) and schedules binding it.
            setPreferencesFromResource(R.xml.setting_main, str);
            // One span instance is reused for every title and summary below. It wraps
            // App.customTypeface when that is set and Typeface.DEFAULT otherwise, so the typeface
            // must be in App.customTypeface before this method runs to take effect.
            CustomTypefaceSpan customTypefaceSpan = App.customTypeface != null ? new CustomTypefaceSpan(App.customTypeface) : new CustomTypefaceSpan(Typeface.DEFAULT);
            Preference themePref = findPreference("theme");
            if (!(themePref instanceof Preference)) {
                themePref = null;
            }
            Preference preference = themePref;
            if (preference != null) {
                // Despite the local names, the string resource becomes the title and
                // MainActivity.pendingName becomes the summary.
                String themeTitle = MainActivity.pendingName;
                String themeSummary = getString(R.string.v200_theme_title);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(themeSummary);
                // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and the range from 0 to length
                // covers the whole text. Every later title and summary uses the same pattern.
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference.setTitle(spannableStringBuilder);
                spannableStringBuilder = new SpannableStringBuilder(themeTitle);
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference.setSummary(spannableStringBuilder);
            }
            Preference fontPref = findPreference("font");
            if (!(fontPref instanceof Preference)) {
                fontPref = null;
            }
            Preference preference2 = fontPref;
            if (preference2 != null) {
                // As for theme, the resource text is the title and App.fontDisplayName is the
                // summary.
                String fontTitle = App.fontDisplayName;
                String fontSummary = getString(R.string.v200_font_title);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(fontSummary);
                spannableStringBuilder2.setSpan(customTypefaceSpan, 0, spannableStringBuilder2.length(), 34);
                preference2.setTitle(spannableStringBuilder2);
                spannableStringBuilder2 = new SpannableStringBuilder(fontTitle);
                spannableStringBuilder2.setSpan(customTypefaceSpan, 0, spannableStringBuilder2.length(), 34);
                preference2.setSummary(spannableStringBuilder2);
            }
            Preference wisePref = findPreference("wisesaying");
            if (!(wisePref instanceof Preference)) {
                wisePref = null;
            }
            Preference preference3 = wisePref;
            if (preference3 != null) {
                // requireContext throws IllegalStateException when the fragment has no context,
                // and the same context serves both reads below.
                Context context2 = requireContext();
                // Both values come from default shared preferences. A missing switch reads as
                // false, giving the summary OFF, and a null stored time is turned into an empty
                // string.
                boolean isWiseSaying = PreferenceManager.getDefaultSharedPreferences(context2).getBoolean("IsWiseSaying", false);
                String wiseSayingTime = PreferenceManager.getDefaultSharedPreferences(context2).getString("WiseSayingTime", "");
                if (wiseSayingTime == null) {
                    wiseSayingTime = "";
                }
                String wiseSummary = "OFF";
                // With the alarm on, the stored time is split after its first two characters, so
                // 0730 becomes ON, 07:30. This needs at least two characters: an empty stored time
                // makes substring(0, 2) throw, which ends setup through the outer catch.
                if (isWiseSaying) {
                    StringBuilder sb2 = android.support.v4.media.a_2.g("ON, ");
                    String substring = wiseSayingTime.substring(0, 2);
                    sb2.append(substring);
                    sb2.append(':');
                    String substring2 = wiseSayingTime.substring(2);
                    sb2.append(substring2);
                    wiseSummary = sb2.toString();
                }
                String wiseTitle = getString(R.string.saying_alarm_title);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wiseTitle);
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference3.setTitle(spannableStringBuilder);
                spannableStringBuilder = new SpannableStringBuilder(wiseSummary);
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference3.setSummary(spannableStringBuilder);
            }
            Preference startDatePref = findPreference("startdate");
            if (!(startDatePref instanceof Preference)) {
                startDatePref = null;
            }
            Preference preference4 = startDatePref;
            if (preference4 != null) {
                // Fields are read in UTC, so the shown date is the UTC calendar day of
                // MainActivity.startDate, which can differ from the local day near midnight.
                Calendar startDateCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                startDateCal.setTime(MainActivity.startDate);
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, so March is read as 2 and shown as 3 after the +1 below.
                int startYear = startDateCal.get(1);
                int startMonth = startDateCal.get(2);
                int day = startDateCal.get(5);
                Object[] args = {Integer.valueOf(startYear), Integer.valueOf(startMonth + 1), Integer.valueOf(day)};
                String formattedDate = androidx.appcompat.widget.a_2.h(args, 3, "%04d.%02d.%02d", "format(this, *args)");
                String startDateTitle = getString(R.string.settings_startdate);
                SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(startDateTitle);
                spannableStringBuilder3.setSpan(customTypefaceSpan, 0, spannableStringBuilder3.length(), 34);
                preference4.setTitle(spannableStringBuilder3);
                spannableStringBuilder3 = new SpannableStringBuilder(formattedDate);
                spannableStringBuilder3.setSpan(customTypefaceSpan, 0, spannableStringBuilder3.length(), 34);
                preference4.setSummary(spannableStringBuilder3);
                // The listener gets the zero-based month rather than the displayed one, together
                // with the preference, this fragment and the UTC calendar.
                preference4.setOnPreferenceClickListener(new DateClickListener(startYear, startMonth, day, preference4, this, startDateCal));
            }
            Preference accountPref = findPreference("createaccount");
            if (!(accountPref instanceof Preference)) {
                accountPref = null;
            }
            Preference preference5 = accountPref;
            if (preference5 != null) {
                String accountTitle;
                String accountSummary;
                // isBlank treats an empty or whitespace-only email as no account. With an email
                // set, the intent is cleared and the summary shows the address.
                if (StringsKt.isBlank(MainActivity.email)) {
                    accountTitle = getString(R.string.settings_createaccount_title);
                    accountSummary = getString(R.string.settings_createaccount_desc);
                } else {
                    preference5.setIntent(null);
                    accountTitle = getString(R.string.settings_createaccount_title2);
                    accountSummary = "Email : " + MainActivity.email;
                }
                SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(accountTitle);
                spannableStringBuilder4.setSpan(customTypefaceSpan, 0, spannableStringBuilder4.length(), 34);
                preference5.setTitle(spannableStringBuilder4);
                spannableStringBuilder4 = new SpannableStringBuilder(accountSummary);
                spannableStringBuilder4.setSpan(customTypefaceSpan, 0, spannableStringBuilder4.length(), 34);
                preference5.setSummary(spannableStringBuilder4);
            }
            Preference logoffPref = findPreference("logoff");
            if (!(logoffPref instanceof Preference)) {
                logoffPref = null;
            }
            Preference preference6 = logoffPref;
            if (preference6 != null) {
                // Logoff, exit, disconnect and alarm-setting entries each get only a title and a
                // click listener, with no summary.
                String logoffTitle = getString(R.string.settings_logoff_title);
                SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(logoffTitle);
                spannableStringBuilder5.setSpan(customTypefaceSpan, 0, spannableStringBuilder5.length(), 34);
                preference6.setTitle(spannableStringBuilder5);
                preference6.setOnPreferenceClickListener(new MultiListener(5, this));
            }
            Preference exitPref = findPreference("exitkluvda");
            if (!(exitPref instanceof Preference)) {
                exitPref = null;
            }
            Preference preference7 = exitPref;
            if (preference7 != null) {
                String exitTitle = getString(R.string.settings_exitluvda_title);
                SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder(exitTitle);
                spannableStringBuilder6.setSpan(customTypefaceSpan, 0, spannableStringBuilder6.length(), 34);
                preference7.setTitle(spannableStringBuilder6);
                preference7.setOnPreferenceClickListener(new ActivityCallbacks(4, this));
            }
            Preference disconnectPref = findPreference("disconnect");
            if (!(disconnectPref instanceof Preference)) {
                disconnectPref = null;
            }
            Preference preference8 = disconnectPref;
            if (preference8 != null) {
                String disconnectTitle = getString(R.string.settings_dispartner_title);
                SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder(disconnectTitle);
                spannableStringBuilder7.setSpan(customTypefaceSpan, 0, spannableStringBuilder7.length(), 34);
                preference8.setTitle(spannableStringBuilder7);
                preference8.setOnPreferenceClickListener(new CallbackAdapter(5, this));
            }
            Preference alarmSettingPref = findPreference("alarm_setting");
            if (!(alarmSettingPref instanceof Preference)) {
                alarmSettingPref = null;
            }
            Preference preference9 = alarmSettingPref;
            if (preference9 != null) {
                String alarmTitle = getString(R.string.v130_settingalarm);
                SpannableStringBuilder spannableStringBuilder8 = new SpannableStringBuilder(alarmTitle);
                spannableStringBuilder8.setSpan(customTypefaceSpan, 0, spannableStringBuilder8.length(), 34);
                preference9.setTitle(spannableStringBuilder8);
                preference9.setOnPreferenceClickListener(new MultiCallback(5, this));
            }
            // One AlarmSettingsFragment, built from the context, is the PreferenceDataStore for
            // all four alarm switches, so their stored values go through it rather than through
            // default shared preferences. Each switch's checked state is set from n called with
            // its own key and true.
            AlarmSettingsFragment alarmSettingsFragment = new AlarmSettingsFragment(requireContext());
            // These lookups are cast directly instead of type-tested. A missing key gives null and
            // is skipped, but a key bound to another preference type throws ClassCastException.
            SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) findPreference("alarm_hide");
            if (switchPreferenceCompat != null) {
                switchPreferenceCompat.setPreferenceDataStore(alarmSettingsFragment);
                switchPreferenceCompat.setChecked(alarmSettingsFragment.n("alarm_hide", true));
            }
            SwitchPreferenceCompat switchPreferenceCompat2 = (SwitchPreferenceCompat) findPreference("alarm_diary");
            if (switchPreferenceCompat2 != null) {
                switchPreferenceCompat2.setPreferenceDataStore(alarmSettingsFragment);
                switchPreferenceCompat2.setChecked(alarmSettingsFragment.n("alarm_diary", true));
            }
            SwitchPreferenceCompat switchPreferenceCompat3 = (SwitchPreferenceCompat) findPreference("alarm_comment");
            if (switchPreferenceCompat3 != null) {
                switchPreferenceCompat3.setPreferenceDataStore(alarmSettingsFragment);
                switchPreferenceCompat3.setChecked(alarmSettingsFragment.n("alarm_comment", true));
            }
            SwitchPreferenceCompat switchPreferenceCompat4 = (SwitchPreferenceCompat) findPreference("alarm_chatting");
            if (switchPreferenceCompat4 != null) {
                switchPreferenceCompat4.setPreferenceDataStore(alarmSettingsFragment);
                switchPreferenceCompat4.setChecked(alarmSettingsFragment.n("alarm_chatting", true));
            }
            Preference premiumPref = findPreference("premium");
            if (!(premiumPref instanceof Preference)) {
                premiumPref = null;
            }
            final Preference preference10 = premiumPref;
            if (preference10 != null) {
                String premiumSummary;
                // The summary depends first on MainActivity.isPro and then on the expiry date. Not
                // pro gives the standard text whatever proExpireDate holds. Pro and past expiry
                // gives the expired text. Otherwise it shows the premium text with the expiry
                // date.
                if (MainActivity.isPro) {
                    Date currentDate;
                    // A non-zero LuvdaHelpers.timeOffset is added to the device clock before
                    // expiry is judged. An offset of 60000 makes now one minute later than the
                    // device clock.
                    if (LuvdaHelpers.timeOffset != 0L) {
                        currentDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                    } else {
                        currentDate = new Date();
                    }
                    // Only a now strictly after proExpireDate counts as expired; at the exact
                    // expiry instant the premium text with its date still shows.
                    if (currentDate.compareTo(MainActivity.proExpireDate) > 0) {
                        premiumSummary = getString(R.string.settings_premium_expired);
                    } else {
                        String dateText = getString(R.string.settings_premium_premium);
                        Date input = MainActivity.proExpireDate;
                        Locale locale = Locale.getDefault();
                        // The expiry date is rendered as yyyy-MM-dd HH:mm using the default locale
                        // and the default time zone.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                        String formatted = formatter.format(input);
                        premiumSummary = androidx.appcompat.widget.a_2.h(new Object[]{formatted}, 1, dateText, "format(this, *args)");
                    }
                } else {
                    premiumSummary = getString(R.string.settings_premium_standard);
                }
                String premiumTitle = getString(R.string.settings_premium_title);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(premiumTitle);
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference10.setTitle(spannableStringBuilder);
                spannableStringBuilder = new SpannableStringBuilder(premiumSummary);
                spannableStringBuilder.setSpan(customTypefaceSpan, 0, spannableStringBuilder.length(), 34);
                preference10.setSummary(spannableStringBuilder);
            }
            Preference chargePref = findPreference("chargeal");
            if (!(chargePref instanceof Preference)) {
                chargePref = null;
            }
            Preference preference11 = chargePref;
            if (preference11 != null) {
                String alarmTemplate = getString(R.string.v300_market_been);
                // The v300_market_been template gets MainActivity.alarmCount as its single
                // argument, and the result becomes the summary.
                String alarmCountText = androidx.appcompat.widget.a_2.h(new Object[]{MainActivity.alarmCount}, 1, alarmTemplate, "format(this, *args)");
                String chargeTitle = getString(R.string.v300_market_charge2);
                SpannableStringBuilder spannableStringBuilder9 = new SpannableStringBuilder(chargeTitle);
                spannableStringBuilder9.setSpan(customTypefaceSpan, 0, spannableStringBuilder9.length(), 34);
                preference11.setTitle(spannableStringBuilder9);
                spannableStringBuilder9 = new SpannableStringBuilder(alarmCountText);
                spannableStringBuilder9.setSpan(customTypefaceSpan, 0, spannableStringBuilder9.length(), 34);
                preference11.setSummary(spannableStringBuilder9);
            }
            Preference versionPref = findPreference("version");
            if (!(versionPref instanceof Preference)) {
                versionPref = null;
            }
            Preference preference12 = versionPref;
            if (preference12 != null) {
                Context appContext;
                // "1.0" is shown when getContext() is null or no application context is available.
                String currentVersion = "1.0";
                if (getContext() != null && (appContext = requireContext().getApplicationContext()) != null) {
                    // From API 33 the PackageInfoFlags overload is used, and earlier releases use
                    // the int-flag one; both ask for no extra flags. getPackageInfo can throw
                    // NameNotFoundException, which the outer catch rethrows.
                    if (Build.VERSION.SDK_INT >= 33) {
                        PackageManager packageManager = appContext.getPackageManager();
                        String packageName = appContext.getPackageName();
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L));
                        currentVersion = packageInfo.versionName;
                    } else {
                        PackageManager packageManager2 = appContext.getPackageManager();
                        String packageName2 = appContext.getPackageName();
                        PackageInfo pInfo = packageManager2.getPackageInfo(packageName2, 0);
                        currentVersion = pInfo.versionName;
                    }
                }
                // A null versionName is appended as the text null, giving current version : null.
                StringBuilder versionBuilder = android.support.v4.media.a_2.g("current version : ");
                versionBuilder.append(currentVersion);
                String versionSummary = versionBuilder.toString();
                String versionTitle = getString(R.string.settings_version);
                SpannableStringBuilder spannableStringBuilder10 = new SpannableStringBuilder(versionTitle);
                spannableStringBuilder10.setSpan(customTypefaceSpan, 0, spannableStringBuilder10.length(), 34);
                preference12.setTitle(spannableStringBuilder10);
                spannableStringBuilder10 = new SpannableStringBuilder(versionSummary);
                spannableStringBuilder10.setSpan(customTypefaceSpan, 0, spannableStringBuilder10.length(), 34);
                preference12.setSummary(spannableStringBuilder10);
                preference12.setOnPreferenceClickListener(new MultiCallback2(4, this));
            }
            // Keys and title resources are parallel arrays matched by index; for example, index 2
            // pairs alarm_hide with v130_hide_alarm. Both arrays hold 13 entries to match the
            // fixed loop bound, so adding a key means updating both arrays and the bound. These
            // entries get a title only, and the alarm switches set up above are retitled here.
            String[] preferenceKeys = {"notice", "lockscreen", "alarm_hide", "alarm_diary", "alarm_comment", "alarm_chatting", "alarm_event", "useragreement", "privacypolicy", "acknowledgements", "helpmovie", "helpfaq", "petition"};
            Integer[] titleResIds = {R.string.v300_notice_title, R.string.settings_lockscreen_title, R.string.v130_hide_alarm, R.string.settings_alarm1, R.string.settings_alarm2, R.string.settings_alarm3, R.string.settings_alarm4, R.string.settings_useterm, R.string.settings_privacy, R.string.settings_license, R.string.v300_helpmovie_title, R.string.settings_faq, R.string.settings_petition};
            for (int index = 0; index < 13; index++) {
                Preference preference13 = findPreference(preferenceKeys[index]);
                Preference target = preference13 instanceof Preference ? preference13 : null;
                Preference preference14 = target;
                if (preference14 != null) {
                    String titleValue = getString(titleResIds[index].intValue());
                    SpannableStringBuilder spannableStringBuilder11 = new SpannableStringBuilder(titleValue);
                    spannableStringBuilder11.setSpan(customTypefaceSpan, 0, spannableStringBuilder11.length(), 34);
                    preference14.setTitle(spannableStringBuilder11);
                }
            }
            // The seven category keys use the same index pairing. There is no group3, so index 3
            // pairs group4_category with settings_group4. Only entries that are PreferenceCategory
            // instances are retitled.
            String[] categoryKeys = {"group0_category", "group1_category", "group2_category", "group4_category", "group5_category", "group6_category", "group7_category"};
            Integer[] categoryTitleResIds = {R.string.settings_group0, R.string.settings_group1, R.string.settings_group2, R.string.settings_group4, R.string.settings_group5, R.string.settings_group6, R.string.settings_group7};
            for (int index = 0; index < 7; index++) {
                PreferenceCategory category;
                Preference preference15 = findPreference(categoryKeys[index]);
                if (preference15 instanceof PreferenceCategory) {
                    category = (PreferenceCategory) preference15;
                } else {
                    category = null;
                }
                PreferenceCategory prefCategory = category;
                if (prefCategory != null) {
                    String categoryTitle = getString(categoryTitleResIds[index].intValue());
                    SpannableStringBuilder spannableStringBuilder12 = new SpannableStringBuilder(categoryTitle);
                    spannableStringBuilder12.setSpan(customTypefaceSpan, 0, spannableStringBuilder12.length(), 34);
                    prefCategory.setTitle(spannableStringBuilder12);
                }
            }

        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the catch
            // block end in a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as from getPackageInfo) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the throwable escapes with its own type and stack
        // trace, whether checked or not.
        throw (T) throwable;
    }
}
