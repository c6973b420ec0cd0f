package com.lanravio.service.data.bean.request;

/**
 * Wraps one message string as a request body.
 */
public class  Log {
    private static final String TAG="Log";
    public String message;
    public Log(String message) {
        this.message = message;
    }
}
