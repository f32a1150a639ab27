/*
 * Activity that shows one image, possibly animated, full screen from the URL passed in the
 * "imageurl" intent extra. onCreate inflates the layout and installs the toolbar with a back icon
 * and click handler. When h_2.X returns false for the URL, it builds an image controller and
 * attaches it to the image view. All view lookups go through findViewCached.
 */
package com.jallavo.android.luvda.main.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.ClickDispatcher;

import com.jallavo.android.luvda.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedHashMap;

import pg.h_2;


/**
 * Fullscreen photo
 * - Show photo fullscreen
 */
public final class FullScreenGif extends f.d_2 {
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Maps view ids to views already found; only findViewCached fills it.
	 */
	public LinkedHashMap viewCache = new LinkedHashMap();
	/*
	 * Attempt to get view reference from cache,
	 * or search the view then cache it.
	 */
	public final View findViewCached(int id) {
		LinkedHashMap map = viewCache;
		Integer key = Integer.valueOf(id);
		View curView = (View) map.get(key);
		// Only hits are cached, so an id that findViewById cannot find returns null and is
		// searched again on every call.
		if (curView == null) {
			curView = findViewById(id);
			if (curView != null) {
				map.put(key, curView);
			} else {
				curView = null;
			}
		}
		return curView;
	}
	
	@Override
	public final void onCreate(Bundle savedstate) {
		super.onCreate(savedstate);
		this.setContentView(R.layout.activity_fullscreen_gif);
		this.Z((Toolbar) findViewCached(R.id.fullscreen_toolbar));
		((Toolbar) findViewCached(R.id.fullscreen_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
		((Toolbar) findViewCached(R.id.fullscreen_toolbar)).setNavigationOnClickListener(new ClickDispatcher(9, this));
		// Get Content
		Intent intent = this.getIntent();
		String content = intent.getStringExtra("imageurl");
		// A missing extra becomes an empty string, so the following check never receives null.
		if (content == null)
			content = "";
		if (!h_2.X(content)) {
			com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = o5.b_2.a().setUri(content);
			builder.setOldController(((SimpleDraweeView) findViewCached(R.id.fullscreen_image)).getController());
			// Autoplay starts animated images once they load; while loading, the hierarchy shows a
			// progress bar drawable, and the result is center-cropped.
			builder.setAutoPlayAnimations(true);
			com.facebook.drawee.controller.AbstractDraweeController gifController = builder.build();
			com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = ((SimpleDraweeView) findViewCached(R.id.fullscreen_image)).getHierarchy();
			hierarchy.setProgressBarImage(new com.facebook.drawee.drawable.ProgressBarDrawable());
			hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP);
			((SimpleDraweeView) findViewCached(R.id.fullscreen_image)).setController(gifController);
		}
	}
}
