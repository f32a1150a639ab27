/*
 * Lists upcoming events in a RecyclerView, one row per event showing an icon, a title and a "D -
 * n" count of days from today to the event. Rows are inflated from one layout, get the app's
 * custom typeface when one is set, and are bound from the events list by position. Each holder
 * keeps the onSelect callback, and tapping a row goes to a ClickDispatcher built with that holder.
 */
package app.mood;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.model.Event;
import app.ui.ClickDispatcher;
import calendar.CalendarFragment;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;

public final class UpcomingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to every holder as its selectListener.
     */
    public final hg.a_2<kotlin.Unit> onSelect;

    public final Context context;

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; it is not final, so the
     * whole list can be replaced.
     */
    public ArrayList<Event> events;

    public static final class UpcomingViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE_ITEM = 0;

        public final ImageView image;

        public final TextView title;

        public final TextView dday;

        public final View root;

        public final hg.a_2<kotlin.Unit> selectListener;

        public UpcomingViewHolder(View root, hg.a_2<kotlin.Unit> selectEvent) {
            super(root);

            this.root = root;
            this.selectListener = selectEvent;

            ImageView iv = root.findViewById(R.id.list_upcomming_image);
            this.image = iv;

            TextView tv = root.findViewById(R.id.list_upcomming_title);
            this.title = tv;

            TextView tv2 = root.findViewById(R.id.list_upcomming_dday);
            this.dday = tv2;
        }

    }

    public UpcomingAdapter(Context context, ArrayList<Event> events, hg.a_2<kotlin.Unit> onSelect) {
        this.context = context;
        this.events = events;
        this.onSelect = onSelect;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so onCreateViewHolder never looks at viewType.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // A holder of another class is skipped, but the event is still read first, so position
        // must be a valid index into events.
        UpcomingViewHolder upcoming = null;
        if (viewHolder instanceof UpcomingViewHolder) {
            upcoming = (UpcomingViewHolder) viewHolder;
        }

        Event event = events.get(position);

        if (upcoming != null) {

            // emoticon is 1-based: a value of 3 picks dayIconIds[2], while 0, a negative value or
            // one past the array's length falls back to ic_event_01.
            if (((int) event.emoticon) - 1 >= 0 && ((int) event.emoticon) - 1 < CalendarFragment.dayIconIds.length) {
                upcoming.image.setImageResource(CalendarFragment.dayIconIds[((int) event.emoticon) - 1]);
            } else {
                upcoming.image.setImageResource(R.drawable.ic_event_01);
            }

            upcoming.title.setText(event.title);
            // Today is turned into a day key and compared with event.daytime, and the result is
            // appended to "D - "; a result of 7 shows "D - 7".
            long today = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
            upcoming.dday.setText(android.support.v4.media.a_2.g("D - ").append(LuvdaHelpers.CommonUtils.daysBetween(today, event.daytime)).toString());

            // The listener is rebuilt on each bind, so it points at the holder that now shows this
            // row.
            upcoming.root.setOnClickListener(new ClickDispatcher(11, upcoming));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.listitem_upcomming,
                parent,
                false
        );

        // The typeface is applied once per inflated row rather than on every bind, and only when
        // the root is a ViewGroup and a custom typeface exists.
        if (view instanceof ViewGroup) {
            if (App.customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup) view, App.customTypeface);
            }
        }

        return new UpcomingViewHolder(view, this.onSelect);
    }
}
