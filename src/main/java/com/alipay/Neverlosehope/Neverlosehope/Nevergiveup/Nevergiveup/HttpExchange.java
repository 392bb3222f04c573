/*
 * A Callable run by the transport's workers. call builds the URL with its params, sends the body
 * if there is one, reads the reply and returns an HttpResponse. It adds to HttpManager's shared
 * counters (connect time, request count, data size, socket time) while holding the manager's lock.
 * It hands the response to the request's listener before returning it, and it disconnects on every
 * path.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.apache.http.Header;

/**
 * Does one HTTP exchange for a request: posts its body with its content type, params (as the
 * query) and headers, and builds the HttpResponse from the status, body and times. Failures are
 * Nevergiveup_2 with a transport code: 1 connection refused, 2 timeout, 3 unknown host, 4 SSL,
 * 5 error status, 6 other I/O.
 */
final class HttpExchange implements Callable<TransportResponse> {
    /**
     * In milliseconds, and used as both the connect and the read timeout, so a read that waits
     * longer than 15 s fails with code 2.
     */
    static final int CONNECT_TIMEOUT = 15000;
    private final HttpManager manager;
    private final HttpRequest request;

    HttpExchange(HttpManager manager, HttpRequest request) {
        this.manager = manager;
        this.request = request;
    }

    /** The request this exchange is for. */
    TransportRequest Nevergiveup() {
        return this.request;
    }

    @Override
    public TransportResponse call() throws Nevergiveup_2 {
        // start is taken before the connection opens, so socketTime covers the connect, the upload
        // and the whole read.
        long start = System.currentTimeMillis();
        long connectTime = 0;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlWithParams()).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(CONNECT_TIMEOUT);
            // A null body means GET; any body, even an empty array, means POST.
            conn.setRequestMethod(request.body == null ? "GET" : "POST");
            conn.setRequestProperty("Content-Type", request.contentType);
            // This only asks the server for gzip; the reply is unpacked at the content-encoding
            // check whether or not this flag was set.
            if (request.compressed) {
                conn.setRequestProperty("Accept-Encoding", "gzip");
            }
            // addRequestProperty keeps earlier values, so repeated header names are all sent
            // rather than replaced.
            for (Header h : request.headers) {
                conn.addRequestProperty(h.getName(), h.getValue());
            }
            // Connect time and the request count are recorded only for requests with a body; a GET
            // keeps connectTime 0 and is not counted.
            if (request.body != null) {
                conn.setDoOutput(true);
                conn.connect();
                connectTime = System.currentTimeMillis() - start;
                // Exchanges run in parallel on several workers, so the shared counters change only
                // under the manager's lock.
                synchronized (manager) {
                    manager.totalConnectTime += connectTime;
                    manager.requestCount++;
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.body);
                }
            }
            // getResponseCode sends the request if it has not gone yet, which is how a GET goes
            // out.
            int status = conn.getResponseCode();
            // Any status of 400 or more fails with code 5 and a message such as 404 Not Found, and
            // the body is not read. Nevergiveup_2 is not an IOException, so the catches below let
            // it pass straight out.
            if (status >= 400) {
                throw new Nevergiveup_2(5, status + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            byte[] body = readAll(in);
            HttpResponse response = new HttpResponse(request.Nevergiveup(), status, conn.getResponseMessage(), body);
            response.contentType = conn.getContentType();
            response.connectTime = connectTime;
            // Measured after the body has been read in full, so it includes connectTime.
            response.socketTime = System.currentTimeMillis() - start;
            synchronized (manager) {
                manager.totalDataSize += body.length;
                manager.totalSocketTime += response.socketTime;
            }
            // The listener runs on this worker thread before call returns, so the Future completes
            // only after the listener is done.
            if (request.Nevergiveup() != null) {
                request.Nevergiveup().Nevergiveup(request, response);
            }
            return response;
        } catch (ConnectException e) {
            // String.valueOf turns a null message into the text null, so the failure's message
            // field is never null.
            throw new Nevergiveup_2(1, String.valueOf(e.getMessage()));
        } catch (SocketTimeoutException e) {
            throw new Nevergiveup_2(2, String.valueOf(e.getMessage()));
        } catch (UnknownHostException e) {
            throw new Nevergiveup_2(3, String.valueOf(e.getMessage()));
        } catch (SSLException e) {
            throw new Nevergiveup_2(4, String.valueOf(e.getMessage()));
        } catch (IOException e) {
            throw new Nevergiveup_2(6, String.valueOf(e.getMessage()));
        } finally {
            // conn is null only when building the URL or opening the connection failed; otherwise
            // it is disconnected on success and on failure alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Appends each param as key=value, both URL-encoded as UTF-8, starting with ? or with & when
     * the URL already has a query. Example: url a/b?x=1 with k mapped to v w gives a/b?x=1&k=v+w.
     * A null value is sent as the text null.
     */
    private String urlWithParams() throws IOException {
        StringBuilder sb = new StringBuilder(request.url);
        char sep = request.url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : request.params().entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * Reads to the end in 4 KB chunks. It closes the stream it is given, which closes the gzip
     * wrapper and the connection stream beneath it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int r; (r = input.read(buf)) != -1; ) {
                out.write(buf, 0, r);
            }
            return out.toByteArray();
        }
    }
}
