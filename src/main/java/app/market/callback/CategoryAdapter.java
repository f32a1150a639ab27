/*
 * RecyclerView adapter for a fixed set of ten category icons, each cell inflated at the given item
 * width and height. Until enableExtended is called, the first category is hidden: the count is
 * nine and each adapter position is shifted up by one before binding. The bound value is therefore
 * a slot index into icons in both modes. The holder tints the selected slot with the primary color
 * and every other slot with gray, and wires a click listener carrying that slot index.
 */
package app.market.callback;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;

import app.mood.ItemClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * False by default. While it is false, slot 0 of values and icons is never shown.
     */
    public boolean extended;
    public final Function1<Integer, Unit> itemClick;
    /**
     * Parallel to icons, so slot i of each describes the same category. Only its length is read in
     * this adapter.
     */
    public final Long[] values;
    public final Integer[] icons;
    /**
     * This is a slot index, not an adapter position. It starts at 1, which is the first visible
     * item in the non-extended list.
     */
    public int selected;
    public final int itemWidth;
    public final int itemHeight;
    public final Context context;

    public CategoryAdapter(int itemWidth, int itemHeight, Context context, Function1<? super Integer, Unit> onItemClick) {
        super();
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.context = context;
        this.itemClick = (Function1<Integer, Unit>) onItemClick;
        this.values = new Long[]{0L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L};
        this.icons = new Integer[]{R.drawable.ic_category_c000, R.drawable.ic_category_c001, R.drawable.ic_category_c002, R.drawable.ic_category_c003,
                R.drawable.ic_category_c004, R.drawable.ic_category_c005, R.drawable.ic_category_c006, R.drawable.ic_category_c007, R.drawable.ic_category_c008, R.drawable.ic_category_c009};
        this.selected = 1;
    }

    @Override
    public final int getItemCount() {
        // Example: ten values give 10 rows when extended and 9 otherwise.
        return (this.extended ? this.values.length : this.values.length - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = null;
        if (this.extended) {
            // Positions out of range, or holders of another type, leave the row unbound.
            if (position < 0 || position >= this.values.length) {
                return;
            } else if (holder instanceof CategoryAdapter.CategoryViewHolder) {
                viewHolder = (CategoryViewHolder) holder;
            }
            if (viewHolder == null) {
                return;
            }
        } else {
            // Example: in this branch position 0 becomes slot 1 and position 8 becomes slot 9
            // after the increment below.
            if (position < 0 || position >= this.values.length - 1) {
                return;
            } else if (holder instanceof CategoryAdapter.CategoryViewHolder) {
                viewHolder = (CategoryViewHolder) holder;
            }
            if (viewHolder == null) {
                return;
            }
            // without the extended set the first category is skipped
            position++;
        }
        viewHolder.bind(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CategoryAdapter adapter = this;

        Context context = adapter.context;
        int category = R.layout.listitem_category;

        View categoryView = LayoutInflater.from(context).inflate(category, parent, false);
        // These fixed params replace the layout's own, so every cell is itemWidth by itemHeight.
        categoryView.setLayoutParams(new ViewGroup.LayoutParams(adapter.itemWidth, adapter.itemHeight));

        return new CategoryViewHolder(adapter, categoryView, adapter.itemClick);
    }

    /**
     * Takes a slot index and does not notify the adapter, so rows that are already bound keep
     * their old tint until they are rebound.
     */
    public final void setSelectedIndex(int v) {
        this.selected = v;
    }

    /**
     * Changes getItemCount and the index mapping without notifying the adapter, so rows already
     * shown keep the shifted mapping until the list is refreshed.
     */
    public final void enableExtended() {
        this.extended = true;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public static final int TYPE = 0;
        public final CategoryAdapter adapter;
        public final View view;
        public final Function1<Integer, Unit> itemClick;
        public final ImageView image;

        public CategoryViewHolder(CategoryAdapter adapter, View categoryView, Function1<? super Integer, Unit> itemClick) {
            super(categoryView);
            this.adapter = adapter;
            this.view = categoryView;
            this.itemClick = (Function1<Integer, Unit>) itemClick;
            this.image = this.view.findViewById(R.id.list_category_image);
        }

        public final void bind(int position) {
            ImageView target;
            Context context;
            int colorRes;
            // Guards only the icon lookup. The tint and the click setup below still run for any
            // position.
            if (position >= 0 && position < this.adapter.icons.length) {
                this.image.setImageResource(((Integer) this.adapter.icons[position]).intValue());
            }
            CategoryAdapter adapter = this.adapter;
            // Compared as a slot index, so selected must use the same shifted numbering that bind
            // receives.
            if (adapter.selected == position) {
                target = this.image;
                context = this.view.getContext();
                colorRes = R.color.color_primary;
            } else {
                target = this.image;
                context = this.view.getContext();
                colorRes = R.color.color_systemgray4;
            }
            int color = d0.a_2.d_2.a(context, colorRes);

            target.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The listener is built with this holder and the slot index, the same numbering that
            // selected uses.
            this.view.setOnClickListener(new ItemClickListener(this, position, 1));
        }
    }
}
