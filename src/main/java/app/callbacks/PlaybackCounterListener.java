/*
 * Counts calls to c in the shared ig.q object and stops the player once the count passes four. a
 * resets the count to zero, while b and d do nothing.
 */
package app.callbacks;

public final class PlaybackCounterListener implements f6.b_2 {
    public final ig.q tapCount;

    public PlaybackCounterListener(@org.jetbrains.annotations.NotNull()
    ig.q tapCount) {
        super();
        this.tapCount = tapCount;
    }

    @java.lang.Override()
    public final void d() {
    }

    @java.lang.Override()
    public final void b() {
    }

    @java.lang.Override()
    public final void a() {
        tapCount.r = 0;
    }

    // Stops the player after more than four repeats
    @java.lang.Override()
    public final void c(@org.jetbrains.annotations.Nullable()
    f6.a_2 player) {
        // The pre-increment counts this call first: with r at 4 it becomes 5, which is above 4, so
        // the player stops. A null player only advances the count.
        if (++tapCount.r > 4 && player != null) {
            player.stop();
        }
    }
}
