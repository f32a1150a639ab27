/*
 * Shows one legal document (privacy, terms of use, content terms or license) in a WebView and
 * picks the page from the "type" intent extra and the device language. onCreate wires the toolbar,
 * the WebView client and the page load in that order. The WebView client shows the progress
 * overlay while a page loads and hides it when the page finishes. findViewCached keeps a
 * per-activity map of views found by id, so repeated lookups of the toolbar and WebView reuse one
 * result.
 */
package com.jallavo.android.luvda.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.ui.ActionClickListener4;
import app.callback3.LuvdaHelpers;

public final class PolicyActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    /**
     * Filled lazily by findViewCached and never cleared, so each id keeps the first view found for
     * it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Returns the cached view for the id, or looks it up and stores it. A failed lookup returns
     * null and is not cached, so a later call searches again.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Applies the app-wide font scale on top of the base configuration.
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        // Copies the incoming configuration so only fontScale changes. applyOverrideConfiguration
        // has to run before the activity's resources are first read.
        Configuration configuration = new Configuration((context == null || (resources = context.getResources()) == null) ? null : resources.getConfiguration());
        App app = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout uses its attributes.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_policy);
        // 16908290 is android.R.id.content
        View childAt = ((ViewGroup) findViewById(16908290)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        Typeface typeface;
        // The custom typeface goes onto the layout root only when the root is a ViewGroup and a
        // typeface is set.
        if (!(viewGroup == null || (typeface = App.customTypeface) == null)) {
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        setSupportActionBar((Toolbar) findViewCached(R.id.policyview_toolbar));
        ((Toolbar) findViewCached(R.id.policyview_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findViewCached(R.id.policyview_toolbar)).setNavigationOnClickListener(new ActionClickListener4(13, this));
        ((WebView) findViewCached(R.id.policyview_webview)).setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                ((ConstraintLayout) PolicyActivity.this.findViewCached(R.id.policyview_progress)).setVisibility(View.GONE);
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                ((ConstraintLayout) PolicyActivity.this.findViewCached(R.id.policyview_progress)).setVisibility(View.VISIBLE);
            }

            // Links to other hosts are handed to an external app.
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the page itself, which happens only for
                // the host links.example. Any other URL is handed to an ACTION_VIEW intent, and
                // returning true stops the WebView from loading it. A null request or URL also
                // returns true, so nothing opens.
                if (request != null && request.getUrl() != null) {
                    if (Intrinsics.areEqual(request.getUrl().getHost(), "links.example")) {
                        return false;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", request.getUrl());
                    PolicyActivity.this.startActivity(intent);
                }
                return true;
            }
        });
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Keeps the first two characters of the locale's language code, for example "de" from
        // "de".
        String languageCode = language.substring(0, 2);
        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
        int i = 0;
        // Falls back to English when the language is not supported.
        while (true) {
            // Only the first two entries of SUPPORTED_LANGUAGES are compared. If a match is found,
            // the loop breaks with the code unchanged. Language "fr" matching neither entry
            // reaches i == 2 and becomes "en".
            if (i >= 2) {
                languageCode = "en";
                break;
            }
            if (Intrinsics.areEqual(supportedLanguages[i], languageCode)) {
                break;
            }
            i++;
        }
        // A missing extra becomes "", which takes the default branch and loads the license page.
        String type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // Each case matches the string's hash and then confirms it with equals. A hash match on a
        // different string loads the license page, as the default does. Every branch sets the
        // title and appends the language code to the URL, so "privacy" with "en" loads
        // .../privacy/en.
        switch (type.hashCode()) {
            case -314498168:
                if (type.equals("privacy")) {
                    setTitle(R.string.settings_privacy);
                    ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/privacy/" + languageCode);
                    break;
                }
                setTitle(R.string.settings_license);
                ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/license/mobile/" + languageCode);
                break;
            case -147067277:
                if (type.equals("useterm")) {
                    setTitle(R.string.settings_useterm);
                    ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/termsservice/" + languageCode);
                    break;
                }
                setTitle(R.string.settings_license);
                ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/license/mobile/" + languageCode);
                break;
            case 951530617:
                if (type.equals("content")) {
                    setTitle(R.string.settings_content);
                    ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/termscontents/" + languageCode);
                    break;
                }
                setTitle(R.string.settings_license);
                ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/license/mobile/" + languageCode);
                break;
            default:
                setTitle(R.string.settings_license);
                ((WebView) findViewCached(R.id.policyview_webview)).loadUrl("https://policy.example/legal/luvda/license/mobile/" + languageCode);
                break;
        }
        // A Toolbar is always a ViewGroup, so the instanceof test fails only when the toolbar is
        // not found. In that case, or with no custom typeface, the method returns.
        if (App.customTypeface == null || !(((Toolbar) findViewCached(R.id.policyview_toolbar)) instanceof ViewGroup)) {
            return;
        }
        Toolbar toolbar = (Toolbar) findViewCached(R.id.policyview_toolbar);
        MainActivity.Companion.applyTypeface(companion, toolbar, App.customTypeface);
    }
}
