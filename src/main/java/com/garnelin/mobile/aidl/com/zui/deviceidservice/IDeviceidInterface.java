/*
 * Client for a device-ID service over Binder with two getters. asInterface returns the in-process
 * implementation when one is attached under the descriptor, and a Proxy otherwise. Both Proxy
 * getters send a token-only request under their own transaction code, block for the reply, rethrow
 * any reported exception and return one string. The two calls are independent and may be made in
 * any order.
 */
package com.garnelin.mobile.aidl.com.zui.deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 联想 / 摩托罗拉 (ZUI) 设备标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getOAID(1), getUDID(2), isSupport(3), getVAID(4), getAAID(5), createAAIDForPackageName(6)。只声明本库调用的方法。
 */
public interface IDeviceidInterface extends IInterface {

    String getOAID() throws RemoteException;

    String getUDID() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceidInterface {
        private static final String DESCRIPTOR = "com.zui.deviceidservice.IDeviceidInterface";

        /**
         * Here OAID is code 1 and UDID code 2, the reverse of the order in IDeviceIdManager, so
         * these values cannot be copied between the two interfaces.
         */
        static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUDID = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceidInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceidInterface) {
                return (IDeviceidInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeviceidInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks until the service replies; no arguments follow the token.
                    mRemote.transact(TRANSACTION_getOAID, data, reply, 0);
                    reply.readException();
                    // Null if the service wrote a null string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getUDID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same shape as getOAID; only the transaction code differs, so a swapped
                    // constant would return the other identifier without any error.
                    mRemote.transact(TRANSACTION_getUDID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Recycled on every path, including a thrown RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
