/*
 * Shows memos as cards in a RecyclerView, with an optional trailing progress row. The rows come
 * from visibleMemos, which filterByTag rebuilds from memoList for a tag before redrawing
 * everything. The paging handlers toggle showFooter and send the single insert or remove notice
 * for the footer row themselves. Each card takes its color from the memo's backcolor and shows a
 * lock icon unless the memo belongs to "ALL". A card shows either the memo text (type 1) or up to
 * three checklist lines.
 */
package app.bucketlist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.google.android.material.card.MaterialCardView;

import app.callbacks.ListClickDispatcher;

import kotlin.jvm.functions.Function1;
import ig.Intrinsics;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import app.model.Memo;

import java.util.ArrayList;
import java.util.List;

public final class MemoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  /**
   * Source list for filterByTag; rows are drawn from visibleMemos, never from this list directly.
   */
  public ArrayList<Memo> memoList;
  /**
   * Handed to each MemoViewHolder this adapter creates.
   */
  public final Function1<Memo, Unit> itemClick;
  /**
   * When true, one extra row after the visible memos shows the progress layout. Whoever changes
   * this must also notify the adapter of the inserted or removed row.
   */
  public boolean showFooter;
  public List<Memo> visibleMemos;

  public MemoAdapter(Context context, ArrayList memoList, Function1<Memo, Unit> itemClick) {
    super();
    this.context = context;
    this.memoList = memoList;
    this.itemClick = itemClick;
    // Starts empty, so no memo rows appear until filterByTag runs.
    this.visibleMemos = (List)EmptyList.INSTANCE;
  }

  @Override
  public int getItemCount() {
    // Example: 3 visible memos give 4 rows with the footer on and 3 with it off.
    int footer = this.showFooter ? 1 : 0;
    int count = footer + this.visibleMemos.size();
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    byte viewType;
    // Only the row just past the last memo is the footer, e.g. position 3 of 4 rows when 3 memos
    // are visible. With showFooter off, every position is a memo row.
    if (position >= this.visibleMemos.size() && this.showFooter) {
      viewType = 9;
    } else {
      viewType = 1;
    }

    return viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The footer position falls outside visibleMemos and is left as inflated; binding only touches
    // memo rows.
    if (position >= 0 && position < this.visibleMemos.size()) {
      Memo oMemo = this.visibleMemos.get(position);
      MemoAdapter.MemoViewHolder mHolder;
      // A holder of another type leaves the row unbound instead of failing on the cast.
      if (holder instanceof MemoAdapter.MemoViewHolder) {
         mHolder = (MemoAdapter.MemoViewHolder)holder;
      } else {
         mHolder = null;
      }

      if (mHolder != null) {
        Intrinsics.checkNotNullParameter(oMemo, "oMemo");
        // backcolor indexes MemoActivity.colors, and any out-of-range value, negative or too
        // large, falls back to the first color. With five colors, backcolor 2 uses colors[2] and
        // backcolor 7 uses colors[0].
        if ((int)oMemo.backcolor >= 0 && (int)oMemo.backcolor < MemoActivity.colors.length) {
          Context itemContext = mHolder.itemView.getContext();
          int color = MemoActivity.colors[(int)oMemo.backcolor];
          Object lock = d0.a_2.a;
          mHolder.cardView.setCardBackgroundColor(d0.a_2.d_2.a(itemContext, color));
        } else {
          Context itemContext = mHolder.itemView.getContext();
          int color = MemoActivity.colors[0];
          Object lock = d0.a_2.a;
          mHolder.cardView.setCardBackgroundColor(d0.a_2.d_2.a(itemContext, color));
        }

        mHolder.titleText.setText((CharSequence)oMemo.title);
        // Memos whose muserid is "ALL" hide the lock icon but keep its space, since INVISIBLE
        // still takes up layout room.
        mHolder.lockImage.setVisibility(Intrinsics.areEqual(oMemo.muserid, "ALL") ? View.INVISIBLE : View.VISIBLE);
        // Type 1 is plain text and every other type is drawn as a checklist. Each branch also
        // hides the views of the other kind, because a recycled holder still shows whatever the
        // previous memo set.
        if (oMemo.type == 1L) {
          mHolder.checkImage1.setVisibility(View.INVISIBLE);
          mHolder.checkText1.setVisibility(View.INVISIBLE);
          mHolder.checkImage2.setVisibility(View.INVISIBLE);
          mHolder.checkText2.setVisibility(View.INVISIBLE);
          mHolder.checkImage3.setVisibility(View.INVISIBLE);
          mHolder.checkText3.setVisibility(View.INVISIBLE);
          mHolder.contentText.setVisibility(View.VISIBLE);
          mHolder.contentText.setText((CharSequence)oMemo.content);
        } else {
          mHolder.contentText.setVisibility(View.INVISIBLE);
          // checklist lines: first char is the checked flag ('0' or '1'), the rest is the text
          List parts = pg.j_2.m0(oMemo.content, new String[]{"\r"});
          String line;
          // A slot is filled only when its part exists and is not empty; otherwise the slot is
          // hidden, and parts after the third are never shown. Worked: "1Buy milk" gives the on
          // icon, label "Buy milk" and struck-through text. "0Eggs" gives the off icon and plain
          // text.
          if (!parts.isEmpty() && ((CharSequence)parts.get(0)).length() > 0) {
            line = (String)parts.get(0);
            mHolder.checkImage1.setVisibility(View.VISIBLE);
            mHolder.checkText1.setVisibility(View.VISIBLE);
            // Only '0' picks the off icon, so any other first character shows the on icon, while
            // strike-through below needs exactly '1'.
            mHolder.checkImage1.setImageResource(line.charAt(0) == '0' ? R.drawable.ic_checkbox_off : R.drawable.ic_checkbox_on);
            TextView checkText = mHolder.checkText1;
            String label = line.substring(1);
            Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).substring(startIndex)");
            checkText.setText((CharSequence)label);
            if (line.charAt(0) == '1') {
              // 16 is Paint.STRIKE_THRU_TEXT_FLAG. OR-ing sets it, and AND-ing with -17 (that is,
              // ~16) clears it while leaving the other paint flags as they were. The clear is
              // needed because a recycled view may still carry the flag.
              mHolder.checkText1.setPaintFlags(mHolder.checkText1.getPaintFlags() | 16);
            } else {
              mHolder.checkText1.setPaintFlags(mHolder.checkText1.getPaintFlags() & -17);
            }
          } else {
            mHolder.checkImage1.setVisibility(View.INVISIBLE);
            mHolder.checkText1.setVisibility(View.INVISIBLE);
          }

          // Same rules as the first slot, applied to the second part.
          if (parts.size() > 1 && ((CharSequence)parts.get(1)).length() > 0) {
            line = (String)parts.get(1);
            mHolder.checkImage2.setVisibility(View.VISIBLE);
            mHolder.checkText2.setVisibility(View.VISIBLE);
            mHolder.checkImage2.setImageResource(line.charAt(0) == '0' ? R.drawable.ic_checkbox_off : R.drawable.ic_checkbox_on);
            TextView checkText = mHolder.checkText2;
            String label = line.substring(1);
            Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).substring(startIndex)");
            checkText.setText((CharSequence)label);
            if (line.charAt(0) == '1') {
              mHolder.checkText2.setPaintFlags(mHolder.checkText2.getPaintFlags() | 16);
            } else {
              mHolder.checkText2.setPaintFlags(mHolder.checkText2.getPaintFlags() & -17);
            }
          } else {
            mHolder.checkImage2.setVisibility(View.INVISIBLE);
            mHolder.checkText2.setVisibility(View.INVISIBLE);
          }

          // Same rules again for the third and last shown part.
          if (parts.size() > 2 && ((CharSequence)parts.get(2)).length() > 0) {
            line = (String)parts.get(2);
            mHolder.checkImage3.setVisibility(View.VISIBLE);
            mHolder.checkText3.setVisibility(View.VISIBLE);
            mHolder.checkImage3.setImageResource(line.charAt(0) == '0' ? R.drawable.ic_checkbox_off : R.drawable.ic_checkbox_on);
            TextView checkText = mHolder.checkText3;
            String label = line.substring(1);
            Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).substring(startIndex)");
            checkText.setText((CharSequence)label);
            if (line.charAt(0) == '1') {
              mHolder.checkText3.setPaintFlags(mHolder.checkText3.getPaintFlags() | 16);
            } else {
              mHolder.checkText3.setPaintFlags(mHolder.checkText3.getPaintFlags() & -17);
            }
          } else {
            mHolder.checkImage3.setVisibility(View.INVISIBLE);
            mHolder.checkText3.setVisibility(View.INVISIBLE);
          }
        }

        // The listener is replaced on every bind, so a click carries the memo now bound to this
        // recycled row.
        mHolder.itemView.setOnClickListener(new ListClickDispatcher(mHolder, 5, oMemo));
      }
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    RecyclerView.ViewHolder holder;
    // Type 1 builds a memo card; the footer type 9, or any other value, gets the progress row.
    if (viewType == 1) {
      View view = LayoutInflater.from(this.context)
              .inflate(R.layout.listitem_memo, parent, false);
      ViewGroup group;
      if (view instanceof ViewGroup) {
        group = (ViewGroup)view;
      } else {
        group = null;
      }

      // The app-wide custom typeface, when set, is applied to the card's view tree once at
      // creation, not on each bind. A root that is not a ViewGroup skips this step.
      if (App.customTypeface != null && group != null) {
        MainActivity.Companion helper = MainActivity.Companion;
        Typeface typeface = App.customTypeface;
        Intrinsics.checkNotNull(typeface);
        MainActivity.Companion.applyTypeface(helper, group, typeface);
      }

      Intrinsics.checkNotNullExpressionValue(view, "view");
      holder = new MemoAdapter.MemoViewHolder(view, this.itemClick);
    } else {
      View view = LayoutInflater.from(this.context)
              .inflate(R.layout.listitem_progress, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(R.\u2026_progress, parent, false)");
      holder = new MemoAdapter.ProgressViewHolder(view);
    }

    return holder;
  }

  public final void filterByTag(String tag) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    List filtered;
    // An empty tag means no filter: the list comes from yf.h_2.N over memoList instead of the loop
    // below.
    if (tag.length() == 0) {
      filtered = yf.h_2.N(this.memoList);
    } else {
      ArrayList destination = new ArrayList();

      for (Memo memo : this.memoList) {
        // A memo matches only if its tags contain this exact string, and memoList order is kept.
        if (memo.tags.contains(tag)) {
          destination.add(memo);
        }
      }

      filtered = destination;
    }

    this.visibleMemos = filtered;
    // The whole list is redrawn because the new list may share no rows with the old one.
    this.notifyDataSetChanged();
  }

  public static final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Looks up the card's views once at creation, so each bind can reuse them.
   */
  public static final class MemoViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final Function1<Memo, Unit> itemClick;
    public final MaterialCardView cardView;
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView checkImage1;
    public final TextView checkText1;
    public final ImageView checkImage2;
    public final TextView checkText2;
    public final ImageView checkImage3;
    public final TextView checkText3;
    public final ImageView lockImage;
    public static final int DEFAULT_FLAGS = 0;

    public MemoViewHolder(View itemView, Function1<? super Memo, Unit> itemClick) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemClick, "itemClick");
      this.itemView = itemView;
      this.itemClick = (Function1<Memo, Unit>)itemClick;
      this.cardView = (MaterialCardView)this.itemView.findViewById(R.id.list_memo_parent);
      this.titleText = (TextView)this.itemView.findViewById(R.id.list_memo_title);
      this.contentText = (TextView)this.itemView.findViewById(R.id.list_memo_content);
      this.checkImage1 = (ImageView)this.itemView.findViewById(R.id.list_memo_checkimage1);
      this.checkText1 = (TextView)this.itemView.findViewById(R.id.list_memo_checktext1);
      this.checkImage2 = (ImageView)this.itemView.findViewById(R.id.list_memo_checkimage2);
      this.checkText2 = (TextView)this.itemView.findViewById(R.id.list_memo_checktext2);
      this.checkImage3 = (ImageView)this.itemView.findViewById(R.id.list_memo_checkimage3);
      this.checkText3 = (TextView)this.itemView.findViewById(R.id.list_memo_checktext3);
      this.lockImage = (ImageView)this.itemView.findViewById(R.id.list_memo_lockimage);
    }
  }
}
