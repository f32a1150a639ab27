/*
 * A WebView that hosts an HTML editor page (luvda.html with its script and stylesheet) and drives
 * it through RE.* JavaScript calls. The constructor copies the page files from the assets into the
 * cache directory and loads them from there, or falls back to the packaged asset URL when copying
 * or listing fails. Setters push content and styles into the page with evaluateJavascript without
 * waiting for a result. Query methods go through runScript, whose result handlers decode the
 * returned string before calling the caller's listener. The page talks back through the jsBridge
 * object, whose events either call a listener directly or are posted to the UI thread through the
 * stored activity.
 */
package com.jallavo.android.luvda.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.biometric.e0_2;

import f.DelayedAction;

import app.callback3.DeferredTask;
import app.callback3.StringValueCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;

import pg.g_2;

public final class RichTextEditor extends WebView {
    public static final int ZERO = 0;
    /**
     * Set to true by EditorWebViewClient once a page load finishes.
     */
    public boolean ready;
    /**
     * Counter shared by getImageId and getMovieId; each call increments it before use, so ids from
     * both never share a number unless setElementId rewinds it.
     */
    public int elementId = ZERO;
    /**
     * JsBridge needs this to post the updateHeight, input and ready events with runOnUiThread;
     * while it is null those events are dropped.
     */
    public Activity activity;
    /**
     * Last HTML known on the Java side, written by setHtml and compared against pushes from the
     * page; it starts empty rather than null.
     */
    public String html = "";
    /**
     * Last result of RE.clientHeight(); heightListener fires only when a new result differs from
     * it, so a first result of 0 is never reported.
     */
    public int height;
    /**
     * Sent to the page, in pixels, only when setLineHeight is called; the constructor never pushes
     * this default of 80.
     */
    public int lineHeight = 80;
    public String placeholder = "";
    public Function1<? super Boolean, Unit> loadListener;
    public Function1<? super Integer, Unit> heightListener;
    public Function1<? super String, Unit> contentListener;
    public Function0<Unit> tookFocusListener;
    public Function0<Unit> lostFocusListener;
    public Function2<? super String, ? super String, Unit> eventListener;

    public RichTextEditor(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.webViewStyle);
        String[] sources = {"luvda.html", "luvda.js", "style.css"};
        AssetManager assetManager = context.getAssets();
        boolean useLocalFile = true;
        try {
            // Lists the top level of the asset folder; the loop acts only on names that also
            // appear in sources.
            String[] assets = assetManager.list("");
            if (assets != null) {
                for (String asset : assets) {
                    // only the editor page files are copied to the cache
                    if (yf.b_2.N(asset, sources) < ZERO) continue;
                    // A file already in the cache is kept as it is, so a copy left by an earlier
                    // construction is reused rather than refreshed from the assets.
                    boolean exists = false;
                    try {
                        exists = new File(context.getCacheDir(), asset).exists();
                    } catch (Exception ignored) {
                    }
                    if (exists) continue;
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = assetManager.open(asset);
                        output = new FileOutputStream(new File(context.getCacheDir(), asset));
                        // Copies in chunks of up to 1024 bytes until read returns -1; a 3000-byte
                        // asset could take reads of 1024, 1024 and 952 bytes.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = input.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                    } catch (Exception ignored) {
                        // A failed copy deletes the partial file so a later construction does not
                        // find it and skip it as already cached, and this instance loads the
                        // packaged page instead.
                        useLocalFile = false;
                        new File(context.getCacheDir(), asset).delete();
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (Exception ignored) {
                            }
                        }
                        if (output != null) {
                            try {
                                output.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // a failure outside of a single copy loads the packaged page
            useLocalFile = false;
        }
        // The packaged page is used when the listing or any copy failed; otherwise the cached
        // luvda.html is loaded.
        String url = "file:///android_asset/luvda.html";
        if (useLocalFile) {
            File file = new File(context.getCacheDir(), "luvda.html");
            url = android.support.v4.media.a_2.g("file://").append(file.getPath()).toString();
        }
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowFileAccess(true);
        // Exposes JsBridge to the page as the global jsBridge, the page's channel for sending
        // events back to Java.
        addJavascriptInterface(new JsBridge(), "jsBridge");
        setWebChromeClient(new WebChromeClient());
        // Both clients are set before loadUrl, so EditorWebViewClient sees the end of this first
        // load and sets ready.
        setWebViewClient(new EditorWebViewClient());
        loadUrl(url);
    }

    /**
     * Keeps only the low 24 bits before formatting with "#%06X", so alpha is dropped: 0xFF336699
     * and 0x80336699 both enter as 0x336699, and 0xFF0000FF enters as 0xFF, which the zero-padded
     * pattern still fills to six hex digits.
     */
    public static String toHexColor(int color) {
        return androidx.appcompat.widget.a_2.h(new Object[]{color & 0xFFFFFF}, 1, "#%06X", "format(format, *args)");
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final Function1<String, Unit> getContentListener() {
        return (Function1<String, Unit>) this.contentListener;
    }

    public final int getElementId() {
        return this.elementId;
    }

    public final Function2<String, String, Unit> getEventListener() {
        return (Function2<String, String, Unit>) this.eventListener;
    }

    public final Function1<Integer, Unit> getHeightListener() {
        return (Function1<Integer, Unit>) this.heightListener;
    }

    /**
     * Pre-increment means the first id after construction uses 1, and an image and a movie
     * requested in turn get 1 and 2.
     */
    public final String getImageId() {
        ++this.elementId;
        return android.support.v4.media.a_2.g("image").append(this.elementId).toString();
    }

    public final Function1<Boolean, Unit> getLoadListener() {
        return (Function1<Boolean, Unit>) this.loadListener;
    }

    public final Function0<Unit> getLostFocusListener() {
        return this.lostFocusListener;
    }

    public final String getMovieId() {
        ++this.elementId;
        return android.support.v4.media.a_2.g("movie").append(this.elementId).toString();
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    public final Function0<Unit> getTookFocusListener() {
        return this.tookFocusListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // When the content is taller than the view, the parent is told not to intercept this
        // gesture, so the drag scrolls the editor content instead of an enclosing scrolling
        // container.
        if (computeVerticalScrollRange() > getMeasuredHeight())
            requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(motionEvent);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final void setContentListener(Function1<? super String, Unit> function1) {
        this.contentListener = function1;
    }

    public final void setCustomFontFamily(String fontUrl) {
        // Like the other string setters, the value goes through e0_2.z before it is placed inside
        // single quotes in the script.
        this.evaluateJavascript("RE.setCustomFontFamily('customFont', '" + e0_2.z(fontUrl) + "');", null);
    }

    public final void setEditorBackgroundColor(int color) {
        StringBuilder stringBuilder = android.support.v4.media.a_2.g("RE.setBackgroundColor('");
        stringBuilder.append(RichTextEditor.toHexColor(color)).append("');");
        this.evaluateJavascript(stringBuilder.toString(), null);
    }

    public final void setEditorBackgroundImage(String image) {
        this.evaluateJavascript("RE.setBackgroundImage('" + e0_2.z(image) + "');", null);
    }

    public final void setEditorFontColor(int color) {
        StringBuilder stringBuilder = android.support.v4.media.a_2.g("RE.setBaseTextColor('");
        stringBuilder.append(RichTextEditor.toHexColor(color)).append("');");
        this.evaluateJavascript(stringBuilder.toString(), null);
    }

    public final void setEditorFontName(String font) {
        this.evaluateJavascript("RE.setEditorFontName('" + e0_2.z(font) + "');", null);
    }

    public final void setElementId(int n) {
        this.elementId = n;
    }

    public final void setEventListener(Function2<? super String, ? super String, Unit> function2) {
        this.eventListener = function2;
    }

    public final void setFontName(String font) {
        this.evaluateJavascript("RE.setFontName('" + e0_2.z(font) + "');", null);
    }

    /**
     * Sends the size as a quoted pixel string, so 14 gives RE.setFontSize('14px'); setTextSize
     * instead passes the bare number, RE.setTextSize(14).
     */
    public final void setFontSize(int size) {
        this.evaluateJavascript("RE.setFontSize('" + size + "px');", null);
    }

    public final void setHeightListener(Function1<? super Integer, Unit> function1) {
        this.heightListener = function1;
    }

    /**
     * The cached copy is updated before the page is, and the height is requested right after, so a
     * height listener hears about size changes caused by the new content.
     */
    public final void setHtml(String html) {
        this.html = html;
        this.evaluateJavascript("RE.setHtml('" + e0_2.z(html) + "');", null);
        this.requestClientHeight();
    }

    public final void setLineHeight(int lineHeight) {
        // The stored value is what later goes into the script with a px suffix.
        this.lineHeight = lineHeight;
        StringBuilder stringBuilder = android.support.v4.media.a_2.g("RE.setLineHeight('");
        stringBuilder.append(this.lineHeight).append("px');");
        this.evaluateJavascript(stringBuilder.toString(), null);
    }

    public final void setLoadListener(Function1<? super Boolean, Unit> function1) {
        this.loadListener = function1;
    }

    public final void setLostFocusListener(Function0<Unit> callback) {
        this.lostFocusListener = callback;
    }

    public final void setPlaceholder(String value) {
        this.placeholder = value;
        StringBuilder stringBuilder = android.support.v4.media.a_2.g("RE.setPlaceholderText('");
        stringBuilder.append(e0_2.z(value)).append("');");
        this.evaluateJavascript(stringBuilder.toString(), null);
    }

    public final void setReady(boolean bl) {
        this.ready = bl;
    }

    public final void setTextBackgroundColor(int color) {
        // prepareInsert is queued ahead of the color command, the same order setTextColor uses;
        // neither script waits for a result.
        this.evaluateJavascript("RE.prepareInsert();", null);
        this.evaluateJavascript("RE.setTextBackgroundColor('" + RichTextEditor.toHexColor(color) + "');", null);
    }

    public final void setTextColor(int color) {
        this.evaluateJavascript("RE.prepareInsert();", null);
        this.evaluateJavascript("RE.setTextColor('" + RichTextEditor.toHexColor(color) + "');", null);
    }

    public final void setTextSize(int size) {
        this.evaluateJavascript("RE.setTextSize(" + size + ");", null);
    }

    public final void setTookFocusListener(Function0<Unit> callback) {
        this.tookFocusListener = callback;
    }

    /**
     * The HTML arrives later through the listener, not as a return value, after
     * RichTextEditor$HtmlResultHandler has decoded the raw result.
     */
    public final void getHtml(Function1<? super String, Unit> function1) {
        this.runScript("RE.getHtml();", new RichTextEditor$HtmlResultHandler(function1));
    }

    public final void getText(Function1<? super String, Unit> function1) {
        this.runScript("RE.getText();", new RichTextEditor$TextResultHandler(function1));
    }

    public final void hasRangeOrCaretSelection(Function1<? super Boolean, Unit> function1) {
        this.runScript("RE.rangeOrCaretSelectionExists();", new RichTextEditor$RangeOrCaretSelectionHandler(function1));
    }

    public final void hasRangeSelection(Function1<? super Boolean, Unit> function1) {
        this.runScript("RE.rangeSelectionExists();", new RichTextEditor$RangeSelectionHandler(function1));
    }

    /**
     * Adapts a Kotlin function to the callback type evaluateJavascript expects; each query method
     * goes through here, so its listener runs only after the page has evaluated the script.
     */
    public final void runScript(String cmd, Function1<? super String, Unit> function1) {
        this.evaluateJavascript(cmd, new StringValueCallback(((Function1) function1)::invoke));
    }

    public final void requestClientHeight() {

        // Turns the script result into an int height, caches it on the enclosing editor and
        // reports changes.
        final class HeightResultHandler extends Lambda implements Function1 {
            public HeightResultHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object arg0) {
                String it = (String) arg0;
                Integer intHeight = g_2.S(it);
                // A result for which g_2.S returns null counts as height 0.
                if (intHeight == null) intHeight = 0;
                RichTextEditor richTextEditor = RichTextEditor.this;
                // intHeight can no longer be null here; a height equal to the cached one is
                // neither stored again nor reported.
                if (richTextEditor.height != intHeight) {
                    richTextEditor.height = intHeight;
                    Function1 heightListener = richTextEditor.getHeightListener();
                    if (heightListener != null) heightListener.invoke(intHeight);
                }
                return Unit.INSTANCE;
            }
        }

        this.runScript("RE.clientHeight();", new HeightResultHandler());
    }

    public final class EditorWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            RichTextEditor.this.setReady(true);
        }
    }

    public final class JsBridge {
        @JavascriptInterface
        public final void fireEventAction(String name, String arg) {
            String msg = "Fire event name=" + name + ", arg=" + arg;
            System.out.println(msg);
            if (Intrinsics.areEqual(name, "fireAction")) {
                Activity activity;
                Function0<Unit> focusListener;
                Runnable runnable;

                // updateHeight, input and ready each build a runnable around the editor and return
                // early when there is no activity; blur and focus call their listener at once; any
                // other arg is ignored.
                switch (arg) {
                    case "updateHeight":
                        activity = RichTextEditor.this.getActivity();
                        if (activity == null) return;
                        final RichTextEditor editor = RichTextEditor.this;
                        runnable = new DeferredTask(0, editor);
                        break;

                    case "blur":
                        focusListener = RichTextEditor.this.getLostFocusListener();
                        if (focusListener != null) focusListener.invoke();
                        return;

                    case "focus":
                        focusListener = RichTextEditor.this.getTookFocusListener();
                        if (focusListener != null) focusListener.invoke();
                        return;

                    case "input":
                        activity = RichTextEditor.this.getActivity();
                        if (activity == null) return;
                        final RichTextEditor editor1 = RichTextEditor.this;
                        runnable = new androidx.activity.b_2(2, editor1);
                        break;

                    case "ready":
                        activity = RichTextEditor.this.getActivity();
                        if (activity == null) return;
                        final RichTextEditor editor2 = RichTextEditor.this;
                        runnable = new DelayedAction(1, editor2);
                        break;

                    default:
                        return;
                }

                // Reached only by the three posted cases, each with a non-null activity.
                activity.runOnUiThread(runnable);
            } else {
                // Any event name other than fireAction reaches eventListener unchanged, if one is
                // set, still on the bridge thread.
                Function2<String, String, Unit> function2 = RichTextEditor.this.getEventListener();
                if (function2 != null) function2.invoke(name, arg);
            }
        }
    }
}
