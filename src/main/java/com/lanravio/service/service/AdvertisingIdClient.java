/*
 * Reads the advertising ID and a tracking flag by binding to the Play services identifier service
 * and using its binder directly. getAdvertisingIdInfo binds, then blocks in BinderQueueConnection
 * until onServiceConnected hands over the binder. It then makes two raw Parcel transactions
 * through AdvertisingIdProxy and unbinds in finally. Every failure, checked or not, leaves the
 * method through rethrowUnchecked.
 */
package com.lanravio.service.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClient {
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // Generics are erased at runtime, so this cast never fails and the checked throwable
        // escapes undeclared. The RuntimeException return type only lets callers write throw.
        throw (T) th;
    }

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        try {
            // The binder arrives through a callback on the main thread, so blocking here for it
            // would never end.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            try {
                // Fails when the Play Store is not installed.
                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                BinderQueueConnection binderQueueConnection = new BinderQueueConnection();
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                // A false result means nothing was bound, and takeBinder would otherwise wait for
                // a binder that never comes.
                if (!context.bindService(intent, binderQueueConnection, 1)) {
                    throw new IOException("Google Play connection failed");
                }
                try {
                    // takeBinder blocks until onServiceConnected has put the binder into the
                    // queue.
                    AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(binderQueueConnection.takeBinder());
                    AdvertisingIdInfo advertisingIdInfo = new AdvertisingIdInfo(advertisingIdProxy.getId(), advertisingIdProxy.setAdTrackingOptOut(true));
                    return advertisingIdInfo;
                } finally {
                    // Unbinding in finally releases the connection whether the transactions
                    // succeed or throw.
                    context.unbindService(binderQueueConnection);
                }
            } catch (PackageManager.NameNotFoundException e2) {
                // The outer catch then passes this on, still as a checked exception, through
                // rethrowUnchecked.
                throw e2;
            }
        } catch (Throwable th2) {
            throw rethrowUnchecked(th2);
        }
    }

    private static final class BinderQueueConnection implements ServiceConnection {
        /**
         * Capacity one holds the single binder passed from the callback to the waiting caller.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
        boolean connected = false;

        private BinderQueueConnection() {
        }

        /**
         * Only one take is allowed per connection, and a second call throws instead of blocking on
         * an empty queue.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (!this.connected) {
                this.connected = true;
                return this.binderQueue.take();
            }
            throw new IllegalStateException();
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // put hands the binder to the waiting takeBinder, and a second callback would
                // block here until the first binder is taken.
                this.binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    /**
     * An immutable result that pairs the ID string with the boolean returned by the second
     * transaction.
     */
    public static final class AdvertisingIdInfo {
        private final String id;
        private final boolean limitAdTracking;

        AdvertisingIdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId2() {
            return this.id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTracking;
        }
    }

    private static final class AdvertisingIdProxy implements IInterface {
        private IBinder binder;

        public AdvertisingIdProxy(IBinder iBinder) {
            this.binder = iBinder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * Sends transaction code 1 with only the interface token, and readException rethrows any
         * remote error before the string reply is read.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        /**
         * Sends transaction code 2 with the flag written as an int, 1 for true. It returns true
         * when the reply int is nonzero, so a reply of 1 gives true and 0 gives false.
         */
        public boolean setAdTrackingOptOut(boolean optOut) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                int i = 1;
                data.writeInt(optOut ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() == 0) {
                    i = 0;
                }
                return i != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
