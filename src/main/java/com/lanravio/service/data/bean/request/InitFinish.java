package com.lanravio.service.data.bean.request;

import java.util.List;

/**
 * Request body made of a checksum, an _ids list, a silent flag and pk, all public and set after
 * construction.
 */
public class InitFinish {
    private static final String TAG="InitFinish";
    public String checksum;
    public List<String> _ids;
    public boolean silent;
    public String pk;
}
