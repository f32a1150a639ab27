package app.mood;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class SampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    public final Function1<Integer, Unit> onItemClick;

    /**
     * It starts empty, so no sample is checked until a caller sets a "Mood_N" value and rebinds.
     */
    public String selectedMood;

    public ArrayList<Integer> sampleList;


    @Override
    public int getItemViewType(int i) {
        // The camera row uses the same layout as the samples and differs only in how it is bound,
        // so one view type is enough.
        return 1;
    }


    public SampleAdapter(Context context, ArrayList sampleList, Function1 onItemClick) {
        this.context = context;
        this.sampleList = sampleList;
        this.onItemClick = onItemClick;
        this.selectedMood = "";
    }


    // The first item is the camera entry, followed by the samples
    @Override
    public int getItemCount() {
        return this.sampleList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
        View inflate = androidx.recyclerview.widget.k_2.c(this.context, R.layout.listitem_mood_sample, parent, false, "from(context).inflate(R.\u2026od_sample, parent, false)");
        return new SampleViewHolder(this, inflate, this.onItemClick);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i;
        SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        // Position 0 has no sample and passes 0; any other position reads sampleList at position -
        // 1, so position 3 reads index 2.
        if (position == 0) {
            i = 0;
        } else {
            Object obj = this.sampleList.get(position - 1);
            i = ((Number) obj).intValue();
        }
        sampleViewHolder.bind(position, i);
    }

    public static final class SampleViewHolder extends RecyclerView.ViewHolder {
        public final SampleAdapter adapter;

        public final View itemView;

        public final Function1<Integer, Unit> itemClick;

        public final SimpleDraweeView profile;

        public final ImageView check;


        public SampleViewHolder(SampleAdapter sampleAdapter, View view, Function1<? super Integer, Unit> function1) {
            super(view);
            this.adapter = sampleAdapter;
            this.itemView = view;
            this.itemClick = (Function1<Integer, Unit>) function1;
            this.profile = (SimpleDraweeView) view.findViewById(R.id.list_mood_sample_profile);
            this.check = (ImageView) view.findViewById(R.id.list_mood_sample_check);
        }


        public final void bind(int position, int resId) {
            if (position == 0) {
                // The check view is made visible on the camera row because a recycled sample
                // holder may have left it invisible.
                this.check.setVisibility(View.VISIBLE);
                this.check.setImageResource(R.drawable.ic_camera);
                this.profile.setImageURI("");
            } else {
                this.profile.setImageURI("res:///" + resId);
                // "Mood_N" marks the N-th sample as selected
                if (pg.h_2.a0(this.adapter.selectedMood, "Mood_", false)) {
                    String substring = this.adapter.selectedMood.substring(5);
                    Integer index = pg.g_2.S(substring);
                    if (index != null && index.intValue() >= 1 && index.intValue() <= this.adapter.sampleList.size()) {
                        Integer num = this.adapter.sampleList.get(index.intValue() - 1);
                        if (num != null && num.intValue() == resId) {
                            this.check.setImageResource(R.drawable.ic_checkbox_on);
                            this.check.setVisibility(View.VISIBLE);
                        } else {
                            this.check.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        this.check.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.check.setVisibility(View.INVISIBLE);
                }
            }
            // The listener carries this bind's position, which includes the camera offset, so a
            // sample's click reports its list index plus one.
            this.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
        }
    }
}
