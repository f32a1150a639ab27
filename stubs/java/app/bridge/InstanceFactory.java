// Stand-in: the Factory of AdMob's bundled dependency injection under the name the files give it.
package app.bridge;

public interface InstanceFactory extends InstanceSource {
}
