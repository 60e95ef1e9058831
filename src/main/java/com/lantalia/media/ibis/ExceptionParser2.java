/*
 * Turns any Throwable into an ErrorInfo of type, category and code. Registered parsers are tried
 * first under a shared lock. If none returns a result, the throwable is rethrown inside the try,
 * so the catch chain assigns a code by exception class, with narrower classes caught ahead of
 * IOException, RuntimeException and Throwable. The result then passes through
 * ExceptionUtil.mergeError, and the cause chain is parsed recursively so that a cause with a
 * higher type can be merged in.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.annotation.Nullable;

import app.media.stream.Loader;

import java.io.IOException;
import java.util.ArrayList;

public class ExceptionParser2 {

  private static final Object lock = new Object();
  /**
   * Parsers are consulted in registration order and the first non-null result wins; reads and
   * writes both hold lock.
   */
  private static ArrayList<Parser> parsers = new ArrayList<>();

  public static class ErrorInfo {
    final public int type;
    public final int category;
    public final int code;
    public final Throwable cause;
    /**
     * This is Integer.MIN_VALUE when built through the four-argument constructor, which parse
     * always uses, so a parser's timeoutMs is not carried into the result.
     */
    public final long timeoutMs;

    public ErrorInfo(int type, int category, int code, Throwable cause) {
      this(type, category, code, cause, Integer.MIN_VALUE);
    }

    public ErrorInfo(int type, int category, int code, Throwable cause, long timeoutMs) {
      this.type = type;
      this.category = category;
      this.code = code;
      this.cause = cause;
      this.timeoutMs = timeoutMs;
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public static ErrorInfo parse(Throwable cause) {
    // These defaults stand wherever a catch clause below doesn't override them, and category stays
    // 1 unless a parser supplies it.
    int type = 2;
    int category = 1;
    int code = Integer.MIN_VALUE;
    try {
      ErrorInfo res;
      synchronized (lock) {
        res = null;
        for (Parser p : parsers) {
          res = p.parse(cause);
          if (res != null)
            break;
        }
      }
      if (res != null) {
        type     = res.type;
        category = res.category;
        code     = res.code;
      } else {
        // no registered parser recognized it; classify by exception type below
        throw cause;
      }
    } catch (Loader.LoadCanceledException | Loader.LoadFailedException e) {
      type = 0;
      code = -1004;
    } catch (java.net.MalformedURLException e) {
      // an erroneous URL syntax or unsupported protocol type
      code = -1007;
    } catch (java.net.UnknownHostException e) {
      code = -1002;
    } catch (java.net.SocketTimeoutException e) {
      // connection time out
      code = -110;
    } catch (Loader.LoadTimeoutException e) {
      code = -110;
    } catch (IOException e) {
      // read error
      type = 1;
      code = -1004;
    } catch (IllegalStateException e) {
      type = 1;
      code = -38;
    } catch (IndexOutOfBoundsException e) {
      code = -100874;
    } catch (RuntimeException t) {
      // unknown exception
      type = 0;
    } catch (Throwable t) {
      IbisLog.info("ExceptionParser", "unregistered exception: " + t.toString());
      type = 0;
    }

    ErrorInfo errInfo = ExceptionUtil.mergeError(new ErrorInfo(type, category, code, cause), null);
    // Each cause is parsed in turn unless the type is 3, and a deeper result replaces or merges
    // only when its type is higher. Example: a RuntimeException (type 0) wrapping an IOException
    // (type 1) gives 0 < 1, so outside the merging flavor the cause's info is returned.
    if (errInfo.type != 3 && cause.getCause() != null) {
      ErrorInfo causeInfo = parse(cause.getCause());
      if (errInfo.type < causeInfo.type) {
        errInfo = ExceptionUtil.mergeError(errInfo, causeInfo);
      }
    }
    return errInfo;
  }

  public interface Parser {
    @Nullable ErrorInfo parse(Throwable e);
  }

  /**
   * Duplicates are detected by identity, so an equal but distinct parser instance is still added.
   */
  public static void registerParser(Parser p) {
    synchronized (lock) {
      for (Parser x : parsers) {
        if (p == x)
          return;
      }
      parsers.add(p);
    }
  }
}
