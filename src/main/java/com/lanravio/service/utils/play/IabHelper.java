/*
 * Declares an in-app billing helper surface: a purchase flow taking an activity, sku, request code
 * and listener, an inventory query, and dispose and resetAsyncState, which declare the checked
 * HelperException that callers must handle.
 */
package com.lanravio.service.utils.play;

import android.app.Activity;

public class IabHelper {

    public void launchPurchaseFlow(Activity activity,String sku, int code, OnPurchaseListener purchaseListener){
        throw null;

    }
    public void queryInventory(){
        throw null;

    }

    public void dispose() throws HelperException {
        throw null;
    }

    public void resetAsyncState() throws HelperException {
        throw null;
    }

    public static class HelperException extends Exception{


    }

    public interface OnSetupFinishedListener{
    }

    public interface OnPurchaseListener{
    }


}
