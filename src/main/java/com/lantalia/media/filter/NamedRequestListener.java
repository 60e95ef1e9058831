/*
 * Delivers a request identified by a string id, along with its URI and a copied header map.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Map;

public interface NamedRequestListener {
  void onNamedRequest(NamedRequest named);

  final class NamedRequest extends MediaRequest {
    @NonNull
    public final String id;

    public NamedRequest(String id, Uri uri, Map<String, String> headers) {
      super(uri, headers);
      this.id = id;
    }
  }
}
