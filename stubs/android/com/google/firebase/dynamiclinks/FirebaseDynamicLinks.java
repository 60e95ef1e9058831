// Stand-in for Firebase Dynamic Links (not served by the registry): no shortening service here,
// so the "short" link is the long dynamic link itself.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<ShortDynamicLink> shortLink(DynamicLink.Builder builder) {
        try {
            final Uri uri = builder.buildDynamicLink().getUri();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override public Uri getShortLink() { return uri; }

                @Override public Uri getPreviewLink() { return uri.buildUpon().appendQueryParameter("d", "1").build(); }
            });
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
