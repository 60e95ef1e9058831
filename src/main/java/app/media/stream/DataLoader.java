/*
 * Loads one resource and parses it into a result of type T, either from bytes already held in a
 * DataRequest or by opening a DataSource. Along the way it records the uri actually served, the
 * response headers, a normalized host, the content length and the number of bytes read. load must
 * finish before getResult returns anything other than null. result and bytesLoaded are volatile,
 * so another thread can poll them while load runs.
 */
package app.media.stream;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class DataLoader<T> implements Loader.Loadable {

    public final DataSpec dataSpec;
    public final int dataType;
    private final Parser<? extends T> parser;
    private final DataRequest cachedResource;
    private final DataSource dataSource;
    public DataSpec actualDataSpec;
    public String host;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;
    private AdaptationPlugin errorHandler;
    private long contentLength;
    private volatile long bytesLoaded;
    private volatile T result;

    public DataLoader(DataSource dataSource, Uri uri, int type, Parser<? extends T> parser) {
        this(dataSource, new DataSpec(uri, 3), type, parser);
    }

    public DataLoader(DataSource dataSource, DataSpec dataSpec, int type, Parser<? extends T> parser) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.actualDataSpec = dataSpec;
        this.dataType = type;
        this.parser = parser;
        cachedResource = null;
        host = null;
        contentLength = -1L;
    }

    public DataLoader(DataRequest cachedResource, int type, Parser<? extends T> parser) {
        dataSource = null;
        dataSpec = new DataSpec(cachedResource.uri);
        // The request keeps the original uri, while the served spec prefers the resolved uri when
        // there is one.
        actualDataSpec = new DataSpec((cachedResource.resolvedUri == null)
                ? cachedResource.uri : cachedResource.resolvedUri);
        dataType = type;
        this.parser = parser;
        this.cachedResource = cachedResource;
        uri = cachedResource.resolvedUri;
        responseHeaders = cachedResource.responseHeaders;
        // Presetting host from the cache key means resolveHost never replaces it.
        host = cachedResource.cacheKey;
        contentLength = cachedResource.data.length;
    }

    /**
     * Runs only while host is null. It prefers the host of the uri recorded after opening and
     * falls back to the host of the requested spec.
     */
    private void resolveHost() {
        if (host == null) {
            String requestHost = actualDataSpec.uri.getHost();
            Uri resolvedUri = uri;
            host = UriUtil.normalizeHost((resolvedUri != null) ? resolvedUri.getHost() : requestHost);
        }
    }

    public DataLoader<T> setErrorHandler(AdaptationPlugin errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws IOException {
        // Cached bytes are parsed from memory, and the network-related fields set by the
        // constructor are left as they are.
        if (cachedResource != null) {
            ByteArrayInputStream dataStream = new ByteArrayInputStream(cachedResource.data);
            try {
                Uri uriToParse = (cachedResource.resolvedUri != null)
                        ? cachedResource.resolvedUri : cachedResource.uri;
                result = parser.parse(uriToParse, dataStream);
            } finally {
                // Set in finally, so the full cached length is reported even if parsing throws.
                bytesLoaded = cachedResource.data.length;
                DataSourceUtil.closeQuietly(dataStream);
            }
            return;
        }

        // These are reset on each call so that a repeated load starts again from the original
        // spec.
        host = null;
        contentLength = -1L;
        actualDataSpec = dataSpec;
        if (errorHandler != null) {
            try {
                // The plugin rewrites the spec only for data type 4; if it fails, the handler is
                // notified and the original spec is used.
                if (dataType == 4) {
                    actualDataSpec = UriUtil.applyPlugin(errorHandler, actualDataSpec);
                }
            } catch (AdaptationPlugin.PluginFailure e) {
                errorHandler.onPluginFailure(e);
                actualDataSpec = dataSpec;
            }
        }

        DataSourceInputStream dataSourceStream = new DataSourceInputStream(dataSource, actualDataSpec);
        try {
            dataSourceStream.open();
            contentLength = dataSourceStream.available();
            uri = dataSource.getUri();
            responseHeaders = dataSource.getResponseHeaders();
            resolveHost();
            T result = parser.parse(dataSource.getUri(), dataSourceStream);
            this.result = result;
        } finally {
            // Calling it again in finally fills host even when opening or parsing throws, using
            // the requested host if no uri was recorded.
            resolveHost();
            bytesLoaded = dataSourceStream.getBytesRead();
            DataSourceUtil.closeQuietly(dataSourceStream);
        }
    }

    public final T getResult() {
        return result;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public long getContentLength() {
        return contentLength;
    }

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
