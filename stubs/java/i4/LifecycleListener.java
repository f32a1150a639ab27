// Minified name of Glide's manager.LifecycleListener (a = onStop, b = onStart); hands on to the real interface.
package i4;

public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {
    void a();

    void b();

    @Override
    default void onStart() {
        b();
    }

    @Override
    default void onStop() {
        a();
    }
}
