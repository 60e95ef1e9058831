/*
 * Holds a fetched body together with its request and resolved URIs, cache key, response headers,
 * and the position and length of the range.
 */
package app.media.stream;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public class DataRequest {

    public final byte[] data;

    public final Uri uri;
    public final Uri resolvedUri;
    public final String cacheKey;
    public final Map<String, List<String>> responseHeaders;

    public final long position;
    public final long length;

    public DataRequest(byte[] data, Uri uri, Uri resolvedUri, String cacheKey, Map<String, List<String>> responseHeaders, long position, long length) {
        this.data = data;
        this.uri = uri;
        // Falls back to the request URI when no resolved URI is given.
        this.resolvedUri = resolvedUri != null ? resolvedUri : uri;
        this.cacheKey = cacheKey;
        this.responseHeaders = responseHeaders;
        this.position = position;
        this.length = length;
    }
}
