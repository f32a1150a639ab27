/*
 * Static helpers, mostly nested in CommonUtils: a clock shifted by the shared timeOffset, a
 * one-second click guard kept in the shared lastClickTime, and files resolved under the external
 * cache directory or, failing that, the internal one. Further helpers cover storage downloads that
 * report 1 or -1 to a callback, snackbars and menu titles in a custom typeface, zip extraction,
 * SVG display, and dates built around yyyyMMdd day keys. The day-key helpers feed each other:
 * dateToDayKey makes keys, parseDayKey turns them back into local midnights, and daysBetween
 * compares those with currentDate() as the fallback for bad keys. Many file and network helpers
 * print or swallow failures instead of throwing.
 */
package app.callback3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.MetricAffectingSpan;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.model.ImageDownloadCallback;
import app.time.TimeSyncTask;

/**
 * Holds the shared mutable state, the functions base address and the preference writer; everything
 * else lives in the nested CommonUtils.
 */
public final class LuvdaHelpers {
    // Time of the last accepted click, see isRapidClick()
    public static long lastClickTime = 0;
    // Milliseconds added to the device clock by currentDate()
    public static long timeOffset = 0;
    // Base address of the getTimeData and getCouple functions; runs and tests point it at this
    // machine with the system property luvda.functions.
    public static String functionsUrl() {
        // When the property is unset the fixed default is used; fetchServerTime appends
        // /getTimeData directly, so a value ending in a slash yields a double slash in the request
        // address.
        return System.getProperty("luvda.functions", "https://functions.example");
    }
    
    /**
     * Every method here is static, so the Companion and utils instances carry no state of their
     * own.
     */
    public static final class CommonUtils {
        // Callers written against a Kotlin companion reach the static helpers through this
        public static final CommonUtils Companion = new CommonUtils();

        // Current time adjusted by timeOffset
        public static Date currentDate() {
            // A zero offset skips the addition; otherwise the offset is added to the device's
            // millisecond clock, so an offset of -3000 makes every caller of this method see a
            // time three seconds earlier.
            if (timeOffset != 0L) {
                return new Date(System.currentTimeMillis()+timeOffset);
            } else {
                return new Date();
            }
        }

        public static void fetchServerTime() {
            // The request runs on a new thread that is never joined, so this returns before
            // TimeSyncTask finishes and gives the caller no outcome.
            try {
                URL url = new URL(functionsUrl() + "/getTimeData");
                new Thread(new TimeSyncTask(url)).start();
            } catch (MalformedURLException error) {
                // Only reachable when the luvda.functions property holds a string that URL cannot
                // parse; the checked exception escapes undeclared through sneakyThrow.
                throw sneakyThrow(error);
            }
        }

        // Returns true when called again within one second of the last accepted call
        public static boolean isRapidClick() {
            long currentTime = SystemClock.elapsedRealtime();
            // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the
            // system time cannot break the guard. With lastClickTime at 10000, a call at 10600
            // returns true and leaves 10000 in place, so a stream of quick taps does not extend
            // the window; a call at 11000 returns false and stores the new time.
            if ((currentTime - lastClickTime) < 1000) {
                return true;
            }
            // Only accepted calls update the timestamp.
            lastClickTime = SystemClock.elapsedRealtime();
            return false;
        }

        /**
         * Any exception while resolving or checking the file yields false, so a missing file and
         * an error look the same to the caller.
         */
        public static boolean cacheFileExists(Context ctx, String fname) {
            File mFile;
            try {
                File externalCacheDir = ctx.getExternalCacheDir();
                // getExternalCacheDir returns null when shared storage is unavailable; the same
                // fallback to getCacheDir appears in each cache helper, so all of them agree on
                // which directory a name resolves to.
                mFile = new File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, fname);
                return mFile.exists();
            } catch (Exception error) {
                return false;
            }
        }

        /**
         * Builds a file Uri without checking that the file exists and, unlike cacheFileExists,
         * without catching exceptions.
         */
        public static Uri getCacheFileUri(Context ctx, String fname) {
            Uri retUri;
            File mFile;

            File externalCacheDir = ctx.getExternalCacheDir();
            mFile = new File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, fname);
            retUri = Uri.fromFile(mFile);

            return retUri;
        }

        /**
         * Used by the download, copy and SVG helpers to locate files; fname may contain
         * subdirectories such as chatting/, which this method does not create.
         */
        public static File getCacheFile(Context ctx, String fname) {
            File mFile;

            File externalCacheDir = ctx.getExternalCacheDir();
            mFile = new File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, fname);
            return mFile;
        }

        /**
         * mkdir creates only the last path segment, so a dir such as a/b needs a to exist already;
         * the result of mkdir is not checked.
         */
        public static void createCacheDir(Context ctx, String dir) {
            File mFile;
            try {
                File externalCacheDir = ctx.getExternalCacheDir();
                mFile = new File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, dir);
                if (!mFile.exists()) {
                    mFile.mkdir();
                }
            } catch (Exception error) {
                // Failures are ignored
            }
        }

        /**
         * Deletes only the direct children and keeps the directory itself; File.delete cannot
         * remove a non-empty subdirectory and its false result is ignored, so true means no
         * exception was thrown, not that everything was removed. A missing directory also returns
         * true.
         */
        public static boolean clearCacheFiles(Context ctx, String dir) {
            File tDir;
            try {
                File externalCacheDir = ctx.getExternalCacheDir();
                tDir = new File(externalCacheDir == null ? ctx.getCacheDir() : externalCacheDir, dir);
                if (tDir.exists()) {
                    if (tDir.isDirectory()) {
                        File[] files = tDir.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                file.delete();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        public static void copyUriToChatting(Context ctx, Uri mUri, String path) {
            try {
                // The target is getCacheFile(ctx, "chatting/" + path); any exception is swallowed,
                // so callers cannot tell whether the file arrived.
                fg.c_2.J(y4.a_2.f(mUri), getCacheFile(ctx, "chatting/" + path));
            } catch (Exception error) {
                // Copy failures are ignored
            }
        }

        /**
         * The cache file keeps the same relative path as fpath. ResultCallback, wrapped in
         * SuccessCallback, goes to downloadTask.b and reports 1, while callback itself goes to
         * FailureDispatcher for downloadTask.c; both answers arrive later, whereas an exception
         * during setup reports -1 at once.
         */
        public static void downloadFromStorage(yd.c_2 stClient, Context context, String fpath, hg.l_2 callback) {
            try {
                yd.p_2 downloadTask = stClient.e().d(fpath).m(getCacheFile(context, fpath));
                // Local class capturing the callback parameter; it ignores its own argument and
                // tolerates a null callback.
                final class ResultCallback extends ig.i_2 implements hg.l_2 {
                    public ResultCallback() {
                        super(1);
                    }

                    @Override
                    public final Object f(Object object) {
                        if (callback != null) {
                            callback.f(1);
                        }
                        return xf.e.a;
                    }
                }
                downloadTask.b.a(null, null, new SuccessCallback(new ResultCallback(), 0));
                downloadTask.c.a(null, null, new FailureDispatcher(callback, 0));
            } catch (Exception error) {
                if (callback != null) {
                    callback.f(-1);
                }
            }
        }

        /**
         * Unlike downloadFromStorage, the remote path fpath and the cache name cFile are separate,
         * and the client comes from MainActivity.Companion.getBucketId() instead of a parameter.
         * CompletionCallback reports 1 to callback, and callback also goes to
         * CompletionFailureListener.
         */
        public static void downloadStorageFile(Context context, String fpath, String cFile, ImageDownloadCallback callback) {
            try {
                yd.p_2 downloadTask = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(fpath).m(getCacheFile(context, cFile));
                downloadTask.b.a(null, null, new CompletionSuccessListener(new CompletionCallback(callback), 0));
                downloadTask.c.a(null, null, new CompletionFailureListener(callback, 0));
            } catch (Exception error) {
                // Setup failures report -1 synchronously, before any listener is attached.
                callback.f(-1);
            }
        }

        /**
         * A null view makes this a no-op; otherwise the snackbar lasts LENGTH_LONG and its message
         * TextView (R.id.snackbar_text) takes App.customTypeface when one is set.
         */
        public static void showSnackbar(CommonUtils utils, View oView, String message) {
            if (oView == null) {
                return;
            }
            Snackbar snackbar = Snackbar.make(oView, message, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                TextView snackInfo = (TextView)(snackbar.getView().findViewById(R.id.snackbar_text));
                snackInfo.setTypeface(App.customTypeface);
            }
            snackbar.show();
        }

        /**
         * Same as showSnackbar, but the text is first resolved from resId through the view's
         * resources, so it follows the view's configuration.
         */
        public static void showSnackbarResource(CommonUtils utils, View oView, int resId) {
            if (oView == null) {
                return;
            }
            Snackbar snackbar = Snackbar.make(oView, oView.getResources().getText(resId), Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                TextView snackInfo = (TextView)(snackbar.getView().findViewById(R.id.snackbar_text));
                snackInfo.setTypeface(App.customTypeface);
            }
            snackbar.show();
        }

        /**
         * Creates the destination with mkdirs, then walks every entry: directory entries get a
         * single-level mkdir and file entries are streamed out. A file entry whose parent folder
         * does not exist yet fails to open, is printed, and the loop moves on. An IOException
         * opening the archive or an entry escapes unchecked through sneakyThrow.
         */
        public static void unzipFile(File zipFilePath, String destDirectory) {
            try {
                File destDir = new File(destDirectory);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                try (ZipFile zip = new ZipFile(zipFilePath)) {
                    Enumeration<? extends ZipEntry> entries = zip.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        try (InputStream input = zip.getInputStream(entry)) {
                            String filePath;
                            // Appending File.separator to the canonical base in the check below
                            // makes it exact: with base /data/out, an entry resolving to
                            // /data/out2/x fails the prefix test instead of slipping through.
                            filePath = (destDirectory + File.separator + entry.getName());
                            // Skip entries that would land outside the destination directory
                            if (!new File(filePath).getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                                continue;
                            }
                            if (!entry.isDirectory()) {
                                // Copied in 4096-byte chunks until read returns -1.
                                byte[] buf = new byte[4096];
                                int bUp;
                                try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath))) {
                                    bUp = input.read(buf);
                                    while (bUp != -1) {
                                        bos.write(buf, 0, bUp);
                                        bUp = input.read(buf);
                                    }
                                    bos.close();
                                } catch (Exception cEx) {
                                    System.out.println((Object)("extractFile e: " + cEx));
                                }
                            }
                            else {
                                File dir = new File(filePath);
                                // mkdir creates only this level; a nested directory entry whose
                                // parent is missing is not created.
                                dir.mkdir();
                            }
                        }
                    }
                }
            } catch (IOException error) {
                throw sneakyThrow(error);
            }
        }

        /**
         * Keys go through parseDayKey, which yields local midnights; an unparsable fromDateKey, or
         * a toDateKey that is 0 or unparsable, falls back to currentDate(). The millisecond times
         * are then floored to whole days since the epoch and the difference is cast to int.
         */
        public static int daysBetween(long fromDateKey, long toDateKey) {
            Date fromDate;
            Date toDate;
            long dayFrom;
            long dayTo;
            int days;
            fromDate = parseDayKey(fromDateKey);
            if (fromDate == null) {
                fromDate = currentDate();
            }
            // Short-circuiting means a 0 key is never parsed, and toDate is assigned inside the
            // condition only when parsing is attempted.
            if ((toDateKey == 0) || ((toDate = parseDayKey(toDateKey)) == null)) {
                toDate = currentDate();
            }
            // Division by 86,400,000 ms counts UTC days: times of 86,400,000 and 259,200,000 give
            // day numbers 1 and 3, so the result is 2. A local midnight and a current time can
            // land on different UTC day numbers, so a fallback end can move the count by one.
            dayFrom = fromDate.getTime()/(1000*60*60*24);
            dayTo = toDate.getTime()/(1000*60*60*24);
            days = (int)(dayTo-dayFrom);
            return (days);
        }

        // Like daysBetween, but counts both ends when the result is not negative
        public static int daysBetweenInclusive(long fromDateKey, long toDateKey) {
            // Equal keys give 0 from daysBetween and 1 here, keys three days apart give 4, and a
            // result of -3 passes through unchanged.
            int diff = daysBetween(fromDateKey, toDateKey);
            if (diff < 0) {
                return diff;
            } else {
                return diff+1;
            }
        }

        /**
         * Delegates to formatDate with a two-digit year and a 24-hour clock, in the default locale
         * and time zone.
         */
        public static String formatDateTime(Date mDate) {
            return formatDate(mDate, "yy.MM.dd HH:mm");
        }

        /**
         * A new SimpleDateFormat per call means no formatter state is shared between threads; an
         * invalid pattern throws IllegalArgumentException.
         */
        public static String formatDate(Date date, String format) {
            String result = new SimpleDateFormat(format, Locale.getDefault()).format(date);
            return result;
        }

        /**
         * Uses the device's medium date format for the given context rather than a fixed pattern.
         */
        public static String formatMediumDate(Date date, Context context) {
            String result = android.text.format.DateFormat.getMediumDateFormat(context).format(date);
            return result;
        }

        /**
         * Both times are reduced to UTC day numbers (seconds / 86400); only a date on the same UTC
         * day as currentDate() gets a relative label, anything else gets a short date. Within that
         * day a future date returns an empty string, 7,500 seconds ago gives "2h", 150 seconds
         * gives "2m", and under 60 seconds gives "now".
         */
        public static String formatRelativeTime(Date mDate) {
            long seconds = (currentDate().getTime()/1000);
            long seconds2 = (mDate.getTime()/1000);
            if ((seconds/(86400))==(seconds2/(86400))) {
                long diffSeconds = (currentDate().getTime()-mDate.getTime())/1000;
                if (diffSeconds < 0) {
                    return "";
                } else if (diffSeconds > 86400) {
                    long duration = (diffSeconds/86400);
                    if (duration >= 365) {
                        return String.format("%dy", (duration/365));
                    } else if (duration >= 30) {
                        return String.format("%dM", (duration/30));
                    } else {
                        return String.format("%dd", (duration));
                    }
                } else if (diffSeconds >= 3600) {
                    return String.format("%dh", (diffSeconds/3600));
                } else if (diffSeconds >= 60) {
                    return String.format("%dm", (diffSeconds/60));
                } else {
                    return "now";
                }
            }
            // Korean, as reported by getLanguage, gets year-first yy-MM-dd; every other language
            // gets MM/dd/yy.
            String result = new SimpleDateFormat(("ko".equals(getLanguage()) ? "yy-MM-dd" : "MM/dd/yy"), Locale.getDefault()).format(mDate);
            return result;
        }

        /**
         * Only top-level items are touched, so submenu items keep their font, and items with a
         * null title are skipped. The span covers the whole title, and SPAN_EXCLUSIVE_INCLUSIVE
         * lets text inserted at its end take the font too.
         */
        public static void applyMenuFont(Menu oMenu, Typeface typeface) {
            int length;
            MenuItem mMenuItem;
            String menuTitle;
            SpannableString sTitle;
            MetricAffectingSpan sTypeFace;
            length = oMenu.size();
            for (int i = 0; i < length; i++) {
                mMenuItem = oMenu.getItem(i);
                if (mMenuItem.getTitle() != null) {
                    menuTitle = mMenuItem.getTitle().toString();
                    sTitle = new SpannableString(menuTitle);
                    // Set the font type for the title
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        sTypeFace = new TypefaceSpan(typeface);
                    } else {
                        sTypeFace = new CustomTypefaceSpan(typeface);
                    }
                    sTitle.setSpan(sTypeFace, 0, menuTitle.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mMenuItem.setTitle(sTitle);
                }
            }
        }

        /**
         * A parse failure and a null result both become new Date(), the raw device time without
         * timeOffset, so callers cannot tell a bad string from one naming the current moment.
         */
        public static Date parseDate(String strDate, String format) {
            Date mDate;
            try {
                mDate = new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
                if (mDate == null) {
                    mDate = new Date();
                }
            } catch (Exception error) {
                mDate = new Date();
            }
            return mDate;
        }

        /**
         * Uses the default time zone; dateToDayKey with true gives the UTC day, which can differ
         * by one near midnight.
         */
        public static long dateToLocalDayKey(Date date) {
            return dateToDayKey(date, false);
        }

        // Formats the date as a yyyyMMdd number
        public static long dateToDayKey(Date date, boolean isUTC) {
            // dateKey stays 0 when pg.g_2.T returns null for the formatted string; parseDayKey
            // turns 0 into null, and daysBetween treats it as no date.
            long dateKey = 0;
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Without this the formatter uses the default time zone.
            if (isUTC) {
                TimeZone mZone = TimeZone.getTimeZone("UTC");
                fmt.setTimeZone(mZone);
            }
            String utcKey = fmt.format(date);

            Long mKey = pg.g_2.T(utcKey);
            if (mKey != null) {
                dateKey = mKey;
            }
            return dateKey;
        }

        /**
         * 0, or any value that is not exactly eight characters long, returns null. The default
         * formatter is lenient, so an eight-digit value with an out-of-range month or day rolls
         * over instead of failing. Results are midnight in the default time zone, and a
         * ParseException escapes unchecked.
         */
        public static Date parseDayKey(long dayKey) {
            Date mNDate;
            try {
                if (String.valueOf(dayKey).length() != 8) {
                    return null;
                }
                mNDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(dayKey));
                return mNDate;
            } catch (ParseException error) {
                throw sneakyThrow(error);
            }
        }

        /**
         * Takes the first two letters of the default locale's language code and returns them when
         * they appear in SUPPORTED_LANGUAGES; for example ko gives ko, while fr gives en.
         */
        public static String getLanguage() {
            String sCountry;
            sCountry = Locale.getDefault().getLanguage();
            sCountry = sCountry.substring(0, 2);
            int i = 0;
            int len = LuvdaHelpers.SUPPORTED_LANGUAGES.length;
            while (i < len) {
                if (LuvdaHelpers.SUPPORTED_LANGUAGES[i].equals(sCountry)) {
                    return sCountry;
                }
                ++i;
            }
            return "en";
        }

        /**
         * Reads the SVG from the cache file at fpath and sets its document size to 100% so it
         * fills the view; any failure, including a missing file, is printed and setSVG is not
         * reached.
         */
        public static void loadSvgIntoView(Context context, String fpath, SVGImageView svgView) {
            try (InputStream inpS = new FileInputStream(getCacheFile(context, fpath))) {
                com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(inpS);
                // Each setter throws IllegalArgumentException("SVG document is empty") when the
                // document has no root element.
                svg.setDocumentWidth("100%");
                svg.setDocumentHeight("100%");
                svgView.setSVG(svg);
            } catch (Exception error) {
                String message = "Loading SVG Error: " + error;
                System.out.print((Object)message);
            }
        }

        /**
         * Rasterises the SVG instead of handing it to the view, then shows the bitmap; any failure
         * is printed and the view keeps its old image.
         */
        public static void loadSvgToImageView(Context context, String fpath, ImageView mView) {
            try {
                mView.setLayerType(1, null);
                com.caverock.androidsvg.SVG svg;
                // The stream is closed as soon as parsing ends, before rendering.
                try (InputStream inpS = new FileInputStream(getCacheFile(context, fpath))) {
                    svg = com.caverock.androidsvg.SVG.getFromInputStream(inpS);
                }
                // The bitmap is always 512 by 1024, whatever the SVG or view size, and FIT_XY
                // stretches it to the view's bounds, so a view not shaped 1:2 shows the picture
                // distorted.
                Bitmap bmp = Bitmap.createBitmap(512, 1024, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                com.caverock.androidsvg.RenderOptions opts = new com.caverock.androidsvg.RenderOptions();
                // Render into the whole canvas unless a viewport is already set
                if (!opts.hasViewPort()) {
                    opts.viewPort(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight());
                }
                svg.renderToCanvas(canvas, opts);
                BitmapDrawable d = new BitmapDrawable(context.getResources(), bmp);
                mView.setScaleType(ImageView.ScaleType.FIT_XY);
                mView.setImageDrawable(d);
            } catch (Exception error) {
                String message = "Loading SVG Error: " + error;
                System.out.print((Object)message);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call site, so the compiler demands no
            // throws clause; the cast is erased at runtime and the original checked exception
            // propagates as is. The RuntimeException return type lets callers write throw
            // sneakyThrow(e) so the compiler sees that branch end.
            throw (T) thrown;
        }
    }

    /**
     * A second shared instance alongside Companion; showSnackbar and showSnackbarResource take a
     * CommonUtils argument, which either instance can fill.
     */
    public static final LuvdaHelpers.CommonUtils utils = new LuvdaHelpers.CommonUtils();

    // Stores a string in the app's default shared preferences
    public static void v(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure; an existing value under key is replaced.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * getLanguage matches the locale's two-letter code against this list; any code not listed
     * falls back to en.
     */
    public static final String[] SUPPORTED_LANGUAGES = new String[] { "en", "ko" };
}
