// Stand-in for the absent ExoPlayer-fork core: its data-source utilities (only the member the project's files use).
package app.media.stream;

public final class DataSourceUtil {
    private DataSourceUtil() {
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
