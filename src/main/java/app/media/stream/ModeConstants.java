/*
 * Holds the build flavor as a single compile-time constant.
 */
package app.media.stream;

import com.lantalia.media.ibis.BuildFlavor;

public final class ModeConstants {
    public static final BuildFlavor FLAVOR = BuildFlavor.OKSUSU;
}
