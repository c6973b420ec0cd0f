/*
 * Shows the confirm dialog on the target of the observer's BindEmailClickListener.
 * SaveEmailObserver runs it on the UI thread after an email is saved.
 */
package com.lanravio.service.main.store;

class ReloadRunnable implements Runnable {

    final SaveEmailObserver observer;

    ReloadRunnable(SaveEmailObserver saveEmailObserver) {
        observer = saveEmailObserver;
    }

    @Override
    public void run() {
        observer.holder.target.showConfirmDialog();
    }
}
