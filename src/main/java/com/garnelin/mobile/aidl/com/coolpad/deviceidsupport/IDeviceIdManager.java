/*
 * Lets this process call a device-identifier service in another process over Binder. Callers pass
 * the service's IBinder to Stub.asInterface, which returns either the same-process implementation
 * or a Proxy. Each Proxy getter writes the interface token and the package name into pooled
 * Parcels and sends a blocking transaction under a fixed code. It then rethrows any exception the
 * remote side reported and reads back one string. The Proxy keeps only the remote binder, so one
 * instance can serve any number of calls.
 */
package com.garnelin.mobile.aidl.com.coolpad.deviceidsupport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 酷派 设备标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getUDID(1), getOAID(2), getVAID(3), getAAID(4), getIMEI(5), isCoolOs(6), getCoolOsVersion(7)。只声明本库调用的方法。
 */
public interface IDeviceIdManager extends IInterface {

    String getUDID(String pkgName) throws RemoteException;

    String getOAID(String pkgName) throws RemoteException;

    String getVAID(String pkgName) throws RemoteException;

    String getAAID(String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdManager {
        private static final String DESCRIPTOR = "com.coolpad.deviceidsupport.IDeviceIdManager";

        /**
         * Codes start at FIRST_CALL_TRANSACTION, which is 1, so getOAID sends 2 and getAAID sends
         * 4; a wrong value makes the remote side run a different method.
         */
        static final int TRANSACTION_getUDID = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVAID = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getAAID = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceIdManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder from this process that was attached under the same descriptor is returned
            // as is, so calls skip parceling; a remote binder yields null here and gets wrapped.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceIdManager) {
                return (IDeviceIdManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeviceIdManager {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getUDID(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the receiving side reads and checks it before
                    // any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    // Flags 0 make this a two-way call that blocks the calling thread until the
                    // reply arrives; a dead service process surfaces as a RemoteException.
                    mRemote.transact(TRANSACTION_getUDID, data, reply, 0);
                    // Must run before readString: the reply starts with an exception header, and a
                    // remote failure is rethrown here instead of being read as the result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool on every path, including a thrown
                    // exception, so neither may be touched after return.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOAID(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(TRANSACTION_getOAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVAID(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(TRANSACTION_getVAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAAID(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(TRANSACTION_getAAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
