/*
 * Defines a one-method Binder interface that returns a service name across processes. Stub is the
 * receiving side: a concrete subclass supplies getServiceName, and onTransact unpacks each
 * incoming call and writes the reply. Proxy2 is the sending side: it wraps a remote IBinder,
 * writes the interface token, sends transaction code 1, then reads the exception status and the
 * string. Callers obtain either one through Stub.asInterface.
 */
package com.bellerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDaemonService extends IInterface {
    String getServiceName() throws RemoteException;

    public static abstract class Stub extends Binder implements IDaemonService {
        private static final String DESCRIPTOR = "com.bellerio.IDaemonService";
        static final int TRANSACTION_getServiceName = 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it directly instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDaemonService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object of the right type is returned as is, skipping parceling; anything
            // else, such as a binder from another process, is wrapped in a new Proxy2.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDaemonService)) ? new Proxy2(iBinder) : (IDaemonService)queryLocalInterface;
        }

        public static IDaemonService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IDaemonService iDaemonService) {
            // The default implementation can be set only once and never to null; later calls
            // return false and keep the first one.
            if (Proxy2.sDefaultImpl == null && iDaemonService != null) {
                Proxy2.sDefaultImpl = iDaemonService;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != TRANSACTION_getServiceName) {
                if (i != INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Checks the token the proxy wrote with writeInterfaceToken, so both sides must use
            // the same DESCRIPTOR.
            parcel.enforceInterface(DESCRIPTOR);
            String serviceName = getServiceName();
            // The no-exception marker goes before the string, matching the proxy's readException
            // then readString order.
            parcel2.writeNoException();
            parcel2.writeString(serviceName);
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements IDaemonService {
            public static IDaemonService sDefaultImpl;
            private IBinder mRemote;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getServiceName() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the code was not handled; only then, and only if
                    // a default implementation was set, the call goes to it instead of reading the
                    // reply.
                    if (!this.mRemote.transact(TRANSACTION_getServiceName, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServiceName();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels come from a pool and are returned in finally, even when
                    // transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Returns null for both the binder and the name, so as a default implementation it answers
     * unhandled calls with no name.
     */
    public static class DefaultImpl implements IDaemonService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getServiceName() throws RemoteException {
            return null;
        }
    }
}
