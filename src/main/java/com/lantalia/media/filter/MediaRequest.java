/*
 * Base request of a URI and a copied, never-null header map; unlike DataSpec, its uri field can be
 * reassigned.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class MediaRequest {
  @NonNull
  public Uri uri;
  @NonNull
  public final Map<String, String> headers;

  MediaRequest(Uri uri, Map<String, String> headers) {
    this.uri = uri;
    this.headers = headers != null ? new HashMap<>(headers) : new HashMap<>();
  }
}
