/*
 * Acts as a multi-purpose callback whose three Object fields take different roles depending on
 * which constructor built it and which interface method is later called. The NativeAdData
 * constructor turns remote ad data into a text value and a list of wrapped images. Other
 * constructors only store their arguments: createLoader, onError, apply, onStatus and onResult
 * then cast those fields to the types each method needs. Only onResult branches on kind. Kind 6
 * stores or reports an event string, and every other kind resolves a task holder and passes it on.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.x_2;

import app.bridge.AdLoader;
import app.bridge.AdParams;
import app.bridge.AdRequestConfig;
import app.bridge.AdRequestSink;
import app.bridge.AdSizeConfig;
import app.bridge.AdWebView;
import app.bridge.ClickHandler;
import app.bridge.EventRecord;
import app.bridge.EventReporter;
import app.bridge.EventSink;
import app.bridge.EventStore;
import app.bridge.FlagKey;
import app.bridge.Flags;
import app.bridge.Log2;
import app.bridge.NativeAdData;
import app.bridge.NativeAdImage;
import app.bridge.NativeAdImageProxy;
import app.bridge.NativeAdImageWrapper;
import app.bridge.ParcelData;
import app.bridge.ParcelUtils;
import app.bridge.Preconditions;
import app.bridge.RemoteParcel;
import app.bridge.RemoteService;
import app.bridge.ResultListener;
import app.errors.AdError;
import app.listeners.AdsListener;
import app.results.StatusCallback;
import app.runtime.AdsApp;
import app.settings.AdsSettings;
import app.shim.TaskHolder;
import app.shim.TaskResult;
import app.shim.TaskSource;
import app.status.StatusFactory;
import app.transition.ContextHolder;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdHandler implements EventSink, AdsListener, TaskSource, ResultListener {
    /**
     * Selects the onResult branch: 6 handles an event string and any other value resolves a
     * TaskHolder. The NativeAdData constructor fixes it at 1.
     */
    public final int kind;
    /**
     * Holds the ad text, a loader String, an EventStore or a ContextHolder, depending on the
     * constructor and the method that reads it.
     */
    public Object value;
    /**
     * Holds the image list, a Context, a String, an EventReporter or a StatusCallback, depending
     * on use.
     */
    public Object extra;
    public final Object source;

    public NativeAdHandler(NativeAdData nativeAdData) {
        this.kind = 1;
        this.extra = new ArrayList();
        this.source = nativeAdData;
        try {
            // If reading the text fails remotely, the error is logged and value falls back to an
            // empty string.
            this.value = nativeAdData.getText();
        } catch (RemoteException e) {
            Log2.error("", e);
            this.value = "";
        }
        try {
            // A RemoteException while listing or converting images ends the loop, and images
            // already wrapped stay in the list.
            for (Object obj : nativeAdData.getImages()) {
                NativeAdImage nativeAdImage = null;
                if (obj instanceof IBinder) {
                    IBinder iBinder = (IBinder) obj;
                    if (iBinder != null) {
                        // A binder from the same process yields a local NativeAdImage that is used
                        // directly, and any other binder is wrapped in a NativeAdImageProxy. List
                        // entries that are not IBinder instances are skipped.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        nativeAdImage = queryLocalInterface instanceof NativeAdImage ? (NativeAdImage) queryLocalInterface : new NativeAdImageProxy(iBinder);
                    }
                }
                if (nativeAdImage != null) {
                    ((List) this.extra).add(new NativeAdImageWrapper(nativeAdImage));
                }
            }
        } catch (RemoteException e2) {
            Log2.error("", e2);
        }
    }

    /**
     * Leaves value and extra null.
     */
    public NativeAdHandler(AdRequestConfig requestConfig, int kind) {
        this.kind = kind;
        this.source = requestConfig;
    }

    public NativeAdHandler(Object source, Object extra, Object value, int kind) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
        this.value = value;
    }

    // The extra int only selects this argument order
    public NativeAdHandler(Object value, Object source, Object extra, int kind, int marker) {
        this.kind = kind;
        this.value = value;
        this.source = source;
        this.extra = extra;
    }

    public final AdLoader createLoader() {
        // Checks that extra is a Context before the casts. Source must be an AdRequestConfig and
        // value a String.
        Preconditions.requireInstance((Context) this.extra, Context.class);
        return new AdLoader((AdRequestConfig) this.source, (Context) this.extra, (String) this.value);
    }

    @Override
    public final void onError(AdError adError) {
        try {
            ((AdRequestSink) this.source).deliverError(adError.toInternal());
        } catch (RemoteException e) {
            Log2.error("", e);
        }
    }

    @Override
    public final void apply(Object obj) {
        AdParams adParams = (AdParams) this.source;
        String str = (String) this.extra;
        String str2 = (String) this.value;
        // The argument must be a RemoteService. The parcel is filled in a fixed order before
        // transaction code 2 is sent.
        RemoteParcel remoteParcel = (RemoteService) obj;
        // Both numbers are read from adParams viewed as an AdSizeConfig, so the AdParams given
        // must be one.
        ParcelData parcelData = new ParcelData(((AdSizeConfig) adParams).primaryValue, ((AdSizeConfig) adParams).secondaryValue);
        Parcel p = remoteParcel.obtainParcel();
        ParcelUtils.writeParcelable(p, parcelData);
        // Extra is written before value, so swapping these lines would swap the two strings in the
        // parcel.
        p.writeString(str);
        p.writeString(str2);
        remoteParcel.transact(p, 2);
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 6: {
                String str = (String) obj;
                // With events disabled, the string goes straight to the EventReporter in extra and
                // nothing is stored.
                if (!((AdWebView) this.source).getAdConfig().eventsEnabled) {
                    ((EventReporter) this.extra).report(str, null);
                } else {
                    AdsApp adsApp = AdsApp.instance;
                    adsApp.clock.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    String sessionId = ((AdWebView) this.source).getSessionInfo().id;
                    int level;
                    // Level is 2 when the environment is available for the view's context.
                    // Otherwise it is 2 only if the ELEVATED_EVENTS flag is on and the ad config
                    // is elevated, and 1 in every other case. Example: environment unavailable,
                    // flag on, elevated false gives 1.
                    if (!adsApp.environment.isAvailable(((AdWebView) this.source).getContext())) {
                        FlagKey flagKey = Flags.ELEVATED_EVENTS;
                        if (!(Boolean) AdsSettings.current.flags.get(flagKey) || !((AdWebView) this.source).getAdConfig().elevated) {
                            level = 1;
                        } else {
                            level = 2;
                        }
                    } else {
                        level = 2;
                    }
                    EventRecord eventRecord = new EventRecord(currentTimeMillis, sessionId, str, level);
                    ((EventStore) this.value).add(eventRecord);
                }
                return;
            }
            default: {
                TaskResult taskResult = (TaskResult) obj;
                TaskHolder taskHolder = (TaskHolder) this.source;
                // Resolved is set before the token check, so a null or empty token throws with the
                // holder already marked resolved.
                taskHolder.resolved = true;
                String str = taskResult.token;
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
                taskHolder.token = str;
                ((x_2) ((ContextHolder) this.value).host).m0((TaskHolder) this.source, new ClickHandler(this, this, 7));
                return;
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onStatus(String str) {
        // The message text is converted to a Status and delivered to the StatusCallback held in
        // extra.
        Status a2 = StatusFactory.fromMessage(str);
        ((StatusCallback) this.extra).setResult(a2);
    }
}
