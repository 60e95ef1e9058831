/*
 * Declares three request hooks and their payloads: PlainRequest carries only a URI and headers,
 * while TimedRequest adds time, index and duration to a DataSpec; onTimedChunk is handed a default
 * and returns a boolean.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import java.util.Map;

public interface FilterCallback {
  void onTimedRequest(TimedRequest req);

  boolean onTimedChunk(TimedRequest req, int type, boolean defaultValue);

  void onPlainRequest(PlainRequest req);

  final class PlainRequest extends MediaRequest {
    public PlainRequest(Uri uri, Map<String, String> headers) {
      super(uri, headers);
    }
  }

  final class TimedRequest extends DataSpec {
    public final long timeUs;
    public final int index;
    public final long durationUs;

    public TimedRequest(Uri uri, Map<String, String> headers, int flags, long position, long length, long offset, long referencePosition, long timeUs, int index, long durationUs) {
      // offset is stored as minOffset and referencePosition as maxOffset.
      super(uri, headers, flags, position, length, offset, referencePosition);
      this.timeUs = timeUs;
      this.index = index;
      this.durationUs = durationUs;
    }
  }
}
