/*
 * The callbacks the game implements. GameUI and Alwayshavefait_2 call them after a server reply or
 * a user's choice.
 */
package com.cytatec.game;

import com.cytatec.game.bean.ExternalBean;

/**
 * What the game hears from the SDK: login, pay, logout and role results.
 */
public interface GameUIListener {
    void loginSuccess(ExternalBean bean);

    void loginFail(String result);

    /** 1 is paid. */
    void paySuccess(int result);

    void logout();

    void setRoleInfoSuccess();
}
