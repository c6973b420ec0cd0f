package com.lanravio.service.fb;

/**
 * One Facebook post: its picture, its address (publish), and the kind and page that the post list
 * tags it with.
 */
public class FbPost {
    public String cover;
    public String publish;
    public String type;
    public String page_url;
}
