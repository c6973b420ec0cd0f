package com.lanravio.service.data.bean.request;

public class WithdrawBody {
    public String account;
    public String type;

    public WithdrawBody(String account, String type) {
        this.account = account;
        this.type = type;
    }
}
