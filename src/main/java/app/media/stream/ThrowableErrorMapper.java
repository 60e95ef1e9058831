/*
 * Maps DRM-related throwables to an ErrorInfo carrying a fixed error code and returns null for any
 * other throwable; one instance is exposed through getInstance.
 */
package app.media.stream;

import androidx.annotation.Nullable;
import com.lantalia.media.ibis.ExceptionParser2;

public class ThrowableErrorMapper implements ExceptionParser2.Parser {
    private final static ExceptionParser2.Parser instance = new ThrowableErrorMapper();

    private ThrowableErrorMapper() {
    }

    @Override
    @Nullable
    public ExceptionParser2.ErrorInfo parse(Throwable throwable) {
        int errorCode = -100554;
        try {
            // Rethrowing the argument lets the catch clauses pick the code by type; the first
            // matching clause wins.
            throw throwable;
        } catch (UnsupportedDrmException e) {
            errorCode = -1007;
        } catch (DrmErrors.ProvisioningRequiredException e) {
            errorCode = -100555;
        } catch (DrmErrors.SessionException e) {
            // keeps the default error code
        } catch (Throwable e) {
            return null;
        }

        ExceptionParser2.ErrorInfo errorInfo = new ExceptionParser2.ErrorInfo(2, 1, errorCode, throwable);
        return errorInfo;
    }

    public  static ExceptionParser2.Parser getInstance() {
        return instance;
    }
}
