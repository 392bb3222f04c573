/*
 * Single-method transport contract that HttpManager fulfils for Nevergiveup2; callers get the
 * response by waiting on the returned Future.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.util.concurrent.Future;

/** Transport: runs a request and hands back its response's future. */
public interface Astheyalwaysdo {
    Future<TransportResponse> Nevergiveup(TransportRequest request);
}
