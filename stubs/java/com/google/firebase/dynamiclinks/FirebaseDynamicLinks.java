// Stand-in: Firebase Dynamic Links; builds a short link from the parameters given (kept in memory here) and reads a short or long link back.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseDynamicLinks {
    private static lc.a_2 instance;
    /** Deep links by the short links made for them. */
    static final Map<String, String> shortLinks = new HashMap<>();

    protected FirebaseDynamicLinks() {
    }

    public static synchronized lc.a_2 getInstance() {
        if (instance == null) {
            instance = new lc.a_2();
        }
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /** The link data of a short link made here, or of a long link with a "link" parameter; null data for any other Uri. */
    public w9.z<lc.b_2> getDynamicLink(Uri link) {
        w9.j_2<lc.b_2> source = new w9.j_2<>();
        String deepLink = null;
        if (link != null) {
            synchronized (shortLinks) {
                deepLink = shortLinks.get(link.toString());
            }
            if (deepLink == null && link.isHierarchical()) {
                deepLink = link.getQueryParameter("link");
            }
        }
        source.b(deepLink == null ? null : new lc.b_2(new mc.a_2(deepLink)));
        return source.getTask();
    }

    static Uri shorten(String domainUriPrefix, Uri deepLink) {
        String shortLink = domainUriPrefix + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        synchronized (shortLinks) {
            shortLinks.put(shortLink, deepLink.toString());
        }
        return Uri.parse(shortLink);
    }
}
