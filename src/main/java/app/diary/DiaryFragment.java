/*
 * Shows the couple's diary as either a linear list with per-day markers or a two-column picture
 * grid, both fed from one static list filled page by page from a local database. A full sync
 * (fetchDiaries, then DiaryLoadCallback paging, then downloadImagesFrom) copies remote diaries and
 * their image rows into that database and ends by calling loadLocalDiaries. loadLocalDiaries
 * rebuilds the first page, and the scroll listeners call loadMoreDiaries for later pages, with
 * isLoading and reachedEnd shared between them. The fragment also plays voice clips through one
 * shared MediaPlayer and launches the editor and picture screens through two launchers built at
 * construction.
 */
package app.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ForwardingSuccessListener;
import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.EndlessScrollListener;
import app.callback3.SuccessForwarder;
import app.click.ClickHandler;
import app.model.CallbackForwarder;
import app.model.Diary;
import app.model.DiaryDatabase;
import app.model.Alarm;
import app.model.TypedSuccessForwarder;
import app.ui.AppUtils;
import app.ui.DiaryFilterDialog;
import calendar.ClickListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * List state (diaries, polaroidMode, sortType, filterDate, reachedEnd, lastRefreshDate) is static,
 * so it outlives any one instance and is read by DiaryHolder and FabActionCallback without a
 * fragment reference.
 */
public final class DiaryFragment extends androidx.fragment.app.o {

    /**
     * True selects the grid adapter, pages of 20 and entries with at least one image; false
     * selects the linear adapter, pages of 10 and day markers. b0 sets it from the saved
     * DiaryMode, and the album menu item flips it.
     */
    public static boolean polaroidMode;

    /**
     * At 0 the paging cursor steps one below the last entry's daytime; any other value steps one
     * above it. The filter icon keeps its plain tint only while this is 0 and filterDate is null.
     */
    public static int sortType;

    /**
     * Passed to getDiaries on every page. When null it is sent to the filter dialog as 0 and
     * counts as no filter for the icon tint.
     */
    public static Date filterDate;

    /* ------------------------------------------------------------------ */
    /*  Inner data holder                                                  */
    /* ------------------------------------------------------------------ */

    public static final class DiaryHolder {

        /**
         * Hands out the live static list itself, so callers see and affect the same entries the
         * adapters are built over.
         */
        public static ArrayList<Diary> getDiaries() {
            return diaries;
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Fields                                                             */
    /* ------------------------------------------------------------------ */

    public static boolean reachedEnd;

    /**
     * Starts at the epoch, so the first b0 always finds a gap of at least 60 s and refreshes.
     * loadLocalDiaries resets it after each rebuild.
     */
    public static Date lastRefreshDate = new Date(0L);

    /**
     * Holds the real entries plus the empty markers added by insertDateMarker. f0 passes this same
     * list object to both adapters.
     */
    public static ArrayList<Diary> diaries = new ArrayList<>();

    /**
     * DiaryLoadCallback skips any incoming document whose id is in this list, even when it matches
     * a user id.
     */
    public ArrayList<String> excludedIds = new ArrayList<>();

    /**
     * Posted by b0 on the main looper. Z removes it and clears both it and handler.
     */
    public DiaryTaskRunnable refreshRunnable;

    public GridLayoutManager gridLayoutManager;

    /**
     * DiaryLoadCallback queues one (diary id, image count) pair per saved document.
     * downloadImagesFrom walks the pairs in order, reading .r as the id and .s as the count. A
     * full download clears the list first.
     */
    public ArrayList<xf.b_2<String, Long>> pendingImages = new ArrayList<>();

    /**
     * Opened lazily as "<coupleId>.db" by applyViewMode and loadLocalDiaries. Paging reads fall
     * back to yf.j_2.r while it is null.
     */
    public DiaryDatabase diaryDb;

    public LinearLayoutManager linearLayoutManager;

    public DiaryAdapter2 diaryAdapter;

    public EndlessScrollListener gridScroll;

    public DiaryAdapter polaroidAdapter;

    public EndlessScrollListener linearScroll;

    /**
     * Set for the whole of a synchronous page load. The endless scroll listeners read it, so a
     * scroll event during a load triggers no second load.
     */
    public boolean isLoading;

    public Handler handler;

    /**
     * VoicePlayCallback compares each requested file with this. A different name tears down the
     * current player, tick runnable and listener first.
     */
    public String currentVoiceFile = "";

    /**
     * The tick runnable and its handler are always removed together, both in Z and on a file
     * switch.
     */
    public Runnable playbackRunnable;

    /**
     * Becomes true when a player starts and false on pause or file switch. VoiceStopCallback
     * pauses only while it is true.
     */
    public boolean isVoicePlaying;

    /**
     * A non-null player makes VoicePlayCallback resume it instead of downloading the file again.
     * It is stopped, released and nulled in Z and on a file switch.
     */
    public MediaPlayer mediaPlayer;

    public Handler playbackHandler;

    /**
     * Receives (-1, 0) when playback pauses and (-2, 0) when another file replaces it.
     */
    public hg.p_2<? super Integer, ? super Integer, kotlin.Unit> voiceProgressListener;

    /**
     * These string resource ids are passed unchanged to DiaryFilterDialog under "sortoptions".
     */
    public final int[] sortOptions = {
            R.string.diary_sorttype1,
            R.string.diary_sorttype2,
            R.string.diary_date_until,
            R.string.diary_date_since
    };

    /**
     * Launched with WriteDiaryActivity from the FAB (action 1) and from item action 1, with the
     * day's daytime as an extra.
     */
    public androidx.fragment.app.r_2 writeDiaryLauncher;

    /**
     * Launched with PolaroidActivity by onAddPictureClicked, and only while the picture count is
     * under the limit.
     */
    public androidx.fragment.app.r_2 polaroidLauncher;

    /**
     * Maps view id to view for findViewCached. V clears it, so views of a destroyed layout are
     * never returned.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    {
        // Runs at construction, so both launchers are set before any lifecycle callback or click
        // handler launches through them.
        d.e writeContract = new d.e();
        d.e polaroidContract = new d.e();
        androidx.fragment.app.r_2 launcher1 =
                (androidx.fragment.app.r_2) n0(new androidx.biometric.l_2(3, this), writeContract);
        writeDiaryLauncher = launcher1;
        androidx.fragment.app.r_2 launcher2 =
                (androidx.fragment.app.r_2) n0(new androidx.biometric.m_2(4, this), polaroidContract);
        polaroidLauncher = launcher2;
    }

    /* ------------------------------------------------------------------ */
    /*  onAddPictureClicked                                                */
    /* ------------------------------------------------------------------ */

    public static final void onAddPictureClicked(DiaryFragment fragment, Diary diary) {
        // A null diary or a null image list counts as 0 pictures, so a user with no diary today
        // can always add one.
        int picCount = (diary != null && diary.images != null) ? diary.images.size() : 0;
        String msg;
        // Pro users may hold 20 pictures per diary and others 10. For example, a non-pro diary
        // with 10 images fails 10 < 10 and shows the limit snackbar.
        if (MainActivity.Companion.isProUser()) {
            if (picCount < 20) {
                Intent intent = new Intent(fragment.q0(), PolaroidActivity.class);
                fragment.polaroidLauncher.a(intent);
            } else {
                CommonUtils utils = LuvdaHelpers.utils;
                AppBarLayout appBar = (AppBarLayout) fragment.findViewCached(R.id.diary_appbarlayout);
                String prefix = fragment.G(R.string.writediary_picturemax);
                // The limit number fills the format slot of writediary_picturemax. The snackbar is
                // anchored to the app bar.
                msg = String.format(prefix, Arrays.copyOf(new Object[]{20}, 1));
                CommonUtils.Companion.showSnackbar(utils, appBar, msg);
            }
        } else {
            if (picCount < 10) {
                Intent intent2 = new Intent(fragment.q0(), PolaroidActivity.class);
                fragment.polaroidLauncher.a(intent2);
            } else {
                CommonUtils utils2 = LuvdaHelpers.utils;
                AppBarLayout appBar2 = (AppBarLayout) fragment.findViewCached(R.id.diary_appbarlayout);
                String prefix2 = fragment.G(R.string.writediary_picturemax);
                String msg2 = String.format(prefix2, Arrays.copyOf(new Object[]{10}, 1));
                CommonUtils.Companion.showSnackbar(utils2, appBar2, msg2);
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  loadMoreDiaries                                                    */
    /* ------------------------------------------------------------------ */

    public static final void loadMoreDiaries(DiaryFragment fragment) {
        // Returns immediately while another load runs or once the last page has been seen.
        if (!fragment.isLoading && !reachedEnd) {
            fragment.isLoading = true;
            // The trailing loading item is removed from the active adapter's list before new rows
            // are appended, so it never sits between real entries.
            if (polaroidMode) {
                DiaryAdapter polaroidAdapter = fragment.polaroidAdapter;
                if (polaroidAdapter.showingLoader) {
                    polaroidAdapter.showingLoader = false;
                    // size - 1 is -1 on an empty list, and the check skips the removal in that
                    // case.
                    int sz = polaroidAdapter.diaries.size() - 1;
                    if (sz >= 0) {
                        polaroidAdapter.diaries.remove(sz);
                    }
                }
            } else {
                DiaryAdapter2 adapter = fragment.diaryAdapter;
                if (adapter.hasLoadingItem) {
                    adapter.hasLoadingItem = false;
                    int sz2 = adapter.diaryList.size() - 1;
                    if (sz2 >= 0) {
                        adapter.diaryList.remove(sz2);
                    }
                }
            }

            // Grid pages hold 20 rows and linear pages 10, the same sizes that loadLocalDiaries
            // uses.
            int pageSize = !polaroidMode ? 10 : 20;
            // The cursor starts from the last entry's daytime, or 0 when the list is empty.
            // Markers copy their day's daytime, so a marker at the end gives the same cursor.
            long cursor = 0L;
            if (!diaries.isEmpty()) {
                Diary last = diaries.get(diaries.size() - 1);
                cursor = last.daytime;
            }
            // With sortType 0 and a last daytime of 500, the query starts at 499. With any other
            // sortType it starts at 501. In both cases the last day already shown is left out.
            if (sortType == 0) {
                cursor -= 1;
            } else {
                cursor += 1;
            }

            // Every returned row counts toward loaded, including duplicates and image-less rows
            // that grid mode drops, so reachedEnd follows the database page size and not the
            // number of entries added.
            int loaded = 0;
            DiaryDatabase db = fragment.diaryDb;
            Iterable newDiaries;
            if (db != null) {
                newDiaries = db.getDiaries(cursor, pageSize, sortType, filterDate);
            } else {
                newDiaries = yf.j_2.r;
            }

            // found stays null unless ig.h_2.a accepts the diaryId of some existing entry and this
            // row's diaryId. Only then is the row left out.
            for (Object next : newDiaries) {
                Diary diary = (Diary) next;
                Diary found = null;
                for (Diary d : diaries) {
                    if (ig.h_2.a(d.diaryId, diary.diaryId)) {
                        found = d;
                        break;
                    }
                }
                if (found == null) {
                    // In linear mode the marker check runs before the append, because
                    // insertDateMarker inspects the current last entry. Grid mode keeps only rows
                    // with imageCount above 0.
                    if (!polaroidMode) {
                        insertDateMarker(diary.daytime);
                        diaries.add(diary);
                    } else if (diary.imageCount > 0) {
                        diaries.add(diary);
                    }
                }
                loaded++;
            }

            // With a page size of 10, ten returned rows keep paging open, while seven set
            // reachedEnd. Linear mode then calls insertDateMarker(0L) to settle the final day.
            reachedEnd = loaded < pageSize;
            if (reachedEnd && !polaroidMode) {
                insertDateMarker(0L);
            }

            // A new loading item is appended only while more pages may exist. This is the item
            // that the next call removes first.
            if (!reachedEnd) {
                if (polaroidMode) {
                    DiaryAdapter adapter2 = fragment.polaroidAdapter;
                    adapter2.addLoadingItem();
                } else {
                    DiaryAdapter2 adapter3 = fragment.diaryAdapter;
                    adapter3.addLoadingItem();
                }
            }

            // The post goes through the list view only while it is still found, so a load after
            // the view is gone skips it.
            RecyclerView diaryList = (RecyclerView) fragment.findViewCached(R.id.diary_list);
            if (diaryList != null) {
                ((RecyclerView) fragment.findViewCached(R.id.diary_list))
                        .post(new androidx.biometric.g_2(3, fragment));
            }

            // The flag is cleared only at the very end. Every step above runs synchronously, so no
            // scroll callback can interleave.
            fragment.isLoading = false;
        }
    }

    /* ------------------------------------------------------------------ */
    /*  insertDateMarker                                                   */
    /* ------------------------------------------------------------------ */

    public static void insertDateMarker(long date) {
        // Called with the day of the next entry about to be appended, or 0L at the last page. It
        // settles the current last entry's day before the list moves on.
        Diary last = null;
        ArrayList<Diary> list = diaries;
        if (!list.isEmpty()) {
            last = list.get(list.size() - 1);
        }

        // With an empty list there is no day to settle, so nothing happens.
        if (last != null) {
            // Collect entries sharing the last entry's daytime
            ArrayList<Diary> sameDayList = new ArrayList<>();
            // The scan covers the whole list, not only adjacent entries, so matching daytimes
            // anywhere count toward the day.
            for (Object obj : diaries) {
                Diary d = (Diary) obj;
                if (d.daytime == last.daytime) {
                    sameDayList.add(d);
                }
            }

            // The last day has only one entry so far. If the next entry shares that day, the pair
            // will be complete, so the lone entry is only flagged.
            if (sameDayList.size() < 2) {
                if (date == last.daytime) {
                    last.loaded = true;
                } else {
                    // A lone entry of a day gets an empty entry for the other user
                    Diary marker = new Diary("", null, null, null, null, 0L, 8190);
                    // The marker belongs to whichever of the two users did not write the last
                    // entry. For example, a last entry by the partner gets a marker for the
                    // current user.
                    if (ig.h_2.a(last.userId, MainActivity.Companion.getUserId())) {
                        marker.userId = MainActivity.Companion.getLoverUserId();
                    } else {
                        marker.userId = MainActivity.Companion.getUserId();
                    }
                    marker.daytime = last.daytime;
                    diaries.add(marker);
                    // The lone entry gets loaded = false, and a marker with the same daytime goes
                    // after it, so the next settlement sees two entries for that day.
                    last.loaded = false;
                }
            } else {
                // Two or more entries for the day, as a real pair or an entry plus a marker, all
                // get loaded = true.
                for (Diary d : sameDayList) {
                    d.loaded = true;
                }
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  applyViewMode                                                      */
    /* ------------------------------------------------------------------ */

    public final void applyViewMode(boolean changed) {
        // Invalidating the menu makes a0 redraw the album icon for the new mode.
        Activity activity = y();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }

        // Does nothing without the toolbar, which is the case when the layout is not attached.
        if ((Toolbar) findViewCached(R.id.main_toolbar) != null) {
            boolean albumMode = polaroidMode;
            Toolbar toolbar = (Toolbar) findViewCached(R.id.main_toolbar);
            RecyclerView listView;
            EndlessScrollListener scrollListener;
            // Each branch detaches the other mode's scroll listener, then installs its own layout
            // manager and adapter on the same RecyclerView.
            if (!albumMode) {
                toolbar.setTitle(R.string.diary_title);
                RecyclerView currentList = (RecyclerView) findViewCached(R.id.diary_list);
                EndlessScrollListener previous = gridScroll;
                currentList.removeOnScrollListener(previous);
                RecyclerView layoutTarget = (RecyclerView) findViewCached(R.id.diary_list);
                layoutTarget.setLayoutManager(linearLayoutManager);
                RecyclerView adapterTarget = (RecyclerView) findViewCached(R.id.diary_list);
                adapterTarget.setAdapter(diaryAdapter);
                listView = (RecyclerView) findViewCached(R.id.diary_list);
                scrollListener = linearScroll;
            } else {
                toolbar.setTitle(R.string.v300_polaroid_title);
                RecyclerView currentList = (RecyclerView) findViewCached(R.id.diary_list);
                EndlessScrollListener previous = linearScroll;
                currentList.removeOnScrollListener(previous);
                RecyclerView layoutTarget = (RecyclerView) findViewCached(R.id.diary_list);
                layoutTarget.setLayoutManager(gridLayoutManager);
                RecyclerView adapterTarget = (RecyclerView) findViewCached(R.id.diary_list);
                adapterTarget.setAdapter(polaroidAdapter);
                listView = (RecyclerView) findViewCached(R.id.diary_list);
                scrollListener = gridScroll;
            }
            // Removing before adding leaves exactly one registration of the listener, even when
            // the same mode is applied repeatedly.
            listView.removeOnScrollListener(scrollListener);
            listView.addOnScrollListener(scrollListener);

            // Only an explicit change (the album menu item) reloads data. b0 passes false and
            // shows whatever the list already holds.
            if (changed) {
                ((SwipeRefreshLayout) findViewCached(R.id.diary_swipe)).setRefreshing(true);
                if (diaryDb == null) {
                    String dbName = MainActivity.Companion.getCoupleId() + ".db";
                    diaryDb = new DiaryDatabase(q0(), dbName);
                }
                DiaryDatabase db = diaryDb;
                // With local data, show it and sync deleted items; otherwise download everything
                if (db.hasTable("Diaries")) {
                    loadLocalDiaries();
                    Context context = q0();
                    Date since = new Date(context.getSharedPreferences(androidx.preference.e.a(context), 0)
                            .getLong("DiaryDBDate", 0L));
                    // The deleteitems subcollection of this couple is queried with the since date.
                    // DiaryListLoadAction receives the result together with that date.
                    tc.b_2 couples = FirebaseFirestore.b().a("couples");
                    w9.z deletedQuery = couples.r(MainActivity.Companion.getCoupleId()).c("deleteitems")
                            .o(since).c();
                    DiaryListLoadAction callback = new DiaryListLoadAction(this, since);
                    deletedQuery.i(new CallbackForwarder(callback, 14));
                } else {
                    ((ConstraintLayout) findViewCached(R.id.diary_progress)).setVisibility(View.VISIBLE);
                    // Pending pairs from an earlier run are dropped, because the coming download
                    // queues its own.
                    pendingImages.clear();
                    DiaryDatabase db2 = diaryDb;
                    if (db2 != null) {
                        // Both tables are dropped and Diaries is recreated empty, so the epoch
                        // download below fills a fresh table.
                        db2.dropTable("Images");
                        db2.dropTable("Diaries");
                        db2.createTable("Diaries");
                    }
                    // Starts the paging chain: DiaryLoadCallback keeps calling fetchDiaries until
                    // a page adds nothing, then downloadImagesFrom(0) runs and finally calls
                    // loadLocalDiaries.
                    fetchDiaries(new Date(0L));
                }
            }
        }
    }

    @Override
    public final void Z() {
        U = true;

        // Handler and runnable are cleared only when both are set, so a pending tick cannot run
        // after teardown.
        Handler playbackH = playbackHandler;
        if (playbackH != null) {
            Runnable pbRunnable = playbackRunnable;
            if (pbRunnable != null) {
                playbackH.removeCallbacks(pbRunnable);
                playbackHandler = null;
                playbackRunnable = null;
            }
        }

        // The player is stopped, released and nulled, so a later play request downloads and
        // prepares the clip again.
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.stop();
            MediaPlayer player2 = mediaPlayer;
            if (player2 != null) {
                player2.release();
            }
            mediaPlayer = null;
        }

        // The posted refresh is cancelled, so it cannot run against a torn-down fragment.
        Handler h = handler;
        if (h != null) {
            DiaryTaskRunnable runnable = refreshRunnable;
            if (runnable != null) {
                h.removeCallbacks(runnable);
                handler = null;
                refreshRunnable = null;
            }
        }
    }

    @Override
    public final void b0() {
        U = true;
        // For example, a last refresh 45 s ago gives a diff of 45000, which is below 60000, so
        // with login already checked no refresh runs.
        Date now = new Date();
        long diff = now.getTime() - lastRefreshDate.getTime();
        boolean needRefresh = diff >= 60_000L;

        // The refresh is not run inline. It is posted as DiaryTaskRunnable(this, 0) on the main
        // looper and kept in fields so Z can cancel it.
        if (!MainActivity.loginChecked || needRefresh) {
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewCached(R.id.diary_swipe);
            swipe.setRefreshing(true);

            Handler h = new Handler(Looper.getMainLooper());
            handler = h;
            DiaryTaskRunnable runnable = new DiaryTaskRunnable(this, 0);
            refreshRunnable = runnable;
            h.post(runnable);
        } else {
            // Without a refresh, the action bar is reattached and the saved display mode is
            // applied without reloading data.
            MainActivity mainActivity = MainActivity.activeInstance;
            if (mainActivity != null) {
                mainActivity.attatchActionBar(s0());
            }

            Context ctx = q0();
            String prefKey = androidx.preference.e.a(ctx);
            SharedPreferences prefs = ctx.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
            // The Y menu handler writes 1 for linear and 2 for grid. Any other value, including
            // the default 0, means no mode has been chosen yet.
            int mode = prefs.getInt("DiaryMode", 0);

            DisplayModeDialogFragment dialog;
            switch (mode) {
                case 1:
                    polaroidMode = false;
                    applyViewMode(false);
                    break;
                case 2:
                    polaroidMode = true;
                    applyViewMode(false);
                    break;
                default:
                    // The list is loaded before the choice dialog opens. DiaryModeSelectCallback
                    // receives the user's pick.
                    loadLocalDiaries();
                    dialog = new DisplayModeDialogFragment();
                    dialog.onModeChanged = new DiaryModeSelectCallback(this);
                    dialog.E0(E(), "DisplayModeDialog");
                    break;
            }
        }
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        w0();
        // attachToRoot is false, so the container only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_diary, container, false);
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        // The custom typeface is applied only when the root is a ViewGroup and App.customTypeface
        // is set.
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null && App.customTypeface != null) {
            Typeface tf = App.customTypeface;
            MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, tf);
        }

        MainActivity mainActivity = MainActivity.activeInstance;
        if (mainActivity != null) {
            mainActivity.attatchActionBar(view);
        }

        // Diary adapter
        Context ctx = q0();
        // Both adapters get diaryDb as it is now, which is null until applyViewMode or
        // loadLocalDiaries opens it.
        DiaryDatabase db = this.diaryDb;
        ArrayList<Diary> diaryList = diaries;

        final class DiaryItemCallback extends ig.i_2 implements hg.Function2 {
            DiaryItemCallback() {
                super(2);
            }

            @Override
            public final Object e(Object actionObj, Object diaryObj) {
                // Action 0 opens ViewDiaryActivity by id, 1 opens the editor for that day, and 2
                // reminds the partner of that day. Other values do nothing.
                int action = ((Number) actionObj).intValue();
                Diary diary = (Diary) diaryObj;
                boolean tooSoon;
                // Taps closer than 1000 ms to the last accepted one are ignored, and an ignored
                // tap leaves the timestamp unchanged. The timestamp is shared with the filter menu
                // item, so a tap 400 ms after opening the filter is ignored too.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    if (action != 0) {
                        if (action != 1) {
                            if (action == 2) {
                                // ReminderResultLambda receives the outcome of the date alarm for
                                // the tapped day.
                                Alarm.AlarmNotifier.sendDateAlarm(DiaryFragment.this.q0(), diary.daytime,
                                        new ReminderResultLambda(DiaryFragment.this));
                            }
                        } else {
                            Intent intent = new Intent(DiaryFragment.this.q0(), WriteDiaryActivity.class);
                            intent.putExtra("daytime", diary.daytime);
                            DiaryFragment.this.writeDiaryLauncher.a(intent);
                        }
                    } else {
                        Intent intent = new Intent(DiaryFragment.this.q0(), ViewDiaryActivity.class);
                        intent.putExtra("id", diary.diaryId);
                        DiaryFragment.this.y0(intent);
                    }
                }
                return xf.e.a;
            }
        }

        DiaryItemCallback itemCallback = new DiaryItemCallback();
        DiaryAdapter2 adapter = new DiaryAdapter2(ctx, db, diaryList, itemCallback);
        diaryAdapter = adapter;
        adapter.fragmentManager = E();

        final class VoicePlayCallback extends ig.i_2 implements hg.Function2 {
            VoicePlayCallback() {
                super(2);
            }

            @Override
            public final Object e(Object fileObj, Object listenerObj) {
                // Same file with a live player resumes. A different file resets player, tick and
                // listener first. With no player the file is downloaded and VoicePlaybackStarter
                // takes over.
                String voiceFile = (String) fileObj;
                hg.p_2 progressListener = (hg.p_2) listenerObj;
                // On a switch the old player is stopped and released, its tick is unscheduled and
                // the old listener is told (-2, 0) before it is dropped.
                if (!ig.h_2.a(DiaryFragment.this.currentVoiceFile, voiceFile)) {
                    DiaryFragment.this.isVoicePlaying = false;
                    MediaPlayer player = DiaryFragment.this.mediaPlayer;
                    if (player != null) {
                        player.stop();
                    }
                    MediaPlayer player2 = DiaryFragment.this.mediaPlayer;
                    if (player2 != null) {
                        player2.release();
                    }
                    DiaryFragment.this.mediaPlayer = null;
                    Runnable runnable = DiaryFragment.this.playbackRunnable;
                    if (runnable != null) {
                        Handler h = DiaryFragment.this.playbackHandler;
                        if (h != null) {
                            h.removeCallbacks(runnable);
                        }
                    }
                    DiaryFragment.this.playbackHandler = null;
                    DiaryFragment.this.playbackRunnable = null;
                    hg.p_2 previous = DiaryFragment.this.voiceProgressListener;
                    if (previous != null) {
                        previous.e(-2, 0);
                    }
                    DiaryFragment.this.voiceProgressListener = null;
                }
                // The incoming listener is installed on both paths, so a resumed clip reports to
                // the row that asked.
                DiaryFragment.this.voiceProgressListener = progressListener;
                MediaPlayer player = DiaryFragment.this.mediaPlayer;
                if (player != null) {
                    player.start();
                    DiaryFragment.this.isVoicePlaying = true;
                } else {
                    // The clip is fetched from the configured storage bucket by its file name.
                    yd.k_2 voiceRef = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d(voiceFile);
                    Context context = DiaryFragment.this.q0();
                    File externalCacheDir = context.getExternalCacheDir();
                    // Every download goes to the same voicetemp.m4a in the external cache, or the
                    // internal cache when external storage is absent, so a new clip overwrites the
                    // last.
                    File file = new File(externalCacheDir == null ? context.getCacheDir() : externalCacheDir,
                            "voicetemp.m4a");
                    file.deleteOnExit();
                    yd.p_2 downloadTask = voiceRef.m(file);
                    VoicePlaybackStarter callback = new VoicePlaybackStarter(DiaryFragment.this, voiceFile, file);
                    TypedSuccessForwarder listener = new TypedSuccessForwarder(10, callback);
                    downloadTask.b.a(null, null, listener);
                }
                return xf.e.a;
            }
        }

        adapter.voiceAction = new VoicePlayCallback();

        // Pauses without releasing, so the next play request for the same file resumes where it
        // stopped.
        final class VoiceStopCallback extends ig.i_2 implements hg.Function0 {
            VoiceStopCallback() {
                super(0);
            }

            @Override
            public final Object g() {
                if (DiaryFragment.this.isVoicePlaying) {
                    MediaPlayer player = DiaryFragment.this.mediaPlayer;
                    if (player != null) {
                        DiaryFragment.this.isVoicePlaying = false;
                        player.pause();
                        hg.p_2<? super Integer, ? super Integer, kotlin.Unit> listener =
                                DiaryFragment.this.voiceProgressListener;
                        if (listener != null) {
                            listener.e(-1, 0);
                        }
                    }
                }
                return xf.e.a;
            }
        }

        // The adapter calls this on a tap on an empty area, which pauses any playing clip.
        adapter.onEmptyClick = new VoiceStopCallback();

        // Polaroid adapter
        Context ctx2 = q0();
        DiaryDatabase db2 = diaryDb;
        ArrayList<Diary> diaryList2 = diaries;
        // The grid adapter gets no item or voice callbacks, only the shared list and database.
        polaroidAdapter = new DiaryAdapter(ctx2, db2, diaryList2);

        // Linear layout
        q0();
        // Orientation 1 is vertical, and false keeps the layout unreversed.
        LinearLayoutManager linear = new LinearLayoutManager(q0(), 1, false);
        linearLayoutManager = linear;

        // The view always starts in linear mode. applyViewMode later swaps in the grid when
        // polaroidMode is set.
        RecyclerView diaryListView = (RecyclerView) findViewCached(R.id.diary_list);
        diaryListView.setLayoutManager(linearLayoutManager);
        RecyclerView listView = (RecyclerView) findViewCached(R.id.diary_list);
        listView.setAdapter(diaryAdapter);

        LinearLayoutManager lm = linearLayoutManager;
        // Both scroll listeners read the same reachedEnd and isLoading and call loadMoreDiaries,
        // so they differ only in the layout manager they measure.
        linearScroll = new EndlessScrollListener(lm) {
            @Override
            public final boolean isLastPage() {
                return DiaryFragment.reachedEnd;
            }

            @Override
            public final boolean isLoading() {
                return DiaryFragment.this.isLoading;
            }

            @Override
            public final void loadMore() {
                DiaryFragment.loadMoreDiaries(DiaryFragment.this);
            }
        };

        // Only the linear listener is attached here. The grid one is attached by applyViewMode
        // when grid mode is applied.
        RecyclerView diaryList3 = (RecyclerView) findViewCached(R.id.diary_list);
        EndlessScrollListener listener = linearScroll;
        diaryList3.addOnScrollListener(listener);

        // Grid layout
        q0();
        // The grid shows 2 columns.
        GridLayoutManager grid = new GridLayoutManager(q0(), 2);
        gridLayoutManager = grid;
        gridScroll = new EndlessScrollListener(grid) {
            @Override
            public final boolean isLastPage() {
                return DiaryFragment.reachedEnd;
            }

            @Override
            public final boolean isLoading() {
                return DiaryFragment.this.isLoading;
            }

            @Override
            public final void loadMore() {
                DiaryFragment.loadMoreDiaries(DiaryFragment.this);
            }
        };

        // Swipe refresh
        boolean nightMode = (F().getConfiguration().uiMode & 48) == 32;
        ((SwipeRefreshLayout) findViewCached(R.id.diary_swipe))
                .setColorSchemeColors(MainActivity.Companion.getNavColor(nightMode));

        ((SwipeRefreshLayout) findViewCached(R.id.diary_swipe))
                .setOnRefreshListener(new androidx.biometric.n_2(5, this));

        ((FloatingActionButton) findViewCached(R.id.diary_fab))
                .setOnClickListener(new ClickHandler(12, this));

        ((ConstraintLayout) findViewCached(R.id.diary_progress))
                .setOnClickListener(new ClickListener(1));

        // Ads
        if (MainActivity.Companion.isProUser()) {
            ((ConstraintLayout) findViewCached(R.id.diary_adsparent)).setVisibility(View.GONE);
        } else {
            ((ConstraintLayout) findViewCached(R.id.diary_adsparent)).setVisibility(View.VISIBLE);
            // Non-pro users get a banner, built fresh after the container is emptied so views
            // never stack across view recreations.
            Context adCtx = q0();
            t7.g_2 adView = new t7.g_2(adCtx);
            ((ConstraintLayout) findViewCached(R.id.diary_adsparent)).removeAllViews();

            // The banner fills the container's width and wraps its height.
            ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(-1, -2);
            ((ConstraintLayout) findViewCached(R.id.diary_adsparent))
                    .addView(adView, adParams);

            adView.setAdSize(t7.f_2.h);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdListener(new NoOpCallback());

            // The banner request goes out only after size, unit id and listener are set.
            AppUtils.dispatchRequest(new t7.e.a_2(), adView);
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Menu                                                               */
    /* ------------------------------------------------------------------ */

    @Override
    public final void S(Menu menu, MenuInflater inflater) {
        // The filter and album items from this menu are tinted later by a0.
        inflater.inflate(R.menu.context_filter, menu);
    }

    @Override
    public final boolean Y(MenuItem item) {
        switch (item.getItemId()) {
            default:
                return false;

            case R.id.content_album: {
                // The new mode is saved as DiaryMode (2 grid, 1 linear), the same value b0 reads
                // on the next resume.
                polaroidMode = !polaroidMode;
                Context ctx = q0();
                SharedPreferences prefs = ctx.getSharedPreferences(androidx.preference.e.a(ctx), Context.MODE_PRIVATE);
                prefs.edit().putInt("DiaryMode", polaroidMode ? 2 : 1).apply();
                // true makes applyViewMode reload data for the new mode, not only swap adapters.
                applyViewMode(true);
                return true;
            }

            case R.id.content_filter: {
                // Uses the same 1000 ms debounce and shared timestamp as item taps.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                    return true;
                }
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                int currentSort = DiaryFragment.sortType;
                int[] sortOptionsArr = sortOptions;
                Date currentFilter = DiaryFragment.filterDate;

                DiaryFilterDialog dialog = new DiaryFilterDialog();
                Bundle args = new Bundle();
                args.putInt("sorttype", currentSort);
                args.putIntArray("sortoptions", sortOptionsArr);
                // A null filter is sent as 0.
                args.putLong("filterDate", currentFilter != null ? currentFilter.getTime() : 0L);
                dialog.setArguments(args);

                final class FilterResultCallback extends ig.i_2 implements hg.p_2 {
                    FilterResultCallback() {
                        super(2);
                    }

                    @Override
                    public final Object e(Object sortObj, Object dateObj) {
                        int newSort = ((Number) sortObj).intValue();
                        Date newDate = (Date) dateObj;
                        // Nothing reloads unless the sort or the date changed. A change updates
                        // the statics first, because loadLocalDiaries and a0 read them.
                        if (DiaryFragment.sortType != newSort || !ig.h_2.a(DiaryFragment.filterDate, newDate)) {
                            DiaryFragment.sortType = newSort;
                            DiaryFragment.filterDate = newDate;
                            Activity activity = DiaryFragment.this.y();
                            if (activity != null) {
                                activity.invalidateOptionsMenu();
                            }
                            ((SwipeRefreshLayout) DiaryFragment.this.findViewCached(R.id.diary_swipe))
                                    .setRefreshing(true);
                            DiaryFragment.this.loadLocalDiaries();
                        }
                        return xf.e.a;
                    }
                }

                dialog.onDateSelected = new FilterResultCallback();
                dialog.show(E(), "StoryFilterDialog");
                return true;
            }
        }
    }

    @Override
    public final void a0(Menu menu) {
        // Only the filter and album items are touched, and an item without an icon is skipped.
        int count = menu.size();
        for (int i = 0; i < count; i++) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.getItemId() == R.id.content_filter) {
                Drawable icon = menuItem.getIcon();
                if (icon == null) {
                    continue;
                }
                // The plain navigation tint means the default view: sortType 0 and no date filter.
                // Any filter or sort switches to the yellow tint.
                if (sortType == 0 && filterDate == null) {
                    // Masking uiMode with 48 (UI_MODE_NIGHT_MASK) and comparing with 32
                    // (UI_MODE_NIGHT_YES) detects night mode.
                    boolean nightMode = (F().getConfiguration().uiMode & 48) == 32;
                    int navColor = MainActivity.Companion.getNavColor(nightMode);
                    android.graphics.PorterDuff.Mode mode = android.graphics.PorterDuff.Mode.SRC_IN;
                    icon.setColorFilter(new PorterDuffColorFilter(navColor, mode));
                } else {
                    Context ctx = q0();
                    int yellowColor = d0.a_2.d_2.a(ctx, R.color.color_yellow);
                    android.graphics.PorterDuff.Mode mode2 = android.graphics.PorterDuff.Mode.SRC_IN;
                    icon.setColorFilter(new PorterDuffColorFilter(yellowColor, mode2));
                }
            } else if (menuItem.getItemId() == R.id.content_album) {
                // The album icon shows the current mode and always gets the navigation tint.
                int iconRes = polaroidMode ? R.drawable.ic_menu_album : R.drawable.ic_menu_diary;
                menuItem.setIcon(iconRes);
                Drawable icon = menuItem.getIcon();
                if (icon == null) {
                    continue;
                }
                boolean nightMode = (F().getConfiguration().uiMode & 48) == 32;
                int navColor = MainActivity.Companion.getNavColor(nightMode);
                android.graphics.PorterDuff.Mode mode = android.graphics.PorterDuff.Mode.SRC_IN;
                icon.setColorFilter(new PorterDuffColorFilter(navColor, mode));
            }
        }
    }

    @Override
    public final void V() {
        U = true;
        // Cached views belong to the destroyed layout, so the cache is emptied with it.
        viewCache.clear();
    }

    /* ------------------------------------------------------------------ */
    /*  fetchDiaries                                                       */
    /* ------------------------------------------------------------------ */

    public final void fetchDiaries(Date secondDate) {
        // The query is made from the current couple's diaries collection.
        FirebaseFirestore firestore = FirebaseFirestore.b();
        long offset = LuvdaHelpers.timeOffset;
        // queryTime is the current time, shifted by LuvdaHelpers.timeOffset when that is non-zero,
        // plus 10 ms. DiaryLoadCallback stores it as DiaryDBDate when paging ends.
        long queryTime = (offset != 0L ? new Date(System.currentTimeMillis() + offset) : new Date())
                .getTime() + 10L;

        tc.b_2 couples = firestore.a("couples");
        String coupleId = MainActivity.Companion.getCoupleId();
        // The chain is given secondDate, the "mdate" field and 50, so each call asks for one page
        // of at most 50 documents.
        w9.z firestoreQuery = couples.r(coupleId).c("diaries").o(secondDate).e("mdate").d(50L).c();

        // The callback keeps the request date to compute the next page and the queryTime to record
        // the sync point.
        DiaryLoadCallback callback = new DiaryLoadCallback(secondDate, this, queryTime);
        firestoreQuery.i(new ForwardingSuccessListener(callback, 16));
    }

    /* ------------------------------------------------------------------ */
    /*  downloadImagesFrom                                                 */
    /* ------------------------------------------------------------------ */

    public final void downloadImagesFrom(int startIndex) {
        // Downloads are chained: each index runs after the previous one succeeds. For example,
        // three pending pairs run indices 0, 1 and 2, and index 3 ends the chain.
        if (startIndex < pendingImages.size()) {
            String diaryId = pendingImages.get(startIndex).r;
            long imageCount = ((Number) pendingImages.get(startIndex).s).longValue();

            // A pair with an empty id issues no query and moves straight to the next index.
            if (diaryId.length() > 0) {
                tc.b_2 couples = FirebaseFirestore.b().a("couples");
                String coupleId = MainActivity.Companion.getCoupleId();
                w9.z imageQuery = couples.r(coupleId).c("diaries").r(diaryId).c("images").e("no").c();

                final class ImageListCallback extends ig.i_2 implements hg.l_2 {
                    ImageListCallback() {
                        super(1);
                    }

                    @Override
                    public final Object f(Object result) {
                        tc.t_2 snapshot = (tc.t_2) result;
                        DiaryDatabase db = DiaryFragment.this.diaryDb;
                        if (db != null) {
                            // Existing rows for this diary are deleted first, so the downloaded
                            // set replaces them instead of adding duplicates.
                            db.deleteImagesByDiary(diaryId);
                        }
                        for (tc.g_2 document : (ArrayList<tc.g_2>) snapshot.e()) {
                            String imageId = document.f();
                            Number no = document.g("no");
                            // Missing number, size or type fields are stored as 0, and a missing
                            // url as an empty string.
                            if (no == null) {
                                no = 0L;
                            }
                            long number = no.longValue();
                            String url = document.h("url");
                            if (url == null) {
                                url = "";
                            }
                            Number size = document.g("size");
                            if (size == null) {
                                size = 0L;
                            }
                            long sizeValue = size.longValue();
                            Number type = document.g("type");
                            if (type == null) {
                                type = 0L;
                            }
                            long typeValue = type.longValue();
                            DiaryDatabase db2 = DiaryFragment.this.diaryDb;
                            if (db2 != null) {
                                db2.saveImage(number, sizeValue, typeValue, imageId, url, diaryId);
                            }
                        }
                        // When the queued count differs from the number of image documents, for
                        // example 3 expected and 2 received, the diary's stored count is corrected
                        // to 2.
                        if ((int) imageCount != snapshot.e().size()) {
                            DiaryDatabase db3 = DiaryFragment.this.diaryDb;
                            if (db3 != null) {
                                db3.updateImageCount(diaryId, snapshot.e().size());
                            }
                        }
                        DiaryFragment.this.downloadImagesFrom(startIndex + 1);
                        return xf.e.a;
                    }
                }

                ImageListCallback callback = new ImageListCallback();
                SuccessForwarder listener = new SuccessForwarder(callback, 13);
                imageQuery.h(w9.k_2.a, listener);
                // The failure listener receives the same index.
                imageQuery.g(new RetryLoadFailureListener(this, startIndex));
            } else {
                downloadImagesFrom(startIndex + 1);
            }
        } else {
            // After the last index the progress overlay is hidden and the list rebuilt from the
            // database, but only while the overlay view still exists.
            if ((ConstraintLayout) findViewCached(R.id.diary_progress) != null) {
                ((ConstraintLayout) findViewCached(R.id.diary_progress)).setVisibility(View.GONE);
                loadLocalDiaries();
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  loadLocalDiaries                                                    */
    /* ------------------------------------------------------------------ */

    public final void loadLocalDiaries() {
        // The database is opened on demand, so this can run before applyViewMode has ever opened
        // it.
        if (diaryDb == null) {
            String coupleId = MainActivity.Companion.getCoupleId();
            String dbName = coupleId + ".db";
            diaryDb = new DiaryDatabase(q0(), dbName);
        }

        // Without the list view nothing is cleared or loaded.
        if ((RecyclerView) findViewCached(R.id.diary_list) != null) {
            // The list and recycled views are cleared, and the linear adapter is notified at once,
            // so no stale rows bind during the rebuild.
            diaries.clear();
            RecyclerView diaryList = (RecyclerView) findViewCached(R.id.diary_list);
            diaryList.getRecycledViewPool().clear();

            RecyclerView.Adapter currentAdapter = diaryAdapter;
            currentAdapter.notifyDataSetChanged();

            // While another load runs, the cleared list stays empty until the next call.
            if (!isLoading) {
                isLoading = true;
                // reachedEnd is reset, so the first page decides it afresh.
                reachedEnd = false;

                int pageSize = !polaroidMode ? 10 : 20;
                int loaded = 0;
                DiaryDatabase db = diaryDb;
                Iterable newDiaries;
                if (db != null) {
                    // The first page always queries from cursor 0L, with the current sortType and
                    // filterDate.
                    newDiaries = db.getDiaries(0L, pageSize, sortType, filterDate);
                } else {
                    newDiaries = yf.j_2.r;
                }

                // Duplicate handling, grid image filter and day markers work as in
                // loadMoreDiaries. loaded counts every returned row.
                for (Object next : newDiaries) {
                    Diary diary = (Diary) next;
                    Diary found = null;
                    for (Diary d : diaries) {
                        if (ig.h_2.a(d.diaryId, diary.diaryId)) {
                            found = d;
                            break;
                        }
                    }
                    if (found == null) {
                        if (!polaroidMode) {
                            insertDateMarker(diary.daytime);
                            diaries.add(diary);
                        } else if (diary.imageCount > 0) {
                            diaries.add(diary);
                        }
                    }
                    loaded++;
                }

                // For example, 20 rows on a grid page keep paging open, while 12 end it.
                reachedEnd = loaded < pageSize;
                if (reachedEnd && !polaroidMode) {
                    insertDateMarker(0L);
                }

                if (!reachedEnd) {
                    if (polaroidMode) {
                        DiaryAdapter adapter2 = polaroidAdapter;
                        adapter2.addLoadingItem();
                    } else {
                        DiaryAdapter2 adapter3 = diaryAdapter;
                        adapter3.addLoadingItem();
                    }
                }

                // Marks the rebuild time that b0 compares against its 60 s threshold.
                lastRefreshDate = new Date();

                if ((SwipeRefreshLayout) findViewCached(R.id.diary_swipe) != null) {
                    ((SwipeRefreshLayout) findViewCached(R.id.diary_swipe)).setRefreshing(false);
                    RecyclerView.Adapter dataAdapter;
                    if (!polaroidMode) {
                        dataAdapter = diaryAdapter;
                    } else {
                        dataAdapter = polaroidAdapter;
                    }
                    // Only the adapter of the current mode is notified here, after the spinner
                    // stops.
                    dataAdapter.notifyDataSetChanged();
                }
                isLoading = false;
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  uploadImage                                                        */
    /* ------------------------------------------------------------------ */

    public final void uploadImage(Diary diary, String src) {
        FirebaseFirestore firestore = FirebaseFirestore.b();
        String bucket = MainActivity.Companion.getBucketId();
        yd.c_2 storage = yd.c_2.c(bucket);
        Context context = q0();

        File externalCacheDir = context.getExternalCacheDir();
        // src names a file in the external cache, or the internal cache when external storage is
        // absent.
        Uri fileUri = Uri.fromFile(
                new File(externalCacheDir == null
                        ? context.getCacheDir()
                        : externalCacheDir,
                        src));

        String storagePath = pg.j_2.p0(src, "");
        String coupleId = MainActivity.Companion.getCoupleId();
        // The remote path is "couples/<coupleId>/" followed by the storage path derived from src.
        String fullPath = "couples/" + coupleId + '/' + storagePath;
        yd.k_2 mediaRef = storage.e().d(fullPath);

        yd.j_2 metadataBuilder = new yd.j_2();
        // The upload is tagged with content type image/jpg.
        metadataBuilder.a = yd.j_2.b_2.b("image/jpg");
        yd.p_2 uploadTask = mediaRef.q(fileUri, new yd.j_2(metadataBuilder, false));
        // MediaUploadCompleteListener gets the reference, local URI, storage path, diary and
        // Firestore instance for the steps after the upload.
        MediaUploadCompleteListener cb = new MediaUploadCompleteListener(mediaRef, this, fileUri,
                storagePath, diary, firestore);
        uploadTask.d.a(null, null, cb);
    }

    /* ------------------------------------------------------------------ */
    /*  findViewCached                                                     */
    /* ------------------------------------------------------------------ */

    public final View findViewCached(int id) {
        // Ids are boxed to Integer keys in the raw map.
        View cached = (View) viewCache.get(id);
        if (cached == null) {
            View layout = W;
            if (layout != null) {
                View found = layout.findViewById(id);
                // A view that is not found is not cached, so a later call searches the layout
                // again and may still find it.
                if (found != null) {
                    viewCache.put(id, found);
                    return found;
                }
            }
            // Null comes back before the layout exists or after it is destroyed. Callers that
            // check for null rely on this.
            return null;
        }
        return cached;
    }
}
