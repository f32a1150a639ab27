/*
 * Dialog fragment that shows one market product, looked up by the "productid" argument in
 * MainActivity.pendingAlarms. The state of its buy button depends on whether the product is listed
 * in MainActivity.pendingItems and whether MainActivity.alarmCount covers the sale price. It shows
 * the name and sale price, and for a discount it also shows the struck-through original price and
 * the percent off. A preview file name is picked from the product data by type, downloaded first
 * if it is not cached, and shown through either an SVG view or a Fresco view. Views found by id
 * are kept in a cache that V empties.
 */
package app.market.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.model.Product;
import app.model.Product2;
import app.storage.StorageClient;
import app.ui.ActionClickListener2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.caverock.androidsvg.SVGImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.caverock.androidsvg.SVG;
import kotlin.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class BuyProductDialog extends n_2 {
    public static final int unusedFlag = 0;
    /**
     * Maps view ids to views found under W. It is filled lazily by _$_findCachedViewById and
     * cleared in V so that views from an old layout are not reused.
     */
    public LinkedHashMap _$_findViewCache;
    /**
     * Gets 0 when no product matches productId, and -1 from AlCountCallback when the count is
     * below the sale price. The default, DefaultIntCallback, ignores the value.
     */
    public Function1<? super Integer, Unit> onResult;
    /**
     * Set in f0 from MainActivity.pendingAlarms. It stays null when no entry has productId, and
     * then f0 reports 0 and skips all product display.
     */
    public Product2 product;
    public String productId;
    /**
     * Index of the shown sticker within stickerImages, counting from 1. It is displayed as
     * "stickerNo/size", for example "1/4".
     */
    public int stickerNo;
    /**
     * Holds the second comma-separated field of each type 3 data entry. Entries with fewer than
     * two fields add nothing.
     */
    public ArrayList<String> stickerImages = new ArrayList<>();

    public BuyProductDialog() {
        this.onResult = DefaultIntCallback.INSTANCE;
        this.productId = "";
        this._$_findViewCache = new LinkedHashMap();
    }

    /**
     * Checks the cache first and then searches under W. A miss, either from a null W or an id that
     * is not found, returns null and is not cached, so the next call searches again.
     */
    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this._$_findViewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.W;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            if (view == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Shows the cached file named str. Names matched against ".svg" are parsed into the SVG view,
     * and all others go to the Fresco view, with the unused view set INVISIBLE so the layout keeps
     * its space. It does nothing unless both views are found.
     */
    public final void showImage(String str) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) _$_findCachedViewById(R.id.buydialog_image);
        if (simpleDraweeView == null) {
            return;
        }
        if (((SVGImageView) _$_findCachedViewById(R.id.buydialog_svgimage)) != null) {
            // uiMode & 48 keeps the night-mode bits and 32 means night mode is on, so dark mode
            // uses gray4 as the background and light mode uses the surface color.
            boolean isDarkMode = (q0().getResources().getConfiguration().uiMode & 48) == 32;
            Context context = q0();
            int colorRes = isDarkMode ? R.color.color_systemgray4 : R.color.color_surface;
            Object obj = d0.a_2.a;
            int backgroundColor = d0.a_2.d_2.a(context, colorRes);
            if (pg.h_2.V(str, ".svg", true)) {
                simpleDraweeView.setVisibility(View.INVISIBLE);
                ((SVGImageView) _$_findCachedViewById(R.id.buydialog_svgimage)).setVisibility(View.VISIBLE);
                ((SVGImageView) _$_findCachedViewById(R.id.buydialog_svgimage)).setBackgroundColor(backgroundColor);
                try {
                    Context context2 = q0();
                    File externalCacheDir = context2.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        externalCacheDir = context2.getCacheDir();
                    }
                    FileInputStream svgStream = new FileInputStream(new File(externalCacheDir, str));
                    try {
                        SVG svg = SVG.getFromInputStream(svgStream);
                        ((SVGImageView) _$_findCachedViewById(R.id.buydialog_svgimage)).setSVG(svg);
                    } finally {
                        // Closing in finally releases the stream even when parsing throws.
                        svgStream.close();
                    }
                } catch (Exception e) {
                    // Any failure to open or parse the file is printed, and the SVG view keeps its
                    // previous content.
                    System.out.print((Object) e.toString());
                }
            } else {
                simpleDraweeView.setVisibility(View.VISIBLE);
                ((SVGImageView) _$_findCachedViewById(R.id.buydialog_svgimage)).setVisibility(View.INVISIBLE);
                ((SimpleDraweeView) _$_findCachedViewById(R.id.buydialog_image)).getHierarchy().setBackgroundImage(new ColorDrawable(backgroundColor));
                Context context3 = q0();
                File externalCacheDir2 = context3.getExternalCacheDir();
                if (externalCacheDir2 == null) {
                    externalCacheDir2 = context3.getCacheDir();
                }
                File file = new File(externalCacheDir2, str);
                com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = o5.b_2.a();
                Uri fromFile = Uri.fromFile(file);
                Intrinsics.d(fromFile, "fromFile(this)");
                com.facebook.drawee.controller.AbstractDraweeControllerBuilder requestBuilder = controllerBuilder.setUri(fromFile);
                // Reuses the view's current controller instead of building a new one for each
                // preview.
                requestBuilder.setOldController(((SimpleDraweeView) _$_findCachedViewById(R.id.buydialog_image)).getController());
                requestBuilder.setAutoPlayAnimations(true);
                com.facebook.drawee.controller.AbstractDraweeController controller = requestBuilder.build();
                ((SimpleDraweeView) _$_findCachedViewById(R.id.buydialog_image)).setController(controller);
            }
        }
    }

    /**
     * Shows the preview at once when str is cached. Otherwise it shows the progress bar and
     * downloads the file from the app's bucket, and the callback below finishes the display.
     */
    public final void loadPreview(final String str) {
        if (CommonUtils.Companion.cacheFileExists(q0(), str)) {
            ((ProgressBar) _$_findCachedViewById(R.id.buydialog_progress)).setVisibility(View.GONE);
            showImage(str);
            return;
        }
        ((ProgressBar) _$_findCachedViewById(R.id.buydialog_progress)).setVisibility(View.VISIBLE);
        MainActivity.Companion companion = MainActivity.Companion;
        // Hides the progress bar when the download ends and shows the image if it succeeded
        final class PreviewDownloadCallback extends Lambda implements Function1 {
            PreviewDownloadCallback() {
                super(1);
            }

            @Override // hg.Function1
            public final Object invoke(Object obj) {
                int result = ((Number) obj).intValue();
                // The bar is looked up again because the views may be gone when the download ends.
                // With W null the lookup returns null and the bar is left alone, and showImage
                // also returns early.
                if (((ProgressBar) BuyProductDialog.this._$_findCachedViewById(R.id.buydialog_progress)) != null) {
                    ((ProgressBar) BuyProductDialog.this._$_findCachedViewById(R.id.buydialog_progress)).setVisibility(View.GONE);
                }
                if (result > 0) {
                    BuyProductDialog.this.showImage(str);
                }
                return Unit.INSTANCE;
            }
        }
        CommonUtils.Companion.downloadFromStorage(StorageClient.forBucket(MainActivity.Companion.getBucketId()), q0(), str, new PreviewDownloadCallback());
    }

    @Override // androidx.fragment.app.n_2
    public final void R(Bundle bundle) {
        super.R(bundle);
        // When w is null or has no "productid" key, productId becomes the empty string, which in
        // f0 matches only a product whose id is empty.
        BaseBundle bundle2 = this.w;
        String string = bundle2 != null ? bundle2.getString("productid") : null;
        if (string == null) {
            string = "";
        }
        this.productId = string;
    }

    @Override // androidx.fragment.app.n_2
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_buyproduct, viewGroup, false);
    }

    @Override // androidx.fragment.app.n_2
    public final void V() {
        super.V();
        this._$_findViewCache.clear();
    }

    @Override // androidx.fragment.app.n_2
    public final void b0() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // as tall as its content. The transparent window background lets the layout's own shape
        // show. Nothing changes when the Dialog in y0 or its window is null.
        this.U = true;
        WindowManager.LayoutParams layoutParams = null;
        Window window = null;
        Dialog dialog = this.y0;
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = -1;
            layoutParams.height = -2;
            Dialog dialog2 = this.y0;
            Window window2 = dialog2 != null ? dialog2.getWindow() : null;
            if (window2 != null) {
                window2.setAttributes(layoutParams);
            }
            Dialog dialog3 = this.y0;
            if (dialog3 != null) {
                Window window3 = dialog3.getWindow();
                if (window3 != null) {
                    window3.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        }
    }

    @Override // androidx.fragment.app.n_2
    public final void f0(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setEnabled(false);
        // Find the product this dialog was opened for
        Object found = null;
        // Linear search in which the first entry with this id wins.
        for (Object next : MainActivity.pendingAlarms) {
            if (Intrinsics.a(((Product2) next).id, this.productId)) {
                found = next;
                break;
            }
        }
        Product2 product2 = (Product2) found;
        this.product = product2;
        if (product2 != null) {
            // Finds the index of productId in pendingItems, which ends as -1 when it is absent.
            // Only the sign is used below.
            Iterator<Product> it2 = MainActivity.pendingItems.iterator();
            int i = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i = -1;
                    break;
                } else if (Intrinsics.a(it2.next().id, this.productId)) {
                    break;
                } else {
                    i++;
                }
            }
            // The button has three states. If the product is listed in pendingItems, it is
            // disabled with the buy2 text. If the count covers the sale price, it is enabled; for
            // example, alarmCount 80 against salePrice 50 enables it. Otherwise it shows the error
            // text and stays disabled.
            if (i >= 0) {
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setEnabled(false);
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setText(R.string.v300_market_buy2);
            } else if (MainActivity.alarmCount >= this.product.salePrice) {
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setText(R.string.v300_market_buy);
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setEnabled(true);
            } else {
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setText(R.string.v300_market_error);
                ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setEnabled(false);
            }
            Product2 product22 = this.product;
            Intrinsics.b(product22);
            if (product22.name.length() == 0) {
                ((TextView) _$_findCachedViewById(R.id.buydialog_name)).setVisibility(View.GONE);
            } else {
                ((TextView) _$_findCachedViewById(R.id.buydialog_name)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.buydialog_name)).setText(this.product.name);
            }
            TextView salePriceView = (TextView) _$_findCachedViewById(R.id.buydialog_saleprice);
            androidx.appcompat.widget.l_2.m(new Object[]{this.product.salePrice}, 1, view.getContext().getString(R.string.v300_market_been2), "format(this, *args)", salePriceView);
            // The discount rows show only when salePrice < price. The percent is (price -
            // salePrice) / price * 100 in double arithmetic. For example, price 200 and salePrice
            // 150 give 25, shown as "(25%)".
            if (this.product.salePrice < this.product.price) {
                ((TextView) _$_findCachedViewById(R.id.buydialog_price)).setVisibility(View.VISIBLE);
                ((TextView) _$_findCachedViewById(R.id.buydialog_percent)).setVisibility(View.VISIBLE);
                TextView textView = (TextView) _$_findCachedViewById(R.id.buydialog_price);
                // Strike through the original price
                textView.setPaintFlags(textView.getPaintFlags() | 16);
                TextView priceView = (TextView) _$_findCachedViewById(R.id.buydialog_price);
                androidx.appcompat.widget.l_2.m(new Object[]{this.product.price}, 1, view.getContext().getString(R.string.v300_market_been2), "format(this, *args)", priceView);
                TextView percentView = (TextView) _$_findCachedViewById(R.id.buydialog_percent);
                androidx.appcompat.widget.l_2.m(new Object[]{Integer.valueOf(e5.c_2.v(((double) (this.product.price - this.product.salePrice)) / ((double) this.product.price) * 100.0d))}, 1, "(%d%%)", "format(this, *args)", percentView);
            } else {
                ((TextView) _$_findCachedViewById(R.id.buydialog_price)).setVisibility(View.INVISIBLE);
                ((TextView) _$_findCachedViewById(R.id.buydialog_percent)).setVisibility(View.INVISIBLE);
            }
            // Picks the preview file name from product.data by type. Types 1 and 5 take the first
            // entry whole, and types 2 and 4 take the first comma-separated field of the first
            // entry, so "a.png,x" gives "a.png". Type 3 shows the first sticker image, and other
            // types leave the name empty.
            String str2 = "";
            int i2 = 0;
            if (this.product.type == 1 || this.product.type == 5) {
                if (!this.product.data.isEmpty()) {
                    str2 = this.product.data.get(0);
                }
            } else if (this.product.type == 2 || this.product.type == 4) {
                if (true ^ this.product.data.isEmpty()) {
                    str2 = (String) pg.j_2.m0(this.product.data.get(0), new String[]{","}).get(0);
                }
            } else if (this.product.type == 3) {
                // Cleared first so that a repeated f0 does not append the same stickers twice.
                this.stickerImages.clear();
                for (String str3 : this.product.data) {
                    List<String> parts = pg.j_2.m0(str3, new String[]{","});
                    if (parts.size() >= 2) {
                        this.stickerImages.add(parts.get(1));
                    }
                }
                this.stickerNo = 1;
                // With no sticker images the name stays empty and the counter reads "1/0".
                if (this.stickerImages.size() >= this.stickerNo) {
                    str2 = this.stickerImages.get(this.stickerNo - 1);
                    Intrinsics.d(str2, "stickerImageList[stickerNo - 1]");
                }
                ((ImageButton) _$_findCachedViewById(R.id.buydialog_image_prev)).setVisibility(View.VISIBLE);
                ((ImageButton) _$_findCachedViewById(R.id.buydialog_image_next)).setVisibility(View.VISIBLE);
                TextView stickerNoView = (TextView) _$_findCachedViewById(R.id.buydialog_stickerno);
                androidx.appcompat.widget.l_2.m(new Object[]{Integer.valueOf(this.stickerNo), Integer.valueOf(this.stickerImages.size())}, 2, "%d/%d", "format(this, *args)", stickerNoView);
            }
            if (str2.length() > 0) {
                i2 = 1;
            }
            // A non-empty name loads the preview, and an empty one clears the image view.
            if (i2 != 0) {
                loadPreview(str2);
            } else {
                ((SimpleDraweeView) _$_findCachedViewById(R.id.buydialog_image)).setImageURI("");
            }
        } else {
            // 0 marks a product id missing from pendingAlarms.
            this.onResult.invoke(0);
            z0(false, false);
        }
        ((Button) _$_findCachedViewById(R.id.buydialog_buy_button)).setOnClickListener(new ClickDispatcher(19, this));
        ((ImageButton) _$_findCachedViewById(R.id.buydialog_image_prev)).setOnClickListener(new ClickHandler(19, this));
        ((ImageButton) _$_findCachedViewById(R.id.buydialog_image_next)).setOnClickListener(new ActionClickListener2(11, this));
    }
}
