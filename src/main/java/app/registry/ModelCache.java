/*
 * Holds a cache from i_2 keys to u_2 values, an atomic slot for one pending key, and a shared u_2
 * placeholder built from Object classes with a single k_2 entry.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import p4.i_2;

import p6.n_2;

import v3.k_2;
import v3.u_2;

public final class ModelCache {

  public static final u_2<?, ?, ?> EMPTY_FACTORY = new u_2(Object.class, Object.class, Object.class, Collections.<k_2<?, ?, ?>>singletonList(
    new k_2(Object.class, Object.class, Object.class, Collections.emptyList(), new n_2(), null)), null);

  public final s.b_2<i_2, u_2<?, ?, ?>> loaderCache = new s.b_2<>();

  public final AtomicReference<i_2> pendingKey = new AtomicReference<>();
}
