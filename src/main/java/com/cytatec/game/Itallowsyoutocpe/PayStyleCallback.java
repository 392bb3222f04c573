/*
 * Shows a payment dialog once a pay-style response arrives, then turns the user's taps into an
 * order request. The constructor captures the order values. The Object hook casts the response and
 * hands it to showPayDialog, which builds either the discount layout or the channel-picker layout,
 * works out the amount in cents and attaches the listeners. Every listener writes a channel code
 * into the shared this$0.payChannel field. The pay button reads that field, so a tap only acts on
 * the last choice made. PlainPayOrderCallback then routes the created order by that same code to
 * an external app, a balance check or a hidden WebView.
 */
package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayOrder;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.math.BigDecimal;

/**
 * This callback runs when the pay-style request returns, and it holds the order values from the
 * enclosing call. It shows either the discount dialog or the channel-picker dialog, then wires
 * each button to its own listener.
 */
final class PayStyleCallback
  extends Nevergiveup_2
{
  /**
   * The enclosing Alwayshavefait_2 instance. Its Nevergiveup field is used as the Activity. Its
   * payChannel and payingOrderId fields are the state that the listeners below share.
   */
  final Alwayshavefait_2 this$0;
  /**
   * Its isCoupon decides whether the coupon row shows. Its userID and subAccountId go into the
   * order request.
   */
  final UserBean val$userBean;
  /**
   * Integer cent text. An empty value counts as 0, and other non-numeric text makes parseInt throw
   * NumberFormatException.
   */
  final String val$totalFee;
  /**
   * May be null. Its money is yuan text that is subtracted from the amount, and its id becomes the
   * selected id in the order request.
   */
  final UserCouponBean.DataBean val$userCoupon;
  /**
   * Shown in the discount dialog and passed unchanged to the order request and to showQrPay.
   */
  final String val$itemName;
  /**
   * Cent text that the discount dialog shows as a yuan price. It is also the value handed to
   * showCoupons.
   */
  final String val$itemPrice;
  /**
   * The nine payParam values are never read here. They are passed through in the same order to the
   * request builder and to showQrPay.
   */
  final String val$payParam1;
  final String val$payParam2;
  final String val$payParam3;
  final String val$payParam4;
  final String val$payParam5;
  final String val$payParam6;
  final String val$payParam7;
  final String val$payParam8;
  final String val$payParam9;

  /**
   * Only stores the values. Nothing is checked here, so a null only causes a failure at the point
   * where it is first used.
   */
  PayStyleCallback(Alwayshavefait_2 outer, UserBean userBean, String totalFee, UserCouponBean.DataBean userCoupon, String itemName, String itemPrice, String payParam1, String payParam2, String payParam3, String payParam4, String payParam5, String payParam6, String payParam7, String payParam8, String payParam9)
  {
    this.this$0 = outer;
    this.val$userBean = userBean;
    this.val$totalFee = totalFee;
    this.val$userCoupon = userCoupon;
    this.val$itemName = itemName;
    this.val$itemPrice = itemPrice;
    this.val$payParam1 = payParam1;
    this.val$payParam2 = payParam2;
    this.val$payParam3 = payParam3;
    this.val$payParam4 = payParam4;
    this.val$payParam5 = payParam5;
    this.val$payParam6 = payParam6;
    this.val$payParam7 = payParam7;
    this.val$payParam8 = payParam8;
    this.val$payParam9 = payParam9;
  }
  
  /**
   * This hook receives the response object and does nothing except narrow its type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void Nevergiveup(Object paramObject)
  {
    // The request is expected to deliver HttpResult<PayStyleBean>. Any other payload fails this
    // cast with ClassCastException.
    showPayDialog((HttpResult<PayStyleBean>)paramObject);
  }

  /**
   * A zero code always builds exactly one dialog and returns early. Everything after the outer if
   * runs only for a non-zero code.
   */
  private void showPayDialog(HttpResult<PayStyleBean> result)
  {
    // For any non-zero code, no dialog is built and only the result message is passed on.
    if (result.getCode() == 0)
    {
      // No null check is made, so a zero code is assumed to always carry a PayStyleBean body.
      PayStyleBean payStyle = result.getResult();
      // An isOpenDiscount of 1 selects the discount layout. Any other value falls through to the
      // channel-picker dialog.
      if (payStyle.getIsOpenDiscount() == 1)
      {
        // Kept boxed. toString is called on it later, so a null rate throws NullPointerException
        // there.
        Float discountRate = payStyle.getDiscountRate();
        // The activity taken from the enclosing instance owns both dialogs and provides their
        // resources.
        Activity activity = this.this$0.Nevergiveup;
        // The style, layout and view ids are all looked up by type and name through
        // Justhavepatience.Nevergiveup, and the int it returns is used as the resource id.
        int styleId = Justhavepatience.Nevergiveup("style", "CommDialog");
        Dialog dialog = new Dialog(activity, styleId);
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay_discount"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The value 450 goes through Knowitwillpass.Nevergiveup before it becomes the window width
        // in pixels. The plain dialog uses 300 in the same way.
        layoutParams.width = Knowitwillpass.Nevergiveup(this.this$0.Nevergiveup, 450.0F);
        // Writing the params back to the window is what applies the new width.
        window.setAttributes(layoutParams);
        // The view lookups below only need setContentView to have run, not show. If an id is
        // missing, its view is null and the first call on it throws.
        dialog.show();
        // This records that the discount dialog was shown. The plain branch sets "0".
        this.this$0.payChannel = "1";
        FrameLayout closeLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_close_discount"));
        TextView itemNameView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_item_name_discount"));
        TextView itemPriceView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_item_price_discount"));
        TextView discountView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_item_discount"));
        TextView realPriceView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_item_real_discount"));
        TextView realPayView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_item_real_pay_discount"));
        FrameLayout wechatLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_pay_wechat_discount"));
        FrameLayout alipayLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_pay_alipay_discount"));
        FrameLayout ptbLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_pay_PTB_discount"));
        TextView payNowView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_game_pay_imm"));
        LinearLayout couponLayout = (LinearLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "ll_game_user_coupon"));
        TextView couponView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_game_user_coupon"));
        // The coupon row shows only when the user's isCoupon is 1.
        if (this.val$userBean.getIsCoupon() == 1) {
          couponLayout.setVisibility(View.VISIBLE);
        } else {
          couponLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is GONE, but a GONE view can't be tapped.
        couponLayout.setOnClickListener(new DiscountCouponClickListener(this, dialog));
        // amounts are handled in cents
        int couponCents;
        if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
          // The money text is in yuan and is converted to cents exactly, so "2.1" gives 210.
          // intValue() truncates toward zero, and non-numeric text throws NumberFormatException.
          couponCents = new BigDecimal(this.val$userCoupon.getMoney()).movePointRight(2).intValue();
        } else {
          couponCents = 0;
        }
        // The rate is the percentage divided by 100 in decimal, so 70 gives exactly 0.7. With
        // totalFee "1000" and no coupon, 1000 × 0.7 = 700 cents, shown as 7.0元. An empty
        // totalFee counts as 0, as in the plain branch. intValue() truncates any fraction of a
        // cent toward zero.
        BigDecimal rate = new BigDecimal(discountRate.toString()).movePointLeft(2);
        // Two ints are subtracted and widened to double, so ceil returns the same whole number.
        // For example, 1000 − 250 gives 750.0, and BigDecimal holds that value exactly.
        double ceil = Math.ceil((TextUtils.isEmpty(this.val$totalFee) ? 0 : Integer.parseInt(this.val$totalFee)) - couponCents);
        // The coupon is taken off before the discount is applied. With totalFee "1000", a coupon
        // of "2.5" and a rate of 80, the steps are 1000 − 250 = 750, then 750 × 0.80 = 600 cents.
        int realPrice = new BigDecimal(ceil).multiply(rate).intValue();
        // The empty-string prefix turns a null name into the text "null" instead of throwing.
        itemNameView.setText("" + this.val$itemName);
        // itemPrice is integer cent text, so "1280" shows as 12.8元; an empty one shows as 0.0元.
        itemPriceView.setText((TextUtils.isEmpty(this.val$itemPrice) ? 0 : Integer.parseInt(this.val$itemPrice)) / 100.0D + "元");
        // The rate is shown on a ten-point scale, so 80 becomes 8.0折.
        discountView.setText(discountRate.floatValue() / 10.0D + "折");
        // Following the example above, 600 becomes 6.0, and both the real-price row and the pay
        // row show 6.0元.
        double realPay = realPrice / 100.0D;
        realPriceView.setText(realPay + "元");
        realPayView.setText(realPay + "元");
        // The coupon money is shown as raw text, for example "-2.5元". With no coupon, the view
        // keeps whatever text the layout gives it.
        if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
          couponView.setText("-" + this.val$userCoupon.getMoney() + "元");
        }
        // Each option's own layout is passed first and the other two after it. A tap therefore
        // highlights that option and resets the others.
        wechatLayout.setOnClickListener(new WechatClickListener(this, wechatLayout, alipayLayout, ptbLayout));
        alipayLayout.setOnClickListener(new AlipayClickListener(this, alipayLayout, wechatLayout, ptbLayout));
        ptbLayout.setOnClickListener(new PtbClickListener(this, ptbLayout, wechatLayout, alipayLayout));
        // The close and pay-now listeners both receive this dialog so that they can dismiss it.
        closeLayout.setOnClickListener(new DiscountCloseClickListener(this, dialog));
        // The pay-now handler receives the discounted amount in cents, not totalFee.
        payNowView.setOnClickListener(new PayClickListener(this, payNowView, dialog, realPrice));
        return;
      }
      // The picker starts with code "0". It stays that way until a radio button is checked.
      this.this$0.payChannel = "0";
      Activity activity = this.this$0.Nevergiveup;
      int styleId = Justhavepatience.Nevergiveup("style", "CommDialog");
      Dialog dialog = new Dialog(activity, styleId);
      dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay"));
      Window window = dialog.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // The same width step as the discount dialog, but narrower.
      layoutParams.width = Knowitwillpass.Nevergiveup(this.this$0.Nevergiveup, 300.0F);
      window.setAttributes(layoutParams);
      dialog.show();
      TextView moneyView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_money"));
      Button payButton = (Button)dialog.findViewById(Justhavepatience.Nevergiveup("id", "btn_pay"));
      FrameLayout couponLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_pay_user_coupon"));
      // The same isCoupon rule as in the discount dialog. Only a value of exactly 1 shows the row.
      if (this.val$userBean.getIsCoupon() == 1) {
        couponLayout.setVisibility(View.VISIBLE);
      } else {
        couponLayout.setVisibility(View.GONE);
      }
      // As in the discount branch, the coupon listener receives this callback and the dialog.
      couponLayout.setOnClickListener(new PlainCouponClickListener(this, dialog));
      RadioButton firstWayButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_wexin"));
      RadioButton secondWayButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_alipay"));
      // The token and platform-coin buttons are not driven by the loop below. Only the balance
      // checks that follow show them.
      RadioButton dbButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_db"));
      RadioButton ptbButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_PTB"));
      TextView moreView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_more"));
      TextView couponView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_game_pay_coupon"));
      // Both way buttons and "more" start hidden, and the channel count below decides which ones
      // reappear.
      firstWayButton.setVisibility(View.GONE);
      secondWayButton.setVisibility(View.GONE);
      moreView.setVisibility(View.GONE);
      if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
        couponView.setText("-" + this.val$userCoupon.getMoney() + "元");
      }
      // channel 99 (tokens) and 66 (platform coins) get their own buttons and are taken out of the list
      if (payStyle.getChannels().contains(99))
      {
        // A zero balance hides the button, but the channel is still removed below, so it can never
        // be offered.
        if (payStyle.getDbBalance() > 0.0F)
        {
          dbButton.setVisibility(View.VISIBLE);
          dbButton.setText("代币（剩余" + payStyle.getDbBalance() + "代币)");
        }
        else
        {
          dbButton.setVisibility(View.GONE);
        }
        // Channels holds Integer values and index is an int, so remove() drops the entry by
        // position. Calling remove(99) directly would treat 99 as a position instead.
        int index = payStyle.getChannels().indexOf(99);
        // This changes payStyle's own list, which is later passed to the PayWayCheckedListener. That
        // listener therefore never sees channels 99 or 66.
        payStyle.getChannels().remove(index);
      }
      else
      {
        dbButton.setVisibility(View.GONE);
      }
      if (payStyle.getChannels().contains(66))
      {
        if (payStyle.getPtbBalance() > 0.0F)
        {
          ptbButton.setVisibility(View.VISIBLE);
          ptbButton.setText("平台币（剩余" + payStyle.getPtbBalance() + "平台币)");
        }
        else
        {
          ptbButton.setVisibility(View.GONE);
        }
        int index = payStyle.getChannels().indexOf(66);
        payStyle.getChannels().remove(index);
      }
      else
      {
        ptbButton.setVisibility(View.GONE);
      }
      // The size is counted after 99 and 66 are removed. An empty list leaves both way buttons and
      // "more" hidden from the earlier setup.
      if (payStyle.getChannels().size() == 1)
      {
        firstWayButton.setVisibility(View.VISIBLE);
        secondWayButton.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
      }
      else if (payStyle.getChannels().size() >= 2)
      {
        firstWayButton.setVisibility(View.VISIBLE);
        secondWayButton.setVisibility(View.GONE);
        moreView.setVisibility(View.VISIBLE);
      }
      // channel 0 is Alipay, any other is WeChat
      for (int i = 0; i < payStyle.getChannels().size(); i++)
      {
        // Only positions 0 and 1 are given labels. A third or later channel gets no button, so the
        // "more" label only ever reveals the second way button.
        if (i == 0)
        {
          if (((Integer)payStyle.getChannels().get(i)).intValue() == 0)
          {
            // setCompoundDrawables draws using each drawable's own bounds, so the bounds are set
            // to the minimum size first. With no bounds set, the icons would not appear.
            Drawable iconDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_alipay"));
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            Drawable selDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_way_sel"));
            selDrawable.setBounds(0, 0, selDrawable.getMinimumWidth(), selDrawable.getMinimumHeight());
            // The channel icon goes on the left and the selection marker on the right. The top and
            // bottom slots stay empty.
            firstWayButton.setCompoundDrawables(iconDrawable, null, selDrawable, null);
            firstWayButton.setText("支付宝");
          }
          else
          {
            // Every channel code except 0 takes this path, including codes with no icon of their
            // own.
            Drawable iconDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_wechat"));
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            Drawable selDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_way_sel"));
            selDrawable.setBounds(0, 0, selDrawable.getMinimumWidth(), selDrawable.getMinimumHeight());
            firstWayButton.setCompoundDrawables(iconDrawable, null, selDrawable, null);
            firstWayButton.setText("微信");
          }
        }
        else if (i == 1)
        {
          // Labels the second way button the same way. That button stays hidden until "more" is
          // tapped.
          if (((Integer)payStyle.getChannels().get(i)).intValue() == 0)
          {
            Drawable iconDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_alipay"));
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            Drawable selDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_way_sel"));
            selDrawable.setBounds(0, 0, selDrawable.getMinimumWidth(), selDrawable.getMinimumHeight());
            secondWayButton.setCompoundDrawables(iconDrawable, null, selDrawable, null);
            secondWayButton.setText("支付宝");
          }
          else
          {
            Drawable iconDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_wechat"));
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            Drawable selDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_way_sel"));
            selDrawable.setBounds(0, 0, selDrawable.getMinimumWidth(), selDrawable.getMinimumHeight());
            secondWayButton.setCompoundDrawables(iconDrawable, null, selDrawable, null);
            secondWayButton.setText("微信");
          }
        }
      }
      ((RadioGroup)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new PayWayCheckedListener(this, payStyle));
      // The "more" listener needs the hidden second button and the label itself, so it can swap
      // one for the other.
      moreView.setOnClickListener(new MoreWaysClickListener(this, secondWayButton, moreView));
      FrameLayout closeLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_close"));
      int couponCents;
      if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
        // The same yuan-to-cent conversion as in the discount branch, so "2.5" gives 250, and any
        // fraction of a cent is truncated.
        couponCents = new BigDecimal(this.val$userCoupon.getMoney()).movePointRight(2).intValue();
      } else {
        couponCents = 0;
      }
      String payAmount;
      // An empty totalFee falls back to "0", as in the discount branch.
      if (!TextUtils.isEmpty(this.val$totalFee)) {
        // With totalFee "1000" and a coupon of "2.5", this gives "750", shown as ￥7.5. Nothing
        // here keeps the result at zero or above.
        payAmount = "" + (Integer.parseInt(this.val$totalFee) - couponCents);
      } else {
        payAmount = "0";
      }
      // The cent string is parsed back, so "750" shows as ￥7.5. The pay button below repeats the
      // same value.
      moneyView.setText("￥" + Integer.parseInt(payAmount) / 100.0D);
      payButton.setText("立即支付¥" + Integer.parseInt(payAmount) / 100.0D);
      // The close handler receives only this callback and the dialog.
      closeLayout.setOnClickListener(new PlainCloseClickListener(this, dialog));
      // This branch passes the amount as the cent string built above, with the coupon already
      // subtracted.
      payButton.setOnClickListener(new PlainPayClickListener(this, payButton, dialog, payAmount));
      return;
    }
    // For a non-zero code, no dialog is built. The message goes to
    // com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup, and a null message arrives as
    // "null".
    com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
  }
  
  /**
   * The failure hook of the base class. Its parameters are forwarded unchanged.
   */
  @Override
  public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 error, Throwable throwable)
  {
    // Errors are only passed up. No dialog is shown for a failed request.
    super.Nevergiveup(error, throwable);
  }

  /**
   * Keeps the dialog and this callback so that a tap on the coupon row can reach showCoupons on
   * the enclosing instance.
   */
  static final class DiscountCouponClickListener implements View.OnClickListener {
      final Dialog dialog;
      final PayStyleCallback outer;

      DiscountCouponClickListener(PayStyleCallback parent, Dialog dialog) {
          this.outer = parent;
          this.dialog = dialog;
      }

      @Override
      public final void onClick(View view) {
          // Passes this dialog and the value captured by the enclosing listener on to showCoupons.
          Alwayshavefait_2.showCoupons(this.outer.this$0, this.dialog, this.outer.val$itemPrice);
      }
  }

  /**
   * Attached to the close control of the plain picker dialog.
   */
  static final class PlainCloseClickListener implements View.OnClickListener {
      final Dialog dialog;
      final PayStyleCallback outer;

      PlainCloseClickListener(PayStyleCallback parent, Dialog dialog) {
          this.outer = parent;
          this.dialog = dialog;
      }

      @Override
      public final void onClick(View view) {
          // Only dismisses the dialog. The channel code chosen so far is not reset.
          this.dialog.dismiss();
      }
  }

  /**
   * Pay button handler: it either falls back at once or sends the create-order request.
   */
  static final class PlainPayClickListener implements View.OnClickListener {
      /**
       * The pay button. It is turned off while a request is pending.
       */
      final Button button;
      final Dialog dialog;
      final PayStyleCallback outer;
      /**
       * Holds the cent string built in the plain branch, with the coupon already subtracted. It is
       * sent as the amount and handed to showQrPay.
       */
      final String extraParam;

      /**
       * The str argument is stored as extraParam, and every value is stored as given.
       */
      PlainPayClickListener(PayStyleCallback parent, Button button, Dialog dialog, String str) {
          this.outer = parent;
          this.button = button;
          this.dialog = dialog;
          this.extraParam = str;
      }

      @Override
      public final void onClick(View view) {
          // The response handler turns this back on. On the direct fallback branch it stays off, as
          // the dialog is dismissed.
          this.button.setClickable(false);
          // The id as text, or empty when val$userCoupon or its id is null.
          String selectedId = this.outer.val$userCoupon != null && this.outer.val$userCoupon.getId() != null ? "" + this.outer.val$userCoupon.getId() : "";
          // Channel 1 with Alwayshavefait_2.Nevergiveup false skips the request and calls
          // showQrPay with an empty order id.
          if (StringUtil.equal("1", this.outer.this$0.payChannel) && !Alwayshavefait_2.Nevergiveup(this.outer.this$0.Nevergiveup)) {
              // The dialog is dismissed before showQrPay is called, so the two are never on screen
              // together.
              this.dialog.dismiss();
              // The arguments follow the captured order values, with an empty string in the final
              // order-id position.
              Alwayshavefait_2.showQrPay(this.outer.this$0, this.extraParam, this.outer.val$itemName, this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.val$userCoupon, "");
          } else {
              // The request carries the current channel code and selectedId. Concatenation turns the
              // sub-account id into text.
              com.cytatec.game.Neverlosehope.Astheyalwaysdo.Nevergiveup().payOrder(com.cytatec.game.Neverlosehope.Itallowsyoutocpe.Nevergiveup(this.outer.val$userBean.getUserID(), this.outer.val$itemName, this.extraParam, this.outer.val$payParam1, this.outer.val$payParam2, this.outer.val$payParam3, this.outer.val$payParam4, this.outer.val$payParam5, "" + this.outer.val$userBean.getSubAccountId(), this.outer.val$payParam6, this.outer.val$payParam7, this.outer.val$payParam8, this.outer.val$payParam9, this.outer.this$0.payChannel, selectedId, "", "")).Nevergiveup(new PlainPayOrderCallback(this));
          }
      }
  }

  /**
   * Handles the create-order response sent from the pay button. The button was made unclickable
   * before the request, so both the response and the failure path make it clickable again.
   */
  static final class PlainPayOrderCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
      /**
       * Through outer, the callback reaches the button, the dialog and the amount. Through
       * outer.outer, it reaches the captured order values and the enclosing instance.
       */
      final PlainPayClickListener outer;

      PlainPayOrderCallback(PlainPayClickListener listener) {
          this.outer = listener;
      }

      @Override
      public final void Nevergiveup(Object httpResult) {
          // Unchecked cast: the request is expected to yield an HttpResult that wraps a PayOrder.
          HttpResult<PayOrder> result = (HttpResult) httpResult;
          // Re-enabled before the code is checked, so both success and a non-zero code make the
          // button clickable again.
          this.outer.button.setClickable(true);
          // Code 0 is success. Any other code falls through to showing the server message.
          if (result.getCode() == 0) {
              // Dismissed only on success. On a non-zero code, the dialog stays open, so the user
              // can retry.
              this.outer.dialog.dismiss();
              // Cast from the raw result. The order id and order string are read from it in each
              // branch.
              PayOrder payOrder = (PayOrder) result.getResult();
              WebView mWebview;
              // "1": the order string is a URI handed to an external app
              if (StringUtil.equal("1", this.outer.outer.this$0.payChannel)) {
                  // awaitAppPay gets the order id before the launch is tried, so it runs whether or
                  // not the launch works.
                  Alwayshavefait_2.awaitAppPay(this.outer.outer.this$0, payOrder.getOrderId());
                  try {
                      // The VIEW intent lets the system pick a handler based on the URI. If no app
                      // can handle it, startActivity throws ActivityNotFoundException, which the
                      // catch below handles.
                      this.outer.outer.this$0.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payOrder.getOrderStr())));
                      // This static flag is set true only once the external app was started.
                      Alwayshavefait_2.appPayOpen = true;
                      return;
                  } catch (Exception e) {
                      // If parsing or launching throws, fall back to showQrPay with the captured
                      // values and this order id, and clear the flag.
                      Alwayshavefait_2.showQrPay(this.outer.outer.this$0, this.outer.extraParam, this.outer.outer.val$itemName, this.outer.outer.val$payParam1, this.outer.outer.val$payParam2, this.outer.outer.val$payParam3, this.outer.outer.val$payParam4, this.outer.outer.val$payParam5, this.outer.outer.val$payParam6, this.outer.outer.val$payParam7, this.outer.outer.val$payParam8, this.outer.outer.val$payParam9, this.outer.outer.val$userCoupon, payOrder.getOrderId());
                      Alwayshavefait_2.appPayOpen = false;
                      return;
                  }
              } else if (StringUtil.equal("99", this.outer.outer.this$0.payChannel)) {
                  // Codes 99 and 66 store the order id in payingOrderId and pass a channel tag to checkPaid.
                  this.outer.outer.this$0.payingOrderId = payOrder.getOrderId();
                  // The "db" tag goes with code 99, and the "ptb" tag below goes with code 66.
                  Alwayshavefait_2.checkPaid(this.outer.outer.this$0, "db");
                  return;
              } else if (StringUtil.equal("66", this.outer.outer.this$0.payChannel)) {
                  this.outer.outer.this$0.payingOrderId = payOrder.getOrderId();
                  Alwayshavefait_2.checkPaid(this.outer.outer.this$0, "ptb");
                  return;
              } else {
                  // Other channels: the order string is HTML loaded into a hidden WebView
                  FrameLayout layout = Knowitwillpass.Nevergiveup(this.outer.outer.this$0.Nevergiveup);
                  // The WebView uses the application context and is GONE (8). Adding it to the
                  // layout lets it load without being shown.
                  mWebview = new WebView(this.outer.outer.this$0.Nevergiveup.getApplicationContext());
                  mWebview.setVisibility(View.GONE);
                  layout.addView(mWebview);
                  WebSettings mWebSettings = mWebview.getSettings();
                  // Scripts in the returned HTML can run. The Neverlosehope_2 client is built with
                  // this order id for its page events.
                  mWebSettings.setJavaScriptEnabled(true);
                  // The client is an inner class of the enclosing instance, so its page events can
                  // reach that instance's state.
                  mWebview.setWebViewClient(this.outer.outer.this$0.new Neverlosehope_2(payOrder.getOrderId()));
                  // With a null base URL the page gets about:blank as its base. A null history URL
                  // leaves no back entry.
                  mWebview.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
                  // Each success branch returns, so only a non-zero code reaches the message call
                  // after the if.
                  return;
              }
          }
          // Reached for any non-zero code. The empty-string prefix turns a null message into the
          // text "null".
          com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
      }

      /**
       * Typed form of the same steps as the override above, branch for branch.
       */
      private void Nevergiveup(HttpResult<PayOrder> httpResult) {
          // Re-enabled first, just as in the override, so every path leaves the button clickable.
          this.outer.button.setClickable(true);
          if (httpResult.getCode() == 0) {
              this.outer.dialog.dismiss();
              // No cast is needed here because the parameter is already typed.
              PayOrder payOrder = httpResult.getResult();
              WebView mWebview;
              if (StringUtil.equal("1", this.outer.outer.this$0.payChannel)) {
                  Alwayshavefait_2.awaitAppPay(this.outer.outer.this$0, payOrder.getOrderId());
                  try {
                      this.outer.outer.this$0.Nevergiveup.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payOrder.getOrderStr())));
                      Alwayshavefait_2.appPayOpen = true;
                      return;
                  } catch (Exception e) {
                      Alwayshavefait_2.showQrPay(this.outer.outer.this$0, this.outer.extraParam, this.outer.outer.val$itemName, this.outer.outer.val$payParam1, this.outer.outer.val$payParam2, this.outer.outer.val$payParam3, this.outer.outer.val$payParam4, this.outer.outer.val$payParam5, this.outer.outer.val$payParam6, this.outer.outer.val$payParam7, this.outer.outer.val$payParam8, this.outer.outer.val$payParam9, this.outer.outer.val$userCoupon, payOrder.getOrderId());
                      Alwayshavefait_2.appPayOpen = false;
                      return;
                  }
              } else if (StringUtil.equal("99", this.outer.outer.this$0.payChannel)) {
                  // Stores the order id before checkPaid runs, just as the override does for
                  // channels 99 and 66.
                  this.outer.outer.this$0.payingOrderId = payOrder.getOrderId();
                  Alwayshavefait_2.checkPaid(this.outer.outer.this$0, "db");
                  return;
              } else if (StringUtil.equal("66", this.outer.outer.this$0.payChannel)) {
                  this.outer.outer.this$0.payingOrderId = payOrder.getOrderId();
                  Alwayshavefait_2.checkPaid(this.outer.outer.this$0, "ptb");
                  return;
              } else {
                  FrameLayout layout = Knowitwillpass.Nevergiveup(this.outer.outer.this$0.Nevergiveup);
                  // The same hidden WebView setup as in the override, with the same client and the
                  // same order string.
                  mWebview = new WebView(this.outer.outer.this$0.Nevergiveup.getApplicationContext());
                  mWebview.setVisibility(View.GONE);
                  layout.addView(mWebview);
                  WebSettings mWebSettings = mWebview.getSettings();
                  mWebSettings.setJavaScriptEnabled(true);
                  mWebview.setWebViewClient(this.outer.outer.this$0.new Neverlosehope_2(payOrder.getOrderId()));
                  mWebview.loadDataWithBaseURL(null, payOrder.getOrderStr(), "text/html", "utf-8", null);
                  return;
              }
          }
          // Reached only for a non-zero code, with the same null-to-"null" effect as the override.
          com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + httpResult.getMsg());
      }

      @Override
      public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 call, Throwable th) {
          // The base failure handling runs first, then the pay button is made clickable again so a
          // retry is possible.
          super.Nevergiveup(call, th);
          this.outer.button.setClickable(true);
      }
  }

  /**
   * Serves the first option of the discount dialog. The three layouts are fixed at construction
   * time.
   */
  static final class WechatClickListener implements View.OnClickListener {
      /**
       * The tapped option's own layout, which always gets the selected background.
       */
      final FrameLayout selectedLayout;
      final FrameLayout otherLayout;
      final FrameLayout anotherLayout;
      final PayStyleCallback outer;

      /**
       * Argument order matters: the first layout is highlighted and the second and third are
       * reset.
       */
      WechatClickListener(PayStyleCallback parent, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
          this.outer = parent;
          this.selectedLayout = frameLayout;
          this.otherLayout = frameLayout2;
          this.anotherLayout = frameLayout3;
      }

      /**
       * Highlights the tapped option and resets the other two to the plain background. Code "1"
       * makes the order callback open the order string in an external app.
       */
      @Override
      public final void onClick(View view) {
          this.selectedLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_pay_style_select_back"));
          this.otherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          this.anotherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          // The code is written to the enclosing instance, where the pay handler reads it later.
          this.outer.this$0.payChannel = "1";
      }
  }

  /**
   * Serves the second option of the discount dialog, with the same layout-order rule.
   */
  static final class AlipayClickListener implements View.OnClickListener {
      final FrameLayout selectedLayout;
      final FrameLayout otherLayout;
      final FrameLayout anotherLayout;
      final PayStyleCallback outer;

      AlipayClickListener(PayStyleCallback parent, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
          this.outer = parent;
          this.selectedLayout = frameLayout;
          this.otherLayout = frameLayout2;
          this.anotherLayout = frameLayout3;
      }

      /**
       * Highlights the tapped option and resets the other two to the plain background. "0" matches
       * no special branch, so the order callback uses the hidden WebView.
       */
      @Override
      public final void onClick(View view) {
          this.selectedLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_pay_style_select_back"));
          this.otherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          this.anotherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          // Overwrites any earlier choice, so the last option tapped decides the channel.
          this.outer.this$0.payChannel = "0";
      }
  }

  /**
   * Serves the platform-coin option of the discount dialog, with the same layout-order rule.
   */
  static final class PtbClickListener implements View.OnClickListener {
      final FrameLayout selectedLayout;
      final FrameLayout otherLayout;
      final FrameLayout anotherLayout;
      final PayStyleCallback outer;

      PtbClickListener(PayStyleCallback parent, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3) {
          this.outer = parent;
          this.selectedLayout = frameLayout;
          this.otherLayout = frameLayout2;
          this.anotherLayout = frameLayout3;
      }

      /**
       * Highlights the tapped option and resets the other two to the plain background. "66" is
       * matched by the order callback's 66 branch.
       */
      @Override
      public final void onClick(View view) {
          this.selectedLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_pay_style_select_back"));
          this.otherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          this.anotherLayout.setBackgroundResource(Justhavepatience.Nevergiveup("drawable", "game_account_white_back"));
          // The same code that PayWayCheckedListener writes for the platform-coin radio button.
          this.outer.this$0.payChannel = "66";
      }
  }

  /**
   * Attached to the close control of the discount dialog.
   */
  static final class DiscountCloseClickListener implements View.OnClickListener {
      final Dialog dialog;
      final PayStyleCallback outer;

      DiscountCloseClickListener(PayStyleCallback parent, Dialog dialog) {
          this.outer = parent;
          this.dialog = dialog;
      }

      @Override
      public final void onClick(View view) {
          // Only dismisses the dialog. The chosen channel code stays in the outer field.
          this.dialog.dismiss();
      }
  }

  /**
   * Holds the PayStyleBean whose channel list no longer contains 99 and 66. Position-based reads
   * therefore match the way buttons.
   */
  static final class PayWayCheckedListener implements RadioGroup.OnCheckedChangeListener {
      final PayStyleBean payStyle;
      final PayStyleCallback outer;

      PayWayCheckedListener(PayStyleCallback parent, PayStyleBean payStyleBean) {
          this.outer = parent;
          this.payStyle = payStyleBean;
      }

      /**
       * Turns the checked button into the channel code in payChannel. The first two buttons
       * read server channels, so getChannels() needs at least two entries or get throws. Unknown ids
       * keep the old code.
       */
      @Override
      public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
          if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_wexin")) {
              // String.valueOf on the Integer entry gives its code as text. For example, a first
              // entry of 0 stores "0".
              this.outer.this$0.payChannel = String.valueOf(this.payStyle.getChannels().get(0));
          } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_alipay")) {
              this.outer.this$0.payChannel = String.valueOf(this.payStyle.getChannels().get(1));
          } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_db")) {
              // The fixed codes 99 and 66 match the branches in the order callback.
              this.outer.this$0.payChannel = "99";
          } else if (checkedId == Justhavepatience.Nevergiveup("id", "game_rb_pay_PTB")) {
              this.outer.this$0.payChannel = "66";
          }
      }
  }

  /**
   * Connects the "more" label to the hidden second way button.
   */
  static final class MoreWaysClickListener implements View.OnClickListener {
      final RadioButton radioButton;
      final TextView textView;
      final PayStyleCallback outer;

      /**
       * The radio button is the one that gets revealed, and the text view is the label that gets
       * hidden.
       */
      MoreWaysClickListener(PayStyleCallback parent, RadioButton radioButton, TextView textView) {
          this.outer = parent;
          this.radioButton = radioButton;
          this.textView = textView;
      }

      @Override
      public final void onClick(View view) {
          // The radio button replaces the label, which then takes no space.
          this.radioButton.setVisibility(View.VISIBLE);
          this.textView.setVisibility(View.GONE);
      }
  }
}
