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
import com.cytatec.game.bean.SubAccountInfoBean;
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
        // login
        handlers.put("captcha", this::captcha);
        handlers.put("user/login", this::login);
        handlers.put("user/realname", this::realName);
        handlers.put("subaccount/list", this::subAccountList);
        handlers.put("subaccount/create", this::createSubAccount);
        handlers.put("subaccount/rename", this::renameSubAccount);
        handlers.put("user/logout", this::logout);
        handlers.put("user/role", this::role);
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
                // The code is only stored in codes, where code(phone) reads it back. No text
                // message goes out, whereas a sign-in server would send the code to that phone.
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
        // The coins leave the balance at once and the request ends here. No money is sent to the
        // withdrawal account.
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
        // Both strings are built here from the order id alone, and neither payment service is
        // asked. WeChat Pay hands a server its own code URL for an order. Alipay's gateway needs a
        // partner id and a signature on the request, and this page sends neither: it passes only
        // the order id, the amount in yuan and the subject.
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

    // ---- user centre lists: gifts, articles, coupons on offer, expenses, adding
    // a withdrawal account. Lists answer page `page` of `pageSize` rows.

    final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Gift codes by user id, then gift id. */
    final Map<String, Map<Integer, String>> giftCodes = new HashMap<>();
    final List<Map<String, Object>> articles = new ArrayList<>();
    final List<Map<String, Object>> coupons = new ArrayList<>();
    /** Coupons each user claimed (the rows of coupons). */
    final Map<String, List<Map<String, Object>>> userCoupons = new HashMap<>();
    final Map<String, List<Map<String, Object>>> expenses = new HashMap<>();

    {
        handlers.put("gift/list", this::giftList);
        handlers.put("gift/get", this::getGift);
        handlers.put("article/list", p -> ok("ok", page(articles, p)));
        handlers.put("coupon/list", this::couponList);
        handlers.put("coupon/get", this::getCoupon);
        handlers.put("ptb/expense/list", p -> ok("ok", page(expenses.getOrDefault(p.get("userId"), new ArrayList<>()), p)));
        handlers.put("ptb/draw/account/add", this::addDrawAccount);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    public synchronized int addGift(String name, String content) {
        gifts.add(row("id", nextId, "name", name, "content", content));
        return nextId++;
    }

    public synchronized void addArticle(String title, String content, String time) {
        articles.add(row("id", nextId++, "title", title, "content", content, "time", time));
    }

    /** A coupon on offer: money off a payment of at least payMoney (whole yuan). */
    public synchronized int addCoupon(int money, int payMoney, String endDate) {
        coupons.add(row("game_coupon_id", nextId, "money", money, "pay_money", payMoney, "end_date", endDate));
        return nextId++;
    }

    public synchronized List<Map<String, Object>> userCoupons(String userId) {
        return userCoupons.getOrDefault(userId, new ArrayList<>());
    }

    public synchronized void addExpense(String userId, String name, String ptb, String time) {
        expenses.computeIfAbsent(userId, k -> new ArrayList<>()).add(row("name", name, "ptb", ptb, "time", time));
    }

    public synchronized List<PTBDrawAccountBean> drawAccountsOf(String userId) {
        return drawAccounts.getOrDefault(userId, new ArrayList<>());
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(all.size(), (Integer.parseInt(p.get("page")) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Map<String, Object> giftList(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : page(gifts, p)) {
            Map<String, Object> r = new LinkedHashMap<>(g);
            r.put("code", giftCodes.getOrDefault(p.get("userId"), new HashMap<>()).get(g.get("id")));
            rows.add(r);
        }
        return ok("ok", rows);
    }

    private Map<String, Object> getGift(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        Integer id = Integer.valueOf(p.get("giftId"));
        if (gifts.stream().noneMatch(g -> id.equals(g.get("id")))) {
            return fail(2, "礼包不存在");
        }
        Map<Integer, String> codes = giftCodes.computeIfAbsent(p.get("userId"), k -> new HashMap<>());
        if (codes.containsKey(id)) {
            return fail(3, "已领取过该礼包");
        }
        codes.put(id, "G" + String.format("%08d", random.nextInt(100000000)));
        return ok("领取成功", codes.get(id));
    }

    private Map<String, Object> couponList(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        List<Map<String, Object>> open = new ArrayList<>(coupons);
        open.removeAll(userCoupons(p.get("userId")));
        return ok("ok", row("data", page(open, p)));
    }

    private Map<String, Object> getCoupon(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        for (Map<String, Object> c : coupons) {
            if (c.get("game_coupon_id").toString().equals(p.get("couponId"))) {
                if (userCoupons(p.get("userId")).contains(c)) {
                    return fail(3, "已领取过该优惠券");
                }
                userCoupons.computeIfAbsent(p.get("userId"), k -> new ArrayList<>()).add(c);
                return ok("领取成功", null);
            }
        }
        return fail(2, "优惠券不存在");
    }

    private Map<String, Object> addDrawAccount(Map<String, String> p) {
        UserBean u = users.get(p.get("userId"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (u.getPhoneNum() == null || p.get("code") == null || !p.get("code").equals(codes.get(u.getPhoneNum()))) {
            return fail(3, "验证码错误");
        }
        codes.remove(u.getPhoneNum());
        addDrawAccount(u.getUserID(), p.get("account"));
        return ok("添加成功", null);
    }

    // ---- login: captcha, login, real name, sub-accounts, logout, role

    /** Captcha answers by key; a login attempt uses its captcha up. */
    final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    final Map<String, List<SubAccountInfoBean.DataBean>> subAccounts = new HashMap<>();
    /** The last role each user's game reported. */
    final Map<String, Map<String, String>> roles = new HashMap<>();

    /** The role the user's game last reported (userId, serverId, serverName, roleName, roleLevel, roleId). */
    public synchronized Map<String, String> roleOf(String userId) {
        return roles.get(userId);
    }

    /** The answer of the captcha last handed out (what its reader would see in the image). */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    public synchronized String addSubAccount(String userId, String name) {
        SubAccountInfoBean.DataBean sub = new SubAccountInfoBean.DataBean();
        sub.setId(nextId++);
        sub.setAccount(name);
        subAccounts.computeIfAbsent(userId, k -> new ArrayList<>()).add(sub);
        return String.valueOf(sub.getId());
    }

    private Map<String, Object> captcha(Map<String, String> p) {
        String key = "c" + nextId++;
        lastCaptcha = String.format("%04d", random.nextInt(10000));
        captchas.put(key, lastCaptcha);
        Map<String, String> c = new HashMap<>();
        c.put("key", key);
        c.put("data", digitsPng(lastCaptcha));
        return ok("ok", c);
    }

    /** The digits drawn as seven-segment bars, PNG in Base64. */
    private static String digitsPng(String digits) {
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{0, 0, 12, 3}, {9, 0, 3, 12}, {9, 12, 3, 12}, {0, 21, 12, 3}, {0, 12, 3, 12}, {0, 0, 3, 12}, {0, 11, 12, 3}};
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(20 * digits.length() + 8, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < digits.length(); i++) {
            for (int b = 0; b < 7; b++) {
                if ((masks[digits.charAt(i) - '0'] & 1 << b) != 0) {
                    g.fillRect(8 + 20 * i + bars[b][0], 4 + bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return java.util.Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private Map<String, Object> login(Map<String, String> p) {
        String answer = captchas.remove(p.get("captchaKey"));
        if (answer == null || !answer.equals(p.get("captcha"))) {
            return fail(3, "验证码错误");
        }
        for (UserBean u : users.values()) {
            if (u.getAccount().equals(p.get("account")) && passwords.get(u.getUserID()).equals(p.get("password"))) {
                return ok("登录成功", u);
            }
        }
        return fail(2, "账号或密码错误");
    }

    private Map<String, Object> realName(Map<String, String> p) {
        UserBean u = users.get(p.get("userId"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        // Only the length of idNumber is checked, so any 18 characters mark the user as verified.
        // Nothing matches the number against a name or a register.
        if (p.get("idNumber").length() != 18) {
            return fail(2, "身份证号码格式不正确");
        }
        u.setAuthentication(true);
        return ok("实名认证成功", null);
    }

    private boolean signedIn(Map<String, String> p) {
        UserBean u = users.get(p.get("userId"));
        return u != null && u.getAdminToken().equals(p.get("adminToken"));
    }

    private Map<String, Object> subAccountList(Map<String, String> p) {
        if (!signedIn(p)) {
            return fail(1, "登录已失效，请重新登录");
        }
        Map<String, Object> r = ok("ok", null);
        r.put("data", subAccounts.getOrDefault(p.get("userId"), new ArrayList<>()));
        return r;
    }

    private Map<String, Object> createSubAccount(Map<String, String> p) {
        if (!signedIn(p)) {
            return fail(1, "登录已失效，请重新登录");
        }
        if (p.get("nickname").length() < 2 || p.get("nickname").length() > 6) {
            return fail(2, "小号昵称需2-6个字");
        }
        addSubAccount(p.get("userId"), p.get("nickname"));
        return ok("创建小号成功", null);
    }

    private Map<String, Object> renameSubAccount(Map<String, String> p) {
        if (!signedIn(p)) {
            return fail(1, "登录已失效，请重新登录");
        }
        if (p.get("nickname").length() < 2 || p.get("nickname").length() > 6) {
            return fail(2, "小号昵称需2-6个字");
        }
        for (SubAccountInfoBean.DataBean sub : subAccounts.getOrDefault(p.get("userId"), new ArrayList<>())) {
            if (String.valueOf(sub.getId()).equals(p.get("subAccountId"))) {
                sub.setAccount(p.get("nickname"));
                return ok("昵称修改成功", null);
            }
        }
        return fail(3, "小号不存在");
    }

    /** Logging out voids the user's token. */
    private Map<String, Object> logout(Map<String, String> p) {
        UserBean u = users.get(p.get("userId"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        u.setAdminToken("t" + random.nextInt(1000000));
        return ok("已退出登录", null);
    }

    private Map<String, Object> role(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        roles.put(p.get("userId"), p);
        return ok("ok", null);
    }

    // ---- pay: a purchase's pay style, its orders (every value the game passed is kept
    // on the order, unpaid until the caller's markPaid), the check of an order, usable coupons.

    /** Channels a purchase may use (0 Alipay, 1 WeChat, 99 tokens, 66 platform coins). */
    public final List<Integer> payChannels = new ArrayList<>(Arrays.asList(1, 0, 99, 66));
    /** The discount in percent of the price paid (80 pays 80%); 0 is none. */
    public float discountRate;
    /** Token balances by user id. */
    final Map<String, Float> tokens = new HashMap<>();

    {
        handlers.put("pay/style", this::payStyle);
        handlers.put("pay/order", this::payOrder);
        handlers.put("pay/check", this::payCheck);
        handlers.put("pay/coupons", this::payCoupons);
    }

    public synchronized void setTokens(String userId, float amount) {
        tokens.put(userId, amount);
    }

    /** Gives a user a coupon on offer, as claiming it would. */
    public synchronized void giveCoupon(String userId, int couponId) {
        for (Map<String, Object> c : coupons) {
            if (c.get("game_coupon_id").equals(couponId)) {
                userCoupons.computeIfAbsent(userId, k -> new ArrayList<>()).add(c);
            }
        }
    }

    private Map<String, Object> payStyle(Map<String, String> p) {
        String userId = p.get("userId");
        return users.containsKey(userId) ? ok("ok", row("channels", payChannels, "isOpenDiscount", discountRate > 0 ? 1 : 0,
                "discountRate", discountRate, "dbBalance", tokens.getOrDefault(userId, 0F), "ptbBalance", Float.valueOf(ptb(userId))))
                : fail(1, "用户不存在");
    }

    /** A new order, or (orderId given) one made before; payStyle and qrCode decide its string. */
    private Map<String, Object> payOrder(Map<String, String> p) {
        String userId = p.get("userId");
        if (!users.containsKey(userId)) {
            return fail(1, "用户不存在");
        }
        String id = p.get("orderId");
        if (id.isEmpty()) {
            if (!payChannels.contains(Integer.valueOf(p.get("payStyle")))) {
                return fail(2, "该支付方式未开通");
            }
            if (!p.get("couponId").isEmpty() && userCoupons(userId).stream().noneMatch(c -> c.get("game_coupon_id").toString().equals(p.get("couponId")))) {
                return fail(3, "优惠券不可用");
            }
            id = "P" + nextId++;
            Map<String, String> o = new TreeMap<>(p);
            o.put("kind", "pay");
            o.put("paid", "0");
            orders.put(id, o);
        } else if (orders.get(id) == null || !userId.equals(orders.get(id).get("userId"))) {
            return fail(4, "订单不存在");
        }
        String wechat = "weixin://wxpay/bizpayurl?pr=" + id;
        // The links and pages are built the same way as in topupOrder, without asking WeChat or
        // Alipay. With qrCode "1", the QR image is drawn here from that made-up WeChat link.
        String str = "1".equals(p.get("payStyle")) ? ("1".equals(p.get("qrCode")) ? qrPng(wechat) : wechat)
                : "0".equals(p.get("payStyle")) ? "<html><body><script>location.href='" + alipayGateway + "?out_trade_no=" + id
                + "&total_fee=" + new BigDecimal(p.get("money")).movePointLeft(2).toPlainString() + "&subject="
                + URLEncoder.encode(p.get("goodsName"), StandardCharsets.UTF_8) + "';</script></body></html>" : "";
        return ok("ok", new PayOrder(id, str));
    }

    /** Base64 PNG of a QR code of the text. */
    private static String qrPng(String text) {
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Code 0 when the order is paid; type must be the order's: "db" tokens, "ptb" platform coins, else "pay". */
    private Map<String, Object> payCheck(Map<String, String> p) {
        Map<String, String> o = orders.get(p.get("orderId"));
        if (o == null || !"pay".equals(o.get("kind")) || !o.get("userId").equals(p.get("userId"))) {
            return fail(1, "订单不存在");
        }
        String type = "99".equals(o.get("payStyle")) ? "db" : "66".equals(o.get("payStyle")) ? "ptb" : "pay";
        if (!type.equals(p.get("type"))) {
            return fail(3, "订单类型不符");
        }
        return "1".equals(o.get("paid")) ? ok("支付成功", null) : fail(2, "订单未支付");
    }

    /** The user's coupons whose minimum payment (whole yuan) the price (cents) reaches. */
    private Map<String, Object> payCoupons(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Map<String, Object> c : userCoupons(p.get("userId"))) {
            if (((Number) c.get("pay_money")).intValue() * 100 <= Integer.parseInt(p.get("money"))) {
                usable.add(c);
            }
        }
        return ok("ok", row("data", page(usable, p)));
    }

    // ---- user centre account pages: password and real name (each with a
    // captcha, used up by the attempt), codes for binding, binding phone and email, pay records.

    {
        handlers.put("user/password", this::changePassword);
        handlers.put("user/idcard", p -> captchaOk(p) ? realName(p) : fail(3, "验证码错误"));
        handlers.put("user/code", this::accountCode);
        handlers.put("user/phone", p -> bind(p, p.get("phone"), true));
        handlers.put("user/email", p -> bind(p, p.get("eMail"), false));
        handlers.put("user/payrecords", this::payRecords);
    }

    public synchronized String password(String userId) {
        return passwords.get(userId);
    }

    /** An unpaid order of the user's for goods costing money (cents); returns its id. */
    public synchronized String addOrder(String userId, String goodsName, String money) {
        String id = "P" + nextId++;
        Map<String, String> o = new TreeMap<>();
        o.put("userId", userId);
        o.put("goodsName", goodsName);
        o.put("money", money);
        o.put("kind", "pay");
        o.put("paid", "0");
        orders.put(id, o);
        return id;
    }

    private boolean captchaOk(Map<String, String> p) {
        String answer = captchas.remove(p.get("verifycodekey"));
        return answer != null && answer.equals(p.get("verifycode"));
    }

    private Map<String, Object> changePassword(Map<String, String> p) {
        if (!captchaOk(p)) {
            return fail(3, "验证码错误");
        }
        String id = p.get("userId");
        if (!users.containsKey(id) || !passwords.get(id).equals(p.get("passWord"))) {
            return fail(2, "原密码错误");
        }
        passwords.put(id, p.get("newPassWord"));
        return ok("密码修改成功", null);
    }

    /** A code for a phone (type "0") or an email ("1"), kept under that account in codes. */
    private Map<String, Object> accountCode(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        // The code is kept under the phone number or address given, so code(account) reads it
        // back. Nothing is texted or mailed.
        codes.put(p.get("account"), String.format("%06d", random.nextInt(1000000)));
        return ok("0".equals(p.get("type")) ? "验证码已发送至手机" : "验证码已发送至邮箱", null);
    }

    /** type "0" binds account to a user who has none, "1" unbinds the one bound; both need its code. */
    private Map<String, Object> bind(Map<String, String> p, String account, boolean phone) {
        UserBean u = users.get(p.get("userId"));
        if (u == null) {
            return fail(1, "用户不存在");
        }
        if (account == null || p.get("code") == null || !p.get("code").equals(codes.get(account))) {
            return fail(3, "验证码错误");
        }
        String bound = phone ? u.getPhoneNum() : u.geteMail();
        boolean binding = "0".equals(p.get("type"));
        if (binding ? bound != null : !account.equals(bound)) {
            return fail(4, binding ? "已绑定，请先解绑" : "未绑定该账号");
        }
        codes.remove(account);
        if (phone) {
            u.setPhoneNum(binding ? account : null);
        } else {
            u.seteMail(binding ? account : null);
        }
        return ok(binding ? "绑定成功" : "解绑成功", null);
    }

    private Map<String, Object> payRecords(Map<String, String> p) {
        if (!users.containsKey(p.get("userId"))) {
            return fail(1, "用户不存在");
        }
        List<com.cytatec.game.bean.PayRecordBean> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : orders.entrySet()) {
            Map<String, String> o = e.getValue();
            if (p.get("userId").equals(o.get("userId"))) {
                rows.add(0, new com.cytatec.game.bean.PayRecordBean(e.getKey(),
                        "topup".equals(o.get("kind")) ? "平台币充值" : o.get("goodsName"),
                        new BigDecimal(o.get("money")).movePointLeft(2).toPlainString(), "1".equals(o.get("paid"))));
            }
        }
        return ok("ok", page(rows, p));
    }
}
