// Stand-in for Firebase Dynamic Links (not served by the registry): the result of a link request.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
