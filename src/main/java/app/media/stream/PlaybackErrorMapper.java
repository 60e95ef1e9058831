package app.media.stream;

import androidx.annotation.Nullable;

import com.lantalia.media.ibis.ExceptionParser2;

/**
 * Singleton parser that turns a MediaErrors.MappedException into a fixed ErrorInfo and returns
 * null for any other throwable.
 */
public class PlaybackErrorMapper implements ExceptionParser2.Parser {

    private static final ExceptionParser2.Parser INSTANCE = new PlaybackErrorMapper();

    private PlaybackErrorMapper() {
    }

    @Nullable
    @Override
    public ExceptionParser2.ErrorInfo parse(Throwable throwable) {
        if (throwable instanceof MediaErrors.MappedException) {
            // The same values are used whatever the exception says; only the throwable itself is
            // carried along.
            return new ExceptionParser2.ErrorInfo(2, Integer.MIN_VALUE, -100507, throwable);
        }

        return null;
    }

    public static ExceptionParser2.Parser getInstance() {
        return INSTANCE;
    }
}
