/*
 * A Binder interface that delivers an int result code and an optional Bundle across processes.
 * Stub is the receiving side: it decodes incoming transactions and calls its own send. Proxy is
 * the sending side: it writes the descriptor, the code, a presence flag and then the bundle, and
 * fires a one-way transaction. Both sides must use the same descriptor and the same field order.
 */
package ipc.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface  IResultReceiver extends IInterface {
    void send(int resultCode, Bundle resultData) throws RemoteException;

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IResultReceiver {

        public static final int NO_FLAGS;

        static {
            NO_FLAGS = 0;
        }

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this stub, so callers in
            // the same process can skip parceling.
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers a descriptor query so the other side can check which interface this
                    // binder implements.
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                case IBinder.FIRST_CALL_TRANSACTION:
                    // Throws SecurityException if the caller's interface token differs, which
                    // rejects calls meant for another interface.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int resultCode = data.readInt();
                    Bundle resultData;
                    // The read order mirrors Proxy.send: first the code, then a 0/1 flag, then the
                    // bundle only when the flag is nonzero.
                    if (0 != data.readInt()) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }
                    // Nothing is written to reply, because the proxy sends one-way with a null
                    // reply parcel.
                    this.send(resultCode, resultData);

                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void send(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the remote send to
                    // run.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The recycle call sits in finally so the pooled parcel is returned even when
                    // transact throws.
                    data.recycle();
                }
            }

        }
    }
}
