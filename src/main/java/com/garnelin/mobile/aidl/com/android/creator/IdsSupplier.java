/*
 * Client side of a device identifier service reached over Binder. A caller passes the service's
 * IBinder to Stub.asInterface. It gets back the local object when the service lives in the same
 * process, or otherwise a Proxy. Each Proxy method marshals a request, makes a blocking transact
 * call and reads back one string. Each call writes the descriptor first so the remote side can
 * check it, and the transaction codes must match the service's numbering.
 */
package com.garnelin.mobile.aidl.com.android.creator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Freeme OS 设备标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * isSupported(1), getUDID(2), getOAID(3), getVAID(4), getAAID(5)。只声明本库调用的方法。
 */
public interface IdsSupplier extends IInterface {

    /**
     * The package name is written as the only argument; getAAID works the same way.
     */
    String getUDID(String pkgName) throws RemoteException;

    String getOAID() throws RemoteException;

    String getVAID() throws RemoteException;

    String getAAID(String pkgName) throws RemoteException;

    abstract class Stub extends Binder implements IdsSupplier {
        /**
         * Must equal the interface name that the remote service checks in each request, character
         * for character.
         */
        private static final String DESCRIPTOR = "com.android.creator.IdsSupplier";

        /**
         * FIRST_CALL_TRANSACTION is 1, so these codes are 2 to 5, leaving 1 to the service's first
         * method, which this interface does not declare.
         */
        static final int TRANSACTION_getUDID = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getVAID = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAAID = IBinder.FIRST_CALL_TRANSACTION + 4;

        /**
         * Registers this object under the descriptor, which lets queryLocalInterface find it
         * within the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local object when the binder
         * belongs to this process, or else a new Proxy.
         */
        public static IdsSupplier asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IdsSupplier) {
                return (IdsSupplier) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Holds the remote binder and turns each method into one transaction.
         */
        private static class Proxy implements IdsSupplier {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy.
                return mRemote;
            }

            @Override
            public String getUDID(String pkgName) throws RemoteException {
                // Both parcels come from the pool and are returned in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    // Flag 0 makes this a two-way call that blocks the calling thread until the
                    // service replies.
                    mRemote.transact(TRANSACTION_getUDID, data, reply, 0);
                    // Reads the exception header first, and the string follows it in the reply; a
                    // failure reported by the service is rethrown here.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getOAID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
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
