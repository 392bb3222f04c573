// Stands in for the game SDK's server, a game's sign-in and billing server that can't be had: a
// loopback HTTP server (JDK httpserver, Gson) that keeps its data in memory, checks each request's
// signature and answers {code, msg, result} as the SDK's beans read it. Users, balances and
// withdrawal accounts are given by its caller; orders stay unpaid until the caller's markPaid.
package com.cytatec.stub;

import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.PTBPayStatusBean;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public final class GameServer {
    /** Answers one request: its parameters in, the reply (ok(...) or fail(...)) out. */
    public interface Handler {
        Map<String, Object> handle(Map<String, String> p);
    }

    private final String appId;
    private final String serverKey;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private int nextId = 1000;

    // The data, by user id where it belongs to a user.
    final Map<String, UserBean> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, BigDecimal> ptb = new HashMap<>();
    final Map<String, List<PTBDrawAccountBean>> drawAccounts = new HashMap<>();
    /** The last code sent to each phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Orders by id: the parameters that created them, plus "kind" and "paid" ("0"/"1"). */
    final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    /** Top-up channels on offer (0 Alipay, 1 WeChat). */
    public final List<Integer> topupChannels = new ArrayList<>(Arrays.asList(0, 1));
    /** Where the Alipay order page sends the pay task: the gateway stand-in's setting. */
    public String alipayGateway = System.getProperty("alipay.gateway", "http://localhost:8390/gateway.do");

    /**
     * Requests by path (the API's @POST path). To teach the server a request, add one line here
     * and one short method below that reads p and returns ok(...) or fail(...).
     */
    private final Map<String, Handler> handlers = new HashMap<>();

    {
        handlers.put("sms/send", this::sendCode);
        handlers.put("ptb/balance", this::balance);
        handlers.put("ptb/draw/accounts", this::drawAccounts);
        handlers.put("ptb/paystyle", this::topupStyle);
        handlers.put("ptb/draw", this::draw);
        handlers.put("ptb/order", this::topupOrder);
        handlers.put("ptb/order/status", this::topupStatus);
    }

    /** Starts on the loopback address; port 0 takes a free one. */
    public GameServer(int port, String appId, String serverKey) throws IOException {
        this.appId = appId;
        this.serverKey = serverKey;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** The API address to give the SDK. */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- the caller's API

    public synchronized UserBean addUser(String account, String password) {
        UserBean user = new UserBean();
        user.setUserID(String.valueOf(nextId++));
        user.setAccount(account);
        user.setAdminToken("t" + random.nextInt(1000000));
        users.put(user.getUserID(), user);
        passwords.put(user.getUserID(), password);
        return user;
    }

    public synchronized void setPtb(String userId, String coins) {
        ptb.put(userId, new BigDecimal(coins));
    }

    public synchronized String ptb(String userId) {
        return ptb.getOrDefault(userId, BigDecimal.ZERO).toPlainString();
    }

    /** Adds a withdrawal account and returns its id. */
    public synchronized String addDrawAccount(String userId, String account) {
        String id = String.valueOf(nextId++);
        drawAccounts.computeIfAbsent(userId, k -> new ArrayList<>()).add(new PTBDrawAccountBean(id, account));
        return id;
    }

    /** The code last sent to a phone (what its owner would read). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    public synchronized Map<String, String> order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) {
            last = id;
        }
        return last;
    }

    /** Marks an order paid; a top-up credits its coins. */
    public synchronized void markPaid(String orderId) {
        Map<String, String> o = orders.get(orderId);
        o.put("paid", "1");
        if ("topup".equals(o.get("kind"))) {
            ptb.put(o.get("userId"), new BigDecimal(ptb(o.get("userId"))).add(new BigDecimal(o.get("money")).movePointLeft(2)));
        }
    }

    // ---- replies

    public static Map<String, Object> ok(String msg, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        r.put("msg", msg);
        r.put("result", result);
        return r;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : (form + "&" + (query == null ? "" : query)).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        Handler h = handlers.get(ex.getRequestURI().getPath().substring(1));
        Map<String, Object> reply;
        synchronized (this) {
            if (h == null) {
                reply = fail(404, "没有这个接口");
            } else if (!appId.equals(p.get("appId")) || !Itallowsyoutocpe.sign(p, serverKey).equals(p.get("sign"))) {
                reply = fail(1001, "签名错误");
            } else {
                reply = h.handle(p);
            }
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- one method per request

    private Map<String, Object> sendCode(Map<String, String> p) {
        for (UserBean u : users.values()) {
            if (p.get("phone") != null && p.get("phone").equals(u.getPhoneNum())) {
                codes.put(u.getPhoneNum(), String.format("%06d", random.nextInt(1000000)));
                return ok("验证码已发送", null);
            }
        }
        return fail(1, "手机号未绑定");
    }

    private Map<String, Object> balance(Map<String, String> p) {
        return users.containsKey(p.get("userId")) ? ok("ok", new PTBBalanceBean(ptb(p.get("userId")))) : fail(1, "用户不存在");
    }

    private Map<String, Object> drawAccounts(Map<String, String> p) {
        return ok("ok", drawAccounts.getOrDefault(p.get("userId"), new ArrayList<>()));
    }

    private Map<String, Object> topupStyle(Map<String, String> p) {
        PayStyleBean style = new PayStyleBean();
        style.setChannels(topupChannels);
        return users.containsKey(p.get("userId")) ? ok("ok", style) : fail(1, "用户不存在");
    }

    private Map<String, Object> draw(Map<String, String> p) {
        UserBean u = users.get(p.get("userId"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        boolean known = false;
        for (PTBDrawAccountBean a : drawAccounts.getOrDefault(u.getUserID(), new ArrayList<>())) {
            known |= a.getId().equals(p.get("accountId"));
        }
        if (!known) {
            return fail(2, "提现账号不存在");
        }
        if (u.getPhoneNum() == null || !codes.containsKey(u.getPhoneNum()) || !codes.get(u.getPhoneNum()).equals(p.get("code"))) {
            return fail(3, "验证码错误");
        }
        BigDecimal coins = new BigDecimal(p.get("ptb")).movePointLeft(2);
        if (coins.signum() <= 0 || coins.compareTo(new BigDecimal(ptb(u.getUserID()))) > 0) {
            return fail(4, "提现金额不正确");
        }
        codes.remove(u.getPhoneNum());
        ptb.put(u.getUserID(), new BigDecimal(ptb(u.getUserID())).subtract(coins));
        return ok("提现申请已提交", null);
    }

    private Map<String, Object> topupOrder(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        if (!topupChannels.contains(Integer.valueOf(p.get("payStyle")))) {
            return fail(2, "该支付方式未开通");
        }
        String id = "T" + nextId++;
        Map<String, String> o = new TreeMap<>(p);
        o.put("kind", "topup");
        o.put("paid", "0");
        orders.put(id, o);
        String yuan = new BigDecimal(p.get("money")).movePointLeft(2).toPlainString();
        String str = "1".equals(p.get("payStyle")) ? "weixin://wxpay/bizpayurl?pr=" + id
                : "<html><body><script>location.href='" + alipayGateway + "?out_trade_no=" + id + "&total_fee=" + yuan
                + "&subject=" + URLEncoder.encode("平台币充值", StandardCharsets.UTF_8) + "';</script></body></html>";
        return ok("ok", new PayOrder(id, str));
    }

    private Map<String, Object> topupStatus(Map<String, String> p) {
        Map<String, String> o = orders.get(p.get("orderId"));
        if (o == null || !o.get("userId").equals(p.get("userId"))) {
            return fail(1, "订单不存在");
        }
        return "1".equals(o.get("paid")) ? ok("支付成功", new PTBPayStatusBean(p.get("orderId"), 1)) : fail(2, "订单未支付");
    }
}
