package com.lanravio.service.data.bean.request;

/**
 * Request body with public fields only and no constructor, so callers set each field after
 * creating it.
 */
public class GetSilentFollowList {
    private static final String TAG="GetSilentFollowList";
    public boolean silent;
    public String pk;
    public int count;
    public int followingCount;
}
