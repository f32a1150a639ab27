/*
 * Helpers for getting font bytes into a usable form. Raw resources or streams are copied into
 * files, a unique temporary file is created in the cache directory to receive them, and a content
 * URI can be memory-mapped read-only. Failures are reported as false or null rather than thrown,
 * and closeQuietly keeps errors on close from replacing the result.
 */
package font.file;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Utilities for loading fonts from files
 */
public final class FontFileUtils {

    /**
     * Closes a Closeable without crashing
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is allowed, which lets finally blocks pass a stream that was never
        // opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore, nothing we can do
            }
        }
    }

    /**
     * Copies bytes from an InputStream to a File
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for the duration of the copy, and the previous policy is
        // restored in finally even when the copy fails.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            // Passing false truncates any existing contents, so the file ends up holding only the
            // stream's bytes.
            outputStream = new FileOutputStream(file, false);
            int len;
            byte buffer[] = new byte[1024];
            // Bytes are read up to 1024 at a time until read returns -1; the input stream is left
            // open for the caller to close.
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " +
                    e.getMessage());
            return false;
        } finally {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Copies bytes from a res/raw resource to a File
     */
    public static boolean copyRawResourceToFile(File file, Resources res, int id) {
        InputStream inputStream = null;
        try {
            inputStream = res.openRawResource(id);
            // The resource stream is closed here because copyStreamToFile does not close its
            // input.
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Creates a temporary font file in the cache directory.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids make names from different threads differ; for pid 1234 and
        // tid 56, the first candidate is .font1234-56-0.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        // createNewFile returns false when the name already exists, so up to 100 suffixes are
        // tried before giving up with null.
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                boolean success = file.createNewFile();
                if (success) {
                    return file;
                }
            } catch (IOException e) {
                // Failed, try again
            }
        }
        return null;
    }

    /**
     * Create a {@link MappedByteBuffer} from a URI.
     */
    public static MappedByteBuffer mapUriToBuffer(final Context context, final Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // A null descriptor and any IOException, including a FileNotFoundException from opening
        // the URI, both end in null.
        try (ParcelFileDescriptor fileDescriptor = ResolverHelper.openFileDescriptor(contentResolver, uri, "r", null)) {
            if (fileDescriptor == null) {
                return null;
            }
            try (final FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                final FileChannel channel = inputStream.getChannel();
                final long size = channel.size();
                // The mapping stays valid after the try-with-resources blocks close the channel
                // and descriptor, so the caller can keep using the buffer.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static final class ResolverHelper
    {
        /**
         * Forwards to ContentResolver.openFileDescriptor with a cancellation signal, which may be
         * null, as it is when called from mapUriToBuffer.
         */
        public static ParcelFileDescriptor openFileDescriptor(final ContentResolver contentResolver, final Uri uri, final String mode, final CancellationSignal cancellationSignal) throws FileNotFoundException {
            return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }
}
