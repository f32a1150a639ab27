/*
 * Shows a grid of emoticon drawables, highlighting the one equal to selectedEmoticon with the
 * point color and drawing the rest on the surface color. Each holder keeps a reference back to the
 * adapter. A click writes the tapped drawable into the adapter and rebinds every row so only it is
 * highlighted. It then reports that drawable through selectEvent.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

public final class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedEmoticon;
    /**
     * Drawable resource ids; each value is both the shown image and the key compared with
     * selectedEmoticon, so duplicates highlight together.
     */
    public int[] emoticons;
    public final hg.l_2<Integer, kotlin.Unit> selectEvent;
    public final Context context;

    public EmoticonAdapter(Context context, int[] items, hg.l_2<Integer, kotlin.Unit> selectEvent) {
        this.context = context;
        this.emoticons = items;
        this.selectEvent = selectEvent;
        // ic_event_01 starts selected, so it is highlighted before any click if it is in the
        // array.
        this.selectedEmoticon = R.drawable.ic_event_01;
    }

    @Override
    public final int getItemCount() {
        return this.emoticons.length;
    }

    @Override
    public final int getItemViewType(int position) {
        // All rows share one layout, so one constant view type is enough.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        EmoticonViewHolder myHolder = holder instanceof EmoticonViewHolder ? (EmoticonViewHolder)holder : null;
        int item = this.emoticons[position];
        if (myHolder != null) {
            myHolder.emoticonImage.setImageResource(item);
            boolean isSelected = myHolder.adapter.selectedEmoticon == item;
            // The selected item's color depends on whether night mode is active
            int backgroundColor = isSelected
                    ? MainActivity.Companion.getPointColor(
                            (myHolder.adapter.context.getResources().getConfiguration().uiMode & 0x30) == 0x20)
                    : d0.a_2.d_2.a(myHolder.adapter.context, R.color.color_surface);

            // Create a new GradientDrawable and set its background color
            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.RECTANGLE);
            float three = 3f;
            // GradientDrawable corner radius is in pixels, so 3 is not scaled by screen density.
            shapeDrawable.setCornerRadius(three);
            shapeDrawable.setColor(backgroundColor);

            // Set the background of the itemView
            myHolder.itemView.setBackground(shapeDrawable);

            // notifyDataSetChanged rebinds all rows, clearing the old highlight, and it runs
            // before selectEvent is told the new id.
            myHolder.itemView.setOnClickListener(it -> {
                myHolder.adapter.selectedEmoticon = item;
                myHolder.adapter.notifyDataSetChanged();
                myHolder.selectEvent.f(item);
            });
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.listitem_emoticon, parent, false);
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup)view : null;
        // The custom typeface is applied only when the inflated root is a ViewGroup and a typeface
        // is set.
        if (App.customTypeface != null && viewGroup != null) {
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, typeface);
        }

        return new EmoticonViewHolder(this, view, this.selectEvent);
    }

    public static final class EmoticonViewHolder extends RecyclerView.ViewHolder {
        public final ImageView emoticonImage;
        public final hg.l_2<Integer, kotlin.Unit> selectEvent;
        public final EmoticonAdapter adapter;
        public final View itemView;

        @SuppressWarnings("unchecked")
        public EmoticonViewHolder(EmoticonAdapter adapter, View itemView, hg.l_2<? super Integer, kotlin.Unit> selectEvent) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            this.selectEvent = (hg.l_2<Integer, kotlin.Unit>) selectEvent;
            this.emoticonImage = (ImageView)this.itemView.findViewById(R.id.list_emoticon_image);
        }
    }
}
