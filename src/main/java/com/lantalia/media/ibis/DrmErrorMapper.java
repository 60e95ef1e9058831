/*
 * Maps a ProvisionFailure to a fixed ErrorInfo for ExceptionParser2 and returns null for any other
 * throwable.
 */
package com.lantalia.media.ibis;

import androidx.annotation.Nullable;

import app.media.stream.BaseGnbItemBinding;

public class DrmErrorMapper implements ExceptionParser2.Parser {
  private static final ExceptionParser2.Parser INSTANCE = new DrmErrorMapper();

  private DrmErrorMapper() {
  }

  @Override
  @Nullable
  public ExceptionParser2.ErrorInfo parse(final Throwable e) {
    try {
      // Rethrowing picks the result by exception type; a null e makes the throw raise
      // NullPointerException, which also yields null.
      throw e;
    } catch (BaseGnbItemBinding.ProvisionFailure ex) {
      return new ExceptionParser2.ErrorInfo(2, 1, -2024, e);
    } catch (Throwable ex) {
      return null;
    }
  }

  public static ExceptionParser2.Parser getInstance() {
    return INSTANCE;
  }
}
