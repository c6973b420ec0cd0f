/*
 * Billing setup-finished listener that holds the main activity passed in at construction.
 */
package com.lanravio.service.main;

import com.lanravio.service.utils.play.IabHelper;

class MainPlayCallbackOne implements IabHelper.OnSetupFinishedListener {
   final MainActivity activity;
   MainPlayCallbackOne(final MainActivity activity) {
      this.activity = activity;
   }
}
