// Stand-in for the image picker library's builder (library not served): picks images with the system picker, then scales and compresses them into the destination folder and hands the files to the callback.
// a = activity, b = pick mode, d = grid columns, d(n) = most images, e = compress, f = resize, g = longest side, b(format), c(quality), j = destination folder, a(callback) = start.
package o2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import picker.Item;

public class b_2 {
    private static final AtomicInteger requests = new AtomicInteger();

    public WeakReference<Activity> a;
    public int b;
    public int d;
    public boolean e;
    public boolean f;
    public float g;
    public String j;
    private int maxCount = 1;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private int quality = 100;

    public final void d(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void b(Bitmap.CompressFormat format) {
        this.format = format;
    }

    public final void c(int quality) {
        this.quality = quality;
    }

    public final void a(final Function1 callback) {
        final Activity activity = this.a == null ? null : this.a.get();
        if (!(activity instanceof ComponentActivity)) {
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String> registered = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "o2.b_2#" + requests.incrementAndGet(), new ActivityResultContracts.GetMultipleContents(), uris -> {
                    launcher[0].unregister();
                    if (uris == null || uris.isEmpty()) {
                        callback.invoke(new ArrayList<Item>());
                        return;
                    }
                    List<Uri> picked = new ArrayList<>(uris.subList(0, Math.min(uris.size(), Math.max(1, this.maxCount))));
                    Handler main = new Handler(Looper.getMainLooper());
                    new Thread(() -> {
                        List<Item> files = new ArrayList<>();
                        for (int i = 0; i < picked.size(); i++) {
                            String path = save(activity, picked.get(i), i);
                            if (path != null) {
                                files.add(new Item(path));
                            }
                        }
                        main.post(() -> callback.invoke(files));
                    }).start();
                });
        launcher[0] = registered;
        registered.launch("image/*");
    }

    private String save(Activity activity, Uri uri, int index) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            File folder = new File(this.j);
            folder.mkdirs();
            String extension = this.format == Bitmap.CompressFormat.PNG ? ".png" : this.format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
            File out = new File(folder, "picked_" + System.currentTimeMillis() + "_" + index + extension);
            if (!this.e && !this.f) {
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
                return out.getPath();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (this.f && this.g > 0 && longest > this.g) {
                float scale = this.g / longest;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(this.format, this.e ? this.quality : 100, os);
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
