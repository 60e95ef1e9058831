/*
 * Provides a do-nothing base for AdaptationPlugin so subclasses override only the hooks they need.
 * Every lifecycle hook is empty, buffers and requests pass through unchanged, retry and error
 * hooks return the decision they were given, and both selection methods return -1.
 */
package com.lantalia.media;

import androidx.annotation.CallSuper;

import app.media.stream.AdaptationPlugin;

import java.util.UUID;

public abstract class DefaultDrmCallback implements AdaptationPlugin {
  @Override
  public UUID[] getSchemeUuids() {
    // An empty array rather than null, so callers can loop over the result without a null check.
    return new UUID[0];
  }

  @Override
  @CallSuper
  public void onChunkStart(ChunkContext context) throws PluginFailure {
  }

  @Override
  @CallSuper
  public void onChunkEnd(ChunkContext context) throws PluginFailure {
  }

  @Override
  @CallSuper
  public void onProcessingInfo(int i, ProcessingInfo info) throws PluginFailure {
  }

  @Override
  @CallSuper
  public MediaBuffer processOutput(MediaBuffer buffer) throws PluginFailure {
    return buffer;
  }

  @Override
  @CallSuper
  public MediaBuffer processBuffer(MediaBuffer buffer, int params) throws PluginFailure {
    return buffer;
  }

  @Override
  public boolean shouldRetryChunk(ChunkContext chunk, Throwable throwable, boolean decision) throws PluginFailure {
    return decision;
  }

  @Override
  @CallSuper
  public boolean onChunkError(ChunkContext chunk, Throwable throwable, boolean decision) {
    return decision;
  }

  @Override
  public BufferRequest processRequest(BufferRequest request) throws PluginFailure {
    return request;
  }

  @Override
  public int selectRepresentation(PluginConfig config, RepresentationInfo[] format, int type, int count, long durationUs) throws PluginFailure {
    return -1;
  }

  @Override
  @CallSuper
  public void onManifestInfo(int i, ManifestInfo info) throws PluginFailure {
  }

  @Override
  public int selectRange(PluginRange[] ranges, long durationUs) throws PluginFailure {
    return -1;
  }

  @Override
  public void onFailure(PluginFailure failure) {
  }

  @Override
  public void onReportInterval(ReportInterval interval) {
  }
}
