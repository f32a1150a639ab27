// Stand-in: an AdMob-internal remote service proxy under the name the files give it.
package app.bridge;

public class RemoteService extends RemoteParcel {
}
