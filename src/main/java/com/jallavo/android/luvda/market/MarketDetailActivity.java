/*
 * Shows one market section as a grid of products, choosing the section from the "type" intent
 * extra (default 2) and filling items from MainActivity.pendingAlarms. onCreate builds the
 * toolbar, the chip row and the horizontal category strip, then creates ProductAdapter over the
 * shared items list. The switch on type then sets the title, description, which filter control is
 * visible and which products are kept, and one notifyDataSetChanged at the end shows the result.
 * Picking a sticker category rewrites category and refilters items in place, and tapping a product
 * opens BuyProductDialog with that product's id. Each view is searched for once and kept in
 * viewCache.
 */
package com.jallavo.android.luvda.market;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiListener;
import app.click.ClickHandler;
import app.ui.ActionClickListener2;
import app.market.callback.BuyProductDialog;
import app.market.callback.CategoryAdapter;
import app.market.callback.ProductAdapter;
import app.model.MarketItem;
import app.model.Product2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import hg.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class MarketDetailActivity extends f.d_2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Label string ids for the template chips, matched by index to chipIds; it holds four entries
     * where chipIds holds five.
     */
    public final ArrayList<Integer> chipTextTemplate = e5.c_2.k(new Integer[]{R.string.v300_template_type1,
            R.string.v300_template_type2,
            R.string.v300_template_type3,
            R.string.v200_letter_type5});
    /**
     * Current subtype filter, starting at 1; the type 1, 2 and 4 fills in onCreate read it, and
     * the category callback replaces it.
     */
    public int category = 1;
    /**
     * Ids of the five chips inside the chip group, in display order.
     */
    public final ArrayList<Integer> chipIds = e5.c_2.k(new Integer[]{R.id.marketdetail_chip1,
            R.id.marketdetail_chip2, R.id.marketdetail_chip3,
            R.id.marketdetail_chip4, R.id.marketdetail_chip5});
    public CategoryAdapter adapterSticker;

    /**
     * Backing list handed to ProductAdapter, so it is cleared and refilled in place rather than
     * replaced; the adapter shows changes only after notifyDataSetChanged.
     */
    public ArrayList<Product2> items = new ArrayList<>();
    /**
     * View lookups by id, filled by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();
    public ProductAdapter adapter;
    /**
     * Market section, overwritten from the intent in onCreate before any filtering, so the 2 here
     * only holds until then.
     */
    public int type = 2;

    /**
     * Searches the layout only on the first request for an id and keeps the hit in viewCache; an
     * id not in the layout is never stored, so every call for it searches again and returns null.
     */
    public final View findCachedView(int id) {
        Map map = (Map)this.viewCache;
        View view = (View)map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }


    @Override
    public void attachBaseContext(Context context) {
        // Copies the incoming configuration and sets its fontScale to App.fontSize, replacing the
        // system font scale for this screen; the override is applied before the context is passed
        // to super.
        Configuration config = new Configuration(context != null && (context.getResources() != null) ? context.getResources().getConfiguration():null);
        config.fontScale = App.fontSize;
        this.applyOverrideConfiguration(config);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var companion = MainActivity.Companion;

        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(companion.getThemeResId());

        setContentView(R.layout.activity_marketdetail);

        // The first child of the content frame is the inflated layout root; the custom typeface is
        // applied only when that child is a ViewGroup and a typeface is loaded.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rootView = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (rootView != null && App.customTypeface != null) {
            companion.applyTypeface(companion, rootView, App.customTypeface);
        }

        Z((Toolbar) findCachedView(R.id.marketdetail_toolbar));

        ((Toolbar) findCachedView(R.id.marketdetail_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) findCachedView(R.id.marketdetail_toolbar)).setNavigationOnClickListener(new ClickHandler(21, this));

        findCachedView(R.id.marketdetail_charge_button).setOnClickListener(new ActionClickListener2(13, this));

        ((TextView)findCachedView(R.id.marketdetail_been_label)).setText(String.format(getString(R.string.v300_market_been), MainActivity.alarmCount));
        ((ChipGroup)findCachedView(R.id.marketdetail_chipgroup)).setOnCheckedChangeListener(new MultiListener(3, this));

        // Both 48 dp arguments to CategoryAdapter become pixels through density; at density 3 each
        // is 144.
        final float density = this.getResources().getDisplayMetrics().density;

        adapterSticker = new CategoryAdapter( (int)(48 * density), (int)(48 * density), this, new l_2() {

            // Gets the chosen subtype; a value of 0 or less, or the one already selected, changes
            // nothing. Otherwise it moves the highlight and rebuilds items from pendingAlarms,
            // keeping products of the current type and the new subtype. Example: with category 1,
            // choosing 3 leaves only products whose subType is 3. It calls adapter, which is
            // assigned further down in onCreate.
            @Override
            public final Object f(Object value) {
                int subType = ((Number)value).intValue();
                if (subType > 0 && category != subType) {
                    category = subType;
                    adapterSticker.selected = subType;
                    adapterSticker.notifyDataSetChanged();
                    items.clear();
                    ArrayList list = items;
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;
                        if (product.type == type && product.subType == category) {
                            products.add(item);
                        }
                    }

                    list.addAll((List)products);
                    adapter.notifyDataSetChanged();
                }
                return xf.e.a;
            }
        });
        // Marks the starting category in the strip so it matches the subtype used by the first
        // fill.
        adapterSticker.selected = category;
        adapterSticker.extended = false;

        // Orientation 0 is horizontal, so the categories scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        ((RecyclerView) findCachedView(R.id.marketdetail_category_list)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.marketdetail_category_list)).setAdapter(this.adapterSticker);

        // ProductAdapter gets the same items list that the switch and the category callback fill.
        this.adapter = new ProductAdapter(this, this.items, new l_2() {

            @Override
            public final Object f(Object product) {
                String currentProductId = (String)product;
                BuyProductDialog purchaseDialog = new BuyProductDialog();
                Bundle dialogArgs = new Bundle();

                dialogArgs.putString("productid", currentProductId);

                purchaseDialog.v0(dialogArgs);

                purchaseDialog.onResult = new PurchaseResultHandler(
                    MarketDetailActivity.this
                );

                purchaseDialog.E0(MarketDetailActivity.this.U(), "BuyProductDialog");

                return xf.e.a;
            }
        });

        // Read after both adapters exist but before the column count and the switch, since both
        // depend on it; a missing extra falls back to 2.
        this.type = this.getIntent().getIntExtra("type", 2);

        float width = ((float)(this.getResources().getDisplayMetrics().widthPixels)) / this.getResources().getDisplayMetrics().density;
        // Columns come from the screen width in dp: 100 dp per column for type 2 and 150 dp for
        // the others. A 1080 px wide screen at density 3 is 360 dp, which gives 3 columns for type
        // 2 and 2 otherwise. A narrower window still gets 1 column.
        int spanCount = Math.max(1, (int)(width / (this.type == 2 ? 100 : 150)));

        GridLayoutManager protocol = new GridLayoutManager(this, spanCount);

        ((RecyclerView) this.findCachedView(R.id.marketdetail_list)).setLayoutManager(protocol);
        ((RecyclerView) this.findCachedView(R.id.marketdetail_list)).setAdapter(this.adapter);

        // Empties items before the fill so the list starts from nothing whatever the field held.
        this.items.clear();

        // Types 1, 2 and 4 keep products of this type in the current category (1 at start), types
        // 3 and 5 keep every product of this type, and any other value shows a bundle.
        switch(this.type) {

            case 4:
                ((Toolbar)(this.findCachedView(R.id.marketdetail_toolbar))).setTitle(R.string.v300_market_letter);
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc4);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.VISIBLE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.GONE);

                {
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;
                        if (product.type == type && product.subType == category) {
                            products.add(item);
                        }
                    }

                    this.items.addAll((List)products);
                }
                break;
            case 5:
                ((Toolbar)(this.findCachedView(R.id.marketdetail_toolbar))).setTitle(R.string.v300_market_kudos);
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc5);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.GONE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.GONE);

                {
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;
                        if (product.type == type) {
                            products.add(item);
                        }
                    }

                    this.items.addAll((List)products);
                }
                break;
            case 1:
                ((Toolbar)(this.findCachedView(R.id.marketdetail_toolbar))).setTitle(R.string.v300_market_template);
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc1);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.VISIBLE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.GONE);

                {
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;
                        if (product.type == type && product.subType == category) {
                            products.add(item);
                        }
                    }

                    this.items.addAll((List)products);
                }

                // Only the first four chips are used for templates; the rest are hidden
                int count = this.chipIds.size();
                for(int i = 0; i < count; ++i) {
                    View chipGroup = findCachedView(R.id.marketdetail_chipgroup);
                    int chipId = this.chipIds.get(i);
                    Chip chip = (Chip)chipGroup.findViewById(chipId);
                    // chipIds has five ids and chipTextTemplate four, so this branch also keeps
                    // get(i) within the labels list.
                    if (i >= 4) {
                        chip.setVisibility(View.GONE);
                    } else {
                        chip.setText((Integer)this.chipTextTemplate.get(i));
                    }
                }

                break;
            case 2:
                ((Toolbar)(this.findCachedView(R.id.marketdetail_toolbar))).setTitle(R.string.v300_market_sticker);
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc2);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.GONE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.VISIBLE);

                {
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;

                        if (product.type == type
                        && product.subType == category) {
                            products.add(item);
                        }
                    }

                    this.items.addAll((List)products);
                }

                break;
            case 3:
                ((Toolbar)(this.findCachedView(R.id.marketdetail_toolbar))).setTitle(R.string.v300_market_emoticon);
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc3);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.GONE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.GONE);

                {
                    ArrayList pendingAlarms = (ArrayList)MainActivity.pendingAlarms;
                    Collection products = (Collection) new ArrayList();
                    for (Object item : pendingAlarms) {
                        Product2 product = (Product2)item;
                        if (product.type == type) {
                            products.add(item);
                        }
                    }

                    this.items.addAll((List)products);
                }

                break;
            // Any type outside 1 to 5 is shown as a bundle; the title is set only when the bundle
            // is found, and otherwise items stays empty.
            default:
                ((TextView)this.findCachedView(R.id.marketdetail_desc_label)).setText(R.string.v310_market_desc6);
                ((ChipGroup)(this.findCachedView(R.id.marketdetail_chipgroup))).setVisibility(View.GONE);
                ((RecyclerView)(this.findCachedView(R.id.marketdetail_category_list))).setVisibility(View.GONE);

                // A missing "bundleid" becomes the empty string, so the lookup uses a non-null
                // key; the first bundle whose id equals it wins.
                String packageName = this.getIntent().getStringExtra("bundleid");
                if (packageName == null) {
                    packageName = "";
                }

                MarketItem bundleItem = null;
                for (MarketItem item : MarketActivity.bundles) {
                    if (Objects.equals(item.id, packageName)) {
                        bundleItem = item;
                        break;
                    }
                }

                // A bundle lists its products in the order of its product ids
                if (bundleItem != null) {
                    ((Toolbar)this.findCachedView(R.id.marketdetail_toolbar)).setTitle(bundleItem.title);

                    // Each id is matched to the first product in pendingAlarms with that id; ids
                    // with no match are skipped, and an id listed twice adds its product twice.
                    for (String productId : bundleItem.products) {
                        Product2 found = null;
                        for (Product2 product : MainActivity.pendingAlarms) {
                            if (Objects.equals(product.id, productId)) {
                                found = product;
                                break;
                            }
                        }

                        if (found != null) {
                            this.items.add(found);
                        }
                    }
                }

                break;
        }
        // One refresh after the switch shows whatever the chosen case added.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();


        ((TextView)this.findCachedView(R.id.marketdetail_been_label)).setText(String.format(this.getString(R.string.v300_market_been), MainActivity.alarmCount));
    }
}
