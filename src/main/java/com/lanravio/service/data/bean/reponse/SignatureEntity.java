/*
 * Holds a signature string and a verifyFp string behind plain accessors. It declares no
 * serialVersionUID, so Java derives one from the class structure and any field change alters it.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;

public class SignatureEntity implements Serializable {

    private String signature;
    private String verifyFp;

    public String getSignature() {
        return signature;
    }

    public String getVerifyFp() {
        return verifyFp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVerifyFp(String verifyFp) {
        this.verifyFp = verifyFp;
    }
}
