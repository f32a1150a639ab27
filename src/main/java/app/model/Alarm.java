/*
 * Holds one alarm record with value equality over its seven constructor fields, plus a nested
 * notifier whose static senders each build a field map and pass it into a Firestore call chain
 * keyed by the partner's user id. Every sender first requires both the couple id and the partner
 * id from MainActivity.Companion to be non-empty. When either is empty, the mood, date and letter
 * senders report false through their callback, while the silent and log senders just return. Every
 * sender except the date one stamps mdate with the device clock shifted by
 * LuvdaHelpers.timeOffset.
 */
package app.model;

import android.content.Context;

import androidx.appcompat.widget.i_2;

import app.callback3.LuvdaHelpers;
import app.callback3.FailureDispatcher;
import app.callback3.SuccessDispatcher;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.HashMap;

/**
 * Every field is public and mutable, so reassigning one changes equality and hash. isread is not
 * set by the constructor, defaults to false, and takes no part in equals, hashCode or toString.
 */
public final class Alarm {
	public String alarmid;
	public String content;
	public String contentid;
	public Date mdate;
	public String title;
	public String type;
	public String userid;
	public boolean isread;

	/**
	 * Only alarmid is unchecked and may be null; each other argument throws on null through
	 * checkNotNullParameter.
	 */
	public Alarm(String alarmid, String type, String contentid, String userid, String title, String content, Date mdate) {
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(contentid, "contentid");
		Intrinsics.checkNotNullParameter(userid, "userid");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(content, "content");
		Intrinsics.checkNotNullParameter(mdate, "mdate");
		this.type = type;
		this.contentid = contentid;
		this.userid = userid;
		this.title = title;
		this.content = content;
		this.mdate = mdate;
		this.alarmid = alarmid;
	}

	// Writes alarm and log documents for the partner; nothing is sent unless both ids are known.
	public static final class AlarmNotifier {
		// Callers written against a Kotlin companion reach the static senders through this
		public static final AlarmNotifier Companion = new AlarmNotifier();

		/**
		 * Sends the type 7 alarm with moodid as contentid. function1 gets true from the success
		 * handler, or false at once when unpaired. On the failure path, function1 is handed to
		 * BooleanFailureReporter.
		 */
		public static void sendMoodAlarm(Context context, String moodid, Function1 function1) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(moodid, "moodid");
			String coupleId = MainActivity.Companion.getCoupleId();
			// Starts true and is cleared only when both ids are non-empty; the partner id is not
			// even read when the couple id is empty.
			boolean notPaired = true;
			if (!(coupleId.length() == 0)) {
				String loverUserId = MainActivity.Companion.getLoverUserId();
				if (loverUserId.length() != 0) {
					notPaired = false;
				}
				if (!notPaired) {
					String title = context.getString(R.string.alarm_7_title);
					Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.alarm_7_title)");
					String content = context.getString(R.string.alarm_7_content);
					Intrinsics.checkNotNullExpressionValue(content, "context.getString(R.string.alarm_7_content)");
					// The ternary compares timeOffset with zero. An offset of 5000 gives a Date
					// five seconds past System.currentTimeMillis(), and an offset of 0 gives plain
					// new Date(). Title and content are resolved from resources in the sender's
					// locale.
					HashMap<String, Object> pairsToMap = MapsKt.hashMapOf(new Pair("type", 7L), new Pair("contentid", moodid), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", title), new Pair("content", content), new Pair("mdate", (LuvdaHelpers.timeOffset > 0L ? 1 : (LuvdaHelpers.timeOffset == 0L ? 0 : -1)) != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
					// Ignores the write result and reports true to the captured function1,
					// skipping it when null.
					final class MoodSuccessHandler extends Lambda implements Function1 {
						public MoodSuccessHandler() {
							super(1);
						}

						@Override
						public final Object invoke(Object obj) {
							Function1<Boolean, Unit> callback = function1;
							if (callback != null) {
								callback.invoke(true);
							}
							return Unit.INSTANCE;
						}
					}
					// The chain is assembled from the literal segments "couples" and "users", the
					// partner's id rather than the sender's, and "notifications"; the sender's own
					// id travels in the userid field.
					android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(pairsToMap).i(new app.model.SuccessDispatcher(new MoodSuccessHandler(), 0)).g(new BooleanFailureReporter(function1, 0));
					return;
				}
			}
			// Reached when either id is empty.
			function1.invoke(false);
		}

		/**
		 * Sends the type 5 alarm for a day key; context and function1 are not null-checked. It
		 * reports false in two cases: when unpaired, and when parseDayKey yields null for the key.
		 */
		public static void sendDateAlarm(Context context, long datekey, Function1 function1) {
			String coupleId = MainActivity.Companion.getCoupleId();
			boolean notPaired = true;
			if (!(coupleId.length() == 0)) {
				String loverUserId = MainActivity.Companion.getLoverUserId();
				if (loverUserId.length() != 0) {
					notPaired = false;
				}
				if (!notPaired) {
					Date parseDayKey = LuvdaHelpers.CommonUtils.parseDayKey(datekey);
					if (parseDayKey != null) {
						String title = context.getString(R.string.alarm_5_title);
						Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.alarm_5_title)");
						// formattedTitle is derived from the alarm_5_title resource and the
						// medium-format rendering of the parsed day.
						String formattedTitle = androidx.appcompat.widget.a_2.h(new Object[]{LuvdaHelpers.CommonUtils.formatMediumDate(parseDayKey, context)}, 1, title, "format(this, *args)");
						String content = context.getString(R.string.alarm_5_content);
						Intrinsics.checkNotNullExpressionValue(content, "context.getString(R.string.alarm_5_content)");
						// contentid stores the key as text, so 12345 becomes "12345". mdate comes
						// from CommonUtils.currentDate() rather than the timeOffset ternary the
						// other senders use.
						HashMap<String, Object> pairsToMap = MapsKt.hashMapOf(new Pair("type", 5L), new Pair("contentid", String.valueOf(datekey)), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", formattedTitle), new Pair("content", content), new Pair("mdate", LuvdaHelpers.CommonUtils.currentDate()));
						final class DateSuccessHandler extends Lambda implements Function1 {
							public DateSuccessHandler() {
								super(1);
							}

							@Override
							public final Object invoke(Object obj) {
								Function1<Boolean, Unit> callback = function1;
								if (callback != null) {
									callback.invoke(true);
								}
								return Unit.INSTANCE;
							}
						}
						android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(pairsToMap).i(new app.model.SuccessDispatcher(new DateSuccessHandler(), 0)).g(new BooleanFailureReporter(function1, 0));
						return;
					}
					// Paired, but the key did not parse.
					function1.invoke(false);
					return;
				}
			}
			function1.invoke(false);
		}

		/**
		 * Fire-and-forget variant with a caller-chosen type boxed to Long. No success or failure
		 * handler is attached, and an unpaired state returns silently. Only contentid is
		 * null-checked; title and content go into the map as given.
		 */
		public static void sendSilentNotice(long type, String contentid, String title, String content) {
			Intrinsics.checkNotNullParameter(contentid, "contentid");
			String coupleId = MainActivity.Companion.getCoupleId();
			boolean notPaired = true;
			if (!(coupleId.length() == 0)) {
				String loverUserId = MainActivity.Companion.getLoverUserId();
				if (loverUserId.length() != 0) {
					notPaired = false;
				}
				if (!notPaired) {
					HashMap<String, Object> pairsToMap = MapsKt.hashMapOf(new Pair("type", Long.valueOf(type)), new Pair("contentid", contentid), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", title), new Pair("content", content), new Pair("mdate", (LuvdaHelpers.timeOffset > 0L ? 1 : (LuvdaHelpers.timeOffset == 0L ? 0 : -1)) != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
					android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(pairsToMap);
					return;
				}
			}
		}

		/**
		 * Sends the type 8 alarm. Unlike the mood and date senders, it wraps function1 in
		 * ResultCallback and uses the imported app.callback3 dispatchers with a second argument of
		 * 2.
		 */
		public static void sendLetterAlarm(CreateLetterActivity context, String letterid, Function1 function1) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(letterid, "letterid");
			String coupleId = MainActivity.Companion.getCoupleId();
			boolean notPaired = true;
			if (!(coupleId.length() == 0)) {
				String loverUserId = MainActivity.Companion.getLoverUserId();
				if (loverUserId.length() != 0) {
					notPaired = false;
				}
				if (!notPaired) {
					String title = context.getString(R.string.alarm_8_title);
					Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.alarm_8_title)");
					String content = context.getString(R.string.alarm_8_content);
					Intrinsics.checkNotNullExpressionValue(content, "context.getString(R.string.alarm_8_content)");
					HashMap<String, Object> pairsToMap = MapsKt.hashMapOf(new Pair("type", 8L), new Pair("contentid", letterid), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("title", title), new Pair("content", content), new Pair("mdate", (LuvdaHelpers.timeOffset > 0L ? 1 : (LuvdaHelpers.timeOffset == 0L ? 0 : -1)) != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()));
					// function1 must be non-null on this path, because the bound reference
					// function1::invoke is evaluated while the chain is built and throws
					// NullPointerException for null.
					android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("notifications").q(pairsToMap).i(new SuccessDispatcher(new ResultCallback(function1), 2)).g(new FailureDispatcher(function1::invoke, 2));
					return;
				}
			}
			function1.invoke(false);
		}

		/**
		 * Writes a log map with free-form etc1, etc2 and numeric etc3 under the "reallogs"
		 * segment. It carries no userid, title or contentid and reports nothing back.
		 */
		public static void saveRealLog(long type, long etc3, String etc1, String etc2) {
			Intrinsics.checkNotNullParameter(etc1, "etc1");
			Intrinsics.checkNotNullParameter(etc2, "etc2");
			String coupleId = MainActivity.Companion.getCoupleId();
			boolean notPaired = true;
			if (!(coupleId.length() == 0)) {
				String loverUserId = MainActivity.Companion.getLoverUserId();
				if (loverUserId.length() != 0) {
					notPaired = false;
				}
				if (!notPaired) {
					HashMap<String, Object> pairsToMap = MapsKt.hashMapOf(new Pair("type", Long.valueOf(type)), new Pair("mdate", (LuvdaHelpers.timeOffset > 0L ? 1 : (LuvdaHelpers.timeOffset == 0L ? 0 : -1)) != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new Pair("etc1", etc1), new Pair("etc2", etc2), new Pair("etc3", Long.valueOf(etc3)));
					android.support.v4.media.a_2.h(FirebaseFirestore.getInstance().a("couples"), "users").r(MainActivity.Companion.getLoverUserId()).c("reallogs").q(pairsToMap);
					return;
				}
			}
		}
	}

	/**
	 * Uses null-safe Intrinsics.areEqual for each constructor field in declaration order.
	 */
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Alarm)) return false;
		Alarm o = (Alarm) other;
		if (!Intrinsics.areEqual(alarmid, o.alarmid)) return false;
		if (!Intrinsics.areEqual(type, o.type)) return false;
		if (!Intrinsics.areEqual(contentid, o.contentid)) return false;
		if (!Intrinsics.areEqual(userid, o.userid)) return false;
		if (!Intrinsics.areEqual(title, o.title)) return false;
		if (!Intrinsics.areEqual(content, o.content)) return false;
		if (!Intrinsics.areEqual(mdate, o.mdate)) return false;
		return true;
	}

	public final int hashCode() {
		// A null alarmid hashes as 0. mdate is dereferenced directly: the constructor rejects
		// null, but the public field can still be reassigned.
		int result = (alarmid == null ? 0 : alarmid.hashCode()) * 31;
		result = i_2.d(type, result, 31);
		result = i_2.d(contentid, result, 31);
		result = i_2.d(userid, result, 31);
		result = i_2.d(title, result, 31);
		result = i_2.d(content, result, 31);
		return mdate.hashCode() + result;
	}

	public final String toString() {
		return "Alarm(alarmid=" + alarmid + ", type=" + type + ", contentid=" + contentid + ", userid=" + userid + ", title=" + title + ", content=" + content + ", mdate=" + mdate + ')';
	}
}
