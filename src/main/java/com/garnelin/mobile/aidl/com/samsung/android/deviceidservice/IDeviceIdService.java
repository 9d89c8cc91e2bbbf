/*
 * Client for a device-ID service over Binder. asInterface returns the local implementation when
 * one is registered in this process under the descriptor, and otherwise a Proxy whose getOAID
 * sends a token-only request, waits for the reply, rethrows any reported exception and returns the
 * string read from it.
 */
package com.garnelin.mobile.aidl.com.samsung.android.deviceidservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 三星 设备标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getOAID(1), getVAID(2), getAAID(3)。只声明本库调用的方法。
 */
public interface IDeviceIdService extends IInterface {

    String getOAID() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {
        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceIdService) {
                return (IDeviceIdService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IDeviceIdService {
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
                    // Blocking two-way call; a RemoteException is thrown if the service process is
                    // gone.
                    mRemote.transact(TRANSACTION_getOAID, data, reply, 0);
                    // Checked before reading the result, so a remote failure is rethrown instead
                    // of being misread as a string.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every exit path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
