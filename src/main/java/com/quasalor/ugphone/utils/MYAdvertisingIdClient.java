/*
 * Reads the advertising ID and limit-ad-tracking flag by binding to the Google Play services
 * identifier service and calling it over raw Binder transactions. getAdvertisingInfo checks it
 * runs off the main thread and that the Play Store package exists, then binds with an
 * AdServiceConnection. It blocks in takeBinder until onServiceConnected delivers the binder and
 * wraps it in AdvertisingIdProxy, whose two calls fill the AdInfo. Once binding succeeds, the
 * service is unbound in finally whether those calls succeed or throw.
 */
package com.quasalor.ugphone.utils;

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

public class MYAdvertisingIdClient {


    public static final class AdInfo {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdInfo(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }

        public String getAdvertisingId() {
            return this.advertisingId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return this.limitAdTracking;
        }
    }


    public static AdInfo getAdvertisingInfo(Context context) throws Exception {
        // takeBinder blocks until the connection callback arrives, and that callback is delivered
        // on the main thread. Waiting there would therefore never return.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // 验证是否安装了Google Play商店
        PackageManager pm = context.getPackageManager();
        // A missing package makes getPackageInfo throw PackageManager.NameNotFoundException, which
        // propagates to the caller.
        pm.getPackageInfo("com.android.vending", 0);

        AdServiceConnection connection = new AdServiceConnection();

        // 绑定Google Play广告ID服务端
        Intent intent = new Intent(
                "com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // 通过binder机制，客户端远程调用AdvertisingIdProxy获取广告ID
                AdvertisingIdProxy adProxy = new AdvertisingIdProxy(connection.takeBinder());
                return new AdInfo(adProxy.getId(),
                        adProxy.isLimitAdTrackingEnabled(true));
            } catch (Exception e) {
                throw e;
            } finally {
                context.unbindService(connection);
            }
        }
        // Reached only when bindService returns false; no unbind is attempted in that case.
        throw new IOException("Google Play connection failed");
    }

    public static final class AdServiceConnection implements ServiceConnection {
        public boolean bound = false;
        /**
         * Capacity one holds the single binder from onServiceConnected until take() in takeBinder
         * removes it.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue =
                new LinkedBlockingQueue<IBinder>(1);

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // If put is interrupted, the exception is swallowed and no binder is queued.
                this.binderQueue.put(service);
            } catch (InterruptedException localInterruptedException) {

            }
        }

        public void onServiceDisconnected(ComponentName name) {

        }

        public IBinder takeBinder() throws InterruptedException {
            // Guards against a second take on the same connection, which would block because the
            // queue received only one binder.
            if (this.bound) throw new IllegalStateException();
            this.bound = true;
            return (IBinder) this.binderQueue.take();
        }

    }


    public static final class AdvertisingIdProxy implements IInterface {
        public IBinder remote;

        public AdvertisingIdProxy(IBinder remote) {
            this.remote = remote;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Sends transaction code 1 carrying only the interface token and reads a string
                // back. readException rethrows any exception the remote side wrote.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The argument is sent as an int, 1 for true and 0 for false.
                data.writeInt(paramBoolean ? 1 : 0);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // The reply int is read as a boolean, so any nonzero value gives true.
                paramBoolean = 0 != reply.readInt();
                return paramBoolean;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }


    }


}
