/*
 * Starts one format-detection load for a URI and passes its outcome to a LoadListener. start
 * builds a DataSpec from the URI, the headers, the DRM step and the flavor, then creates a
 * FormatSniffer that calls back onSniffed or onError. The field holding the sniffer marks a load
 * in progress: both callbacks clear it, and cancel releases it.
 */
package com.lantalia.media.ibis;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.media.stream.AdaptationPlugin;
import app.media.stream.DataRequest;
import app.media.stream.DataSource;
import app.media.stream.DataSpec;
import app.media.stream.ModeConstants;

import java.util.HashMap;
import java.util.Map;

public class StreamLoader implements FormatSniffer.Listener {

  private final Uri uri;
  private final Context c;
  private final Map<String,String> parameters;
  /**
   * Non-null only while a sniff is running.
   */
  private FormatSniffer loaderListener;
  private LoadListener loader;
  private final Handler handler;
  private final IbisPlayer.PlayerListener eventListener;
  private AdaptationPlugin drmSession;
  private final PlayerConfig config;


  public StreamLoader(Context context, String uri, Map<String, String> params,
                      final LoadListener loaderListener,
                      final Handler handler, final IbisPlayer.PlayerListener eventListener,
                      final PlayerConfig config) {
    this.c = context;
    this.uri = Uri.parse(uri);
    this.parameters = params == null ? new HashMap<String, String>() : params;
    this.loader = loaderListener;
    this.handler = handler;
    this.eventListener = eventListener;
    this.config = config;
  }

  /**
   * The sniffer is dropped before the listener is told, so cancel called from onError does
   * nothing.
   */
  @Override
  public void onError(Exception e) {
    this.loaderListener = null;
    LoadListener listener = this.loader;
    if (listener != null) {
      listener.onError(e);
    }
  }

  /**
   * Unlike onError, the listener runs before the sniffer is cleared.
   */
  @Override
  public void onSniffed(Uri uri, String detectedFormatHint, DataRequest nextRequest) {
    LoadListener listener = this.loader;
    if (listener != null) {
      listener.onLoaded(uri, detectedFormatHint, nextRequest);
    }
    this.loaderListener = null;
  }

  /**
   * Releases and forgets the current sniffer; calling it when nothing is running, or twice, does
   * nothing.
   */
  public void cancel() {
    FormatSniffer sniffer = loaderListener;
    if (sniffer != null) {
      sniffer.release();
      loaderListener = null;
    }
  }

  /**
   * The secure-decoder flag reads the config given here, while the FormatSniffer gets the one
   * passed to the constructor.
   */
  public void start(IbisPlayer player, UriDataSourceFactory dataSourceFactory,
                    AdaptationPlugin drmSession, final PlayerConfig config) {

    this.drmSession = drmSession;
    Uri targetUri = uri;
    Map<String, String> headers = parameters;
    int startPosition = -1;
    int length = -1;
    // A plugin failure during the request round trip is reported to the plugin and the load goes
    // on.
    if (drmSession != null) {
      try {
        drmSession.applyRequest(drmSession.resolveRequest(drmSession.createRequest()));

      } catch (AdaptationPlugin.PluginFailure e) {
        drmSession.reportFailure(e);
      }

      // Built from the loader's own URI and parameters with -1 position and length, so the -1
      // checks below keep the defaults.
      AdaptationPlugin.ResolvedRequest onDemandSession =
          new AdaptationPlugin.ResolvedRequest(uri, parameters, -1L, -1L);
      targetUri = onDemandSession.uri;
      headers = onDemandSession.headers;
      startPosition = onDemandSession.position != -1 ? (int)onDemandSession.position : startPosition;
      length = onDemandSession.length != -1 ? (int)onDemandSession.length : length;
    }

    // Bit 65536 is added only when the config requires a secure decoder.
    int flags = 1;

    if (config != null && config.secureDecoderRequired) {
      flags |= 65536;
    }

    // Stream type 4 gives a source without the transfer listener under the TVING flavor (see
    // UriDataSourceFactory).
    DataSource source = dataSourceFactory.createDataSource(4);
    DataSpec baseSpec = new DataSpec(targetUri, flags);
    DataSpec dataSpec = baseSpec.withHeaders(baseSpec.uri, headers);
    // An explicit position or length from the DRM step takes priority; otherwise the OKSUSU flavor
    // asks for position 3000 and length 3000.
    if (startPosition != -1 || length != -1) {
      dataSpec = dataSpec.withRange(startPosition != -1 ? startPosition : dataSpec.position,
          length != -1 ? length : dataSpec.length);
    } else if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {
      dataSpec = dataSpec.withRange(3_000L, 3_000L);
    }

    // Kept in the field so cancel can release it; results come back through this object's
    // callbacks.
    loaderListener = new FormatSniffer(c, source, dataSpec, handler, eventListener, this.config, drmSession);
    loaderListener.sniff(this, handler);
  }

}
