// Stand-in for Firebase Dynamic Links (not served by the registry): builds the long form of a link
// (domain prefix + "?link=" + the encoded deep link), which the service would shorten.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class DynamicLink {
    private final Uri uri;

    DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;

        public Uri getLink() { return link; }

        public void setLink(Uri link) { this.link = link; }

        public String getDomainUriPrefix() { return domainUriPrefix; }

        public void setDomainUriPrefix(String prefix) { this.domainUriPrefix = prefix; }

        public DynamicLink buildDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                throw new IllegalArgumentException("link and domainUriPrefix are required");
            }
            return new DynamicLink(Uri.parse(domainUriPrefix).buildUpon()
                    .appendQueryParameter("link", link.toString()).build());
        }
    }
}
