/*
 * Saves the owner's image into the shared image collection. It inserts a MediaStore row, opens an
 * output stream on the returned Uri, and copies the image into it from a web address or a local
 * file, chosen by the form of owner.imageUrl. The outcome is recorded in success.r and posted
 * through handler as a SaveResultTask in every case, so the follow-up runs on the handler's thread
 * rather than the worker's.
 */
package app.callback3;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class SaveImageTask implements Runnable{
    public final Context context;
    public final Handler handler;
    public final ImageOverlayView owner;

    public SaveImageTask(Context context, Handler handler, ImageOverlayView owner) {
        this.context = context;
        this.handler = handler;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // success.r ends true when the try block completes and false after any exception; the
        // object is then handed to SaveResultTask.
        ig.p_2 success = new ig.p_2();
        try {
            ContentValues contentValues = new ContentValues();

            // Set the title
            contentValues.put(MediaStore.Images.Media.TITLE, "LuvDiary Download Image");

            // Set the display name
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "LuvDiary Download Image");

            // Set the description
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, "LuvDiary Download Image");

            // Set the mime type
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

            // Set the date added to the current time
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());

            // A null Uri or a null output stream skips the copy, yet success.r still becomes true.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                    if (outputStream != null) {
                        byte[] buf = new byte[4096];
                        InputStream inStrm;
                        int chunk;

                        if (pg.h_2.a0(owner.imageUrl, "https://", false)) {
                            inStrm = (new URL(owner.imageUrl)).openStream();
                        } else if (pg.h_2.a0(owner.imageUrl, "file://", false)) {
                            String fpath = owner.imageUrl.substring("file://".length());
                            inStrm = new FileInputStream(new File(fpath));
                        } else {
                            inStrm = new FileInputStream(new File(owner.imageUrl));
                        }
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((chunk = inStrm.read(buf, 0, buf.length)) > 0) {
                            outputStream.write(buf, 0, chunk);
                        }
                        inStrm.close();
                    }
                }
            }
            success.r = true;
        } catch (Exception ex) {
            System.out.println("Error: " + ex.getMessage());
            success.r = false;
        }
        // Posted after both outcomes, once the stream block has ended.
        handler.post(new SaveResultTask(owner, success, context, 0));
    }
}
