/*
 * Client for an open device-identifier service over Binder. asInterface returns the in-process
 * implementation when one is attached under the descriptor, and a Proxy otherwise. The Proxy's
 * getOaid sends a token-only request, blocks for the reply, rethrows any reported exception and
 * returns one string.
 */
package com.garnelin.mobile.aidl.com.uodis.opendevice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 华为 / 荣耀 开放设备标识服务的 Binder 接口。
 * 远端服务按厂商的接口描述符校验调用，事务码按厂商接口的方法顺序编号：
 * getOaid(1), isOaidTrackLimited(2)。只声明本库调用的方法。
 */
public interface OpenDeviceIdentifierService extends IInterface {

    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements OpenDeviceIdentifierService {
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

        static final int TRANSACTION_getOaid = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OpenDeviceIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OpenDeviceIdentifierService) {
                return (OpenDeviceIdentifierService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OpenDeviceIdentifierService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // getOaid takes no arguments, so only the token is written.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks the caller until the service replies or the binder dies, the latter
                    // raising RemoteException.
                    mRemote.transact(TRANSACTION_getOaid, data, reply, 0);
                    // Must precede readString so a remote failure is rethrown rather than parsed
                    // as the identifier.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Returned to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
