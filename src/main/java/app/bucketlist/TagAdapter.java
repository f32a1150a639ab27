/*
 * Lists tags with a check icon in a RecyclerView, skipping the first tagList entry, so row n shows
 * tagList[n + 1]. Each row's icon shows whether its tag is in selectedTags, which starts empty. A
 * row's click listener gets the holder and the tag. The holder keeps a reference back to this
 * adapter so binding can read the selection. All rows share one view type and one layout, which
 * gets the app's custom typeface when one is set.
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

import ig.Intrinsics;

import java.util.ArrayList;

import app.gallery.GalleryItemClickListener;

public final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Context context;
  public ArrayList<String> tagList;
  /**
   * Starts empty, so every row shows the unchecked icon until tags are added here.
   */
  public ArrayList<String> selectedTags;

  public TagAdapter(Context context, ArrayList<String> tagList) {
    super();
    this.context = context;
    this.tagList = tagList;
    this.selectedTags = new ArrayList<>();
  }

  // the first entry of tagList is not listed
  @Override
  public int getItemCount() {
    // Example: a tagList of 4 entries gives 3 rows, showing entries 1 to 3.
    return this.tagList.size() - 1;
  }

  @Override
  public int getItemViewType(int position) {
    return 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Skips positions past the shown rows; with 4 entries only positions 0 to 2 bind.
    if (position >= 0 && position < this.tagList.size() - 1) {
      TagAdapter.TagViewHolder tHolder;
      if (holder instanceof TagAdapter.TagViewHolder) {
         tHolder = (TagAdapter.TagViewHolder)holder;
      } else {
         tHolder = null;
      }

      if (tHolder != null) {
        Object tagValue = this.tagList.get(position + 1);
        Intrinsics.checkNotNullExpressionValue(tagValue, "tagList[position + 1]");
        String tag = (String)tagValue;
        // Membership is exact string equality via contains on the adapter's list.
        int imageRes = tHolder.adapter.selectedTags.contains(tag) ? R.drawable.ic_check_on : R.drawable.ic_check_off;
        tHolder.radioImage.setImageResource(imageRes);
        tHolder.nameText.setText((CharSequence)tag);
        // Set on every bind so a recycled row reports the tag it currently shows.
        tHolder.itemView.setOnClickListener(new GalleryItemClickListener(tHolder, 7, tag));
      }
    }

  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View view = LayoutInflater.from(this.context)
            .inflate(R.layout.listitem_selectcollection, parent, false);
    ViewGroup group;
    if (view instanceof ViewGroup) {
      group = (ViewGroup)view;
    } else {
      group = null;
    }

    // The typeface is applied once when the row is created, and only if the root view is a
    // ViewGroup.
    if (App.customTypeface != null && group != null) {
      MainActivity.Companion helper = MainActivity.Companion;
      Typeface typeface = App.customTypeface;
      Intrinsics.checkNotNull(typeface);
      MainActivity.Companion.applyTypeface(helper, group, typeface);
    }

    Intrinsics.checkNotNullExpressionValue(view, "view");
    return new TagAdapter.TagViewHolder(this, view);
  }

  /**
   * Caches the check icon and name views of one row, plus the adapter whose selection it reads.
   */
  public static final class TagViewHolder extends RecyclerView.ViewHolder {
    public final TagAdapter adapter;
    public final View itemView;
    public final ImageView radioImage;
    public final TextView nameText;
    public static final int DEFAULT_FLAGS = 0;

    public TagViewHolder(TagAdapter adapter, View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      this.adapter = adapter;
      this.itemView = itemView;
      this.radioImage = (ImageView)this.itemView.findViewById(R.id.list_selectcollection_radio);
      this.nameText = (TextView)this.itemView.findViewById(R.id.list_selectcollection_name);
    }
  }
}
