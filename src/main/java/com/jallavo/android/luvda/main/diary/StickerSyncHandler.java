/*
 * Callback that receives a batch of sticker documents for PolaroidActivity. It upserts each one
 * into the local Stickers table and adds it to the activity's allStickerList. It then gives every
 * recently used id a subtype-0 entry and refreshes whichever panel list is open. Finally it checks
 * the sticker whose id matches sessionKey: if its file is absent from the cache, it starts
 * downloading the sticker archive and leaves the progress overlay up; otherwise it hides the
 * overlay and may show the guide.
 */
package com.jallavo.android.luvda.main.diary;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.e;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MultiActivityFailureHandler;
import app.diary.StickerFileCopyHandler;
import app.model.Product2;
import app.model.ProductDatabase;
import app.model.SuccessDispatcher;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class StickerSyncHandler extends Lambda implements Function1 {
	/**
	 * Opened for writing for each document, and closed once after the first loop, before the
	 * in-memory list work.
	 */
	public final ProductDatabase $dbHelper;
	public final PolaroidActivity activity;

	@Override
	public Object invoke(Object obj) {
		Iterator iterator = ((tc.t_2) obj).e().iterator();
		
		// Store every downloaded sticker in the local database and in the activity's item list
		while (iterator.hasNext()) {
			tc.g_2 document = (tc.g_2) iterator.next();
			String stickerid = document.f();
			Intrinsics.checkNotNullExpressionValue(stickerid, "document.id");
			// Missing fields get defaults: subtype 1, the current time for mdate, and an empty
			// list when "data" is absent or is not a List.
			Number subtypenum = document.g("subtype");
			if (subtypenum == null) {
				subtypenum = 1L;
			}
			long subtype = subtypenum.longValue();
			Date mdate = document.e("mdate");
			if (mdate == null) {
				mdate = new Date();
			}
			Object rawValue = document.c("data");
			List rawList;
			if (rawValue instanceof List) {
				rawList = (List) rawValue;
			} else {
				rawList = null;
			}
			List stickerData;
			if (rawList == null) {
				stickerData = EmptyList.INSTANCE;
			} else {
				stickerData = rawList;
			}
			
			ProductDatabase dbHelper = this.$dbHelper;
			Cursor c = null;
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Upsert keyed by ID only: an existing row is overwritten with the new subtype,
				// time and joined data; otherwise a new row is inserted. Mdate is stored as epoch
				// milliseconds.
				c = db.query("Stickers", null, "ID = ?", new String[]{stickerid}, null, null, null);
				if (c.moveToFirst()) {
					ContentValues values = new ContentValues();
					values.put("Subtype", Long.valueOf(subtype));
					values.put("Mdate", Long.valueOf(mdate.getTime()));
					values.put("Data", ProductDatabase.joinLines(stickerData));
					db.update("Stickers", values, "ID = ?", new String[]{stickerid});
				} else {
					ContentValues values = new ContentValues();
					values.put("ID", stickerid);
					values.put("Subtype", Long.valueOf(subtype));
					values.put("Mdate", Long.valueOf(mdate.getTime()));
					values.put("Data", ProductDatabase.joinLines(stickerData));
					db.insert("Stickers", null, values);
				}
			} catch (Exception e) {
				String message = e.getLocalizedMessage();
				if (message == null) {
					e.toString();
				}
			} finally {
				if (c != null) {
					c.close();
				}
			}
			
			// The index i serves only as a found flag, with -1 meaning no item matches both id and
			// subtype. The list matches on id and subtype while the table matches on ID alone, so
			// an existing item (a, 1) does not stop a document (a, 2) from being appended.
			Iterator<Product2> localIterator = this.activity.allStickerList.iterator();
			int i = 0;
			while (true) {
				if (!localIterator.hasNext()) {
					i = -1;
					break;
				}
				Product2 item = localIterator.next();
				if (Intrinsics.areEqual(item.id, stickerid) && item.subType == subtype) {
					break;
				}
				i++;
			}
			if (i < 0) {
				// New list entries get type 2, an empty name, and zeros for the two other long
				// fields.
				Product2 product2 = new Product2(stickerid, 2L, subtype, "", 0L, 0L, mdate, stickerData);
				this.activity.allStickerList.add(product2);
			}
		}
		this.$dbHelper.close();
		
		// Make sure every recently used sticker has an entry with subtype 0
		for (String stickerName : this.activity.recentStickerIds) {
			Iterator<Product2> localIterator = this.activity.allStickerList.iterator();
			int i = 0;
			while (true) {
				if (!localIterator.hasNext()) {
					i = -1;
					break;
				}
				Product2 item = localIterator.next();
				if (Intrinsics.areEqual(item.id, stickerName) && item.subType == 0L) {
					break;
				}
				i++;
			}
			// Fallback order: copy from MainActivity.pendingAlarms first, then from a local entry
			// with the same id and a non-zero subtype. If neither exists, nothing is added.
			if (i < 0) {
				Product2 former = null;
				Iterator<Product2> iterator1 = MainActivity.pendingAlarms.iterator();
				while (iterator1.hasNext()) {
					Product2 item = iterator1.next();
					if (Intrinsics.areEqual(item.id, stickerName)) {
						former = item;
						break;
					}
				}
				if (former != null) {
					Intrinsics.checkNotNullExpressionValue(stickerName, "rid");
					// The copy keeps the source's type, name, mdate and data, but forces subtype 0
					// and zeroes the two long fields.
					Product2 former_product = new Product2(stickerName, former.type, 0L, former.name, 0L, 0L, former.mdate, former.data);
					this.activity.allStickerList.add(former_product);
				} else {
					Product2 localProduct2 = null;
					Iterator<Product2> iterator2 = this.activity.allStickerList.iterator();
					while (iterator2.hasNext()) {
						Product2 item = iterator2.next();
						if (Intrinsics.areEqual(item.id, stickerName) && item.subType != 0L) {
							localProduct2 = item;
							break;
						}
					}
					if (localProduct2 != null) {
						Intrinsics.checkNotNullExpressionValue(stickerName, "rid");
						Product2 former_product = new Product2(stickerName, localProduct2.type, 0L, localProduct2.name, 0L, 0L, localProduct2.mdate, localProduct2.data);
						this.activity.allStickerList.add(former_product);
					}
				}
			}
		}
		
		PolaroidActivity polaroidActivity = this.activity;
		// Only the open panel's adapter is refreshed: mode 1 for templates, mode 2 for stickers.
		// Any other mode, or a missing list view, refreshes nothing.
		int tab = polaroidActivity.panelMode;
		RecyclerView.Adapter adapter;
		if (tab == 1) {
			if ((RecyclerView) polaroidActivity.findViewCached(R.id.polaroid_template_list) != null) {
				adapter = this.activity.adapterTemplate;
				if (adapter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("adapterTemplate");
					throw null;
				}
				adapter.notifyDataSetChanged();
			}
		} else if (tab == 2 && (RecyclerView) polaroidActivity.findViewCached(R.id.polaroid_sticker_list) != null) {
			adapter = this.activity.adapterSticker;
			if (adapter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("adapterSticker");
				throw null;
			}
			adapter.notifyDataSetChanged();
		}
		
		PolaroidActivity activity2 = this.activity;
		Product2 polaroid_product = null;
		Iterator<Product2> iterator3 = activity2.allStickerList.iterator();
		while (iterator3.hasNext()) {
			Product2 item = iterator3.next();
			// Only the first item whose id equals sessionKey is used; when there is none, the
			// overlay is simply hidden.
			if (Intrinsics.areEqual(item.id, activity2.sessionKey)) {
				polaroid_product = item;
				break;
			}
		}
		if (polaroid_product != null) {
			String sticker_name;
			if (!polaroid_product.data.isEmpty()) {
				// The file name is element 0 of pg.j_2.m0 applied to the first data entry with a
				// comma. Empty data gives an empty name, which skips both the file check and the
				// download.
				sticker_name = (String) pg.j_2.m0(polaroid_product.data.get(0), new String[]{","}).get(0);
			} else {
				sticker_name = "";
			}
			if (sticker_name.length() > 0) {
				boolean exists = false;
				try {
					File externalCacheDir = activity2.getExternalCacheDir();
					// The external cache is preferred, with the internal cache as fallback. Any
					// exception leaves exists false, which leads to a download.
					File cacheDir = externalCacheDir == null ? activity2.getCacheDir() : externalCacheDir;
					exists = new File(cacheDir, sticker_name).exists();
				} catch (Exception ignored) {
				}
				if (!exists) {
					// Sticker files are missing, download the sticker archive
					try {
						MainActivity.Companion companion = MainActivity.Companion;
						// The archive is written to temp/sticker.zip under the same cache
						// directory. StickerFileCopyHandler, wrapped in SuccessDispatcher, and
						// MultiActivityFailureHandler are registered on the resulting task.
						yd.k_2 download_reference = yd.c_2.c(MainActivity.Companion.getBucketId()).e().d("sticker/sticker.zip");
						File externalCacheDir = activity2.getExternalCacheDir();
						File cacheDir = externalCacheDir == null ? activity2.getCacheDir() : externalCacheDir;
						File download_zip = new File(cacheDir, "temp/sticker.zip");
						yd.p_2 downloadTask = download_reference.m(download_zip);
						StickerFileCopyHandler process_sticker = new StickerFileCopyHandler(download_zip, activity2);
						SuccessDispatcher success = new SuccessDispatcher(process_sticker, 11);
						downloadTask.b.a(null, null, success);
						MultiActivityFailureHandler failure = new MultiActivityFailureHandler(2, activity2);
						downloadTask.c.a(null, null, failure);
					} catch (Exception e) {
						// If setting up the download throws, the overlay is hidden here rather
						// than left visible.
						if ((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent) != null) {
							((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
						}
					}
					// Returning early keeps the overlay visible and skips the guide.
					return Unit.INSTANCE;
				}
			}
			if ((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent) != null) {
				((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
			}
			// Show the guide once
			if (activity2.getSharedPreferences(e.a(activity2), 0).getInt("PolaroidGuide", 0) == 0) {
				activity2.getSharedPreferences(e.a(activity2), 0).edit().putInt("PolaroidGuide", 1).apply();
				activity2.onClick((ImageButton) activity2.findViewCached(R.id.polaroid_info_button));
			}
		} else if ((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent) != null) {
			((ConstraintLayout) activity2.findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
		}
		
		return Unit.INSTANCE;
	}
	
	public StickerSyncHandler(ProductDatabase dbHelper, PolaroidActivity activity)
	{
		super(1);
		this.$dbHelper = dbHelper;
		this.activity = activity;
	}
	
}
