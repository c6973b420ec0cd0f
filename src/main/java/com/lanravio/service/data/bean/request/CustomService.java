package com.lanravio.service.data.bean.request;

public class CustomService {
    public String type;
    public String email;
    public String content;

    public CustomService(String type, String email, String content) {
        this.type = type;
        this.email = email;
        this.content = content;
    }
}
