/*
 * Builds the form parameters every API request posts. Each builder starts from the base map
 * holding appId, adds its own fields, and ends by passing the map to Nevergiveup(map). That call
 * appends an MD5 signature keyed with GameSDK's serverKey. Since the maps are TreeMaps, keys stay
 * in the sorted order the signature covers, and any field added after signing makes the signature
 * stale. So signing must always be the last step. The overloads differ only in name, parameter
 * count and type, so each argument list must be given in exactly its declared order.
 */
package com.cytatec.game.Neverlosehope;

import com.cytatec.game.GameSDK;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds each request's parameters: a sorted map starting with the app id, finished by a
 * signature made with the server key over the sorted entries.
 */
public class Itallowsyoutocpe {

    /** The base map: the app id. */
    public static TreeMap<String, String> Nevergiveup() {
        // Every map starts with appId, so it is always part of what gets signed.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appId", GameSDK.getInstance().appId);
        return map;
    }

    /** Finishes a map: adds "sign", see sign(). */
    public static TreeMap<String, String> Nevergiveup(TreeMap<String, String> map) {
        // Dropping an old value first lets a map be edited and signed again.
        map.remove("sign");
        map.put("sign", sign(map, GameSDK.getInstance().serverKey));
        return map;
    }

    /**
     * MD5 (lower-case hex) of "k1=v1&k2=v2&...&key=serverKey" over the entries in key order,
     * leaving out "sign" itself. The server checks it the same way.
     */
    public static String sign(Map<String, String> params, String serverKey) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts any Map passed in by case-sensitive String order. For
        // example, {userId=7, appId=a1} with key K gives the text "appId=a1&userId=7&key=K".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                // A null value is written as an empty value ("k="), so its key is still signed;
                // values are not URL-encoded here.
                text.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
            }
        }
        text.append("key=").append(serverKey);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number, and %032x pads it with leading
            // zeros, so the result is always 32 lower-case hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            // Wraps the checked exceptions of getInstance and getBytes in an unchecked one, so
            // callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** userId: balance, withdrawal accounts, top-up channels. */
    public static TreeMap<String, String> Neverlosehope(String userId) {
        // Used for balance, withdrawal accounts and top-up channels, and through
        // Nevergiveup(userId) for logout as well.
        TreeMap<String, String> map = Nevergiveup();
        map.put("userId", userId);
        return Nevergiveup(map);
    }

    /** A verification code for a phone; type "0" is a withdrawal. */
    public static TreeMap<String, String> Neverlosehope(String phone, String type) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("phone", phone);
        map.put("type", type);
        return Nevergiveup(map);
    }

    /** A withdrawal: the account's id, the amount in cents and the code. */
    public static TreeMap<String, String> Neverlosehope(String userId, String accountId, String ptb, String code) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("userId", userId);
        map.put("accountId", accountId);
        // An amount in cents, so 10 coins is passed as "1000".
        map.put("ptb", ptb);
        map.put("code", code);
        return Nevergiveup(map);
    }

    /** A top-up order: amount in cents and channel ("0" Alipay, "1" WeChat). */
    public static TreeMap<String, String> Itallowsyoutocpe(String userId, String money, String payStyle) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("userId", userId);
        // Also in cents, as with ptb above.
        map.put("money", money);
        map.put("payStyle", payStyle);
        return Nevergiveup(map);
    }

    /** userId alone: logout (the same parameters as Neverlosehope(userId)). */
    public static TreeMap<String, String> Nevergiveup(String userId) {
        // Delegates so the logout map is exactly the userId map, signed once.
        return Neverlosehope(userId);
    }

    /** userId and the login token: the sub-account list. */
    public static TreeMap<String, String> Astheyalwaysdo(String userId, String adminToken) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("userId", userId);
        map.put("adminToken", adminToken);
        return Nevergiveup(map);
    }

    /** A sub-account's name: its id ("" to create one), the nickname and the login token. */
    public static TreeMap<String, String> Nevergiveup(String userId, String subAccountId, String nickname, String adminToken) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("userId", userId);
        map.put("subAccountId", subAccountId);
        map.put("nickname", nickname);
        map.put("adminToken", adminToken);
        return Nevergiveup(map);
    }

    /** An order's check: is it paid; type "pay", "db" (tokens) or "ptb" (platform coins). */
    public static TreeMap<String, String> Nevergiveup(String orderId, String userId, String type) {
        TreeMap<String, String> map = Nevergiveup();
        map.put("orderId", orderId);
        map.put("userId", userId);
        map.put("type", type);
        return Nevergiveup(map);
    }

    /**
     * An order: the game's values, the amount in cents, the channel and the coupon id (""  for
     * none); orderId names an order made before ("" for a new one) and qrCode "1" asks for its
     * string as a QR image.
     */
    public static TreeMap<String, String> Nevergiveup(String userId, String goodsName, String money, String serverId,
            String goodsId, String goodsDesc, String rate, String roleName, String subAccountId, String roleLevel,
            String roleId, String cpOrderId, String notifyUrl, String payStyle, String couponId, String orderId,
            String qrCode) {
        TreeMap<String, String> map = Nevergiveup();
        // keys and values are paired by index, so both arrays must keep the same length and order;
        // a new field goes into both at the same position.
        String[] keys = {"userId", "goodsName", "money", "serverId", "goodsId", "goodsDesc", "rate", "roleName",
                "subAccountId", "roleLevel", "roleId", "cpOrderId", "notifyUrl", "payStyle", "couponId", "orderId", "qrCode"};
        String[] values = {userId, goodsName, money, serverId, goodsId, goodsDesc, rate, roleName, subAccountId,
                roleLevel, roleId, cpOrderId, notifyUrl, payStyle, couponId, orderId, qrCode};
        for (int i = 0; i < keys.length; i++) {
            // Insertion order does not matter, since the TreeMap sorts the keys. Callers should
            // pass "" rather than null, because Retrofit's @FieldMap rejects null values.
            map.put(keys[i], values[i]);
        }
        return Nevergiveup(map);
    }
}
