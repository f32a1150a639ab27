// Stand-in: AdMob's internal native ad image (remote interface) under the name the files give it.
package app.bridge;

import android.os.IInterface;

public interface NativeAdImage extends IInterface {
}
