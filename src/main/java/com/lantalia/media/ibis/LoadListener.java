/*
 * Receives either the sniffed result or the failure of one load.
 */
package com.lantalia.media.ibis;

import android.net.Uri;

import app.media.stream.DataRequest;

public interface LoadListener {
  void onLoaded(Uri uri, String detectedFormatHint, DataRequest nextRequest);
  void onError(Exception e);
}
