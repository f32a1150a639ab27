package com.jallavo.android.luvda.market;

import app.callback.NavigationForwardingConsumer;
import app.click.ClickHandler2;
import app.callback3.LuvdaHelpers;
import app.callbacks.ErrorResultHandler;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.AppUtils;
import app.obmetix.ui.TaskCompleteHandler;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.UUID;

import yf.n_2;

public final class BugReportActivity extends f.d_2 {
    public static final int ZERO = 0;
    /**
     * Maps view ids, boxed as Integer keys, to views already found, so repeated lookups skip
     * findViewById.
     */
    public LinkedHashMap viewCache;
    /**
     * Index into images that uploadNextImage compares against images.size(); it starts at 0 when
     * the activity is created.
     */
    public int imageIndex;
    /**
     * Title and content start as empty strings, so a report sent without them being set stores
     * empty title and content fields.
     */
    public String title;
    public String content;
    public ArrayList<String> images;

    public BugReportActivity() {
        this.viewCache = new LinkedHashMap();
        this.title = "";
        this.content = "";
        this.images = new ArrayList<>();
    }

    /**
     * On a miss it falls back to findViewById and caches only non-null results, so an id absent
     * from the layout is searched again on every call and yields null.
     */
    public final View findCachedViewById(int viewId) {
        View cached = (View) this.viewCache.get(viewId);
        if (cached == null && (cached = findViewById(viewId)) != null) {
            this.viewCache.put(viewId, cached);
        }
        return cached;
    }

    /**
     * Copies the incoming configuration, sets fontScale to App.fontSize and applies it before
     * calling super, so resources resolved for this activity use the app's font size setting.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Resources res = newBase == null ? null : newBase.getResources();
        Configuration configuration = new Configuration(res == null ? null : res.getConfiguration());
        App companion = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout takes its attributes from
        // it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_bugreport);
        ViewGroup viewGroup = ((ViewGroup) findViewById(android.R.id.content));
        // The first child of the content frame is the layout root; the typeface is applied to its
        // tree only when that child is a ViewGroup and App.customTypeface is set.
        Object childView = viewGroup.getChildAt(ZERO);
        ViewGroup viewParent;
        if (childView instanceof ViewGroup) {
            viewParent = (ViewGroup) childView;
        } else {
            viewParent = null;
        }
        if (viewParent != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(companion, viewParent, typeface);
            }
        }
        // The toolbar, bugreport_image and bugreport_button each get a listener built with this
        // activity; the image button's label shows the number of picked images, which is 0 here
        // since images starts empty.
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.bugreport_toolbar);
        Z(toolbar);
        ((Toolbar) this.findCachedViewById(R.id.bugreport_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) this.findCachedViewById(R.id.bugreport_toolbar)).setNavigationOnClickListener((View.OnClickListener)new ActionClickListener2(10, this));
        ((MaterialButton) this.findCachedViewById(R.id.bugreport_image)).setOnClickListener((View.OnClickListener)new ClickHandler2(15, this));
        ((MaterialButton)this.findCachedViewById(R.id.bugreport_button)).setOnClickListener((View.OnClickListener) new ActionClickListener3(13, this));
        ((MaterialButton)this.findCachedViewById(R.id.bugreport_image)).setText(String.valueOf(this.images.size()));
    }

    public final void submitBugReport() {
        ArrayList uploadedImages = new ArrayList();
        Iterator imageIterator = this.images.iterator();
        while (imageIterator.hasNext()) {
            String imageUrl = (String) imageIterator.next();
            // Only images that already point to an uploaded https URL are attached
            boolean valid = imageUrl.length() > 0;
            if (valid && pg.h_2.a0(imageUrl, "https://", false)) {
                uploadedImages.add(imageUrl);
            }
        }
        Date uploadDate;
        // A non-zero LuvdaHelpers.timeOffset is added to the device clock, e.g. an offset of 5000
        // ms gives an mdate 5 s ahead of System.currentTimeMillis(); an offset of 0 uses the plain
        // current time.
        if (LuvdaHelpers.timeOffset != 0L) {
            uploadDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
        } else {
            uploadDate = new Date();
        }
        // Each xf.b_2 pairs a stored field name with its value; userid comes from MainActivity and
        // images holds only the filtered list, which may be empty.
        HashMap reportData = n_2.R(
                new xf.b_2[]{
                        new xf.b_2("userid", MainActivity.Companion.getUserId()),
                        new xf.b_2("version", 313L),
                        new xf.b_2("title", this.title),
                        new xf.b_2("content", this.content),
                        new xf.b_2("mdate", uploadDate),
                        new xf.b_2("images", uploadedImages),
                        new xf.b_2("checked", 1L)
                }
        );
        // The map is passed to q on the bugreports collection; success goes through
        // NavigationForwardingConsumer to SubmitCompleteCallback, and failure goes to
        // ErrorResultHandler with this activity.
        w9.i_2 pipelineLeader = FirebaseFirestore.b().a("bugreports").q(reportData);
        BugReportActivity.SubmitCompleteCallback onComplete = new BugReportActivity.SubmitCompleteCallback();
        pipelineLeader.i(new NavigationForwardingConsumer(onComplete, 12)).g(new ErrorResultHandler(4, this));
    }

    // Uploads the image at imageIndex, or submits the report once none are left
    public final void uploadNextImage() {
        // When imageIndex has reached images.size(), including the case of no images at all, the
        // report is submitted at once.
        if (this.imageIndex < this.images.size()) {
            yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
            String imagePath = (String) this.images.get(this.imageIndex);
            Uri file = Uri.parse(imagePath);
            String extension = pg.j_2.o0(imagePath, '.', "");
            // The object name joins "bugreports/", a value derived from a new random UUID, a '.',
            // and a value derived from the image path, so every upload gets a fresh name in the
            // bucket.
            StringBuilder hash = android.support.v4.media.a_2.g("bugreports/");
            String uuid = UUID.randomUUID().toString();
            hash.append(pg.h_2.Z(uuid, "-", ""));
            hash.append('.');
            hash.append(extension);
            String storagePath = hash.toString();
            yd.k_2 reference = storage.e().d(storagePath);
            yd.j_2 metadata = new yd.j_2();
            // The content type string is "image/" followed by the same value used as the file
            // suffix; e.g. a suffix of jpg gives image/jpg.
            metadata.a = yd.j_2.b_2.b("image/" + extension);
            yd.p_2 uploadTask = reference.q(file, new yd.j_2(metadata, false));
            // Completion is handed to TaskCompleteHandler with the storage reference and this
            // activity; on this branch uploadNextImage itself neither changes imageIndex nor calls
            // submitBugReport.
            TaskCompleteHandler onComplete = new TaskCompleteHandler(reference, 1, this);
            uploadTask.d.a(null, null, onComplete);
        } else {
            this.submitBugReport();
        }
    }



    // Handler for a successfully submitted bug report
    public final class SubmitCompleteCallback extends ig.i_2 implements l_2 {
        public SubmitCompleteCallback() {
            super(1);
        }

        /**
         * Runs after the document add succeeds; each view is null-checked because
         * findCachedViewById returns null when the id is not found.
         */
        @Override
        public Object f(Object completedTask) {
            // Hide the progress overlay
            if ((ConstraintLayout) BugReportActivity.this.findCachedViewById(R.id.bugreport_progressparent) != null) {
                ((ConstraintLayout) BugReportActivity.this.findCachedViewById(R.id.bugreport_progressparent)).setVisibility(View.GONE);
            }

            if ((Toolbar)BugReportActivity.this.findCachedViewById(R.id.bugreport_toolbar) != null) {
                // The toolbar is passed twice to AppUtils.makeSnackbar; the snackbar's text view
                // gets App.customTypeface when it is set, matching the typeface applied in
                // onCreate.
                Snackbar snackBar = AppUtils.makeSnackbar((Toolbar) BugReportActivity.this.findCachedViewById(R.id.bugreport_toolbar),
                        R.string.v300_bugreport_info, (Toolbar) BugReportActivity.this.findCachedViewById(R.id.bugreport_toolbar), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    // Replace the typeface
                    ((TextView) (snackBar.getView().findViewById(R.id.snackbar_text))).setTypeface(App.customTypeface);
                }
                // Once the snackbar is shown, a runnable built from this activity is posted to a
                // main-looper handler to run 1500 ms later.
                snackBar.show();
            }

            (new Handler(Looper.getMainLooper())).postDelayed(
                    new androidx.appcompat.widget.j_2(5, BugReportActivity.this),1500L);

            return xf.e.a;
        }
    }
}
