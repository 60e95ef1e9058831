package com.lantalia.media.ibis;

import android.content.Context;
import android.net.Uri;

import app.media.stream.AssetDataSource;
import app.media.stream.ContentDataSource;
import app.media.stream.DataSchemeDataSource;
import app.media.stream.DataSource;
import app.media.stream.DataSourceFactory;
import app.media.stream.DnpDataSource;
import app.media.stream.FileDataSource;
import app.media.stream.HttpDataSourceFactory;
import app.media.stream.MediaSourceListener;
import app.media.stream.ModeConstants;
import app.media.stream.RawDataSource;
import app.media.stream.RtpDataSource;
import app.media.stream.UdpDataSource;
import app.media.stream.Util;

import java.lang.reflect.Constructor;

/**
 * A factory class to create the proper {@code DataSource} for an input stream uri.
 * <p>
 *     The {@code DataSource} implementation is chosen from the uri scheme or path.
 *     Local uris map to asset, DNP or file sources; the schemes udp, rtp, dnp, asset,
 *     content, rtmp, data and rawresource map to their own sources, and everything else,
 *     including a missing scheme, uses the HTTP data source.
 * </p>
 * <p>
 *     {@code RtmpDataSource} is optional; it is used only when its extension class can be
 *     loaded, otherwise the HTTP data source is used.
 * </p>
 */
public class UriDataSourceFactory implements DataSourceFactory, DataSource.Listener {
  /**
   * Supported data source selection criteria.
   */
  enum SchemeType {
    Default,
    UDP,
    RTP,
    DNP, ASSET, FILE, CONTENT, RTMP, SCHEME_DATA, RAW
  }
  private final Context context;
  private final PlayerConfig config;

  SchemeType schemeType;
  final MediaSourceListener<? super DataSource> listener;
  final String userAgent;

  /**
   * Instantiates UriDataSourceFactory.
   * @param context Android context.
   * @param userAgent User Agent string for HTTP.
   * @param uri Resource identifier.
   * @param listener Listener passed to the created {@code DataSource}.
   * @param config player configuration
   */
  public UriDataSourceFactory(Context context, String userAgent,
                              Uri uri, MediaSourceListener<? super DataSource> listener,
                              final PlayerConfig config) {
    this.context = context;
    this.listener = listener;
    this.userAgent = userAgent;
    this.config = config;

    schemeType = SchemeType.Default;

    // Detect schemeType
    String scheme = uri.getScheme();
    // Local uris are checked before the scheme, so a path with no scheme still picks ASSET, DNP or
    // FILE instead of the HTTP default.
    if (Util.isLocalUri(uri)) {
      if (uri.getPath().startsWith("/android_asset/")) {
        schemeType = SchemeType.ASSET;
      } else if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU && uri.getPath().endsWith("dcf")) {
        schemeType = SchemeType.DNP;
      } else {
        schemeType = SchemeType.FILE;
      }
    } else if (scheme == null) {
      // With no scheme the type stays Default, which later creates the HTTP data source.
      return;
    } else if (scheme.startsWith("udp")) {
      schemeType = SchemeType.UDP;
    } else if (scheme.startsWith("rtp")) {
      schemeType = SchemeType.RTP;
    } else if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU && scheme.startsWith("dnp")) {
      schemeType = SchemeType.DNP;
    } else if (scheme.startsWith("asset")) {
      schemeType = SchemeType.ASSET;
    } else if (scheme.startsWith("content")) {
      schemeType = SchemeType.CONTENT;
    } else if (scheme.startsWith("rtmp")) {
      schemeType = SchemeType.RTMP;
    } else if ("data".equals(scheme)) {
      schemeType = SchemeType.SCHEME_DATA;
    } else if (scheme.startsWith("rawresource")) {
      schemeType = SchemeType.RAW;
    }
  }

  /**
   * Creates the source for the detected scheme. withListener only affects the Default branch; the
   * other branches always get the listener, except RTMP and data which get none.
   */
  private DataSource createDataSource(boolean withListener) {
    DataSource dataSource = null;
    switch (schemeType) {
      case UDP:
        dataSource = new UdpDataSource(listener);
        break;
      case RTP:
        dataSource = new RtpDataSource(listener);
        break;
        case DNP:
          // Outside OKSUSU no DNP source exists and this returns null.
          if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {
            dataSource = new DnpDataSource(listener, config);
          } else {
            dataSource = null;
          }
          break;
        case ASSET:
          dataSource = new AssetDataSource(context, listener);
          break;
        case FILE:
          dataSource = new FileDataSource(listener);
          break;
        case CONTENT:
          dataSource = new ContentDataSource(context, listener);
          break;
        case RTMP:
          try {
            // Loaded by name so the RTMP extension can be left out of the build; it needs a public
            // no-arg constructor and never receives the listener.
            Class<?> clazz = Class.forName("com.google.android.exoplayer2.ext.rtmp.RtmpDataSource");
            Constructor<?> constructor = clazz.getConstructor();
            dataSource = (DataSource) constructor.newInstance();
          } catch (ClassNotFoundException e) {
            // Don't print stack-trace, RtmpDataSource is optional
          } catch (Exception e) {
            // A class that exists but cannot be built is fatal, unlike a missing class.
            throw new RuntimeException("Error instantiating RTMP extension", e);
          }
          // A missing extension falls back to an HTTP source that does get the listener.
          if (dataSource == null) {
            dataSource = new HttpDataSourceFactory(userAgent, listener, config).create();
          }
          break;
        case SCHEME_DATA:
          dataSource = new DataSchemeDataSource();
          break;
        case RAW:
          dataSource = new RawDataSource(context, listener);
          break;
        case Default:
        default:
          // Without the listener the HTTP source reports no transfer events.
          dataSource = (withListener) ?
                  new HttpDataSourceFactory(userAgent, listener, config).create()
                  : new HttpDataSourceFactory(userAgent, null, config).create();
          break;
    }
    return dataSource;
  }

  @Override
  public DataSource createDataSource() {
    return createDataSource(true);
  }

  @Override
  public DataSource createDataSource(int streamType) {
     // TVING creates the data source of these stream types without the listener
     if (ModeConstants.FLAVOR == BuildFlavor.TVING
            && (streamType == 4 || streamType == 2)) {
         return createDataSource(false);
     } else {
         return createDataSource(true);
     }
  }

}
