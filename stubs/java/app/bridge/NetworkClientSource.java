// Stand-in: an AdMob-internal provider of the network client under the name the files give it.
package app.bridge;

public interface NetworkClientSource extends InstanceSource {
    NetworkClient provideNetworkClient();
}
