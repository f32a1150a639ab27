/*
 * Binds Product2 entries to grid rows built from listitem_product. Each row shows the name, a
 * "new" badge for items dated within 30 days, and the sale price. When the item is discounted, the
 * row also shows the struck-through original price and the percent saved. The image file name is
 * picked from product.data according to product.type. A cached file is shown at once through
 * ProductViewHolder.loadImage; otherwise the file is downloaded from storage, and an
 * ImageLoadHandler calls loadImage when the download reports a size above 0. Each bind stores a
 * fresh Ref as the row's tag, and the handler compares that tag by identity, so a download that
 * finishes after the row has been rebound to another product changes nothing. Clicks go to a
 * DispatchClickListener with code 4.
 */
package app.market.callback;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;

import app.callbacks.DispatchClickListener;
import app.callback3.LuvdaHelpers;
import app.model.Product2;

import app.bridge.q8_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;

/**
 * RecyclerView adapter that displays a list of Product2 items in the market grid.
 * Handles image loading from the cache or by download (bitmap and SVG formats),
 * price formatting with sale price indicators, new-item badges, and click dispatching.
 */
public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final Context context;
    /**
     * Not final, so the list can be replaced; getItemCount and onBindViewHolder always read
     * whichever list is current.
     */
    @NonNull
    public ArrayList<Product2> productList;
    /**
     * Handed to every ProductViewHolder in onCreateViewHolder, not used in binding.
     */
    @NonNull
    public final Function1<String, Unit> onItemClick;

    public ProductAdapter(
            @NonNull final Context context,
            @NonNull final ArrayList<Product2> productList,
            @NonNull final Function1<String, Unit> onItemClick) {
        this.context = context;
        this.productList = productList;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and onCreateViewHolder ignores viewType, so all rows share
        // one layout.
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Product2 product = productList.get(position);

        // onCreateViewHolder only creates ProductViewHolder, so this check passes for every holder
        // this adapter makes.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;

            // Name & Details
            if (product.name.length() == 0) {
                // GONE rather than INVISIBLE, so an unnamed product takes no space for the name.
                viewHolder.nameText.setVisibility(View.GONE);
            } else {
                viewHolder.nameText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setText(product.name);
            }

            // New label for products dated within the last 30 days
            final long NEWT = 30L * 24L * 60L * 60L * 1000L;
            // The L suffixes keep NEWT in long arithmetic: 30 days is 2,592,000,000 ms, above the
            // int maximum. Example: an mdate 10 days old gives 864,000,000 ms, which is at most
            // NEWT, so the badge shows. A future mdate gives a negative difference and also shows
            // it. INVISIBLE keeps the badge's space in the layout.
            viewHolder.newParent.setVisibility((new Date().getTime() - product.mdate.getTime() <= NEWT) ? View.VISIBLE : View.INVISIBLE);

            // Price
            final TextView saleView = viewHolder.salePriceText;
            // The sale price is always written, whether or not there is a discount.
            final String priceFormat = viewHolder.itemView.getContext().getString(R.string.v300_market_been2);
            androidx.appcompat.widget.l_2.m(new Object[]{product.salePrice}, 1, priceFormat, "format(this, *args)", saleView);
            // The original price and the percent are shown only when salePrice is strictly below
            // price; equal prices hide both.
            if (product.salePrice < product.price) {
                viewHolder.priceText.setVisibility(View.VISIBLE);
                viewHolder.percentText.setVisibility(View.VISIBLE);
                // OR adds strike-through while keeping the view's other paint flags.
                viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                final TextView priceView = viewHolder.priceText;
                final String priceFormat2 = viewHolder.itemView.getContext().getString(R.string.v300_market_been2);
                androidx.appcompat.widget.l_2.m(new Object[]{product.price}, 1, priceFormat2, "format(this, *args)", priceView);

                // The double casts avoid integer division. Example: price 1000 and salePrice 750
                // give 250 / 1000 * 100 = 25.0, which rounds to 25 and is shown as "(25%)".
                int saveRatio = MathKt.roundToInt((double) (product.price - product.salePrice) / (double) product.price * 100.0);
                final TextView percentView = viewHolder.percentText;
                // "%%" yields a literal percent sign after the number.
                androidx.appcompat.widget.l_2.m(new Object[]{saveRatio}, 1, "(%d%%)", "format(this, *args)", percentView);
            } else {
                // INVISIBLE keeps the row height and alignment the same as discounted rows.
                viewHolder.priceText.setVisibility(View.INVISIBLE);
                viewHolder.percentText.setVisibility(View.INVISIBLE);
            }

            // Image
            Ref.ObjectRef<String> name = new Ref.ObjectRef<>();
            // An empty name means no image is loaded, and the row keeps the cleared image.
            name.element = "";
            // For types 1 and 5, the first data entry is used whole as the file name.
            if (product.type == 1L || product.type == 5L) {
                if (!product.data.isEmpty())
                    name.element = product.data.get(0);
            } else if (product.type == 2L || product.type == 3L || product.type == 4L) {
                // For types 2, 3 and 4, the name is the first element of the list pg.j_2.m0
                // returns for the first data entry and a comma separator. Any other type leaves
                // the name empty.
                if (!product.data.isEmpty())
                    name.element = (String) pg.j_2.m0(product.data.get(0), new String[]{","}).get(0);
            }

            // Marks the row with this bind's name, which ImageLoadHandler checks.
            viewHolder.itemView.setTag(name);
            // Rows are recycled, so the previous product's image and spinner are cleared before
            // this bind decides what to show.
            viewHolder.productImage.setImageResource(0);
            viewHolder.progressBar.setVisibility(View.GONE);
            // Only the SVG view is null-checked here; it stays hidden until loadImage chooses it.
            if (viewHolder.productSvgImage != null)
                viewHolder.productSvgImage.setVisibility(View.INVISIBLE);
            if (name.element.length() > 0) {
                // A cached file skips the download and shows the image synchronously.
                if (LuvdaHelpers.CommonUtils.cacheFileExists(viewHolder.itemView.getContext(), name.element)) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.loadImage(name.element);
                } else {
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    // The handle from yd.c_2.c for MainActivity's bucket id is the storage the
                    // download reads from.
                    yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                    // The progress bar stays visible until ImageLoadHandler runs for this same
                    // bind and hides it.
                    LuvdaHelpers.CommonUtils.downloadFromStorage(
                            storage,
                            viewHolder.itemView.getContext(), name.element,
                            new ImageLoadHandler(viewHolder, name)
                    );
                }
            }

            // A new listener is set on every bind, so it always carries the current product.
            viewHolder.itemView.setOnClickListener(new DispatchClickListener(viewHolder, 4, product));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_product, parent, false);
        // The custom typeface is applied only when one is set and the inflated root is a
        // ViewGroup.
        if (App.customTypeface != null && view instanceof ViewGroup) {
            MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) view, App.customTypeface);
        }

        return new ProductViewHolder(view, onItemClick);
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView nameText, salePriceText, priceText, percentText;
        public final ImageView productImage;
        public final SVGImageView productSvgImage;
        public final ProgressBar progressBar;
        public final ConstraintLayout newParent;

        public static final int VIEW_TYPE = 0;

        public final Function1<String, Unit> itemClickListener;

        public ProductViewHolder(@NonNull View view, @NonNull final Function1<? super String, Unit> itemClickListener) {
            super(view);
            itemView = view;

            this.itemClickListener = (Function1<String, Unit>) itemClickListener;
            productImage = view.findViewById(R.id.list_product_image);
            productSvgImage = view.findViewById(R.id.list_product_svgimage);
            progressBar = view.findViewById(R.id.list_product_progress);
            nameText = view.findViewById(R.id.list_product_name);
            salePriceText = view.findViewById(R.id.list_product_saleprice);
            priceText = view.findViewById(R.id.list_product_price);
            percentText = view.findViewById(R.id.list_product_percent);
            newParent = view.findViewById(R.id.list_product_newparent);
        }

        /**
         * Does nothing unless both the bitmap view and the SVG view exist. pg.h_2.V on the name
         * and ".svg" picks the SVG branch; otherwise the bitmap branch runs. Both branches read
         * the file from the same directory that the cache check and download use.
         */
        public final void loadImage(final String name) {
            if (productImage != null && productSvgImage != null) {
                if (pg.h_2.V(name, ".svg", true)) {
                    productImage.setVisibility(View.INVISIBLE);
                    productSvgImage.setVisibility(View.VISIBLE);
                    try {
                        Context context = itemView.getContext();
                        File externalCacheDir = context.getExternalCacheDir();
                        // The external cache is preferred, with the internal cache used when
                        // getExternalCacheDir returns null.
                        File file = new File(externalCacheDir == null ? context.getCacheDir() : externalCacheDir, name);
                        SVG svg;
                        // try-with-resources closes the stream even when parsing throws.
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            svg = SVG.getFromInputStream(inputStream);
                        }

                        productSvgImage.setSVG(svg);
                    } catch (Exception e) {
                        String text = e.toString();
                        System.out.print(text);
                    }
                } else {
                    productImage.setVisibility(View.VISIBLE);
                    productSvgImage.setVisibility(View.INVISIBLE);

                    final ImageView productImage = this.productImage;
                    Context context = itemView.getContext();
                    File externalCacheDir = context.getExternalCacheDir();
                    File imageFile = new File(externalCacheDir == null ? context.getCacheDir() : externalCacheDir, name);
                    // The file and the target view are handed to q8_2.e.
                    q8_2.e(imageFile, "fromFile(this)", productImage);
                }
            }
        }

    }
}
