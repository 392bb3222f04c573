/*
 * Runs a screen for withdrawing platform coins: it shows the user's coin balance and withdrawal
 * accounts, requests a verification code for the user's phone, and submits an amount with the
 * chosen account and code. Neverlosehope looks up the views by resource name and wires their
 * clicks, and Alwayshavefait resets the code countdown and reloads the balance and the accounts.
 * The network callbacks fill the shared balance and accounts fields, which submitDraw reads later,
 * and they change widgets only through post. The listener is told when the user goes back or a
 * withdrawal succeeds.
 */
package com.cytatec.game.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Nevergiveup.Nevergiveup.Knowitwillpass;
import com.cytatec.game.Itallowsyoutocpe.Justhavepatience;
import com.cytatec.game.Itallowsyoutocpe.Nevergiveup1;
import com.cytatec.game.Neverlosehope.Astheyalwaysdo;
import com.cytatec.game.Neverlosehope.Itallowsyoutocpe;
import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.PTBBalanceBean;
import com.cytatec.game.bean.PTBDrawAccountBean;
import com.cytatec.game.bean.SimpleBean;
import com.cytatec.game.bean.UserBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GameDrawMoneyView extends GameBaseView{
    private ImageView backImage;
    private TextView drawAllText;
    private EditText codeInput;
    private TextView getCodeButton;
    /**
     * Counts down on getCodeButton; onFinish is called here to reset it whenever a code request
     * fails or the screen is left or reopened.
     */
    private com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2 countDown;
    private Button submitButton;
    private EditText amountInput;
    private TextView phoneText;
    /**
     * May be null; every call site checks it first.
     */
    Nevergiveup_2 listener;
    RadioGroup wayGroup;
    TextView balanceText;
    /**
     * Holds the balance exactly as the server sent it, used both to fill the amount box and as the
     * upper limit in submitDraw.
     */
    String balance;

    /**
     * Starts empty, so submitting before the accounts arrive stops at the choose-account prompt.
     */
    List<PTBDrawAccountBean> accounts = new ArrayList<>();

    public GameDrawMoneyView(Context context,Nevergiveup_2 l){
        super(context);
        this.listener = l;
        this.mContext = context;
    }

    @Override
    final String Nevergiveup() {
        return "game_draw_platform_money";
    }

    @Override
    final void Neverlosehope() {
        // Ids are resolved by name through Justhavepatience rather than through compiled resource
        // constants.
        backImage = (ImageView) Nevergiveup(Justhavepatience.Nevergiveup("id","game_promotion_back"));
        balanceText = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id","tv_ptb_total"));
        amountInput = (EditText) Nevergiveup(Justhavepatience.Nevergiveup("id","et_draw_money"));
        wayGroup = (RadioGroup) Nevergiveup(Justhavepatience.Nevergiveup("id","game_rg_draw_way"));
        codeInput = (EditText) Nevergiveup(Justhavepatience.Nevergiveup("id","game_edit_bind_email_code"));
        submitButton = (Button) Nevergiveup(Justhavepatience.Nevergiveup("id","game_draw_submit"));
        getCodeButton = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id","game_get_code"));
        drawAllText = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id","tv_draw_total"));
        phoneText = (TextView) Nevergiveup(Justhavepatience.Nevergiveup("id","tv_draw_user_phone"));

        countDown = new com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2(getCodeButton);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // The countdown is reset only when a listener exists, just before leaving.
                    countDown.onFinish();
                    listener.Nevergiveup();
                }
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number comes from the user bean held by
                // Nevergiveup1.Tryingtimeswillpass at click time.
                sendCode(countDown,Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getPhoneNum(),"0");
            }
        });

        drawAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the raw balance text, so a balance of "12.50" fills the box with 12.50.
                GameDrawMoneyView.this.amountInput.setText(""+balance);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDraw();
            }
        });
    }

    @Override
    final void Alwayshavefait() {
        // Stops any running countdown left over from an earlier visit before the screen is
        // refreshed.
        countDown.onFinish();
        super.Alwayshavefait();
        // The two requests are independent and their answers may arrive in either order.
        loadBalance();
        loadAccounts();
        phoneText.setText("手机号："+Nevergiveup1.Tryingtimeswillpass.Nevergiveup().getPhoneNum());
    }

    private void loadBalance(){
        final UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        Astheyalwaysdo.Nevergiveup().u(Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<PTBBalanceBean>>() {
                    @Override
                    public void Nevergiveup(HttpResult<PTBBalanceBean> result) {
                        // A null answer is ignored, leaving the previous balance in place.
                        if(result == null){
                            return;
                        }
                        if(result.getCode() == 0){
                            PTBBalanceBean data = result.getResult();
                            // Assigned in the callback; the text view is then updated through post
                            // so the change runs on the view's thread.
                            balance = data.getPtb();
                            balanceText.post(new Runnable() {
                                @Override
                                public void run() {
                                    balanceText.setText("剩余平台币："+balance);
                                }
                            });
                        }else{
                            // A non-zero code shows the server's message and leaves balance
                            // unchanged.
                            Knowitwillpass.Nevergiveup(result.getMsg());
                        }
                    }
                });
    }

    private void sendCode(final com.cytatec.game.Itallowsyoutocpe.Neverlosehope_2 countDown, String phoneNum,String type) {
        // The countdown starts before the request is sent, so the button is blocked while the
        // request is pending.
        countDown.start();
        Astheyalwaysdo.Nevergiveup().Alwayshavefait(Itallowsyoutocpe.Neverlosehope(phoneNum,
                type)).Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<SimpleBean>() {
            @Override
            public void Nevergiveup(SimpleBean bean) {
                Knowitwillpass.Nevergiveup(""+bean.getMsg());
                // The code is compared as the string "0"; any other value re-enables the button at
                // once.
                if (!bean.getCode().equals("0")) {
                    countDown.onFinish();
                }
            }

            @Override
            public void Nevergiveup(Alwayshavefait.Neverlosehope_2 request, Throwable error) {
                // A transport failure also re-enables the button.
                countDown.onFinish();
            }
        });
    }

    private void loadAccounts(){
        final UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        Astheyalwaysdo.Nevergiveup().v(Itallowsyoutocpe.Neverlosehope(user.getUserID()))
                .Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult<List<PTBDrawAccountBean>>>() {
                    @Override
                    public void Nevergiveup(HttpResult<List<PTBDrawAccountBean>> result) {
                        if(result == null){
                            return;
                        }
                        if(result.getCode() == 0){
                            final List<PTBDrawAccountBean> list = result.getResult();
                            // An empty or null list leaves the accounts and buttons from the last
                            // load untouched.
                            if(list != null && list.size() > 0){//显示提现账户
                                // The first account is marked selected, so a submit works without
                                // the user tapping one.
                                list.get(0).setSelected(true);
                                wayGroup.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAccounts(list);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field and replaces it, so later clicks and submitDraw share the
     * same bean objects.
     */
    private void showAccounts(final  List<PTBDrawAccountBean> accounts){
        if(accounts.isEmpty()){
            return;
        }
        this.accounts = accounts;
        // Old buttons are dropped so a reload does not add duplicates.
        wayGroup.removeAllViews();
        for(PTBDrawAccountBean account:accounts){
            RadioButton rb = new RadioButton(mContext);
            rb.setText(account.getAccount());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup. LayoutParams.WRAP_CONTENT);
            Drawable drawable = mContext.getResources().getDrawable(Justhavepatience.Nevergiveup("drawable","game_pay_way_sel"));
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            // The selection image is drawn at the right and the default radio circle is removed.
            rb.setCompoundDrawables(null,null,drawable,null);
            rb.setButtonDrawable(null);
            
            // The checked state mirrors each bean's selected flag, so only the first account
            // starts checked.
            if(account.isSelected()){
                rb.setChecked(true);
            }else {
                rb.setChecked(false);
            }
            rb.setTag(account);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every flag and then sets the clicked one, keeping exactly one account
                    // selected.
                    for(PTBDrawAccountBean item:accounts){
                        item.setSelected(false);
                    }
                    ((PTBDrawAccountBean)view.getTag()).setSelected(true);
                }
            });
            wayGroup.addView(rb,layoutParams);
        }
    }

    private void submitDraw(){
        UserBean user = Nevergiveup1.Tryingtimeswillpass.Nevergiveup();
        String id = null;
        //check the selected accounts
        for(PTBDrawAccountBean account:accounts){
            // If several were selected, the last one's id would win.
            if(account.isSelected()){
                id = account.getId();
            }
        }
        if(id == null){
            Knowitwillpass.Nevergiveup("请先选择提现账号");
            return;
        }
        // The text is parsed twice: as a double for the checks and later as a BigDecimal for the
        // exact cent value.
        String ptbStr = amountInput.getText().toString().trim();
        double money;
        try {
            // Empty or non-numeric text, such as "", throws here and shows the amount prompt.
            money = Double.valueOf(ptbStr);
        } catch (NumberFormatException e) {
            Knowitwillpass.Nevergiveup("请输入正确的提现金额");
            return;
        }
        // balance stays null until loadBalance's first successful answer.
        if(balance == null){
            Knowitwillpass.Nevergiveup("未获取到剩余金额");
            return;
        }
        // With balance "10", an input of 12 is rejected, while 10 passes because only a larger
        // amount fails.
        double total = Double.valueOf(balance);
        if(money > total){
            Knowitwillpass.Nevergiveup("提现金额不能大于剩余金额");
            return;
        }
        // The amount is sent as whole cents, converted exactly, for example 12.5 becomes 1250.
        // intValue() drops anything below one cent, so 1.239 becomes 123.
        int cents = new BigDecimal(ptbStr).movePointRight(2).intValue();
        // From here on ptbStr carries cents, so "12.5" is sent as "1250".
        ptbStr  = ""+cents;

        String code = codeInput.getText().toString().trim();
        // The code is checked only after the account and amount have passed.
        if(code.isEmpty()){
            Knowitwillpass.Nevergiveup("请输入验证码");
            return;
        }
        // Sends the user id, the account id, the amount in cents and the code.
        Astheyalwaysdo.Nevergiveup().B(Itallowsyoutocpe.Neverlosehope(user.getUserID(),
                id,ptbStr,code)).Nevergiveup(new com.cytatec.game.Neverlosehope.Nevergiveup_2<HttpResult>() {
            @Override
            public void Nevergiveup(HttpResult result) {
                // The server's message is shown whether or not the withdrawal succeeded.
                Knowitwillpass.Nevergiveup(result.getMsg());
                // Only code 0 closes the screen through the listener; otherwise the user can
                // correct input and retry.
                if(result.getCode() == 0){
                    if(listener != null){
                        listener.Nevergiveup();
                    }
                }
            }
        });
    }
    /**
     * Called to leave this screen, after a back tap or a successful withdrawal.
     */
    public interface Nevergiveup_2{
        public void Nevergiveup();
    }
}
