/*
 * Holds a request's URI, headers, flags, position, length and offset bounds in final fields, and
 * only code in this package can create one.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DataSpec {
  @NonNull
  public final Uri uri;

  @NonNull
  public final Map<String, String> headers;

  public final int flags;
  public final long position;
  public final long length;
  public final long minOffset;
  public final long maxOffset;

  DataSpec(Uri uri, Map<String, String> headers, int flags, long position, long length, long minOffset, long maxOffset) {
    this.uri = uri;
    // Copies the caller's map, so later changes to it don't show here, and turns null into an
    // empty map to keep the @NonNull promise.
    this.headers = headers != null ? new HashMap<>(headers) : new HashMap<>();
    this.flags = flags;
    this.position = position;
    this.length = length;
    this.minOffset = minOffset;
    this.maxOffset = maxOffset;
  }
}
