/*
 * Detects the format of a media URL by loading its first bytes and scoring them. sniff starts a
 * Loader running SniffDataSource. Its load reads up to SNIFF_MAX_SIZE bytes, asks the Smooth
 * Streaming, DASH and HLS sniffers for a match, and falls back to generic content-type matchers.
 * When a format is determined, it keeps reading the body as a cached manifest. SniffLoaderCallback
 * then reports to the Listener: onSniffed with the data source's URI, the MIME type and the cached
 * manifest on success, or onError from a posted task after a non-parse error. Results travel from
 * load to the callbacks through the sniffResult and manifest fields.
 */
package com.lantalia.media.ibis;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import app.media.stream.AdaptationPlugin;
import app.media.stream.ContentTypeMatcher;
import app.media.stream.ContentTypeSniffers;
import app.media.stream.DataRequest;
import app.media.stream.DataSourceInputStream;
import app.media.stream.DataSourceUtil;
import app.media.stream.DataSpec;
import app.media.stream.DnpDataSource;
import app.media.stream.Loader;
import app.media.stream.ParserException;
import app.media.stream.TextOutput;
import app.media.stream.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormatSniffer {

  /**
   * isFormatDetermined is true only for the three streaming sniffers; matcher fallbacks set it
   * false, which stops manifest caching.
   */
  public static class SniffResult {
    public final boolean isFormatDetermined;
    public final String  mimeType;
    public final float   confidence;

    SniffResult(String mime, float radio, boolean isDetermined) {
      mimeType = mime;
      confidence = radio;
      isFormatDetermined = isDetermined;
    }
  }

  private final static int SNIFF_MAX_SIZE = 10240;
  /**
   * Measured in milliseconds from just before open, so slow opening and reading count toward it,
   * and checked after each sniffer and each non-matching matcher.
   */
  private final static long SNIFF_TIMEOUT = 6000;

  private final Context context;
  private final app.media.stream.DataSource dataSource;
  private final DataSpec sourceFactory;
  private Listener listener;
  private final SniffDataSource sniffDataSource;
  private SniffLoaderCallback loadCallback;
  private Loader loader;
  private Handler handler;
  private final TextOutput.EventDispatcher eventDispatcher;
  private SniffResult sniffResult;
  private final PlayerConfig loadPolicy;
  private final AdaptationPlugin filter;

  // a cached manifest
  private byte manifest[];

  /**
   * Cancels an in-flight load and drops pending posted tasks, including error reports queued by
   * onLoadError.
   */
  public void release() {
    if (loader != null && loader.isLoading()) {
      loader.cancelLoading();
    }
    if (handler != null)
      handler.removeCallbacksAndMessages(null);
  }

  public interface Listener {
    void onSniffed(Uri notifyUri, String mimeType, DataRequest cachedManifest);
    void onError(Exception e);
  }

  /**
   * The sniffers are tried in this order, and a later result replaces an earlier one only with
   * strictly higher confidence. Since all three score 0.5, the first match wins: Smooth Streaming
   * before DASH before HLS.
   */
  static List<Sniffer> sniffers = new ArrayList<>();
  static {
    sniffers.add(new SmoothStreamingSniffer());
    sniffers.add(new DashSniffer());
    sniffers.add(new HlsSniffer());
  }

  /**
   * The TextOutput receives load events only when both it and h are non-null. The result Listener
   * is set later by sniff. Reads go through src, while srcFactory supplies the request spec.
   */
  public FormatSniffer(Context ctx, app.media.stream.DataSource src, DataSpec srcFactory, Handler h, TextOutput listener, PlayerConfig policy, AdaptationPlugin plugin) {
    context    = ctx;
    dataSource = src;
    sourceFactory = srcFactory;
    this.listener = null;
    sniffDataSource = new SniffDataSource(srcFactory);
    loadCallback    = new SniffLoaderCallback();
    eventDispatcher = new TextOutput.EventDispatcher();
    loadPolicy = policy;
    filter = plugin;
    if (h != null && listener != null) {
      eventDispatcher.register(h, listener);
    }
  }

  /**
   * Each call stores a new Loader in the field that release and the error task use; with h null
   * the load starts on the calling thread, otherwise the start is posted to h.
   */
  public void sniff(Listener l, Handler h) {

    listener = l;
    loader = new Loader("Loader:FormatSniff", loadPolicy);
    if (h == null) {
      long startedElapsedMs = loader.start(sniffDataSource, loadCallback, 30);
      eventDispatcher.notifyLoadStarted(sniffDataSource.spec, 4, startedElapsedMs);
    } else {
      h.post(new Runnable() {
        @Override
        public void run() {
          long startedElapsedMs = loader.start(sniffDataSource, loadCallback, 30);
          eventDispatcher.notifyLoadStarted(sniffDataSource.spec, 4, startedElapsedMs);
        }
      });
    }
  }

  private static class HlsSniffer implements Sniffer {

    @Override
    public SniffResult detect(byte[] data, int length) {
      float score = scoreHls(data, length);
      if (score > 0) {
        return new SniffResult("application/x-mpegURL", score, true);
      }
      return null;
    }

    public float scoreHls(byte[] data, int length) {
      // Fewer than 7 bytes can't hold the seven-character #EXTM3U tag.
      if (length < 7) {
        // Header not received.
        return 0;
      }
      // The whole buffer is decoded with the platform charset, including zero bytes past length;
      // trim strips leading and trailing characters up to space, NUL included.
      final String header = new String(data).trim();
      if (header.contains("#EXTM3U")) {
        return 0.5f;
      }

      // A playlist fragment without the header still counts, at the same score.
      if (header.contains("#EXTINF")) {
        return 0.5f;
      }

      return 0;
    }
  }

  private static class DashSniffer implements Sniffer {

    private float scoreDash(byte[] data, int length) {
      // Four bytes is the length of <MPD, the unprefixed root tag.
      if (length < 4) {
        return 0f;
      }
      String header = new String(data);

      if (header.contains("<MPD")) {
        return 0.5f;
      }

      if (!header.contains("<")) {
        return 0f;
      }

      // A namespaced root such as <x:MPD passes because both '<' and ':MPD' appear somewhere in
      // the text.
      if (!header.contains(":MPD")) {
        return 0f;
      }

      return 0.5f;
    }

    @Override
    public SniffResult detect(byte[] data, int length) {

      float score = scoreDash(data, length);
      if (score > 0) {
        return new SniffResult("application/dash+xml", score, true);
      }

      // maybe the data is incomplete
      return null;
    }
  }

  private static class SmoothStreamingSniffer implements Sniffer {

    private float scoreSmoothStreaming(byte[] data, int length) {
      if (length < 0) {
        return 0f;
      }

      if (length < 22) {
        return 0f;
      }

      try {
        String header = new String(data, "UTF-8");
        if (header.contains("SmoothStreamingMedia")) {
          return 0.5f;
        }
        // The data is retried as UTF-16, which Java decodes using a byte-order mark when present
        // and big-endian otherwise; decoding failures fall through to 0.
        header = new String(data, "UTF-16");
        if (header.contains("SmoothStreamingMedia")) {
          return 0.5f;
        }
      } catch (Exception e) {
      }
      return 0f;
    }

    @Override
    public SniffResult detect(byte[] data, int length) {

      float score = scoreSmoothStreaming(data, length);
      if (score > 0) {
        return new SniffResult("application/vnd.ms-sstr+xml", score, true);
      }

      // maybe the data is incomplete
      return null;
    }
  }

  public interface Sniffer {
    /**
     * Returns null when the data doesn't match; load compares the non-null results by confidence.
     */
    SniffResult detect(byte[] data, int length) throws IOException, InterruptedException;
  }

  // Reads the head of the stream to detect its format and caches the manifest when one is found.
  private class SniffDataSource implements Loader.Loadable {

    /**
     * The flag is set by cancelLoad on another thread and polled by the read loop in load, so it
     * is volatile.
     */
    private volatile boolean canceled;
    private final DataSpec originalSpec;
    /**
     * This is the filtered spec actually requested; it is reset to originalSpec on each load, and
     * the callbacks report it in events and filter requests.
     */
    private DataSpec spec;
    private long bytesRead;

    /**
     * Set from ins.available() after open; it is -1 before that and at the start of every load
     * call.
     */
    private volatile long contentLength;

    private Uri uri;
    private String host;
    private Map<String, List<String>> responseHeaders;

    SniffDataSource(DataSpec dataSpec) {
      originalSpec = dataSpec;
      spec = originalSpec;
      contentLength = -1;
      bytesRead = 0;
      canceled = false;
      host = null;
    }

    /**
     * The host comes from the data source's reported URI when there is one, else from the spec. It
     * is cached until load resets it to null.
     */
    private void resolveHost() {
      if (host != null) return;
      String originHost = spec.uri.getHost();
      Uri postHostUri = uri;
      if (postHostUri != null) {
        originHost = postHostUri.getHost();
      }
      host = UriUtil.normalizeHost(originHost);
    }

    @Override
    public void load() throws IOException, InterruptedException {
      // Resetting these per load call makes a retried attempt recompute the host and length for
      // its own request.
      host = null;
      contentLength = -1;

      spec = originalSpec;
      // A plugin failure is reported back to the plugin, and the load goes on with the unfiltered
      // spec.
      if (filter != null) {
        try {
          spec = UriUtil.applyFilter(filter, originalSpec);

        } catch (AdaptationPlugin.PluginFailure pe) {
          filter.handleFailure(pe);
          spec = originalSpec;
        }
      }

      DataSourceInputStream ins = new DataSourceInputStream(dataSource, spec);
      try {
        long startLoadMs = SystemClock.elapsedRealtime();
        ins.open();
        contentLength =  ins.available();

        uri = dataSource.getUri();
        responseHeaders = dataSource.getResponseHeaders();
        // Resolved here and again in finally. The finally call does nothing once host is set, and
        // covers an open that throws before this line.
        resolveHost();

        byte[] data = new byte[SNIFF_MAX_SIZE + 2];
        bytesRead = 0;
        int length = 0;
        // Reading stops at SNIFF_MAX_SIZE bytes, at end of stream, or on cancel. Example: a
        // 3000-byte playlist returns -1 on the next read and leaves length at 3000.
        while (length < SNIFF_MAX_SIZE && !canceled) {
          int cont_read = ins.read(data, length, SNIFF_MAX_SIZE - length);
          if (cont_read < 0) {
            break;
          }
          length += cont_read;
          bytesRead = length;
        }

        SniffResult best = null;

        for (Sniffer sniffer : sniffers) {
          SniffResult r = sniffer.detect(data, length);
          long thinkTimeMs = SystemClock.elapsedRealtime() - startLoadMs;
          if (thinkTimeMs >= SNIFF_TIMEOUT) {
            throw new Loader.LoadTimeoutException(thinkTimeMs, SNIFF_TIMEOUT);
          }

          if (r != null) {
            // Confidence must be strictly greater to replace, so ties keep the earlier sniffer.
            if (best == null || r.confidence > best.confidence) {
              best = r;
            }
          }
        }

        // Generic matchers run only when no streaming sniffer matched, and the first matching one
        // ends the loop.
        if (best == null) {
          ContentTypeSniffers cts = new ContentTypeSniffers(loadPolicy);
          for (ContentTypeMatcher matcher : cts.createMatchers()) {
            try {
              // Each matcher gets a fresh request over the whole buffer, not just the first length
              // bytes.
              SniffRequest rq = new SniffRequest.Builder().withData(data).build();
              if (matcher.matches(rq)) {
                String typeName = matcher.getMimeType();
                SniffResult r;
                // An MPEG-TS match from the DRM data source is reported as the DRM content type
                // with confidence 1. Either way isFormatDetermined is false, so no manifest is
                // cached.
                if ("video/MP2T".equals(typeName)
                  && ExceptionUtil.isDrmDataSource(dataSource)) {
                  r = new SniffResult("application/vnd.oma.skb.drm.content", 1, false);
                } else {
                  r = new SniffResult(typeName, 0.5f, false);
                }
                if (best == null || r.confidence > best.confidence) {
                  best = r;
                }
                break;
              }

              long thinkTimeMs = SystemClock.elapsedRealtime() - startLoadMs;
              if (thinkTimeMs >= SNIFF_TIMEOUT) {
                throw new Loader.LoadTimeoutException(thinkTimeMs, SNIFF_TIMEOUT);
              }
            } catch (EOFException eof) {
              // not enough data for this matcher; try the next one
            }
          }

        }

        // if the format is found, try to cache the manifest.
        if (best != null && best.isFormatDetermined && !canceled) {
          // ins is already positioned after the sniffed bytes, so caching continues where the read
          // loop stopped. A caching failure only logs, and the sniff result still stands.
          try {
            manifest = cacheManifest(data, length, ins);

          } catch (IOException ioe) {
            IbisLog.warn("Ibis.FormatSniffer", "failed to cache the manifest");
          }
        }

        // for DRM content, clear the start position
        // if it is not before the available duration.
        if (best != null && "application/vnd.oma.skb.drm.content".equals(best.mimeType)) {
          if (ExceptionUtil.isDrmDataSource(dataSource)) {
            DnpDataSource drmSrc = (DnpDataSource) dataSource;

            if (loadPolicy.startPositionUs >=
                    drmSrc.getAvailableDurationUs()) {
              loadPolicy.startPositionUs = -9223372036854775807L;
            }
          }
        }

        // Written during load and read later by onLoadCompleted to pick the MIME type.
        sniffResult = best;

      } finally {
        resolveHost();
        ins.close();
      }
    }

    public long getContentLength() {
      return contentLength;
    }

    public long getBytesRead() {
      return bytesRead;
    }

    @Override
    public void cancelLoad() {
      canceled = true;
    }

    /**
     * The buffer starts with the sniffed prefix, then initCache is reused as the read buffer and
     * overwritten by each chunk; bytesRead grows by every chunk kept.
     */
    private byte[] cacheManifest(byte[] initCache, int initCacheSize, InputStream source) throws IOException {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
        baos.write(initCache, 0, initCacheSize);

        int cursor;
        // 10240 * 1024 = 10485760 bytes.
        int maxCacheSize = SNIFF_MAX_SIZE * 1024;
        while ((cursor = source.read(initCache)) != -1) {
          baos.write(initCache, 0, cursor);

          // The size is checked after the chunk is written, so the buffer may pass the limit by up
          // to one read before the IOException, which load only logs.
          if (baos.size() > maxCacheSize) {
            throw new IOException("max cache size");
          }
          bytesRead += cursor;
        }
        return baos.toByteArray();

      } finally {
        DataSourceUtil.closeQuietly(baos);
      }
    }
  }

  private  class SniffLoaderCallback implements Loader.LoaderCallback<SniffDataSource> {

    @Override
    public int onLoadError(SniffDataSource loadable, long elapsedMs, long loaddMs, IOException e) {

      // A ParserException skips error parsing and the error task, leaving the retry count at 3.
      boolean isMalformed = e instanceof ParserException;
      eventDispatcher.notifyLoadError(loadable.spec, 4, elapsedMs, loaddMs, loadable.getBytesRead(), e, isMalformed);

      // retryCount is the value returned to Loader; thisLoadCount holds the same 3 for the filter
      // override below.
      int retryCount = 3;
      final int thisLoadCount = 3;
      if (!isMalformed) {
        ExceptionParser2.ErrorInfo errorInfo = ExceptionParser2.parse(e);

        // The parsed code picks the retry value, which is 0 unless mapErrorCode maps that code.
        final int retryMode = ExceptionUtil.mapErrorCode(errorInfo.code);

        // The handler is created lazily on the thread running this callback, which must have a
        // Looper for new Handler() to succeed.
        if (handler == null) {
          handler = new Handler();
        }
        // The posted task makes the loader rethrow its stored error and hands that error to the
        // Listener; release removes the task if it hasn't run yet.
        handler.post(new Runnable() {
          @Override
          public void run() {

            try {
              loader.maybeThrowError();
            } catch (IOException ie) {
              listener.onError(ie);
            }
          }
        });
        retryCount = retryMode;
      }

      if (filter != null) {
        try {
          // The filter's answer matters only when retryCount is 0 or 1: a false shouldRetry turns
          // it into 3. Example: mapErrorCode gives 0, the filter declines, and 3 is returned. With
          // 3 the filter is still told, but its answer is ignored.
          boolean immediateNotification = retryCount <= 1;

          AdaptationPlugin.FilterRequest fr = UriUtil.createFilterRequest(
              loadable.spec.uri, loadable.uri != null ? loadable.uri : loadable.spec.uri, loadable.responseHeaders,
              loadable.host, loadable.getContentLength(), loadable.getBytesRead(),
              elapsedMs, loaddMs);
          boolean shouldRetry = filter.shouldRetry(fr, e, immediateNotification);
          if (immediateNotification) {
            retryCount = shouldRetry ? retryCount : thisLoadCount;
          }

        } catch (AdaptationPlugin.PluginFailure pe) {
          // Plugin failures go back to the plugin; any other filter exception is logged, and
          // retryCount keeps its value.
          filter.handleFailure(pe);
        } catch (Exception ex) {
          IbisLog.warn("Ibis.FormatSniffer", "Unexpected filter error : " + ex.toString());
          ex.printStackTrace();
        }
      }

      return retryCount;
    }

    @Override
    public void onLoadCompleted(SniffDataSource loadable, long elapsedMs, long loaddMs) {

      DataRequest cachedManifest = null;
      // A DataRequest is built only when a manifest was cached. Its first URI is the unfiltered
      // sourceFactory URI, and its second is the data source's URI when known.
      if (manifest != null) {
        cachedManifest = new DataRequest(
            manifest, sourceFactory.uri,
            loadable.uri != null ? loadable.uri : sourceFactory.uri, loadable.host, loadable.responseHeaders,
            elapsedMs, loaddMs);
      }

      // The Listener is notified before the event dispatcher; a null MIME type means no sniffer or
      // matcher matched.
      listener.onSniffed(loadable.uri, sniffResult != null ? sniffResult.mimeType : null, cachedManifest);
      eventDispatcher.notifyLoadCompleted(loadable.spec, 4, elapsedMs, loaddMs, loadable.getBytesRead());
    }

    @Override
    public void onLoadCanceled(SniffDataSource loadable, long elapsedMs, long loaddMs, boolean released) {

      // On cancel only the filter is told that the request finished; the Listener receives
      // nothing.
      if (filter != null) {
        try {
          AdaptationPlugin.FilterRequest fr = UriUtil.createFilterRequest(
              loadable.spec.uri, loadable.uri != null ? loadable.uri : loadable.spec.uri, loadable.responseHeaders,
              loadable.host, loadable.getContentLength(), loadable.getBytesRead(),
              elapsedMs, loaddMs);
          filter.onRequestFinished(fr);

        } catch (AdaptationPlugin.PluginFailure pe) {
          filter.handleFailure(pe);
        } catch (Exception ex) {
          IbisLog.warn("Ibis.FormatSniffer", "Unexpected filter error : " + ex.toString());
          ex.printStackTrace();
        }
      }
    }
  }

}
