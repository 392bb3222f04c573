package com.cytatec.game.Neverlosehope;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.PTBPayStatusBean;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.SimpleBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The game server's API: one method per request, each posting the signed map that Itallowsyoutocpe
 * builds. The stand-in server (stubs) answers the same paths.
 */
public interface Alwayshavefait_2 {

    /** Sends a verification code to a phone (phone, type). */
    @FormUrlEncoded
    @POST("sms/send")
    Alwayshavefait.Neverlosehope_2<SimpleBean> Alwayshavefait(@FieldMap Map<String, String> params);

    /** Platform-coin balance (userId). */
    @FormUrlEncoded
    @POST("ptb/balance")
    Alwayshavefait.Neverlosehope_2<HttpResult<PTBBalanceBean>> u(@FieldMap Map<String, String> params);

    /** Withdrawal accounts (userId). */
    @FormUrlEncoded
    @POST("ptb/draw/accounts")
    Alwayshavefait.Neverlosehope_2<HttpResult<List<PTBDrawAccountBean>>> v(@FieldMap Map<String, String> params);

    /** Top-up channels (userId). */
    @FormUrlEncoded
    @POST("ptb/paystyle")
    Alwayshavefait.Neverlosehope_2<HttpResult<PayStyleBean>> w(@FieldMap Map<String, String> params);

    /** Withdraws platform coins (userId, accountId, ptb in cents, code). */
    @FormUrlEncoded
    @POST("ptb/draw")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> B(@FieldMap Map<String, String> params);

    /** Creates a top-up order (userId, money in cents, payStyle). */
    @FormUrlEncoded
    @POST("ptb/order")
    Alwayshavefait.Neverlosehope_2<HttpResult<PayOrder>> C(@FieldMap Map<String, String> params);

    /** A top-up order's state (orderId, userId); code 0 when paid. */
    @FormUrlEncoded
    @POST("ptb/order/status")
    Alwayshavefait.Neverlosehope_2<HttpResult<PTBPayStatusBean>> D(@FieldMap Map<String, String> params);

    // ---- user centre lists; pages take page and pageSize ----

    /** Gifts on offer, with the user's codes (userId, page, pageSize). */
    @FormUrlEncoded
    @POST("gift/list")
    Alwayshavefait.Neverlosehope_2<HttpResult<List<com.cytatec.game.bean.GiftBean>>> giftList(@FieldMap Map<String, String> params);

    /** Claims a gift (userId, giftId); the result is the gift code. */
    @FormUrlEncoded
    @POST("gift/get")
    Alwayshavefait.Neverlosehope_2<HttpResult<String>> f(@FieldMap Map<String, String> params);

    /** Articles (page, pageSize). */
    @FormUrlEncoded
    @POST("article/list")
    Alwayshavefait.Neverlosehope_2<HttpResult<List<com.cytatec.game.bean.ArticleBean>>> articleList(@FieldMap Map<String, String> params);

    /** Coupons the user may claim (userId, page, pageSize). */
    @FormUrlEncoded
    @POST("coupon/list")
    Alwayshavefait.Neverlosehope_2<HttpResult<com.cytatec.game.bean.PromotionBean>> promotionList(@FieldMap Map<String, String> params);

    /** Claims a coupon (userId, gameUserId, couponId). */
    @FormUrlEncoded
    @POST("coupon/get")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> r(@FieldMap Map<String, String> params);

    /** Platform coins spent in games (userId, page, pageSize). */
    @FormUrlEncoded
    @POST("ptb/expense/list")
    Alwayshavefait.Neverlosehope_2<HttpResult<List<com.cytatec.game.bean.ExpenseBean>>> expenseList(@FieldMap Map<String, String> params);

    /** Adds a withdrawal account (userId, account, code sent to the user's phone). */
    @FormUrlEncoded
    @POST("ptb/draw/account/add")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> addDrawAccount(@FieldMap Map<String, String> params);

    // ---- login

    /** A captcha image and its key (base map). */
    @FormUrlEncoded
    @POST("captcha")
    Alwayshavefait.Neverlosehope_2<HttpResult<com.cytatec.game.bean.Captcha>> captcha(@FieldMap Map<String, String> params);

    /** Logs in (account, password, captcha, captchaKey). */
    @FormUrlEncoded
    @POST("user/login")
    Alwayshavefait.Neverlosehope_2<HttpResult<com.cytatec.game.bean.UserBean>> login(@FieldMap Map<String, String> params);

    /** Real-name check (userId, realName, idNumber). */
    @FormUrlEncoded
    @POST("user/realname")
    Alwayshavefait.Neverlosehope_2<SimpleBean> m(@FieldMap Map<String, String> params);

    /** The user's sub-accounts (userId, adminToken). */
    @FormUrlEncoded
    @POST("subaccount/list")
    Alwayshavefait.Neverlosehope_2<com.cytatec.game.bean.SubAccountInfoBean> subAccounts(@FieldMap Map<String, String> params);

    /** Renames a sub-account (userId, subAccountId, nickname, adminToken). */
    @FormUrlEncoded
    @POST("subaccount/rename")
    Alwayshavefait.Neverlosehope_2<SimpleBean> k(@FieldMap Map<String, String> params);

    /** Creates a sub-account (userId, nickname, adminToken; subAccountId empty). */
    @FormUrlEncoded
    @POST("subaccount/create")
    Alwayshavefait.Neverlosehope_2<com.cytatec.game.bean.SubAccountBean> createSubAccount(@FieldMap Map<String, String> params);

    /** Logs out (userId). */
    @FormUrlEncoded
    @POST("user/logout")
    Alwayshavefait.Neverlosehope_2<SimpleBean> Nevergiveup1(@FieldMap Map<String, String> params);

    /** The game's role (userId, serverId, serverName, roleName, roleLevel, roleId). */
    @FormUrlEncoded
    @POST("user/role")
    Alwayshavefait.Neverlosehope_2<SimpleBean> roleInfo(@FieldMap Map<String, String> params);

    // ---- pay

    /** The pay style of a purchase: channels, discount, token and coin balances (userId). */
    @FormUrlEncoded
    @POST("pay/style")
    Alwayshavefait.Neverlosehope_2<HttpResult<PayStyleBean>> payStyle(@FieldMap Map<String, String> params);

    /** Creates an order with the game's values (see Itallowsyoutocpe's order map). */
    @FormUrlEncoded
    @POST("pay/order")
    Alwayshavefait.Neverlosehope_2<HttpResult<PayOrder>> payOrder(@FieldMap Map<String, String> params);

    /** Whether an order is paid (orderId, userId, type "pay"/"db"/"ptb"); code "0" when it is. */
    @FormUrlEncoded
    @POST("pay/check")
    Alwayshavefait.Neverlosehope_2<SimpleBean> payCheck(@FieldMap Map<String, String> params);

    /** The user's coupons usable for a price (userId, money in cents, page, pageSize). */
    @FormUrlEncoded
    @POST("pay/coupons")
    Alwayshavefait.Neverlosehope_2<HttpResult<com.cytatec.game.bean.PromotionBean>> payCoupons(@FieldMap Map<String, String> params);

    // ---- user centre account pages

    /** Changes the password (userId, passWord, newPassWord, verifycode, verifycodekey: a captcha). */
    @FormUrlEncoded
    @POST("user/password")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> a(@FieldMap Map<String, String> params);

    /** Real-name check from the user centre (userId, realName, idNumber, verifycode, verifycodekey). */
    @FormUrlEncoded
    @POST("user/idcard")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> Nevergiveup2(@FieldMap Map<String, String> params);

    /** Sends a code for binding or unbinding (userId, account, type: "0" a phone, "1" an email). */
    @FormUrlEncoded
    @POST("user/code")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> accountCode(@FieldMap Map<String, String> params);

    /** Binds (type "0") or unbinds ("1") a phone (userId, phone, code, type). */
    @FormUrlEncoded
    @POST("user/phone")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> bindPhone(@FieldMap Map<String, String> params);

    /** Binds (type "0") or unbinds ("1") an email (userId, eMail, code, type). */
    @FormUrlEncoded
    @POST("user/email")
    Alwayshavefait.Neverlosehope_2<HttpResult<Object>> bindEmail(@FieldMap Map<String, String> params);

    /** The user's orders, newest first (userId, page, pageSize). */
    @FormUrlEncoded
    @POST("user/payrecords")
    Alwayshavefait.Neverlosehope_2<HttpResult<List<com.cytatec.game.bean.PayRecordBean>>> payRecords(@FieldMap Map<String, String> params);
}
