/*
 * Drives a home dashboard screen: a header image pager, a day counter in one of three styles, the
 * next two events, today's mood images for the partner and the user, a diary heart indicator,
 * favorite collections, a two-line bucket list, the two newest memos and a daily saying. The
 * section data sits in static lists that outlive any single instance. refreshData either refills
 * those lists from Firestore, with each success callback redrawing its own section when it
 * arrives, or redraws straight from what the lists already hold. Views are reached through
 * findCachedView, whose cache V empties. refreshData depends on the adapters built in
 * onViewCreated and throws an uninitialized-property error if it reaches one that is still null.
 */
package app.mood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import alarm.MultiCallback2;

import app.callback.ForwardingSuccessListener;
import app.callback.ListenerForwarder;
import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessCallback;
import app.callback3.SuccessForwarder;
import app.callbacks.FailureHandler3;
import app.callbacks.FailureHandler4;
import app.diary.DialogClickListener;
import app.diary.HeadlessCallback;
import app.model.CollectionItem;
import app.model.Event;
import app.model.Memo;
import app.model.Mood;
import app.model.ResultForwarder;
import app.model.SuccessDispatcher;
import app.model.TypedSuccessForwarder;
import app.ui.NoticeDialogFragment;
import app.ui.SuccessListener;

import calendar.CalendarFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.collection.ListCollectionActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.core.FieldFilter;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import androidx.activity.result.contract.ActivityResultContracts;

import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import hg.Function0;
import hg.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;


/**
 * Also serves as the View.OnClickListener for the nine views wired in onViewCreated. Static fields
 * are shared by every instance for the life of the process, so a newly created instance can redraw
 * at once from the last fetched lists. Instance fields hold the adapters, the view cache, the
 * layout flags parsed from the widget config and the pending refresh posting.
 */
public final class HomeFragment extends androidx.fragment.app.o implements View.OnClickListener {
    /**
     * Fifteen mood drawables in order. A "Mood_N" string selects entry N - 1, so N runs from 1 to
     * 15, and setMoodImage ignores any number outside that range.
     */
    public static final ArrayList<Integer> moodImageIds;
    /**
     * Day key of the current date from dateToDayKey(…, false), recomputed at the top of each
     * refreshData run. The event and diary queries, the D-day labels and the diary intent in
     * onClick all read this value, and it stays 0 until refreshData first runs.
     */
    public static long today;
    /**
     * Number of today's diary documents, capped at 2. The diary callback stores it and the
     * non-forced heart redraw reads it back. It is a separate value from MainActivity.heartCount,
     * which feeds the left counter.
     */
    public static int heartCount;
    public ImageListAdapter pagerAdapter;
    public MoodListAdapter2 moodAdapter;
    public CollectionAdapter collectionAdapter;
    /**
     * Counter style from field 0 of the widget config. The values 1, 2 and 3 each pick one of
     * three counter layouts, and any other number hides all three. It stays 1 until a config with
     * at least five fields is read.
     */
    public int countdownType = 1;
    /**
     * Section visibility flags, overwritten from widget config fields 1 to 7. Bucket and memo
     * start false, so they stay hidden while the config is empty or too short to reach fields 5
     * and 6.
     */
    public boolean showEvents = true, showMood = true, showHeart = true, showCollection = true, showBucket, showMemo, showWise = true;
    /**
     * Field 8 of the widget config, or 0 when that field is not a number.
     */
    public int extraOption;
    /**
     * handler and refreshTask are set together by b0 and cleared together by Z. Z relies on
     * refreshTask being non-null whenever handler is non-null.
     */
    public Handler handler;
    public androidx.activity.g_2 refreshTask;
    /**
     * Maps view ids to views for findCachedView. It must be emptied whenever the view hierarchy
     * goes away, which V does; otherwise lookups would keep returning views from the old
     * hierarchy.
     */
    public LinkedHashMap<Integer, View> viewCache;

    static {
        moodImageIds = CollectionsKt.arrayListOf(
                R.mipmap.mood_01, R.mipmap.mood_02,
                R.mipmap.mood_03, R.mipmap.mood_04,
                R.mipmap.mood_05, R.mipmap.mood_06,
                R.mipmap.mood_07, R.mipmap.mood_08,
                R.mipmap.mood_09, R.mipmap.mood_10,
                R.mipmap.mood_11, R.mipmap.mood_12,
                R.mipmap.mood_13, R.mipmap.mood_14,
                R.mipmap.mood_15);
    }

    /**
     * Time of the last refresh, compared by b0. Because it starts at epoch zero, more than ten
     * minutes have always passed on the first b0 call, so that call takes the posting path.
     */
    public static Date lastRefresh = new Date(0L);
    /**
     * Shared result lists filled by the refreshData callbacks. Each is cleared and refilled in
     * place rather than replaced. moodList and collectionList are the same objects that
     * onViewCreated hands to the mood and collection adapters.
     */
    public static ArrayList<Mood> moodList = new ArrayList<>();
    public static ArrayList<CollectionItem> collectionList = new ArrayList<>();
    /**
     * Id and URL of the partner's mood as last fetched by loadMoodImages. While
     * MainActivity.pendingNote equals leftMoodId, the stored URL is reused and no new Firestore
     * read is made.
     */
    public static String leftMoodId = "", leftMoodUrl = "";
    public static ArrayList<Event> eventList = new ArrayList<>();
    public static ArrayList<String> bucketList = new ArrayList<>();
    public static ArrayList<Memo> memoList = new ArrayList<>();

    /**
     * Text and source of the daily saying. onClick opens the saying dialog only while wiseSaying
     * is non-empty.
     */
    public static String wiseSaying = "", wiseCitation = "";

    /**
     * Static factory that returns a new instance with no arguments set.
     */
    public static final class Factory {
        public static HomeFragment create() { return new HomeFragment(); }
    }

    /**
     * Sets a mood image on view from a mood string. An empty string selects the fixed default
     * resource URI, and "Mood_N" maps to a bundled drawable. Any other non-empty string, such as a
     * remote image URL, goes to setImageURI unchanged.
     */
    public static void setMoodImage(SimpleDraweeView view, String mood) {
        if (mood.length() > 0) {
            // The prefix match is case-sensitive (ignoreCase is false), so "mood_3" is not
            // converted and goes to setImageURI exactly as written.
            if (StringsKt.startsWith(mood, "Mood_", false)) {
                String substring = mood.substring(5);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                Integer num = StringsKt.toIntOrNull(substring);
                // An invalid number returns early without touching the view, so the view keeps
                // whatever image it already showed. "Mood_0", "Mood_16" and "Mood_x" all leave it
                // unchanged.
                if (num == null || num < 1) return;
                if (num > moodImageIds.size()) return;
                StringBuilder append = android.support.v4.media.a_2.g("res:///");
                mood = append.append(moodImageIds.get(num - 1).intValue()).toString();
            }
        } else mood = "res:///2131689476";
        view.setImageURI(mood);
    }

    /**
     * Compares the long day keys from dateToDayKey(…, false) instead of full timestamps. Any time
     * earlier or later on the same day therefore still counts as today.
     */
    public final boolean isToday(Date date) { return (CommonUtils.Companion.dateToDayKey(date, false) == CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false)); }

    /**
     * Packs name, profile and the date in milliseconds under "name", "profile" and "date" for a
     * new MoodDialogFragment, shown with tag "MoodDialog". date.getTime() runs before the null
     * checks on name and profile, so a null date fails first.
     */
    public final void showMoodDialog(String str, String str2, Date date) {
        long time = date.getTime();
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "profile");
        MoodDialogFragment moodDialogFragment = new MoodDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", str);
        bundle.putString("profile", str2);
        bundle.putLong("date", time);
        moodDialogFragment.v0(bundle);
        moodDialogFragment.E0(z(), "MoodDialog");
    }

    /**
     * Draws up to two bucket entries from bucketList. Each string carries a state flag in its
     * first character ('1' means done), followed by the entry text. Entry 1 fills slot 2 and entry
     * 0 fills slot 1, and a missing entry hides its slot with INVISIBLE so the layout keeps its
     * space. Nothing is drawn unless both check images can be found.
     */
    public final void updateBucketViews() {
        if (findCachedView(R.id.home_bucket_list_checkimage1) != null && findCachedView(R.id.home_bucket_list_checkimage2) != null) {
            boolean checked;
            String substring;
            if (bucketList.size() >= 2) {
                Object obj = bucketList.get(1);
                Intrinsics.checkNotNullExpressionValue(obj, "bucketList[1]");
                // Example: "1Visit the sea" gives checked true, text "Visit the sea", a full heart
                // and strikethrough. "0" gives unchecked with empty text, and an empty string also
                // counts as unchecked.
                if (((CharSequence) obj).length() <= 0) checked = false;
                else checked = bucketList.get(1).charAt(0) == '1';
                Object obj2 = bucketList.get(1);
                Intrinsics.checkNotNullExpressionValue(obj2, "bucketList[1]");
                if (((CharSequence) obj2).length() > 1) {
                    Object obj3 = bucketList.get(1);
                    Intrinsics.checkNotNullExpressionValue(obj3, "bucketList[1]");
                    substring = ((String) obj3).substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                } else substring = "";

                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage2)).setImageResource(checked ? R.drawable.ic_heart_full : R.drawable.ic_heart_line);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext2)).setText(substring);
                // The strike flag is set or cleared explicitly each time because the TextView
                // keeps its paint flags between redraws. Without the clearing branch, an entry
                // struck once would stay struck after it became unchecked.
                if (checked)
                    ((TextView) findCachedView(R.id.home_bucket_list_checktext2)).setPaintFlags(((TextView) findCachedView(R.id.home_bucket_list_checktext2)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                else
                    ((TextView) findCachedView(R.id.home_bucket_list_checktext2)).setPaintFlags(((TextView) findCachedView(R.id.home_bucket_list_checktext2)).getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage2)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext2)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage2)).setVisibility(View.INVISIBLE);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext2)).setVisibility(View.INVISIBLE);
            }
            if (!bucketList.isEmpty()) {
                Object obj = bucketList.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "bucketList[0]");
                if (((CharSequence) obj).length() <= 0) checked = false;
                else checked = bucketList.get(0).charAt(0) == '1';
                Object obj2 = bucketList.get(0);
                Intrinsics.checkNotNullExpressionValue(obj2, "bucketList[0]");
                if (((CharSequence) obj2).length() > 1) {
                    Object obj3 = bucketList.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj3, "bucketList[0]");
                    substring = ((String) obj3).substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                } else substring = "";

                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage1)).setImageResource(checked ? R.drawable.ic_heart_full : R.drawable.ic_heart_line);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext1)).setText(substring);
                if (checked)
                    ((TextView) findCachedView(R.id.home_bucket_list_checktext1)).setPaintFlags(((TextView) findCachedView(R.id.home_bucket_list_checktext1)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                else
                    ((TextView) findCachedView(R.id.home_bucket_list_checktext1)).setPaintFlags(((TextView) findCachedView(R.id.home_bucket_list_checktext1)).getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage1)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext1)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) findCachedView(R.id.home_bucket_list_checkimage1)).setVisibility(View.INVISIBLE);
                ((TextView) findCachedView(R.id.home_bucket_list_checktext1)).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Redraws every home section. When forceRefresh is true it also refetches section data from
     * Firestore, and each fetch later redraws its section from the data its callback stored.
     * Without forceRefresh the sections redraw from the static lists, except events, which are
     * also fetched while eventList is empty. No failure listeners are attached here, so a failed
     * fetch leaves its section as it was.
     */
    public final void refreshData(final boolean forceRefresh) {
        // Returns early when findCachedView cannot find the two name views, such as when there is
        // no view hierarchy. Every later step then assumes that the section views exist.
        if (findCachedView(R.id.home_mood_leftname) == null || findCachedView(R.id.home_mood_rightname) == null) return;
        // today is refreshed first because the counter, the event labels and the queries below all
        // read it.
        today = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);

        ((TextView) findCachedView(R.id.home_mood_leftname)).setText(MainActivity.partnerNickname);
        ((TextView) findCachedView(R.id.home_mood_rightname)).setText(MainActivity.myNickname);
        if (findCachedView(R.id.home_mainimage_desc) != null) {
            // Adds an empty entry to the shared MainActivity list so the pager has at least one
            // page. That empty first entry is also what makes the description hint visible just
            // below.
            if (MainActivity.myMainImageList.isEmpty()) MainActivity.myMainImageList.add("");
            ImageListAdapter imageListAdapter = pagerAdapter;
            if (imageListAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("adapter");
            ArrayList<String> arrayList = MainActivity.myMainImageList;
            Intrinsics.checkNotNullParameter(arrayList, "list");
            imageListAdapter.imageUrls = arrayList;
            imageListAdapter.notifyDataSetChanged();
            // The hint shows while the first image URL is empty and hides once a real image URL is
            // in first place.
            if (!MainActivity.myMainImageList.isEmpty()) {
                Object obj = MainActivity.myMainImageList.get(0);
                Intrinsics.checkNotNullExpressionValue(obj, "MainActivity.myMainImageList[0]");
                if (((CharSequence) obj).length() > 0)
                    ((TextView) findCachedView(R.id.home_mainimage_desc)).setVisibility(View.INVISIBLE);
                else
                    ((TextView) findCachedView(R.id.home_mainimage_desc)).setVisibility(View.VISIBLE);
            } else ((TextView) findCachedView(R.id.home_mainimage_desc)).setVisibility(View.VISIBLE);
        }

        // Parses the comma-separated widget config: field 0 is the counter style, then events,
        // mood, heart, collection, memo, bucket and saying, and field 8 is the extra option. A
        // flag hides its section only when it is exactly "0". Example: "2,1,0,1,1" sets style 2,
        // hides mood, shows events, heart and collection, and leaves fields 5 to 8 untouched.
        if (MainActivity.homeWidgetConfig.length() > 0) {
            List<String> config = StringsKt.split(MainActivity.homeWidgetConfig, new String[]{","}, false, 0);
            // A config with fewer than five fields is ignored completely, so the flags keep their
            // values from the previous run or their defaults.
            if (config.size() >= 5) {
                Integer intOrNull = StringsKt.toIntOrNull(config.get(0));
                // A non-numeric style such as "x" falls back to 1, the tilted counter with both
                // nicknames.
                countdownType = intOrNull != null ? intOrNull : 1;
                showEvents = !Intrinsics.areEqual(config.get(1), "0");
                showMood = !Intrinsics.areEqual(config.get(2), "0");
                showHeart = !Intrinsics.areEqual(config.get(3), "0");
                showCollection = !Intrinsics.areEqual(config.get(4), "0");
                if (config.size() >= 6) showMemo = !Intrinsics.areEqual(config.get(5), "0");
                if (config.size() >= 7) showBucket = !Intrinsics.areEqual(config.get(6), "0");
                if (config.size() >= 8) showWise = !Intrinsics.areEqual(config.get(7), "0");
                if (config.size() >= 9) {
                    Integer intOrNull2 = StringsKt.toIntOrNull(config.get(8));
                    extraOption = intOrNull2 != null ? intOrNull2 : 0;
                }
            }
        }

        // Days counted by daysBetweenInclusive from the start date's day key (computed with the
        // true flag) to today. All three styles show this same number; for 100 they render "100",
        // "+100" and "D+100".
        int stamp = CommonUtils.Companion.daysBetweenInclusive(CommonUtils.Companion.dateToDayKey(MainActivity.startDate, true), today);
        // Exactly one of the three counter layouts is made visible and the others are set to GONE.
        // Only style 1 sets nicknames and a -2.5 degree tilt; style 3 shows the count alone.
        // Styles 2 and 3 hide the tilted layout, so its rotation never needs resetting.
        switch (countdownType) {
            case 1: {
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent2)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent3)).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.home_countdown_lovername)).setText(MainActivity.partnerNickname);
                ((TextView) findCachedView(R.id.home_countdown_myname)).setText(MainActivity.myNickname);
                TextView textView = (TextView) findCachedView(R.id.home_countdown_heart);
                String format = String.format("%d", Arrays.copyOf(new Object[]{stamp}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
                textView.setText(format);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent)).setRotation(-2.5f);
                break;
            }
            case 2:
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent2)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent3)).setVisibility(View.GONE);
                ((TextView) findCachedView(R.id.home_countdown2_lover)).setText(MainActivity.partnerNickname);
                ((TextView) findCachedView(R.id.home_countdown2_name)).setText(MainActivity.myNickname);
                TextView textView2 = (TextView) findCachedView(R.id.home_countdown2_count);
                String format2 = String.format("+%d", Arrays.copyOf(new Object[]{stamp}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
                textView2.setText(format2);
                break;
            case 3:
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent2)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent3)).setVisibility(View.VISIBLE);
                TextView textView3 = (TextView) findCachedView(R.id.home_countdown3_count);
                String format3 = String.format("D+%d", Arrays.copyOf(new Object[]{stamp}, 1));
                Intrinsics.checkNotNullExpressionValue(format3, "format(this, *args)");
                textView3.setText(format3);
                break;
            // Any style other than 1, 2 or 3, including 0 from a config, hides all three counters.
            default:
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent2)).setVisibility(View.GONE);
                ((ConstraintLayout) findCachedView(R.id.home_countdown_parent3)).setVisibility(View.GONE);
                break;
        }
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        if (showEvents) {
            ((ConstraintLayout) findCachedView(R.id.home_comongdates_parent)).setVisibility(View.VISIBLE);
            // Events are fetched on a forced refresh or when nothing is cached yet, so the first
            // visit fetches them even with forceRefresh false.
            if (forceRefresh || eventList.isEmpty()) {
                Task query = android.support.v4.media.a_2.h(instance.a("couples"), "events")
                        .p(today, "daytime")
                        .e("daytime")
                        .d(10L)
                        .c();
                // The context is captured now, before the asynchronous callback runs, and
                // addEventAlarms uses it there.
                final Context eventContext = q0();
                // Rebuilds eventList from the snapshot and fills the two upcoming-event rows.
                // Missing fields default to an empty title, daytime 0, emoticon 1 and type 1. A
                // row is filled only while its title and D-day views can be found.
                final class EventsCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        QuerySnapshot querySnapshot = (QuerySnapshot) o;
                        // With fewer than two documents, addEventAlarms also runs. The list is
                        // always rebuilt from at most the first ten documents, and a row without
                        // an event is emptied.
                        if (querySnapshot.e().size() < 2) MainActivity.Companion.addEventAlarms(eventContext, 0);
                        {
                            int docSize;
                            eventList.clear();
                            int e = querySnapshot.e().size();
                            for (int i = 0; i < e; i++) {
                                // Documents past the tenth are skipped, so eventList never holds
                                // more than ten entries.
                                if (i < 10) {
                                    String docId = querySnapshot.e().get(i).f();
                                    Intrinsics.checkNotNullExpressionValue(docId, "doc.id");
                                    Event it = new Event(1L, 1L, 0L, docId, "", "");
                                    String str = querySnapshot.e().get(i).h("title");
                                    if (str == null) str = "";
                                    it.title = str;
                                    Long daytime = querySnapshot.e().get(i).g("daytime");
                                    it.daytime = (daytime != null ? daytime : 0L);
                                    Long emoticon = querySnapshot.e().get(i).g("emoticon");
                                    it.emoticon = (emoticon != null ? emoticon : 1L);
                                    Long type = querySnapshot.e().get(i).g("type");
                                    it.type = (type != null ? type : 1L);
                                    eventList.add(it);

                                    // The D-day label is "D - " followed by daysBetween(today,
                                    // daytime); if that returns 5, the row reads "D - 5".
                                    if (i == 0 && findCachedView(R.id.home_comongdates_firsttitle) != null && findCachedView(R.id.home_comongdates_firstdday) != null) {
                                        // emoticon is 1-based: emoticon 1 picks dayIconIds[0].
                                        // Emoticon 0 gives -1, and any index at or beyond the
                                        // array length also falls back to ic_event_01.
                                        docSize = (int) eventList.get(0).emoticon - 1;
                                        if (docSize < 0 || docSize >= CalendarFragment.dayIconIds.length)
                                            ((ImageView) findCachedView(R.id.home_comongdates_firstimage)).setImageResource(R.drawable.ic_event_01);
                                        else ((ImageView) findCachedView(R.id.home_comongdates_firstimage)).setImageResource(
                                                CalendarFragment.dayIconIds[docSize]);
                                        ((TextView) findCachedView(R.id.home_comongdates_firsttitle)).setText(it.title);
                                        ((TextView) findCachedView(R.id.home_comongdates_firstdday)).setText(android.support.v4.media.a_2.g(
                                                "D - ").append(
                                                CommonUtils.Companion.daysBetween(today, (eventList.get(0)).daytime)).toString());
                                    } else if (i == 1 && findCachedView(R.id.home_comongdates_secondtitle) != null &&
                                        findCachedView(R.id.home_comongdates_seconddday) != null) {
                                        docSize = (int) eventList.get(1).emoticon - 1;

                                        if (docSize < 0 || docSize >= CalendarFragment.dayIconIds.length)
                                            ((ImageView) findCachedView(R.id.home_comongdates_secondimage)).setImageResource(R.drawable.ic_event_01);
                                        else ((ImageView) findCachedView(R.id.home_comongdates_secondimage)).setImageResource(
                                                CalendarFragment.dayIconIds[docSize]);
                                        ((TextView) findCachedView(R.id.home_comongdates_secondtitle)).setText(it.title);
                                        ((TextView) findCachedView(R.id.home_comongdates_seconddday)).setText(android.support.v4.media.a_2.g(
                                                "D - ").append(
                                                CommonUtils.Companion.daysBetween(today, (eventList.get(1)).daytime)).toString());
                                    }
                                }
                            }// end of for()
                            if (eventList.size() < 2 && findCachedView(R.id.home_comongdates_secondtitle) != null && findCachedView(R.id.home_comongdates_seconddday) != null) {
                                ((ImageView) findCachedView(R.id.home_comongdates_secondimage)).setImageDrawable(null);
                                ((TextView) findCachedView(R.id.home_comongdates_secondtitle)).setText("");
                                ((TextView) findCachedView(R.id.home_comongdates_seconddday)).setText("");
                            }
                            if (eventList.isEmpty() && findCachedView(R.id.home_comongdates_firsttitle) != null && findCachedView(R.id.home_comongdates_firstdday) != null) {
                                ((ImageView) findCachedView(R.id.home_comongdates_firstimage)).setImageDrawable(null);
                                ((TextView) findCachedView(R.id.home_comongdates_firsttitle)).setText("");
                                ((TextView) findCachedView(R.id.home_comongdates_firstdday)).setText("");
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    EventsCallback() {
                        super(1);
                    }
                }

                query.addOnSuccessListener(new ResultForwarder(new EventsCallback(), 13));
            } else {
                // This branch runs only when forceRefresh is false and eventList is non-empty, so
                // the first row is always drawn. The second row is redrawn only when a second
                // event exists; otherwise it keeps its current content.
                if (!eventList.isEmpty()) {
                    int num = (int) eventList.get(0).emoticon - 1;
                    if (num < 0 || num >= CalendarFragment.dayIconIds.length)
                        ((ImageView) findCachedView(R.id.home_comongdates_firstimage)).setImageResource(R.drawable.ic_event_01);
                    else ((ImageView) findCachedView(R.id.home_comongdates_firstimage)).setImageResource(
                            CalendarFragment.dayIconIds[num]);
                    ((TextView) findCachedView(R.id.home_comongdates_firsttitle)).setText(eventList.get(0).title);
                    ((TextView) findCachedView(R.id.home_comongdates_firstdday)).setText(android.support.v4.media.a_2.g(
                            "D - ").append(
                            CommonUtils.Companion.daysBetween(today, (eventList.get(0)).daytime)).toString());
                }
                if (eventList.size() > 1) {
                    int ii = (int) eventList.get(1).emoticon - 1;
                    if (ii < 0 || ii >= CalendarFragment.dayIconIds.length)
                        ((ImageView) findCachedView(R.id.home_comongdates_secondimage)).setImageResource(R.drawable.ic_event_01);
                    else ((ImageView) findCachedView(R.id.home_comongdates_secondimage)).setImageResource(
                            CalendarFragment.dayIconIds[ii]);
                    ((TextView) findCachedView(R.id.home_comongdates_secondtitle)).setText(eventList.get(1).title);
                    ((TextView) findCachedView(R.id.home_comongdates_seconddday)).setText(android.support.v4.media.a_2.g(
                            "D - ").append(
                            CommonUtils.Companion.daysBetween(today, (eventList.get(1)).daytime)).toString());
                }
            }
        } else ((ConstraintLayout) findCachedView(R.id.home_comongdates_parent)).setVisibility(View.GONE);

        // Moods are fetched only on a forced refresh, unlike events. Otherwise both mood images
        // and the list are redrawn from whatever moodList currently holds.
        if (showMood) {
            ((ConstraintLayout) findCachedView(R.id.home_mood_parent)).setVisibility(View.VISIBLE);
            if (forceRefresh) {
                Task query = android.support.v4.media.a_2.h(instance.a("couples"), "moods")
                        .n(MainActivity.Companion.getUserId(), "muserid")
                        .f("selectcount")
                        .c();
                // Rebuilds moodList with one Mood per document. A missing url or muserid becomes
                // "", and a missing selectcount becomes 0. It then refreshes both mood images with
                // loadMoodImages(2) and notifies the list. Clearing and adding in place keeps
                // moodList the same object that moodAdapter was given.
                final class MoodsCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        QuerySnapshot querySnapshot = (QuerySnapshot) o;
                        moodList.clear();
                        for (DocumentSnapshot doc : querySnapshot.e()) {
                            String str = doc.h("url");
                            if (str == null) str = "";

                            Number number = doc.g("selectcount");
                            if (number == null) number = 0L;
                            long count = number.longValue();
                            String str2 = doc.h("muserid");
                            if (str2 == null) str2 = "";
                            ArrayList<Mood> arrayList = moodList;
                            String docId = doc.f();
                            Intrinsics.checkNotNullExpressionValue(docId, "document.id");
                            arrayList.add(new Mood(count, docId, str, str2));
                        }
                        // Skipped when the list view cannot be found; moodList has still been
                        // updated, so the next redraw uses the new data.
                        if (findCachedView(R.id.home_mood_list) != null) {
                            loadMoodImages(2);
                            RecyclerView.Adapter adapter = moodAdapter;
                            if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("moodAdapter");
                            adapter.notifyDataSetChanged();
                        }
                        return Unit.INSTANCE;
                    }

                    MoodsCallback() {
                        super(1);
                    }
                }

                ForwardingSuccessListener forwardingSuccessListener = new ForwardingSuccessListener(new MoodsCallback(), 19);
                query.addOnSuccessListener(forwardingSuccessListener);
            } else {
                loadMoodImages(2);
                RecyclerView.Adapter adapter = moodAdapter;
                if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("moodAdapter");
                adapter.notifyDataSetChanged();
            }
        } else ((ConstraintLayout) findCachedView(R.id.home_mood_parent)).setVisibility(View.GONE);

        if (showHeart) {
            ((ConstraintLayout) findCachedView(R.id.home_heart_parent)).setVisibility(View.VISIBLE);
            TextView textView4 = (TextView) findCachedView(R.id.home_heart_leftcount);
            if (forceRefresh) {
                // The left counter comes from MainActivity.heartCount on both paths. Only the
                // right indicator depends on the diary query below.
                textView4.setText(String.valueOf(MainActivity.heartCount));
                Task query = android.support.v4.media.a_2.h(instance.a("couples"), "diaries").n(today, "daytime").c();
                // Maps today's diary count to the right indicator. Two or more documents give
                // heartCount 2, "+1" and a full heart; exactly one gives 1 and a half heart; none
                // gives 0 and an outline heart. heartCount is stored for later redraws only while
                // both right-hand views can be found.
                final class HeartsCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        QuerySnapshot querySnapshot = (QuerySnapshot) o;
                        if (findCachedView(R.id.home_heart_rightcount) != null && findCachedView(R.id.home_heart_rightimage) != null) {
                            if (!querySnapshot.isEmpty() && querySnapshot.e().size() >= 2) {
                                heartCount = 2;
                                ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("+1");
                                ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_full);
                            } else if (!querySnapshot.isEmpty() && querySnapshot.e().size() == 1) {
                                heartCount = 1;
                                ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("");
                                ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_half);
                            } else {
                                heartCount = 0;
                                ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("");
                                ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_line);
                            }
                        }
                        return Unit.INSTANCE;
                    }

                    HeartsCallback() {
                        super(1);
                    }
                }

                SuccessCallback successCallback = new SuccessCallback(new HeartsCallback(), 19);
                query.addOnSuccessListener(successCallback);
            } else {
                textView4.setText(String.valueOf(MainActivity.heartCount));
                // Replays the same mapping from the stored heartCount. A value of 0, or any value
                // other than 1 or 2, shows the outline heart with no text.
                switch (heartCount) {
                    case 1:
                        ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("");
                        ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_half);
                        break;
                    case 2:
                        ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("+1");
                        ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_full);
                        break;
                    default:
                        ((TextView) findCachedView(R.id.home_heart_rightcount)).setText("");
                        ((ImageView) findCachedView(R.id.home_heart_rightimage)).setImageResource(R.drawable.ic_heart_line);
                        break;
                }
            }
        } else ((ConstraintLayout) findCachedView(R.id.home_heart_parent)).setVisibility(View.GONE);

        if (showCollection) {
            ((ConstraintLayout) findCachedView(R.id.home_collection_parent)).setVisibility(View.VISIBLE);
            if (forceRefresh) {
                Task collectionQuery = android.support.v4.media.a_2.h(instance.a("couples"), "collections")
                        .n(Boolean.TRUE, "isfavorite")
                        .f("mdate")
                        .c();
                // Rebuilds collectionList from the favorite collections and notifies
                // collectionAdapter when the list view exists. A missing isfavorite defaults to
                // true and diarycount to 0. A missing mdate becomes the time this callback runs,
                // and title, imageurl and muserid default to "".
                final class CollectionsCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        QuerySnapshot querySnapshot = (QuerySnapshot) o;
                        collectionList.clear();
                        for (DocumentSnapshot doc : querySnapshot.e()) {
                            String str = doc.h("title");
                            if (str == null) str = "";
                            Boolean bool = doc.d("isfavorite");
                            boolean booleanValue = (bool != null ? bool : true);
                            String str2 = doc.h("imageurl");
                            if (str2 == null) str2 = "";
                            Date date = doc.e("mdate");
                            if (date == null) date = new Date();
                            String str3 = doc.h("muserid");
                            if (str3 == null) str3 = "";
                            Number diaryCount = doc.g("diarycount");
                            if (diaryCount == null) diaryCount = 0L;
                            collectionList.add(new CollectionItem(doc.f(), str, booleanValue, str2, date, str3, diaryCount.longValue()));
                        }
                        if (findCachedView(R.id.home_collection_list) != null) {
                            RecyclerView.Adapter adapter = collectionAdapter;
                            if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("collectionAdapter");
                            adapter.notifyDataSetChanged();
                        }
                        return Unit.INSTANCE;
                    }

                    CollectionsCallback() {
                        super(1);
                    }
                }

                ListenerForwarder listenerForwarder = new ListenerForwarder(new CollectionsCallback(), 8);
                collectionQuery.addOnSuccessListener(listenerForwarder);
            } else {
                RecyclerView.Adapter adapter = collectionAdapter;
                if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("collectionAdapter");
                adapter.notifyDataSetChanged();
            }
        } else ((ConstraintLayout) findCachedView(R.id.home_collection_parent)).setVisibility(View.GONE);

        if (showBucket) {
            ((ConstraintLayout) findCachedView(R.id.home_bucket_parent)).setVisibility(View.VISIBLE);
            if (forceRefresh) {
                // The task is built from "couples", the couple id, "memos" and "BUCKET", and its
                // success result is handled as a single DocumentSnapshot, not a query snapshot.
                Task firestoreQuery = instance.a("couples").r(MainActivity.Companion.getCoupleId())
                        .c("memos")
                        .r("BUCKET")
                        .e();
                // When the snapshot passes b() and its content is non-empty, bucketList is rebuilt
                // from the content's "\r"-separated lines. Only the first two lines that start
                // with '0' or '1' are kept. Example: "1Trip\r\rnote\r0Ski\r0Dive" keeps ["1Trip",
                // "0Ski"]. Empty or missing content leaves bucketList untouched, and
                // updateBucketViews runs in every case.
                final class BucketCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
                        if (documentSnapshot.b()) {
                            String content = documentSnapshot.h("content");
                            if (content == null) content = "";
                            if (content.length() > 0) {
                                bucketList.clear();
                                Iterator<String> iterator = StringsKt.split(content, new String[]{"\r"}, false, 0).iterator();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    if (bucketList.size() < 2) {
                                        if (next.length() > 0 && (next.charAt(0) == '0' || next.charAt(0) == '1')) bucketList.add(next);
                                    } else break;
                                }
                            }
                        }
                        updateBucketViews();
                        return Unit.INSTANCE;
                    }

                    BucketCallback() {
                        super(1);
                    }
                }

                SuccessForwarder successForwarder = new SuccessForwarder(new BucketCallback(), 14);
                firestoreQuery.addOnSuccessListener(successForwarder);
            } else updateBucketViews();
        } else ((ConstraintLayout) findCachedView(R.id.home_bucket_parent)).setVisibility(View.GONE);

        if (showMemo) {
            ((ConstraintLayout) findCachedView(R.id.home_memo_parent)).setVisibility(View.VISIBLE);
            if (forceRefresh) {
                // Memos owned by "ALL" or by the current user are matched with the IN operator on
                // muserid. The callback clears memoList and refills it with every returned
                // document, and updateMemoViews reads only the first two.
                List<String> of = CollectionsKt.listOf(new String[]{"ALL", MainActivity.Companion.getUserId()});
                com.google.firebase.firestore.e memos = android.support.v4.media.a_2.h(instance.a("couples"), "memos");
                FieldPath userIdPath = FieldPath.a("muserid");
                Task memoQueryFiltered = memos.m(new com.google.firebase.firestore.b_2.a_2(userIdPath, FieldFilter.Operator.IN, of))
                        .f("mdate")
                        .d(2L)
                        .c();
                final class MemoCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        QuerySnapshot querySnapshot = (QuerySnapshot) o;
                        memoList.clear();
                        for (final DocumentSnapshot documentSnapshot : querySnapshot.e()) {
                            String docId = documentSnapshot.f();
                            Intrinsics.checkNotNullExpressionValue(docId, "document.id");
                            Number type = documentSnapshot.g("type");
                            if (type == null) type = 1L;
                            long typeValue = type.longValue();
                            String title = documentSnapshot.h("title");
                            if (title == null) title = "";
                            String content = documentSnapshot.h("content");
                            if (content == null) content = "";

                            Date date = documentSnapshot.e("mdate");
                            if (date == null) date = new Date();
                            String muserid = documentSnapshot.h("muserid");
                            // A memo without muserid is treated as shared and gets "ALL", the same
                            // value the query matches on. A missing type defaults to 1, which
                            // updateMemoViews shows as plain content.
                            if (muserid == null) muserid = "ALL";
                            memoList.add(new Memo(docId, typeValue, title, content, date, muserid, 192));
                        }
                        updateMemoViews();
                        return Unit.INSTANCE;
                    }

                    MemoCallback() {
                        super(1);
                    }
                }

                SuccessDispatcher snapshotForwarder = new SuccessDispatcher(new MemoCallback(), 8);
                memoQueryFiltered.addOnSuccessListener(snapshotForwarder);
            } else updateMemoViews();
        } else ((ConstraintLayout) findCachedView(R.id.home_memo_parent)).setVisibility(View.GONE);

        ((ConstraintLayout) findCachedView(R.id.home_wise_parent)).setVisibility(showWise ? View.VISIBLE : View.GONE);
        // Schedules k_2(5, this) 100 ms later on a Handler local to this call. Z only removes
        // refreshTask from the handler field, so Z does not cancel this posting.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.k_2(5, this), 100L);
    }

    /**
     * Draws the two newest memos: memoList[0] in the left card and memoList[1] in the right. Type
     * 1 shows content as plain text. Any other type reads content as checklist lines separated by
     * "\r", each starting with '1' for checked, and shows the first two. A missing memo hides its
     * card and circle, and the info label is visible only while memoList is empty.
     */
    public final void updateMemoViews() {
        if (findCachedView(R.id.home_memo_left_title) != null && findCachedView(R.id.home_memo_right_title) != null) {

            if (memoList.size() >= 2) {
                ((TextView) findCachedView(R.id.home_memo_right_title)).setText(memoList.get(1).title);
                if (memoList.get(1).type == 1L) {
                    ((TextView) findCachedView(R.id.home_memo_right_content)).setVisibility(View.VISIBLE);
                    ((ImageView) findCachedView(R.id.home_memo_right_checkimage1)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_right_checktext1)).setVisibility(View.INVISIBLE);
                    ((ImageView) findCachedView(R.id.home_memo_right_checkimage2)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_right_checktext2)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_right_content)).setText(memoList.get(1).content);
                } else {
                    ((TextView) findCachedView(R.id.home_memo_right_content)).setVisibility(View.INVISIBLE);
                    List<String> line = StringsKt.split(memoList.get(1).content, new String[]{"\r"}, false, 0);
                    // Example: content "1Milk\r0Eggs" gives row 1 checked with "Milk" struck
                    // through and row 2 unchecked with "Eggs". An empty first line, as in
                    // "\r0Eggs", hides row 1 but still shows row 2.
                    if (!line.isEmpty() && line.get(0).length() > 0) {
                        String substring;
                        boolean checked = false;
                        if (line.get(0).length() > 0)
                            checked = line.get(0).charAt(0) == '1';
                        if (line.get(0).length() >= 2) {
                            substring = line.get(0).substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        }
                        else substring = "";
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage1)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext1)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage1)).setImageResource(checked ? R.drawable.ic_checkbox_on :
                                R.drawable.ic_checkbox_off);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext1)).setText(substring);
                        TextView textView4 = (TextView) findCachedView(R.id.home_memo_right_checktext1);
                        int paintFlags = ((TextView) findCachedView(R.id.home_memo_right_checktext1)).getPaintFlags();
                        textView4.setPaintFlags(checked ? (paintFlags | Paint.STRIKE_THRU_TEXT_FLAG) : (paintFlags & (~Paint.STRIKE_THRU_TEXT_FLAG)));
                    } else {
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage1)).setVisibility(View.INVISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext1)).setVisibility(View.INVISIBLE);
                    }

                    // Row 2 needs a second, non-empty line, so a checklist with a single line
                    // hides it.
                    if (line.size() > 1 && line.get(1).length() > 0) {
                        String substring = "";
                        boolean checked = false;
                        if (line.get(1).length() > 0) checked = line.get(1).charAt(0) == '1';
                        if (line.get(1).length() >= 2) {
                            substring = line.get(1).substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        }
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage2)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext2)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage2)).setImageResource(checked ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext2)).setText(substring);
                        TextView textView4 = (TextView) findCachedView(R.id.home_memo_right_checktext2);
                        int paintFlags = ((TextView) findCachedView(R.id.home_memo_right_checktext2)).getPaintFlags();
                        textView4.setPaintFlags(checked ? (paintFlags | Paint.STRIKE_THRU_TEXT_FLAG) : (paintFlags & (~Paint.STRIKE_THRU_TEXT_FLAG)));
                    } else {
                        ((ImageView) findCachedView(R.id.home_memo_right_checkimage2)).setVisibility(View.INVISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_right_checktext2)).setVisibility(View.INVISIBLE);
                    }
                }//endof if
                ((MaterialCardView) findCachedView(R.id.home_memo_right)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.home_memo_right_circle)).setVisibility(View.VISIBLE);
            } else {
                ((MaterialCardView) findCachedView(R.id.home_memo_right)).setVisibility(View.INVISIBLE);
                ((TextView) findCachedView(R.id.home_memo_right_circle)).setVisibility(View.INVISIBLE);
            }
            // The left card follows the same rules as the right one, applied to memoList[0]. With
            // an empty list, both cards end up hidden.
            if (memoList.isEmpty()) {
                ((MaterialCardView) findCachedView(R.id.home_memo_left)).setVisibility(View.INVISIBLE);
                ((TextView) findCachedView(R.id.home_memo_left_circle)).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) findCachedView(R.id.home_memo_left_title)).setText(memoList.get(0).title);
                if (memoList.get(0).type == 1L) {
                    ((TextView) findCachedView(R.id.home_memo_left_content)).setVisibility(View.VISIBLE);
                    ((ImageView) findCachedView(R.id.home_memo_left_checkimage1)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_left_checktext1)).setVisibility(View.INVISIBLE);
                    ((ImageView) findCachedView(R.id.home_memo_left_checkimage2)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_left_checktext2)).setVisibility(View.INVISIBLE);
                    ((TextView) findCachedView(R.id.home_memo_left_content)).setText(memoList.get(0).content);
                } else {
                    ((TextView) findCachedView(R.id.home_memo_left_content)).setVisibility(View.INVISIBLE);

                    List<String> line = StringsKt.split(memoList.get(0).content, new String[]{"\r"}, false, 0);
                    if (!line.isEmpty() && line.get(0).length() > 0) {
                        String substring;
                        boolean checked = false;
                        if (line.get(0).length() > 0)
                            checked = line.get(0).charAt(0) == '1';
                        if (line.get(0).length() >= 2) {
                            substring = line.get(0).substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        }
                        else substring = "";
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage1)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext1)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage1)).setImageResource(checked ? R.drawable.ic_checkbox_on :
                                R.drawable.ic_checkbox_off);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext1)).setText(substring);
                        TextView textView4 = (TextView) findCachedView(R.id.home_memo_left_checktext1);
                        TextView textView5 = (TextView) findCachedView(R.id.home_memo_left_checktext1);
                        textView4.setPaintFlags(checked ? (textView5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG) :
                                (textView5.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));
                    } else {
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage1)).setVisibility(View.INVISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext1)).setVisibility(View.INVISIBLE);
                    }

                    if (line.size() > 1 && line.get(1).length() > 0) {
                        String substring = "";
                        boolean checked = false;
                        if (line.get(1).length() > 0) checked = line.get(1).charAt(0) == '1';
                        if (line.get(1).length() >= 2) {
                            substring = line.get(1).substring(1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        }
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage2)).setVisibility(View.VISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext2)).setVisibility(View.VISIBLE);
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage2)).setImageResource(checked ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext2)).setText(substring);
                        TextView textView4 = (TextView) findCachedView(R.id.home_memo_left_checktext2);
                        TextView textView5 = (TextView) findCachedView(R.id.home_memo_left_checktext2);
                        textView4.setPaintFlags(checked ? (textView5.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG) :
                                (textView5.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG)));
                    } else {
                        ((ImageView) findCachedView(R.id.home_memo_left_checkimage2)).setVisibility(View.INVISIBLE);
                        ((TextView) findCachedView(R.id.home_memo_left_checktext2)).setVisibility(View.INVISIBLE);
                    }
                }
                ((MaterialCardView) findCachedView(R.id.home_memo_left)).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(R.id.home_memo_left_circle)).setVisibility(View.VISIBLE);
            }
            ((TextView) findCachedView(R.id.home_memo_infolabel)).setVisibility(memoList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Loads the mood images. Mode 0 draws only the image beside myNickname; modes 1 and 3 draw
     * only the partner's image; mode 2 draws both. Mode 3 also opens the partner's mood dialog
     * once the URL is known, and any other mode does nothing.
     */
    public final void loadMoodImages(final int mode) {
        final FirebaseFirestore instance = FirebaseFirestore.getInstance();
        if (mode == 0 || mode == 2) {
            boolean z = false;
            if (MainActivity.pendingLabel.length() > 0) z = true;
            // The right image shows a mood only when pendingLabel is set and pendingDate falls on
            // today. A mood chosen on an earlier day falls back to the default resource URI.
            if (!z || !isToday(MainActivity.pendingDate)) {
                if (findCachedView(R.id.home_mood_rightimmage) != null)
                    ((SimpleDraweeView) findCachedView(R.id.home_mood_rightimmage)).setImageURI("res:///2131689476");
            } else {
                Mood moodx = null;
                for (Mood mood : moodList) {
                    if (Intrinsics.areEqual(mood.id, MainActivity.pendingLabel)) {
                        moodx = mood;
                        break;
                    }
                }
                // The mood comes from moodList when it is there with a URL. Otherwise the moods
                // document named by pendingLabel is fetched, for example when no forced refresh
                // has filled moodList yet.
                if (moodx == null || moodx.url.length() <= 0) {
                    Task query = android.support.v4.media.a_2.h(instance.a("couples"), "moods")
                            .r(MainActivity.pendingLabel)
                            .e();
                    final class MoodRightCallback extends Lambda implements Function1 {
                        @Override
                        public final Object invoke(Object o) {
                            DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
                            if (documentSnapshot.b() && findCachedView(R.id.home_mood_rightimmage) != null) {
                                String str = documentSnapshot.h("url");
                                if (str == null) str = "";
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(R.id.home_mood_rightimmage);
                                Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "home_mood_rightimmage");
                                setMoodImage(simpleDraweeView, str);
                            } else if (findCachedView(R.id.home_mood_rightimmage) != null)
                                ((SimpleDraweeView) findCachedView(R.id.home_mood_rightimmage)).setImageURI("res:///2131689476");
                            return Unit.INSTANCE;
                        }

                        MoodRightCallback() {
                            super(1);
                        }
                    }

                    SuccessDispatcher successDispatcher = new SuccessDispatcher(new MoodRightCallback(), 15);
                    // The success callback is bound to TaskExecutors.MAIN_THREAD because it
                    // updates views. FailureHandler3 receives this fragment.
                    query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successDispatcher);
                    query.addOnFailureListener(new FailureHandler3(1, this));
                } else if (findCachedView(R.id.home_mood_rightimmage) != null) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(R.id.home_mood_rightimmage);
                    Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "home_mood_rightimmage");
                    setMoodImage(simpleDraweeView, moodx.url);
                }
            }
        }
        if (mode == 1 || mode == 2 || mode == 3) {
            boolean z = false;
            if (MainActivity.pendingNote.length() > 0) z = true;
            // The partner's image follows the same rule, using pendingNote and lastSyncDate in
            // place of pendingLabel and pendingDate.
            if (!z || !isToday(MainActivity.lastSyncDate)) {
                if (findCachedView(R.id.home_mood_leftimmage) != null)
                    ((SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage)).setImageURI("res:///2131689476");
            } else if (Intrinsics.areEqual(MainActivity.pendingNote, leftMoodId)) {
                // pendingNote matches the id fetched earlier, so the stored leftMoodUrl is reused
                // without a new read.
                if (findCachedView(R.id.home_mood_leftimmage) != null) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage);
                    Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "home_mood_leftimmage");
                    setMoodImage(simpleDraweeView, leftMoodUrl);
                }
                if (mode == 3)
                    showMoodDialog(MainActivity.partnerNickname, leftMoodUrl, MainActivity.lastSyncDate);
            } else {
                Task query = android.support.v4.media.a_2.h(instance.a("couples"), "moods")
                        .r(MainActivity.pendingNote)
                        .e();
                // When b() holds and the view exists, pendingNote is stored as leftMoodId even if
                // the document has no url. A later call with the same pendingNote then takes the
                // cached branch and passes "" to setMoodImage, which shows the default image. Mode
                // 3 opens the dialog here only when the URL is non-empty.
                final class MoodLeftCallback extends Lambda implements Function1 {
                    @Override
                    public final Object invoke(Object o) {
                        DocumentSnapshot documentSnapshot = (DocumentSnapshot) o;
                        if (documentSnapshot.b() && findCachedView(R.id.home_mood_leftimmage) != null) {
                            String str = "";
                            Intrinsics.checkNotNullParameter(MainActivity.pendingNote, "<set-?>");
                            leftMoodId = MainActivity.pendingNote;
                            String url = documentSnapshot.h("url");
                            if (url != null) str = url;
                            leftMoodUrl = str;
                            if (leftMoodUrl.length() > 0) {
                                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage);
                                Intrinsics.checkNotNullExpressionValue(simpleDraweeView, "home_mood_leftimmage");
                                setMoodImage(simpleDraweeView, leftMoodUrl);
                                if (mode == 3)
                                    showMoodDialog(MainActivity.partnerNickname, leftMoodUrl, MainActivity.lastSyncDate);
                            } else
                                ((SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage)).setImageURI("res:///2131689476");
                        } else if (findCachedView(R.id.home_mood_leftimmage) != null)
                            ((SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage)).setImageURI("res:///2131689476");
                        return Unit.INSTANCE;
                    }

                    MoodLeftCallback() {
                        super(1);
                    }
                }

                TypedSuccessForwarder typedSuccessForwarder = new TypedSuccessForwarder(11, new MoodLeftCallback());
                query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, typedSuccessForwarder);
                query.addOnFailureListener(new FailureHandler4(1, this));
            }
        }
    }

    /**
     * Inflates fragment_home with attachToRoot false, so container is used for layout parameters
     * only and the view is not added to it here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Empties viewCache so findCachedView looks views up again rather than returning views from
     * the previous hierarchy.
     */
    @Override
    public final void V() {
        U = true;
        viewCache.clear();
    }

    /**
     * Cancels a refresh posted by b0 by removing refreshTask from handler and nulling both fields,
     * so a second call does nothing. checkNotNull holds because b0 always sets handler and
     * refreshTask together.
     */
    @Override
    public final void Z() {
        U = true;
        if (handler != null) {
            Runnable task = refreshTask;
            Intrinsics.checkNotNull(task);
            handler.removeCallbacks(task);
            handler = null;
            refreshTask = null;
        }
    }

    /**
     * If at least 600000 ms (ten minutes) have passed since lastRefresh, a new main-looper handler
     * posts refreshTask, a g_2 built with this fragment. Otherwise refreshData(false) redraws at
     * once from the cached lists without any Firestore reads.
     */
    @Override
    public final void b0() {
        U = true;
        if ((new Date().getTime() - lastRefresh.getTime()) >= 600000L) {
            handler = new Handler(Looper.getMainLooper());
            refreshTask = new androidx.activity.g_2(3, HomeFragment.this);
            handler.post(refreshTask);
        } else refreshData(false);
    }

    public androidx.fragment.app.r_2 moodImageLauncher;
    public androidx.fragment.app.r_2 homeSettingLauncher;

    /**
     * viewCache is created here, so findCachedView works from the first call. Both result
     * launchers are registered in the constructor through n0 with StartActivityForResult
     * contracts. moodImageLauncher later starts MoodImageActivity and homeSettingLauncher starts
     * HomeSettingActivity.
     */
    public HomeFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        moodImageLauncher = (androidx.fragment.app.r_2) n0(new MultiCallback2(3, this), new ActivityResultContracts.StartActivityForResult());
        homeSettingLauncher = (androidx.fragment.app.r_2) n0(new androidx.biometric.j_2(3, this), new ActivityResultContracts.StartActivityForResult());
    }

    /**
     * Resets App.skipNextStartAlarm to false each time it runs.
     */
    @Override
    public final void d0() {
        U = true;
        App.skipNextStartAlarm = false;
    }

    /**
     * Sets up the new hierarchy: custom typeface, click listeners, the image pager with its tab
     * indicator, both horizontal lists, the speed dial and the daily-saying request. The adapters
     * created here are the ones refreshData and its callbacks later notify.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The typeface is applied only when the root is a ViewGroup and App.customTypeface is set.
        ViewGroup rootView = (view instanceof ViewGroup) ? (ViewGroup) view : null;
        if (rootView != null && App.customTypeface != null) {
            MainActivity.Companion helper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(helper, rootView, typeface);
        }

        ((SimpleDraweeView) findCachedView(R.id.home_mood_leftimmage)).setOnClickListener(HomeFragment.this);
        ((SimpleDraweeView) findCachedView(R.id.home_mood_rightimmage)).setOnClickListener(HomeFragment.this);
        ((MaterialCardView) findCachedView(R.id.home_heart_left)).setOnClickListener(HomeFragment.this);
        ((MaterialCardView) findCachedView(R.id.home_heart_right)).setOnClickListener(HomeFragment.this);
        ((TextView) findCachedView(R.id.home_collection_title)).setOnClickListener(HomeFragment.this);
        ((ConstraintLayout) findCachedView(R.id.home_memo_parent)).setOnClickListener(HomeFragment.this);
        ((ConstraintLayout) findCachedView(R.id.home_bucket_parent)).setOnClickListener(HomeFragment.this);
        ((ConstraintLayout) findCachedView(R.id.home_comongdates_parent)).setOnClickListener(HomeFragment.this);
        ((ConstraintLayout) findCachedView(R.id.home_wise_parent)).setOnClickListener(HomeFragment.this);

        Context context = q0();
        pagerAdapter = new ImageListAdapter(context);
        ViewPager2 viewPager2 = (ViewPager2) findCachedView(R.id.home_viewpager);
        ImageListAdapter imageListAdapter = pagerAdapter;
        if (imageListAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("adapter");
        viewPager2.setAdapter(imageListAdapter);
        TabLayout tabLayout = (TabLayout) findCachedView(R.id.home_tablayout);
        ViewPager2 viewPager22 = (ViewPager2) findCachedView(R.id.home_viewpager);
        // Links the tab layout to the pager through d_2, using a HeadlessCallback(1) as the tab
        // configurer.
        HeadlessCallback tabConfigurer = new HeadlessCallback(1);
        new com.google.android.material.tabs.d_2(tabLayout, viewPager22, tabConfigurer).a();
        ImageListAdapter imageListAdapter2 = pagerAdapter;
        if (imageListAdapter2 == null) Intrinsics.throwUninitializedPropertyAccessException("adapter");
        // Pager callback that opens HomeSettingActivity through homeSettingLauncher, only while
        // MainActivity.loginChecked is true. When it is false the tap has no effect.
        final class Callback extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                if (MainActivity.loginChecked) {
                    Intent intent = new Intent(q0(), HomeSettingActivity.class);
                    homeSettingLauncher.a(intent);
                }
                return Unit.INSTANCE;
            }

            Callback() {
                super(0);
            }
        }

        imageListAdapter2.callback = new Callback();
        Context moodContext = q0();
        ArrayList<Mood> arrayList = moodList;
        // Handles a tap on a mood, given the list's mood id. An empty id opens MoodImageActivity
        // and "INIT" builds a blank Mood. Any other id is looked up in moodList, and an id not
        // found there is ignored.
        final class MoodClickCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                String moodId = (String) o;
                Mood mood;
                Intrinsics.checkNotNullParameter(moodId, "moodid");
                // LuvdaHelpers.lastClickTime is shared with onClick and the collection callback.
                // Any tap within 1000 ms of a tap on any of the three is dropped.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L)
                    return Unit.INSTANCE;
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

                if (moodId.length() == 0) {
                    Intent intent = new Intent(q0(), MoodImageActivity.class);
                    moodImageLauncher.a(intent);
                } else {
                    if (Intrinsics.areEqual(moodId, "INIT")) mood = new Mood(0L, "", "", "");
                    else {
                        mood = null;
                        for (Mood moodRef : moodList) {
                            if (Intrinsics.areEqual(moodRef.id, moodId)) {
                                mood = moodRef;
                                break;
                            }
                        }
                    }
                    // A write is made only when a mood was resolved and both couple and user ids
                    // are non-empty. The task combines the user id, mood.id, "moodid", "mooddate"
                    // and the date, so for "INIT" the id passed is "". On success, MoodSaveHandler
                    // receives the mood, the date, this fragment and the Firestore instance.
                    if (mood != null && MainActivity.Companion.getCoupleId().length() > 0 &&
                        MainActivity.Companion.getUserId().length() > 0) {
                        // A non-zero LuvdaHelpers.timeOffset shifts the device clock; an offset of
                        // 3600000 moves the stored date one hour later.
                        Date currentDate = (LuvdaHelpers.timeOffset != 0L) ? (new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)) : (new Date());
                        FirebaseFirestore instance = FirebaseFirestore.getInstance();
                        Task task = android.support.v4.media.a_2.h(instance.a("couples"), "users")
                                .r(MainActivity.Companion.getUserId())
                                .i(mood.id, "moodid", "mooddate", currentDate);
                        MoodSaveHandler moodSaveHandler = new MoodSaveHandler(mood, currentDate, HomeFragment.this, instance);
                        task.addOnSuccessListener(new SuccessListener(14, moodSaveHandler));
                    }
                }
                return Unit.INSTANCE;
            }

            MoodClickCallback() {
                super(1);
            }
        }
        moodAdapter = new MoodListAdapter2(moodContext, arrayList, new MoodClickCallback());
        q0();
        // Orientation 0 is RecyclerView.HORIZONTAL, so the mood list scrolls sideways in normal,
        // non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(q0(), 0, false);
        ((RecyclerView) findCachedView(R.id.home_mood_list)).setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.home_mood_list);
        MoodListAdapter2 moodListAdapter2 = moodAdapter;
        if (moodListAdapter2 == null) Intrinsics.throwUninitializedPropertyAccessException("moodAdapter");
        recyclerView.setAdapter(moodListAdapter2);

        Context collectionContext = q0();
        ArrayList<CollectionItem> arrayList2 = collectionList;
        // Opens ViewCollectionActivity with extra "id" for the tapped collection. It uses the
        // shared debounce but, unlike onClick, does not check MainActivity.loginChecked. An id not
        // found in collectionList, or an empty id, does nothing.
        final class CollectionClickCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                String collectionid = (String) o;
                Intrinsics.checkNotNullParameter(collectionid, "collectionid");
                if ((SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime) < 1000L) return Unit.INSTANCE;
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

                CollectionItem collection = null;
                for (CollectionItem item : collectionList) {
                    if (Intrinsics.areEqual((Object) item.id, (Object) collectionid)) {
                        collection = item;
                        break;
                    }
                }
                if (collection != null && collection.id.length() > 0) {
                    Intent intent = new Intent(q0(), ViewCollectionActivity.class);
                    intent.putExtra("id", collection.id);
                    HomeFragment.this.y0(intent);
                }
                return Unit.INSTANCE;
            }

            CollectionClickCallback() {
                super(1);
            }
        }

        collectionAdapter = new CollectionAdapter(collectionContext, arrayList2, new CollectionClickCallback());
        q0();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(q0(), 0, false);
        ((RecyclerView) findCachedView(R.id.home_collection_list)).setLayoutManager(linearLayoutManager2);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.home_collection_list);
        CollectionAdapter collectionAdapter = this.collectionAdapter;
        if (collectionAdapter == null) Intrinsics.throwUninitializedPropertyAccessException("collectionAdapter");
        recyclerView2.setAdapter(collectionAdapter);

        // The nine speed dial actions are added only when bundle is null. When it is non-null
        // they are not added again here.
        if (bundle == null) {
            // Items appear in the order added: settings, letter, memo, obmetix, bucket,
            // collection, profile, home setting and market, each with its own id, icon and label
            // string.
            SpeedDialActionItem.Builder settingItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_setting, R.drawable.ic_fab_setting);
            settingItem.setLabel(R.string.settings_title);
            settingItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(settingItem.create());
            SpeedDialActionItem.Builder letterItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_letter, R.drawable.ic_main_letter);
            letterItem.setLabel(R.string.letter_title);
            letterItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(letterItem.create());
            SpeedDialActionItem.Builder memoItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_memo, R.drawable.ic_fab_memo);
            memoItem.setLabel(R.string.v130_memo);
            memoItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(memoItem.create());
            SpeedDialActionItem.Builder obmetixItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_obmetix, R.drawable.ic_fab_obmetix);
            obmetixItem.setLabel(R.string.obmetix_title);
            obmetixItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(obmetixItem.create());
            SpeedDialActionItem.Builder bucketItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_bucket, R.drawable.ic_fab_bucketlist);
            bucketItem.setLabel(R.string.v130_bucketlist);
            bucketItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(bucketItem.create());
            SpeedDialActionItem.Builder collectionItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_collection, R.drawable.ic_fab_collections);
            collectionItem.setLabel(R.string.collection_title);
            collectionItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(collectionItem.create());
            SpeedDialActionItem.Builder profileItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_profile, R.drawable.ic_setting_profile);
            profileItem.setLabel(R.string.settings_profile);
            profileItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(profileItem.create());
            SpeedDialActionItem.Builder homeSettingItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_homesetting, R.drawable.ic_fab_homesetting);
            homeSettingItem.setLabel(R.string.v140_homesetting);
            homeSettingItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(homeSettingItem.create());
            SpeedDialActionItem.Builder marketItem = new SpeedDialActionItem.Builder(
                    R.id.fab_id_market, R.drawable.ic_fab_market);
            marketItem.setLabel(R.string.v300_notice_market);
            marketItem.setFabImageTintColor(-1);
            ((SpeedDialView) findCachedView(R.id.home_speeddial)).addActionItem(marketItem.create());
            // The typeface walk runs inside the same branch and only while the speed dial view can
            // be found. It reaches each label three levels down, from FabWithLabelView to CardView
            // to TextView, with children listed by e0_2.B.
            if (App.customTypeface != null && findCachedView(R.id.home_speeddial) != null) {
                SpeedDialView speedDial = (SpeedDialView) findCachedView(R.id.home_speeddial);
                Intrinsics.checkNotNullExpressionValue(speedDial, "home_speeddial");
                // Apply the custom typeface to the label texts of every speed dial action
                java.util.Iterator<View> children = androidx.biometric.e0_2.B(speedDial).iterator();
                while (children.hasNext()) {
                    View view2 = (View) children.next();
                    if (view2 instanceof com.leinardi.android.speeddial.FabWithLabelView) {
                        java.util.Iterator<View> children2 = androidx.biometric.e0_2.B((ViewGroup) view2).iterator();
                        while (children2.hasNext()) {
                            View view3 = (View) children2.next();
                            if (view3 instanceof CardView) {
                                java.util.Iterator<View> children3 = androidx.biometric.e0_2.B((ViewGroup) view3).iterator();
                                while (children3.hasNext()) {
                                    View view4 = (View) children3.next();
                                    if (view4 instanceof TextView)
                                        ((TextView) view4).setTypeface(App.customTypeface);
                                }
                            }
                        }
                    }
                }
            }
        }

        ((SpeedDialView) findCachedView(R.id.home_speeddial)).setOnActionSelectedListener(
                new androidx.biometric.k_2(1, HomeFragment.this));

        // Key for today's saying. Calendar.get(2) is MONTH, which is zero-based and needs the + 1,
        // and get(5) is DAY_OF_MONTH. For 7 March the values are 3 and 7, which the pattern
        // "%02d%02d" writes as "0307".
        Date currentDate = CommonUtils.Companion.currentDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        String label = androidx.appcompat.widget.a_2.h(new Object[]{calendar.get(2) + 1, calendar.get(5)},
                2, "%02d%02d", "format(this, *args)");

        String lang = CommonUtils.Companion.getLanguage();
        // Requests the wisesayings document for that key. MoodCitationLoader, built with the
        // current language, handles the success result, and no failure listener is attached.
        Task firestoreQuery = FirebaseFirestore.getInstance().a("wisesayings").r(label).e();
        MoodCitationLoader wiseSayingCallback = new MoodCitationLoader(lang);
        firestoreQuery.addOnSuccessListener(new SuccessListener(13, wiseSayingCallback));
    }

    /**
     * Returns the cached view for id; on a miss it calls findViewById on W and caches the result.
     * It returns null when W is null or the id is not found, and misses are not stored, so a later
     * call tries the lookup again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View rootView = W;
            if (rootView == null) return null;
            view = rootView.findViewById(id);
            if (view == null) return null;
            map.put(id, view);
            return view;
        }
        return view;
    }

    /**
     * Routes taps on the nine wired views. The debounce timestamp is stored before the login
     * check, so a tap while not logged in still blocks taps for the next second. A null view maps
     * to 0 and matches no case.
     */
    @Override
    public final void onClick(View view) {
        if ((SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime) < 1000L) return;
        LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

        if (!MainActivity.loginChecked) return;
        switch (view != null ? view.getId() : 0) {
            case R.id.home_bucket_parent: {
                y0(new Intent(q0(), BucketListActivity.class));
                break;
            }
            case R.id.home_collection_title: {
                y0(new Intent(q0(), ListCollectionActivity.class));
                break;
            }
            // Hands the same eventList object to UpcomingDialogFragment through its static
            // sharedEvents field before showing it with tag "UpcommingDialog".
            case R.id.home_comongdates_parent: {
                ArrayList<Event> arrayList = eventList;
                Intrinsics.checkNotNullParameter(arrayList, "list");
                UpcomingDialogFragment.sharedEvents = arrayList;
                new UpcomingDialogFragment().E0(E(), "UpcommingDialog");
                break;
            }
            // Switches MainActivity's navigation to the calendar when an active instance exists;
            // otherwise nothing happens.
            case R.id.home_heart_left: {
                MainActivity mainActivity = MainActivity.activeInstance;
                if (mainActivity != null) mainActivity.selectNavigation(R.id.navigation_calendar);
                break;
            }
            case R.id.home_heart_right: {
                // Passes the day key held in today as the "daytime" extra of the diary screen.
                Intent intent = new Intent(q0(), WriteDiaryActivity.class);
                intent.putExtra("daytime", today);
                y0(intent);
                break;
            }
            case R.id.home_memo_parent: {
                y0(new Intent(q0(), MemoActivity.class));
                break;
            }
            // With no partner mood for today, builds a request dialog titled with the partner's
            // nickname, whose yes button is handled by DialogClickListener(2, this). A cached mood
            // opens the mood dialog directly. Otherwise loadMoodImages(3) fetches the mood and
            // opens the dialog once it arrives.
            case R.id.home_mood_leftimmage: {
                boolean z = false;
                if (MainActivity.pendingNote.length() > 0) z = true;
                if (!z || !isToday(MainActivity.lastSyncDate)) {
                    String titleFormat = G(R.string.home_requestmood_title);
                    Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(R.string.home_requestmood_title)");
                    String title = androidx.appcompat.widget.a_2.h(new Object[]{MainActivity.partnerNickname}, 1, titleFormat,
                            "format(this, *args)");

                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(q0());
                    alertDialogBuilder.setTitle(title);
                    alertDialogBuilder.f(R.string.home_requestmood_desc);
                    alertDialogBuilder.g(R.string.common_no);
                    alertDialogBuilder.h(R.string.common_yes, new DialogClickListener(2, HomeFragment.this));
                    androidx.appcompat.app.AlertDialog create = alertDialogBuilder.e();
                    if (App.customTypeface != null) {
                        View rootView = create.getWindow().getDecorView().getRootView();
                        if (rootView != null && (rootView instanceof ViewGroup)) {
                            MainActivity.Companion helper = MainActivity.Companion;
                            Typeface typeface = App.customTypeface;
                            Intrinsics.checkNotNull(typeface);
                            MainActivity.Companion.applyTypeface(helper, (ViewGroup) rootView, typeface);
                        }
                    }
                } else if (Intrinsics.areEqual(MainActivity.pendingNote, leftMoodId))
                    showMoodDialog(MainActivity.partnerNickname, leftMoodUrl, MainActivity.lastSyncDate);
                else loadMoodImages(3);
                break;
            }
            // With no mood of the user's own for today, a notice dialog is shown. Otherwise the
            // mood is looked up in moodList and its dialog opened with myNickname. A mood id
            // missing from moodList does nothing here, whereas the left image can fetch its mood.
            case R.id.home_mood_rightimmage: {
                boolean z = false;
                if (MainActivity.pendingLabel.length() > 0) z = true;
                if (!z || !isToday(MainActivity.pendingDate)) {
                    String chgTitle = G(R.string.home_chgmood_title);
                    Intrinsics.checkNotNullExpressionValue(chgTitle, "getString(R.string.home_chgmood_title)");
                    String chgDesc = G(R.string.home_chgmood_desc);
                    Intrinsics.checkNotNullExpressionValue(chgDesc, "getString(R.string.home_chgmood_desc)");
                    NoticeDialogFragment noticeDialogFragment = new NoticeDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", chgTitle);
                    bundle.putString("content", chgDesc);
                    noticeDialogFragment.v0(bundle);
                    noticeDialogFragment.E0(E(), "NoticeDialog");
                } else {
                    Mood moodx = null;
                    for (Mood mood : moodList) {
                        if (Intrinsics.areEqual(mood.id, MainActivity.pendingLabel)) {
                            moodx = mood;
                            break;
                        }
                    }
                    if (moodx != null) showMoodDialog(
                            MainActivity.myNickname, moodx.url, MainActivity.pendingDate);
                }
                break;
            }
            // The saying dialog opens only when wiseSaying has text, and wiseCitation is passed as
            // it stands, even when empty.
            case R.id.home_wise_parent: {
                if (wiseSaying.length() > 0) {
                    String str = wiseSaying;
                    String str2 = wiseCitation;
                    Intrinsics.checkNotNullParameter(str, "wiseSaying");
                    Intrinsics.checkNotNullParameter(str2, "wiseCitation");
                    WiseSayingDialogFragment wiseSayingDialogFragment = new WiseSayingDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("wisesaying", str);
                    bundle.putString("wisecitation", str2);
                    wiseSayingDialogFragment.v0(bundle);
                    wiseSayingDialogFragment.E0(E(), "WiseSayingDialog");
                }
                break;
            }
        }
    }
}
