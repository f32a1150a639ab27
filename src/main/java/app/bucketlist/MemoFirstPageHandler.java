/*
 * Handles the first page of a memo query. Each result document becomes a Memo appended to
 * MemoActivity.memos, and its tags are merged into MemoActivity.tags. The page size then decides
 * whether more pages remain. Next it records the last document and the refresh time, and shows the
 * info message only when no memos exist. When the swipe layout is present, it also stops the
 * refresh spinner, rebuilds the tag chips and reapplies the selected tag filter. The activity's
 * loading flag is cleared last.
 */
package app.bucketlist;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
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

public final class MemoFirstPageHandler extends Lambda implements Function1 {
  public final MemoActivity activity;

  public MemoFirstPageHandler(MemoActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object result) {
    QuerySnapshot querySnapshot = (QuerySnapshot)result;
    MemoAdapter adapter = this.activity.adapter;
    if (adapter == null) {
      // The adapter must already be set on the activity; otherwise this throws before any state
      // changes.
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }

    // Any footer left from an earlier load is switched off without a notify; the later filterByTag
    // redraws the whole list.
    adapter.showFooter = false;
    Iterator<? extends QueryDocumentSnapshot> iterator = querySnapshot.iterator();
    int count = 0;

    while(iterator.hasNext()) {
      DocumentSnapshot document = iterator.next();
      String id = document.getId();
      Intrinsics.checkNotNullExpressionValue(id, "document.id");
      // Missing fields get defaults: type 1, empty title and content, the current time for mdate,
      // muserid "ALL", backcolor 0 and no tags.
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
        // Each tag is added once, in first-seen order, so tags repeated across memos are not
        // duplicated.
        if (!MemoActivity.tags.contains(tag)) {
          MemoActivity.tags.add(tag);
        }
      }

      MemoActivity.memos.add(new Memo(id, type, title, content, mdate, userId, backColor, tagList));
      ++count;
    }

    // fewer than a full page means there is nothing more to load
    MemoActivity.allLoaded = (long)count < 20L;
    // With 20 results, allLoaded is false and the footer row goes after the visible memos. With 7
    // results the footer stays off.
    if (!MemoActivity.allLoaded) {
      adapter = this.activity.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }

      adapter.showFooter = true;
      adapter.notifyItemInserted(adapter.visibleMemos.size());
    }

    // Keeps the page's last document, or null when the result is empty.
    MemoActivity.lastDocument = querySnapshot.size() > 0 ? (DocumentSnapshot)querySnapshot.getDocuments().get(querySnapshot.size() - 1) : null;
    MemoActivity.lastRefresh = new Date();
    if ((TextView)this.activity.findCachedView(R.id.memolist_infomsg) != null) {
      if (!MemoActivity.memos.isEmpty()) {
        ((TextView)this.activity.findCachedView(R.id.memolist_infomsg)).setVisibility(View.INVISIBLE);
      } else {
        ((TextView)this.activity.findCachedView(R.id.memolist_infomsg)).setVisibility(View.VISIBLE);
      }
    }

    // Without the swipe layout, neither the chips nor the visible list are refreshed here.
    if ((SwipeRefreshLayout)this.activity.findCachedView(R.id.memolist_swipe) != null) {
      ((SwipeRefreshLayout)this.activity.findCachedView(R.id.memolist_swipe)).setRefreshing(false);
      this.activity.populateTagChips();
      MemoActivity memoActivity = this.activity;
      MemoAdapter memoAdapter = memoActivity.adapter;
      if (memoAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }

      memoAdapter.filterByTag(memoActivity.selectedTag);
    }

    this.activity.loading = false;
    return Unit.INSTANCE;
  }
}
