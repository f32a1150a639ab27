/*
 * Binds one row per kudos background. Positions below builtInNames.size() show a built-in image
 * from builtInImages at the same index. The rest map into ownedBackgrounds, shifted by that size,
 * and show an SVG from the cache. Each bind sets the check mark by comparing the row's name with
 * selected, and gives the row a fresh ClickDispatcher carrying that name. Changing selected or
 * unlocked updates nothing by itself; rows redraw only when they are bound again.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVGImageView;
import com.jallavo.android.luvda.R;

import app.callback3.LuvdaHelpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Backgrounds for a kudos card: first the built-in ones (names and drawables in parallel lists),
 * then the downloaded SVG backgrounds the couple owns. The selected one is marked, and built-in
 * backgrounds past the first show a lock while not unlocked.
 */
public final class KudosBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<String> ownedBackgrounds;
    /**
     * Read at the same index as builtInImages, so builtInImages must be at least as long, or
     * binding a built-in row throws.
     */
    public final List<String> builtInNames;
    public final List<Integer> builtInImages;
    public final Function1<? super String, Unit> itemClick;
    /**
     * The marked background's name, compared with each row's name by equals.
     */
    public String selected = "";
    /**
     * False by default, so built-in rows from index 1 on show the lock until this is set.
     */
    public boolean unlocked;

    public KudosBackgroundAdapter(Context context, ArrayList<String> ownedBackgrounds, List<String> builtInNames,
                                  List<Integer> builtInImages, Function1<? super String, Unit> itemClick) {
        this.context = context;
        this.ownedBackgrounds = ownedBackgrounds;
        this.builtInNames = builtInNames;
        this.builtInImages = builtInImages;
        this.itemClick = itemClick;
    }

    @Override
    public int getItemCount() {
        // Both lists are read on each call, so added owned backgrounds count as soon as the
        // adapter is told to refresh.
        return this.builtInNames.size() + this.ownedBackgrounds.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof BackgroundViewHolder)) {
            return;
        }
        BackgroundViewHolder bHolder = (BackgroundViewHolder) holder;
        String background;
        if (position < this.builtInNames.size()) {
            background = this.builtInNames.get(position);
            // Both image views are toggled on every bind because a recycled holder may last have
            // shown the other kind of row.
            bHolder.image.setVisibility(View.VISIBLE);
            bHolder.svgImage.setVisibility(View.GONE);
            bHolder.image.setImageResource(this.builtInImages.get(position));
            // Only the first built-in background is free.
            bHolder.lockImage.setVisibility(!this.unlocked && position >= 1 ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Subtracting the built-in count gives the owned index: with 3 built-ins, position 4
            // reads owned index 1.
            background = this.ownedBackgrounds.get(position - this.builtInNames.size());
            bHolder.image.setVisibility(View.GONE);
            bHolder.svgImage.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the lock's space in the layout.
            bHolder.lockImage.setVisibility(View.INVISIBLE);
            // A background not downloaded yet stays blank here; selecting it downloads it.
            if (LuvdaHelpers.CommonUtils.cacheFileExists(this.context, background)) {
                LuvdaHelpers.CommonUtils.loadSvgIntoView(this.context, background, bHolder.svgImage);
            } else {
                // Clearing the drawable stops a recycled row from showing the SVG it held before.
                bHolder.svgImage.setImageDrawable(null);
            }
        }
        bHolder.checkImage.setImageResource(background.equals(this.selected) ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        // The listener is rebuilt on each bind so it carries this row's background after recycling.
        bHolder.itemView.setOnClickListener(new ClickDispatcher(bHolder, 0, background));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_kudosbackground, parent, false);
        return new BackgroundViewHolder(view, this.itemClick);
    }

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final Function1<? super String, Unit> itemClick;
        public final ImageView image;
        public final SVGImageView svgImage;
        public final ImageView lockImage;
        public final ImageView checkImage;

        /**
         * The four views are looked up once per holder and reused on every bind.
         */
        public BackgroundViewHolder(View itemView, Function1<? super String, Unit> itemClick) {
            super(itemView);
            this.itemClick = itemClick;
            this.image = (ImageView) itemView.findViewById(R.id.listitem_kudosbackground_image);
            this.svgImage = (SVGImageView) itemView.findViewById(R.id.listitem_kudosbackground_svg);
            this.lockImage = (ImageView) itemView.findViewById(R.id.listitem_kudosbackground_lock);
            this.checkImage = (ImageView) itemView.findViewById(R.id.listitem_kudosbackground_check);
        }
    }
}
