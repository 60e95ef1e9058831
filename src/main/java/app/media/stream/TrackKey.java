/*
 * Value object made of a required key and an optional scheme and label. Two instances are equal
 * only when their classes match exactly and all three fields compare equal. hashCode mixes the
 * same three fields with the multiplier 31, so instances that are equal also hash equally.
 */
package app.media.stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TrackKey {
    @NonNull
    public final String key;

    @Nullable
    public final String scheme;

    @Nullable
    public final String label;

    public TrackKey(@NonNull String key, @Nullable String scheme,
                    @Nullable String label) {
        this.key = key;
        this.scheme = scheme;
        this.label = label;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || TrackKey.class != object.getClass()) {
            return false;
        }

        TrackKey other = (TrackKey) object;
        return DataSourceUtil.areEqual(key, other.key)
                && DataSourceUtil.areEqual(scheme, other.scheme)
                && DataSourceUtil.areEqual(label, other.label);
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, so null scheme or label values still hash consistently.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (scheme != null ? scheme.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        return result;
    }
}
