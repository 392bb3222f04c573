/*
 * A mutable holder whose single field is set and read directly.
 */
package com.cytatec.game.bean;

/**
 * What the game is told on login: the user's id.
 */
public class ExternalBean {
    public String userID;
}
