// Stand-in: AdMob's native ad image wrapper under the name the files give it.
package app.bridge;

public class NativeAdImageWrapper {
    final NativeAdImage image;

    public NativeAdImageWrapper(NativeAdImage image) {
        this.image = image;
    }
}
