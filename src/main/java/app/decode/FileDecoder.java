/*
 * Decodes a bitmap from an open file descriptor using the given BitmapFactory options.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

public interface FileDecoder {

  Bitmap decode(
    FileDescriptor fd,
    BitmapFactory.Options opts);
}
