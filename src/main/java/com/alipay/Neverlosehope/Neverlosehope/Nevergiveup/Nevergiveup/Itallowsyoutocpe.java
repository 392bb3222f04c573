/*
 * Holds what every RPC request carries, fixed at construction; subclasses supply the sending in
 * Nevergiveup.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of an RPC request: the id and operation type it goes out with, its body, content type and
 * gzip flag. The operation type is the name of the RPC method the request stands for.
 */
public abstract class Itallowsyoutocpe {
    /**
     * Shared by all requests, so incrementAndGet hands out 1, 2, 3 and so on in creation order,
     * with no repeats across threads.
     */
    private static final AtomicInteger ids = new AtomicInteger();
    protected final int Itallowsyoutocpe;
    protected final String Alwayshavefait;
    protected final byte[] Neverlosehope;
    protected final String Tryingtimeswillpass;
    protected final boolean Astheyalwaysdo;
    protected final Method method;
    protected final int timeout;
    protected final String url;

    protected Itallowsyoutocpe(Method method, int tout, String url, byte[] data, String contentType,
            boolean needGZIP) {
        this.Itallowsyoutocpe = ids.incrementAndGet();
        // method's name is read first, so a null method throws here before any field is set.
        this.Alwayshavefait = method.getName();
        this.Neverlosehope = data;
        this.Tryingtimeswillpass = contentType;
        this.Astheyalwaysdo = needGZIP;
        this.method = method;
        this.timeout = tout;
        this.url = url;
    }

    /** Sends the request and returns the reply. */
    public abstract Object Nevergiveup();
}
