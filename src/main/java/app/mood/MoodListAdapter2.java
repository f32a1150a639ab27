/*
 * RecyclerView adapter for a list of moods plus two synthetic rows. Positions below moods.size()
 * bind list entries. The two positions after that bind new Mood objects that differ only in one
 * argument: "INIT" for position moods.size(), "" for the last. MoodViewHolder.bind shows either
 * the mood image or, when the url is empty, the add image with one of two icons. Each row then
 * gets a PayloadClickListener holding the holder and its mood. onItemClick reaches the holders as
 * onItemEvent.
 */
package app.mood;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k_2;

import app.model.Mood;
import app.ui.PayloadClickListener;
import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;
import kotlin.jvm.functions.Function1;
import ig.Intrinsics;
import pg.g_2;
import pg.h_2;
import kotlin.Unit;

import java.util.ArrayList;

public final class MoodListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public ArrayList<Mood> moods;

    public final Function1<String, Unit> onItemClick;

    public static final class MoodViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addImage;

        public final SimpleDraweeView moodImage;

        public final View itemView;

        public final Function1<String, Unit> onItemEvent;

        public MoodViewHolder(View itemView, Function1<? super String, Unit> itemEvent) {
            super(itemView);
            Intrinsics.e(itemEvent, "itemEvent");
            this.itemView = itemView;
            // This is an unchecked cast that narrows the wildcard type so the field can hold the
            // caller's function.
            this.onItemEvent = (Function1<String, Unit>) itemEvent;
            this.moodImage = (SimpleDraweeView) itemView.findViewById(R.id.list_mood_image);
            this.addImage = (ImageView) itemView.findViewById(R.id.list_mood_imageadd);
        }

        public final void bind(Mood mood) {
            boolean idEmpty = false;
            if (mood.url.length() > 0) {
                this.moodImage.setVisibility(View.VISIBLE);
                this.addImage.setVisibility(View.GONE);
                // "Mood_<n>" refers to the n-th bundled mood image
                if (h_2.a0(mood.url, "Mood_", false)) {
                    String substring = mood.url.substring(5);
                    Intrinsics.d(substring, "this as java.lang.String).substring(startIndex)");
                    Integer temp = g_2.S(substring);
                    // A null number, or one below 1 or above the list size, skips setImageURI, so
                    // moodImage keeps whatever image it had before.
                    if (temp != null && temp.intValue() >= 1) {
                        if (temp.intValue() <= HomeFragment.moodImageIds.size()) {
                            // The numbering is 1-based: "Mood_1" uses moodImageIds index 0.
                            this.moodImage.setImageURI("res:///" + ((Number) HomeFragment.moodImageIds.get(temp.intValue() - 1)).intValue());
                        }
                    }
                } else {
                    this.moodImage.setImageURI(mood.url);
                }
            } else {
                this.moodImage.setVisibility(View.GONE);
                this.addImage.setVisibility(View.VISIBLE);
                // A row with no url shows addImage: the add icon when id is empty, the mood icon
                // otherwise.
                if (mood.id.length() == 0) {
                    idEmpty = true;
                }
                this.addImage.setImageResource(idEmpty ? R.drawable.ic_button_add : R.mipmap.ic_mood);
            }
            // A fresh listener on each bind keeps a recycled row from reporting the mood it showed
            // previously.
            this.itemView.setOnClickListener(new PayloadClickListener(this, 5, mood));
        }
    }

    /**
     * The list is kept as given, not copied, so later edits to it appear only after the adapter is
     * notified.
     */
    public MoodListAdapter2(Context context, ArrayList<Mood> moodList, Function1<? super String, Unit> onItemClick) {
        Intrinsics.e(moodList, "moodList");
        this.context = context;
        this.moods = moodList;
        this.onItemClick = (Function1<String, Unit>) onItemClick;
    }

    // Two extra placeholder items follow the moods
    @Override
    public final int getItemCount() {
        // For example, 3 moods give 5 items: positions 0–2 come from the list, and 3 and 4 are
        // synthetic.
        return moods.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // There is one view type, so every holder is a MoodViewHolder and the cast in
        // onBindViewHolder always holds.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoodViewHolder moodViewHolder = (MoodViewHolder) holder;
        if (position >= 0 && position < moods.size()) {
            Mood mood = moods.get(position);
            Intrinsics.d(mood, "moodList[position]");
            moodViewHolder.bind(mood);
        } else {
            // With 3 moods, position 3 gets "INIT" and position 4 gets "".
            moodViewHolder.bind(new Mood(0L, position == moods.size() ? "INIT" : "", "", ""));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        Intrinsics.e(parent, "parent");
        View view = k_2.c(this.context, R.layout.listitem_mood, parent, false, "from(context).inflate(R.\u2026item_mood, parent, false)");
        return new MoodViewHolder(view, this.onItemClick);
    }
}
