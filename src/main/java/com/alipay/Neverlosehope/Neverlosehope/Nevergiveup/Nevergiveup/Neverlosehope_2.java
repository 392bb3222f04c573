/*
 * HttpExchange calls it on its worker thread once the body has been read, before the response is
 * returned.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

/** Source of a response: the listener a request hands its response to. */
public interface Neverlosehope_2 {
    void Nevergiveup(TransportRequest request, TransportResponse response);
}
