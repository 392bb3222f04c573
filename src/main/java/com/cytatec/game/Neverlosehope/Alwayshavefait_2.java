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

    // ---- user centre lists (issue 6, part 2); pages take page and pageSize ----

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
}
