/*
 * Appends a later page of memo query results. It first removes the progress footer. Then it turns
 * each document into a Memo, using the same defaults and tag merging as the first page, and puts
 * the footer back if a full page arrived. Finally it stores the last document, rebuilds the tag
 * chips, reapplies the selected tag filter and clears the activity's loading flag. Unlike the
 * first-page handler, it sets no refresh time and leaves the info message and swipe layout alone.
 */
package app.bucketlist;

import com.jallavo.android.luvda.main.memo.MemoActivity;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import app.model.Memo;

public final class MemoNextPageHandler extends Lambda implements Function1 {
  public final MemoActivity activity;

  public MemoNextPageHandler(MemoActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    QuerySnapshot querySnapshot = (QuerySnapshot)result;
    MemoAdapter adapter = this.activity.adapter;
    // Throws if the activity's adapter was never set, before any state changes.
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    // drop the loading footer before appending the next page
    if (adapter.showFooter) {
      adapter.showFooter = false;
      // The footer sits just after the visible memos, so 40 visible memos put it at position 40.
      int posOf_Memos = adapter.visibleMemos.size();
      if (posOf_Memos >= 0) {
        adapter.notifyItemRemoved(posOf_Memos);
      }
    }

    Iterator<? extends QueryDocumentSnapshot> iterator = querySnapshot.iterator();
    int count = 0;

    while(iterator.hasNext()) {
      DocumentSnapshot document = iterator.next();
      String id = document.getId();
      Intrinsics.checkNotNullExpressionValue(id, "document.id");
      // Same defaults as the first page: type 1, empty title and content, the current time, "ALL",
      // backcolor 0 and no tags.
      Number typeValue = document.getLong("type");
      if (typeValue == null) {
        typeValue = 1L;
      }

      long type = typeValue.longValue();
      String titleValue = document.getString("title");
      String title = titleValue == null ? "" : titleValue;
      String contentValue = document.getString("content");
      String content = contentValue == null ? "" : contentValue;
      Date mdate = document.getDate("mdate");
      if (mdate == null) {
        mdate = new Date();
      }

      String userId = document.getString("muserid");
      if (userId == null) {
        userId = "ALL";
      }

      Number backColorValue = document.getLong("backcolor");
      if (backColorValue == null) {
        backColorValue = 0L;
      }

      long backColor = backColorValue.longValue();
      Object tagsValue = document.get("tags");
      List tagList;
      // A tags value that is not a List counts as no tags.
      if (tagsValue instanceof List) {
        tagList = (List)tagsValue;
      } else {
        tagList = null;
      }

      if (tagList == null) {
        tagList = (List)EmptyList.INSTANCE;
      }

      for (String tag : (List<String>)tagList) {
        // Adds each tag once, keeping first-seen order across all pages.
        if (!MemoActivity.tags.contains(tag)) {
          MemoActivity.tags.add(tag);
        }
      }

      MemoActivity.memos.add(new Memo(id, type, title, content, mdate, userId, backColor, tagList));
      ++count;
    }

    // fewer than a full page means there is nothing more to load
    MemoActivity.allLoaded = (long)count < 20L;
    // A page of 20 keeps paging open and brings the footer back; a page of 13 marks everything
    // loaded and leaves it off.
    if (!MemoActivity.allLoaded) {
      adapter = this.activity.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }

      adapter.showFooter = true;
      adapter.notifyItemInserted(adapter.visibleMemos.size());
    }

    // An empty page sets this to null.
    MemoActivity.lastDocument = querySnapshot.size() > 0 ? (DocumentSnapshot)querySnapshot.getDocuments().get(querySnapshot.size() - 1) : null;
    this.activity.populateTagChips();
    MemoActivity memoActivity = this.activity;
    MemoAdapter memoAdapter = memoActivity.adapter;
    if (memoAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    // The redraw runs on every page, after the chips are rebuilt.
    memoAdapter.filterByTag(memoActivity.selectedTag);
    this.activity.loading = false;
    return Unit.INSTANCE;
  }
}
