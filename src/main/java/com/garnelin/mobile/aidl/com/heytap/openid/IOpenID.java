/*
 * Calls an open-ID service across processes. asInterface wraps the service's IBinder in a Proxy
 * unless the implementation lives in this process, and getSerID packs three strings behind the
 * interface token, waits for the reply, rethrows a reported exception and returns the single
 * string result.
 */
package com.garnelin.mobile.aidl.com.heytap.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * OPPO / 一加 (HeyTap) 开放标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getSerID(1)。只声明本库调用的方法。
 */
public interface IOpenID extends IInterface {

    String getSerID(String pkgName, String sign, String type) throws RemoteException;

    abstract class Stub extends Binder implements IOpenID {
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        static final int TRANSACTION_getSerID = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOpenID asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOpenID) {
                return (IOpenID) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IOpenID {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getSerID(String pkgName, String sign, String type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The strings must go in the declared order (package name, sign, type) because
                    // the receiving side reads them by position; a null argument is written as a
                    // null marker rather than failing.
                    data.writeString(pkgName);
                    data.writeString(sign);
                    data.writeString(type);
                    // Blocks until the service answers; flags 0 request a reply.
                    mRemote.transact(TRANSACTION_getSerID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycled in finally so the pooled parcels are returned even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
