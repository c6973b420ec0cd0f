/*
 * EmailSaveObserver posts this to the UI thread after the email is saved; it shows the fragment's
 * confirm dialog.
 */
package com.lanravio.service.main.post;

class RefreshUserRunnable implements Runnable {
    final EmailSaveObserver parent;

    RefreshUserRunnable(EmailSaveObserver parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.postFragment.showConfirmDialog();
    }
}
