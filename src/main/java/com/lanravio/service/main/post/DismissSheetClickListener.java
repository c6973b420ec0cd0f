/*
 * Closes the cached bottom sheet, reaching the fragment through the BottomSheetRunnable that built
 * the sheet and attached this listener.
 */
package com.lanravio.service.main.post;

import android.view.View;

class DismissSheetClickListener implements View.OnClickListener{
    final BottomSheetRunnable sheet;

    DismissSheetClickListener(BottomSheetRunnable sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.fragment.bottomSheetDialog.dismiss();
    }
}
