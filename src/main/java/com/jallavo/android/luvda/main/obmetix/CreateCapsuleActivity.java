/*
 * A screen for creating or editing one capsule: a title, a start date and an end date. onCreate
 * finds the capsule by the "id" intent extra in ObmeTixActivity.capsules, loads it when needed and
 * fills the form through updateTitleField and updateDateTexts. The radio groups and date fields
 * then change capsule.sdate and capsule.edate, with shiftEndDate deriving the end date. The save
 * menu item checks the title and dates, then sends five fields to Firestore under the couple's
 * obmetix collection, adding a document or updating one. isSaving and invalidateOptionsMenu keep
 * the save item hidden while a write is pending.
 */
package com.jallavo.android.luvda.main.obmetix;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.obmetix.ui.CapsuleTypeDefaultListener;
import app.obmetix.ui.CapsuleTypeListener;
import app.obmetix.ui.CreateCapsuleAdLoadCallback;
import app.obmetix.ui.CreateCapsuleSaveHandler;
import app.obmetix.ui.CreateCompleteHandler;

import app.click.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ActivityErrorHandler;
import app.callbacks.ErrorResultHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickHandler;

import app.model.ObmeTix;

import app.collection.ui.CollectionTaskRunnable;

import t7.e;

import app.callback.ListenerForwarder;
import app.callback.NavigationForwardingConsumer;

import app.callback3.LuvdaHelpers;

import yf.n_2;

public final class CreateCapsuleActivity extends f.d_2 {
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Maps a view id (boxed int) to its View; it is filled lazily by findCachedView.
	 */
	public LinkedHashMap viewCache = new LinkedHashMap();
	public d8.a_2 interstitialAd;

	/**
	 * Holds the "id" extra, or an empty string when there is none; an empty id means a new capsule
	 * is being created.
	 */
	public String capsuleId = "";
	public ObmeTix capsule;

	public boolean alarmEnabled;
	/**
	 * Set only by updateTitleField; onOptionsItemSelected uses it to choose between adding a
	 * document and updating one.
	 */
	public boolean isNewCapsule;
	/**
	 * Blocks a second save while one is pending and hides the save item through
	 * onPrepareOptionsMenu.
	 */
	public boolean isSaving;

	/**
	 * Only views that were found are cached, so an id that resolves to null is looked up with
	 * findViewById again on every call.
	 */
	public final View findCachedView(int i10) {
		LinkedHashMap linkedHashMap = this.viewCache;
		View view = (View)linkedHashMap.get(i10);
		if (view == null) {
			view = this.findViewById(i10);
			if (view != null) {
				linkedHashMap.put(i10, view);
			} else {
				view = null;
			}
		}
		return view;
	}

	@Override
	public final void attachBaseContext(Context context) {
		Resources resources;
		Configuration overrideConfiguration = null;
		if (context != null && (resources = context.getResources()) != null) {
			overrideConfiguration = resources.getConfiguration();
		}
		Configuration configuration = new Configuration(overrideConfiguration);
		App companion = App.instance;
		configuration.fontScale = App.fontSize;
		applyOverrideConfiguration(configuration);
		super.attachBaseContext(context);
	}

	/**
	 * Fields 6, 2 and 1 are Calendar.DAY_OF_YEAR, MONTH and YEAR. The calendar already holds the
	 * shifted start when the end is added, so the end counts from the new start. For example,
	 * offset 3 with end type 2 moves sdate three days ahead and sets edate three months after
	 * that. Any other end type puts the existing edate back unchanged, and an offset of zero or
	 * less leaves sdate as it is.
	 */
	public final void shiftEndDate(int startOffset) {// set end date
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(capsule.sdate);
		if (startOffset > 0) {
			calendar.add(6, startOffset);
			ObmeTix capsule = this.capsule;
			Date time = calendar.getTime();
			capsule.sdate = time;
		}
		switch (((RadioGroup)findCachedView(R.id.createcapsule_edate_type)).getCheckedRadioButtonId()) {
			case R.id.createcapsule_edate_type_1:
				calendar.add(2, 1);
				break;
			case R.id.createcapsule_edate_type_2:
				calendar.add(2, 3);
				break;
			case R.id.createcapsule_edate_type_3:
				calendar.add(1, 1);
				break;
			default:
				calendar.setTime(capsule.edate);
				break;
		}
		ObmeTix capsule2 = capsule;
		Date date = calendar.getTime();
		capsule2.edate = date;
		updateDateTexts();
	}

	/**
	 * Masking uiMode with 0x30 (UI_MODE_NIGHT_MASK) and comparing with 0x20 (UI_MODE_NIGHT_YES)
	 * picks the night variant of the point color.
	 */
	public final void updateAlarmIcon() {
		((ImageView)findCachedView(R.id.createcapsule_alarm_check)).setImageResource(alarmEnabled ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
		((ImageView)findCachedView(R.id.createcapsule_alarm_check)).setColorFilter(MainActivity.Companion.getPointColor((getResources().getConfiguration().uiMode & 0x30) == 0x20));
	}

	/**
	 * The snackbar is anchored on the app bar and shows nothing if that view is missing; its text
	 * view gets the custom typeface when one is set.
	 */
	public final void showSnackbar(int message) {
		if ((AppBarLayout)findCachedView(R.id.createcapsule_abbbar) != null) {
			View view = (AppBarLayout)findCachedView(R.id.createcapsule_abbbar);
			if (view == null) return;

			CharSequence message2 = view.getResources().getText(message);
			Snackbar make = Snackbar.make(view, message2, Snackbar.LENGTH_LONG);
			if (App.customTypeface != null) {
				TextView textView = (TextView)make.getView().findViewById(R.id.snackbar_text);
				textView.setTypeface(App.customTypeface);
			}
			make.show();
		}
	}

	/**
	 * Both dates are shown as yyyy.MM.dd in the default locale, so capsule.sdate and capsule.edate
	 * must be non-null before this runs.
	 */
	public final void updateDateTexts() {
		SimpleDateFormat simpleDateFormat;
		Date date;

		date = capsule.sdate;
		simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		((TextInputEditText)findCachedView(R.id.createcapsule_sdate))
				.setText(simpleDateFormat.format(date));

		date = capsule.edate;
		simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
		((TextInputEditText)findCachedView(R.id.createcapsule_edate))
				.setText(simpleDateFormat.format(date));
	}

	/**
	 * When pg.h_2.X on the title is false, the screen is treated as an update and the title is
	 * copied into the field; otherwise it is treated as a new capsule with an empty field. Callers
	 * also get both date fields refreshed.
	 */
	public final void updateTitleField() {
		if (!pg.h_2.X(this.capsule.title)) {
			this.isNewCapsule = false;
			((Toolbar)findCachedView(R.id.createcapsule_toolbar))
					.setTitle(R.string.obmetix_update);
			((TextInputEditText)findCachedView(R.id.createcapsule_title))
					.setText(capsule.title);
		} else {
			isNewCapsule = true;
			((Toolbar)findCachedView(R.id.createcapsule_toolbar))
					.setTitle(R.string.obmetix_create);
			((TextInputEditText)findCachedView(R.id.createcapsule_title))
					.setText("");
		}
		updateDateTexts();
	}

	/**
	 * Midnight of the current day, shifted by LuvdaHelpers.timeOffset when it is non-zero, so the
	 * same clock is used here and in the save check. Fields 1, 2 and 5 are YEAR, MONTH and
	 * DAY_OF_MONTH.
	 */
	public static Date getToday() {
		Calendar calendar = Calendar.getInstance();
		Date date = LuvdaHelpers.timeOffset != 0L
				? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
		calendar.setTime(date);
		calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 0, 0, 0);
		Date time = calendar.getTime();
		return time;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the inflated views pick it up.
		setTheme(com.jallavo.android.luvda.main.MainActivity.Companion.getThemeResId());
		setContentView(R.layout.activity_create_capsule);

		ViewGroup viewGroup = (ViewGroup)findViewById(android.R.id.content);
		View contentLayout = viewGroup.getChildAt(0);
		ViewGroup viewGroup2 = null;

		if (contentLayout instanceof ViewGroup) {
			viewGroup2 = (ViewGroup)contentLayout;
		}

		if (viewGroup2 != null && App.customTypeface != null) {
			com.jallavo.android.luvda.main.MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup2, App.customTypeface);
		}

		Z((Toolbar)findCachedView(R.id.createcapsule_toolbar));
		((Toolbar)findCachedView(R.id.createcapsule_toolbar))
				.setNavigationIcon(R.drawable.ic_arrow_back);
		((Toolbar)findCachedView(R.id.createcapsule_toolbar))
				.setNavigationOnClickListener(new ClickHandler(6, this));

		// Passed to refreshCoupleInfo; when run, non-pro users get an interstitial ad load and pro
		// users get the info message hidden.
		final class InterstitialAdLoader extends Lambda implements Function0 {
			public InterstitialAdLoader() {
				super(0);
			}
			@Override
			public final Object invoke() {
				if (!com.jallavo.android.luvda.main.MainActivity.Companion.isProUser()) {
					d8.a_2.b(CreateCapsuleActivity.this, "ca-app-pub-0000000000000000/0000000000", new e(new e.a_2()), new CreateCapsuleAdLoadCallback(CreateCapsuleActivity.this));
				} else {
					((TextView)CreateCapsuleActivity.this.findCachedView(R.id.createcapsule_infomsg)).setVisibility(View.INVISIBLE);
				}
				return Unit.INSTANCE;
			}
		}InterstitialAdLoader interstitialCallback = new InterstitialAdLoader();
		com.jallavo.android.luvda.main.MainActivity.Companion.refreshCoupleInfo(interstitialCallback);

		// Without both a user id and a couple id the activity finishes, but the listener setup
		// after this branch still runs.
		if (!(com.jallavo.android.luvda.main.MainActivity.Companion.getUserId().length() > 0) ||
				!(com.jallavo.android.luvda.main.MainActivity.Companion.getCoupleId().length() > 0)) {
			finish();
		} else {
			final String string = this.getIntent().getStringExtra("id");
			this.capsuleId = string != null ? string : "";

			Object value;//find capsule by Id
			// This is a linear search; if more than one capsule has the same id, the first one
			// wins.
			Iterator iterator = ObmeTixActivity.capsules.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					value = null;
					break;
				}
				value = iterator.next();
				if (Intrinsics.areEqual(((ObmeTix)value).id, this.capsuleId)) {
					break;
				}
			}

			value = (ObmeTix)value;
			// An id that is not in ObmeTixActivity.capsules still gets a capsule carrying that
			// id. An empty id gives a fresh capsule.
			capsule = value == null ? new ObmeTix(capsuleId) : (ObmeTix)value;

			// a known capsule without a title has to be loaded before it can be edited
			if (this.capsuleId.length() > 0 && pg.h_2.X(this.capsule.title)) {

				final class CapsuleLookupCallback extends Lambda implements hg.Function1 {
					public CapsuleLookupCallback() {
						super(1);
					}
					@Override
					public final Object invoke(Object obj) {
						// true selects option 4 in both groups so the loaded dates are kept as
						// they are, and then refreshes the dates and the title.
						if (((Boolean)obj).booleanValue()) {
							((RadioGroup)CreateCapsuleActivity.this.findCachedView(R.id.createcapsule_type))
									.check(R.id.createcapsule_type_4);
							((RadioGroup)CreateCapsuleActivity.this.findCachedView(R.id.createcapsule_edate_type))
									.check(R.id.createcapsule_edate_type_4);

							CreateCapsuleActivity.this.updateDateTexts();
							CreateCapsuleActivity.this.updateTitleField();
						} else {
							showSnackbar(R.string.common_error2);

							// After the error snackbar, CollectionTaskRunnable(1, ...) runs 1500 ms
							// later on the main thread.
							new Handler(Looper.getMainLooper()).postDelayed(new CollectionTaskRunnable(1, CreateCapsuleActivity.this), 1500L);
						}
						return Unit.INSTANCE;
					}
				}

				CapsuleLookupCallback callback0 = new CapsuleLookupCallback();
				capsule.load(callback0);
			} else {
				// An existing capsule that already has a title is shown with its stored dates,
				// using option 4 in both groups. These checks run before the change listeners are
				// attached, so they do not trigger them.
				if (!(this.capsuleId.length() == 0)) {
					RadioGroup radioGroup = (RadioGroup)this.findCachedView(R.id.createcapsule_type);

					radioGroup.check(R.id.createcapsule_type_4);
					radioGroup = (RadioGroup)this.findCachedView(R.id.createcapsule_edate_type);
					radioGroup.check(R.id.createcapsule_edate_type_4);
					updateDateTexts();
				} else {
					// For a new capsule, sdate starts at today's midnight and shiftEndDate(3)
					// moves it three days ahead, with the end three months later. That start stays
					// ahead of the clock, so the save check on sdate passes.
					final RadioGroup setMode = (RadioGroup)this.findCachedView(R.id.createcapsule_type);
					setMode.check(R.id.createcapsule_type_2);
					final RadioGroup setEdateType = (RadioGroup)this.findCachedView(R.id.createcapsule_edate_type);
					setEdateType.check(R.id.createcapsule_edate_type_2);

					capsule.sdate = getToday();
					shiftEndDate(3);
				}
				updateTitleField();
			}
		}

		((RadioGroup)findCachedView(R.id.createcapsule_type))
				.setOnCheckedChangeListener(new CapsuleTypeListener(this));
		((RadioGroup)findCachedView(R.id.createcapsule_edate_type))
				.setOnCheckedChangeListener(new CapsuleTypeDefaultListener(this));
		((TextInputLayout)findCachedView(R.id.createcapsule_sdate_layout))
				.setEndIconOnClickListener(new app.click.ClickHandler(17, this));
		((TextInputLayout)findCachedView(R.id.createcapsule_edate_layout))
				.setEndIconOnClickListener(new ActionClickListener2(9, this));
		((TextView)findCachedView(R.id.createcapsule_what))
				.setOnClickListener(new ClickHandler2(12, this));
		((ConstraintLayout)findCachedView(R.id.createcapsule_alarm_parent))
				.setOnClickListener(new ActionClickListener3(11, this));
		// Shows the starting state of alarmEnabled, which is false unless something has set it by
		// now.
		updateAlarmIcon();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.context_save, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		e0_2.H(this);
		boolean z = true;
		if (item.getItemId() == R.id.addmenu_save) {
			String string;
			final Editable editable = ((TextInputEditText)findCachedView(R.id.createcapsule_title)).getText();
			final String string2;
			// A null Editable or a null string at any step gives an empty title, which the next
			// check handles.
			if (editable == null || (string2 = editable.toString()) == null || (string = pg.j_2.q0(string2).toString()) == null) {
				string = "";
			}
			if (pg.h_2.X(string)) {
				showSnackbar(R.string.obmetix_error1);
			} else {
				// This uses the same offset as getToday, so the check below compares against the
				// same clock.
				final Date date = LuvdaHelpers.timeOffset != 0L
						? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
				// sdate is a midnight, so a start of today is rejected once the clock is past it.
				// With no offset, a start of today at 00:00 against 09:00 compares greater than
				// zero and shows error2.
				if (date.compareTo(capsule.sdate) > 0) {
					showSnackbar(R.string.obmetix_error2);
				} else if (capsule.sdate.compareTo(capsule.edate) > 0) {
					showSnackbar(R.string.obmetix_error3);
				} else {
					// Returning true marks the item as handled while a write is still pending.
					if (isSaving) return z;
					isSaving = true;
					// This makes onPrepareOptionsMenu run again, which hides the save item while
					// isSaving is true.
					invalidateOptionsMenu();
					capsule.title = string.toString();

					((ConstraintLayout)findCachedView(R.id.createcapsule_progressparent)).setVisibility(View.VISIBLE);

					FirebaseFirestore db = FirebaseFirestore.getInstance();

					ObmeTix capsule2 = this.capsule;
					// Only these five fields are written; alarmEnabled and the id are not part of
					// the map.
					Pair[] pairs = new Pair[]{new Pair("title", capsule2.title), new Pair("contentcount", capsule2.contentcount), new Pair("mdate", capsule2.mdate), new Pair("sdate", capsule2.sdate), new Pair("edate", capsule2.edate)};
					HashMap c = n_2.R(pairs);

					// New capsules get a generated document under the couple's obmetix
					// collection. Existing ones are updated in place by capsuleId.
					if (this.isNewCapsule) {
						db.a("couples").r(com.jallavo.android.luvda.main.MainActivity.Companion.getCoupleId()).c("obmetix").q(c)
								.i(new NavigationForwardingConsumer(new CreateCapsuleSaveHandler(this, db), 11))
								.g(new ErrorResultHandler(3, this));
					} else {
						// An update with an empty capsuleId returns without sending a request.
						if (!(this.capsuleId.length() > 0)) return z;
						final w9.i_2 update = android.support.v4.media.a_2.h(db.a("couples"), "obmetix").r(this.capsuleId).g(c);
						update.i(new ListenerForwarder(new CreateCompleteHandler(this), 11))
								.g(new ActivityErrorHandler(this, 2));
					}
				}
			}
		} else {
			// Any other item, such as home navigation, goes to the superclass.
			z = super.onOptionsItemSelected(item);
		}
		return z;
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// The custom typeface is applied to the menu items each time the menu is prepared.
		if (menu != null && App.customTypeface != null) {
			LuvdaHelpers.CommonUtils.applyMenuFont(menu, App.customTypeface);
		}

		MenuItem addmenu_save = menu != null ? menu.findItem(R.id.addmenu_save) : null;

		if (addmenu_save != null) {
			addmenu_save.setVisible(!this.isSaving);
		}

		return super.onPrepareOptionsMenu(menu);
	}
}
