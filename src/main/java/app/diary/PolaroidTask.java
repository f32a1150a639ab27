/*
 * Runs one of two polaroid-screen jobs on the activity, chosen by type. Type 0 renders the whole
 * drawing layout to a JPEG in a temp cache file and returns its relative path as the fname extra
 * with RESULT_OK. It then either shows the interstitial ad or finishes; any failure clears
 * isSaving, refreshes the menu and shows an error snackbar. Any other type re-applies the sticker
 * item whose id matches the sticker adapter's selectedId, if the canvas view is present.
 */
package app.diary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.google.android.material.snackbar.Snackbar;

import androidx.core.view.ViewKt;
import app.model.Product2;
import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.UUID;

public final class PolaroidTask implements Runnable {
    public final int type;
    public final PolaroidActivity activity;

    public PolaroidTask(PolaroidActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    try {
                        // create and save file
                        String name = UUID.randomUUID().toString().replace("-", "");
                        // The extra carries this path relative to the cache directory chosen
                        // below, e.g. temp/ followed by 32 hex characters and .jpg.
                        String fname = "temp/" + name + ".jpg";
                        File externalCacheDir = activity.getExternalCacheDir();
                        File dir = externalCacheDir == null ? activity.getCacheDir() : externalCacheDir;
                        File file = new File(dir, fname);
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            ConstraintLayout drawing = (ConstraintLayout) activity.findViewCached(R.id.polaroid_drawing);
                            // The stream is closed in finally, so a failed render or compress does
                            // not leave it open; the exception still reaches the catch below.
                            ViewKt.drawToBitmap(drawing, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, out);
                        } finally {
                            out.close();
                        }

                        Intent result = new Intent();
                        result.putExtra("fname", fname);
                        // The result is set before either ending path, so it is in place whether
                        // the ad is shown or the activity finishes here.
                        activity.setResult(Activity.RESULT_OK, result);

                        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = activity.interstitialAd;
                        if (interstitialAd != null) {
                            // The callback is attached before the ad is shown; this branch does
                            // not call finish itself.
                            interstitialAd.c(new AdFullScreenCallback(activity));
                            activity.interstitialAd.e(activity);
                        } else {
                            activity.finish();
                        }
                    } catch (Exception ex) {
                        // Any exception from file creation, rendering, closing or the ad calls
                        // lands here; the snackbar appears only if the toolbar view is found.
                        activity.isSaving = false;
                        activity.invalidateOptionsMenu();
                        Toolbar toolbar = (Toolbar) activity.findViewCached(R.id.polaroid_toolbar);
                        if (toolbar != null) {
                            Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                            // When a custom typeface is set it is applied to the snackbar's text
                            // view.
                            if (App.customTypeface != null) {
                                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                            }
                            snackbar.show();
                        }
                    }
                    return;
                }
            default:
                {
                    // Skipped entirely when the canvas view cannot be found.
                    if (activity.findViewCached(R.id.polaroid_canvas) != null) {
                        // apply the item that matches the current selection
                        Product2 found = null;
                        Iterator<Product2> iterator = activity.getStickerItems().iterator();
                        while (iterator.hasNext()) {
                            Product2 item = iterator.next();
                            // The first item whose id equals selectedId wins; Intrinsics.areEqual
                            // treats two nulls as equal, so a null selectedId matches an item with
                            // a null id.
                            if (Intrinsics.areEqual(item.id, activity.getAdapterSticker().selectedId)) {
                                found = item;
                                break;
                            }
                        }
                        if (found != null) {
                            // Nothing is applied when no item matches.
                            activity.onStickerItemSelected(found, false);
                        }
                    }
                    return;
                }
        }
    }
}
