// Stand-in: an AdMob-internal provider of the ad configuration parcel under the name the files give it.
package app.bridge;

public interface ConfigParcelSource extends InstanceSource {
    ConfigParcel provideConfig();
}
