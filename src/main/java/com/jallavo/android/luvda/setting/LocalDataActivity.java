/*
 * Lets the user wipe individual kinds of locally stored data from one settings screen. onCreate
 * applies theme, typeface and toolbar, registers this activity as the click listener of all nine
 * buttons and opens a DiaryDatabase named after the couple id; onClick then switches on the
 * clicked view's id. Database cases drop tables through dbHelper, move the matching fragment's
 * static refresh date back to epoch zero and write 0 under that data's timestamp key in
 * SharedPreferences. Cache cases call clearCacheFiles with a folder name, and market data instead
 * rebuilds the ProductDatabase tables. Cases end with a snackbar on the toolbar; cache cases show
 * it only when the clear reports success.
 */
package com.jallavo.android.luvda.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import alarm.AlarmListFragment;

import calendar.CalendarFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import app.model.CalendarItem;
import app.model.DiaryDatabase;
import app.model.ProductDatabase;

import app.diary.DiaryFragment;

import app.click.ClickHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.ui.AppUtils;

import app.callback3.LuvdaHelpers;

public final class LocalDataActivity extends f.d_2 implements View.OnClickListener   {
    public static final int defaultValue = 0;
    /**
     * Null until the end of onCreate; every use in onClick is null-checked, so a missing database
     * skips the drop without failing.
     */
    public DiaryDatabase dbHelper;
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Memoizes findViewById by id, caching only non-null results, so a missing id is looked up
     * again each time and returns null.
     */
    public final View findCachedView(int id) {
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            if(view != null) {
                this.viewCache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Configuration configuration = null;
        Resources resources = context == null ? null : context.getResources();
        if(resources != null) {
            configuration = resources.getConfiguration();
        }

        Configuration overrideConfiguration = new Configuration(configuration);
        App app = App.instance;
        overrideConfiguration.fontScale = App.fontSize;
        this.applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    @Override
    public void onClick(View view) {
        LuvdaHelpers.CommonUtils helpers;
        // A null view maps to id 0, which matches no case, so the click is ignored.
        int viewId = view == null ? 0 : view.getId();
        switch (viewId) {
            case R.id.localdata_alarmdata:{
                DiaryDatabase database = this.dbHelper;
                if(database != null) {
                    // Notifications is dropped here and not recreated.
                    database.dropTable("Notifications");
                }

                boolean allLoaded = AlarmListFragment.allLoaded;
                // lastRefresh goes back to new Date(0) and AlarmDBDate to 0, so the in-memory and
                // stored alarm timestamps are reset together.
                AlarmListFragment.lastRefresh = new Date(0);
                // The preferences name comes from androidx.preference.e.a(this); mode 0 is
                // MODE_PRIVATE, and apply writes the change asynchronously.
                SharedPreferences.Editor editor = this.getSharedPreferences(androidx.preference.e.a(this), 0).edit();
                editor.putLong("AlarmDBDate", 0).apply();
                helpers = LuvdaHelpers.utils;
                LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info2);
                break;
            }
            case R.id.localdata_chatdata:{
                DiaryDatabase datesDatabase = this.dbHelper;
                if(datesDatabase != null) {
                    // Both chat tables are dropped but only Chattings is created again, so
                    // ChattingsDate stays absent until something else creates it.
                    datesDatabase.dropTable("ChattingsDate");
                }

                DiaryDatabase dropDatabase = this.dbHelper;
                if(dropDatabase != null) {
                    dropDatabase.dropTable("Chattings");
                }

                DiaryDatabase createDatabase = this.dbHelper;
                if(createDatabase != null) {
                    createDatabase.createTable("Chattings");
                }

                SharedPreferences.Editor editor = this.getSharedPreferences(androidx.preference.e.a(this), 0).edit();
                // LastChatDate is zeroed along with the tables.
                editor.putLong("LastChatDate", 0).apply();
                helpers = LuvdaHelpers.utils;
                LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info2);
                break;
            }
            case R.id.localdata_chatimage:{
                helpers = LuvdaHelpers.utils;
                // The snackbar appears only when clearCacheFiles returns true for the "chatting"
                // folder; a false result shows nothing.
                if(LuvdaHelpers.CommonUtils.clearCacheFiles(this, "chatting")) {
                    LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info3);
                }
                break;
            }
            case R.id.localdata_diarydata:{
                DiaryDatabase imagesDatabase = this.dbHelper;
                if(imagesDatabase != null) {
                    // Images and Diaries are both dropped and neither is recreated;
                    // DiaryFragment.lastRefreshDate and DiaryDBDate are then reset to zero.
                    imagesDatabase.dropTable("Images");
                }

                DiaryDatabase diariesDatabase = this.dbHelper;
                if(diariesDatabase != null) {
                    diariesDatabase.dropTable("Diaries");
                }

                boolean reachedEnd = DiaryFragment.reachedEnd;
                DiaryFragment.lastRefreshDate = new Date(0);
                SharedPreferences.Editor editor = this.getSharedPreferences(androidx.preference.e.a(this), 0).edit();
                editor.putLong("DiaryDBDate", 0).apply();
                helpers = LuvdaHelpers.utils;
                LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar) this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info2);
                break;
            }
            case R.id.localdata_diaryimage:{
                // Unlike the other cases, this one builds the snackbar itself with
                // AppUtils.makeSnackbar and LENGTH_LONG. It sets the custom typeface on the
                // snackbar_text view when App.customTypeface exists, and shows nothing when the
                // toolbar lookup returns null.
                if(LuvdaHelpers.CommonUtils.clearCacheFiles(this, "diary")) {
                    Toolbar toolbar = (Toolbar)this.findCachedView(R.id.localdata_toolbar);
                    if(toolbar != null) {
                        Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.v310_localdata_info3, toolbar, Snackbar.LENGTH_LONG);
                        if(App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }

                        snackbar.show();
                    }
                }
                break;
            }
            case R.id.localdata_emoticon:{
                helpers = LuvdaHelpers.utils;
                // Same pattern as the chat image case, applied to the "emoticons" folder.
                if(LuvdaHelpers.CommonUtils.clearCacheFiles(this, "emoticons")) {
                    LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info3);
                }
                break;
            }
            case R.id.localdata_eventdata:{
                DiaryDatabase eventsDatabase = this.dbHelper;
                if(eventsDatabase != null) {
                    // Events and Schedules are dropped without recreation, and
                    // CalendarFragment.epochDate and EventDBDate both go back to zero.
                    eventsDatabase.dropTable("Events");
                }

                DiaryDatabase schedulesDatabase = this.dbHelper;
                if(schedulesDatabase != null) {
                    schedulesDatabase.dropTable("Schedules");
                }

                ArrayList<CalendarItem> calendarItems = CalendarFragment.calendarItems;
                CalendarFragment.epochDate = new Date(0);
                SharedPreferences.Editor editor = this.getSharedPreferences(androidx.preference.e.a(this), 0).edit();
                editor.putLong("EventDBDate", 0).apply();
                helpers = LuvdaHelpers.utils;
                LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info2);
                break;
            }
            case R.id.localdata_marketdata:{
                // Market data lives in a separate ProductDatabase rather than dbHelper, and a new
                // helper is opened here on each click.
                SQLiteDatabase writableDatabase = new ProductDatabase(this).getWritableDatabase();
                if(writableDatabase != null) {
                    // DROP TABLE IF EXISTS keeps each statement from failing when a table is
                    // already missing, so a repeated click still runs.
                    writableDatabase.execSQL("DROP TABLE IF EXISTS Products");
                }

                if(writableDatabase != null) {
                    writableDatabase.execSQL("DROP TABLE IF EXISTS Stickers");
                }

                if(writableDatabase != null) {
                    writableDatabase.execSQL("DROP TABLE IF EXISTS Templates");
                }

                if(writableDatabase != null) {
                    // The three tables are recreated with the schemas listed here. ID is the text
                    // primary key in each, and only Products carries Type, Name, Price and Sale.
                    writableDatabase.execSQL("CREATE TABLE Products(ID TEXT PRIMARY KEY,Type INTEGER,Subtype INTEGER,Name TEXT,Price INTEGER ,Sale INTEGER,Mdate INTEGER,Data TEXT)");
                }

                if(writableDatabase != null) {
                    writableDatabase.execSQL("CREATE TABLE Stickers(ID TEXT PRIMARY KEY,Subtype INTEGER,Mdate INTEGER,Data TEXT)");
                }

                if(writableDatabase != null) {
                    writableDatabase.execSQL("CREATE TABLE Templates(ID TEXT PRIMARY KEY,Subtype INTEGER,Mdate INTEGER,Data TEXT)");
                    // The database is closed only after the last CREATE, so every statement above
                    // runs on the open handle.
                    writableDatabase.close();
                }

                helpers = LuvdaHelpers.utils;
                // info4 is the message shared with the market image case.
                LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info4);
                break;
            }
            case R.id.localdata_marketimage:{
                helpers = LuvdaHelpers.utils;
                // Because of &&, the "sticker" folder is cleared only if clearing "market"
                // returned true, and the snackbar needs both clears to succeed.
                if(LuvdaHelpers.CommonUtils.clearCacheFiles(this, "market") && LuvdaHelpers.CommonUtils.clearCacheFiles(this, "sticker")) {
                    LuvdaHelpers.CommonUtils.showSnackbarResource(helpers, ((Toolbar)this.findCachedView(R.id.localdata_toolbar)), R.string.v310_localdata_info4);
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion lhelper = MainActivity.Companion;
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_localdata);
        View rootView = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        if(!(rootView instanceof ViewGroup)) {
            rootView = null;
        }

        if(rootView != null) {
            Typeface typeface = App.customTypeface;
            if(typeface != null) {
                MainActivity.Companion.applyTypeface(lhelper, ((ViewGroup)rootView), typeface);
            }
        }
        
        this.Z(((Toolbar)this.findCachedView(R.id.localdata_toolbar)));
        ((Toolbar) this.findCachedView(R.id.localdata_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.localdata_toolbar)).setNavigationOnClickListener(new ClickHandler(25, this));
        ((MaterialButton) this.findCachedView(R.id.localdata_chatdata)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_chatimage)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_emoticon)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_diarydata)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_diaryimage)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_eventdata)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_alarmdata)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_marketdata)).setOnClickListener(this);
        ((MaterialButton) this.findCachedView(R.id.localdata_marketimage)).setOnClickListener(this);
        // The database file name is the couple id plus ".db": for example, id "c1" opens "c1.db",
        // and an empty id gives ".db".
        StringBuilder dbName = new StringBuilder();
        dbName.append(MainActivity.Companion.getCoupleId());
        dbName.append(".db");
        this.dbHelper = new DiaryDatabase(this, dbName.toString());
    }
}
