/*
 * Holds one diary entry of a couple and fills it from a local DiaryDatabase or, failing that, from
 * Firestore, then does the same for the entry's images. fetchDiary copies a cached row into the
 * fields or reads the diary document. For that read, DiaryFetchCallback writes the fields, stores
 * them back in the database and reports true or false. loadImages reuses the local image rows only
 * when their count equals imageCount; otherwise it queries the images collection and lets
 * ImagesFetchCallback rebuild both the list and the local rows. Each image passes through
 * cacheImage, which may point its url at a local file. Because imageCount ties the two loads
 * together, loadImages relies on it having been set, normally by fetchDiary.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import app.callback3.FailureDispatcher;
import app.callback3.FailureForwarder;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;
import app.callback3.SuccessForwarder;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class Diary {
    public boolean dirty;
    /**
     * Set to true by both image paths once images holds the full list. Nothing in this class
     * resets it to false.
     */
    public boolean imagesLoaded;
    public boolean loaded;
    public final String diaryId;
    /**
     * loadImages trusts the local rows only when their number equals this count.
     * ImagesFetchCallback overwrites it with the real number of images Firestore returned.
     */
    public long imageCount;
    public boolean isLink;
    /**
     * Rebuilt in place by both image paths, cleared and then filled in no order. Entries may have
     * their url changed later when a download finishes.
     */
    public ArrayList<DiaryImage> images;
    public String content;
    public String contentHtml;
    public String title;
    public String userId;

    public Date mdate;
    public long daytime;

    public String sourceUrl;
    public String collectionId;

    public String voiceUrl;
    public long voiceTime;

    /**
     * Rejects null for each reference argument, so every String field and mdate start non-null.
     * The three longs come first in the order daytime, voicetime, imagecount. images starts as an
     * empty list.
     */
    public Diary(long daytime, long voicetime, long imagecount, String id, String muserid, String title, String content, String contentHtml, String sourceurl, String collectionid, String voiceurl, Date mdate, boolean islink) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(muserid, "muserid");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contentHtml, "contentHtml");
        Intrinsics.checkNotNullParameter(mdate, "mdate");
        Intrinsics.checkNotNullParameter(sourceurl, "sourceurl");
        Intrinsics.checkNotNullParameter(collectionid, "collectionid");
        Intrinsics.checkNotNullParameter(voiceurl, "voiceurl");
        this.diaryId = id;
        this.userId = muserid;
        this.title = title;
        this.content = content;
        this.contentHtml = contentHtml;
        this.daytime = daytime;
        this.mdate = mdate;
        this.isLink = islink;
        this.sourceUrl = sourceurl;
        this.collectionId = collectionid;
        this.voiceUrl = voiceurl;
        this.voiceTime = voicetime;
        this.imageCount = imagecount;
        this.images = new ArrayList<>();
    }

    /**
     * Success handler for the single-document read in fetchDiary. As an inner class it writes
     * straight into the Diary that started the fetch. It holds the caller's callback and an
     * optional database to store the result in.
     */
    public final class DiaryFetchCallback extends Lambda implements hg.Function1 {
        public final Function1 callback;
        public final DiaryDatabase database;

        public DiaryFetchCallback(Function1 function1, DiaryDatabase diaryDatabase) {
            super(1);
            this.callback = function1;
            this.database = diaryDatabase;
        }

        @Override
        public Object invoke(Object obj) {
            DocumentSnapshot documentSnapshot = (DocumentSnapshot) obj;
            // Shared default: any missing string field becomes the empty string. Missing numbers
            // become 0, a missing islink becomes false and a missing mdate becomes the current
            // time.
            String str = "";
            // A document that does not exist leaves every field as it was and reports false. No
            // database write happens in that case.
            if (documentSnapshot.exists()) {
                Diary diary = Diary.this;
                String title = documentSnapshot.getString("title");
                if (title == null) {
                    title = str;
                }
                diary.title = title;
                Diary diary2 = Diary.this;
                String content = documentSnapshot.getString("content");
                if (content == null) {
                    content = str;
                }
                diary2.content = content;
                Diary diary3 = Diary.this;
                String htmlContent = documentSnapshot.getString("htmlcontent");
                if (htmlContent == null) {
                    htmlContent = str;
                }
                diary3.contentHtml = htmlContent;
                Diary diary4 = Diary.this;
                String userId = documentSnapshot.getString("muserid");
                if (userId == null) {
                    userId = str;
                }
                diary4.userId = userId;
                Long daytime = documentSnapshot.getLong("daytime");
                Diary.this.daytime = daytime == null ? 0L : daytime.longValue();
                Diary diary5 = Diary.this;
                Date mdate = documentSnapshot.getDate("mdate");
                if (mdate == null) {
                    mdate = new Date();
                }
                diary5.mdate = mdate;
                Diary diary6 = Diary.this;
                Boolean isLink = documentSnapshot.getBoolean("islink");
                diary6.isLink = isLink == null ? false : isLink.booleanValue();
                Diary diary7 = Diary.this;
                String sourceUrl = documentSnapshot.getString("sourceurl");
                if (sourceUrl == null) {
                    sourceUrl = str;
                }
                diary7.sourceUrl = sourceUrl;
                Diary diary8 = Diary.this;
                String collectionId = documentSnapshot.getString("collectionid");
                if (collectionId == null) {
                    collectionId = str;
                }
                diary8.collectionId = collectionId;
                Diary diary9 = Diary.this;
                String voiceUrl = documentSnapshot.getString("voiceurl");
                // str is overwritten only here, after its last use as a default for the other
                // fields. If this step ran earlier, those fields would get the voice URL instead
                // of the empty string when they are missing.
                if (voiceUrl != null) {
                    str = voiceUrl;
                }
                diary9.voiceUrl = str;
                Long voiceTime = documentSnapshot.getLong("voicetime");
                Diary.this.voiceTime = voiceTime == null ? 0L : voiceTime.longValue();
                Long imageCount = documentSnapshot.getLong("imagecount");
                Diary.this.imageCount = imageCount != null ? imageCount.longValue() : 0L;
                // The database is optional: with null the fields are still updated and true is
                // still reported, only nothing is cached. Every field except images is saved,
                // matching the twelve fields fetchDiary later copies back from a cached row.
                DiaryDatabase diaryDatabase = this.database;
                if (diaryDatabase != null) {
                    String id = Diary.this.diaryId;
                    String savedTitle = Diary.this.title;
                    String savedContent = Diary.this.content;
                    String savedContentHtml = Diary.this.contentHtml;
                    String savedVoiceUrl = Diary.this.voiceUrl;
                    long savedVoiceTime = Diary.this.voiceTime;
                    String savedUserId = Diary.this.userId;
                    long savedDaytime = Diary.this.daytime;
                    Date date = Diary.this.mdate;
                    String savedCollectionId = Diary.this.collectionId;
                    long savedImageCount = Diary.this.imageCount;
                    diaryDatabase.saveDiary(savedVoiceTime, savedDaytime, savedImageCount, id, savedTitle, savedContent, savedContentHtml, savedVoiceUrl, savedUserId, savedCollectionId, Diary.this.sourceUrl, date, Diary.this.isLink);
                }
                // The callback may be null here, unlike in fetchDiary, which invokes it directly.
                // A null callback just means no report.
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                }
            } else {
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(Boolean.FALSE);
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Success handler for the images query in loadImages. It replaces both the in-memory list and
     * the local Images rows with what Firestore returned, then reconciles imageCount.
     */
    public final class ImagesFetchCallback extends Lambda implements hg.Function1 {
        public final DiaryDatabase database;
        public final Function1 callback;
        public final Context context;
        public final FirebaseStorage storage;

        public ImagesFetchCallback(DiaryDatabase diaryDatabase, Function1 function1, Context context, FirebaseStorage storage) {
            super(1);
            this.database = diaryDatabase;
            this.callback = function1;
            this.context = context;
            this.storage = storage;
        }

        @Override
        public Object invoke(Object obj) {
            String id;
            Number no;
            String url;
            Number size;
            Number type;
            QuerySnapshot querySnapshot = (QuerySnapshot) obj;
            // Clearing the list and deleting the stored rows before the loop makes the result a
            // full replacement. Without it, images removed on the server would stay, and a
            // repeated load would add duplicates.
            Diary.this.images.clear();
            DiaryDatabase diaryDatabase = this.database;
            if (diaryDatabase != null) {
                diaryDatabase.deleteImagesByDiary(Diary.this.getDiaryId());
            }
            Iterator<? extends QueryDocumentSnapshot> it = querySnapshot.iterator();
            while (it.hasNext()) {
                QueryDocumentSnapshot next = it.next();
                id = next.getId();
                Intrinsics.checkNotNullExpressionValue(id, "document.id");
                no = next.getLong("no");
                if (no == null) {
                    no = 0L;
                }
                long longValue = no.longValue();
                url = next.getString("url");
                if (url == null) {
                    url = "";
                }
                size = next.getLong("size");
                if (size == null) {
                    size = 0L;
                }
                long longValue2 = size.longValue();
                type = next.getLong("type");
                if (type == null) {
                    type = 0L;
                }
                long longValue3 = type.longValue();
                // The extension is the text after the last dot of url, or empty if there is none.
                // For a url ending in photo.png it is png; for an empty url it is empty.
                DiaryImage diaryImage = new DiaryImage(longValue, longValue2, longValue3, id, url, StringsKt.substringAfterLast(url, '.', ""));
                Diary.this.images.add(diaryImage);
                DiaryDatabase diaryDatabase2 = this.database;
                if (diaryDatabase2 != null) {
                    diaryDatabase2.saveImage(longValue, longValue2, longValue3, id, url, Diary.this.diaryId);
                }
                // Each image is saved with its remote url before cacheImage may rewrite the
                // in-memory url to a file path, so the database keeps the remote address.
                Diary.this.cacheImage(this.context, this.storage, diaryImage);
            }
            // Example: imageCount was 3 but the query returned 2 documents. The stored count is
            // updated to 2 and imageCount becomes 2, so a later loadImages with the database
            // matches the 2 cached rows and skips Firestore.
            if (((int) Diary.this.imageCount) != Diary.this.images.size()) {
                DiaryDatabase diaryDatabase3 = this.database;
                if (diaryDatabase3 != null) {
                    diaryDatabase3.updateImageCount(Diary.this.diaryId, Diary.this.images.size());
                }
                Diary diary2 = Diary.this;
                diary2.imageCount = diary2.images.size();
            }
            Diary.this.imagesLoaded = true;
            Function1 function1 = this.callback;
            if (function1 != null) {
                function1.invoke(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public Diary(String id, String muserid, String title, String content, String contentHtml, long daytime, int mask) {
        // voicetime and imagecount are always passed as 0, and islink as false, whatever the mask.
        this((mask & 32) != 0 ? 0L : daytime, 0L, 0L, id, (mask & 2) != 0 ? "" : muserid, (mask & 4) != 0 ? "" : title,
                (mask & 8) != 0 ? "" : content, (mask & 16) != 0 ? "" : contentHtml, (mask & 256) != 0 ? "" : null,
                (mask & 512) != 0 ? "" : null, (mask & 1024) != 0 ? "" : null, (mask & 64) != 0 ? new Date() : null, false);
    }

    /** Diary(id) of the Kotlin callers: every other argument takes its default. */
    public Diary(String id) {
        // 1918 is 2+4+8+16+32+64+256+512+1024. So muserid, title, content and contentHtml become
        // empty, daytime 0 and mdate the current time, and sourceurl, collectionid and voiceurl
        // become empty. The empty strings and 0 passed alongside are replaced.
        this(id, "", "", "", "", 0L, 1918);
    }

    public final String getDiaryId() {
        return this.diaryId;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Reports false at once for a blank id or a blank couple id, and true at once when a cached
     * row exists. Otherwise the result arrives later from the Firestore task. With a null database
     * the cache is skipped and the fetched document is not stored.
     */
    public final void fetchDiary(DiaryDatabase diaryDatabase, Function1<? super Boolean, Unit> function1) {
        if (StringsKt.isBlank(this.diaryId)) {
            function1.invoke(Boolean.FALSE);
            return;
        }
        MainActivity.Companion mainHelper = MainActivity.Companion;
        if (StringsKt.isBlank(MainActivity.Companion.getCoupleId())) {
            function1.invoke(Boolean.FALSE);
            return;
        }
        Diary diary = null;
        if (diaryDatabase != null) {
            diary = diaryDatabase.getDiary(this.diaryId);
        }
        // When the database has the row, Firestore is not contacted at all. The fields are copied
        // one by one, leaving diaryId, images and imagesLoaded of this object untouched.
        if (diary != null) {
            this.title = diary.title;
            this.content = diary.content;
            this.contentHtml = diary.contentHtml;
            this.userId = diary.userId;
            this.daytime = diary.daytime;
            this.mdate = diary.mdate;
            this.isLink = diary.isLink;
            this.sourceUrl = diary.sourceUrl;
            this.collectionId = diary.collectionId;
            this.voiceUrl = diary.voiceUrl;
            this.voiceTime = diary.voiceTime;
            this.imageCount = diary.imageCount;
            function1.invoke(Boolean.TRUE);
            return;
        }
        Task<DocumentSnapshot> task = a_2.h(FirebaseFirestore.getInstance().collection("couples"), "diaries").document(this.diaryId).get();
        DiaryFetchCallback diaryFetchCallback = new DiaryFetchCallback(function1, diaryDatabase);
        SuccessCallback successCallback = new SuccessCallback(diaryFetchCallback, 3);
        // The success handler runs on the main-thread executor, so the field writes and the
        // callback happen on the main thread. The failure handler is registered without an
        // explicit executor.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successCallback);
        task.addOnFailureListener(new FailureDispatcher(((Function1) function1)::invoke, 3));
    }

    /**
     * context must be non-null. A blank diary id, couple id or storage bucket id reports false
     * right away. The bucket id selects the FirebaseStorage instance that cacheImage later uses to
     * resolve image URLs.
     */
    public final void loadImages(Context context, DiaryDatabase diaryDatabase, Function1<? super Boolean, Unit> function1) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (StringsKt.isBlank(this.diaryId)) {
            function1.invoke(Boolean.FALSE);
            return;
        }
        MainActivity.Companion mainHelper = MainActivity.Companion;
        if (StringsKt.isBlank(MainActivity.Companion.getCoupleId())) {
            function1.invoke(Boolean.FALSE);
            return;
        }
        if (StringsKt.isBlank(MainActivity.Companion.getBucketId())) {
            function1.invoke(Boolean.FALSE);
            return;
        }
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        FirebaseStorage storage = FirebaseStorage.getInstance(MainActivity.Companion.getBucketId());
        ArrayList<DiaryImage> arrayList = null;
        if (diaryDatabase != null) {
            String str = this.diaryId;
            Intrinsics.checkNotNullParameter(str, "diaryid");
            ArrayList<DiaryImage> arrayList2 = new ArrayList<>();
            Cursor cursor = null;
            try {
                try {
                    // Reads this entry's rows from the local Images table, sorted by the No
                    // column, into a fresh list. An exception ends the read early and keeps
                    // whatever rows were already collected. The cursor is closed in every case.
                    cursor = diaryDatabase.getReadableDatabase().query("Images", null, "DiaryId = ?", new String[]{str}, null, null, "No", null);
                    if (cursor.moveToFirst()) {
                        do {
                            String string = cursor.getString(cursor.getColumnIndex("ID"));
                            long no = cursor.getLong(cursor.getColumnIndex("No"));
                            String string2 = cursor.getString(cursor.getColumnIndex("Url"));
                            long size = cursor.getLong(cursor.getColumnIndex("Size"));
                            long type = cursor.getLong(cursor.getColumnIndex("Type"));
                            Intrinsics.checkNotNullExpressionValue(string2, "url");
                            String extension = StringsKt.substringAfterLast(string2, '.', "");
                            Intrinsics.checkNotNullExpressionValue(string, "id");
                            arrayList2.add(new DiaryImage(no, size, type, string, string2, extension));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    if (e.getLocalizedMessage() == null) {
                        e.toString();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            arrayList = arrayList2;
        }
        // The local rows are used only when their count equals imageCount; with a null database
        // the list stays null and Firestore is always queried. Example: Diary(id) starts with
        // imageCount 0. If loadImages runs before fetchDiary and the table has no rows, 0 equals
        // 0, so the method reports true with no images and no query.
        if (arrayList != null && ((int) this.imageCount) == arrayList.size()) {
            this.images.clear();
            Iterator<DiaryImage> it = arrayList.iterator();
            while (it.hasNext()) {
                DiaryImage next = it.next();
                this.images.add(next);
                cacheImage(context, storage, next);
            }
            this.imagesLoaded = true;
            function1.invoke(Boolean.TRUE);
            return;
        }

        // Queries this diary's images ordered by no. The cached path sorts by the matching No
        // column, so both paths give the same order.
        CollectionReference couples = firestore.collection("couples");
        MainActivity.Companion mainHelper2 = MainActivity.Companion;
        Task<QuerySnapshot> task = a_2.h(couples, "diaries").document(this.diaryId).collection("images").orderBy("no").get();
        ImagesFetchCallback imagesFetchCallback = new ImagesFetchCallback(diaryDatabase, function1, context, storage);
        SuccessForwarder successForwarder = new SuccessForwarder(imagesFetchCallback, 3);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successForwarder);
        task.addOnFailureListener(new FailureForwarder(((Function1) function1)::invoke, 3));
    }

    // Replaces a Firebase Storage URL with a cached local file, downloading it first if missing.
    public final void cacheImage(Context context, FirebaseStorage storage, DiaryImage diaryImage) {
        try {
            if (!this.isLink && StringsKt.startsWith(diaryImage.url, "https://firebasestorage.googleapis.com", false)) {
                StorageReference reference = storage.getReferenceFromUrl(diaryImage.url);
                String path = reference.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "ref.path");
                String cachePath = "diary/" + reference.getName();
                File cacheFile = LuvdaHelpers.CommonUtils.getCacheFile(context, cachePath);
                if (cacheFile.exists()) {
                    String str = "file://" + ((Object) cacheFile.getPath());
                    Intrinsics.checkNotNullParameter(str, "<set-?>");
                    diaryImage.url = str;
                    return;
                }
                LuvdaHelpers.CommonUtils.downloadStorageFile(context, path, cachePath, new ImageDownloadCallback(diaryImage, cacheFile));
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Compares the thirteen stored scalar and string fields. images, imagesLoaded, loaded and
     * dirty are left out, so two entries with the same stored fields are equal whatever their
     * image lists hold.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Diary)) {
            return false;
        }

        Diary diary = (Diary) other;

        return Intrinsics.areEqual(this.diaryId, diary.diaryId) &&
                Intrinsics.areEqual(this.userId, diary.userId) &&
                Intrinsics.areEqual(this.title, diary.title) &&
                Intrinsics.areEqual(this.content, diary.content) &&
                Intrinsics.areEqual(this.contentHtml, diary.contentHtml) &&
                this.daytime == diary.daytime &&
                Intrinsics.areEqual(this.mdate, diary.mdate) &&
                this.isLink == diary.isLink &&
                Intrinsics.areEqual(this.sourceUrl, diary.sourceUrl) &&
                Intrinsics.areEqual(this.collectionId, diary.collectionId) &&
                Intrinsics.areEqual(this.voiceUrl, diary.voiceUrl) &&
                this.voiceTime == diary.voiceTime &&
                this.imageCount == diary.imageCount;
    }

    /**
     * Covers the same thirteen fields as equals, with isLink adding 1 or 0, so equal diaries hash
     * alike.
     */
    public final int hashCode() {
        int hashCode = this.diaryId.hashCode() * 31;
        hashCode = i_2.d(this.userId, hashCode, 31);
        hashCode = i_2.d(this.title, hashCode, 31);
        hashCode = i_2.d(this.content, hashCode, 31);
        hashCode = i_2.d(this.contentHtml, hashCode, 31);
        hashCode = i_2.c(this.daytime, hashCode, 31);
        hashCode = (this.mdate.hashCode() + hashCode) * 31;
        boolean z = this.isLink;
        return Long.hashCode(this.imageCount) + i_2.c(this.voiceTime, i_2.d(this.voiceUrl, i_2.d(this.collectionId, i_2.d(this.sourceUrl, (hashCode + (z ? 1 : z ? 1 : 0)) * 31, 31), 31), 31), 31);
    }

    /**
     * Labels follow the constructor parameter names (muserid, islink, imagecount) rather than the
     * field names, and images are not printed.
     */
    public String toString() {
        StringBuilder builder = a_2.g("Diary(id=");
        builder.append(this.diaryId);
        builder.append(", muserid=");
        builder.append(this.userId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(", contentHtml=");
        builder.append(this.contentHtml);
        builder.append(", daytime=");
        builder.append(this.daytime);
        builder.append(", mdate=");
        builder.append(this.mdate);
        builder.append(", islink=");
        builder.append(this.isLink);
        builder.append(", sourceurl=");
        builder.append(this.sourceUrl);
        builder.append(", collectionid=");
        builder.append(this.collectionId);
        builder.append(", voiceurl=");
        builder.append(this.voiceUrl);
        builder.append(", voicetime=");
        builder.append(this.voiceTime);
        builder.append(", imagecount=");
        builder.append(this.imageCount);
        builder.append(')');
        return builder.toString();
    }
}
