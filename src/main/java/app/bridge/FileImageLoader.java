package app.bridge;

import android.widget.ImageView;

import java.io.File;

/** Another name the files give the outlined steps of e9.q8_2: a file's image shown in a view. */
public class FileImageLoader extends e9.q8_2 {
    public static void load(File file, String message, ImageView view) { e(file, message, view); }

    public static void loadFromFile(File file, String message, ImageView view) { e(file, message, view); }

    public static void loadInto(File file, String message, ImageView view) { e(file, message, view); }

    public static void setImageFile(File file, String message, ImageView view) { e(file, message, view); }

    public static void setImageFromFile(File file, String message, ImageView view) { e(file, message, view); }

    public static void showFromFile(File file, String message, ImageView view) { e(file, message, view); }
}
