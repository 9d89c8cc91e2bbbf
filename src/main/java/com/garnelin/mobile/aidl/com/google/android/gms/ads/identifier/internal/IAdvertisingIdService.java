/*
 * Client for an advertising-ID service reached over Binder. asInterface turns a bound IBinder into
 * either the same-process object or a Proxy, and getId sends a token-only request and returns the
 * string the service writes back, rethrowing any exception the service reported.
 */
package com.garnelin.mobile.aidl.com.google.android.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Google 广告标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getId(1), isLimitAdTrackingEnabled(2)。只声明本库调用的方法。
 */
public interface IAdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    abstract class Stub extends Binder implements IAdvertisingIdService {
        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

        static final int TRANSACTION_getId = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAdvertisingIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAdvertisingIdService) {
                return (IAdvertisingIdService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IAdvertisingIdService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // No arguments follow the token, so the request holds only the interface
                    // header; the call blocks until the service replies.
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getId, data, reply, 0);
                    reply.readException();
                    // Yields null if the service wrote a null string.
                    return reply.readString();
                } finally {
                    // Parcels return to the pool whether or not the transaction threw.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
