/*
 * Backs the collection picker list in a RecyclerView. Row 0 is a fixed "add collection" row, and
 * every later row shows one CollectionItem from the shared list with a radio icon. getItemViewType
 * derives a view type from the position, onCreateViewHolder picks the holder class from that type,
 * and onBindViewHolder fills the holder. Tapping a collection row goes through
 * PayloadClickListener action 0 to the onSelect callback with that item's id. In
 * SelectCollectionDialog, that callback updates each item's loaded flag and refreshes this
 * adapter.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.model.CollectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CollectionSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Held by reference, not copied, so the owner can clear and refill the list and then call a
     * notify method for the rows to follow.
     */
    public ArrayList<CollectionItem> collections;
    public final Function1<String, Unit> onSelect;
    /**
     * Starts as an empty string and is read by SelectCollectionDialog when a chosen collection is
     * reported.
     */
    public String selectedCollectionId;
    /**
     * Chooses which of the add row's two layouts is visible on bind; false, the default, shows
     * parentLayout1.
     */
    public boolean editMode;

    public static final class AddCollectionHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE_ADD = 0;

        /**
         * Back-reference so the bound add row can read the adapter's editMode.
         */
        public final CollectionSelectAdapter adapter;
        public final View itemView;
        public final ConstraintLayout parentLayout1;
        public final ConstraintLayout parentLayout2;
        public final TextInputLayout nameLayout;
        public final TextView nameView;
        /**
         * Remembered so that a rebind can detach the watcher it added last time before attaching a
         * new one.
         */
        private TextWatcher nameWatcher;

        public AddCollectionHolder(CollectionSelectAdapter adapter, View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.adapter = adapter;
            this.itemView = itemView;
            this.parentLayout1 = (ConstraintLayout) itemView.findViewById(R.id.list_selectcollection_parent1);
            this.parentLayout2 = (ConstraintLayout) itemView.findViewById(R.id.list_selectcollection_parent2);
            this.nameLayout = (TextInputLayout) itemView.findViewById(R.id.list_selectcollection_namelayout);
            this.nameView = (TextView) itemView.findViewById(R.id.list_selectcollection_name);
        }

    }

    /**
     * Only collections is null-checked here. Context and onSelect are stored as given, and
     * onSelect is null-checked later when a collection row holder is built.
     */
    public CollectionSelectAdapter(Context context, ArrayList collections, Function1<String, Unit> onSelect) {
        super();
        Intrinsics.checkNotNullParameter(collections, "collectionList");
        this.context = context;
        this.collections = collections;
        this.onSelect = onSelect;
        this.selectedCollectionId = "";
    }

    // 先頭行は追加欄、以降がコレクション
    @Override
    public final int getItemCount() {
        // An empty list yields 1, so only the add row is shown; 3 collections give 4 rows.
        return this.collections.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 maps to type 2, which the else branch of onCreateViewHolder turns into an
        // AddCollectionHolder; every other position maps to type 1, a CollectionItemHolder.
        return position == 0 ? 2 : 1;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // A holder of the wrong class becomes null, so the body below is skipped instead of
            // the cast throwing.
            if (!(holder instanceof AddCollectionHolder)) {
                holder = null;
            }
            AddCollectionHolder addCollectionHolder = (AddCollectionHolder) holder;
            if (addCollectionHolder != null) {
                // After binding, exactly one of the two layouts is visible; edit mode swaps the
                // first for the second.
                if (addCollectionHolder.adapter.editMode) {
                    addCollectionHolder.parentLayout1.setVisibility(View.GONE);
                    addCollectionHolder.parentLayout2.setVisibility(View.VISIBLE);
                } else {
                    addCollectionHolder.parentLayout1.setVisibility(View.VISIBLE);
                    addCollectionHolder.parentLayout2.setVisibility(View.GONE);
                }
                addCollectionHolder.nameLayout.setEndIconOnClickListener(new ClickDispatcher(1, addCollectionHolder));
                addCollectionHolder.nameLayout.setStartIconOnClickListener(new ClickHandler2(0, addCollectionHolder));
                TextView nameTextField = addCollectionHolder.nameView;
                Intrinsics.checkNotNullExpressionValue(nameTextField, "nameTextField");
                // Without this removal, each rebind of a recycled holder would stack another
                // watcher on the same field, and a single edit would fire all of them.
                if (addCollectionHolder.nameWatcher != null) {
                    nameTextField.removeTextChangedListener(addCollectionHolder.nameWatcher);
                }
                addCollectionHolder.nameWatcher = new TextChangeWatcher(addCollectionHolder);
                nameTextField.addTextChangedListener(addCollectionHolder.nameWatcher);
                addCollectionHolder.itemView.setOnClickListener(new ClickHandler3(0, addCollectionHolder));
            }
        } else {
            CollectionItemHolder collectionItemHolder = null;
            if (holder instanceof CollectionItemHolder) {
                collectionItemHolder = (CollectionItemHolder) holder;
            }

            // Rows are shifted by one because of the add row: position 3 reads collections.get(2).
            Object item = this.collections.get(position - 1);
            Intrinsics.checkNotNullExpressionValue(item, "collectionList[position - 1]");
            CollectionItem oCol = (CollectionItem) item;
            CollectionItemHolder holder2 = collectionItemHolder;
            if (holder2 != null) {
                // The radio icon mirrors the item's loaded flag, which marks the current selection
                // and is set outside this adapter.
                holder2.iconView.setImageResource(oCol.loaded ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
                holder2.nameView.setText(oCol.title);
                // A new listener on each bind captures the current item, so a recycled holder
                // reports the id of the collection it now shows, not the one it showed before.
                holder2.rootView.setOnClickListener(new PayloadClickListener(holder2, 0, oCol));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;

        View view;
        // Type 1 means collection rows; any other value, including the 2 used for position 0,
        // inflates the add row.
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            view = LayoutInflater.from(this.context).inflate(R.layout.listitem_selectcollection, parent, false);
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
            // The custom typeface is applied only when one is set and the inflated root is a
            // ViewGroup.
            if (viewGroup != null && App.customTypeface != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }

            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new CollectionItemHolder(view, this.onSelect);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.listitem_selectcollection_add, parent, false);
            ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
            if (viewGroup != null && App.customTypeface != null) {
                MainActivity.Companion companion = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                Intrinsics.checkNotNull(typeface);
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }

            Intrinsics.checkNotNullExpressionValue(view, "view");
            holder = new AddCollectionHolder(this, view);
        }

        return holder;
    }

    /**
     * Keeps the select callback so the click listener can invoke it with the row's collection id.
     */
    public static final class CollectionItemHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final Function1<String, Unit> onSelect;
        public final ImageView iconView;
        public final TextView nameView;

        public CollectionItemHolder(View rootView, Function1<? super String, Unit> onSelect) {
            super(rootView);
            Intrinsics.checkNotNullParameter(onSelect, "selectEvent");
            this.rootView = rootView;
            this.onSelect = (Function1<String, Unit>) onSelect;
            this.iconView = (ImageView) rootView.findViewById(R.id.list_selectcollection_radio);
            this.nameView = (TextView) rootView.findViewById(R.id.list_selectcollection_name);
        }


    }
}
