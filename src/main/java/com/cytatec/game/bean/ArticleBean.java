/*
 * One article as Gson fills it from the article list reply; it has getters only, so callers cannot
 * change it.
 */
package com.cytatec.game.bean;

/**
 * An article: title, text and the time it was posted.
 */
public class ArticleBean {
    private int id;
    private String title;
    private String content;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
