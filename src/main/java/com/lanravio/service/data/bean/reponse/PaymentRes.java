/*
 * Wraps a response in an int code, now and version strings, a nested Data with two strings, and a
 * message typed as Object. Popular and TigerRes repeat this code/now/version/data shape without a
 * shared base type, so a change to the shape must be made in each class.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class PaymentRes implements Serializable {

    private static final long serialVersionUID = 5421881485546861610L;
    private int code;
    private String now;
    private String version;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * Returns Object because the message field is declared that way further down; callers must
     * check its runtime type before use.
     */
    public Object getMessage() {
        return message;
    }

    public String getNow() {
        return now;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    private Object message;

    /**
     * clientSecret and id are plain strings with no checks, and each is null until set.
     */
    public static class Data implements Serializable {

        private String clientSecret;
        private String id;

        public String getClientSecret() {
            return clientSecret;
        }

        public String getId() {
            return id;
        }

        public void setClientSecret(String clientSecret) {
            this.clientSecret = clientSecret;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
