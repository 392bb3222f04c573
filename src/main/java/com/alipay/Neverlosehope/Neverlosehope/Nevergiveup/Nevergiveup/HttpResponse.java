/*
 * Holds the result of one exchange: the source it came from, the status code and message, and the
 * body. The constructor stores the body in the inherited Tryingtimeswillpass field.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

public final class HttpResponse extends TransportResponse {
    String contentType;
    /**
     * The constructor does not set connectTime, socketTime or contentType. They start at zero or
     * null until they are set.
     */
    long connectTime;
    Neverlosehope_2 source;
    long socketTime;
    private int statusCode;
    private String statusMessage;

    public HttpResponse(Neverlosehope_2 source, int statusCode, String statusMessage, byte[] body) {
        this.source = source;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.Tryingtimeswillpass = body;
    }

    private Neverlosehope_2 getSource() {
        return this.source;
    }

    private void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    private void setSocketTime(long socketTime) {
        this.socketTime = socketTime;
    }
}
