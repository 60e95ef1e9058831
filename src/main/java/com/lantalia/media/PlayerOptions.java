/*
 * Collects typed option values in a key-to-object map and turns them into a PlayerConfig. Callers
 * store values with putBoolean, putInt or putString. fillConfig, also reached through
 * package-private createConfig, resets the config and walks every stored key. It reads each key
 * with the getter whose type matches the target field, and applies clamps, defaults and unit
 * scaling on the way. The typed getters all go through check_vt, so a missing key or a value of
 * the wrong boxed type fails with IllegalStateException instead of a cast error. Keys without a
 * case are skipped silently.
 */
package com.lantalia.media;

import androidx.annotation.NonNull;

import com.lantalia.media.ibis.BuildFlavor;
import com.lantalia.media.ibis.PlayerConfig;

import app.media.stream.ModeConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * PlayerOptions is an object that stores typed option values by key.
 * The values are copied into a {@link PlayerConfig}.
 */
public class PlayerOptions {

    // type codes: 1 boolean, 2 byte, 3 char, 4 short, 5 int, 6 long, 7 double, 8 String, 9 byte[]
    private void check_vt(String k, int vt, Object value) {
        // An absent key and a key stored with a null value both arrive here as null, so both fail
        // the same way.
        if (value == null) {
            throw new IllegalStateException("value for key " + k + " is null");
        }
        // ng starts true and is cleared only when the value is an instance of the class for vt.
        // For example, getInt on a key stored with putBoolean checks vt 5 against a Boolean, so ng
        // stays true and the mismatch exception is thrown.
        boolean ng = true;
        switch (vt) {
            case 1: ng = !(value instanceof Boolean); break;
            case 2: ng = !(value instanceof Byte); break;
            case 3: ng = !(value instanceof Character); break;
            case 4: ng = !(value instanceof Short); break;
            case 5: ng = !(value instanceof Integer); break;
            case 6: ng = !(value instanceof Long); break;
            case 7: ng = !(value instanceof Double); break;
            case 8: ng = !(value instanceof String); break;
            case 9: ng = !(value instanceof byte[]); break;
            // A type code outside 1..9 is reported as IllegalArgumentException, distinct from the
            // IllegalStateException used for a bad value.
            default: throw new IllegalArgumentException("invalid type for " + k + " " + value.getClass());
        }
        if (ng) {
            throw new IllegalStateException("value for key " + k + " is not match");
        }
    }

    /**
     * Holds one value per key; a later put for the same key replaces the earlier value whatever
     * its type.
     */
    private final Map<String, Object> values = new HashMap<>();

    //note : packae private
    @NonNull
    /*package*/ PlayerConfig createConfig() {
        // Fills a newly created PlayerConfig, so fillConfig's null shortcut never applies on this
        // path.
        return fillConfig(new PlayerConfig());
    }

    //note : package private
    /*package*/ PlayerConfig fillConfig(PlayerConfig config) throws IllegalArgumentException {
        // A null config is handed back as null without reading any option.
        if (config == null) {
            return config;
        }
        // Reset runs before any option is copied, so each field written below overwrites the reset
        // state and does not build on it.
        config.reset();

        // getKeys returns the live key set of the HashMap. Putting a new key while this loop runs
        // makes the iterator throw ConcurrentModificationException, and the keys come in no fixed
        // order.
        Set<String> keys = getKeys();
        for (String k : keys) {
            // Only ClassCastException is rewrapped as IllegalArgumentException naming the key;
            // IllegalStateException from a getter's type check propagates unchanged.
            try {
                switch (k) {
                    case "CUSTOM_PLAYER_CONFIGURATION1": {
                        // The four CUSTOM_PLAYER_CONFIGURATION keys take effect only when
                        // ModeConstants.FLAVOR equals one specific BuildFlavor constant. In any
                        // other flavor the getter is not even called, so a wrongly typed value
                        // under these keys raises no error.
                        if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) config.customConfiguration1 = getBoolean(k);
                    } break;
                    case "CUSTOM_PLAYER_CONFIGURATION3": {
                        if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) config.sessionToken = getString(k);
                    } break;
                    case "CUSTOM_PLAYER_CONFIGURATION2": {
                        if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) {
                            // clamped to -12..12
                            final int maxValue = 12;
                            int value = getInt(k);
                            int checkedValue;

                            // For example, 20 becomes 12, -30 becomes -12 and 5 stays 5 before it
                            // is stored in loadErrorRetryCount.
                            if (value < -maxValue) {
                                checkedValue = -maxValue;
                            } else if (value > maxValue) {
                                checkedValue = maxValue;
                            } else {
                                checkedValue = value;
                            }
                            config.loadErrorRetryCount = checkedValue;
                        }
                    } break;
                    case "CUSTOM_PLAYER_CONFIGURATION4": {
                        if (ModeConstants.FLAVOR == BuildFlavor.OKSUSU) config.customConfiguration4 = getInt(k);
                    } break;
                    case "KEY_SEGMENT_START_INDEX": {
                        int segmentStartIndex = getInt(k);
                        // Zero and negatives fall back to 3: 0 gives 3, -4 gives 3 and 2 stays 2.
                        if (segmentStartIndex < 1) {
                            segmentStartIndex = 3;
                        }
                        config.segmentStartIndex = segmentStartIndex;
                    } break;

                    case "STARTUP_BANDWIDTH": {
                        config.startupBandwidth = getInt(k);
                    } break;
                    case "MAX_BANDWIDTH": {
                        config.maxBandwidth = getInt(k);
                    } break;
                    case "MIN_BANDWIDTH": {
                        config.minBandwidth = getInt(k);
                    } break;
                    case "MAX_BUFFER_DURATION_MS": {
                        config.maxBufferDurationMs = getInt(k);
                    } break;
                    case "PLAYBACK_BUFFER_DURATION": {
                        config.playbackBufferDurationMs = getInt(k);
                    } break;
                    case "REBUFFER_DURATION": {
                        config.rebufferDurationMs = getInt(k);
                    } break;
                    case "ABR_ENABLED": {
                        config.adaptiveEnabled = getBoolean(k);
                    } break;
                    case "LIVE_PRESENTATION_DELAY": {
                        // The option is given in seconds and stored in milliseconds, so 5 becomes
                        // 5000. The int multiplication overflows for inputs above about 2.1
                        // million.
                        config.livePresentationDelayMs = getInt(k) * 1000;
                    } break;
                    case "KEY_QUALITY_INCREASE_BUFFER": {
                        config.backBufferDurationMs = getInt(k);
                    } break;
                    case "KEY_QUALITY_DECREASE_BUFFER": {
                        config.targetBufferDurationMs = getInt(k);
                    } break;
                    case "KEY_FRAME_ONLY_MODE_ENABLED": {
                        config.keyFrameOnlyModeEnabled = getBoolean(k);
                    } break;
                    case "KEY_FRAME_ONLY_MODE_SYNC_THRESHOLD": {
                        // A millisecond input is scaled by 1000 into a microsecond field, so 40
                        // becomes 40000.
                        config.keyFrameOnlyModeSyncThresholdUs = getInt(k) * 1000;
                    } break;
                    case "KEY_FRAME_ONLY_MODE_CONSECUTIVE_DROPS": {
                        config.keyFrameOnlyModeConsecutiveDrops = getInt(k);
                    } break;
                    case "VIDEO_LAGGING_DELAY": {
                        int videoLaggingDelayUs = getInt(k);
                        // Only non-negative delays are scaled from milliseconds to microseconds,
                        // so 8 becomes 8000; a negative value such as -1 is stored unchanged.
                        if (videoLaggingDelayUs >= 0) {
                            videoLaggingDelayUs *= 1000;
                        }
                        config.videoLaggingDelayUs = videoLaggingDelayUs;
                    } break;
                    case "VIDEO_LAGGING_COUNT": {
                        config.videoLaggingCount = getInt(k);
                    } break;
                    case "NON_IDR_FRAMES_ALLOWED": {
                        config.nonIdrFramesAllowed = getBoolean(k);
                    } break;
                    case "ENABLE_THREADED_VIDEO_CODEC": {
                        config.threadedVideoCodecEnabled = getBoolean(k);
                    } break;
                    case "ENABLE_RANGE_REQUEST_FOR_ENCRYPTED_CHUNK": {
                        config.rangeRequestForEncryptedChunkEnabled = getBoolean(k);
                    } break;
                    case "STARTUP_MUTE_DURATION": {
                        int startupMuteDurationMs = getInt(k);
                        // For example, -100 becomes 0 and 300 stays 300.
                        if (startupMuteDurationMs < 0) {
                            // no mute applied
                            startupMuteDurationMs = 0;
                        }
                        config.startupMuteDurationMs = startupMuteDurationMs;
                    } break;
                    // The DRM keys copy their strings unchanged; note that the AES header key is
                    // stored in fairPlayHeaders.
                    case "DRM_PLAYREADY_SERVER_URL": config.playReadyLicenseUrl = getString(k); break;
                    case "DRM_PLAYREADY_SERVER_HEADER": config.playReadyHeaders = getString(k); break;
                    case "DRM_PLAYREADY_CUSTOMDATA": config.playReadyAssertion = getString(k); break;
                    case "DRM_WIDEVINE_SERVER_URL": config.widevineLicenseUrl = getString(k); break;
                    case "DRM_WIDEVINE_SERVER_HEADER": config.widevineHeaders = getString(k); break;
                    case "DRM_WIDEVINE_CUSTOMDATA": config.widevineAssertion = getString(k); break;
                    case "DRM_SCHEMES_PRIORITY": config.drmSchemesPriority = getString(k); break;
                    case "DRM_AES_SERVER_HEADER": config.fairPlayHeaders = getString(k); break;
                    default:
                        break;
                }
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("invalid class type for " + k, e);
            }
            // validate runs once per key inside the loop, each time on a config filled only up to
            // that key; with no keys stored it never runs.
            config.validate();
        }
        return config;
    }

    /**
     * get option value by key
     */
    public String getValueAsString(String key) {
        // Never throws. An absent or null value yields the text "(null)", and a byte array prints
        // its elements, for example [1, 2], rather than the array's identity.
        Object v = values.get(key);
        if (v == null) {
            return "(null)";
        }

        if (v instanceof String) {
            return (String) v;
        }

        if (v instanceof byte[]) {
            return Arrays.toString((byte[]) v);
        }

        return v.toString();
    }

    /**
     * get option value by key
     */
    public boolean getBoolean(String key) throws IllegalStateException {
        Object v = values.get(key);
        check_vt(key, 1, v);
        // check_vt has already confirmed a non-null Boolean, so the unboxing cast cannot throw.
        return (boolean) v;
    }

    /**
     * get option value by key
     * @throws IllegalStateException  throw IllegalStateException if option value is not integer type.
     */
    public int getInt(String key) throws IllegalStateException {
        Object v = values.get(key);
        check_vt(key, 5, v);
        // Only an Integer passes check_vt here; a value stored as Long or Short under the key is
        // rejected, not widened.
        return (int) v;
    }

    /**
     * get option value by key
     */
    public String getString(String key) {
        Object v = values.get(key);
        check_vt(key, 8, v);
        return (String) v;
    }

    /**
     * list options keys
     * @return Key sets that used options
     */
    public Set<String> getKeys() { return this.values.keySet(); }

    /**
     * put a value (type is boolean)
     * @param key option key
     * @param value option value as boolean
    */
    public void putBoolean(String key, boolean value) {
        // Boxes the primitive, so getBoolean later sees a Boolean and passes check_vt.
        values.put(key, value);
    }

    /**
     * put a value (type is integer)
     * @param key option key
     * @param value option value as int
    */
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /**
     * put a value (type is String)
     * @param key option key
     * @param value option value as String
     */
    public void putString(String key, String value) {
        // A null value is stored as is; a later getString on this key, including the one inside
        // fillConfig, throws IllegalStateException.
        values.put(key, value);
    }
}
