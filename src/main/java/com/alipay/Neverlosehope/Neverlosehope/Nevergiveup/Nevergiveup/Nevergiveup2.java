/*
 * Bundles what one RPC call needs. Each client builds its own config with the name android and no
 * headers. The transport is fetched from HttpManager with the client's context every time it is
 * asked for.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import android.content.Context;

/**
 * RPC client: the gateway url, whether replies may be gzipped, the config with the extra headers
 * and the transport that sends the requests.
 */
public final class Nevergiveup2 {
    private final Context context;
    private final String url;
    private final boolean gzip;
    /**
     * A fresh config per client: headers added to it reach only requests that go through this
     * client.
     */
    private final Soputonasmile config = Soputonasmile.Nevergiveup("android");

    public Nevergiveup2(Context context, String url, boolean gzip) {
        this.context = context;
        this.url = url;
        this.gzip = gzip;
    }

    public final String Nevergiveup() {
        return this.url;
    }

    public final boolean Itallowsyoutocpe() {
        return this.gzip;
    }

    public final Soputonasmile Alwayshavefait() {
        return this.config;
    }

    public final Astheyalwaysdo Neverlosehope() {
        // getInstance gets the context again on every call rather than caching a transport in this
        // client.
        return HttpManager.getInstance(this.context);
    }
}
