/*
 * Completion handler for an image download: it receives a number and, when that number is
 * positive, points the image's url at the local cache file.
 */
package app.model;

import android.support.v4.media.a_2;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Points the image at its local cache file once the download reports a positive result.
 */
public final class ImageDownloadCallback extends Lambda implements hg.Function1 {
    public final DiaryImage image;
    public final File file;

    public ImageDownloadCallback(DiaryImage diaryImage, File file) {
        super(1);
        this.image = diaryImage;
        this.file = file;
    }

    @Override
    public Object invoke(Object obj) {
        // obj must be a Number. Zero or a negative result leaves the remote url in place.
        if (((Number) obj).intValue() > 0) {
            DiaryImage diaryImage = this.image;
            String str = a_2.g("file://").append(this.file.getPath()).toString();
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            diaryImage.url = str;
        }
        return Unit.INSTANCE;
    }
}
