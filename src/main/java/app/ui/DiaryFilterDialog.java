/*
 * Dialog for choosing one of two sort orders and either no date filter or one chosen date.
 * onCreate reads the sort type, an array of sort label string ids and an optional filter date from
 * the fragment arguments, and derives the filter mode from the date. onViewCreated then builds the
 * two sort chips, sets the radio group and date picker to match, and attaches listeners. The
 * cancel button's ActionClickListener with code 0 dismisses the dialog. View lookups go through a
 * cache that onDestroyView clears.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiaryFilterDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;
    public int sortType;
    /**
     * String resource ids for the chip labels. Mode 0 reads indices 0 and 1 and mode 1 reads
     * indices 2 and 3, so four entries are needed once a filter date is given.
     */
    public int[] sortOptions;
    /**
     * 0 when there is no filter date and 1 when there is one. It decides the chip labels, the
     * checked radio button and whether the date picker is enabled.
     */
    public int filterMode;
    public Date filterDate;
    /**
     * Maps a view id to its view, filled lazily by findViewCached.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public Function2<? super Integer, ? super Date, Unit> onDateSelected = DefaultDateCallback.INSTANCE;

    /**
     * The first lookup of an id searches the fragment's root view and stores any hit, and later
     * lookups return the stored view. Before the view exists, or for an id that is absent, it
     * returns null and stores nothing, so a later call searches again.
     */
    public final View findViewCached(int i) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View cached = viewCache.get(Integer.valueOf(i));
        if (cached == null) {
            View view = this.getView();
            if (view != null) {
                cached = view.findViewById(i);
                if (cached != null) {
                    viewCache.put(Integer.valueOf(i), cached);
                }
            }
        }
        return cached;
    }

    public DiaryFilterDialog() {
        super();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        String name = "sorttype";
        int i = 0;
        // Without arguments the sort type is DEFAULT_VALUE. A missing key also reads as 0 through
        // Bundle.getInt.
        int n_sort_type = arguments == null? DEFAULT_VALUE: arguments.getInt(name);
        this.sortType = n_sort_type;
        String name2 = "sortoptions";
        int[] arr = null;

        arguments = this.getArguments();
        arr = arguments != null? arguments.getIntArray(name2): null;
        // A missing array becomes an empty one instead of null.
        if (arr == null) {
            arr = new int[]{};
        }
        this.sortOptions=arr;
        long l = 0L;
        String name3 = "filterDate";
        arguments = this.getArguments();
        l = arguments == null? l: arguments.getLong(name3);
        // A stored value of 0 counts as no date, so filterDate stays null and filterMode stays 0.
        // Any other millisecond value gives a Date and mode 1.
        this.filterDate= l == 0L? null: new Date(l);
        if (l != 0L) {
            i = 1;
        }
        this.filterMode=i;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_diaryfilter, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops views from the destroyed hierarchy, so a recreated view is searched afresh.
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The app typeface, when set, is applied over the whole inflated tree.
        ViewGroup container = view instanceof ViewGroup ? (ViewGroup)view : null;
        if (container != null) {
            if (App.customTypeface != null) {
                MainActivity.Companion helper = MainActivity.Companion;
                Typeface typeface = App.customTypeface;
                MainActivity.Companion.applyTypeface(helper, container, typeface);
            }
        }

        ((ChipGroup)findViewCached(R.id.filter_sorttype_group)).removeAllViews();

        // init sort type filters
        for (int i = 0; i < 2; ++i) {
            // Each chip's id is its index, 0 or 1, which is the same scale as sortType, so the
            // chip matching sortType starts selected.
            Chip chip = new Chip(getContext(), null);
            chip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Context context = this.getContext();
            // The label index is i in mode 0 and i + 2 in mode 1, so with filterMode 1 the second
            // chip reads sortOptions[3]. The text is null when the fragment has no context.
            String text = context != null ? context.getString(this.sortOptions[this.filterMode == 0 ? i : i + 2]) : null;
            chip.setText(text);
            chip.setId(i);
            chip.setClickable(true);
            chip.setChipBackgroundColor(ContextCompat.getColorStateList(requireContext(), R.color.chipcolor));
            chip.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.chiptextcolor));
            chip.setSelected(this.sortType == i);

            final Typeface typeface = App.customTypeface;
            if (typeface != null) {
                chip.setTypeface(typeface);
            }

            chip.setOnClickListener(new ClickDispatcher(0, this));

            // add chip to chipgroup
            ((ChipGroup)findViewCached(R.id.filter_sorttype_group)).addView(chip);
        }

        // init filters
        ((RadioGroup)findViewCached(R.id.filter_storydate_radio)).check(this.filterMode == 0 ? R.id.filter_storydate_radiotype1 : R.id.filter_storydate_radiotype2);
        ((DatePicker)findViewCached(R.id.filter_storydate_datepicker)).setEnabled(this.filterMode != 0);
        // The picker starts on filterDate, or on today when there is none. Fields 1, 2 and 5 are
        // year, zero-based month and day, as DatePicker.updateDate takes them.
        Calendar calendar = Calendar.getInstance();
        Date date = this.filterDate;
        if (date == null) {
            date = new Date();
        }

        calendar.setTime(date);

        ((DatePicker)findViewCached(R.id.filter_storydate_datepicker)).updateDate(calendar.get(1), calendar.get(2),
                calendar.get(5));

        ((RadioGroup)findViewCached(R.id.filter_storydate_radio)).setOnCheckedChangeListener(new CheckedChangeHandler(0, this));

        ((DatePicker)findViewCached(R.id.filter_storydate_datepicker)).setOnDateChangedListener(new DateChangeHandler(this));
        ((MaterialButton)findViewCached(R.id.filter_okbutton)).setOnClickListener(new ClickHandler(0, this));
        ((MaterialButton)findViewCached(R.id.filter_cancelbutton)).setOnClickListener(new ActionClickListener(0, this));
    }
}
