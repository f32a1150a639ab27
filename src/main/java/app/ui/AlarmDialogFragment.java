/*
 * Shows a short-lived alarm dialog with a profile picture, an alarm type, a title and either a
 * text message or an image. R copies the four strings from the argument bundle. B0 inflates the
 * layout and fills it in. For image messages, B0 shows the picture from a URL, from a cached file,
 * or after downloading it into the cache, then builds the AlertDialog and posts a delayed task. T
 * returns the view built by B0, so B0 must run first; Z cancels the delayed task, and b0 and d0
 * adjust the dialog window.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callback3.DeferredTask;
import app.callback3.FailureDispatcher;
import app.callback3.SuccessCallback;
import app.click.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;

public final class AlarmDialogFragment extends androidx.fragment.app.n_2 {
    public static Date EPOCH = new Date(0);
    public String profile;
    public String alarmType;
    public String title;
    public String message;
    public View dialogView;
    public Handler handler;
    public DeferredTask dismissTask;
    public hg.a_2<kotlin.Unit> pendingAction;
    public LinkedHashMap cache;

    /**
     * Text fields start empty rather than null, which matches the fallback R uses for missing
     * arguments.
     */
    public AlarmDialogFragment() {
        super();
        this.profile = "";
        this.alarmType = "";
        this.title = "";
        this.message = "";
        this.cache = new LinkedHashMap();
    }

    /**
     * For a GIF, builds a pipeline controller with autoplay off, so the listener decides when the
     * animation starts; the view's current controller is passed in as the old one. Any other image
     * is set directly from the Uri's string form.
     */
    public static void loadImage(SimpleDraweeView imageView, boolean isGif, Uri file) {
        if (isGif) {
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = o5.b_2.a();
            builder.setUri(file);
            builder.setOldController(imageView.getController());
            builder.setAutoPlayAnimations(false);
            // Starts the animation as soon as the image has been set
            builder.setControllerListener(new t5.d_2() {
                @Override
                public final void b(String id, Object object, Animatable animatable) {
                    if (animatable != null) {
                        animatable.start();
                        ig.q aRef = new ig.q();
                        ((f6.a_2) animatable).C = new app.callbacks.PlaybackCounterListener(aRef);
                    }
                }
            });
            imageView.setController(builder.build());
        } else {
            imageView.setImageURI(file.toString());
        }
    }

    /**
     * Returns true only when file's canonical path lies under dir's canonical path. The added
     * separator stops a sibling from matching by prefix: with dir /c/cache, /c/cache2/x fails and
     * /c/cache/x passes. A name such as ../x resolves to /c/x and fails. An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Inflates dialog_alarm and applies the app typeface if one is loaded. Fills the texts and
     * chooses text or image display for the message. Then posts the delayed task and wraps the
     * view in an AlertDialog, keeping the view in dialogView for T.
     */
    @Override
    public final Dialog B0(Bundle savedInstanceState) {
        Activity activity = this.y();
        LayoutInflater inflater;
        if (activity != null) {
            inflater = activity.getLayoutInflater();
        } else {
            inflater = null;
        }

        View view = inflater.inflate(R.layout.dialog_alarm, null, false);
        ConstraintLayout parent = (ConstraintLayout) view.findViewById(R.id.alarmdialog_parent);
        SimpleDraweeView profile = (SimpleDraweeView) view.findViewById(R.id.alarmdialog_profile);
        TextView viewByIdx3 = (TextView) view.findViewById(R.id.alarmdialog_alarmtype);
        TextView viewByIdx4 = (TextView) view.findViewById(R.id.alarmdialog_username);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.alarmdialog_image);
        TextView viewByIdx6 = (TextView) view.findViewById(R.id.alarmdialog_message);
        ViewGroup vg;
        if (view instanceof ViewGroup) {
            vg = (ViewGroup) view;
        } else {
            vg = null;
        }

        // The typeface is applied to the whole tree, and only when the root is a ViewGroup.
        if (vg != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(companion, vg, typeface);
        }

        viewByIdx3.setText(this.alarmType);
        viewByIdx4.setText(this.title);
        // A leading "\r" marks an image message: the rest is a URL or a storage path
        if (pg.h_2.a0(this.message, "\r", false)) {
            viewByIdx6.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // fn drops the one-character marker, so "\rimages/a.gif" becomes "images/a.gif".
            String fn = this.message.substring(1);
            // A remote URL goes straight to the view; anything else is a path relative to the
            // cache directory.
            if (pg.h_2.a0(fn, "https://", false)) {
                imageView.setImageURI(fn);
            } else {
                boolean isGif = pg.h_2.V(this.message, ".gif", true);
                Context context = this.q0();
                // The external cache directory is preferred, and the internal one is used when
                // getExternalCacheDir returns null.
                File cacheDir = context.getExternalCacheDir();
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }

                File cachedFile = new File(cacheDir, fn);
                // A path that resolves outside the cache directory hides the image. An existing
                // cached copy is shown at once; otherwise the file is downloaded.
                if (!isInsideDir(cacheDir, cachedFile)) {
                    imageView.setVisibility(View.GONE);
                } else if (cachedFile.exists()) {
                    Uri uri = Uri.fromFile(cachedFile);
                    loadImage(imageView, isGif, uri);
                } else {
                    // cb serves both outcomes: on success FileUriCallback gives it the file's Uri,
                    // and on failure it is handed to FailureDispatcher.
                    ImageLoadCallback cb = new ImageLoadCallback(this, imageView, isGif);
                    // When no bucket id is set yet, it is read from the "Bucket" preference; a
                    // missing value is stored as "" rather than null.
                    if (MainActivity.Companion.getBucketId().length() == 0) {
                        Context prefsContext = this.q0();
                        String bucket = prefsContext.getSharedPreferences(androidx.preference.e.a(prefsContext), 0).getString("Bucket", "");
                        MainActivity.bucketId = bucket != null ? bucket : "";
                    }

                    yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                    Context downloadContext = this.q0();
                    // The same external-then-internal rule picks the target, so targetFile
                    // normally matches cachedFile and a later showing finds the file cached.
                    File downloadDir = downloadContext.getExternalCacheDir();
                    if (downloadDir == null) {
                        downloadDir = downloadContext.getCacheDir();
                    }

                    File targetFile = new File(downloadDir, fn);
                    if (isInsideDir(downloadDir, targetFile)) {
                        yd.p_2 downloadTask = storage.e().d(fn).m(targetFile);
                        // On success, uriCallback converts targetFile to a Uri for cb, which calls
                        // loadImage.
                        FileUriCallback uriCallback = new FileUriCallback(cb, targetFile);
                        downloadTask.b.a(null, null, new SuccessCallback(uriCallback, 4));
                        downloadTask.c.a(null, null, new FailureDispatcher(cb, 4));
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            viewByIdx6.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            viewByIdx6.setText(this.message);
        }

        if (!pg.h_2.X(this.profile)) {
            profile.setImageURI(this.profile);
        }

        parent.setOnClickListener(new ClickHandler2(1, this));
        // The handler uses the main looper, so dismissTask runs on the UI thread 4000 ms after the
        // dialog is built, unless Z removes it first.
        this.handler = new Handler(Looper.getMainLooper());
        this.dismissTask = new DeferredTask(1, this);
        this.handler.postDelayed(this.dismissTask, 4000L);
        this.dialogView = view;
        AlertDialog dialog = new AlertDialog.Builder(this.q0()).setView(this.dialogView).create();
        return dialog;
    }

    /**
     * Reads profile, alarmType, title and message from the bundle in w. A missing bundle or key
     * gives "", so setText and the marker check never receive null.
     */
    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        Bundle args = this.w;
        String value;
        if (args != null) {
            value = args.getString("profile");
        } else {
            value = null;
        }

        if (value == null) {
            value = "";
        }

        this.profile = value;
        args = this.w;
        if (args != null) {
            value = args.getString("alarmType");
        } else {
            value = null;
        }

        if (value == null) {
            value = "";
        }

        this.alarmType = value;
        args = this.w;
        if (args != null) {
            value = args.getString("title");
        } else {
            value = null;
        }

        if (value == null) {
            value = "";
        }

        this.title = value;
        args = this.w;
        if (args != null) {
            value = args.getString("message");
        } else {
            value = null;
        }

        if (value == null) {
            value = "";
        }

        this.message = value;
    }

    /**
     * Returns the view built by B0, or null if B0 has not run.
     */
    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.dialogView;
    }

    @Override
    public final void V() {
        super.V();
        this.cache.clear();
    }

    /**
     * Removes the pending task and drops the handler and task. The null check makes a second call
     * do nothing.
     */
    @Override
    public final void Z() {
        if (this.handler != null && this.dismissTask != null) {
            this.handler.removeCallbacks(this.dismissTask);
            this.handler = null;
            this.dismissTask = null;
        }

        super.U = true;
    }

    /**
     * Sets the window's width and height layout values and writes them back. Each step is skipped
     * when the dialog, its window or its attributes are null.
     */
    @Override
    public final void b0() {
        super.U = true;
        Dialog dialog = this.y0;
        Window window;
        WindowManager.LayoutParams attributes;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            attributes.width = -1;
            attributes.height = -2;
            Dialog currentDialog = this.y0;
            Window currentWindow;
            if (currentDialog != null) {
                currentWindow = currentDialog.getWindow();
            } else {
                currentWindow = null;
            }

            if (currentWindow != null) {
                currentWindow.setAttributes(attributes);
            }
        }
    }

    /**
     * After the superclass step, dimAmount 0 turns off dimming behind the dialog, and the window's
     * background and gravity are set. Nothing happens without a dialog or window.
     */
    @Override
    public final void d0() {
        super.d0();
        Dialog dialog = this.y0;
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0F;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(17170445);
            window.setGravity(49);
        }
    }
}
