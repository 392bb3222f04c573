/*
 * A withdrawal account whose id and account are fixed at construction. selected starts false and
 * is its only mutable state.
 */
package com.cytatec.game.bean;

/**
 * A withdrawal account. selected is the withdrawal page's choice.
 */
public class PTBDrawAccountBean {
    private String id;
    private String account;
    private boolean selected;

    public PTBDrawAccountBean(String id, String account) {
        this.id = id;
        this.account = account;
    }

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here clears the flag on other accounts, so keeping just one selected is up to the
     * caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
