/*
 * One row of the platform-coin expense list, filled by Gson; ptb and time stay text and are not
 * parsed here.
 */
package com.cytatec.game.bean;

/**
 * One platform-coin payment in a game: what was bought, the coins and when.
 */
public class ExpenseBean {
    private String name;
    private String ptb;
    private String time;

    public String getName() {
        return name;
    }

    public String getPtb() {
        return ptb;
    }

    public String getTime() {
        return time;
    }
}
