/*
 * A single Runnable that dispatches on type to one of several jobs, each casting target and
 * argument to what its case expects, so callers must pair them correctly. Type 0 renders the
 * polaroid brush canvas to a bitmap, crops it to its drawn pixels, saves it as a PNG in a temp
 * cache file and posts the result to the given Looper. Types 1 and 3 hand the argument to the
 * target. Every other type runs a Callable and reports its value or exception to the target. Any
 * throwable leaves run unchanged through rethrow.
 */
package app.diary;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.paint.DrawPencil;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import androidx.core.view.ViewKt;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the case in run; any value other than 0, 1 or 3 falls to the Callable case.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            switch (type) {
                case 0:
                    {
                        PolaroidActivity activity = (PolaroidActivity) target;
                        Looper looper = (Looper) argument;
                        ig.p_2 saved = new ig.p_2();
                        // A random UUID without dashes gives a 32-character hex name; the same
                        // name and relative path are passed on to PolaroidStickerTask.
                        String name = UUID.randomUUID().toString().replace("-", "");
                        String path = "temp/" + name + ".png";
                        File externalCacheDir = activity.getExternalCacheDir();
                        // Falls back to the internal cache when there is no external cache; the
                        // temp directory is not created here, so FileOutputStream throws if it is
                        // missing.
                        File file = new File(externalCacheDir == null ? activity.getCacheDir() : externalCacheDir, path);
                        FileOutputStream stream = new FileOutputStream(file);
                        DrawPencil pencil = (DrawPencil) activity.findViewCached(R.id.polaroid_brush_canvas);
                        Bitmap bitmap = ViewKt.drawToBitmap(pencil, Bitmap.Config.ARGB_8888);

                        // find the bounds of the non-transparent pixels
                        int left = bitmap.getWidth();
                        // left and top start past the largest index and right and bottom at -1, so
                        // the first opaque pixel sets all four; with no opaque pixel they stay
                        // crossed.
                        int top = bitmap.getHeight();
                        int rows = bitmap.getHeight();
                        int right = -1;
                        int bottom = -1;
                        for (int y = 0; y < rows; y++) {
                            int columns = bitmap.getWidth();
                            for (int x = 0; x < columns; x++) {
                                // The alpha byte is the top 8 bits of the ARGB int; any alpha
                                // above zero counts as drawn, e.g. 0x01FFFFFF counts and
                                // 0x00FFFFFF does not.
                                if ((bitmap.getPixel(x, y) >> 24 & 0xff) > 0) {
                                    if (x < left) {
                                        left = x;
                                    }
                                    if (x > right) {
                                        right = x;
                                    }
                                    if (y < top) {
                                        top = y;
                                    }
                                    if (y > bottom) {
                                        bottom = y;
                                    }
                                }
                            }
                        }
                        Bitmap cropped;
                        // Bounds are inclusive, hence the +1: opaque columns from x=10 to x=19
                        // give a width of 10.
                        if (right >= left && bottom >= top) {
                            cropped = Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
                        } else {
                            cropped = null;
                        }
                        // A fully transparent canvas leaves an empty file and saved.r unset, but
                        // the file is still handed on below.
                        if (cropped != null) {
                            // PNG is lossless, so the quality value of 50 has no effect.
                            cropped.compress(Bitmap.CompressFormat.PNG, 50, stream);
                            stream.close();
                            saved.r = true;
                        } else {
                            stream.close();
                        }
                        // Posting through a Handler on the given Looper runs the follow-up on that
                        // looper's thread rather than on this one.
                        new Handler(looper).post(new PolaroidStickerTask(saved, file, name, path, activity));
                        return;
                    }
                case 1:
                    {
                        xc.p_2 receiver = (xc.p_2) target;
                        he.h_2 payload = (he.h_2) argument;
                        receiver.c.c(payload);
                        return;
                    }
                case 3:
                    ((bd.p_2) target).a((oe.k0_2) argument);
                    return;
                default:
                    {
                        w9.j_2 source = (w9.j_2) target;
                        Callable callable = (Callable) argument;
                        try {
                            source.b(callable.call());
                            return;
                        } catch (Exception e) {
                            source.a(e);
                            // After the exception is reported to source it is still rethrown,
                            // wrapped, so the thread running this task also sees the failure.
                            throw new RuntimeException(e);
                        }
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw only satisfies the compiler, and the original
            // throwable, not a wrapper, leaves run.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and checked
        // exceptions pass through undeclared.
        throw (T) thrown;
    }
}
