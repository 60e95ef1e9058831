/*
 * Checks CallsKt.enqueueWithRetry with FakeCall, which adds itself to a shared list each time it
 * is enqueued. Failures are counted over that whole list, so a clone carries on the count of the
 * call it was cloned from. The callback keeps the body of a response or the failure it was given,
 * and the tests check those values, how many attempts were made, and whether each attempt was a
 * separate object.
 */
package com.evtavik.smartrc.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okio.Timeout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** enqueueWithRetry: a failed call is sent again, as a fresh copy, a bounded number of times. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EnqueueWithRetryTest {

    /**
     * Shared by the first call and all its clones; its size is the number of attempts so far.
     */
    private final List<FakeCall> attempts = new ArrayList<>();
    private String body;
    private Throwable failure;

    private final Callback<String> callback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            body = response.body();
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            failure = t;
        }
    };

    @Test
    public void failedCallIsRetriedWithAFreshCopyUntilItSucceeds() {
        // With failures = 2, the first two attempts fail and the third answers "ok".
        CallsKt.enqueueWithRetry(new FakeCall(2, attempts), callback);

        assertEquals("ok", body);
        assertEquals(3, attempts.size());
        // FakeCall does not override equals, so the set counts distinct objects: three means each
        // retry was a new clone.
        assertEquals(3, new java.util.HashSet<>(attempts).size());
    }

    @Test
    public void retriesStopAfterTwoAndTheFailureIsPassedOn() {
        // With failures = 10 every attempt fails, so three attempts (the first and two retries)
        // are made before the failure is passed on.
        CallsKt.enqueueWithRetry(new FakeCall(10, attempts), callback);

        assertTrue(failure instanceof IOException);
        assertEquals(3, attempts.size());
    }

    @Test
    public void cancelledCallIsNotRetried() {
        FakeCall call = new FakeCall(10, attempts);
        // Cancelled before it is enqueued, so the first failure goes straight to the callback and
        // no clone is made.
        call.cancel();
        CallsKt.enqueueWithRetry(call, callback);

        assertTrue(failure instanceof IOException);
        assertEquals(1, attempts.size());
    }

    /** A call that fails the first {@code failures} times in all (its copies included), then answers "ok". */
    private static class FakeCall implements Call<String> {
        private final int failures;
        private final List<FakeCall> attempts;
        private boolean canceled;

        FakeCall(int failures, List<FakeCall> attempts) {
            this.failures = failures;
            this.attempts = attempts;
        }

        @Override
        public void enqueue(Callback<String> callback) {
            attempts.add(this);
            // The size is read after this attempt is added: with failures = 2, sizes 1 and 2 fail
            // and size 3 succeeds.
            if (attempts.size() <= failures) callback.onFailure(this, new IOException("down"));
            else callback.onResponse(this, Response.success("ok"));
        }

        /**
         * A clone shares the failure limit and the list, but starts out not cancelled.
         */
        @Override public Call<String> clone() { return new FakeCall(failures, attempts); }
        @Override public Response<String> execute() { throw new UnsupportedOperationException(); }
        @Override public boolean isExecuted() { return attempts.contains(this); }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }
        @Override public Request request() { return new Request.Builder().url("http://127.0.0.1/").build(); }
        @Override public Timeout timeout() { return Timeout.NONE; }
    }
}
