/*
 * Grid adapter for an emoticon picker that shows one extra cell ahead of the emoticon names.
 * Binding maps position p to emoticons[p - 1], so position 0 gets an empty name and shows the
 * no-image drawable. Each name is looked up as a file of that name in the external cache
 * directory, falling back to the internal cache. A file that exists is loaded directly; otherwise
 * a request built from the bucket id and the name, targeting that file, is created and given a
 * FileImageCallback. The selected marker shows when a cell's name equals selectedEmoticon.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;

import app.bridge.FileImageLoader;
import app.model.ResultForwarder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.List;

public final class EmoticonAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  /**
   * The list of emoticon names is stored as given, not copied, so changes made elsewhere show on
   * the next bind.
   */
  public List<String> emoticons;
  /**
   * Called with an emoticon name; each view holder gets a reference to it.
   */
  public final Function1<String, Unit> onItemClick;
  /**
   * The empty default matches the leading blank cell, so that cell shows as selected until a name
   * is chosen.
   */
  public String selectedEmoticon;

  public EmoticonAdapter2(Context context, List emoticons, Function1 onItemClick) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(emoticons, "emoticons");
    this.context = context;
    this.emoticons = emoticons;
    this.onItemClick = (Function1<String, Unit>) onItemClick;
    this.selectedEmoticon = "";
  }

  @Override
  public final int getItemCount() {
    // One more than the list size, for the leading empty cell: 5 names give 6 cells.
    return this.emoticons.size() + 1;
  }

  @Override
  public final int getItemViewType(int i) {
    // Every cell uses the same view type.
    return 1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    String string;
    EmoticonViewHolder emoticonViewHolder;
    // Position 0, and any position past the list, binds as an empty name. For example, with 3
    // names, position 2 shows emoticons[1].
    if (i >= 1 && i <= this.emoticons.size()) {
      string = this.emoticons.get(i - 1);
    } else {
      string = "";
    }
    if (holder instanceof EmoticonViewHolder) {
      emoticonViewHolder = (EmoticonViewHolder) holder;
    } else {
      emoticonViewHolder = null;
    }
    if (emoticonViewHolder != null) {
      Intrinsics.checkNotNullParameter(string, "emoticon");
      // The old image and tag are cleared first, because a recycled holder may still show a
      // previous cell's image.
      emoticonViewHolder.imageView.setImageDrawable(null);
      emoticonViewHolder.imageView.setTag(R.id.coupone_moticon_image, null);
      emoticonViewHolder.selectedView.setVisibility(
          Intrinsics.areEqual(emoticonViewHolder.adapter.selectedEmoticon, string) ? View.VISIBLE : View.INVISIBLE);
      boolean hasEmoticon;
      if (string.length() > 0) {
        hasEmoticon = true;
      } else {
        hasEmoticon = false;
      }
      if (hasEmoticon) {
        EmoticonAdapter2 adapter = emoticonViewHolder.adapter;
        Context context = adapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Falls back to the internal cache when there is no external cache directory.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
          externalCacheDir = context.getCacheDir();
        }
        File file = new File(externalCacheDir, string);
        // Tags the image view with the file this cell now expects.
        emoticonViewHolder.imageView.setTag(R.id.coupone_moticon_image, file);
        if (file.exists()) {
          FileImageLoader.load(file, "fromFile(this)", emoticonViewHolder.imageView);
        } else {
          MainActivity.Companion companion = MainActivity.Companion;
          yd.p_2 downloadTask =
              yd.c_2.c(MainActivity.Companion.getBucketId())
                  .e()
                  .d(string)
                  .m(file);
          FileImageCallback fileImageCallback = new FileImageCallback(emoticonViewHolder, file);
          ResultForwarder resultForwarder = new ResultForwarder(fileImageCallback, 9);
          downloadTask.b.a(null, null, resultForwarder);
        }
      } else {
        emoticonViewHolder.imageView.setImageResource(R.drawable.ic_image_none);
      }
      // The click listener is rebound on every bind with this cell's name, including the empty
      // name of the first cell.
      emoticonViewHolder.cardView.setOnClickListener(new DispatchClickListener(emoticonViewHolder, 0, string));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // Inflated with attachToRoot false, because RecyclerView adds item views itself.
    View inflate = LayoutInflater.from(this.context)
        .inflate(R.layout.listitem_coupon_emoticon, viewGroup, false);
    if (inflate instanceof ViewGroup) {
      viewGroup = (ViewGroup) inflate;
    } else {
      viewGroup = null;
    }
    // The custom typeface is applied only when a typeface is loaded and the root is a ViewGroup.
    if (App.customTypeface != null && viewGroup != null) {
      MainActivity.Companion companion = MainActivity.Companion;
      Typeface typeface = App.customTypeface;
      Intrinsics.checkNotNull(typeface);
      MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
    }
    Intrinsics.checkNotNullExpressionValue(inflate, "view");
    return new EmoticonViewHolder(this, (View) inflate, (Function1) this.onItemClick);
  }

  /**
   * Holds one cell's card, image and selection marker, plus the adapter, which is used to read
   * selectedEmoticon and context.
   */
  public static final class EmoticonViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public EmoticonViewHolder(EmoticonAdapter2 adapter, View view, Function1 itemClick) {
      super(view);
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      Intrinsics.checkNotNullParameter(itemClick, "itemClick");
      this.adapter = adapter;
      this.itemClick = (Function1<String, Unit>) itemClick;
      this.cardView = (MaterialCardView) view.findViewById(R.id.coupone_moticon_parent);
      this.imageView = (ImageView) view.findViewById(R.id.coupone_moticon_image);
      this.selectedView = view.findViewById(R.id.coupone_moticon_selected);
    }

    public final EmoticonAdapter2 adapter;
    public final Function1<String, Unit> itemClick;
    public final MaterialCardView cardView;
    public final ImageView imageView;
    public final View selectedView;
  }
}
