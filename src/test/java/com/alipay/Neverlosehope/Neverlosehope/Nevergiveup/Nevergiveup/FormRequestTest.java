/*
 * Drives FormRequest and HttpManager against an in-process HttpServer under Robolectric. The /gw
 * context records the query, body and two headers of each request, then answers "answer" with the
 * status held in status. The /slow context holds its reply on the release latch, so that a task is
 * still running when it is cancelled. send builds a client with an extra header and posts a form
 * body, so each test checks either what reached the server or the code a failure carries.
 */
package com.alipay.Neverlosehope.Neverlosehope.Nevergiveup.Nevergiveup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.apache.http.message.BasicHeader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FormRequestTest {
    /**
     * Supplies a real Method named "pay", which the request reports as operationType in the query.
     */
    interface Gateway {
        void pay();
    }

    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String query, body, uuid, extra;
    private volatile int status = 200;
    /**
     * Holds /slow's reply until stop counts it down, or until 5 seconds pass.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw", ex -> {
            query = ex.getRequestURI().getRawQuery();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            uuid = ex.getRequestHeaders().getFirst("uuid");
            extra = ex.getRequestHeaders().getFirst("X-Extra");
            byte[] reply = "answer".getBytes(StandardCharsets.UTF_8);
            // Sends whatever status the test last set, so setting it to 500 turns the same context
            // into a failing one.
            ex.sendResponseHeaders(status, reply.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/slow", ex -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Released before the stop, so a /slow handler still waiting returns instead of holding up
        // the shutdown.
        release.countDown();
        server.stop(0);
    }

    private Object send(String url) throws Exception {
        Nevergiveup2 client = new Nevergiveup2(RuntimeEnvironment.getApplication(), url, false);
        // The header is added to the client's own list, and the server must see it as X-Extra,
        // which shows that client headers are sent.
        client.Alwayshavefait().Neverlosehope.add(new BasicHeader("X-Extra", "yes"));
        Method method = Gateway.class.getMethod("pay");
        // The form body "a=1&b=2" is passed as bytes, and the first test expects it to arrive
        // unchanged.
        return new FormRequest(client, method, 5000, url, "a=1&b=2".getBytes(StandardCharsets.UTF_8), false).Nevergiveup();
    }

    private String url(int port) {
        return "http://127.0.0.1:" + port + "/gw";
    }

    @Test
    public void formRequestReturnsTheServersAnswer() throws Exception {
        Object reply = send(url(server.getAddress().getPort()));
        assertArrayEquals("answer".getBytes(StandardCharsets.UTF_8), (byte[]) reply);
        assertEquals("a=1&b=2", body);
        // The query must name the method, say gzip=false, and carry a numeric id; the query itself
        // is the failure message.
        assertTrue(query, query.contains("operationType=pay") && query.contains("gzip=false") && query.matches(".*id=\\d+.*"));
        assertNotNull(uuid);
        assertEquals("yes", extra);
    }

    @Test
    public void transportFailuresArriveWithTheirMappedCodes() throws Exception {
        int closed;
        // Opening and then closing a socket yields a port that nothing listens on, so connecting
        // to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // A refused connection must arrive as code 2, and an HTTP 500 from a live server as code
        // 6.
        assertEquals(Integer.valueOf(2), codeOf(url(closed)));
        status = 500;
        assertEquals(Integer.valueOf(6), codeOf(url(server.getAddress().getPort())));
    }

    /**
     * Returns the code of the Alwayshavefait_2 that send must throw, and fails the test if send
     * returns normally.
     */
    private Integer codeOf(String url) throws Exception {
        try {
            send(url);
            fail("no failure");
            return null;
        } catch (Alwayshavefait_2 e) {
            return e.getCode();
        }
    }

    @Test
    public void aCancelledTaskMarksItsRequest() {
        HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/slow");
        // An empty callback is set, since only the cancel flag is checked.
        request.Nevergiveup((req, resp) -> { });
        Future<TransportResponse> future = HttpManager.getInstance(RuntimeEnvironment.getApplication()).Nevergiveup(request);
        // /slow is still waiting on the latch, so the task is running when cancelled, and the
        // request must then have Astheyalwaysdo set.
        assertTrue(future.cancel(true));
        assertTrue(request.Astheyalwaysdo);
    }
}
