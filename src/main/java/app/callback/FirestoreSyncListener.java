/*
 * Applies Firestore snapshot updates to shared static state, handling only document changes whose
 * a field is 1. With kind 0, each change supplies a numeric type, the strings etc1 and etc2, and a
 * number etc3; the type selects which MainActivity, HomeFragment or MarketActivity statics are
 * overwritten or adjusted. After the loop, a refresh runnable is posted to the UI thread if the
 * current activity shows the home tab. With any other kind, each change is saved to the fragment's
 * database; saved rows are prepended to the shared alarm list and the adapter is notified once.
 * Any throwable is rethrown unchanged.
 */
package app.callback;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.MarketActivity;

import alarm.AlarmListFragment;
import app.callback3.LuvdaHelpers;
import app.callbacks.ChattingFragment;
import app.model.Alarm;
import app.model.Product;
import app.model.DiaryDatabase;
import app.mood.HomeFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Firestore snapshot listeners.
 *
 * - 0: MainActivity's listener for added sync events (types 101-109).
 * - otherwise: AlarmListFragment's listener for added alarm documents.
 */
public final class FirestoreSyncListener implements tc.h_2 {

    /**
     * Picks the branch taken in a and fixes the class owner is cast to: 0 for the MainActivity
     * sync feed, any other value for the AlarmListFragment feed.
     */
    public final int kind;
    /**
     * Must be a MainActivity when kind is 0 and an AlarmListFragment otherwise; a mismatch throws
     * ClassCastException inside a.
     */
    public final Object owner;

    public FirestoreSyncListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object value, com.google.firebase.firestore.c_2 error) {
        // Catching Throwable lets checked exceptions, such as ParseException from the date parsing
        // below, leave a method that declares none; they go through sneakyThrow without being
        // wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    MainActivity owner = (MainActivity) this.owner;
                    tc.t_2 snapshot = (tc.t_2) value;
                    MainActivity.Companion companion = MainActivity.Companion;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // An error or a null snapshot returns at once, so the home refresh after the
                    // loop is skipped as well.
                    if (error != null || snapshot == null) {
                        return;
                    }
                    for (tc.c_2 documentChange : snapshot.d()) {
                        if (documentChange.a == 1) {
                            Number type = documentChange.b.g("type");
                            // Missing numbers default to 0 and missing strings to empty, so a
                            // document without a type reaches the default case and changes
                            // nothing.
                            long eventType = type != null ? type.longValue() : 0L;
                            String etc1 = documentChange.b.h("etc1");
                            if (etc1 == null) {
                                etc1 = "";
                            }
                            String etc2 = documentChange.b.h("etc2");
                            if (etc2 == null) {
                                etc2 = "";
                            }
                            // What etc3 means depends on the type: an eight-digit yyyyMMdd value
                            // for 102 and 104, epoch milliseconds for 103, and an amount for 106,
                            // 108 and 109.
                            Number time = documentChange.b.g("etc3");
                            long etc3 = time != null ? time.longValue() : 0L;
                            // The cast to int keeps only the low 32 bits of the long type value.
                            switch ((int) eventType) {
                                case 101:
                                    MainActivity.mainImage = etc1;
                                    MainActivity.homeWidgetConfig = etc2;
                                    MainActivity.Companion companion2 = MainActivity.Companion;
                                    companion2.shuffleHomeMessages();
                                    break;
                                case 102:
                                    MainActivity.partnerNickname = etc1;
                                    MainActivity.partnerProfileImage = etc2;
                                    // Only an etc3 whose decimal form is eight characters long is
                                    // parsed, using the default time zone; a value of 0 has length
                                    // 1, gives null and keeps the old birthday. A text that cannot
                                    // be parsed throws ParseException, which ends the whole
                                    // callback.
                                    Date parse = String.valueOf(etc3).length() != 8 ? null : new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(etc3));
                                    MainActivity.partnerBirthday = parse == null ? MainActivity.partnerBirthday : parse;
                                    break;
                                case 103:
                                    MainActivity.pendingNote = etc1;
                                    // etc3 is taken as epoch milliseconds here, so a missing etc3
                                    // (0) gives the epoch itself.
                                    MainActivity.lastSyncDate = new Date(etc3);
                                    ArrayList<Integer> moodImageIds = HomeFragment.moodImageIds;
                                    String note = MainActivity.pendingNote;
                                    // pendingNote was just set from etc1, which defaults to empty,
                                    // so this not-null check passes and leftMoodId receives etc1.
                                    Intrinsics.checkNotNullParameter(note, "<set-?>");
                                    HomeFragment.leftMoodId = note;
                                    HomeFragment.leftMoodUrl = etc2;
                                    break;
                                case 104:
                                    Date parse2 = String.valueOf(etc3).length() != 8 ? null : new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(etc3));
                                    MainActivity.startDate = parse2 == null ? MainActivity.startDate : parse2;
                                    break;
                                case 105:
                                    // Each event of this type lowers coupleStatus by one whatever
                                    // its fields, so a repeated delivery lowers it twice.
                                    MainActivity.coupleStatus--;
                                    break;
                                case 106:
                                    // etc3 is added as a delta, so a negative value lowers
                                    // heartCount.
                                    MainActivity.heartCount += etc3;
                                    Long parsedDay = StringsKt.toLongOrNull(etc1);
                                    long day = parsedDay != null ? parsedDay.longValue() : 0L;
                                    // etc1 is read as a day number and non-numeric text becomes 0.
                                    // HomeFragment.heartCount is set to 2 only when that day
                                    // equals HomeFragment.today and etc3 is exactly 1; the same
                                    // day with etc3 of 2 leaves it unchanged.
                                    if (HomeFragment.today == day && etc3 == 1) {
                                        HomeFragment.heartCount = 2;
                                    }
                                    // The widget refresh runs for every type-106 event, whether or
                                    // not the day matched.
                                    owner.refreshTodayWidget();
                                    break;
                                case 107:
                                    MainActivity.chatImage = etc1;
                                    List<Fragment> fragments = owner.getSupportFragmentManager().getFragments();
                                    Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
                                    // Only a ChattingFragment result gets its background updated;
                                    // any other fragment or a null result is skipped.
                                    Object fragment = yf.h_2.L(fragments);
                                    ChattingFragment chattingFragment = fragment instanceof ChattingFragment ? (ChattingFragment) fragment : null;
                                    if (chattingFragment != null) {
                                        chattingFragment.updateBackgroundImage();
                                    }
                                    break;
                                case 108:
                                    // This linear search by id keeps duplicates out of
                                    // pendingItems: an etc1 already present is ignored, and
                                    // otherwise a new Product(etc1, etc3) is inserted at the
                                    // front.
                                    Iterator<Product> iterator = MainActivity.pendingItems.iterator();
                                    Product existing = null;
                                    while (iterator.hasNext()) {
                                        Product next = iterator.next();
                                        if (Intrinsics.areEqual(next.id, etc1)) {
                                            existing = next;
                                            break;
                                        }
                                    }
                                    if (existing == null) {
                                        MainActivity.pendingItems.add(0, new Product(etc1, etc3));
                                    }
                                    break;
                                case 109:
                                    // etc1 "1" adds one to both alarmCount and
                                    // MarketActivity.adLimit, "2" adds etc3 to alarmCount only,
                                    // and any other text changes nothing.
                                    if (Intrinsics.areEqual(etc1, "1")) {
                                        MainActivity.alarmCount++;
                                        MarketActivity.adLimit++;
                                        break;
                                    } else if (Intrinsics.areEqual(etc1, "2")) {
                                        MainActivity.alarmCount += etc3;
                                        break;
                                    } else {
                                        break;
                                    }
                                default:
                                    break;
                            }
                        }
                    }
                    // The check uses the app-wide current activity rather than owner, so the
                    // refresh is skipped when another activity is in front or MainActivity shows a
                    // different navigation item.
                    f.d_2 currentActivity = App.currentActivity;
                    MainActivity mainActivity = currentActivity instanceof MainActivity ? (MainActivity) currentActivity : null;
                    if (mainActivity != null && mainActivity.selectedNavItem == R.id.navigation_home) {
                        // Posted once per snapshot after every change has been applied, even when
                        // no change matched a case.
                        owner.runOnUiThread(new CalendarFragment(owner, 0));
                    }
                    return;
                }
                default: {
                    AlarmListFragment fragment = (AlarmListFragment) this.owner;
                    tc.t_2 snapshot = (tc.t_2) value;
                    boolean allLoaded = AlarmListFragment.allLoaded;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // An error or a null snapshot returns without touching the list or the
                    // adapter.
                    if (error == null && snapshot != null) {
                        Iterator<tc.c_2> it = snapshot.d().iterator();
                        boolean changed = false;
                        while (it.hasNext()) {
                            tc.c_2 dc = it.next();
                            if (dc.a == 1) {
                                String id = dc.b.f();
                                Intrinsics.checkNotNullExpressionValue(id, "dc.document.id");
                                Number typeValue = dc.b.g("type");
                                // A missing type defaults to 1 in this branch, while the sync
                                // branch uses 0.
                                long type = typeValue != null ? typeValue.longValue() : 1L;
                                String contentId = dc.b.h("contentid");
                                if (contentId == null) {
                                    contentId = "";
                                }
                                String userId = dc.b.h("userid");
                                if (userId == null) {
                                    userId = "";
                                }
                                String title = dc.b.h("title");
                                if (title == null) {
                                    title = "";
                                }
                                String content = dc.b.h("content");
                                if (content == null) {
                                    content = "";
                                }
                                Date mdate = dc.b.e("mdate");
                                if (mdate == null) {
                                    // With no mdate, the current device time shifted by
                                    // LuvdaHelpers.timeOffset milliseconds is used; an offset of
                                    // 5000 stamps the alarm five seconds ahead.
                                    mdate = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                                }
                                DiaryDatabase alarmDb = fragment.alarmDb;
                                // Without a database the result is false. Only a true result from
                                // saveNotification puts the alarm into the in-memory list, so
                                // entries for which it returns false stay out of the list.
                                boolean saveNotification = alarmDb != null ? alarmDb.saveNotification(id, type, contentId, userId, title, content, mdate) : false;
                                if (saveNotification) {
                                    // Each new alarm goes to index 0, so within one snapshot later
                                    // changes end up above earlier ones; the type is stored as its
                                    // decimal string.
                                    AlarmListFragment.alarms.add(0, new Alarm(id, String.valueOf(type), contentId, userId, title, content, mdate));
                                    changed = true;
                                }
                            }
                        }
                        // The adapter is redrawn at most once per snapshot, and only if at least
                        // one alarm was added.
                        if (changed) {
                            RecyclerView.Adapter adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                return;
                            } else {
                                // An adapter that was never assigned raises
                                // UninitializedPropertyAccessException instead of the redraw being
                                // skipped silently.
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as ParseException) unchecked, since the listener method declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(thrown), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
