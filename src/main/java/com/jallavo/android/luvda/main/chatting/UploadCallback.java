/*
 * Runs with a downloaded archive file for ChattingImageRestoreActivity. It unpacks the file into
 * the "chatting" cache path, marks the activity's "chatrestore" document, increments restoreCount
 * and reports the new count. It then hides the progress view and shows a confirmation snackbar on
 * the toolbar. Any exception in these steps instead clears isProcessing, hides the progress view
 * and shows a failure snackbar. The UI is touched only while the progress view can still be found.
 */
package com.jallavo.android.luvda.main.chatting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.i_2;

import java.io.File;
import java.util.Arrays;

import tc.k_2;
import tc.v_2;

import app.ui.AppUtils;

import app.callback3.LuvdaHelpers;

import yf.n_2;

public final class UploadCallback extends i_2 implements l_2 {
    public final ChattingImageRestoreActivity activity;
    public final FirebaseFirestore firestore;
    public final File file;
    public UploadCallback(File file, ChattingImageRestoreActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.file = file;
        this.activity = activity;
        this.firestore = firestore;
    }

    // Extracts the downloaded archive into the chatting folder and marks the request as done.
    @Override
    public final Object f(Object o) {
        try {
            // If extraction throws, the document update and the count increment are skipped and
            // control jumps to the catch block.
            LuvdaHelpers.CommonUtils.unzipFile(
                this.file, 
                LuvdaHelpers.CommonUtils.getCacheFile(this.activity, "chatting").getPath()
            );
            DocumentReference restoreDoc = firestore.a("chatrestore").r(this.activity.documentId);
            // The document addressed by documentId gets a "checked" field built from 1, whereas
            // RestoreSaveCallback files requests with -1.
            restoreDoc.h(n_2.R(new xf.b_2[]{ new xf.b_2("checked", k_2.b(1L)) }), v_2.d);
            
            // Incremented before formatting, so the status shows the new total: 2 becomes 3.
            this.activity.restoreCount++;
            // Clearing the flag lets the back handlers close the screen again.
            this.activity.isProcessing = false;
            
            ConstraintLayout constraintLayout = (ConstraintLayout) this.activity.findCachedView(R.id.chattingimagerestore_progressparent);
            // All UI updates depend on the progress view still being found; otherwise only the
            // fields above change.
            if (constraintLayout != null) {
                TextView textView = (TextView) this.activity.findCachedView(R.id.chattingimagerestore_result1);
                String string = this.activity.getString(R.string.v310_chatting_imagerestorestatus3);
                String format = String.format(string, Arrays.copyOf(new Object[]{this.activity.restoreCount}, 1));
                textView.setText(format);
                
                ((ConstraintLayout) this.activity.findCachedView(R.id.chattingimagerestore_progressparent)).setVisibility(View.GONE);
                
                Toolbar toolbar = (Toolbar) this.activity.findCachedView(R.id.chattingimagerestore_toolbar);
                if (toolbar != null) {
                    Snackbar snackbar = Snackbar.make(toolbar, toolbar.getResources().getText(R.string.v310_chatting_imagerestorestatus6), Snackbar.LENGTH_LONG);
                    // When a custom typeface is set, it is applied to the snackbar's own text view
                    // so the snackbar matches the screen.
                    if (App.customTypeface != null) {
                        TextView textView2 = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView2.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
        } catch (Exception e) {
            // Cleared first, so back works again even if no views are left to update.
            this.activity.isProcessing = false;
            
            if ((ConstraintLayout) this.activity.findCachedView(R.id.chattingimagerestore_progressparent) != null) {
                ((ConstraintLayout) this.activity.findCachedView(R.id.chattingimagerestore_progressparent)).setVisibility(View.GONE);
                Toolbar toolbar2 = (Toolbar) this.activity.findCachedView(R.id.chattingimagerestore_toolbar);
                if (toolbar2 != null) {
                    
                    Snackbar snackbar2 = AppUtils.makeSnackbar(toolbar2, R.string.v310_chatting_imagerestorestatus8, toolbar2, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        TextView textView3 = (TextView) snackbar2.getView().findViewById(R.id.snackbar_text);
                        textView3.setTypeface(App.customTypeface);
                    }
                    snackbar2.show();
                }
            }
        }
        return xf.e.a;
    }
}
