/*
 * Billing purchase listener that holds the main activity passed in at construction.
 */
package com.lanravio.service.main;

import com.lanravio.service.utils.play.IabHelper;

class MainPlayCallbackTwo implements IabHelper.OnPurchaseListener {
   final MainActivity activity;
   MainPlayCallbackTwo(final MainActivity activity) {
      this.activity = activity;
   }
}
