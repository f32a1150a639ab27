// Stand-in: the binder proxy of AdMob's internal native ad image under the name the files give it.
package app.bridge;

import android.os.IBinder;

public class NativeAdImageProxy implements NativeAdImage {
    final IBinder remote;

    public NativeAdImageProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
