package com.lanravio.service.fb;

/**
 * A Facebook profile or page in the account row (stored as JSON under SP_FB_PAGES).
 */
public class PageProfileInfo {
    public String userIcon;
    public String pageUrl;

    public String getPageUrl() {
        return pageUrl;
    }
}
