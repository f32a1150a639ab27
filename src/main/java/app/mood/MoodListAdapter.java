/*
 * Lists Mood entries in a RecyclerView. Each row shows the mood's image, a pair of selection
 * indicators, a formatted selection count and a delete button. selectedMood holds the id of the
 * selected mood, and a row whose id equals it shows both indicators, so callers change
 * selectedMood and then notify the adapter. Image URLs of the form "Mood_N" are resolved against
 * HomeFragment.moodImageIds; any other non-empty URL goes straight to the image view. Row clicks
 * go to a ClickHandler and delete clicks to a GalleryClickListener, each built from the holder and
 * the item.
 */
package app.mood;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickHandler;
import app.gallery.GalleryClickListener;
import app.model.Mood;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

public final class MoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * This is a shared list reference that is read on every count and bind, so it must not shrink
     * between a count and a bind without the adapter being notified.
     */
    public ArrayList<Mood> moodList;

    public final Function2<Integer, Mood, Unit> onItemClick;

    /**
     * It starts as "", which matches only a mood whose id is also empty.
     */
    public String selectedMood;


    @Override
    public int getItemViewType(int i) {
        // One layout serves all rows, so the view type is a constant.
        return 1;
    }


    public MoodListAdapter(Context context, ArrayList moodList, Function2 onItemClick) {
        this.context = context;
        this.moodList = moodList;
        this.onItemClick = onItemClick;
        this.selectedMood = "";
    }


    @Override
    public int getItemCount() {
        return this.moodList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ViewGroup group;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.listitem_moodimage, parent, false);
        if (inflate instanceof ViewGroup) {
            group = (ViewGroup) inflate;
        } else {
            group = null;
        }
        // When a custom typeface is set, it is applied to the whole inflated row; a root that is
        // not a ViewGroup is left as inflated.
        if (App.customTypeface != null && group != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, group, typeface);
        }
        return new MoodViewHolder(this, inflate, this.onItemClick);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoodViewHolder itemHolder = (MoodViewHolder) holder;
        Object obj = this.moodList.get(position);
        Mood item = (Mood) obj;
        // Both indicators are set on every bind, to visible or gone, so a recycled holder never
        // keeps the previous row's selection mark.
        if (Intrinsics.areEqual(item.id, itemHolder.adapter.selectedMood)) {
            itemHolder.indicator1.setVisibility(View.VISIBLE);
            itemHolder.indicator2.setVisibility(View.VISIBLE);
        } else {
            itemHolder.indicator1.setVisibility(View.GONE);
            itemHolder.indicator2.setVisibility(View.GONE);
        }
        if (item.url.length() > 0) {
            // "Mood_N" points to the N-th built-in mood image
            if (pg.h_2.a0(item.url, "Mood_", false)) {
                String substring = item.url.substring(5);
                Integer index = pg.g_2.S(substring);
                if (index != null && index.intValue() >= 1) {
                    int intValue = index.intValue();
                    ArrayList<Integer> list = HomeFragment.moodImageIds;
                    if (intValue <= list.size()) {
                        itemHolder.image.setImageURI(android.support.v4.media.a_2.g("res:///")
                                .append(((Number) list.get(index.intValue() - 1)).intValue()).toString());
                    }
                }
            } else {
                itemHolder.image.setImageURI(item.url);
            }
        } else {
            // An empty URL is passed as "" to the image view.
            itemHolder.image.setImageURI("");
        }
        TextView textView = itemHolder.text;
        String string = itemHolder.itemView.getContext().getString(R.string.settings_mood_status);
        long count = item.selectcount;
        // Counts under 1000 are shown as they are. Counts from 1000 get one decimal and a "k"
        // suffix, and counts from 1,000,000 get one decimal and an "m" suffix: 999 gives "999",
        // 1500 gives "1.5k" and 2,345,678 gives "2.3m". String.format uses the default locale
        // here, so the decimal separator can differ between devices.
        String str = "";
        if (count >= 1000000) {
            str = String.format("%.1fm", Arrays.copyOf(new Object[]{Double.valueOf(((double) count) / ((double) 1000000))}, 1));
        } else if (count < 1000) {
            str = String.valueOf(count);
        } else {
            str = String.format("%.1fk", Arrays.copyOf(new Object[]{Double.valueOf(((double) count) / ((double) 1000))}, 1));
        }
        androidx.appcompat.widget.l_2.m(new Object[]{str}, 1, string, "format(this, *args)", textView);
        // Both listeners are rebuilt on each bind so they carry the item shown now; the numbers 5
        // and 1 are passed through to those listener classes unchanged.
        itemHolder.deleteButton.setOnClickListener(new GalleryClickListener(itemHolder, 5, item));
        itemHolder.itemView.setOnClickListener(new ClickHandler(itemHolder, 1, item));
    }

    /**
     * Keeps a reference to its adapter so that binding reads the adapter's current selectedMood,
     * not a copy taken when the holder was created.
     */
    public static final class MoodViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final MoodListAdapter adapter;

        public final View itemView;

        public final Function2<Integer, Mood, Unit> itemClick;

        public final View indicator1;

        public final View indicator2;

        public final SimpleDraweeView image;

        public final TextView text;

        public final MaterialButton deleteButton;

        /**
         * Every child view is looked up once here; a layout without one of these ids leaves that
         * field null.
         */
        public MoodViewHolder(MoodListAdapter moodListAdapter, View view, Function2<? super Integer, ? super Mood, Unit> function2) {
            super(view);
            this.adapter = moodListAdapter;
            this.itemView = view;
            this.itemClick = (Function2<Integer, Mood, Unit>) function2;
            this.indicator1 = view.findViewById(R.id.list_moodimage_indicator1);
            this.indicator2 = view.findViewById(R.id.list_moodimage_indicator2);
            this.image = (SimpleDraweeView) view.findViewById(R.id.list_moodimage_image);
            this.text = (TextView) view.findViewById(R.id.list_moodimage_text);
            this.deleteButton = (MaterialButton) view.findViewById(R.id.list_moodimage_delete);
        }
    }
}
