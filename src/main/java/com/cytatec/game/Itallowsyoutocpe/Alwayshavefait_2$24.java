package com.cytatec.game.Itallowsyoutocpe;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytatec.game.Neverlosehope.Nevergiveup_2;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PayStyleBean;
import com.cytatec.game.bean.UserBean;
import com.cytatec.game.bean.UserCouponBean;

import java.math.BigDecimal;

/**
 * This callback runs when the pay-style request returns, and it holds the order values from the
 * enclosing call. It shows either the discount dialog or the channel-picker dialog, then wires
 * each button to its own listener.
 */
final class Alwayshavefait_2$24
  extends Nevergiveup_2
{
  final Alwayshavefait_2 this$0;
  final UserBean val$userBean;
  final String val$totalFee;
  final UserCouponBean.DataBean val$userCoupon;
  final String val$itemName;
  final String val$itemPrice;
  final String val$payParam1;
  final String val$payParam2;
  final String val$payParam3;
  final String val$payParam4;
  final String val$payParam5;
  final String val$payParam6;
  final String val$payParam7;
  final String val$payParam8;
  final String val$payParam9;

  Alwayshavefait_2$24(Alwayshavefait_2 outer, UserBean userBean, String totalFee, UserCouponBean.DataBean userCoupon, String itemName, String itemPrice, String payParam1, String payParam2, String payParam3, String payParam4, String payParam5, String payParam6, String payParam7, String payParam8, String payParam9)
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
  
  @Override
  @SuppressWarnings("unchecked")
  public final void Nevergiveup(Object paramObject)
  {
    // The request is expected to deliver HttpResult<PayStyleBean>. Any other payload fails this
    // cast with ClassCastException.
    showPayDialog((HttpResult<PayStyleBean>)paramObject);
  }

  private void showPayDialog(HttpResult<PayStyleBean> result)
  {
    // For any non-zero code, no dialog is built and only the result message is passed on.
    if (result.getCode() == 0)
    {
      PayStyleBean payStyle = result.getResult();
      // An isOpenDiscount of 1 selects the discount layout. Any other value falls through to the
      // channel-picker dialog.
      if (payStyle.getIsOpenDiscount() == 1)
      {
        Float discountRate = payStyle.getDiscountRate();
        Activity activity = this.this$0.Nevergiveup;
        int styleId = Justhavepatience.Nevergiveup("style", "CommDialog");
        Dialog dialog = new Dialog(activity, styleId);
        dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay_discount"));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Knowitwillpass.Nevergiveup(this.this$0.Nevergiveup, 450.0F);
        window.setAttributes(layoutParams);
        dialog.show();
        // This records that the discount dialog was shown. The plain branch sets "0".
        this.this$0.Soputonasmile_2 = "1";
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
        // 0 and 8 are View.VISIBLE and View.GONE. The coupon row shows only when the user's
        // isCoupon is 1.
        if (this.val$userBean.getIsCoupon() == 1) {
          couponLayout.setVisibility(0);
        } else {
          couponLayout.setVisibility(8);
        }
        couponLayout.setOnClickListener(new Alwayshavefait_2$24$1(this, dialog));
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
        double ceil = Math.ceil((TextUtils.isEmpty(this.val$totalFee) ? 0 : Integer.parseInt(this.val$totalFee)) - couponCents);
        int realPrice = new BigDecimal(ceil).multiply(rate).intValue();
        itemNameView.setText("" + this.val$itemName);
        // itemPrice is integer cent text, so "1280" shows as 12.8元; an empty one shows as 0.0元.
        itemPriceView.setText((TextUtils.isEmpty(this.val$itemPrice) ? 0 : Integer.parseInt(this.val$itemPrice)) / 100.0D + "元");
        // The rate is shown on a ten-point scale, so 80 becomes 8.0折.
        discountView.setText(discountRate.floatValue() / 10.0D + "折");
        double realPay = realPrice / 100.0D;
        realPriceView.setText(realPay + "元");
        realPayView.setText(realPay + "元");
        if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
          couponView.setText("-" + this.val$userCoupon.getMoney() + "元");
        }
        wechatLayout.setOnClickListener(new Alwayshavefait_2$24$4(this, wechatLayout, alipayLayout, ptbLayout));
        alipayLayout.setOnClickListener(new Alwayshavefait_2$24$5(this, alipayLayout, wechatLayout, ptbLayout));
        ptbLayout.setOnClickListener(new Alwayshavefait_2$24$6(this, ptbLayout, wechatLayout, alipayLayout));
        closeLayout.setOnClickListener(new Alwayshavefait_2$24$7(this, dialog));
        // The pay-now handler receives the discounted amount in cents, not totalFee.
        payNowView.setOnClickListener(new PayClickListener(this, payNowView, dialog, realPrice));
        return;
      }
      this.this$0.Soputonasmile_2 = "0";
      Activity activity = this.this$0.Nevergiveup;
      int styleId = Justhavepatience.Nevergiveup("style", "CommDialog");
      Dialog dialog = new Dialog(activity, styleId);
      dialog.setContentView(Justhavepatience.Nevergiveup("layout", "game_dialog_pay"));
      Window window = dialog.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = Knowitwillpass.Nevergiveup(this.this$0.Nevergiveup, 300.0F);
      window.setAttributes(layoutParams);
      dialog.show();
      TextView moneyView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_money"));
      Button payButton = (Button)dialog.findViewById(Justhavepatience.Nevergiveup("id", "btn_pay"));
      FrameLayout couponLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_pay_user_coupon"));
      if (this.val$userBean.getIsCoupon() == 1) {
        couponLayout.setVisibility(0);
      } else {
        couponLayout.setVisibility(8);
      }
      couponLayout.setOnClickListener(new CancelClickListener(this, dialog));
      RadioButton firstWayButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_wexin"));
      RadioButton secondWayButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_alipay"));
      RadioButton dbButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_db"));
      RadioButton ptbButton = (RadioButton)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_PTB"));
      TextView moreView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rb_pay_more"));
      TextView couponView = (TextView)dialog.findViewById(Justhavepatience.Nevergiveup("id", "tv_game_pay_coupon"));
      // Both way buttons and "more" start hidden, and the channel count below decides which ones
      // reappear.
      firstWayButton.setVisibility(8);
      secondWayButton.setVisibility(8);
      moreView.setVisibility(8);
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
          dbButton.setVisibility(0);
          dbButton.setText("代币（剩余" + payStyle.getDbBalance() + "代币)");
        }
        else
        {
          dbButton.setVisibility(8);
        }
        // Channels holds Integer values and index is an int, so remove() drops the entry by
        // position. Calling remove(99) directly would treat 99 as a position instead.
        int index = payStyle.getChannels().indexOf(99);
        // This changes payStyle's own list, which is later passed to the $10 listener. That
        // listener therefore never sees channels 99 or 66.
        payStyle.getChannels().remove(index);
      }
      else
      {
        dbButton.setVisibility(8);
      }
      if (payStyle.getChannels().contains(66))
      {
        if (payStyle.getPtbBalance() > 0.0F)
        {
          ptbButton.setVisibility(0);
          ptbButton.setText("平台币（剩余" + payStyle.getPtbBalance() + "平台币)");
        }
        else
        {
          ptbButton.setVisibility(8);
        }
        int index = payStyle.getChannels().indexOf(66);
        payStyle.getChannels().remove(index);
      }
      else
      {
        ptbButton.setVisibility(8);
      }
      // The size is counted after 99 and 66 are removed. An empty list leaves both way buttons and
      // "more" hidden from the earlier setup.
      if (payStyle.getChannels().size() == 1)
      {
        firstWayButton.setVisibility(0);
        secondWayButton.setVisibility(8);
        moreView.setVisibility(8);
      }
      else if (payStyle.getChannels().size() >= 2)
      {
        firstWayButton.setVisibility(0);
        secondWayButton.setVisibility(8);
        moreView.setVisibility(0);
      }
      // channel 0 is Alipay, any other is WeChat
      for (int i = 0; i < payStyle.getChannels().size(); i++)
      {
        if (i == 0)
        {
          if (((Integer)payStyle.getChannels().get(i)).intValue() == 0)
          {
            Drawable iconDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_alipay"));
            iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
            Drawable selDrawable = this.this$0.Nevergiveup.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable", "game_pay_way_sel"));
            selDrawable.setBounds(0, 0, selDrawable.getMinimumWidth(), selDrawable.getMinimumHeight());
            firstWayButton.setCompoundDrawables(iconDrawable, null, selDrawable, null);
            firstWayButton.setText("支付宝");
          }
          else
          {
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
      ((RadioGroup)dialog.findViewById(Justhavepatience.Nevergiveup("id", "game_rg_pay_way"))).setOnCheckedChangeListener(new Alwayshavefait_2$24$10(this, payStyle));
      moreView.setOnClickListener(new Alwayshavefait_2$24$11(this, secondWayButton, moreView));
      FrameLayout closeLayout = (FrameLayout)dialog.findViewById(Justhavepatience.Nevergiveup("id", "fl_close"));
      int couponCents;
      if ((this.val$userCoupon != null) && (this.val$userCoupon.getMoney() != null)) {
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
      moneyView.setText("￥" + Integer.parseInt(payAmount) / 100.0D);
      payButton.setText("立即支付¥" + Integer.parseInt(payAmount) / 100.0D);
      closeLayout.setOnClickListener(new Alwayshavefait_2$24$2(this, dialog));
      // This branch passes the amount as the cent string built above, with the coupon already
      // subtracted.
      payButton.setOnClickListener(new Alwayshavefait_2$24$3(this, payButton, dialog, payAmount));
      return;
    }
    com.Nevergiveup.Nevergiveup.Knowitwillpass.Nevergiveup("" + result.getMsg());
  }
  
  @Override
  public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 error, Throwable throwable)
  {
    // Errors are only passed up. No dialog is shown for a failed request.
    super.Nevergiveup(error, throwable);
  }
}
