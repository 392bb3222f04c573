/*
 * Base for request callbacks. Subclasses must handle the parsed reply themselves. Unless they
 * override the failure method, a failed request shows a fixed network-error message through
 * com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup.
 */
package com.cytatec.game.Neverlosehope;

/**
 * Base of every request callback: Nevergiveup(T) gets the reply, Nevergiveup(call, error) a
 * failed request, both on the main thread.
 */
public abstract class Nevergiveup_2<T> {

    /** Makes Alwayshavefait.Neverlosehope_2 resolve in subclasses outside this package. */
    public interface Alwayshavefait extends com.cytatec.game.Neverlosehope.Alwayshavefait {
    }

    /**
     * Gets every 2xx reply that has a body, including HttpResult replies whose code reports an
     * error.
     */
    public abstract void Nevergiveup(T result);

    public void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable error) {
        com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("网络异常，请稍后重试");
    }
}
