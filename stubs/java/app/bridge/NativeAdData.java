// Stand-in: AdMob's internal native ad (remote interface) under the name the files give it (its text and images).
package app.bridge;

import android.os.RemoteException;

import java.util.List;

public interface NativeAdData {
    String getText() throws RemoteException;

    List getImages() throws RemoteException;
}
