/*
 * Shows one capsule's header and contents, and lets the user open or add contents or delete the
 * capsule. onCreate needs non-empty user and couple ids, otherwise it finishes. It then takes the
 * capsule from the shared ObmeTixActivity.capsules list, or builds one from the "id" extra, and
 * wires a list whose clicks start the two launchers registered in the constructor. refreshCapsule
 * fills the header from the current date and fetches the contents from Firestore. That fetch sets
 * contentsEmpty, which onPrepareOptionsMenu reads. refreshCapsule can also post a runnable that
 * onDestroy cancels.
 */
package com.jallavo.android.luvda.main.obmetix;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import base.ActivityRef;

import app.callbacks.ActivityCallbacks;
import app.callbacks.CallbackAdapter;
import app.callbacks.DialogClickListener;

import app.click.ClickDispatcher;

import androidx.activity.result.contract.ActivityResultContracts;

import dialog.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.model.CapsuleContent;
import app.model.EntryLoader;
import app.model.NullableFailureReporter;
import app.model.ObmeTix;
import app.model.TypedSuccessForwarder;

import app.callback2.ActivityCallback;

import app.collection.ui.CollectionTaskRunnable;

import app.obmetix.ui.CapsuleContentAdapter;
import app.obmetix.ui.ViewCapsuleAdsLoader;

import app.callback3.LuvdaHelpers.CommonUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ViewCapsuleActivity extends ActivityRef {
	public static final int INDEX_START = 0;
	
	/**
	 * Filled from the "id" intent extra in onCreate; an empty value leads to the error path there.
	 */
	public String capsuleId = "";
	/**
	 * Set in onCreate before any refresh, either to the same object held in
	 * ObmeTixActivity.capsules or to a new ObmeTix built from capsuleId; refreshCapsule and the
	 * click callback read its dates and entries.
	 */
	public ObmeTix capsule;
	/**
	 * Built over the capsule's entries list, so notifyDataSetChanged after a successful fetch
	 * redraws from that list; showAdd is set by refreshCapsule.
	 */
	public CapsuleContentAdapter adapter;
	/**
	 * True when the last successful fetch left capsule.entries empty; false by default, so the
	 * delete item stays hidden until a fetch succeeds with no entries.
	 */
	public boolean contentsEmpty;
	/**
	 * Handler and runnable form a pair for the before-start case of refreshCapsule, kept so a
	 * later refresh or onDestroy can remove the pending post.
	 */
	public Handler handler;
	public CollectionTaskRunnable refreshRunnable;
	/**
	 * Maps an Integer view id to its View, filled lazily by findCachedView.
	 */
	public LinkedHashMap viewCache = new LinkedHashMap();
	public androidx.activity.result.d_2 createContentLauncher;
	public androidx.activity.result.d_2 viewContentLauncher;

	/**
	 * Looks the id up with findViewById only on the first request; a null result is not stored, so
	 * an id missing from the layout is searched again on every call.
	 */
	public final View findCachedView(int param) {
		View view = (View) this.viewCache.get(Integer.valueOf(param));
		if (view == null) {
			view = this.findViewById(param);
			if (view != null) {
				this.viewCache.put(Integer.valueOf(param), view);
			} else {
				view = null;
			}
		}

		return view;
	}
	
	@Override
	public final void attachBaseContext(Context base) {
		Resources resources;
		Configuration configuration;
		if (base != null && (resources = base.getResources()) != null) {
			configuration = resources.getConfiguration();
		} else {
			configuration = null;
		}
		Configuration override = new Configuration(configuration);
		override.fontScale = App.fontSize;
		applyOverrideConfiguration(override);
		super.attachBaseContext(base);
	}

	/**
     * Constructor
     */
    public ViewCapsuleActivity() {
        // Both launchers are registered during construction because registerForActivityResult must
        // be called before the activity is started; the click callback set up in onCreate launches
        // them.
        super();

		// 캡슐 내용 생성
		this.createContentLauncher = (androidx.activity.result.d_2) this.registerForActivityResult(new ActivityCallbacks(3, this), new ActivityResultContracts.StartActivityForResult());
		// 캡슐 내용 보기
		this.viewContentLauncher = (androidx.activity.result.d_2) this.registerForActivityResult(new CallbackAdapter(3, this), new ActivityResultContracts.StartActivityForResult());
	}
	
	/**
	 * Refresh views
	 */
	public final void refreshCapsule() {
		// The current date is read once, so every comparison in this refresh uses the same
		// instant.
		final Date date = CommonUtils.Companion.currentDate();
		CommonUtils c_util = CommonUtils.Companion;
		// Case split on the current date d: when sdate <= d <= edate and contentcount > 0, the
		// header is not filled; the spinner stops, a common_error1 snackbar shows and a runnable
		// is posted after 1500 ms. In every other case the header is filled and the contents are
		// fetched.
		if (date.compareTo(this.capsule.sdate) >= 0 && date.compareTo(this.capsule.edate) <= 0 && this.capsule.contentcount > 0L) {
			((SwipeRefreshLayout)this.findCachedView(R.id.viewcapsule_swipe)).setRefreshing(false);
			final ConstraintLayout mainparent = (ConstraintLayout)this.findCachedView(R.id.viewcapsule_mainparent);
			if (mainparent != null) {
				Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainparent, R.string.common_error1, mainparent, Snackbar.LENGTH_LONG);
				if (App.customTypeface != null) {
					View view = snackbar.getView();
					TextView tv = view.findViewById(R.id.snackbar_text);
					tv.setTypeface(App.customTypeface);
				}

				snackbar.show();
			}

			(new Handler(Looper.getMainLooper())).postDelayed(new androidx.activity.g_2(5, this), 1500L);
		} else {
			((TextView)this.findCachedView(R.id.viewcapsule_title)).setText(this.capsule.title);
			TextView textView = (TextView)this.findCachedView(R.id.viewcapsule_sdate);
			StringBuilder stringBuilder = (new StringBuilder()).append(this.getString(R.string.obmetix_sdate_info));
			stringBuilder.append(": ").append(c_util.formatDate(this.capsule.sdate, "yyyy.MM.dd"));
			textView.setText(stringBuilder.toString());
			textView = (TextView)this.findCachedView(R.id.viewcapsule_edate);
			stringBuilder = (new StringBuilder()).append(this.getString(R.string.obmetix_edate_info));
			stringBuilder.append(": ").append(c_util.formatDate(this.capsule.edate, "yyyy.MM.dd"));
			textView.setText(stringBuilder.toString());
			// Before the start date adding is enabled, the waiting image and the time view show,
			// and a runnable is posted; from the start date on, the open image shows and the time
			// view is removed from layout with GONE.
			if (date.compareTo(this.capsule.sdate) < 0) {
				this.adapter.showAdd = true;
				((ImageView)this.findCachedView(R.id.viewcapsule_image)).setImageResource(R.drawable.ic_capsule_waiting);
				((TextView)this.findCachedView(R.id.viewcapsule_status)).setText(R.string.obmetix_ready);
				((TextView)this.findCachedView(R.id.viewcapsule_time)).setVisibility(View.VISIBLE);
				// Any runnable still pending from an earlier refresh is removed first, so after
				// repeated refreshes only the newly posted one remains.
				Handler localHandler = this.handler;
				if (localHandler != null) {
					CollectionTaskRunnable pendingRunnable = this.refreshRunnable;
					if (pendingRunnable != null) {
						localHandler.removeCallbacks(pendingRunnable);
						this.handler = null;
						this.refreshRunnable = null;
					}
				}

				this.handler = new Handler(Looper.getMainLooper());
				this.refreshRunnable = new CollectionTaskRunnable(3, this);
				this.handler.post(this.refreshRunnable);
			} else {
				this.adapter.showAdd = false;
				((ImageView)this.findCachedView(R.id.viewcapsule_image)).setImageResource(R.drawable.ic_capsule_open);
				((TextView)this.findCachedView(R.id.viewcapsule_status)).setText(R.string.obmetix_unseal);
				((TextView)this.findCachedView(R.id.viewcapsule_time)).setVisibility(View.GONE);
			}

			ObmeTix cap = this.capsule;
			// Receives the fetch result as a Boolean; it always stops the spinner, and only on
			// true recomputes contentsEmpty, rebuilds the options menu through
			// invalidateOptionsMenu and redraws the list.
			final class RefreshCallback extends Lambda implements hg.Function1 {
				RefreshCallback() {
					super(1);
				}

				@Override
				public final Object invoke(Object object) {
					boolean param = (Boolean) object;
					SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewCapsuleActivity.this.findCachedView(R.id.viewcapsule_swipe);
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}

					if (param) {
						ViewCapsuleActivity.this.contentsEmpty = ViewCapsuleActivity.this.capsule.entries.isEmpty();
						ViewCapsuleActivity.this.invalidateOptionsMenu();
						RecyclerView.Adapter adapter = ViewCapsuleActivity.this.adapter;
						adapter.notifyDataSetChanged();
					}

					return Unit.INSTANCE;
				}
			}
			RefreshCallback refreshCallback = new RefreshCallback();
			// A blank capsule id or couple id skips the query entirely and reports false, leaving
			// the list and the menu as they were.
			if (StringsKt.isBlank(cap.id) || StringsKt.isBlank(MainActivity.Companion.getCoupleId())) {
				refreshCallback.invoke(Boolean.FALSE);
			} else {
				// Reads the capsule's contents subcollection ordered by mdate, ascending by
				// Firestore's default.
				Task<QuerySnapshot> query = android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().collection("couples"), "obmetix")
						.document(cap.id).collection("contents").orderBy("mdate").get();
				EntryLoader onSuccess = new EntryLoader(cap, refreshCallback);
				final TypedSuccessForwarder handler = new TypedSuccessForwarder(2, onSuccess);
				// Success is delivered on the main thread executor, so the chained callback may
				// touch views; the failure listener gets the Task API's default executor, which is
				// also the main thread.
				query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, handler);
				NullableFailureReporter failureReporter = new NullableFailureReporter(refreshCallback, 2);
				query.addOnFailureListener(failureReporter);
			}
		}
	}           

	/**
	 * onCreate
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainActivity.Companion mainHelper = MainActivity.Companion;
		// The theme is set before setContentView so the layout inflates with it.
		setTheme(MainActivity.Companion.getThemeResId());

		setContentView(R.layout.activity_view_capsule);
		// The first child of the content frame is the inflated layout root; the custom typeface is
		// applied down its tree only when that root is a ViewGroup.
		final View rootView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup rootViewGroup = rootView instanceof ViewGroup ? (ViewGroup) rootView : null;
		if (rootViewGroup != null) {
			Typeface customTypeface = App.customTypeface;
			if (customTypeface != null) {
				MainActivity.Companion.applyTypeface(mainHelper, rootViewGroup, customTypeface);
			}
		}

		setSupportActionBar((Toolbar)this.findCachedView(R.id.viewcapsule_toolbar));
		((Toolbar)this.findCachedView(R.id.viewcapsule_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
		((Toolbar)this.findCachedView(R.id.viewcapsule_toolbar)).setNavigationOnClickListener(new ClickDispatcher(16, this));

		// Both ids are required; if either is empty the whole setup is skipped and the activity
		// finishes at the end of onCreate.
		if (MainActivity.Companion.getUserId().length() > 0 && MainActivity.Companion.getCoupleId().length() > 0) {
			// A missing "id" extra becomes an empty string, which leads to the error branch below.
			String extra = this.getIntent().getStringExtra("id");
			if (extra == null) {
				extra = "";
			}

			this.capsuleId = extra;
			if (this.capsuleId.length() > 0) {
				// Prefers the capsule already held in ObmeTixActivity.capsules. If it is
				// absent, a new ObmeTix carrying only the id is used.
				Iterator<ObmeTix> iterator = ObmeTixActivity.capsules.iterator();

				ObmeTix capVal;
				while (true) {
					if (!iterator.hasNext()) {
						capVal = null;
						break;
					}

					capVal = iterator.next();
					if (Intrinsics.areEqual(capVal.id, this.capsuleId)) {
						break;
					}
				}

				ObmeTix found = capVal;
				if (found == null) {
					found = new ObmeTix(this.capsuleId);
				}

				this.capsule = found;
				// Adapter click handler taking an operation type and an item, ignoring rapid
				// repeated clicks: type 0 with a content opens ViewContentActivity, type 1 opens
				// CreateContentActivity. Content written by another user cannot be opened before
				// sdate; for example, with sdate tomorrow and a different userId, an
				// obmetix_error5 snackbar shows instead and nothing launches.
				final class ClickCallback extends Lambda implements Function2 {
					ClickCallback() {
						super(2);
					}

					@Override
					public final Object invoke(Object type, Object item) {
						int opType = ((Number) type).intValue();
						CapsuleContent content = (CapsuleContent) item;
						if (!CommonUtils.Companion.isRapidClick()) {
							Intent intent;
							if (opType == 0 && content != null) {
								if (!Intrinsics.areEqual(MainActivity.Companion.getUserId(), content.userId)) {
									final Date date = CommonUtils.Companion.currentDate();
									if (date.compareTo(ViewCapsuleActivity.this.capsule.sdate) < 0) {
										ConstraintLayout mainparent = (ConstraintLayout)ViewCapsuleActivity.this.findCachedView(R.id.viewcapsule_mainparent);
										if (mainparent != null) {
											Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainparent, R.string.obmetix_error5, mainparent, Snackbar.LENGTH_LONG);
											if (App.customTypeface != null) {
												((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
											}

											snackbar.show();
										}
										return Unit.INSTANCE;
									}
								}

								// The capsuleid extra names this screen's capsule and id names the
								// clicked content.
								intent = (new Intent(ViewCapsuleActivity.this, ViewContentActivity.class)).putExtra("capsuleid", ViewCapsuleActivity.this.capsuleId).putExtra("id", content.id);
								ViewCapsuleActivity.this.viewContentLauncher.a(intent);
							} else if (opType == 1) {
								intent = (new Intent(ViewCapsuleActivity.this, CreateContentActivity.class)).putExtra("capsuleid", ViewCapsuleActivity.this.capsuleId);
								ViewCapsuleActivity.this.createContentLauncher.a(intent);
							}
						}

						return Unit.INSTANCE;
					}
				}
				// The adapter shares found.entries, the same list RefreshCallback inspects for
				// contentsEmpty.
				this.adapter = new CapsuleContentAdapter(this, found.entries, new ClickCallback());
				LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
				((RecyclerView)this.findCachedView(R.id.viewcapsule_list)).setLayoutManager(layoutManager);
				((RecyclerView)this.findCachedView(R.id.viewcapsule_list)).setAdapter(this.adapter);
				// uiMode & 48 keeps the night-mode bits and 32 is the night-yes value, so isDark
				// is true only in dark mode.
				boolean isDark = (this.getResources().getConfiguration().uiMode & 48) == 32;
				((SwipeRefreshLayout)this.findCachedView(R.id.viewcapsule_swipe)).setColorSchemeColors(new int[]{MainActivity.Companion.getNavColor(isDark)});
				((SwipeRefreshLayout)this.findCachedView(R.id.viewcapsule_swipe)).setOnRefreshListener(new ActivityCallback(7, this));
				// An empty title is taken as not loaded yet: the capsule is loaded first and
				// refreshCapsule runs only on success. On failure a common_error2 snackbar shows
				// and a runnable is posted after 1000 ms.
				if (this.capsule.title.length() == 0) {
					ObmeTix loadVal = this.capsule;
					final class LoadCallback extends Lambda implements hg.Function1 {
						LoadCallback() {
							super(1);
						}

						@Override
						public final Object invoke(Object object) {
							if ((Boolean) object) {
								ViewCapsuleActivity.this.refreshCapsule();
							} else {
								ConstraintLayout mainparent = (ConstraintLayout)ViewCapsuleActivity.this.findCachedView(R.id.viewcapsule_mainparent);
								if (mainparent != null) {
									Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainparent, R.string.common_error2, mainparent, Snackbar.LENGTH_LONG);
									if (App.customTypeface != null) {
										((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
									}

									snackbar.show();
								}
								Handler retryHandler = new Handler(Looper.getMainLooper());
								retryHandler.postDelayed(new androidx.appcompat.widget.j_2(3, ViewCapsuleActivity.this), 1000L);
							}

							return Unit.INSTANCE;
						}
					}
					loadVal.load(new LoadCallback());
				} else {
					this.refreshCapsule();
				}

				MainActivity.Companion.refreshCoupleInfo(new ViewCapsuleAdsLoader(this));
				return;
			}

			// On the empty-id path the capsule still gets an ObmeTix with an empty id, so
			// this.capsule is non-null. The same error snackbar and 1000 ms runnable follow.
			this.capsule = new ObmeTix("");
			ConstraintLayout mainparent = (ConstraintLayout)this.findCachedView(R.id.viewcapsule_mainparent);
			if (mainparent != null) {
				Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainparent, R.string.common_error2, mainparent, Snackbar.LENGTH_LONG);
				if (App.customTypeface != null) {
					((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
				}

				snackbar.show();
			}
			(new Handler(Looper.getMainLooper())).postDelayed(new androidx.appcompat.widget.j_2(3, this), 1000L);
			return;
		}

		// Reached only when the user id or the couple id is empty.
		this.finish();
	}

	/**
	 * onCreateOptionsMenu
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// The menu holds the delete item; whether it shows is decided in onPrepareOptionsMenu.
		getMenuInflater().inflate(R.menu.context_delete, menu);
		return true;
	}

	/**
	 * onDestroy
	 */
	@Override
	public final void onDestroy() {
		// Removes the runnable refreshCapsule may have left queued, so it cannot run after the
		// activity is destroyed.
		final Handler localHandler = this.handler;
		if (localHandler != null) {
			final CollectionTaskRunnable pendingRunnable = this.refreshRunnable;
			if (pendingRunnable != null) {
				localHandler.removeCallbacks(pendingRunnable);
				this.handler = null;
				this.refreshRunnable = null;
			}
		}

		super.onDestroy();
	}

	/**
	 * onOptionsItemSelected
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		androidx.biometric.e0_2.H(this);
		// Only the delete item is handled here, by asking for confirmation; the yes button's
		// DialogClickListener carries the action, and every other item goes to super.
		if (item.getItemId() == R.id.addmenu_delete) {
			AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
			alertDialogBuilder.setTitle(R.string.obmetix_deletetitle);
			alertDialogBuilder.setMessage(R.string.obmetix_deletemessage);
			alertDialogBuilder.setNegativeButton(R.string.common_no);
			alertDialogBuilder.setPositiveButton(R.string.common_yes, new DialogClickListener(2, this));
			androidx.appcompat.app.AlertDialog dialogHolder = alertDialogBuilder.create();
			dialogHolder.show();
			// The typeface is applied after show(), once the dialog's window views have been
			// created.
			if (App.customTypeface != null) {
				final View findRootView = dialogHolder.getWindow().getDecorView().getRootView();
				if (findRootView != null && findRootView instanceof ViewGroup) {
					MainActivity.Companion mainHelper = MainActivity.Companion;
					MainActivity.Companion.applyTypeface(mainHelper, (ViewGroup)findRootView, App.customTypeface);
				}
			}

			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * onPrepareOptionsMenu
	 */
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem deleteItem = null;
		if (menu != null) {
			Typeface customTypeface = App.customTypeface;
			if (customTypeface != null) {
				CommonUtils.Companion.applyMenuFont(menu, customTypeface);
			}
		}

		if (menu != null) {
			deleteItem = menu.findItem(R.id.addmenu_delete);
		}

		if (deleteItem != null) {
			// Delete is offered only while contentsEmpty is true, that is, after a successful
			// fetch returned no entries.
			deleteItem.setVisible(this.contentsEmpty);
		}
        
		return super.onPrepareOptionsMenu(menu);
	}
}
