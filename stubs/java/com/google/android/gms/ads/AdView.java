// Stand-in: AdMob's banner AdView; an empty view that loads nothing and reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    AdListener adListener;
    AdSize adSize;
    String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    /** The banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    /** loadAd */
    public void b(AdRequest request) {
        loadAd(request);
    }
}
