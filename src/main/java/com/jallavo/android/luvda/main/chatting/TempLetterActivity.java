/*
 * Shows the user's temporary letters in a pull-to-refresh grid and lets them mark several for
 * deletion. onCreate builds the adapter over the static list and attaches
 * TempLetterScrollListener. onResume calls loadMessages for the first page, and the scroll
 * listener fetches later pages only once lastDocument is set; the shared loading flag keeps the
 * two from querying at the same time. In selection mode a tap flips a message's isTemp flag
 * instead of opening CreateLetterActivity, and invalidateOptionsMenu makes the options menu swap
 * Select for Delete and Cancel.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ActivityCallbacks;
import app.callbacks.ErrorCallback;
import app.callbacks.LetterListAdapter;
import app.callbacks.ShowAdsBannerAction;
import app.callbacks.TempLetterLoadCallback;
import app.click.ClickHandler2;
import app.callback.DialogConfirmListener;
import app.model.Message;
import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback.ListenerForwarder;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import tc.g_2;

import w9.k_2;
import w9.z;

import ka.b_2;

/**
 * Grid of the current user's temporary letters. The list, end flag and paging cursor are static,
 * so they outlive a recreated activity and are shared with TempLetterScrollListener.
 */
public final class TempLetterActivity extends f.d_2 {

    /**
     * Maps view ids to views already found, filled lazily by getCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public LetterListAdapter adapter;
    /**
     * The adapter is built over this same list object, so clearing or filling it in place only
     * needs notifyDataSetChanged to show up.
     */
    public static ArrayList<Message> letters = new ArrayList();
    public static boolean reachedEnd;
    /**
     * Paging cursor; while null, TempLetterScrollListener.loadMore does nothing.
     */
    public static g_2 lastDocument;
    /**
     * Starts at the epoch, so the first onResume finds it more than ten minutes old and reloads.
     */
    public static Date lastRefreshed = new Date(0L);
    /**
     * True while a Firestore page query is in flight; also read and set by
     * TempLetterScrollListener.
     */
    public boolean loading;
    /**
     * When true, taps toggle a letter's mark and the menu shows Delete and Cancel.
     */
    public boolean selectionMode;

	/**
	 * Only non-null results are cached, so an id with no view is searched again on every call.
	 */
	public final View getCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View v = (View)map.get(id);
        if (v == null) {
            v = this.findViewById(id);
            if (v != null) {
                map.put(id, v);
            } else {
                v = null;
            }
        }

        return v;
 }

 
 	@Override
 	public final void attachBaseContext(Context newBase)
	{
		// Copies the base configuration so only fontScale differs, and applies the override before
		// super.attachBaseContext.
		Resources resources = newBase!=null?newBase.getResources():null;
		Configuration baseConfig = resources!=null?resources.getConfiguration():null;
		Configuration config = new Configuration(baseConfig);
		config.fontScale = App.fontSize;
		applyOverrideConfiguration(config);
		super.attachBaseContext(newBase);
	}
	
	/**
	 * Restarts paging from the first page. The loading flag allows only one query at a time;
	 * while a load is running, the list is kept and the new query is skipped.
	 */
	public final void loadMessages()
	{
		// A query is already running, so only the spinner is stopped and the current list is left
		// as it is.
		if(this.loading)
		{
			((SwipeRefreshLayout)this.getCachedView(R.id.templetter_swipe)).setRefreshing(false);
			return;
		}
		// Clearing first and notifying empties the grid at once, before the new first page
		// arrives.
		letters.clear();
		this.adapter.notifyDataSetChanged();
		// viewMode and selecting are set again so the adapter matches the current selection mode
		// after a refresh.
		this.adapter.viewMode = 2;
		this.adapter.selecting = this.selectionMode;
		if(!this.loading)
		{
			this.loading = true;
			// Resetting reachedEnd and lastDocument keeps the scroll listener from paging until
			// the first page sets a new cursor.
			this.reachedEnd = false;
			this.lastDocument = null;
			// First page: 10 temp messages of this user ordered by mdate. Page size and filters
			// must match TempLetterScrollListener.
			z task = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "messages").n(Boolean.TRUE, "istemp").n(MainActivity.Companion.getUserId(), "muserid").f("mdate").d(10L).c();
			// TempLetterLoadCallback handles a successful result and ErrorCallback handles a
			// failure; both receive this activity.
			task.h(k_2.a, new ListenerForwarder(new TempLetterLoadCallback(this), 14));
			task.g(new ErrorCallback(2, this));
		}
	}

	
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(MainActivity.Companion.getThemeResId());
		setContentView(R.layout.activity_temp_letter);
		
		Typeface tf = App.customTypeface;
		// The custom typeface is applied to the first child of the content frame, which is the
		// inflated layout root.
		View c = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
		if (c instanceof ViewGroup) {
			if (tf != null)
				MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup)c, tf);
		}
		
		 this.Z(((Toolbar)this.getCachedView(R.id.templetter_toolbar)));
		((Toolbar)this.getCachedView(R.id.templetter_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
		 ((Toolbar)this.getCachedView(R.id.templetter_toolbar)).setNavigationOnClickListener(new ClickHandler2(8, this));
		 
		 
		 // Click callback handed to the adapter; it receives the tapped Message.
		 class LetterTapListener extends Lambda implements hg.l_2 {
				LetterTapListener() {
					super(1);
				}

				@Override
				public Object f(Object item) {
					Message oMessage = (Message)item;
					// ignore taps that follow the previous one within a second
					boolean tooFast;
					// LuvdaHelpers.lastClickTime is only updated by accepted taps. For example,
					// taps at 0, 600 and 1200 ms: the tap at 600 is dropped, and the tap at 1200
					// is accepted because 1200 - 0 >= 1000.
					if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
						tooFast = true;
					} else {
						LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
						tooFast = false;
					}
					if (!tooFast) {
						if (selectionMode) {
							// isTemp serves as the selected mark here, and the whole list is
							// redrawn to show the change.
							oMessage.isTemp =  !oMessage.isTemp;
							adapter.notifyDataSetChanged();
						} else {
							Intent intent = new Intent(TempLetterActivity.this, CreateLetterActivity.class);
							// The editor receives the letter's messageId under the "id" extra.
							intent.putExtra("id", oMessage.messageId);
							startActivity(intent);
						}

					}

					return Unit.INSTANCE;
				}
			}
		 
		// letters is the static list, so a recreated activity's adapter starts with the letters
		// already loaded.
		this.adapter = new LetterListAdapter(this, letters, new LetterTapListener());
		this.adapter.viewMode = 2;
		// one grid column per 180dp of screen width
		int screenWidthInDp = (int)((float)getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density);
		// For example, 1080 px at density 2.625 is 411 dp, giving 2 columns. Below 180 dp the
		// count is 1.
		GridLayoutManager layoutManager = new GridLayoutManager(this, Math.max(1, screenWidthInDp / 180));
		((RecyclerView)this.getCachedView(R.id.templetter_list)).setLayoutManager(layoutManager);
		((RecyclerView)this.getCachedView(R.id.templetter_list)).setAdapter(this.adapter);
		((RecyclerView)this.getCachedView(R.id.templetter_list)).addOnScrollListener(new TempLetterScrollListener(layoutManager, this));
		// The night-mode bit picks the spinner colour from getNavColor.
		boolean isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
		((SwipeRefreshLayout)this.getCachedView(R.id.templetter_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isDarkMode));
		((SwipeRefreshLayout)this.getCachedView(R.id.templetter_swipe)).setOnRefreshListener(new ActivityCallbacks(1, this));
		MainActivity.Companion.refreshCoupleInfo(new ShowAdsBannerAction(this));
    }

	 @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.context_templetter, menu);
        return true;
    }
	
 @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        e0_2.H(this);
        switch(item.getItemId()) {
            case R.id.templetter_select:
                this.selectionMode = true;
    
                // Entering selection mode clears the mark on every loaded letter, so no letter
                // starts selected.
                for(Message message : letters) message.isTemp = false;
    
                this.adapter.selecting = true;
                this.adapter.notifyDataSetChanged();
                // Makes the system call onPrepareOptionsMenu again, which swaps the visible items.
                this.invalidateOptionsMenu();
                break;
            case R.id.templetter_cancel:
                // Cancel leaves the marks as they are; the next Select clears them.
                this.selectionMode = false;
                this.adapter.selecting = false;
                this.adapter.notifyDataSetChanged();
                this.invalidateOptionsMenu();
                break;
            case R.id.templetter_delete:
                // Confirmation dialog: only the confirm button gets a listener,
                // DialogConfirmListener on this activity.
                b_2 builder = new b_2(this);
				builder.i(R.string.letter_delete);
                builder.f(R.string.letter_temp_delete);
                builder.g(R.string.common_no);
                builder.h(R.string.common_yes, new DialogConfirmListener(this, 1));
                androidx.appcompat.app.AlertDialog dialog = builder.e();
			// The custom font is applied to the dialog's decor view after the dialog is built.
			Typeface customTypeFace = App.customTypeface;
				if (customTypeFace != null) {
					View root = dialog.getWindow().getDecorView().getRootView();
					if (root != null && (root instanceof ViewGroup)) {

						MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup)root,  customTypeFace);
					} 
				} 
				break;
                
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items return true so the event is not passed on.
        return true;
    }

	 
	@Override
    public boolean onPrepareOptionsMenu(@androidx.annotation.Nullable Menu menu) {
        // The menu is checked for null before each use.
        if (menu != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                CommonUtils.Companion.applyMenuFont(menu, customTypeface);
            }
        }

        MenuItem menuItem = menu != null ? menu.findItem(R.id.templetter_select) : null;
        if (menuItem != null) {
            // Select is visible only outside selection mode; Delete and Cancel are visible only
            // inside it.
            menuItem.setVisible(!this.selectionMode);
        }

        menuItem = menu != null ? menu.findItem(R.id.templetter_delete) : null;
        if (menuItem != null) {
            menuItem.setVisible(this.selectionMode);
        }

        menuItem = menu != null ? menu.findItem(R.id.templetter_cancel) : null;
        if (menuItem != null) {
            menuItem.setVisible(this.selectionMode);
        }

        return super.onPrepareOptionsMenu(menu);
    }

	
	
    @Override
    public void onResume() {
        super.onResume();

        // reload when nothing is cached or the last refresh is ten minutes old
        boolean shouldReload =  (new Date()).getTime() - lastRefreshed.getTime() >= 600000L;
        if (letters.isEmpty() || shouldReload) {
            ((SwipeRefreshLayout)this.getCachedView(R.id.templetter_swipe)).setRefreshing(true);
            this.loadMessages();
        } else {
            // The cached list is reused and only redrawn.
            this.adapter.notifyDataSetChanged();
        }

    }
	
}
