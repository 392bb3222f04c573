/*
 * Turns a form-encoded call into an HttpRequest, sends it through the client's transport and waits
 * for the reply. The constructor fixes the content type passed to the superclass. Nevergiveup()
 * copies inherited fields into the request, adds the id, operationType and gzip params and the
 * headers, then blocks on the returned future. Every failure leaves as Alwayshavefait_2 with a
 * numeric code, so callers see one exception type whether the wait was interrupted, was cancelled
 * or the exchange failed.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class FormRequest extends Itallowsyoutocpe {
    /**
     * Supplies, on each call, the URL, the gzip flag, the extra headers and the transport.
     */
    private Nevergiveup2 client;

    public FormRequest(Nevergiveup2 client, Method method, int tout, String url,
            byte[] data, boolean needGZIP) {
        super(method, tout, url, data, "application/x-www-form-urlencoded", needGZIP);
        this.client = client;
    }

    @Override
    public final Object Nevergiveup() {
        String url = this.client.Nevergiveup();
        HttpRequest request = new HttpRequest(url);
        request.body = Neverlosehope;
        request.contentType = Tryingtimeswillpass;
        request.compressed = Astheyalwaysdo;
        request.putParam("id", String.valueOf(Itallowsyoutocpe));
        request.putParam("operationType", Alwayshavefait);
        request.putParam("gzip", String.valueOf(this.client.Itallowsyoutocpe()));
        // A fresh random uuid header is added per call, so two sends of the same form carry
        // different uuid values.
        request.addHeader(new BasicHeader("uuid", UUID.randomUUID().toString()));

        List<Header> list = this.client.Alwayshavefait().Neverlosehope;
        // A null or empty header list adds nothing. Otherwise each header is appended after the
        // uuid header, in list order.
        if (list != null && !list.isEmpty()) {
            for (Header h : list) {
                request.addHeader(h);
            }
        }
        new StringBuilder("threadid = ").append(Thread.currentThread().getId()).append("; ").append(request.toString());
        try {
            // get() has no timeout, so this thread waits until the exchange ends.
            TransportResponse response = this.client.Neverlosehope().Nevergiveup(request).get();
            if (null == response) {
                throw new Alwayshavefait_2(Integer.valueOf(9), "response is null");
            }
            return response.Nevergiveup();
        } catch (InterruptedException e2) {
            throw new Alwayshavefait_2(Integer.valueOf(13), "", e2);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            Integer code = Integer.valueOf(9);
            if (cause != null && (cause instanceof Nevergiveup_2)) {
                Nevergiveup_2 hpe = (Nevergiveup_2) cause;
                // Transport codes 1 to 7 shift up by one (3 becomes 4), and 8 and 9 become 15 and
                // 16. Any other value, such as 12, passes through unchanged.
                switch (hpe.Knowitwillpass) {
                    case 1:
                        code = Integer.valueOf(2);
                        break;
                    case 2:
                        code = Integer.valueOf(3);
                        break;
                    case 3:
                        code = Integer.valueOf(4);
                        break;
                    case 4:
                        code = Integer.valueOf(5);
                        break;
                    case 5:
                        code = Integer.valueOf(6);
                        break;
                    case 6:
                        code = Integer.valueOf(7);
                        break;
                    case 7:
                        code = Integer.valueOf(8);
                        break;
                    case 8:
                        code = Integer.valueOf(15);
                        break;
                    case 9:
                        code = Integer.valueOf(16);
                        break;
                    default:
                        code = Integer.valueOf(hpe.Knowitwillpass);
                        break;
                }
                throw new Alwayshavefait_2(code, hpe.Andstrengthyouwillgai);
            }
            // Any other cause, including none, falls back to code 9 and keeps the
            // ExecutionException as the cause.
            throw new Alwayshavefait_2(code, "", e);
        } catch (CancellationException e3) {
            throw new Alwayshavefait_2(Integer.valueOf(13), "", e3);
        }
    }
}
