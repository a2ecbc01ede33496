/*
 * Binder interface for three commands, start with a string argument, play and pause, none of which
 * return data. Stub dispatches by transaction code in onTransact to the methods a concrete
 * subclass implements, while Proxy2 runs on the caller side and sends the same codes through a
 * remote IBinder. Both sides must agree on DESCRIPTOR, on the codes and on the order of values
 * inside each parcel. asInterface hands back a local object directly or wraps a remote one, and a
 * default implementation, settable once, takes calls the remote side does not handle.
 */
package com.bellerio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMusicService extends IInterface {
    void pause() throws RemoteException;

    void play() throws RemoteException;

    void start(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IMusicService {
        private static final String DESCRIPTOR = "com.bellerio.IMusicService";
        static final int TRANSACTION_pause = 3;
        static final int TRANSACTION_play = 2;
        /**
         * Codes are matched by value on both ends, so renumbering one here makes a peer built with
         * the old numbers reach a different method.
         */
        static final int TRANSACTION_start = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A same-process object of this type is used directly; any other binder gets a new
            // Proxy2 wrapper.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IMusicService)) ? new Proxy2(iBinder) : (IMusicService)queryLocalInterface;
        }

        public static IMusicService getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IMusicService iMusicService) {
            // Only the first non-null implementation is kept; every later call returns false.
            if (Proxy2.sDefaultImpl == null && iMusicService != null) {
                Proxy2.sDefaultImpl = iMusicService;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The nested checks test start, then play, then pause, then the standard descriptor
            // query; any other code falls to Binder's default handling.
            if (i != TRANSACTION_start) {
                if (i != TRANSACTION_play) {
                    if (i != TRANSACTION_pause) {
                        if (i != INTERFACE_TRANSACTION) {
                            return super.onTransact(i, parcel, parcel2, i2);
                        }
                        // The descriptor query is answered without enforceInterface, since it
                        // carries no token.
                        parcel2.writeString(DESCRIPTOR);
                        return true;
                    }
                    parcel.enforceInterface(DESCRIPTOR);
                    pause();
                    parcel2.writeNoException();
                    return true;
                }
                parcel.enforceInterface(DESCRIPTOR);
                play();
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // The string is read right after the interface token, the same position where the
            // proxy's start writes it, so a null written there arrives as null.
            String readString = parcel.readString();
            start(readString);
            parcel2.writeNoException();
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy2 implements IMusicService {
            public static IMusicService sDefaultImpl;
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
            public void start(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The argument follows the token, in the order onTransact reads them.
                    obtain.writeString(str);
                    // Only when the remote did not handle the code and a default exists does the
                    // call go to that default instead of reading the reply.
                    if (!this.mRemote.transact(TRANSACTION_start, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().start(str);
                        return;
                    }
                    // Rethrows here any exception the remote side wrote into the reply; otherwise
                    // start returns with nothing to read.
                    obtain2.readException();
                } finally {
                    // Pooled parcels are released in finally, whichever path the call takes.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_play, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().play();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_pause, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                        return;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Every command does nothing and asBinder is null, so installing it as the default turns
     * unhandled transactions into silent no-ops.
     */
    public static class DefaultImpl implements IMusicService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void pause() throws RemoteException {
        }

        @Override
        public void play() throws RemoteException {
        }

        @Override
        public void start(String str) throws RemoteException {
        }
    }
}
