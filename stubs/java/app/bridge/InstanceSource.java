// Stand-in: the javax.inject.Provider of AdMob's bundled dependency injection under the name the files give it.
package app.bridge;

public interface InstanceSource {
    Object get();
}
