/*
 * A RecyclerView adapter that shows one card for each Product2 in productList, all with a single
 * view type. Binding styles the card by product type, shows a check when the product id equals
 * selectedId, and loads the sticker image named by the product's data. The image comes from the
 * cache file when it exists; otherwise it is downloaded from the storage bucket and
 * StickerImageLoadAction finishes the job. Each holder gets the adapter's onItemClick, and row
 * clicks go through ClickHandler2 with the holder and product.
 */
package app.diary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import app.callback3.LuvdaHelpers;
import app.callbacks.ClickHandler2;
import app.model.Product2;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Looks up the card, image, check icon and progress bar once per inflated row, and keeps the
   * adapter so binding can read the current selectedId.
   */
  public static final class StickerViewHolder extends RecyclerView.ViewHolder {
    public final StickerAdapter adapter;
    public final View itemView;
    public final hg.l_2<String, kotlin.Unit> itemClick;
    public final MaterialCardView card;
    public final ImageView image;
    public final ImageView checkIcon;
    public final ProgressBar progressBar;

    public StickerViewHolder(StickerAdapter stickerAdapter0, View view0, hg.l_2<? super String, kotlin.Unit> function10) {
      super(view0);
      this.adapter = stickerAdapter0;
      this.itemView = view0;
      this.itemClick = (hg.l_2<String, kotlin.Unit>)function10;
      this.card = (MaterialCardView)view0.findViewById(R.id.list_sticker_parent);
      this.image = (ImageView)view0.findViewById(R.id.list_sticker_image);
      this.checkIcon = (ImageView)view0.findViewById(R.id.list_sticker_check);
      this.progressBar = (ProgressBar)view0.findViewById(R.id.list_sticker_progress);
    }
  }

  /**
   * The product id whose row shows the check icon; it starts empty and clearSelection empties it
   * again.
   */
  public String selectedId;
  public final Context context;
  public ArrayList<Product2> productList;
  public final hg.l_2<String, kotlin.Unit> onItemClick;

  public StickerAdapter(Context context0, ArrayList<Product2> arrayList0, hg.l_2<? super String, kotlin.Unit> function10) {
    super();
    this.context = context0;
    this.productList = arrayList0;
    this.onItemClick = (hg.l_2<String, kotlin.Unit>)function10;
    this.selectedId = "";
  }

  @Override  // androidx.recyclerview.widget.RecyclerView$e
  public int getItemCount() {
    return this.productList.size();
  }

  @Override  // androidx.recyclerview.widget.RecyclerView$e
  public int getItemViewType(int v) {
    // Every row uses the same layout, so the view type is always 1.
    return 1;
  }

  @Override  // androidx.recyclerview.widget.RecyclerView$e
  public void onBindViewHolder(RecyclerView.ViewHolder b00, int v) {
    Product2 product0 = this.productList.get(v);
    // A holder of any other type is left unbound.
    StickerViewHolder stickerAdapter$StickerViewHolder0 = b00 instanceof StickerViewHolder ? ((StickerViewHolder)b00) : null;
    if(stickerAdapter$StickerViewHolder0 != null) {
      // Type 1 products get elevation 2 and the surface color; all other types are flat and use
      // the background color.
      float f = product0.type == 1L ? 2.0f : 0.0f;
      stickerAdapter$StickerViewHolder0.card.setCardElevation(f);
      MaterialCardView materialCardView0 = stickerAdapter$StickerViewHolder0.card;
      Context context0;
      int colorRes;
      if(product0.type == 1L) {
        context0 = stickerAdapter$StickerViewHolder0.itemView.getContext();
        colorRes = R.color.color_surface;
      }
      else {
        context0 = stickerAdapter$StickerViewHolder0.itemView.getContext();
        colorRes = R.color.color_background;
      }

      materialCardView0.setCardBackgroundColor(d0.a_2.d_2.a(context0, colorRes));
      ImageView imageView0 = stickerAdapter$StickerViewHolder0.checkIcon;
      // INVISIBLE, unlike GONE, keeps the icon's space, so rows stay the same size whether or not
      // they are selected.
      imageView0.setVisibility((ig.h_2.a(stickerAdapter$StickerViewHolder0.adapter.selectedId, product0.id) ? View.VISIBLE : View.INVISIBLE));
      // The name is kept in a mutable holder because the same object is passed to
      // StickerImageLoadAction, which reads r when the download ends.
      ig.s_2<String> ref$ObjectRef0 = new ig.s_2<>();
      ref$ObjectRef0.r = "";
      if(!product0.data.isEmpty()) {
        // The name is element 0 of what pg.j_2.m0 returns for data[0] with the delimiter ",";
        // empty data leaves the name empty.
        ref$ObjectRef0.r = (String)pg.j_2.m0(product0.data.get(0), new String[]{","}).get(0);
      }

      // Holders are reused for other positions, so the previous sticker is cleared before the new
      // one is set or downloaded.
      stickerAdapter$StickerViewHolder0.image.setImageURI(null);
      if(((String)ref$ObjectRef0.r).length() > 0) {
        Context context1 = stickerAdapter$StickerViewHolder0.itemView.getContext();
        // On a cache hit the spinner is hidden and the file is shown at once; on a miss the
        // spinner shows until the download callback hides it.
        if(LuvdaHelpers.CommonUtils.cacheFileExists(context1, ((String)ref$ObjectRef0.r))) {
          stickerAdapter$StickerViewHolder0.progressBar.setVisibility(View.GONE);
          ImageView imageView1 = stickerAdapter$StickerViewHolder0.image;
          Context context2 = stickerAdapter$StickerViewHolder0.itemView.getContext();
          imageView1.setImageURI(LuvdaHelpers.CommonUtils.getCacheFileUri(context2, ((String)ref$ObjectRef0.r)));
        }
        else {
          stickerAdapter$StickerViewHolder0.progressBar.setVisibility(View.VISIBLE);
          MainActivity.Companion mainActivity$Companion0 = MainActivity.Companion;
          // The storage instance is created for the bucket id that MainActivity supplies.
          yd.c_2 storage0 = yd.c_2.c(MainActivity.Companion.getBucketId());
          Context context3 = stickerAdapter$StickerViewHolder0.itemView.getContext();
          LuvdaHelpers.CommonUtils.downloadFromStorage(storage0, context3, ((String)ref$ObjectRef0.r), new StickerImageLoadAction(stickerAdapter$StickerViewHolder0, ref$ObjectRef0));
        }
      }
      else {
        // With no name, resource 0 leaves the image empty.
        stickerAdapter$StickerViewHolder0.image.setImageResource(0);
      }

      stickerAdapter$StickerViewHolder0.itemView.setOnClickListener(new ClickHandler2(stickerAdapter$StickerViewHolder0, 6, product0));
    }
  }

  @Override  // androidx.recyclerview.widget.RecyclerView$e
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView0, int v) {
    ViewGroup viewGroup0;
    View view0 = LayoutInflater.from(this.context).inflate(R.layout.listitem_sticker, recyclerView0, false);
    if(view0 instanceof ViewGroup) {
      viewGroup0 = (ViewGroup)view0;
    }
    else {
      viewGroup0 = null;
    }

    // New rows receive the custom typeface only when App.customTypeface is set and the inflated
    // root is a ViewGroup.
    if(App.customTypeface != null && viewGroup0 != null) {
      MainActivity.Companion mainActivity$Companion0 = MainActivity.Companion;
      Typeface typeface0 = App.customTypeface;
      MainActivity.Companion.applyTypeface(mainActivity$Companion0, viewGroup0, typeface0);
    }

    return new StickerViewHolder(this, view0, this.onItemClick);
  }

  /**
   * This does not notify the adapter, so rows keep their old check icon until they are bound
   * again.
   */
  public final void clearSelection() {
    this.selectedId = "";
  }
}
