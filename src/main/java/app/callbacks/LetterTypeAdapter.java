/*
 * Supplies one RecyclerView row per entry in backgroundNames for picking a letter background. A
 * name found in letterTypeNames is drawn as a built-in icon with a lock unless it is free or
 * allLocked is set. Any other name is read as one or two comma-separated SVG file names, loaded
 * from the local cache or downloaded from storage. selectedBackground decides the checked row, and
 * each row's click carries its name.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.caverock.androidsvg.SVGImageView;

import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.gallery.GalleryItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LetterTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public ArrayList<String> backgroundNames;
    /**
     * Index-aligned with letterIcons and letterFrees: the position of a name here is the index
     * read from both lists, so those two must be at least as long as this one.
     */
    public ArrayList<String> letterTypeNames;// letterTypeStr
    public ArrayList<Integer> letterIcons;// letterList
    public ArrayList<Boolean> letterFrees;// letterFrees
    public final Function1<String, Unit> onItemClick;
    /**
     * Starts as "" so no row is checked until a name is assigned; it is compared by equality with
     * each row's name.
     */
    public String selectedBackground;
    /**
     * When true, the lock icon is hidden for every built-in type, whatever letterFrees holds.
     */
    public boolean allLocked;

    public LetterTypeAdapter(final Context context,
                             ArrayList<String> backgroundNames,
                             ArrayList<String> letterTypeNames,
                             ArrayList<Integer> letterIcons,
                             ArrayList<Boolean> letterFrees,
                             final Function1<String, Unit> onItemClick) {
        super();
        this.context = context;
        this.backgroundNames = backgroundNames;
        this.letterTypeNames = letterTypeNames;
        this.letterIcons = letterIcons;
        this.letterFrees = letterFrees;
        this.onItemClick = onItemClick;
        selectedBackground = "";
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type is used, so onCreateViewHolder builds a LetterTypeViewHolder for
        // every row.
        return 1;
    }

    @Override
    public int getItemCount() {
        return backgroundNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String backgroundName = backgroundNames.get(position);
        LetterTypeViewHolder h;
        if (holder instanceof LetterTypeViewHolder)
            h = (LetterTypeViewHolder) holder;
        else
            h = null;

        if (h == null)
            return;

        LetterTypeViewHolder holder2 = h;
        // A linear search for the row's name in letterTypeNames leaves index at -1 when the name
        // is absent; with names ["a", "b"] and row "b", index2 steps through 0 and 1, so index
        // becomes 1.
        int index = -1;
        int index2 = index;
        Iterator<String> iterator = h.adapter.letterTypeNames.iterator();
        while (true) {
            if (!iterator.hasNext())
                break;
            index2++;
            if (Intrinsics.areEqual(iterator.next(), backgroundName)) {
                index = index2;
                break;
            }
        }
        if (index >= 0) {
            holder2.iconImage.setVisibility(View.VISIBLE);
            holder2.svgImage.setVisibility(View.GONE);
            holder2.iconImage.setImageResource(holder2.adapter.letterIcons.get(index));
            holder2.checkImage.setVisibility(Intrinsics.areEqual(holder2.adapter.selectedBackground, backgroundName) ? View.VISIBLE : View.INVISIBLE);
            // The lock shows only for a non-free type while allLocked is false; for example,
            // letterFrees.get(1) false with allLocked false shows it.
            holder2.lockImage.setVisibility(holder2.adapter.letterFrees.get(index) || holder2.adapter.allLocked ? View.INVISIBLE : View.VISIBLE);
        } else {
            holder2.iconImage.setVisibility(View.GONE);
            holder2.svgImage.setVisibility(View.VISIBLE);
            holder2.checkImage.setVisibility(Intrinsics.areEqual(holder2.adapter.selectedBackground, backgroundName) ? View.VISIBLE : View.INVISIBLE);
            holder2.lockImage.setVisibility(View.INVISIBLE);
            // c becomes 1 when the configuration's night-mode bits equal UI_MODE_NIGHT_YES.
            int c = 0;
            Resources resources = holder2.itemView.getContext().getResources();
            if ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
                c++;

            // In night mode the second of the comma-separated names is used when present
            List<String> tofetch = pg.j_2.m0(backgroundName, new String[]{","});
            // The chosen name is kept in an ObjectRef so SvgLoadCallback gets the same name that
            // this download uses.
            ObjectRef<String> tofetchRef = new ObjectRef<>();
            // The list must have a first entry. In night mode "day.svg,night.svg" gives
            // "night.svg", while "only.svg" stays "only.svg" in either mode.
            tofetchRef.element = tofetch.get(0);
            if (c > 0 && tofetch.size() >= 2)
                tofetchRef.element = tofetch.get(1);
            String string = (String) tofetchRef.element;
            if (CommonUtils.cacheFileExists(holder2.adapter.context, string)) {
                CommonUtils.loadSvgIntoView(holder2.adapter.context, string, holder2.svgImage);
            } else {
                // The image is cleared before downloading so a recycled row does not keep showing
                // an earlier SVG while the file arrives.
                holder2.svgImage.setImageDrawable(null);
                MainActivity.Companion helper = MainActivity.Companion;
                CommonUtils.downloadFromStorage(yd.c_2.c(MainActivity.Companion.getBucketId()), holder2.adapter.context, string, new SvgLoadCallback(holder2, tofetchRef));
            }
        }
        // The listener is set again on every bind so it carries this row's name, not the name of a
        // row the holder showed earlier.
        holder2.itemView.setOnClickListener(new GalleryItemClickListener(holder2, 5, backgroundName));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LetterTypeViewHolder(this, androidx.recyclerview.widget.k_2.c(context, R.layout.listitem_lettertype, parent,false, "from(context).inflate(R.\u2026ettertype, parent, false)"), onItemClick);
    }

    public static final class LetterTypeViewHolder extends RecyclerView.ViewHolder {
        public final LetterTypeAdapter adapter;
        public final View itemView;
        public final ImageView iconImage;
        public final SVGImageView svgImage;
        public final ImageView checkImage;
        public final ImageView lockImage;
        public final Function1<String, Unit> itemClick;

        /**
         * The four child views are looked up once here and reused for every bind of this holder.
         */
        public LetterTypeViewHolder(LetterTypeAdapter adapter, View itemView, Function1<? super String, Unit> itemClick) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            this.itemClick = (Function1<String, Unit>) itemClick;
            iconImage = (ImageView)itemView.findViewById(R.id.list_lettertype_image);
            svgImage = (SVGImageView)itemView.findViewById(R.id.list_lettertype_svg);
            checkImage = (ImageView)itemView.findViewById(R.id.list_lettertype_checkimage);
            lockImage = (ImageView)itemView.findViewById(R.id.list_lettertype_lockimage);
        }

        public static final int defaultPosition = 0;
    }
}
