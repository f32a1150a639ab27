/*
 * Holds one collection's metadata and, after loadDiaries succeeds, the ids of the diary documents
 * under it. The one-argument constructor fills every other field with an empty string, false, zero
 * or the current time, and both constructors start diaryIds and entries as new empty lists.
 * loadDiaries runs an asynchronous Firestore read and reports only through its Boolean callback.
 * isLoaded turns true only after a successful read. Equality and hashing cover the seven scalar
 * fields, not the two lists or the loaded flags.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CollectionItem {
    public String id;
    /**
     * Filled only by loadDiaries, and cleared at the start of each successful read, so a repeated
     * load replaces the ids instead of appending to them.
     */
    public ArrayList<String> diaryIds;
    public ArrayList<Diary> entries;
    public long diarycount;
    public String imageurl;
    public boolean loaded;
    /**
     * Set to true by the success handler in loadDiaries and read by isLoaded; the code here never
     * sets it back to false.
     */
    public boolean loadedDiaries;
    public boolean isfavorite;
    public String title;
    public Date mdate;
    public String muserid;

    public CollectionItem(String id) {
        this(id, "", false, "", new Date(), "", 0L);
    }

    public CollectionItem(String id, String title, boolean isfavorite, String imageurl, Date mdate, String muserid, long diarycount) {
        ig.h_2.e(id, "id");
        ig.h_2.e(title, "title");
        ig.h_2.e(imageurl, "imageurl");
        ig.h_2.e(mdate, "mdate");
        ig.h_2.e(muserid, "muserid");
        this.id = id;
        this.title = title;
        this.isfavorite = isfavorite;
        this.imageurl = imageurl;
        this.mdate = mdate;
        this.muserid = muserid;
        this.diarycount = diarycount;
        this.diaryIds = new ArrayList<>();
        this.entries = new ArrayList<>();
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageurl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isLoaded() {
        return this.loadedDiaries;
    }

    /**
     * The Firestore read starts only when pg.h_2.X returns false for both coupleid and this.id.
     * Otherwise onComplete gets false at once, and on that path it is called without a null check,
     * so callers must pass a non-null callback.
     */
    public final void loadDiaries(String coupleid, hg.l_2<? super Boolean, kotlin.Unit> onComplete) {
        ig.h_2.e(coupleid, "coupleid");
        if (!pg.h_2.X(coupleid)) {
            if (!pg.h_2.X(this.id)) {
                // The task is built from the "couples", coupleid, "collections", this.id and
                // "diaries" segments, with "daytime" passed to f before the task is made.
                w9.z task = FirebaseFirestore.b().a("couples").r(coupleid).c("collections").r(this.id).c("diaries").f("daytime").c();
                hg.l_2<tc.t_2, kotlin.Unit> onLoaded = new hg.l_2<tc.t_2, kotlin.Unit>() {
                    @Override
                    public final kotlin.Unit f(tc.t_2 snapshot) {
                        tc.t_2 querySnapshot = snapshot;
                        // Clearing first keeps the list equal to the latest result; an empty
                        // result leaves it empty but still marks the item as loaded.
                        CollectionItem.this.diaryIds.clear();
                        Iterator<tc.s_2> it = querySnapshot.iterator();
                        while (it.hasNext()) {
                            tc.s_2 next = it.next();
                            CollectionItem collectionItem = CollectionItem.this;
                            String documentId = next.f();
                            ig.h_2.d(documentId, "document.id");
                            collectionItem.diaryIds.add(documentId);
                        }
                        CollectionItem.this.loadedDiaries = true;
                        hg.l_2<? super Boolean, kotlin.Unit> callback = onComplete;
                        if (callback != null) {
                            callback.f(Boolean.TRUE);
                        }
                        return xf.e.a;
                    }
                };
                // The success relay and the FailureDispatcher both wrap the same onComplete, so
                // the caller learns every outcome through that one callback.
                TypedSuccessForwarder resultDispatcher = new TypedSuccessForwarder(1, onLoaded);
                task.getClass();
                task.h(w9.k_2.a, resultDispatcher);
                task.g(new FailureDispatcher(onComplete, 1));
                return;
            }
        }
        onComplete.f(Boolean.FALSE);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionItem)) {
            return false;
        }
        CollectionItem collectionItem = (CollectionItem) other;
        if (!ig.h_2.a(this.id, collectionItem.id) || !ig.h_2.a(this.title, collectionItem.title) || this.isfavorite != collectionItem.isfavorite || !ig.h_2.a(this.imageurl, collectionItem.imageurl) || !ig.h_2.a(this.mdate, collectionItem.mdate) || !ig.h_2.a(this.muserid, collectionItem.muserid) || this.diarycount != collectionItem.diarycount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash folds id, title, isfavorite (as 1 or 0), imageurl, mdate, muserid and diarycount,
        // in the order equals compares them. Every one of these fields is public and mutable, so
        // the hash changes when one is reassigned; an item held in a hash set must not be edited
        // while it is there.
        int hash = i_2.d(this.title, this.id.hashCode() * 31, 31);
        boolean favorite = this.isfavorite;
        if (favorite) {
            favorite = true;
        }
        return Long.hashCode(this.diarycount) + i_2.d(this.muserid, (this.mdate.hashCode() + i_2.d(this.imageurl, (hash + (favorite ? 1 : 0)) * 31, 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("CollectionItem(id=");
        builder.append(this.id);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", isfavorite=");
        builder.append(this.isfavorite);
        builder.append(", imageurl=");
        builder.append(this.imageurl);
        builder.append(", mdate=");
        builder.append(this.mdate);
        builder.append(", muserid=");
        builder.append(this.muserid);
        builder.append(", diarycount=");
        builder.append(this.diarycount);
        builder.append(')');
        return builder.toString();
    }
}
