/*
 * Mutable bag of player settings with public fields: reset fills the defaults, and validate checks
 * a subset of numeric fields against allowed ranges.
 */
package com.lantalia.media.ibis;

import com.lantalia.media.TileController;

public class PlayerConfig {
  /**
   * One shared instance built from reset's values and handed out by getDefault; its fields stay
   * public and writable.
   */
  private static final PlayerConfig DEFAULT;
  static {
    DEFAULT = new PlayerConfig().markImmutable();
  }

  private boolean initialized;

  public String sessionToken;

  public int startupBandwidth;
  public int maxBandwidth;
  public int minBandwidth;
  public boolean adaptiveEnabled;
  public int maxBufferDurationMs;
  public int playbackBufferDurationMs;
  public int rebufferDurationMs;
  public int livePresentationDelayMs;
  public int backBufferDurationMs;
  public int targetBufferDurationMs;

  public long connectTimeoutMs;
  public long retryDelayMs;
  public boolean sequentialLoading;
  public boolean liveStream;
  public boolean secureDecoderRequired;
  public int startupMuteDurationMs;

  public boolean customConfiguration1;
  public int customConfiguration4;
  public int segmentStartIndex;
  public boolean keyFrameOnlyModeEnabled;
  public boolean nonIdrFramesAllowed;
  public boolean threadedVideoCodecEnabled;
  public boolean rangeRequestForEncryptedChunkEnabled;
  public String drmSchemesPriority;

  public int keyFrameOnlyModeSyncThresholdUs;
  public int keyFrameOnlyModeConsecutiveDrops;

  public int videoLaggingDelayUs;
  public int videoLaggingCount;

  public boolean muted;
  public boolean lowLatency;

  public long startPositionUs;
  public long startPositionMs;

  public int loadErrorRetryCount;
  public int maxRetries;

  public int renderMode;

  public String fairPlayLicenseUrl;
  public String fairPlayHeaders;

  public String playReadyLicenseUrl;
  public String playReadyHeaders;
  public String playReadyAssertion;

  public String widevineLicenseUrl;
  public String widevineHeaders;
  public String widevineAssertion;

  public TileController rendererOptions;

  public PlayerConfig() {
    reset();
  }

  /**
   * Passes when value lies in [lower, upper] inclusive, or equals any entry of exceptionals. The
   * exception message names only the range, for example "startupMuteDurationMs 5000 not in range 0
   * ~ 3000".
   */
  private void checkRange(int value, String name, int lower, int upper, int[] exceptionals) {
    boolean error = true;
    if (value >= lower && value <= upper) {
      error = false;
    }

    if (exceptionals != null) {
      for (int e : exceptionals) {
        if (value == e) {
          error = false;
        }
      }
    }

    if (error) {
      throw new IllegalArgumentException(name + " " + value + " not in range " +
          lower + " ~ " + upper);
    }
  }

  public static PlayerConfig getDefault() {
    return DEFAULT;
  }

  private PlayerConfig markImmutable() {
    initialized = true;
    return this;
  }

  /**
   * Sets only the fields listed here; license URLs, headers, assertions, custom options and a few
   * other fields keep their current values, which on a new instance are Java defaults (null,
   * false, 0).
   */
  public void reset() {
    startupBandwidth = -1;
    maxBandwidth = -1;
    minBandwidth = -1;

    adaptiveEnabled = true;

    maxBufferDurationMs = 40000;
    playbackBufferDurationMs = 1400;
    rebufferDurationMs = 4000;
    livePresentationDelayMs = 12000;
    backBufferDurationMs = 6000;
    targetBufferDurationMs = 25000;

    connectTimeoutMs = 30000L;
    retryDelayMs = 1000L;

    sequentialLoading = true;
    keyFrameOnlyModeSyncThresholdUs = 500_000;
    keyFrameOnlyModeConsecutiveDrops = 30;

    videoLaggingDelayUs = 500_000;
    videoLaggingCount = 0;

    muted = false;
    lowLatency = false;
    startupMuteDurationMs = 0;
    startPositionUs = -9223372036854775807L;
    liveStream = false;

    secureDecoderRequired = false;

    loadErrorRetryCount = 9;
    sessionToken = null;

    startPositionMs = 0;
    maxRetries = 3;

    renderMode = 1;
    rendererOptions = null;
  }

  /**
   * Checks only the fields below and throws IllegalArgumentException on the first value out of
   * range; the bandwidth defaults of -1 pass.
   */
  public void validate() throws IllegalArgumentException {
    /*
    BANDWIDTH
     */
    checkRange(startupBandwidth, "startupBandwidth", -1, Integer.MAX_VALUE, new int[] {-1});
    checkRange(maxBandwidth, "maxBandwidth", -1, Integer.MAX_VALUE, new int[] {-1});
    // Here -1 is already the lower bound, so the exceptional list used for the two fields above is
    // not needed.
    checkRange(minBandwidth, "minBandwidth", -1, Integer.MAX_VALUE, null);

    /*
    LOADER
     */
    checkRange(maxBufferDurationMs, "maxBufferDurationMs", 0, Integer.MAX_VALUE, null);
    checkRange(playbackBufferDurationMs, "playbackBufferDurationMs", 0, Integer.MAX_VALUE, null);
    checkRange(rebufferDurationMs, "rebufferDurationMs", 0, Integer.MAX_VALUE, null);
    checkRange(livePresentationDelayMs, "livePresentationDelayMs", 0, Integer.MAX_VALUE, null);

    checkRange(keyFrameOnlyModeSyncThresholdUs, "keyFrameOnlyModeSyncThresholdUs", 0, Integer.MAX_VALUE, null);
    checkRange(keyFrameOnlyModeConsecutiveDrops, "keyFrameOnlyModeConsecutiveDrops", 0, Integer.MAX_VALUE, null);

    checkRange(videoLaggingDelayUs, "videoLaggingDelayUs", 0, Integer.MAX_VALUE, null);
    checkRange(videoLaggingCount, "videoLaggingCount", 0, Integer.MAX_VALUE, null);

    // Unlike the other checks, this field has an upper bound of 3000 ms.
    checkRange(startupMuteDurationMs, "startupMuteDurationMs", 0, 3_000, null);
  }
}
