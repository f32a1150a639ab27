/*
 * Shows one letter, either found by id in the shared letter list or built from intent extras for a
 * preview, with its background art, text, date and an optional voice clip. onCreate resolves the
 * letter, fetching it first when needed, and then calls showLetter. showLetter also holds back a
 * partner's letter until its open date and marks an unread partner letter as read. Views are
 * looked up through findCachedView, which remembers each id it has found. Voice playback state
 * (player, handler, posted task) is created in playVoice and torn down in onPause, and the delete
 * option is offered only outside preview.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.m_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.DeferredTask;
import app.callback3.LuvdaHelpers;
import app.callbacks.ActionRunnable;
import app.callbacks.DialogClickHandler3;
import app.callbacks.ViewLetterAdsLoader;
import app.callbacks.VoicePlayClickListener;
import app.callbacks.VoicePlaybackCompletionListener;
import app.model.Message;
import app.ui.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pg.j_2;
import e5.c_2;

public final class ViewLetterActivity extends f.d_2 {

	public static final int NO_ARG = 0;

	/**
	 * Maps a view id to the View found for it; findCachedView fills it lazily and nothing clears
	 * it.
	 */
	public LinkedHashMap cachedViews = new LinkedHashMap();

	/**
	 * Set in onCreate before showLetter runs; showLetter reads it without a null check.
	 */
	public Message letter;
	public String letterId = "";
	/**
	 * Read from the ispreview extra; in preview the lock, the read marking and the delete menu
	 * item are all skipped.
	 */
	public boolean isPreview;

	/**
	 * Background drawables paired by index with letterTypeNames: the name at index i selects the
	 * drawable at index i, so both lists must keep the same order and length (22 each).
	 */
	public final ArrayList<Integer> letterTypes = c_2.k(new Integer[] {
			Integer.valueOf(R.drawable.ic_letter_11),
			Integer.valueOf(R.drawable.ic_letter_03),
			Integer.valueOf(R.drawable.ic_letter_12),
			Integer.valueOf(R.drawable.ic_letter_13),
			Integer.valueOf(R.drawable.ic_letter_14),
			Integer.valueOf(R.drawable.ic_letter_15),
			Integer.valueOf(R.drawable.ic_letter_16),
			Integer.valueOf(R.drawable.ic_letter_17),
			Integer.valueOf(R.drawable.ic_letter_05),
			Integer.valueOf(R.drawable.ic_letter_01),
			Integer.valueOf(R.drawable.ic_letter_18),
			Integer.valueOf(R.drawable.ic_letter_19),
			Integer.valueOf(R.drawable.ic_letter_20),
			Integer.valueOf(R.drawable.ic_letter_04),
			Integer.valueOf(R.drawable.ic_letter_06),
			Integer.valueOf(R.drawable.ic_letter_07),
			Integer.valueOf(R.drawable.ic_letter_10),
			Integer.valueOf(R.drawable.ic_letter_08),
			Integer.valueOf(R.drawable.ic_letter_09),
			Integer.valueOf(R.drawable.ic_letter_21),
			Integer.valueOf(R.drawable.ic_letter_02),
			Integer.valueOf(R.drawable.ic_letter_22)
	});

	/**
	 * Built-in letter type names; showLetter treats any other letterType value as storage file
	 * names. Entry 0 is the preview default.
	 */
	public final ArrayList<String> letterTypeNames = c_2.k(new String[] {
			"Letter_11",
			"Letter_03",
			"Letter_12",
			"Letter_13",
			"Letter_14",
			"Letter_15",
			"Letter_16",
			"Letter_17",
			"Letter_05",
			"Letter_01",
			"Letter_18",
			"Letter_19",
			"Letter_20",
			"Letter_04",
			"Letter_06",
			"Letter_07",
			"Letter_10",
			"Letter_08",
			"Letter_09",
			"Letter_21",
			"Letter_02",
			"Letter_22"
	});

	/**
	 * Returns the view with the given id and caches it on the first lookup. A null result is not
	 * cached, so an id missing from the layout is searched again on every call.
	 */
	public final View findCachedView(int view) {

		View cachedView = (View) cachedViews.get(view);

		if (cachedView == null) {

			View view2 = this.findViewById(view);
			if (view2 == null) {
				return null;
			}

			cachedView = view2;
			cachedViews.put(view, view2);
		}

		return cachedView;
	}

	@Override
	public final void attachBaseContext(Context base) {

		// Null-safe chain: a null base gives a null base configuration.
		Resources resources = (base == null) ? null : base.getResources();
		Configuration baseConfig = (resources == null) ? null : resources.getConfiguration();
		Configuration overrideConfig = new Configuration(baseConfig);
		Configuration config = overrideConfig;

		// Copies the base configuration and replaces only fontScale with the app-wide setting, so
		// resource lookups in this activity use that scale; the override has to be applied before
		// super.attachBaseContext and before any resources are read.
		overrideConfig.fontScale = App.fontSize;
		this.applyOverrideConfiguration(config);
		super.attachBaseContext(base);
	}

	/**
	 * Fills the screen's views from letter, or, for a locked letter, shows its open date and
	 * schedules a deferred task instead. The background comes from a built-in drawable or a
	 * storage file, and the voice row is shown only when voiceUrl is non-empty.
	 */
	public final void showLetter() {

		// A letter from the partner stays locked until its open date
		if (letter.userId.equals(MainActivity.Companion.getUserId()) || isPreview ||
				(letter.openDelay <= LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false))) ;
		else {

			// The date in the lock message is parsed from openDelay as a day key; a key that
			// cannot be parsed falls back to the current date.
			Date date = LuvdaHelpers.CommonUtils.parseDayKey(letter.openDelay);
			if (date == null) {
				date = new Date();
			}

			String Str = this.getString(R.string.letter_delay_message);
			Object[] format = new Object[] { LuvdaHelpers.CommonUtils.formatDate(date, "yyyy.MM.dd") };
			// Inserts the yyyy.MM.dd date into the localized message template.
			String delayMessage = androidx.appcompat.widget.a_2.h(format, 1, Str, "format(this, *args)");

			CoordinatorLayout layoutParent = (CoordinatorLayout) this.findCachedView(R.id.viewletter_parent);

			if (layoutParent != null) {

				Snackbar snack = Snackbar.make(layoutParent, delayMessage, Snackbar.LENGTH_LONG);
				if (App.customTypeface != null) {
					((TextView)snack.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
				}
				snack.show();
			}

			(new Handler(Looper.getMainLooper())).postDelayed(new DeferredTask(2, this), 1000L);
			// Returns before any view is filled, so a locked letter never shows its content.
			return;
		}

		Toolbar toolbar = (Toolbar) this.findCachedView(R.id.viewletter_toolbar);
		toolbar.setTitle(this.getString(this.isPreview ? R.string.letter_preview : R.string.letter_view));

		// indexOf returns -1 for names outside the built-in list, which routes to the file-based
		// background below.
		int letterIndex = this.letterTypeNames.indexOf(letter.letterType);
		if (letterIndex >= 0) {

			ImageView bgImage = (ImageView) this.findCachedView(R.id.viewletter_backimage);
			int bgImageId = this.letterTypes.get(letterIndex);
			bgImage.setImageResource(bgImageId);
		}
		else {

			// Held in a Ref so the callback class below can read the chosen file name after it has
			// been reassigned.
			Ref.ObjectRef backImageRef = new Ref.ObjectRef();
			backImageRef.element = letter.letterType;

			// List derived from letterType with a "," delimiter; when it is empty, the whole
			// letterType stays as the file name.
			List backImageFiles = j_2.m0(letter.letterType, new String[] {","});

			if (!backImageFiles.isEmpty()) {

				backImageRef.element = backImageFiles.get(0);

				// In night mode the second image is used when there is one
				int uiMode = this.getResources().getConfiguration().uiMode & 48;
				if (uiMode == 32 && backImageFiles.size() >= 2) {
					backImageRef.element = backImageFiles.get(1);
				}
			}

			// A cached copy is drawn at once; otherwise the file is downloaded using the bucket id
			// and drawn in the callback.
			if (LuvdaHelpers.CommonUtils.cacheFileExists(this, (String)backImageRef.element)) {

				String image = (String)backImageRef.element;
				ImageView imageLayout = (ImageView) this.findCachedView(R.id.viewletter_backimage);

				LuvdaHelpers.CommonUtils.loadSvgToImageView(this, image, imageLayout);
			}
			else {

				final class BackImageLoaded extends Lambda implements hg.Function1 {

					public BackImageLoaded() {
						super(1);
					}

					@Override
					public final Object invoke(Object result) {

						// Zero or fewer bytes downloaded leaves the current image in place. The
						// view lookup is checked again because the callback can arrive later.
						int bytesDownloaded = ((Number)result).intValue();

						if (bytesDownloaded > 0 && (ImageView)ViewLetterActivity.this.findCachedView(R.id.viewletter_backimage) != null) {

							String image = (String)backImageRef.element;
							ImageView imageLayout = (ImageView) ViewLetterActivity.this.findCachedView(R.id.viewletter_backimage);

							LuvdaHelpers.CommonUtils.loadSvgToImageView(ViewLetterActivity.this, image, imageLayout);
						}

						return Unit.INSTANCE;
					}
				}

				LuvdaHelpers.CommonUtils.downloadFromStorage(yd.c_2.c(MainActivity.Companion.getBucketId()), this, (String)backImageRef.element, new BackImageLoaded());
			}
		}

		TextView header = (TextView) this.findCachedView(R.id.viewletter_header);
		header.setText(letter.header);

		// Content is set only when plain content is non-empty; htmlContent, when present, is shown
		// in its place, and scrolling is enabled so long text stays reachable.
		if (letter.content.length() > 0) {

			TextView content = (TextView) this.findCachedView(R.id.viewletter_content);
			content.setText((letter.htmlContent.length() > 0) ? e0_2.K(letter.htmlContent) : letter.content);

			content = (TextView) this.findCachedView(R.id.viewletter_content);
			content.setMovementMethod(new ScrollingMovementMethod());
		}

		TextView date = (TextView) this.findCachedView(R.id.viewletter_date);
		// Korean gets a year-month-day pattern with weekday; all other languages get the
		// weekday-first pattern.
		date.setText((LuvdaHelpers.CommonUtils.formatDate(letter.mDate, Intrinsics.areEqual(LuvdaHelpers.CommonUtils.getLanguage(), "ko") ? "yyyy\ub144 MM\uc6d4 dd\uc77c EEEE" : "EEEE, MMMM dd, yyyy")));

		TextView footer = (TextView) this.findCachedView(R.id.viewletter_footer);
		footer.setText(letter.footer);

		// Only the partner's letter is marked read, and only once: the local flag is set first so
		// later calls skip this block, and the remote update needs both a couple id and a message
		// id.
		if (!isPreview && !letter.isRead && letter.userId.equals(MainActivity.Companion.getLoverUserId())) {

			letter.isRead = true;

			if (MainActivity.Companion.getCoupleId().length() > 0 && letter.messageId.length() > 0) {

				tc.b_2 collection = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "messages");
				collection.r(letter.messageId).i(Boolean.valueOf(true), "isread");
			}
		}

		if (letter.voiceUrl.length() == 0) {
			ConstraintLayout voiceLayout = (ConstraintLayout) this.findCachedView(R.id.viewletter_voiceparent);
			voiceLayout.setVisibility(View.GONE);
		}
		else {

			ConstraintLayout Layout = (ConstraintLayout) this.findCachedView(R.id.viewletter_voiceparent);
			Layout.setVisibility(View.VISIBLE);

			ImageView imageLayout = (ImageView) this.findCachedView(R.id.viewletter_voiceimage);
			imageLayout.setImageResource(R.drawable.ic_recorder_play);

			// voiceTime is in milliseconds; e.g. 125000 gives 125 s, so minutes 2 and seconds 5,
			// displayed as 2.05. Any sub-second remainder is dropped.
			long roundMSec = letter.voiceTime / 1000L;
			long seconds = roundMSec % 60L;
			long minutes = roundMSec / 60L;

			TextView displayVoiceTime = (TextView) this.findCachedView(R.id.viewletter_voicetime);

			String formatted = "%d.%02d";
			Object[] args = new Object[] { Long.valueOf(minutes), Long.valueOf(seconds) };
			String voiceTime = String.format(formatted, args);
			displayVoiceTime.setText(voiceTime);

			ProgressBar progressBar = (ProgressBar) this.findCachedView(R.id.viewletter_voiceprogress);
			progressBar.setProgress(0);

			ConstraintLayout voicePlayLayout = (ConstraintLayout) this.findCachedView(R.id.viewletter_voiceparent);
			// The click listener receives the computed minutes and seconds of the clip.
			voicePlayLayout.setOnClickListener(new VoicePlayClickListener(this, minutes, seconds));
		}
	}

	/**
	 * Tells the user the letter could not be loaded, then posts a task to the main looper after
	 * 1.5 seconds. The snackbar is skipped when the parent view is missing.
	 */
	public final void showLoadError() {

		CoordinatorLayout layoutParent = (CoordinatorLayout) this.findCachedView(R.id.viewletter_parent);

		if (layoutParent != null) {

			Snackbar snack = Snackbar.make(layoutParent, layoutParent.getResources().getText(R.string.common_error2), Snackbar.LENGTH_LONG);
			if (App.customTypeface != null) {
				((TextView)snack.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
			}
			snack.show();
		}

		(new Handler(Looper.getMainLooper())).postDelayed(new m_2(3, this), 1500L);
	}

	/**
	 * Playback state: playVoice creates it and onPause releases it, also nulling the handler and
	 * task.
	 */
	public MediaPlayer mediaPlayer;
	public boolean isVoicePlaying;
	public Handler progressHandler;
	public ActionRunnable progressTask;

	/**
	 * Plays the audio at filePath on a fresh MediaPlayer that is prepared synchronously, then
	 * posts progressTask to the main looper. minutes and seconds are handed to the completion
	 * listener. Any exception, including a checked IOException from setDataSource or prepare,
	 * reaches the caller unwrapped through sneakyThrow.
	 */
	public final void playVoice(final long minutes, final long seconds, String filePath) {

		try {
			this.mediaPlayer = new MediaPlayer();
			MediaPlayer mediaPlayer = this.mediaPlayer;
			mediaPlayer.setDataSource(filePath);

			mediaPlayer = this.mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.prepare();
			}

			mediaPlayer = this.mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(this, minutes, seconds));
			}

			mediaPlayer = this.mediaPlayer;
			if (mediaPlayer != null) {
				mediaPlayer.start();
			}

			// Set only after start returns; an exception before this point leaves the flag
			// unchanged.
			this.isVoicePlaying = true;

			this.progressHandler = new Handler(Looper.getMainLooper());
			this.progressTask = new ActionRunnable(0, this);
			this.progressHandler.post(this.progressTask);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the inflated layout uses it.
		this.setTheme(MainActivity.Companion.getThemeResId());
		this.setContentView(R.layout.activity_view_letter);

		ViewGroup view = (ViewGroup) this.findViewById(android.R.id.content);

		View rootView = view.getChildAt(0);
		ViewGroup rootView2 = (rootView instanceof ViewGroup) ? (ViewGroup)rootView : null;
		// The custom font is applied to the whole inflated tree when the app has one.
		if (rootView2 != null && (App.customTypeface != null)) {
			MainActivity.Companion.applyTypeface(MainActivity.Companion, rootView2, App.customTypeface);
		}

		Toolbar toolbar = (Toolbar) this.findCachedView(R.id.viewletter_toolbar);
		this.setSupportActionBar(toolbar);

		toolbar = (Toolbar) this.findCachedView(R.id.viewletter_toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

		toolbar = (Toolbar) this.findCachedView(R.id.viewletter_toolbar);
		toolbar.setNavigationOnClickListener(new ClickHandler(3, this));

		isPreview = this.getIntent().getBooleanExtra("ispreview", false);

		String id = this.getIntent().getStringExtra("id");
		if (id == null) {
			id = "";
		}
		letterId = id;

		// Normal mode resolves a stored letter by id; an empty id shows the load error and leaves
		// letter null.
		if (!isPreview) {

			if (!(letterId.length() > 0)) {
				this.showLoadError();
			}
			else {

				Object another;

				// Linear search of LetterActivity.letters for a matching messageId; the first
				// match is reused, otherwise a new Message holding only that id is created.
				Iterator iterator = LetterActivity.letters.iterator();
				while (true) {
					if (!iterator.hasNext()) {
						another = null;
						break;
					}
					another = iterator.next();
					if (Intrinsics.areEqual(((Message)another).messageId, letterId)) {
						break;
					}
				}

				if (another == null) {
					another = new Message(letterId);
				}
				letter = (Message)another;

				// The letter is not loaded yet, so it is fetched first
				if (letter.userId.length() == 0) {

					final class LetterLoadCallback extends Lambda implements Function1 {

						public LetterLoadCallback() {
							super(1);
						}

						@Override
						public final Object invoke(Object loaded) {

							if ((Boolean) loaded) {
								ViewLetterActivity.this.showLetter();
							}
							else {
								ViewLetterActivity.this.showLoadError();
							}

							return Unit.INSTANCE;
						}
					}

					another = new LetterLoadCallback();
					letter.fetch((Function1)another);
				}
				else {
					this.showLetter();
				}
			}
		}
		else {

			// A preview letter is built from intent extras alone, with an empty message id;
			// missing string extras become empty and voicetime defaults to 0.
			letter = new Message("");
			Message message = letter;

			String header = this.getIntent().getStringExtra("header");
			if (header == null) {
				header = "";
			}

			message.header = header;
			message = letter;

			String content = this.getIntent().getStringExtra("content");
			if (content == null) {
				content = "";
			}

			message.content = content;
			message = letter;

			String htmlContent = this.getIntent().getStringExtra("htmlcontent");
			if (htmlContent == null) {
				htmlContent = "";
			}

			message.htmlContent = htmlContent;
			message = letter;

			String voiceUrl = this.getIntent().getStringExtra("voiceurl");
			if (voiceUrl == null) {
				voiceUrl = "";
			}

			message.voiceUrl = voiceUrl;
			message = letter;

			message.voiceTime = this.getIntent().getLongExtra("voicetime", 0L);
			message = letter;

			String footer = this.getIntent().getStringExtra("footer");
			if (footer == null) {
				footer = "";
			}
			message.footer = footer;

			message = letter;
			String letterType = this.getIntent().getStringExtra("lettertype");

			// A missing lettertype falls back to the first built-in name, Letter_11.
			if (letterType == null) {
				letterType = this.letterTypeNames.get(0);
			}

			message.letterType = letterType;
			this.showLetter();
		}

		// Runs in both modes, whether or not the letter has loaded.
		MainActivity.Companion.refreshCoupleInfo(new ViewLetterAdsLoader(this));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		this.getMenuInflater().inflate(R.menu.context_delete, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		Intrinsics.checkNotNullParameter(item, "item");
		e0_2.H(this);

		// Delete opens a confirmation dialog whose OK handler receives this activity.
		if (item.getItemId() == R.id.addmenu_delete) {

			ka.b_2 builder = new ka.b_2(this);
			builder.i(R.string.letter_delete);
			builder.f(R.string.letter_delete_desc);
			builder.g(R.string.common_cancel);
			builder.h(R.string.common_ok, new DialogClickHandler3(0, this));

			androidx.appcompat.app.AlertDialog dialog = builder.e();

			// The custom font is applied to the dialog's decor view tree.
			if (App.customTypeface != null) {

				View dialogRoot = dialog.getWindow().getDecorView().getRootView();

				if (dialogRoot != null && dialogRoot instanceof ViewGroup) {
					MainActivity.Companion.applyTypeface(MainActivity.Companion, (ViewGroup)dialogRoot, App.customTypeface);
				}
			}

			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {

		if (menu != null && (App.customTypeface != null)) {
			LuvdaHelpers.CommonUtils.applyMenuFont(menu, App.customTypeface);
		}
		// Delete is hidden in preview, where the letter has an empty message id.
		MenuItem item = (menu != null) ? menu.findItem(R.id.addmenu_delete) : null;
		if (item != null) {
			item.setVisible(!this.isPreview);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final void onPause() {

		super.onPause();
		// The posted progress task is removed so it does not run after the player below is
		// released; the fields are nulled so the next playVoice starts fresh.
		if (this.progressHandler != null && this.progressTask != null) {
			Handler handler = this.progressHandler;
			Intrinsics.checkNotNull((Object)this.progressTask);
			handler.removeCallbacks(this.progressTask);
			this.progressHandler = null;
			this.progressTask = null;
		}

		// Stop and release free the player; nulling the field lets a later playVoice create a new
		// one.
		if (this.mediaPlayer != null) {
			this.mediaPlayer.stop();
			MediaPlayer player = this.mediaPlayer;
			if (player != null) {
				player.release();
			}
			this.mediaPlayer = null;
		}
	}
}
