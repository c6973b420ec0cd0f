package com.lanravio.service.data.bean.request;

/**
 * Request body of an integer bet, an integer line and a token, with getters and setters and no
 * range checks.
 */
public class TigerBody {
    private static final String TAG="TigerBody";
    private int bet;
    private int line;
    private String token;

    /**
     * Accepts any int for bet and line, including zero or negative values.
     */
    public TigerBody(int bet, int line, String token) {
        this.bet = bet;
        this.line = line;
        this.token = token;
    }

    public int getBet() {
        return bet;
    }

    public int getLine() {
        return line;
    }

    public String getToken() {
        return token;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
