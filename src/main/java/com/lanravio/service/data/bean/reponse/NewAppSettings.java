/*
 * Holds app-wide settings as public fields: an offer id, a map of IAP entries keyed by string, a
 * string-to-string ads map, three flags and several text fields.
 */
package com.lanravio.service.data.bean.reponse;

import java.io.Serializable;
import java.util.Map;

public class NewAppSettings implements Serializable {
    private static final long serialVersionUID = -7715989472841453924L;
    public String subOfferId;

    public Map<String, IAP> subMap;

    public Map<String, String> ads;

    public boolean showGP;

    public boolean usePaypal;

    public boolean needShowSubscribe;

    public String tikTokSignatureUrl;

    public String walletPackageName;

    public String insMsg;
    public String insMsgUrl;
    public String supportIns;
    public String supportWh;

    public static class IAP implements Serializable, Comparable<IAP> {

        public int total;
        public String offerId;
        public String everyDay;
        public String totalCount;
        public String parentOfferId;
        public String realPrice;
        public String savePrice;
        public String highPrice;


        /**
         * Sorts by total in ascending order: totals 5 and 10 compare negative, so 5 comes first.
         * Equal totals give 0, so a sorted set keeps only one of them, and a null argument throws
         * NullPointerException.
         */
        @Override
        public int compareTo(IAP iap) {
            Integer value = new Integer(total);
            return value.compareTo(iap.total);
        }
    }
}
