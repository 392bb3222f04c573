/*
 * Runs an HttpExchange as a FutureTask and, when it finishes, records cancellation on the request
 * that the exchange reports. done() reads the outcome with get(), which returns at once because
 * the task has already completed.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class RequestFuture extends FutureTask<TransportResponse> {
    final HttpManager manager;
    final HttpExchange task;

    RequestFuture(HttpManager manager, Callable callable, HttpExchange aftercallback) {
        super(callable);
        this.manager = manager;
        this.task = aftercallback;
    }

    @Override
    protected final void done() {
        TransportRequest http = this.task.Nevergiveup();
        // A request whose Nevergiveup() is null gets only the default completion handling.
        if (http.Nevergiveup() == null) {
            super.done();
            return;
        }
        try {
            get();
        } catch (InterruptedException ie) {
            new StringBuilder().append(ie);
            return;
        } catch (ExecutionException ee) {
            if (ee.getCause() == null || !(ee.getCause() instanceof Nevergiveup_2)) {
                new StringBuilder().append(ee);
                return;
            }
            return;
        } catch (CancellationException ce) {
            // Sets the request's Astheyalwaysdo flag, so code holding the request can see that the
            // call was cancelled.
            http.Astheyalwaysdo = true;
            return;
        } catch (Throwable th) {
            // Any other throwable from get() is rethrown unchecked, wrapped with a fixed message.
            throw new RuntimeException("An error occured while executing http request", th);
        }
        if (isCancelled() || http.Astheyalwaysdo) {
            http.Astheyalwaysdo = true;
            if (!isCancelled() || !isDone()) {
                cancel(false);
            }
        }
    }
}
