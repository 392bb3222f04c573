/*
 * Runs HTTP exchanges on one process-wide thread pool and hands back a future for each.
 * getInstance returns the single HttpManager, which is created under a lock on first use.
 * Nevergiveup wraps the request in an HttpExchange and a RequestFuture and queues it. The
 * constructor also turns on cookie acceptance through the Android CookieManager.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HttpManager implements Astheyalwaysdo {
    private static final ThreadFactory threadFactory = new WorkerThreadFactory();
    /**
     * The field is volatile, so the unlocked read in getInstance sees a fully built instance once
     * createInstance has published it.
     */
    private static volatile HttpManager instance;
    /**
     * Holds the Context from the first getInstance call. Later calls with a different Context get
     * this same instance, and the first Context is kept.
     */
    Context context;
    private ThreadPoolExecutor executor;
    long totalDataSize;
    long totalSocketTime;
    long totalConnectTime;
    /**
     * addConnectTime raises requestCount together with totalConnectTime, so the pair yields an
     * average connect time per request.
     */
    int requestCount;
    Soputonasmile config;

    private HttpManager(Context context) {
        this.context = context;
        this.config = Soputonasmile.Nevergiveup("android");
        // The pool has 10 core threads, 11 threads at most and a queue of 20 tasks. Once all
        // threads are busy and the queue is full, CallerRunsPolicy runs the task on the submitting
        // thread, so Nevergiveup then blocks until that request ends.
        this.executor = new ThreadPoolExecutor
                (10, 11, 3L,
                        TimeUnit.SECONDS,
                        new ArrayBlockingQueue(20),
                        threadFactory,
                        new ThreadPoolExecutor.CallerRunsPolicy());
        try {
            // Lets idle core threads also end after the 3 second keep-alive, so an idle pool holds
            // no threads.
            this.executor.allowCoreThreadTimeOut(true);
        } catch (Exception e) {
            // ignored
        }
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public static final HttpManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        return createInstance(context);
    }

    private static final synchronized HttpManager createInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new HttpManager(context);
        return instance;
    }

    @Override
    public final Future<TransportResponse> Nevergiveup(TransportRequest request) {
        if (DebugCheck.Nevergiveup(this.context)) {
            String.format("HttpManager" + hashCode() + ": Active Task = %d, Completed Task = %d, All Task = %d,Avarage Speed = %d KB/S, Connetct Time = %d ms, All data size = %d bytes, All enqueueConnect time = %d ms, All socket time = %d ms, All request times = %d times",
                    this.executor.getActiveCount(), this.executor.getCompletedTaskCount(), this.executor.getTaskCount(), this.totalSocketTime == 0 ? 0L : ((this.totalDataSize * 1000) / this.totalSocketTime) >> 10, this.requestCount != 0 ? this.totalConnectTime / this.requestCount : 0L, this.totalDataSize, this.totalConnectTime, this.totalSocketTime, this.requestCount);
        }
        // Only HttpRequest is accepted. Any other TransportRequest fails here with a
        // ClassCastException.
        HttpRequest httpRequest = (HttpRequest) request;
        HttpExchange callable = new HttpExchange(this, httpRequest);
        // The same HttpExchange is both the work that runs and the object RequestFuture later asks
        // for the request.
        RequestFuture task = new RequestFuture(this, callable, callable);
        this.executor.execute(task);
        return task;
    }

    private void addDataSize(long size) {
        this.totalDataSize += size;
    }

    private void addSocketTime(long time) {
        this.totalSocketTime += time;
    }

    private void addConnectTime(long time) {
        this.totalConnectTime += time;
        this.requestCount++;
    }

    private Soputonasmile getConfig() {
        return this.config;
    }
}
