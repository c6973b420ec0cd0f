package com.lanravio.service.data.bean.request;

/**
 * Request body that holds an invite code and a checksum. The constructor sets both, and getters
 * and setters read and replace them.
 */
public class InviteCode {
    private static final String TAG="InviteCode";

    private String inviteCode;
    private String checksum;

    public InviteCode(String inviteCode, String checksum) {
        this.inviteCode = inviteCode;
        this.checksum = checksum;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
