/*
 * Maps a Throwable from the media stack to an ErrorInfo holding a type, a code, the throwable and
 * a detail value. parse rethrows its argument inside a try block so that the catch clauses act as
 * a type switch, each setting type and code, and branches that set nothing keep the defaults. A
 * throwable that matches no specific clause, and an IOException without device info, gives null
 * instead of an ErrorInfo. The parser holds no state, so one shared instance serves all callers.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.os.Build;

import androidx.annotation.Nullable;

import app.media.stream.AdaptationPlugin;
import app.media.stream.AssetSource;
import app.media.stream.AudioDecoder;
import app.media.stream.AudioOutput;
import app.media.stream.CacheSource;
import app.media.stream.ConnectionSource;
import app.media.stream.ContainerException;
import app.media.stream.ContentSource;
import app.media.stream.CryptoSession;
import app.media.stream.DataSourceException;
import app.media.stream.DecoderOutputException;
import app.media.stream.DecoderResetException;
import app.media.stream.DrmRequester;
import app.media.stream.DrmSchemes;
import app.media.stream.DrmSession;
import app.media.stream.ExtractorException;
import app.media.stream.HttpSource;
import app.media.stream.KeyLoader;
import app.media.stream.KeyParser;
import app.media.stream.MediaException;
import app.media.stream.MessageException;
import app.media.stream.OpenableSource;
import app.media.stream.ParserException;
import app.media.stream.PlaybackSession;
import app.media.stream.PlaylistParseException;
import app.media.stream.ReadableSource;
import app.media.stream.ResponseSource;
import app.media.stream.SampleDecryptor;
import app.media.stream.SampleException;
import app.media.stream.SourceParseException;
import app.media.stream.StreamSource;
import app.media.stream.UnsupportedDecoderException;
import app.media.stream.UnsupportedPlatformException;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Exception parser that produces Ibis ErrorInfo object
 */

public class ExceptionParser implements ErrorParsing.Parser {
  public static final ErrorParsing.Parser INSTANCE = new ExceptionParser();

  public static ErrorParsing.Parser getInstance() {
    return INSTANCE;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  @Nullable
  public ErrorParsing.ErrorInfo parse(Throwable t) {
    // Defaults for branches that leave a field unset: SampleException keeps code -2002,
    // EncryptionFailureException and MessageException keep type 0, and only the device-info branch
    // replaces detail.
    int type = 0;
    int code = -2002;
    long detail = Integer.MIN_VALUE;

    try {
      // Clauses are tried top to bottom and the first match wins; a new clause must sit above any
      // clause for one of its supertypes, or the compiler rejects it as unreachable.
      throw t;
    } catch (StreamSource.StreamException e) {
      type = 1;
      code = -1004;
    } catch (OpenableSource.OpenException e) {
      type = 1;
      code = -1004;
    } catch (ReadableSource.ReadException e) {
      type = 1;
      code = -1004;
    } catch (ConnectionSource.ConnectException e) {
      type = 1;
      code = -1004;
    } catch (ResponseSource.ResponseException e) {
      type = 1;
      code = -1004;
    } catch (CacheSource.CacheException e) {
      type = 1;
      code = -1004;
    } catch (AssetSource.AssetException e) {
      type = 1;
      code = -1004;
    } catch (ContentSource.ContentException e) {
      type = 1;
      code = -1004;
    } catch (HttpSource.RangeException e) {
      type = 2;
      code = -1004;
    } catch (HttpSource.StatusException e) {
      type = 3;
      code = -101000;
      int httpReason = e.responseCode;
      // Status codes from 100 to 999 are subtracted from the base, so 404 gives -101404; any other
      // status, such as 0 or 1000, gives -101001.
      if (httpReason >= 100 && httpReason < 1000) {
        code -= httpReason;
      } else {
        code -= 1;
      }
      IbisLog.info("CoreExceptionParser", "HTTP " + httpReason + " " + e.request.uri);
    } catch (HttpSource.HttpException e) {
      type = 2;
      code = -1004;
    } catch (ContainerException e) {
      type = 2;
      int errorType = e.type;
      code = -1008;
    } catch (DataSourceException e) {
      type = 1;
      code = -1004;
    } catch (MalformedURLException e) {
      type = 2;
      code = -1007;
    } catch (SourceParseException e) {
      type = 1;
      code = -1007;
    } catch (PlaylistParseException e) {
      type = 1;
      code = -1007;
    } catch (UnsupportedPlatformException e) {
      type = 2;
      code = -100553;
    } catch (UnsupportedDecoderException e) {
      type = 2;
      code = -1010;
    } catch (ParserException e) {
      type = 1;
      code = -1007;
    } catch (KeyLoader.KeyLoadException e) {
      type = 2;
      code = -38;
    } catch (KeyParser.KeyParseException e) {
      type = 2;
      code = -38;
    } catch (AdaptationPlugin.InvalidValueException e) {
      type = 2;
      code = -100901;
    } catch (AdaptationPlugin.PluginFailure e) {
      type = 2;
      code = -100900;
    } catch (MediaCodec.CryptoException e) {
      type = 2;
      int errorCode = e.getErrorCode();
      IbisLog.debug("CoreExceptionParser", "DRM crypto exception: errorCode=" + errorCode + " message=" + e.getMessage());
      // errorCode values 1 to 6 are the platform's CryptoException constants, from ERROR_NO_KEY to
      // ERROR_UNSUPPORTED_OPERATION; 2 keeps the default -2002, and any other value is logged and
      // mapped to -100870.
      if (errorCode == 1) {
        code = -2001;
      } else if (errorCode == 2) {
        // keeps the default code
      } else if (errorCode == 3) {
        code = -100872;
      } else if (errorCode == 4) {
        code = -2005;
      } else if (errorCode == 5) {
        code = -2003;
      } else if (errorCode == 6) {
        code = -100859;
      } else {
        IbisLog.info("CoreExceptionParser", "unrecognized crypto exception: errorCode=" + errorCode + " message=" + e.getMessage());
        code = -100870;
      }
    } catch (ExtractorException e) {
      type = 1;
      code = -1007;
    } catch (DrmSession.DrmLicenseException e) {
      type = 2;
      code = -100800;
    } catch (DrmSession.DrmStatusException e) {
      type = 2;
      // Statuses -1 and -3 share one code, and any other status sets the code to
      // Integer.MIN_VALUE.
      switch (e.status) {
        case -1:
          code = -100800;
          break;
        case -2:
          code = -100801;
          break;
        case -3:
          code = -100800;
          break;
        default:
          code = Integer.MIN_VALUE;
          break;
      }
    } catch (DrmSession.DrmProvisionException e) {
      type = 2;
      code = -100801;
    } catch (DrmRequester.DrmRequestException e) {
      type = 2;
      code = -100801;
    } catch (DrmSchemes.DrmSchemeException e) {
      type = 2;
      code = -100801;
    } catch (CryptoSession.CryptoKeyException e) {
      type = 2;
      code = -100853;
    } catch (DecoderResetException e) {
      type = 2;
      code = -2000;
    } catch (DecoderOutputException e) {
      type = 2;
      switch (e.reason) {
        // Reasons 1 and 2 give the same code as CryptoKeyException, and other reasons give
        // Integer.MIN_VALUE.
        case 1:
        case 2:
          code = -100853;
          break;
        default:
          code = Integer.MIN_VALUE;
          break;
      }
    } catch (SampleException e) {
      type = 2;
    } catch (SampleDecryptor.EncryptionFailureException e) {
      // the type stays unset
      code = Integer.MIN_VALUE;
    } catch (AudioOutput.OutputStateException e) {
      type = 2;
      code = -100722;
    } catch (AudioDecoder.InitializationException e) {
      type = 2;
      code = -100702;
    } catch (MediaException e) {
      type = 2;
      code = -38;
    } catch (PlaybackSession.SessionException e) {
      type = 2;
      code = -38;
    } catch (IOException e) {
      // MalformedURLException is an IOException but is caught earlier, so it never reaches this
      // clause. Only IOExceptions that ExceptionUtil recognises as device-info errors produce a
      // result, with their value as detail.
      if (ExceptionUtil.isDeviceInfoError(e)) {
        type = 2;
        detail = ExceptionUtil.getDeviceInfoValue(e);
        code = -1004;
      } else {
        return null;
      }
    } catch (MessageException e) {
      // the type stays unset
      code = Integer.MIN_VALUE;
    } catch (Throwable e) {
      // Any throwable matched by none of the clauses above produces no ErrorInfo.
      return null;
    }

    // detail is Integer.MIN_VALUE, widened to long, except in the device-info branch.
    return new ErrorParsing.ErrorInfo(type, 1, code, t, detail);
  }
}
