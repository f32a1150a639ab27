/*
 * Assigns the open diary to the collection named by diaryText once f runs; f ignores its Void
 * argument. It stores diaryText as activity.diary.collectionId, hands a one-entry map keyed
 * "daytime" to task.g on the document reached through "couples", "collections", diaryText,
 * "diaries" and the diary's diaryId, then shows collectionName in the viewdiary_collection view.
 * activity.diary is read three times, and each read stops with throw null when it is null.
 */
package com.jallavo.android.luvda.main.diary;

import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.HashMap;

import app.model.Diary;

import xf.e;

import yf.n_2;

public final class DiaryCollectionUpdater extends i_2 implements l_2 {
    public final ViewDiaryActivity activity;
    public final String diaryText;
    public final FirebaseFirestore firestore;
    public final String collectionName;

    public DiaryCollectionUpdater(ViewDiaryActivity activity, String diaryText, FirebaseFirestore firestore, String collectionName) {
        super(1);
        this.activity = activity;
        this.diaryText = diaryText;
        this.firestore = firestore;
        this.collectionName = collectionName;
    }

    @Override
    public final Object f(Object obj) {
        Void unused = (Void) obj;

        Diary diaryObject = this.activity.diary;
        if (diaryObject == null) {
            h_2.i("oDiary");
            throw null;
        }

        // The local Diary is changed before the remote call and does not wait on its outcome.
        diaryObject.collectionId = this.diaryText;

        tc.b_2 couplesCollection = this.firestore.a("couples");
        MainActivity.Companion companion = MainActivity.Companion;

        tc.b_2 collectionsCol = android.support.v4.media.a_2.h(couplesCollection, "collections");
        DocumentReference selectedCollection = collectionsCol.r(this.diaryText);
        tc.b_2 diariesCollection = selectedCollection.c("diaries");

        Diary diary = this.activity.diary;
        if (diary == null) {
            h_2.i("oDiary");
            throw null;
        }

        DocumentReference task = diariesCollection.r(diary.diaryId);
        xf.b_2[] pairs = new xf.b_2[1];
        Diary diary2 = this.activity.diary;
        if (diary2 == null) {
            h_2.i("oDiary");
            throw null;
        }
        pairs[0] = new xf.b_2("daytime", diary2.daytime);

        // Only daytime goes in the map; the new collection shows only in the document path the map
        // is sent to, not in its fields.
        HashMap updateData = n_2.R(pairs);
        task.g(updateData);

        int id = R.id.viewdiary_collection;
        TextView textView = (TextView) this.activity.findViewByIdCached(id);
        textView.setText(this.collectionName);

        return e.a;
    }
}
