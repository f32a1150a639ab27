package app.diary;

import android.net.Uri;

import app.model.Diary;
import app.model.DiaryDatabase;
import app.model.DiaryImage;

/**
 * Callback invoked with the Firestore document created for an uploaded image.
 * Creates a {@link DiaryImage} from the result,
 * adds it to the diary's image list, and reloads the view.
 */
public final class ImageSaveCallback extends ig.i_2 implements hg.l_2 {

    public final DiaryFragment fragment;
    public final long number;
    public final String url;
    public final Diary diary;
    public final Uri uri;

    public ImageSaveCallback(DiaryFragment fragment, long number, String url,
                             Diary diary, Uri uri) {
        super(1);
        this.fragment = fragment;
        this.number = number;
        this.url = url;
        this.diary = diary;
        this.uri = uri;
    }

    @Override
    public final Object f(Object obj) {
        com.google.firebase.firestore.a_2 document =
                (com.google.firebase.firestore.a_2) obj;
        String docId;

        DiaryDatabase db = fragment.diaryDb;
        // The database row is skipped while diaryDb is null, but the in-memory image is still
        // added.
        if (db != null) {
            docId = document.f();
            db.saveImage(number, 0L, 1L, docId, url, diary.diaryId);
        }

        docId = document.f();

        long imageNumber = number;
        String uriPath = uri.getPath();
        // The in-memory image points at the uploaded local file, so it can show without a
        // download.
        String uriString = android.support.v4.media.a_2.g("file://").append(uriPath).toString();

        DiaryImage image = new DiaryImage(imageNumber, 0L, 1L, docId, uriString, "jpg");
        // Index 0 puts the newest picture first in this diary's list.
        diary.images.add(0, image);
        fragment.loadLocalDiaries();
        return xf.e.a;
    }
}
