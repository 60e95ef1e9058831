/*
 * Declares chunk and indexed request hooks: IndexedRequest adds an index to a MediaRequest, and
 * ChunkRequest adds index, time and duration to a DataSpec; onChunkDecision is handed a default
 * and returns a boolean.
 */
package com.lantalia.media.filter;

import android.net.Uri;

import java.util.Map;

public interface FilterListener {
  void onChunk(ChunkRequest req);

  boolean onChunkDecision(ChunkRequest req, int type, boolean defaultValue);

  void onIndexed(IndexedRequest req);

  final class IndexedRequest extends MediaRequest {
    public final int index;

    public IndexedRequest(Uri uri, Map<String, String> headers, int index) {
      super(uri, headers);
      this.index = index;
    }
  }

  final class ChunkRequest extends DataSpec {
    public final int index;
    public final long timeUs;
    public final long durationUs;

    /**
     * index comes before flags here, unlike TimedRequest; offset becomes minOffset and
     * referencePosition becomes maxOffset.
     */
    public ChunkRequest(Uri uri, Map<String, String> headers, int index, int flags, long position, long length, long offset, long referencePosition, long timeUs, long durationUs) {
      super(uri, headers, flags, position, length, offset, referencePosition);
      this.index = index;
      this.timeUs = timeUs;
      this.durationUs = durationUs;
    }
  }
}
