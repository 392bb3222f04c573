/*
 * A captcha reply filled by Gson. getKey's value goes back as captchaKey with the user's answer on
 * login.
 */
package com.cytatec.game.bean;

/**
 * A captcha: the key the answer is sent with and the image as Base64 text.
 */
public class Captcha {
    private String key;
    private String data;

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }
}
