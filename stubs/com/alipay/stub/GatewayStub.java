// Stands in for Alipay's gateway and cashier, a billing service that can't be had: a loopback HTTP
// server that answers the pay task's h5Pay RPC and serves a cashier page that always ends unpaid.
package com.alipay.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GatewayStub {
    private final HttpServer server;
    /** Trades by out_trade_no: the parameters of the gateway URL that opened them. */
    private final Map<String, Map<String, String>> trades = new ConcurrentHashMap<>();
    /** Client events the RPC requests carried. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    /** Starts on the loopback address; port 0 takes a free one. */
    public GatewayStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/gateway.do", this::rpc);
        server.createContext("/cashier", this::cashier);
        server.start();
    }

    private String base() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** The address the pay task takes as the gateway's (its "alipay.gateway" setting). */
    public String gatewayUrl() {
        return base() + "/gateway.do";
    }

    public void stop() {
        server.stop(0);
    }

    private void rpc(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (!"POST".equals(ex.getRequestMethod()) || !"h5Pay".equals(q.get("operationType"))) {
            send(ex, 400, "text/plain", "unknown operation");
            return;
        }
        Map<String, String> form = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (form.get("events") != null && !form.get("events").isEmpty()) {
            events.add(form.get("events"));
        }
        Map<String, String> order = query(URI.create(String.valueOf(form.get("url"))).getRawQuery());
        String tradeNo = order.get("out_trade_no");
        JsonObject reply = new JsonObject();
        reply.addProperty("success", tradeNo != null);
        if (tradeNo == null) {
            reply.addProperty("msg", "out_trade_no missing");
        } else {
            trades.put(tradeNo, order);
            reply.addProperty("cashierUrl", base() + "/cashier?trade_no=" + tradeNo);
            reply.addProperty("returnUrl", base() + "/return");
        }
        send(ex, 200, "application/json", reply.toString());
    }

    /** The cashier takes no real payment: its only way out is back to the merchant, unpaid. */
    private void cashier(HttpExchange ex) throws IOException {
        String tradeNo = query(ex.getRequestURI().getRawQuery()).get("trade_no");
        Map<String, String> order = tradeNo == null ? null : trades.get(tradeNo);
        if (order == null) {
            send(ex, 404, "text/plain", "no such trade");
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", "<html><body><h3>" + order.get("subject") + "</h3><p>"
                + order.get("total_fee") + " 元 · 未支付</p><a href=\"" + base() + "/return?resultStatus=4000&trade_no="
                + tradeNo + "\">返回商户</a></body></html>");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
