/*
 * Shows a list of ThemeColor rows, each with a preview image, category, name, lock icon and two
 * colour circles. onCreateViewHolder inflates the row, applies App.customTypeface when set, and
 * gives the ThemeViewHolder this adapter and the click function. onBindViewHolder reads the
 * adapter's context and selectedName through the holder, picks the preview image from the theme
 * number, and draws the colour circles for the current day or night mode. A PayloadClickListener
 * carries each row's theme.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import app.model.ThemeColor;

import app.ui.PayloadClickListener;

import ig.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final, so the list can be replaced; getItemCount and onBindViewHolder read whichever
     * list is held at the time.
     */
    public ArrayList<ThemeColor> themes;
    public final Function1<ThemeColor, Unit> onItemClick;
    /**
     * Compared with each theme's id, not its name, to decide which row shows the indicators.
     */
    public String selectedName;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;
        public final ThemeAdapter adapter;
        public final Function1<ThemeColor, Unit> onItemClick;
        public final View indicator1;
        public final View indicator2;
        public final ImageView image;
        public final TextView category;
        public final TextView name;
        public final View primaryColorView;
        public final View secondaryColorView;
        public final ImageView lockImage;
        public final View itemView;

        public ThemeViewHolder(ThemeAdapter adapterThemeAdapter, View viewIn, Function1<? super ThemeColor, Unit> itemClick) {
            super(viewIn);
            Intrinsics.e(adapterThemeAdapter, "adapter");
            Intrinsics.e(itemClick, "itemClick");
            adapter = adapterThemeAdapter;
            itemView = viewIn;
            onItemClick = (Function1<ThemeColor, Unit>) itemClick;

            indicator1 = itemView.findViewById(R.id.list_theme_indicator1);
            indicator2 = itemView.findViewById(R.id.list_theme_indicator2);
            image = (ImageView) itemView.findViewById(R.id.list_theme_image);
            category = (TextView) itemView.findViewById(R.id.list_theme_category);
            name = (TextView) itemView.findViewById(R.id.list_theme_name);
            primaryColorView = itemView.findViewById(R.id.list_theme_primary);
            secondaryColorView = itemView.findViewById(R.id.list_theme_secondary);
            lockImage = (ImageView) itemView.findViewById(R.id.list_theme_lockimage);
        }
    }

    public ThemeAdapter(Context context, ArrayList<ThemeColor> themeList,
                        Function1<? super ThemeColor, Unit> themeClick) {
        Intrinsics.e(context, "context");
        Intrinsics.e(themeList, "themeList");
        this.context = context;
        themes = themeList;
        onItemClick = (Function1<ThemeColor, Unit>) themeClick;
        selectedName = "";
    }

    @Override
    public int getItemViewType(int i) {
        // A single view type for all rows, so onCreateViewHolder ignores its viewType argument.
        return 1;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        ThemeViewHolder holder = (ThemeViewHolder) vh;
        ThemeColor item = themes.get(i);
        Intrinsics.d(item, "themeList[position]");
        ThemeColor theme = item;
        // Both indicators follow the check of theme.id against selectedName. GONE removes them
        // from the layout rather than leaving space.
        if (Intrinsics.a(theme.id, holder.adapter.selectedName)) {
            holder.indicator1.setVisibility(View.VISIBLE);
            holder.indicator2.setVisibility(View.VISIBLE);
        } else {
            holder.indicator1.setVisibility(View.GONE);
            holder.indicator2.setVisibility(View.GONE);
        }
        // The lock shows only for premium themes while isProUser() returns false. It is read at
        // bind time, so a change in pro status appears when rows are bound again. INVISIBLE keeps
        // the row layout steady.
        holder.lockImage.setVisibility(theme.ispremium &&
                !MainActivity.Companion.isProUser() ? View.VISIBLE : View.INVISIBLE);

        // This is the fallback image for any theme number outside the sixteen listed below.
        int mipmapImageRes = R.mipmap.ic_launcher;
        long itemNo = theme.no;
        // Numbers 101 to 104, 201 to 204, 301 to 304 and 401 to 404 each map to their own preview.
        // Example: 203 gives ic_theme203_r, while 105 keeps ic_launcher.
        if (itemNo == 101L) { mipmapImageRes = R.mipmap.ic_theme101_r; }
        else if (itemNo == 102L) { mipmapImageRes = R.mipmap.ic_theme102_r; }
        else if (itemNo == 103L) { mipmapImageRes = R.mipmap.ic_theme103_r; }
        else if (itemNo == 104L) { mipmapImageRes = R.mipmap.ic_theme104_r; }
        else if (itemNo == 201L) { mipmapImageRes = R.mipmap.ic_theme201_r; }
        else if (itemNo == 202L) { mipmapImageRes = R.mipmap.ic_theme202_r; }
        else if (itemNo == 203L) { mipmapImageRes = R.mipmap.ic_theme203_r; }
        else if (itemNo == 204L) { mipmapImageRes = R.mipmap.ic_theme204_r; }
        else if (itemNo == 301L) { mipmapImageRes = R.mipmap.ic_theme301_r; }
        else if (itemNo == 302L) { mipmapImageRes = R.mipmap.ic_theme302_r; }
        else if (itemNo == 303L) { mipmapImageRes = R.mipmap.ic_theme303_r; }
        else if (itemNo == 304L) { mipmapImageRes = R.mipmap.ic_theme304_r; }
        else if (itemNo == 401L) { mipmapImageRes = R.mipmap.ic_theme401_r; }
        else if (itemNo == 402L) { mipmapImageRes = R.mipmap.ic_theme402_r; }
        else if (itemNo == 403L) { mipmapImageRes = R.mipmap.ic_theme403_r; }
        else if (itemNo == 404L) { mipmapImageRes = R.mipmap.ic_theme404_r; }

        holder.image.setImageResource(mipmapImageRes);
        holder.category.setText(theme.category);
        holder.name.setText(theme.name);

        // Masking uiMode keeps only the night bits of the current configuration.
        int flags = holder.adapter.context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        // Only UI_MODE_NIGHT_YES counts as dark, so both the no-night and undefined states get the
        // light colours.
        boolean isDarkMode = flags == Configuration.UI_MODE_NIGHT_YES;

        View secondaryView = holder.secondaryColorView;
        Intrinsics.d(secondaryView, "secondaryView");
        int secondaryColor = theme.secondaryColor(isDarkMode);
        // A new oval drawable is built for each view on every bind, so changing one circle's
        // colour never affects another view's background.
        GradientDrawable secondaryDrawable = new GradientDrawable();
        secondaryDrawable.setShape(GradientDrawable.OVAL);
        secondaryDrawable.setColor(secondaryColor);
        secondaryView.setBackground(secondaryDrawable);

        View primaryView = holder.primaryColorView;
        Intrinsics.d(primaryView, "primaryView");
        int primaryColor = theme.primaryColor(isDarkMode);
        GradientDrawable primaryDrawable = new GradientDrawable();
        primaryDrawable.setShape(GradientDrawable.OVAL);
        primaryDrawable.setColor(primaryColor);
        primaryView.setBackground(primaryDrawable);

        // A new listener is made per bind with the current theme, so a recycled row does not
        // report an earlier theme.
        holder.itemView.setOnClickListener(new PayloadClickListener(holder, 8, theme));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.e(recyclerView, "parent");
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.listitem_theme, recyclerView, false);
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        // The typeface is applied once per created holder and only to a ViewGroup root; a
        // non-group root skips it.
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        Intrinsics.d(view, "view");
        return new ThemeViewHolder(this, view, onItemClick);
    }
}
