/*
 * A gift list entry filled by Gson. code is the only field with a setter, so a claimed gift's code
 * from gift/get can be stored on the entry without reloading the list.
 */
package com.cytatec.game.bean;

/**
 * A gift on offer; code is the player's gift code once claimed (null before).
 */
public class GiftBean {
    private int id;
    private String name;
    private String content;
    private String code;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
