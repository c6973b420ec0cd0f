/*
 * Serializable task record with a kind, a title and a reward, plus optional fields filled by
 * whichever of the four constructors is used. Every constructor sets kind, title and reward; each
 * also fills its own subset of the remaining fields and leaves the rest null. The fields are
 * public and are read and written directly.
 */
package com.lanravio.service.entity;

import java.io.Serializable;

public class CommonTaskEntity implements Serializable {
    /**
     * Fixed serialization id. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 5238656627959594693L;

    public String kind;
    public String title;
    public int reward;

    public String url;

    public String message;
    public String source;
    public String subtitle;


    public String description;
    public String id;
    public String cover;
    public String btnTitle;
    public String tag;
    public String marketLink;
    public String webLink;
    /**
     * Kept as a String rather than a boolean, so whatever text is passed in is stored unchanged.
     */
    public String is_new;


    /**
     * Minimal form: every String field other than kind and title stays null.
     */
    public CommonTaskEntity(String kind, String title, int reward) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
    }

    public CommonTaskEntity(String kind, String title, int reward, String url) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.url = url;
    }

    /**
     * The parameter order (source, message, url, subtitle) differs from the field order, so
     * callers must pass source before message.
     */
    public CommonTaskEntity(String kind, String title, int reward, String source, String message, String url, String subtitle) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.message = message;
        this.url = url;
        this.source = source;
        this.subtitle = subtitle;
    }

    /**
     * Fills the id, cover, button title, description, tag, link and is_new fields; url, message,
     * source and subtitle stay null.
     */
    public CommonTaskEntity(String kind, String title, int reward, String id, String cover, String btnTitle, String description, String tag, String marketLink, String webLink, String is_new) {
        this.kind = kind;
        this.title = title;
        this.reward = reward;
        this.id = id;
        this.cover = cover;
        this.btnTitle = btnTitle;
        this.description = description;
        this.tag = tag;
        this.marketLink = marketLink;
        this.webLink = webLink;
        this.is_new = is_new;
    }
}
