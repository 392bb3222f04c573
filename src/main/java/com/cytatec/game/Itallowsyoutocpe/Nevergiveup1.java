/*
 * Holds one shared session object, Tryingtimeswillpass, whose public fields other code reads and
 * writes directly. Setting the user through the UserBean overload clears the stored id number and
 * real name, so Neverlosehope must run after it for those values to remain. The account and
 * password are left untouched by that reset.
 */
package com.cytatec.game.Itallowsyoutocpe;

import com.cytatec.game.bean.UserBean;

/**
 * The session: the logged-in user, the credentials used and the real-name values sent.
 */
public class Nevergiveup1 {
    public static final Nevergiveup1 Tryingtimeswillpass = new Nevergiveup1();

    private UserBean user;
    public String account;
    public String password;
    public String idNumber;
    public String realName;

    /** The current user (null before login). */
    public UserBean Nevergiveup() {
        return user;
    }

    /** Sets the user (null on logout); the real-name values sent belong to the last user and go. */
    public void Nevergiveup(UserBean user) {
        this.user = user;
        this.idNumber = null;
        this.realName = null;
    }

    public void Nevergiveup(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public void Neverlosehope(String idNumber, String realName) {
        this.idNumber = idNumber;
        this.realName = realName;
    }

    /** Marks the current user as having passed the real-name check. */
    public void Astheyalwaysdo() {
        // Does nothing while no user is set, so before login the call has no effect.
        if (user != null) {
            user.setAuthentication(true);
        }
    }
}
