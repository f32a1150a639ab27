/*
 * Holds an immutable snapshot of request data and serializes it into a Parcel as numbered fields
 * in writeToParcel. The constructor copies every argument into a final field and wraps only the
 * cookies and urls lists. writeToParcel emits fields in ascending id order between an opening
 * call, whose returned position it saves, and a closing call that receives that position. The two
 * floats and the integer list are written by hand rather than through a helper.
 */
package app.bridge;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.biometric.e0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequestParcel extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new AdRequestParcelCreator();

    public final int versionCode;
    public final Bundle extras;
    public final client.PrimaryInfo primaryInfo;
    public final client.SecondaryInfo secondaryInfo;
    public final String packageName;
    public final ApplicationInfo applicationInfo;
    public final PackageInfo packageInfo;
    public final String sessionId;
    public final String locale;
    public final String userAgent;
    public final ConfigParcel config;
    public final Bundle sessionExtras;
    public final int flags;
    /**
     * The constructor takes an ArrayList here and stores it as given, as it does for indexes and
     * entries, so these fields may be null.
     */
    public final List assets;
    /**
     * Never null after construction: a null argument becomes an empty list, otherwise a read-only
     * view of the caller's list.
     */
    public final List cookies;
    public final Bundle bundleExtras;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final float density;
    public final String mimeType;
    public final long timestamp;
    public final String referrer;
    public final List urls;
    public final String token;
    public final HintParcel hint;
    public final long duration;
    public final String title;
    public final float scale;
    public final boolean visible;
    public final int orientation;
    public final int quality;
    public final boolean secure;
    public final String domain;
    public final boolean allowCaching;
    public final String path;
    public final int retryCount;
    public final Bundle headers;
    public final String method;
    public final client.BodyInfo body;
    public final boolean cancelable;
    public final Bundle options;
    public final String region;
    public final String accountId;
    public final String zone;
    public final boolean debuggable;
    public final List indexes;
    public final List entries;
    public final String label;
    public final ArrayList tags;
    public final String category;
    public final StatusParcel status;
    public final String sourceUrl;
    public final Bundle metadata;
    public final boolean paused;
    public final boolean hidden;
    public final boolean online;
    public final int priority;

    /**
     * Parameter order differs from both the field declarations and the ids in writeToParcel, so
     * arguments must be matched against this signature; for example cookies comes after hint here
     * but is written as field 30.
     */
    public AdRequestParcel(int versionCode, Bundle extras, client.PrimaryInfo primaryInfo, client.SecondaryInfo secondaryInfo,
                          String packageName, ApplicationInfo applicationInfo, PackageInfo packageInfo,
                          String sessionId, String locale, String userAgent, ConfigParcel config,
                          Bundle sessionExtras, int flags, ArrayList assets,
                          Bundle bundleExtras, boolean enabled, int width, int height, float density,
                          String mimeType, long timestamp, String referrer, ArrayList urls,
                          String token, HintParcel hint, ArrayList cookies, long duration, String title,
                          float scale, boolean visible, int orientation, int quality, boolean secure,
                          String domain, String path, boolean allowCaching, int retryCount,
                          Bundle headers, String method, client.BodyInfo body, boolean cancelable,
                          Bundle options, String region, String accountId, String zone,
                          boolean debuggable, ArrayList indexes, String label, ArrayList entries,
                          int priority, boolean hidden, boolean online, boolean paused,
                          ArrayList tags, String category, StatusParcel status,
                          String sourceUrl, Bundle metadata) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.sessionId = sessionId;
        this.locale = locale;
        this.userAgent = userAgent;
        this.config = config;
        this.sessionExtras = sessionExtras;
        this.flags = flags;
        this.assets = assets;
        // The unmodifiable view blocks changes through this field, but the caller still holds the
        // backing ArrayList, and any later changes to it show through.
        this.cookies = (cookies == null) ? Collections.emptyList() : Collections.unmodifiableList(cookies);
        this.bundleExtras = bundleExtras;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.density = density;
        this.mimeType = mimeType;
        this.timestamp = timestamp;
        this.referrer = referrer;
        this.urls = (urls == null) ? Collections.emptyList() : Collections.unmodifiableList(urls);
        this.token = token;
        this.hint = hint;
        this.duration = duration;
        this.title = title;
        this.scale = scale;
        this.visible = visible;
        this.orientation = orientation;
        this.quality = quality;
        this.secure = secure;
        this.domain = domain;
        this.path = path;
        this.allowCaching = allowCaching;
        this.retryCount = retryCount;
        this.headers = headers;
        this.method = method;
        this.body = body;
        this.cancelable = cancelable;
        this.options = options;
        this.region = region;
        this.accountId = accountId;
        this.zone = zone;
        this.debuggable = debuggable;
        this.indexes = indexes;
        this.label = label;
        this.entries = entries;
        this.priority = priority;
        this.hidden = hidden;
        this.online = online;
        this.paused = paused;
        this.tags = tags;
        this.category = category;
        this.status = status;
        this.sourceUrl = sourceUrl;
        this.metadata = metadata;
    }

    /**
     * The flags parameter shadows the field of the same name: nested writes receive the Parcel
     * flags, while field 13 must read this.flags explicitly.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position saved here is passed to the final B0 call, so every field write has to stay
        // between these two calls.
        int startPos = e0_2.v0(parcel, 20293);
        e0_2.l0(parcel, 1, versionCode);
        e0_2.i0(parcel, 2, extras);
        e0_2.o0(parcel, 3, primaryInfo, flags);
        e0_2.o0(parcel, 4, secondaryInfo, flags);
        e0_2.p0(parcel, 5, packageName);
        e0_2.o0(parcel, 6, applicationInfo, flags);
        e0_2.o0(parcel, 7, packageInfo, flags);
        e0_2.p0(parcel, 8, sessionId);
        e0_2.p0(parcel, 9, locale);
        e0_2.p0(parcel, 10, userAgent);
        e0_2.o0(parcel, 11, config, flags);
        e0_2.i0(parcel, 12, sessionExtras);
        e0_2.l0(parcel, 13, this.flags);
        e0_2.r0(parcel, 14, assets);
        e0_2.i0(parcel, 15, bundleExtras);
        e0_2.h0(parcel, 16, enabled);
        e0_2.l0(parcel, 18, width);
        e0_2.l0(parcel, 19, height);
        // Field 20 gets no helper call; its header is written by hand, where 4 shifted left 16
        // bits is 262144 and adding id 20 gives 262164, and the raw float follows.
        float floatVal = density;
        // header for field 20 with a four-byte payload
        parcel.writeInt(262164);
        parcel.writeFloat(floatVal);
        e0_2.p0(parcel, 21, mimeType);
        e0_2.m0(parcel, 25, timestamp);
        e0_2.p0(parcel, 26, referrer);
        e0_2.r0(parcel, 27, urls);
        e0_2.p0(parcel, 28, token);
        e0_2.o0(parcel, 29, hint, flags);
        e0_2.r0(parcel, 30, cookies);
        e0_2.m0(parcel, 31, duration);
        e0_2.p0(parcel, 33, title);
        // Same hand-written pattern for field 34: 262144 plus 34 gives 262178.
        float floatVal2 = scale;
        // header for field 34 with a four-byte payload
        parcel.writeInt(262178);
        parcel.writeFloat(floatVal2);
        e0_2.l0(parcel, 35, orientation);
        e0_2.l0(parcel, 36, quality);
        e0_2.h0(parcel, 37, secure);
        e0_2.p0(parcel, 39, domain);
        e0_2.h0(parcel, 40, visible);
        e0_2.p0(parcel, 41, path);
        e0_2.h0(parcel, 42, allowCaching);
        e0_2.l0(parcel, 43, retryCount);
        e0_2.i0(parcel, 44, headers);
        e0_2.p0(parcel, 45, method);
        e0_2.o0(parcel, 46, body, flags);
        e0_2.h0(parcel, 47, cancelable);
        e0_2.i0(parcel, 48, options);
        e0_2.p0(parcel, 49, region);
        e0_2.p0(parcel, 50, accountId);
        e0_2.p0(parcel, 51, zone);
        e0_2.h0(parcel, 52, debuggable);
        // Field 53 is omitted entirely when indexes is null; otherwise it holds a count followed
        // by each element as an int.
        List indexList = this.indexes;
        if (indexList != null) {
            int listStart = e0_2.v0(parcel, 53);
            int count = indexList.size();
            parcel.writeInt(count);
            for (int i = 0; i < count; i++) {
                // Each element is cast and unboxed, so a non-Integer entry throws
                // ClassCastException and a null entry throws NullPointerException partway through
                // the write.
                parcel.writeInt((Integer) indexList.get(i));
            }
            // Receives the position returned when field 53 was opened, pairing the two calls
            // around the count and elements.
            e0_2.B0(parcel, listStart);
        }
        e0_2.p0(parcel, 54, label);
        e0_2.r0(parcel, 55, entries);
        e0_2.l0(parcel, 56, priority);
        e0_2.h0(parcel, 57, hidden);
        e0_2.h0(parcel, 58, online);
        e0_2.h0(parcel, 59, paused);
        e0_2.r0(parcel, 60, tags);
        e0_2.p0(parcel, 61, category);
        e0_2.o0(parcel, 63, status, flags);
        e0_2.p0(parcel, 64, this.sourceUrl);
        e0_2.i0(parcel, 65, metadata);
        // Must come after the last field, 65, and uses the position saved at the start.
        e0_2.B0(parcel, startPos);
    }
}
