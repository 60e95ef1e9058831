/*
 * Delivers a keyed request that carries a reference id and a byte payload but no byte range.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Map;

public interface KeyedListener {
  void onKeyedRequest(KeyedRequest req);

  final class KeyedRequest extends DataSpec {
    @NonNull
    public final String key;

    public final int refId;

    public final byte[] data;

    public KeyedRequest(String key, Uri uri, Map<String, String> headers, int refId, byte[] frame) {
      // flags, position and length are -1 and both offsets are -9223372036854775807L; the payload
      // array is stored as given, not copied.
      super(uri, headers, -1, -1, -1, -9223372036854775807L, -9223372036854775807L);
      this.key = key;
      this.refId = refId;
      this.data = frame;
    }
  }
}
