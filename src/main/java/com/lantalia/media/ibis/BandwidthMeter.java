package com.lantalia.media.ibis;

import android.os.Handler;
import android.os.SystemClock;

import app.media.stream.Assertions;
import app.media.stream.DataSpec;
import app.media.stream.MediaSourceListener;
import app.media.stream.ModeConstants;
import app.media.stream.TimeSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Estimates network bandwidth from data transfers.
 * <p>
 *   Each finished transfer adds a sample to a sliding window. Once enough time has elapsed or
 *   enough bytes have been transferred in total, the median of the sliding window becomes the
 *   bitrate estimate.
 * </p>
 */
public final class BandwidthMeter implements TimeSource,
    MediaSourceListener<Object> {

  /**
   * The window median replaces the initial estimate only after 2 s of total transfer time or 512 *
   * 1024 = 524288 total bytes.
   */
  private static final int ELAPSED_MILLIS_FOR_ESTIMATE = 2000;
  private static final int BYTES_FOR_ESTIMATE = 512 * 1024;

  /**
   * Listener notified when time measurement is updated.
   */
  private final TimeSource.TimeListener eventListener;
  private final Handler eventHandler;

  private final SlidingPercentile<Sample> slidingWindow;

  /**
   * Counts overlapping transfers; they share one start time and one byte counter.
   */
  private int openCount;
  private long startTimeMs;
  private long bytesTransferred;

  private long totalElapsedMs;
  private long totalBytes;
  private long bitrateEstimate;

  private List<Sample> bitrateSamples;
  private long sampleCount;

  /**
   * Creates a BandwidthMeter.
   *
   * @param initialBitrateEstimate The initial bitrate estimate in bits per second.
   */
  public BandwidthMeter(long initialBitrateEstimate) {
    this(null, initialBitrateEstimate, null);
  }

  /**
   * Creates a BandwidthMeter.
   *
   * @param eventHandler A handler for the listener. May be null.
   * @param eventListener A listener of updates. May be null.
   * @param initialBitrateEstimate The initial bitrate estimate in bits per second.
   */
  public BandwidthMeter(Handler eventHandler, long initialBitrateEstimate,
                        TimeSource.TimeListener eventListener) {
    // Uses a default maximum window weight of 2000.
    this(eventHandler, eventListener, initialBitrateEstimate, 2000);
  }

  /**
   * Creates a BandwidthMeter.
   *
   * @param eventHandler A handler for the listener. May be null.
   * @param eventListener A listener of updates. May be null.
   * @param initialBitrateEstimate The initial bitrate estimate in bits per second.
   * @param maxWeight The maximum weight for the sliding window.
   */
  public BandwidthMeter(Handler eventHandler, TimeSource.TimeListener eventListener,
                        long initialBitrateEstimate, int maxWeight) {
    this.eventHandler = eventHandler;
    this.eventListener = eventListener;
    this.slidingWindow = new SlidingPercentile<>(maxWeight);
    this.bitrateEstimate = initialBitrateEstimate;
    bitrateSamples = new ArrayList<>();
    this.sampleCount = 0;
  }

  /**
   * Returns the current bitrate estimate in bits per second.
   */
  @Override
  public synchronized long getPositionUs() {
    return bitrateEstimate;
  }

  /**
   * Transfer end event handler.
   * <p>
   *   A sample is added to the sliding window when the data transfer ends. Once the total
   *   elapsed time or the total bytes reach their limits, the median of the sliding window
   *   becomes the bitrate estimate.
   * </p>
   * @param source Source object of the data transfer.
   */
  @Override
  public synchronized void onTransferEnd(Object source) {
    // Each end must follow a matching onTransferStart.
    Assertions.checkState(openCount > 0);
    long now = SystemClock.elapsedRealtime();
    // Time since the first open transfer started or the previous end, whichever is later.
    int elapsedMs = (int) (now - startTimeMs);
    totalElapsedMs += elapsedMs;
    totalBytes += bytesTransferred;
    // A zero-millisecond transfer adds no sample but still counts in the totals and is still
    // notified.
    if (elapsedMs > 0) {
      // Integer division happens before the float conversion: 100000 bytes in 400 ms gives
      // 800000000 / 400 = 2000000 bps.
      float bitsPerSecond = (bytesTransferred * 8000) / elapsedMs;
      BandwidthMeter.Sample sample = new BandwidthMeter.Sample(bytesTransferred, elapsedMs);
      // Weight is the square root of bytes: 1000000 bytes weighs 1000, so large transfers count
      // more but not linearly.
      slidingWindow.addSample((int) Math.sqrt(bytesTransferred), bitsPerSecond, sample);
      this.sampleCount++;

      // The totals never reset, so once either limit is reached every later sample updates the
      // estimate.
      if (totalElapsedMs >= BandwidthMeter.ELAPSED_MILLIS_FOR_ESTIMATE
              || totalBytes >= BandwidthMeter.BYTES_FOR_ESTIMATE) {

        // TVING never use the first sample
        if (ModeConstants.FLAVOR != BuildFlavor.TVING || this.sampleCount > 1) {
          bitrateEstimate = (long) slidingWindow.getPercentile(0.5f);
          bitrateSamples.clear();
          // getSamples() returns the window as it was at the last estimate.
          bitrateSamples.addAll(slidingWindow.getValues());
        }
      }
    }
    notifyBandwidthSample(elapsedMs, bytesTransferred, bitrateEstimate);
    // Timing restarts only while other transfers stay open; otherwise the next first start sets
    // it.
    if (--openCount > 0) {
      startTimeMs = now;
    }
    bytesTransferred = 0;
  }

  /**
   * Transfer start event handler.
   * <p>
   * The start time is taken when the first of the open transfers starts.
   * </p>
   * @param source Source object of the data transfer.
   * @param dataSpec Data specification for the transfer.
   */
  @Override
  public synchronized void onTransferStart(Object source, DataSpec dataSpec) {
    if (openCount == 0) {
      startTimeMs = SystemClock.elapsedRealtime();
    }
    openCount++;
  }

  /**
   * Bytes transferred receiver.
   * @param source Source object of the data transfer.
   * @param bytesTransferred Number of bytes transferred.
   */
  @Override
  public synchronized void onBytesTransferred(Object source, int bytesTransferred) {
    this.bytesTransferred += bytesTransferred;
  }

  /**
   * Returns the maximum value of the sliding window.
   */
  @Override
  public synchronized long getDurationUs() {
    // The largest bitrate in the window, in bits per second.
    return (long) slidingWindow.getMaximum();
  }

  /**
   * Estimated bandwidth sample available to the module which uses this meter.
   */
  public static final class Sample {
    /** Amount of data measured by one sample in bytes. */
    public long bytes;

    /** Measured time period of the sample in milli-seconds. */
    public long durationMs;

    public Sample(long bytes, long durationMs) {
      this.bytes = bytes;
      this.durationMs = durationMs;
    }
  }

  /**
   * Returns array of bandwidth sampling information.
   * @return bytes and durations of the samples used for the last estimate.
   */
  public synchronized Sample[] getSamples() {
    return bitrateSamples.toArray(new Sample[bitrateSamples.size()]);
  }

  /**
   * Return total bytes transferred from this meter.
   * @return total bytes in this meter
   */
  public synchronized long getTotalBytes() {
    return this.totalBytes;
  }

  /**
   * Posted so the listener runs on the handler's thread; skipped when either is null.
   */
  private void notifyBandwidthSample(final int elapsedMs, final long bytes, final long bitrateEstimate) {
    if (eventHandler != null && eventListener != null) {
      eventHandler.post(new Runnable() {
        @Override
        public void run() {
          eventListener.onTimeUpdate(elapsedMs, bytes, bitrateEstimate);
        }
      });
    }
  }
}
