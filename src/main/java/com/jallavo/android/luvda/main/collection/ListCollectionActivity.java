/*
 * Shows the couple's collections as a two-column grid and opens a tapped one in
 * ViewCollectionActivity. The entries live in a static list that is shared with the adapter and
 * with Companion.getCollections. loadCollections clears this list, and a Firestore query callback
 * refills it and notifies the adapter. A generation counter lets only the newest load write to the
 * list. onCreate must build the adapter before the first load, and the screen closes itself when
 * no user id or couple id is set.
 */
package com.jallavo.android.luvda.main.collection;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import alarm.MultiCallback;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessForwarder;
import app.collection.ui.CollectionAdsLoader;
import app.collection.ui.CollectionListAdapter;
import app.model.CollectionItem;
import app.ui.SwitchClickListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import tc.g_2;
import tc.t_2;

public final class ListCollectionActivity extends f.d_2 {

   public CollectionListAdapter adapter;
   public LinkedHashMap viewCache;
   /**
    * Static, so it outlives each activity instance. The adapter is given this same list, so
    * changing the list and then notifying the adapter is how the grid updates.
    */
   public static ArrayList<CollectionItem> collections = new ArrayList<>();
   /** Identifies the latest load. Results of any earlier load are ignored. */
   private static int loadGeneration;

   @Override
   public final void attachBaseContext(Context c)
   {
      Resources resources = c != null ? c.getResources() : null;
      Configuration config = new Configuration(resources != null ? resources.getConfiguration() : null);
      config.fontScale = App.fontSize;
      this.applyOverrideConfiguration(config);
      super.attachBaseContext(c);
   }

   public final void loadCollections() {
      FirebaseFirestore db = FirebaseFirestore.b();
      ((SwipeRefreshLayout)this.findViewCached(R.id.collection_swipe)).setRefreshing(true);
      // The new generation is taken before clearing, so any callback still pending from an earlier
      // load sees a mismatch. For example, two quick refreshes produce generations 1 and 2, and
      // the late result of load 1 is dropped.
      final int generation = ++loadGeneration;
      // The list is emptied and the adapter notified straight away, so the grid is blank while the
      // query runs. Without a couple id the list stays empty and no query is made.
      collections.clear();
      CollectionListAdapter adapter = this.adapter;
      if (adapter == null) {
         h_2.i("adapter");
         throw null;
      }
      adapter.notifyDataSetChanged();
      boolean validCouple;
      if (MainActivity.Companion.getCoupleId().length() > 0) {
         validCouple = true;
      } else {
         validCouple = false;
      }

      if (validCouple) {
         // Rebuilds the list from the couple's collections ordered by mdate
         final class Callback extends i_2 implements l_2 {
            Callback() {
               super(1);
            }

            @Override
            public final Object f(Object o) {
               // Returning here keeps a superseded load's documents out of the shared list.
               if (generation != ListCollectionActivity.loadGeneration) {
                  return xf.e.a;
               }
               // Each document becomes one CollectionItem, with defaults for missing fields:
               // title, imageurl and muserid become an empty string, isfavorite becomes true,
               // mdate becomes the current time and diarycount becomes 0. For example, a document
               // holding only the title "Trip" yields a favourite item with count 0, dated at load
               // time.
               for (g_2 document : (ArrayList<g_2>) ((t_2) o).e()) {
                  String title = document.h("title");
                  String titleText = title == null ? "" : title;
                  Boolean favorite = document.d("isfavorite");
                  if (favorite == null) {
                     favorite = Boolean.TRUE;
                  }
                  boolean isFavorite = favorite;
                  String imageUrl = document.h("imageurl");
                  String imageUrlText = imageUrl == null ? "" : imageUrl;
                  Date date = document.e("mdate");
                  if (date == null) {
                     date = new Date();
                  }
                  String userId = document.h("muserid");
                  String userIdText = userId == null ? "" : userId;
                  Number diaryCount = document.g("diarycount");
                  if (diaryCount == null) {
                     diaryCount = 0L;
                  }
                  long diaryCountValue = diaryCount.longValue();
                  String id = document.f();
                  ListCollectionActivity.collections.add(new CollectionItem(id, titleText, isFavorite, imageUrlText, date, userIdText, diaryCountValue));
               }
               // Items are added to the list either way, but the spinner and adapter are only
               // updated when the refresh view can still be found.
               if ((SwipeRefreshLayout)ListCollectionActivity.this.findViewCached(R.id.collection_swipe) != null) {
                  ((SwipeRefreshLayout)ListCollectionActivity.this.findViewCached(R.id.collection_swipe)).setRefreshing(false);
                  RecyclerView.Adapter listAdapter = ListCollectionActivity.this.adapter;
                  if (listAdapter == null) {
                     h_2.i("adapter");
                     throw null;
                  }
                  listAdapter.notifyDataSetChanged();
               }
               return xf.e.a;
            }
         }
         l_2 handler = new Callback();
         db.a("couples").r(MainActivity.Companion.getCoupleId()).c("collections").f("mdate").c().i(new SuccessForwarder(handler, 11));
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      MainActivity.Companion companion = MainActivity.Companion;
      this.setTheme(MainActivity.Companion.getThemeResId());
      this.setContentView(R.layout.activity_list_collection);
      ViewGroup rootView = (ViewGroup)this.findViewById(android.R.id.content);
      View firstChild = rootView.getChildAt(0);
      boolean isGroup = firstChild instanceof ViewGroup;
      boolean hasUser = false;
      Object rootObject;
      if (isGroup) {
         rootObject = firstChild;
      } else {
         rootObject = null;
      }

      // The custom typeface, when loaded, is applied under the content's first child. If that
      // child is not a ViewGroup, nothing is restyled.
      ViewGroup rootLayout = (ViewGroup)rootObject;
      if (rootLayout != null) {
         Typeface typeface;
         if ((typeface = App.customTypeface) != null) {
            MainActivity.Companion.applyTypeface(companion, rootLayout, typeface);
         }

      }


      Toolbar toolbar = (Toolbar)findViewCached(R.id.collection_toolbar);
      Z(toolbar);
      ((Toolbar)this.findViewCached(R.id.collection_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
      ((Toolbar)this.findViewCached(R.id.collection_toolbar)).setNavigationOnClickListener((View.OnClickListener)(new SwitchClickListener(6, this)));
      final class Handler extends i_2 implements l_2 {
         Handler() {
            super(1);
         }

         @Override
         public final Object f(Object o) {
            String id = (String) o;
            // Ignores taps that come within a second of the previous one
            long elapsed = SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime;
            boolean throttled;
            // lastClickTime is shared through LuvdaHelpers and only moves on an accepted tap. Taps
            // at 5000 ms and 5600 ms give an elapsed time of 600, so the second tap is dropped,
            // while a tap at 6100 ms is accepted.
            if (elapsed < 1000L) {
               throttled = true;
            } else {
               LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
               throttled = false;
            }
            if (!throttled) {
               // Searches the list linearly for the item whose id equals the tapped id. found ends
               // as null when nothing matches, and an item with an empty id is never opened.
               Iterator<CollectionItem> iterator = ListCollectionActivity.collections.iterator();
               CollectionItem found;
               do {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
               } while (!h_2.a(found.id, id));
               if (found != null && found.id.length() > 0) {
                  Intent intent = new Intent(ListCollectionActivity.this, ViewCollectionActivity.class);
                  intent.putExtra("id", found.id);
                  ListCollectionActivity.this.startActivity(intent);
               }
            }
            return xf.e.a;
         }
      }
      l_2 onItemClick = new Handler();
      this.adapter = new CollectionListAdapter((Context)this, collections, onItemClick);
      GridLayoutManager layout = new GridLayoutManager(this, 2);
      RecyclerView recyclerView = (RecyclerView)findViewCached(R.id.collection_list);
      // uiMode masked with 48 (UI_MODE_NIGHT_MASK) equals 32 (UI_MODE_NIGHT_YES) only in night
      // mode, and the result picks the refresh spinner's colours.
      boolean isDark = (this.getResources().getConfiguration().uiMode & 48) == 32;
      recyclerView.setLayoutManager(layout);
      recyclerView = (RecyclerView)findViewCached(R.id.collection_list);
      CollectionListAdapter adapter = this.adapter;
      if (adapter == null) {
         h_2.i("adapter");
         throw null;
      }
      recyclerView.setAdapter(adapter);
      ((SwipeRefreshLayout)findViewCached(R.id.collection_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isDark));
      ((SwipeRefreshLayout)findViewCached(R.id.collection_swipe)).setOnRefreshListener(new MultiCallback(2, this));

      if (MainActivity.Companion.getUserId().length() > 0) {
         hasUser = true;
      }

      // Loading needs both a user id and a couple id. Without either, the activity finishes right
      // after creation.
      if (hasUser && MainActivity.Companion.getCoupleId().length() > 0) {
         this.loadCollections();
         MainActivity.Companion.refreshCoupleInfo(new CollectionAdsLoader(this));
      } else {
         this.finish();
      }
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.context_listcollection, menu);
      return true;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem it) {
      h_2.e(it, "item");
      boolean handled = false;
      Intent intent;
      // The add item opens ViewCollectionActivity with viewmode 2 and no id. Any other item falls
      // through to the default handling.
      if (it.getItemId() == R.id.viewcollection_add) {
         intent = new Intent((Context)this, ViewCollectionActivity.class);
         intent.putExtra("viewmode", 2);
         this.startActivity(intent);
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(it);
      }

      return handled;
   }

   @Override
   public final void onResume() {
      // Redraws from the public static list, which can change while this screen is in the
      // background. onCreate guarantees the adapter exists by this point.
      super.onResume();
      CollectionListAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      } else {
         h_2.i("adapter");
         throw null;
      }
   }

   public final View findViewCached(int id) {
      // Only non-null lookups are cached, so a view missing now is searched for again on the next
      // call.
      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view == null) {
            return null;
         } else {
            this.viewCache.put(id, view);
            return view;
         }
      } else {
         return view;
      }
   }

   public ListCollectionActivity() {
      this.viewCache = new LinkedHashMap();
   }

   public static final class Companion {
      /**
       * Returns the shared static list itself rather than a copy, so callers see and can change
       * the same items the grid shows.
       */
      public static ArrayList getCollections() {
         return ListCollectionActivity.collections;
      }
   }

}
