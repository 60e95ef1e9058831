/*
 * Holds build-flavor-dependent error helpers: mapping a code to a retry value, merging ErrorInfo
 * results, rewrapping DRM errors with a derived code, and reading that code back. Each flavor
 * branch compares ModeConstants.FLAVOR with one BuildFlavor constant, and other builds take the
 * plain fallback.
 */
package com.lantalia.media.ibis;

import com.evtavik.drm.SkDrmAgent;

import app.media.stream.DataSource;
import app.media.stream.DnpDataSource;
import app.media.stream.ErrorMerger;
import app.media.stream.ModeConstants;

import java.io.IOException;

public class ExceptionUtil {

  public static int mapErrorCode(int errCode) {

    if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {

      // error codes mapped to retry mode 3 in the OKSUSU build
      switch (errCode) {
        case -101403:
          return 3;
      }

    }
    // Every other code, and every code in other builds, maps to 0; FormatSniffer returns this
    // value as its retry count.
    return 0;
  }

  public static ExceptionParser2.ErrorInfo mergeError(ExceptionParser2.ErrorInfo e1, ExceptionParser2.ErrorInfo e2) {

    if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {
      return ErrorMerger.merge(e1, e2);
    } else {
      // Outside that flavor, the cause-derived info replaces e1 wholesale when given, so
      // mergeError(x, null) returns x.
      if (e2 != null)
        return e2;
      return e1;
    }
  }

  public static void rethrowWithDeviceInfo(IOException e) throws IOException {

    if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {
      if (e instanceof SkDrmAgent.DrmException) {

        SkDrmAgent.DrmException drmException = (SkDrmAgent.DrmException) e;
        // The DRM error code is offset by subtracting 1250000, and getDeviceInfoValue reads the
        // resulting code back from the wrapper.
        throw new DnpDataSource.DnpDataSourceException(new IOException("failed to get device information"), drmException.getErrorCode().value - 1250000);
      }
    }
    throw e;
  }

  public static boolean isDrmDataSource(DataSource src) {
    return src instanceof DnpDataSource;
  }

  public static boolean isDeviceInfoError(IOException e) {
    return e instanceof DnpDataSource.DnpDataSourceException;
  }

  public static long getDeviceInfoValue(IOException e) {

    if (e instanceof DnpDataSource.DnpDataSourceException) {
      return ((DnpDataSource.DnpDataSourceException)e).errorCode;
    } else {
      // Integer.MIN_VALUE signals that e carries no such code.
      return Integer.MIN_VALUE;
    }
  }
}
