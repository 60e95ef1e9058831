/*
 * Answers time queries from android.os.SystemClock and creates handlers on a given looper.
 * elapsedRealtime keeps counting during deep sleep, while uptimeMillis pauses.
 */
package app.media.stream;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * A {@link Clock} implementation which uses {@code android.os} classes.
 */
final class SystemTimeSource implements Clock {
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public HandlerWrapper createHandler(Looper looper, @Nullable Handler.Callback callback) {
        return new SystemHandlerWrapper(new Handler(looper, callback));
    }
}
