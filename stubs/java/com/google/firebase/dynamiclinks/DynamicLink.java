// Stand-in: Firebase Dynamic Links' DynamicLink and its builders; only the link and the domain prefix matter here.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class DynamicLink {
    public static class Builder {
        Uri link;
        String domainUriPrefix;

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        /**
         * The Android, iOS and social tag parameters are ignored; only the link and domain prefix
         * reach the short link.
         */
        public Builder setAndroidParameters(AndroidParameters parameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return this;
        }

        public w9.z<lc.c_2> buildShortDynamicLink() {
            w9.j_2<lc.c_2> source = new w9.j_2<>();
            if (link == null || domainUriPrefix == null) {
                source.a(new IllegalArgumentException("Link and domain prefix are required."));
            } else {
                // The short link is made in memory rather than by the Dynamic Links service.
                source.b(new lc.c_2(FirebaseDynamicLinks.shorten(domainUriPrefix, link)));
            }
            return source.getTask();
        }
    }

    public static class AndroidParameters {
        public static class Builder {
            public Builder(String packageName) {
            }

            public Builder setMinimumVersion(int version) {
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class IosParameters {
        public static class Builder {
            public Builder(String bundleId) {
            }

            public Builder setAppStoreId(String appStoreId) {
                return this;
            }

            public Builder setMinimumVersion(String version) {
                return this;
            }

            public IosParameters build() {
                return new IosParameters();
            }
        }
    }

    public static class SocialMetaTagParameters {
        public static class Builder {
            public Builder setTitle(String title) {
                return this;
            }

            public Builder setDescription(String description) {
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters();
            }
        }
    }
}
