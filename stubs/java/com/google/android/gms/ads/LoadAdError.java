// Stand-in: AdMob's LoadAdError (an AdError; see t7.LoadAdError, the one made).
package com.google.android.gms.ads;

public class LoadAdError extends t7.AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
