// Stand-in for the AppCoins migrator's BillingUtils: the billing service is the Play Store's.
package com.appcoins.migrator;

public final class BillingUtils {

    private BillingUtils() {
    }

    public static String getBillingServicePackageProxy() {
        return "com.android.vending";
    }
}
