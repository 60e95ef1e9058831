/*
 * Java-side JNI facade for a native DRM library. loadLibraries must succeed before any native
 * method here is called, and it loads three shared libraries in a fixed order: the agent, then the
 * wrapper, then the composer, which is loaded only when asked for. It tries four strategies, and
 * static flags record each library that is already loaded, so a later strategy skips what an
 * earlier, partly successful one loaded. The public wrappers around _open, _getDeviceInfo and
 * _getPlayInfo turn any native exception into a DrmException whose DrmErrorCode is parsed from the
 * message.
 */
package com.evtavik.drm;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class SkDrmAgent {
    /**
     * Static and unsynchronized; set only after each load call returns, so a failed load leaves
     * its flag false for the next strategy.
     */
    private static boolean agentLoaded;
    /**
     * Also marks loading as complete: it is set true even when the composer was not requested,
     * which is what makes loadLibraries return at once on later calls.
     */
    private static boolean composerLoaded;
    private static boolean wrapperLoaded;

    /**
     * An IOException subclass, so callers can treat DRM failures like other I/O errors;
     * hasErrorCode is false whenever the code is the unknown sentinel.
     */
    public static class DrmException extends IOException {
        private final DrmErrorCode errorCode;
        private final boolean hasErrorCode;

        /**
         * Used when the native message carries no parsable code; the code falls back to the
         * unknown sentinel.
         */
        DrmException(final Throwable cause) {
            super(cause);
            this.hasErrorCode = false;
            this.errorCode = DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }

        private DrmException(final String message, final DrmErrorCode errorCode, final Throwable cause) {
            super(message, cause);
            this.hasErrorCode = (errorCode != DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE);
            this.errorCode = errorCode;
        }

        public DrmErrorCode getErrorCode() {
            return this.errorCode;
        }

        /**
         * Expects the prefix "DRM_EXCEPTION: " followed by an integer: "DRM_EXCEPTION: -16" gives
         * STREAMING_DRM_ERROR_INVALID_AUTHCODE, while "DRM_EXCEPTION: x", a trailing space or an
         * unlisted number such as -99 gives the unknown sentinel.
         */
        static DrmErrorCode parseErrorCode(final String s) {
            if (s != null && s.startsWith("DRM_EXCEPTION: ")) {
                try {
                    return DrmErrorCode.fromValue(Integer.parseInt(s.substring("DRM_EXCEPTION: ".length())));
                }
                catch (NumberFormatException ex) {}
            }
            return DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }
    }

    /**
     * Codes run from 0 down to -21; Integer.MIN_VALUE is a sentinel outside that range for
     * messages that cannot be mapped.
     */
    public enum DrmErrorCode {
        STREAMING_DRM_NO_ERROR(0),
        STREAMING_DRM_ERROR_INVALID_PARAMETER(-1),
        STREAMING_DRM_ERROR_OUT_OF_MEMORY(-2),
        STREAMING_DRM_ERROR_INVALID_DEVICE_INFO(-3),
        STREAMING_DRM_ERROR_WRITE(-4),
        STREAMING_DRM_ERROR_READ(-5),
        STREAMING_DRM_ERROR_CONTENT_ENCRYPTION(-6),
        STREAMING_DRM_ERROR_CONTENT_DECRYPTION(-7),
        STREAMING_DRM_ERROR_INVALID_PADDING(-8),
        STREAMING_DRM_ERROR_GET_CLIENTID_FAILED(-9),
        STREAMING_DRM_ERROR_CLIENTID_NOT_EXISTED(-10),
        STREAMING_DRM_ERROR_CEK_ENCRYPTION(-11),
        STREAMING_DRM_ERROR_CEK_DECRYPTION(-12),
        STREAMING_DRM_ERROR_SET_ENCKEY_FAILED(-13),
        STREAMING_DRM_ERROR_SET_DECKEY_FAILED(-14),
        STREAMING_DRM_ERROR_GET_AUTHCODE_FAILED(-15),
        STREAMING_DRM_ERROR_INVALID_AUTHCODE(-16),
        STREAMING_DRM_ERROR_GET_OTP_FAILED(-17),
        STREAMING_DRM_ERROR_INVALID_OTP_ACCESS(-18),
        STREAMING_DRM_ERROR_EXPIRED_OTP_ACCESS(-19),
        STREAMING_DRM_ERROR_VERIFY_APPLICATION_FAILED(-20),
        STREAMING_DRM_NOT_INITIALIZED(-21),
        STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE(Integer.MIN_VALUE);

        public final int value;

        private DrmErrorCode(final int value) {
            this.value = value;
        }

        /**
         * Linear scan over all constants; any unmatched value maps to the unknown sentinel rather
         * than null.
         */
        public static DrmErrorCode fromValue(final int value) {
            for (final DrmErrorCode drmErrorCode : values()) {
                if (drmErrorCode.value == value) {
                    return drmErrorCode;
                }
            }
            return DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE;
        }
    }

    private static native long _open(final String p0, final String p1, final long p2) throws Exception;

    /**
     * For "DRM_EXCEPTION: -16" the message becomes "STREAMING_DRM_ERROR_INVALID_AUTHCODE(-16)"
     * with the original exception as its cause; a null or unparsable message gives the cause-only
     * constructor.
     */
    private static DrmException toDrmException(final Exception ex) {
        final String message = ex.getMessage();
        if (message != null) {
            final DrmErrorCode parseErrorCode = DrmException.parseErrorCode(message);
            if (parseErrorCode != DrmErrorCode.STREAMING_DRM_ERROR_UNKNOWN_ERROR_CODE) {
                return new DrmException(parseErrorCode.name() + "(" + parseErrorCode.value + ")", parseErrorCode, ex);
            }
        }
        return new DrmException(ex);
    }

    public static native void close(final long p0);

    public static native int decryptPacket(final long p0, final long p1, final byte[] p2, final int p3, final byte[] p4, final int p5);

    @NonNull
    public static String getDeviceInfo() throws DrmException {
        try {
            final String deviceInfo = _getDeviceInfo();
            return deviceInfo;
        }
        catch (Exception ex) {
            throw toDrmException(ex);
        }
    }

    @NonNull
    private static native String _getDeviceInfo(

    ) throws Exception;

    @NonNull
    public static byte[] getPlayInfo(final String s) throws DrmException {
        try {
            final byte[] playInfo = _getPlayInfo(s);
            return playInfo;
        }
        catch (Exception ex) {
            throw toDrmException(ex);
        }
    }

    private static native byte[] _getPlayInfo(final String p0) throws Exception;

    public static native long getSegmentOffset(final long p0);

    public static native int getSegmentTable(final long p0, final byte[] p1, final int p2);

    public static native int getSegmentTableLength(final long p0);

    /**
     * Last strategy: needs API 16 or later and a non-null context, and loads each library by
     * extracting it from the APK; an UnsatisfiedLinkError from extractAndLoad propagates with
     * earlier flags kept.
     */
    private static void loadLibraryByExtraction(final Context context, final boolean b) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 3 failed");
        }
        if (context == null) {
            throw new UnsatisfiedLinkError("no context parameter");
        }
        // mapLibraryName adds the platform prefix and suffix, so on Android "skdrmwrapper" becomes
        // "libskdrmwrapper.so", which is the file name searched for in the APK.
        final String mapLibraryName = System.mapLibraryName("NativeMobilePocDrmAgent");
        final String mapLibraryName2 = System.mapLibraryName("skdrmwrapper");
        final String mapLibraryName3 = System.mapLibraryName("PixTileComposerAPI");
        if (!SkDrmAgent.agentLoaded) {
            NativeLibLoader.extractAndLoad(context, mapLibraryName);
            SkDrmAgent.agentLoaded = true;
        }
        if (SkDrmAgent.agentLoaded && !SkDrmAgent.wrapperLoaded) {
            NativeLibLoader.extractAndLoad(context, mapLibraryName2);
            SkDrmAgent.wrapperLoaded = true;
        }
        // The else branch covers both a composer that was not requested (b false) and one already
        // loaded, and marks loading complete in either case.
        if (b && SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded && !SkDrmAgent.composerLoaded) {
            NativeLibLoader.extractAndLoad(context, mapLibraryName3);
            SkDrmAgent.composerLoaded = true;
        }
        else {
            if (SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded) {
                SkDrmAgent.composerLoaded = true;
            }
        }
    }

    /**
     * First strategy, using the system library search path; if the wrapper or composer load
     * throws, the flags set before it stay true.
     */
    private static void loadLibraryDirect(final boolean b) throws UnsatisfiedLinkError {
        System.loadLibrary("NativeMobilePocDrmAgent");
        SkDrmAgent.agentLoaded = true;
        System.loadLibrary("skdrmwrapper");
        SkDrmAgent.wrapperLoaded = true;
        if (b) {
            System.loadLibrary("PixTileComposerAPI");
            SkDrmAgent.composerLoaded = true;
            return;
        }
        SkDrmAgent.composerLoaded = true;
    }

    /**
     * Probes /data/app/<package>-<n>/lib/arm for n from 1 to 99, loading each library from the
     * first dir where its file exists, so the libraries may come from different n values.
     */
    private static void loadLibraryFromAppDir(final Context context, final boolean b) {
        if (context == null) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
        }
        final String mapLibraryName = System.mapLibraryName("NativeMobilePocDrmAgent");
        final String mapLibraryName2 = System.mapLibraryName("skdrmwrapper");
        final String mapLibraryName3 = System.mapLibraryName("PixTileComposerAPI");
        final String packageName = context.getPackageName();
        for (int n = 1; n < 100; ++n) {
            // For package "com.example" and n = 2 this gives "/data/app/com.example-2/lib/arm";
            // only the "arm" subdirectory is probed.
            final String string = "/data/app/" + packageName + "-" + n + "/lib/arm";
            if (!SkDrmAgent.agentLoaded) {
                final File file = new File(string, mapLibraryName);
                if (file.exists()) {
                    System.load(file.getAbsolutePath());
                    SkDrmAgent.agentLoaded = true;
                }
            }
            if (SkDrmAgent.agentLoaded && !SkDrmAgent.wrapperLoaded) {
                final File file2 = new File(string, mapLibraryName2);
                if (file2.exists()) {
                    System.load(file2.getAbsolutePath());
                    SkDrmAgent.wrapperLoaded = true;
                }
            }
            if (b && SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded && !SkDrmAgent.composerLoaded) {
                final File file3 = new File(string, mapLibraryName3);
                if (file3.exists()) {
                    System.load(file3.getAbsolutePath());
                    SkDrmAgent.composerLoaded = true;
                }
                // Returns once all three are loaded; otherwise the loop goes on to the next n.
                if (SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded && SkDrmAgent.composerLoaded) {
                    return;
                }
            }
            else {
                // Without the composer, two libraries are enough; until both are found the loop
                // moves on to the next n.
                if (SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded) {
                    SkDrmAgent.composerLoaded = true;
                    return;
                }
                continue;
            }
        }
        // Reached after n = 99 when a required library was never found; libraries that were found
        // stay loaded and flagged.
        throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
    }

    /**
     * Same probing as loadLibraryFromAppDir, but over /data/app-lib/<package>-<n> with no ABI
     * subdirectory, for example "/data/app-lib/com.example-1".
     */
    private static void loadLibraryFromAppLib(final Context context, final boolean b) {
        if (context == null) {
            throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed: no context");
        }
        final String mapLibraryName = System.mapLibraryName("NativeMobilePocDrmAgent");
        final String mapLibraryName2 = System.mapLibraryName("skdrmwrapper");
        final String mapLibraryName3 = System.mapLibraryName("PixTileComposerAPI");
        final String packageName = context.getPackageName();
        for (int n = 1; n < 100; ++n) {
            final String string = "/data/app-lib/" + packageName + "-" + n;
            if (!SkDrmAgent.agentLoaded) {
                final File file = new File(string, mapLibraryName);
                if (file.exists()) {
                    System.load(file.getAbsolutePath());
                    SkDrmAgent.agentLoaded = true;
                }
            }
            if (SkDrmAgent.agentLoaded && !SkDrmAgent.wrapperLoaded) {
                final File file2 = new File(string, mapLibraryName2);
                if (file2.exists()) {
                    System.load(file2.getAbsolutePath());
                    SkDrmAgent.wrapperLoaded = true;
                }
            }
            if (b && SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded && !SkDrmAgent.composerLoaded) {
                final File file3 = new File(string, mapLibraryName3);
                if (file3.exists()) {
                    System.load(file3.getAbsolutePath());
                    SkDrmAgent.composerLoaded = true;
                }
                if (SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded && SkDrmAgent.composerLoaded) {
                    return;
                }
            }
            else {
                if (SkDrmAgent.agentLoaded && SkDrmAgent.wrapperLoaded) {
                    SkDrmAgent.composerLoaded = true;
                    return;
                }
                continue;
            }
        }
        throw new UnsatisfiedLinkError("loadLibrary workaround method 1 failed");
    }

    /**
     * Returns at once when composerLoaded is set, so repeated calls are cheap. Only
     * UnsatisfiedLinkError moves on to the next strategy; any other throwable from a strategy
     * propagates to the caller.
     */
    public static void loadLibraries(final Context context, final boolean b) throws UnsatisfiedLinkError {
        if (SkDrmAgent.composerLoaded) {
            return;
        }
        // Tries each loading strategy in turn; the last failure is rethrown if none succeeds.
        UnsatisfiedLinkError unsatisfiedLinkError = null;
        for (int i = 0; i < 4; ++i) {
            try {
                if (i == 0) {
                    loadLibraryDirect(b);
                }
                else if (i == 1) {
                    loadLibraryFromAppLib(context, b);
                }
                else if (i == 2) {
                    loadLibraryFromAppDir(context, b);
                }
                else if (i == 3) {
                    loadLibraryByExtraction(context, b);
                }
                return;
            }
            catch (UnsatisfiedLinkError unsatisfiedLinkError2) {
                unsatisfiedLinkError = unsatisfiedLinkError2;
            }
        }
        // Always non-null here, because the loop can only finish without returning after all four
        // strategies threw.
        if (unsatisfiedLinkError != null) {
            throw unsatisfiedLinkError;
        }
    }

    /**
     * The two strings and the long are passed unchanged to _open; any failure becomes a
     * DrmException via toDrmException.
     */
    public static long open(final String s, final String s2, final long n) throws DrmException {
        try {
            final long open = _open(s, s2, n);
            return open;
        }
        catch (Exception ex) {
            throw toDrmException(ex);
        }
    }
}
