/*
 * Handles the reply to a login request made by Alwayshavefait_2.LoginClickListener, using the
 * account and password it was built with. A code 0 reply saves that pair through RememberedLogin
 * and closes the owner's loginDialog. It then passes the user and the credentials to
 * Nevergiveup1.Tryingtimeswillpass and calls the host's Nevergiveup with the user's authentication
 * flag. Any other code shows the reply message and reports it to loginFail. Errors go to the base
 * class handler unchanged.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.HttpResult;
import com.cytatec.game.bean.UserBean;

class LoginCallback extends com.cytatec.game.Neverlosehope.Nevergiveup_2 {
    final String account;
    final String password;
    /**
     * Gives access, through its this$0, to the host's loginDialog, prompt and game callbacks.
     */
    private final Alwayshavefait_2.LoginClickListener owner;

    LoginCallback(Alwayshavefait_2.LoginClickListener owner, String account, String password) {
        this.owner = owner;
        this.account = account;
        this.password = password;
    }

    private void Nevergiveup(HttpResult<UserBean> httpResult) {
        if (httpResult.getCode() == 0) {
            UserBean userBean = httpResult.getResult();
            RememberedLogin.save(this.account, this.password);
            this.owner.this$0.loginDialog.dismiss();
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(userBean);
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(this.account, this.password);
            if (userBean.getAuthentication()) {
                this.owner.this$0.Nevergiveup(true);
                return;
            }
            this.owner.this$0.Nevergiveup(false);
            return;
        }
        // The message dialog shows only if prompt is set, but loginFail always runs, so
        // the game learns of every rejected login.
        if (this.owner.this$0.prompt != null) {
            this.owner.this$0.prompt.Nevergiveup("提示", httpResult.getMsg());
        }
        this.owner.this$0.Alwayshavefait.loginFail(httpResult.getMsg());
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Object result) {
        // The untyped reply is cast to HttpResult<UserBean>. A reply of another type throws
        // ClassCastException here, and a null reply throws at getCode.
        HttpResult<UserBean> httpResult = (HttpResult) result;
        if (httpResult.getCode() == 0) {
            UserBean userBean = (UserBean) httpResult.getResult();
            // The credentials are saved before the dialog is closed, so they stay stored even if a
            // later step throws.
            RememberedLogin.save(this.account, this.password);
            this.owner.this$0.loginDialog.dismiss();
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(userBean);
            Nevergiveup1.Tryingtimeswillpass.Nevergiveup(this.account, this.password);
            // Both branches return, so loginFail runs only for a non-zero code.
            if (userBean.getAuthentication()) {
                this.owner.this$0.Nevergiveup(true);
                return;
            }
            this.owner.this$0.Nevergiveup(false);
            return;
        }
        if (this.owner.this$0.prompt != null) {
            this.owner.this$0.prompt.Nevergiveup("提示", httpResult.getMsg());
        }
        this.owner.this$0.Alwayshavefait.loginFail(httpResult.getMsg());
    }

    @Override // com.cytatec.game.Neverlosehope.Nevergiveup_2
    public final void Nevergiveup(Alwayshavefait.Neverlosehope_2 throwable, Throwable ti) {
        // Only delegates to the base handler. Unlike PayOrderCallback, this has no button to
        // re-enable.
        super.Nevergiveup(throwable, ti);
    }
}
