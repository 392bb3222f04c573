/*
 * Holds the session user's fields as plain get/set pairs: identity, token, contact details, the
 * real-name flag, the chosen sub-account and a coupon flag. The views read it through
 * Nevergiveup1.Tryingtimeswillpass.Nevergiveup(). BindIdCardView reads getAuthentication(),
 * DelBindView reads the phone and email, and GameDrawSetAccountView reads the phone and the user
 * id.
 */
package com.cytatec.game.bean;

/**
 * The logged-in user as the server describes it.
 */
public class UserBean {
    private String userID;
    private String account;
    private String adminToken;
    /**
     * This is a primitive boolean, so it reads false until it is set.
     */
    private boolean authentication;
    private String phoneNum;
    /**
     * The accessors are named geteMail and seteMail, keeping the field's lower-case first letter.
     */
    private String eMail;
    private String subAccountId;
    private String subAccountName;
    /**
     * This is an int, not a boolean, so the raw numeric value is kept as it arrives.
     */
    private int isCoupon;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAdminToken() {
        return adminToken;
    }

    public void setAdminToken(String adminToken) {
        this.adminToken = adminToken;
    }

    public boolean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public String getSubAccountName() {
        return subAccountName;
    }

    public void setSubAccountName(String subAccountName) {
        this.subAccountName = subAccountName;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }
}
