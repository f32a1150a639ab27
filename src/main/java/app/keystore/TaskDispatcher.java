/*
 * Holds two untyped slots, primary and secondary, whose meaning depends on which constructor
 * filled them. Each interface method casts the slots to the types it expects, so it must only be
 * called on an instance built for that use. Built from a boolean or an ErrorInfo, it carries a
 * keystore check result with exactly one slot set. Other uses include lazily loading an extractor
 * constructor, handling an upload response that deletes sent rows from a queue table, and
 * continuing a Bundle task.
 */
package app.keystore;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;

import app.bridge.aj2;
import app.bridge.fj2;
import app.bridge.ia0;
import app.bridge.ib1;
import app.bridge.ir0;
import app.bridge.jc2;
import app.bridge.jz;
import app.bridge.ma0;
import app.bridge.nl2;
import app.bridge.op1;
import app.bridge.oq1;
import app.bridge.pq1;
import app.bridge.rl2;
import app.bridge.rp1;
import app.bridge.uc0;
import app.bridge.ui2;
import app.bridge.vs1;
import app.bridge.wa1;
import app.bridge.za0;
import app.bridge.zi2;
import app.bridge.zu;

import errors.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import r9.b6_2;
import r9.j_2;
import r9.p2_2;
import r9.p3_2;
import r9.s2_2;
import r9.x2_2;

import u8.n_2;

import v4.f_2;

import w9.i_2;

public final class TaskDispatcher implements w9.a_2, wa1, vs1, ir0, aj2, p2_2 {
	// selects the behaviour of d_5 and tells which constructor filled the fields
	public final int kind;
	public Object primary;
	public Object secondary;

	/**
	 * For every kind except 6, primary gets a byte buffer with 512 bytes of initial capacity and
	 * secondary a DataOutputStream writing into it; kind 6 leaves both slots null.
	 */
	public TaskDispatcher(int kind) {
		this.kind = kind;
		if (kind != 6) {
			this.primary = new ByteArrayOutputStream(512);
			this.secondary = new DataOutputStream((ByteArrayOutputStream) primary);
		}
	}

	/**
	 * Success form: the value goes to secondary and primary stays null, the opposite layout from
	 * the error form below.
	 */
	public TaskDispatcher(Object value) {
		this.kind = 0;
		this.primary = null;
		this.secondary = value;
	}

	public TaskDispatcher(ErrorInfo error) {
		this.kind = 0;
		this.secondary = null;
		this.primary = error;
	}

	/**
	 * Kind 11: the AtomicBoolean in secondary records that the constructor's class was missing,
	 * and it is also the lock used by createExtractor.
	 */
	public TaskDispatcher(nl2 loader) {
		this.kind = 11;
		this.primary = loader;
		this.secondary = new AtomicBoolean(false);
	}

	public TaskDispatcher(String str, zu handler) {
		this.kind = 5;
		this.primary = str;
		this.secondary = handler;
	}

	/**
	 * The first argument goes to secondary and the second to primary.
	 */
	public TaskDispatcher(Object s, Object p, int kind) {
		this.kind = kind;
		this.secondary = s;
		this.primary = p;
	}

	/**
	 * Despite the parameter names, the first argument lands in primary and the third in secondary.
	 */
	public TaskDispatcher(Object secondary, int kind, Object primary) {
		this.kind = kind;
		this.primary = secondary;
		this.secondary = primary;
	}

	@Override
	public final pq1 a(int n, uc0 group, int[] array) {
		final ui2 config = (ui2) this.primary;
		final String tag = (String) this.secondary;
		final oq1 j = fj2.j;
		final op1 r = rp1.r();
		// only index 0 is added
		for (int i = 0; i <= 0; ++i) {
			// getClass() throws NullPointerException for a null group before anything is added,
			// and array must have at least one element because array[0] is read.
			group.getClass();
			r.v(new zi2(n, group, i, config, array[i], tag));
		}
		return r.y();
	}

	public final rl2 createExtractor(final Object... array) {
		final Constructor constructor;
		// The lock serialises the flag check and the constructor lookup across threads;
		// instantiation happens after the lock is released.
		synchronized (this.secondary) {
			if (((AtomicBoolean) this.secondary).get()) {
				constructor = null;
			} else {
				try {
					constructor = ((nl2) this.primary).zza_2();
				} catch (final ClassNotFoundException ex) {
					((AtomicBoolean) this.secondary).set(true);
					// A missing class is remembered in the flag, so every later call returns null
					// without trying again; any other failure is rethrown unchecked and leaves the
					// flag clear.
					return null;
				} catch (final Exception ex2) {
					throw new RuntimeException("Error instantiating extension", ex2);
				}
			}
		}
		// Null both when the flag was already set and when the loader returned no constructor.
		if (constructor == null) {
			return null;
		}
		try {
			// The varargs become the constructor arguments and must match its parameters, or the
			// call fails with IllegalStateException.
			return (rl2) constructor.newInstance(array);
		} catch (final Exception ex3) {
			throw new IllegalStateException("Unexpected error creating extractor", ex3);
		}
	}

	@Override
	public final void d_5(final Object o) {
		// Kinds 7 and 8 ignore the call; every other kind casts o to jc2 and secondary to jz.
		switch (this.kind) {
			case 8:
			case 7: {
				break;
			}
			default: {
				((jc2) o).t((jz) this.secondary);
				break;
			}
		}
	}

	@Override
	public final void j(final Throwable t) {
	}

	@Override
	public final ib1 zza_2() {
		final ma0 source = (ma0) this.primary;
		final wa1 factory = (wa1) this.secondary;
		// factory.zza_2() is called anew on every call rather than reused.
		return new ia0(source.t, factory.zza_2(), source.G, source.H, source, new e6.a_2(6, source));
	}

	/**
	 * Pairs with the kind 5 constructor: primary holds the string and secondary the zu, and both
	 * are passed to K.
	 */
	@Override
	public final void e(final Object o) {
		((za0) o).K((String) this.primary, (zu) this.secondary);
	}

	@Override
	public final void f(final String s, final int n, final Throwable t, byte[] array, final Map map) {
		// Secondary holds the b6_2 whose pending row ids in O are handed back through Y on failure
		// or deleted from the queue table on success.
		final b6_2 measurement = (b6_2) this.secondary;
		measurement.u().n();
		measurement.d();
		try {
			// A null body becomes empty so that the success log can report a size of 0.
			if (array == null) {
				array = new byte[0];
			}
			final ArrayList rowIds = measurement.O;
			n_2.h(rowIds);
			// O is cleared before either branch, so this response consumes the ids whatever its
			// outcome.
			measurement.O = null;
			// only a 200 or 204 response without an error counts as a successful upload
			if ((n != 200 && n != 204) || t != null) {
				measurement.t().E.c(Integer.valueOf(n), t, "Network upload failed. Will retry later. code, error");
				final x2_2 y = measurement.z.y;
				((z8.d_2) measurement.b()).getClass();
				y.b(System.currentTimeMillis());
				// 503 and 429 also stamp z.w, separately from the general failure time kept in
				// z.y.
				if (n == 503 || n == 429) {
					final x2_2 w = measurement.z.w;
					((z8.d_2) measurement.b()).getClass();
					w.b(System.currentTimeMillis());
				}
				final j_2 t2 = measurement.t;
				b6_2.H(t2);
				t2.Y(rowIds);
				measurement.C();
				return;
			}
			try {
				final x2_2 x = measurement.z.x;
				((z8.d_2) measurement.b()).getClass();
				x.b(System.currentTimeMillis());
				// Success resets the failure time in z.y to 0.
				measurement.z.y.b(0L);
				measurement.C();
				measurement.t().E.c(n, Integer.valueOf(array.length), "Successful upload. Got network response. code, size");
				j_2 t3 = measurement.t;
				b6_2.H(t3);
				// W, v and X bracket the deletes: v runs only after every row is handled, and X
				// runs in finally even when a delete throws.
				t3.W();
				try {
					for (final Long rowId : (ArrayList<Long>) rowIds) {
						try {
							t3 = measurement.t;
							b6_2.H(t3);
							final long longValue = rowId;
							t3.n();
							t3.p();
							try {
								// Each delete must remove exactly one row; removing zero or
								// several rows is turned into an SQLiteException.
								if (t3.J().delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
									throw new SQLiteException("Deleted fewer rows from queue than expected");
								}
							} catch (final SQLiteException cause) {
								((p3_2) t3.r).t().w.b(cause, "Failed to delete a bundle in a queue table");
								throw cause;
							}
						} catch (final SQLiteException cause2) {
							final ArrayList p = measurement.P;
							// A failed delete is tolerated only for ids also listed in P; any
							// other failure leaves the loop, skips v, and reaches the outer
							// SQLiteException handler.
							if (p != null && p.contains(rowId)) {
								continue;
							}
							throw cause2;
						}
					}
					t3 = measurement.t;
					b6_2.H(t3);
					t3.v();
				} finally {
					final j_2 t4 = measurement.t;
					b6_2.H(t4);
					t4.X();
				}
				measurement.P = null;
				final s2_2 s2 = measurement.s;
				b6_2.H(s2);
				// r() runs only if both s2.s() and E() hold; otherwise Q becomes -1 and C() runs.
				if (s2.s() && measurement.E()) {
					measurement.r();
				} else {
					measurement.Q = -1L;
					measurement.C();
				}
				measurement.F = 0L;
			} catch (final SQLiteException cause3) {
				measurement.t().w.b(cause3, "Database error while trying to delete uploaded bundles");
				((z8.d_2) measurement.b()).getClass();
				// On a database error, F takes the current elapsedRealtime and is logged as the
				// time uploads were disabled, instead of the 0 set on success.
				measurement.F = SystemClock.elapsedRealtime();
				measurement.t().E.b(measurement.F, "Disable upload, time");
			}
		} finally {
			// Runs after the early return for a failed upload as well, so K is cleared and A() is
			// called on every path inside the try.
			measurement.K = false;
			measurement.A();
		}
	}

	@Override
	public final Object h(final i_2 task) {
		final q8.c_2 messaging = (q8.c_2) this.primary;
		final Bundle extras = (Bundle) this.secondary;
		messaging.getClass();
		// Only a successful task whose Bundle result contains the google.messenger key is
		// replaced, by the task from b(extras) continued on the completing thread through
		// Runnable::run; any other task, including a failed one, is returned unchanged.
		if (task.s()) {
			final Bundle result = (Bundle) task.o();
			if (result != null && result.containsKey("google.messenger")) {
				return messaging.b(extras).t(Runnable::run, f_2.y);
			}
		}
		return task;
	}
}
