/*
 * Defines a Binder IPC contract for a remote player factory: it creates player, session and handle
 * binders, drives media prefetching and cache queries, and registers callback listeners across
 * processes. A caller gets an instance through Stub.asInterface. In the same process it receives
 * the Stub implementation itself; otherwise it gets a Proxy that writes each call's arguments into
 * a Parcel tagged with a transaction code and the interface descriptor. On the serving side,
 * Stub.onTransact reads those arguments back in the same order, dispatches to the abstract
 * methods, and writes results or the no-exception marker into the reply. Six calls travel one-way
 * with no reply, and when transact returns false the Proxy hands the call to a process-wide
 * default implementation that setDefaultImpl installs once.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Declares the 25 operations a caller may invoke. Each one can throw RemoteException, because the
 * call may cross into another process and fail there or in transit.
 */
public interface IRemotePlayerFactory extends IInterface {
    /**
     * Base class for the serving side. A concrete subclass implements the 25 methods, and because
     * it extends Binder, the instance itself is the object other processes hold and call into
     * through onTransact.
     */
    public static abstract class Stub extends Binder implements IRemotePlayerFactory {
        /**
         * The codes are chained off each other; resolving the chain gives the contiguous range 1
         * to 25. For example, isCached = hasCache + 1 = 8, and removePlayer = cancelPrefetch + 1 =
         * 24. Proxy and Stub must agree on every number, so inserting or reordering a link shifts
         * every code chained after it and breaks any peer built with the other numbering.
         */
        static final int TRANSACTION_removePlayer = (Stub.TRANSACTION_cancelPrefetch + 1);

        /**
         * Resolves to 21: registerErrorListener is 19, addEventTag is 20 and this is one more.
         */
        static final int TRANSACTION_removeEventTag = (Stub.TRANSACTION_addEventTag + 1);

        static final int TRANSACTION_getCacheSize = 11;

        static final int TRANSACTION_startPrefetch = 5;

        static final int TRANSACTION_removeOption = (Stub.TRANSACTION_putOption + 1);

        static final int TRANSACTION_cancelPrefetchWithOptions = 25;

        /**
         * The qualified Stub prefix lets a constant refer to one declared further down. All of
         * these are compile-time constants, which is what allows them as case labels in
         * onTransact. This one resolves to 19.
         */
        static final int TRANSACTION_registerErrorListener = (Stub.TRANSACTION_registerStatusListener + 1);

        static final int TRANSACTION_registerProgressListener = 6;

        static final int TRANSACTION_isCached = (Stub.TRANSACTION_hasCache + 1);

        static final int TRANSACTION_getState = (Stub.TRANSACTION_isIdle + 1);

        static final int TRANSACTION_hasCache = 7;

        /**
         * Resolves to 18, through removeOption 16 and setRequestHeaders 17, which themselves rest
         * on getState 14 and putOption 15.
         */
        static final int TRANSACTION_registerStatusListener = (Stub.TRANSACTION_setRequestHeaders + 1);

        static final int TRANSACTION_createSourcePlayer = 1;

        /**
         * Resolves to 15, since getState is isIdle + 1 = 14 and isIdle is fixed at 13.
         */
        static final int TRANSACTION_putOption = (Stub.TRANSACTION_getState + 1);

        static final int TRANSACTION_isIdle = 13;

        static final int TRANSACTION_setRequestHeaders = (Stub.TRANSACTION_removeOption + 1);

        static final int TRANSACTION_setPrefetchLevel = 10;

        /**
         * Resolves to 12, directly after getCacheSize at 11 and just before isIdle at 13, so the
         * fixed and chained codes meet without a gap.
         */
        static final int TRANSACTION_createPlayer = (Stub.TRANSACTION_getCacheSize + 1);

        /**
         * Resolves to 23, one after removeRequestHeaders at 22; cancelPrefetchWithOptions is then
         * fixed at 25, just above removePlayer at 24.
         */
        static final int TRANSACTION_cancelPrefetch = (Stub.TRANSACTION_removeRequestHeaders + 1);

        static final int TRANSACTION_removeRequestHeaders = (Stub.TRANSACTION_removeEventTag + 1);

        static final int TRANSACTION_createHandleBinder = 3;

        static final int TRANSACTION_prefetch = 9;

        static final int TRANSACTION_createSession = 2;

        static final int TRANSACTION_addEventTag = (Stub.TRANSACTION_registerErrorListener + 1);

        static final int TRANSACTION_openBinder = 4;

        /**
         * The same string is used three ways: Proxy calls write it first as the interface token,
         * enforceInterface checks it, and attachInterface registers it for queryLocalInterface.
         * The constructor spells the value out literally, so the literal and this constant must
         * change together.
         */
        private static final String DESCRIPTOR = "com.baidu.cyberplayer.sdk.remote.IRemotePlayerFactory";

        public Stub() {
            // Registering this object under the descriptor lets asInterface, when given this same
            // Binder inside its own process, return the object directly instead of wrapping it in
            // a Proxy.
            this.attachInterface(this, "com.baidu.cyberplayer.sdk.remote.IRemotePlayerFactory");
        }

        /**
         * A null binder yields null. A binder that resolves locally yields the implementation
         * itself, with no parceling. Anything else is wrapped in a new Proxy on every call, so two
         * calls for the same remote binder return distinct proxies sharing one IBinder.
         */
        public static IRemotePlayerFactory asInterface(android.os.IBinder binder) {
            if (binder != null) {
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                // If a local object is registered under this descriptor but does not implement
                // this interface, the instanceof test fails and the code falls through to the
                // Proxy path rather than throwing a ClassCastException.
                if (iInterface != null && (iInterface instanceof IRemotePlayerFactory)) {
                    return (IRemotePlayerFactory) iInterface;
                }
                return new Proxy(binder);
            }
            return null;
        }

        public android.os.IBinder asBinder() {
            // The Stub is itself the Binder, so passing asBinder() into a Parcel sends this very
            // object to the other process.
            return this;
        }

        /**
         * Runs in the serving process for each incoming call. A Parcel carries no field names, so
         * every case must read its values in exactly the order the matching Proxy method wrote
         * them; one misplaced read shifts every later value. The method returns true for each
         * handled code, and codes not listed go to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            boolean retval = true;
            switch (code) {
                // Binder's built-in descriptor query is answered before any token check, by
                // writing the descriptor string straight into the reply.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    break;
                case TRANSACTION_createSourcePlayer:
                    // This must be the first read. It consumes the token the Proxy wrote with
                    // writeInterfaceToken and throws SecurityException if the token differs from
                    // the descriptor, so a call aimed at another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(descriptor);
                    // Java evaluates arguments left to right, so the binder, the int and the
                    // string are read in the same order the Proxy wrote them. Splitting these
                    // reads into separate statements must keep that order. The received binder is
                    // wrapped as a data source the implementation can call back through.
                    IBinder b0 = this.createSourcePlayer(
                            IRemoteDataSource.Stub.asInterface(data.readStrongBinder()),
                            data.readInt(),
                            data.readString());
                    // Writes the marker that the Proxy's readException consumes first; the result
                    // binder must follow the marker, never precede it.
                    reply.writeNoException();
                    reply.writeStrongBinder(b0);
                    break;
                case TRANSACTION_createSession:
                    data.enforceInterface(descriptor);
                    // The listener binder is turned back into a callable interface, so the
                    // implementation can deliver search results into the client's process.
                    IBinder b1 = this.createSession(RemoteDlnaSearchListener.Stub.asInterface(
                            data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeStrongBinder(b1);
                    break;
                case TRANSACTION_createHandleBinder:
                    data.enforceInterface(descriptor);
                    // Reads the listener binder first, then serviceName, then deviceId, mirroring
                    // the three writes in Proxy.createHandleBinder.
                    IBinder b2 = this.createHandleBinder(
                            RemoteCtrlPointListener.Stub.asInterface(data.readStrongBinder()),
                            data.readString(),
                            data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(b2);
                    break;
                case TRANSACTION_openBinder:
                    data.enforceInterface(descriptor);
                    // No arguments beyond the interface token; the reply holds the marker and then
                    // a binder, which may be null.
                    IBinder b3 = this.openBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(b3);
                    break;
                case TRANSACTION_startPrefetch:
                    data.enforceInterface(descriptor);
                    // Twelve values arrive in a fixed interleaving: three strings, three ints, one
                    // string, four ints, then the options flag. The same layout is used by
                    // cancelPrefetchWithOptions, so a change to either must be made in both Proxy
                    // writers and both readers here.
                    DuMediaPrefetchOptions startOptions;
                    String startUrl = data.readString();
                    String startUserName = data.readString();
                    String startPassword = data.readString();
                    int startConnectType = data.readInt();
                    int startConnectSpeed = data.readInt();
                    int startConnectQuality = data.readInt();
                    String startIpAddr = data.readString();
                    int startTimeOut = data.readInt();
                    int startAppClipTime = data.readInt();
                    int startIsHlsClip = data.readInt();
                    int startAppClipType = data.readInt();
                    // a non-zero int marks that the options follow
                    int hasStartOptions = data.readInt();
                    if (hasStartOptions != 0) {
                        // The options object is read from the following bytes only when the flag
                        // is non-zero. When the flag is 0, nothing more is read and the
                        // implementation receives null options.
                        startOptions = DuMediaPrefetchOptions.CREATOR.createFromParcel(data);
                    } else {
                        startOptions = null;
                    }
                    // Values reach the implementation strictly by position, regardless of the
                    // parameter names the interface declares.
                    this.startPrefetch(startUrl, startUserName, startPassword, startConnectType, startConnectSpeed,
                            startConnectQuality, startIpAddr, startTimeOut, startAppClipTime, startIsHlsClip,
                            startAppClipType, startOptions);
                    // There is no result value, but the marker is still written because the Proxy
                    // sends this call synchronously and reads the reply with readException.
                    reply.writeNoException();
                    break;

                case TRANSACTION_registerProgressListener:
                    data.enforceInterface(descriptor);
                    // Registration goes through the raw binder, so progress callbacks travel back
                    // into the client process on that binder.
                    this.registerProgressListener(IRemoteProgressListener.Stub.asInterface(data
                            .readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_hasCache:
                    data.enforceInterface(descriptor);
                    String hasCacheUrl = data.readString();
                    boolean hasCacheResult = this.hasCache(hasCacheUrl);
                    reply.writeNoException();
                    // Booleans travel as ints here: true becomes 1 and false 0, and the Proxy maps
                    // any non-zero value back to true.
                    reply.writeInt(hasCacheResult ? 1 : 0);
                    break;
                case TRANSACTION_isCached:
                    data.enforceInterface(descriptor);
                    String isCachedUrl = data.readString();
                    // Uses the same one-string request and int-encoded boolean reply as hasCache,
                    // but under its own code, 8, so it reaches a separate implementation method.
                    boolean isCachedResult = this.isCached(isCachedUrl);
                    reply.writeNoException();
                    reply.writeInt(isCachedResult ? 1 : 0);
                    break;
                case TRANSACTION_prefetch:
                    // The local is declared before the token check, but reading still begins with
                    // enforceInterface. After it come url, an int size, a long preLoadTime,
                    // cachePath, then the flag and options.
                    DuMediaPrefetchOptions prefetchHeaders;
                    data.enforceInterface(descriptor);
                    String prefetchUrl = data.readString();
                    int prefetchSize = data.readInt();
                    // The value is a long that the Proxy wrote with writeLong, so it takes eight
                    // bytes. Reading it with readInt would leave the cachePath string and
                    // everything after it misaligned.
                    long preLoadTime = data.readLong();
                    String cachePath = data.readString();
                    int hasPrefetchHeaders = data.readInt();
                    if (hasPrefetchHeaders != 0) {
                        prefetchHeaders = DuMediaPrefetchOptions.CREATOR.createFromParcel(data);
                    } else {
                        prefetchHeaders = null;
                    }
                    this.prefetch(prefetchUrl, prefetchSize, preLoadTime, cachePath, prefetchHeaders);
                    reply.writeNoException();
                    break;
                case TRANSACTION_setPrefetchLevel:
                    data.enforceInterface(descriptor);
                    // Any int is forwarded as is; no range is checked on either side of the call.
                    int prefetchLevel = data.readInt();
                    this.setPrefetchLevel(prefetchLevel);
                    reply.writeNoException();
                    break;
                case TRANSACTION_getCacheSize:
                    data.enforceInterface(descriptor);
                    long cacheSize = this.getCacheSize();
                    reply.writeNoException();
                    // The size travels as a long, so the Proxy must read it with readLong after
                    // readException.
                    reply.writeLong(cacheSize);
                    break;
                case TRANSACTION_createPlayer:
                    data.enforceInterface(descriptor);
                    DuMediaPrefetchOptions playerHeaders;
                    // Reads the int decodeType, then the string decodePath, then the flag that
                    // decides whether options follow.
                    int decodeType = data.readInt();
                    String decodePath = data.readString();
                    int hasPlayerHeaders = data.readInt();
                    if (hasPlayerHeaders != 0) {
                        playerHeaders = DuMediaPrefetchOptions.CREATOR.createFromParcel(data);
                    } else {
                        playerHeaders = null;
                    }
                    IBinder b4 = this.createPlayer(decodeType, decodePath, playerHeaders);
                    reply.writeNoException();
                    reply.writeStrongBinder(b4);
                    break;
                case TRANSACTION_isIdle:
                    data.enforceInterface(descriptor);
                    boolean idle = this.isIdle();
                    reply.writeNoException();
                    reply.writeInt(idle ? 1 : 0);
                    break;
                case TRANSACTION_getState:
                    data.enforceInterface(descriptor);
                    int state = this.getState();
                    reply.writeNoException();
                    // The raw int state is passed through without mapping; its meaning is defined
                    // only by the implementation.
                    reply.writeInt(state);
                    break;
                case TRANSACTION_putOption:
                    data.enforceInterface(descriptor);
                    // Left-to-right evaluation makes the first readString the key and the second
                    // the value, matching the Proxy's write order.
                    this.putOption(data.readString(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_removeOption:
                    data.enforceInterface(descriptor);
                    // Removal also takes a value as well as a key, both read in the order the
                    // Proxy wrote them.
                    this.removeOption(data.readString(), data.readString());
                    reply.writeNoException();
                    break;
                case TRANSACTION_setRequestHeaders:
                    data.enforceInterface(descriptor);
                    // The third argument is the string array that Proxy.setRequestHeaders wrote
                    // with writeStringArray; createStringArray rebuilds it with the same length
                    // and element order.
                    this.setRequestHeaders(data.readString(), data.readString(),
                            data.createStringArray());
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerStatusListener:
                    data.enforceInterface(descriptor);
                    this.registerStatusListener(IRemoteStatusListener.Stub.asInterface(data
                            .readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerErrorListener:
                    data.enforceInterface(descriptor);
                    // Error callbacks use the same raw-binder registration as the status listener
                    // above, under the next code, 19.
                    this.registerErrorListener(IRemoteErrorListener.Stub.asInterface(data
                            .readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_addEventTag:
                    // No writeNoException follows this call. The Proxy sends it with FLAG_ONEWAY
                    // and a null reply, so nothing written here would reach the caller, and the
                    // caller does not wait for this method to finish.
                    data.enforceInterface(descriptor);
                    this.addEventTag(data.readString(), data.readString());
                    break;
                case TRANSACTION_removeEventTag:
                    data.enforceInterface(descriptor);
                    // Another one-way removal: key then value, with no reply written for the same
                    // reason as addEventTag.
                    this.removeEventTag(data.readString(), data.readString());
                    break;
                case TRANSACTION_removeRequestHeaders:
                    data.enforceInterface(descriptor);
                    // Mirrors setRequestHeaders in argument layout, but arrives one-way, so the
                    // caller cannot learn whether the removal succeeded or threw.
                    this.removeRequestHeaders(data.readString(), data.readString(),
                            data.createStringArray());
                    break;
                case TRANSACTION_cancelPrefetch:
                    data.enforceInterface(descriptor);
                    // Reads url, an int, a long, a string, then the options flag. The long must be
                    // read with readLong to stay aligned with Proxy.cancelPrefetch's writeLong.
                    DuMediaPrefetchOptions cancelHeaders;
                    String cancelUrl = data.readString();
                    int centerTime = data.readInt();
                    long forwardValid = data.readLong();
                    String cancelDecodePath = data.readString();
                    int hasCancelHeaders = data.readInt();
                    if (hasCancelHeaders != 0) {
                        cancelHeaders = DuMediaPrefetchOptions.CREATOR.createFromParcel(data);
                    } else {
                        cancelHeaders = null;
                    }
                    this.cancelPrefetch(cancelUrl, centerTime, forwardValid, cancelDecodePath, cancelHeaders);
                    break;
                case TRANSACTION_removePlayer:
                    data.enforceInterface(descriptor);
                    // The single int is forwarded unchanged, and as a one-way call nothing is
                    // written back.
                    int removedDecodePath = data.readInt();
                    this.removePlayer(removedDecodePath);
                    break;
                case TRANSACTION_cancelPrefetchWithOptions:
                    // Uses the same twelve-value layout as startPrefetch, read in the same order,
                    // but under code 25 and with no reply.
                    DuMediaPrefetchOptions cancelOptions;
                    data.enforceInterface(descriptor);
                    String url = data.readString();
                    String userName = data.readString();
                    String tennetInfo = data.readString();
                    int connectType = data.readInt();
                    int connectSpeed = data.readInt();
                    int connectQuality = data.readInt();
                    String ipAddr = data.readString();
                    int timeOut = data.readInt();
                    int appClipTime = data.readInt();
                    int isHlsClip = data.readInt();
                    int clipType = data.readInt();
                    int hasCancelOptions = data.readInt();
                    if (hasCancelOptions != 0) {
                        cancelOptions = DuMediaPrefetchOptions.CREATOR.createFromParcel(data);
                    } else {
                        cancelOptions = null;
                    }
                    this.cancelPrefetchWithOptions(url, userName, tennetInfo, connectType, connectSpeed,
                            connectQuality, ipAddr, timeOut, appClipTime, isHlsClip, clipType, cancelOptions);
                    break;
                default:
                    // Unknown codes are left to Binder, which handles its own built-in codes and
                    // reports the rest as unhandled through its return value.
                    retval = super.onTransact(code, data, reply, flags);
            }
            return retval;
        }

        public static class Proxy implements IRemotePlayerFactory {
            /**
             * The only per-instance state; every call is sent through this binder, and asBinder
             * returns it so the proxy can itself be forwarded to another process.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Returns the descriptor without a remote round trip; the value is the same one
                // written as the token on every call.
                return DESCRIPTOR;
            }

            public IBinder createSourcePlayer(IRemoteDataSource dataSource,
                    int type, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _retval = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null data source is sent as a null binder; otherwise its binder is sent,
                    // which lets the serving side call back into this process.
                    data.writeStrongBinder((dataSource != null) ? dataSource.asBinder() : null);
                    data.writeInt(type);
                    data.writeString(tag);
                    // Flags 0 make this a synchronous call that blocks until the remote returns.
                    // If transact returns false and a default implementation is installed, the
                    // whole call is rerouted to that in-process object and its result is returned;
                    // the finally block still recycles both parcels.
                    if (!mRemote.transact(Stub.TRANSACTION_createSourcePlayer, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().createSourcePlayer(dataSource, type, tag);
                    }
                    // Rethrows any exception the remote wrote into the reply. It must come before
                    // readStrongBinder, because the marker precedes the result.
                    reply.readException();
                    _retval = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // Holds whatever binder the remote returned, which may be null; if readException
                // throws, this line is never reached.
                return _retval;
            }

            public void setPrefetchLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                // Void calls still obtain a reply Parcel so that readException can surface remote
                // failures to the caller.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    if (!mRemote.transact(Stub.TRANSACTION_setPrefetchLevel, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPrefetchLevel(level);
                        // Returning here skips readException, because the reply was never filled
                        // when the default implementation handled the call.
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder createPlayer(int decodeType, String decodePath,
                    DuMediaPrefetchOptions headers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder _retval = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(decodeType);
                    data.writeString(decodePath);
                    // Options travel as a flag of 1 followed by the object's optionMap written
                    // with writeMap, or as a single 0 when headers is null.
                    if (headers != null) {
                        data.writeInt(1);
                        data.writeMap(headers.optionMap);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_createPlayer, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().createPlayer(decodeType, decodePath, headers);
                    }
                    reply.readException();
                    // The binder returned by the remote player factory is handed back to the
                    // caller unwrapped.
                    _retval = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public IBinder createSession(RemoteDlnaSearchListener dlnaSearchListener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _retval = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is written as a null binder, so the request still carries
                    // exactly one binder slot in this position.
                    data.writeStrongBinder(dlnaSearchListener != null ? dlnaSearchListener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_createSession, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().createSession(dlnaSearchListener);
                    }
                    reply.readException();
                    _retval = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public IBinder createHandleBinder(RemoteCtrlPointListener dlnaSearchListener,
                    String serviceName, String deviceId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _retval = null;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(
                            dlnaSearchListener != null ? dlnaSearchListener.asBinder() : null);
                    // serviceName and deviceId follow the listener binder in this order, which the
                    // Stub reads back with two readString calls.
                    data.writeString(serviceName);
                    data.writeString(deviceId);
                    if (!mRemote.transact(Stub.TRANSACTION_createHandleBinder, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().createHandleBinder(dlnaSearchListener,
                                serviceName, deviceId);
                    }
                    reply.readException();
                    _retval = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public IBinder openBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IBinder _retval = null;
                try {
                    // Only the token is sent; the remote has no arguments to read.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_openBinder, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().openBinder();
                    }
                    reply.readException();
                    _retval = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public boolean hasCache(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _retval = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    if (!mRemote.transact(Stub.TRANSACTION_hasCache, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().hasCache(url);
                    }
                    reply.readException();
                    // Any non-zero int counts as true, so the encoding would still work if the
                    // serving side wrote a value other than 1.
                    _retval = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public boolean isCached(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _retval = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    if (!mRemote.transact(Stub.TRANSACTION_isCached, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isCached(url);
                    }
                    reply.readException();
                    // Decoded exactly like hasCache, but sent under code 8.
                    _retval = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public void prefetch(String url, int size, long preLoadTime,
                    String cachePath, DuMediaPrefetchOptions headers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(size);
                    // Written as a long, so the serving side must use readLong in this position.
                    data.writeLong(preLoadTime);
                    data.writeString(cachePath);
                    if (headers != null) {
                        data.writeInt(1);
                        data.writeMap(headers.optionMap);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_prefetch, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        // The fallback receives the original headers object, not the parceled
                        // optionMap, because no parceling happens in-process.
                        Stub.getDefaultImpl().prefetch(url, size, preLoadTime, cachePath, headers);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerProgressListener(IRemoteProgressListener progressListener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the listener's binder so that progress updates can reach this process
                    // later, independently of this call's reply.
                    data.writeStrongBinder(
                            progressListener != null ? progressListener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registerProgressListener, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerProgressListener(progressListener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public long getCacheSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _retval = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getCacheSize, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCacheSize();
                    }
                    reply.readException();
                    // The initial 0 is overwritten only after readException succeeds; a remote
                    // exception therefore propagates instead of returning 0.
                    _retval = reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public void startPrefetch(String url, String userName, String password, int connectType, int connectSpeed,
                    int connectQuality, String ipAddr, int timeOut, int appClipTime, int isHlsClip,
                    int appClipType, DuMediaPrefetchOptions headers) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The order of these eleven writes, plus the flag and map, defines the wire
                    // layout that the Stub's startPrefetch case reads back positionally.
                    data.writeString(url);
                    data.writeString(userName);
                    data.writeString(password);
                    data.writeInt(connectType);
                    data.writeInt(connectSpeed);
                    data.writeInt(connectQuality);
                    data.writeString(ipAddr);
                    data.writeInt(timeOut);
                    data.writeInt(appClipTime);
                    data.writeInt(isHlsClip);
                    data.writeInt(appClipType);
                    // Same presence-flag scheme as createPlayer and prefetch, so the Stub checks
                    // the int before reading any options bytes.
                    if (headers != null) {
                        data.writeInt(1);
                        data.writeMap(headers.optionMap);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(Stub.TRANSACTION_startPrefetch, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().startPrefetch(url, userName, password, connectType, connectSpeed,
                                connectQuality, ipAddr, timeOut, appClipTime, isHlsClip,
                                appClipType, headers);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _retval = 0;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getState, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getState();
                    }
                    reply.readException();
                    // The int state is returned as the remote wrote it; the Default implementation
                    // reports 0 for this call.
                    _retval = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public boolean isIdle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _retval = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_isIdle, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isIdle();
                    }
                    reply.readException();
                    // Idle is decoded from an int, with any non-zero value meaning true.
                    _retval = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _retval;
            }

            public void putOption(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Key then value, matching the Stub's two readString calls in argument order.
                    data.writeString(key);
                    data.writeString(value);
                    if (!mRemote.transact(Stub.TRANSACTION_putOption, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().putOption(key, value);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void removeOption(String key, String value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    // A value is sent even for removal, so the serving side receives the same
                    // two-string layout as putOption.
                    data.writeString(value);
                    if (!mRemote.transact(Stub.TRANSACTION_removeOption, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeOption(key, value);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void setRequestHeaders(String url, String userName, String[] headers)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(userName);
                    // The array's length and element order are preserved, and the Stub rebuilds it
                    // with createStringArray.
                    data.writeStringArray(headers);
                    if (!mRemote.transact(Stub.TRANSACTION_setRequestHeaders, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRequestHeaders(url, userName, headers);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerStatusListener(IRemoteStatusListener listener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // As with the other listeners, the callback object crosses as its binder, and
                    // null crosses as a null binder.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registerStatusListener, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerStatusListener(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerErrorListener(IRemoteErrorListener listener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Error callbacks are registered the same way as status callbacks, under code
                    // 19 instead of 18.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);
                    if (!mRemote.transact(Stub.TRANSACTION_registerErrorListener, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerErrorListener(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void addEventTag(String key, String value) throws RemoteException {
                // Only a data Parcel is needed. With FLAG_ONEWAY, transact does not wait for the
                // remote to run the call, takes a null reply, and remote exceptions never reach
                // this caller.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    if (!mRemote.transact(Stub.TRANSACTION_addEventTag, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        // Unlike the two-way methods, there is no early return after the fallback;
                        // the method simply ends, since no reply has to be read in either path.
                        Stub.getDefaultImpl().addEventTag(key, value);
                    }
                } finally {
                    data.recycle();
                }
            }

            public void removeEventTag(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    data.writeString(value);
                    // One-way like addEventTag, with the same key-then-value layout under code 21.
                    if (!mRemote.transact(Stub.TRANSACTION_removeEventTag, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeEventTag(key, value);
                    }
                } finally {
                    data.recycle();
                }

            }

            public void removeRequestHeaders(String url, String userName, String[] headers)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(userName);
                    data.writeStringArray(headers);
                    // Sent one-way, unlike setRequestHeaders, so this call returns before the
                    // remote has applied the removal.
                    if (!mRemote.transact(Stub.TRANSACTION_removeRequestHeaders, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removeRequestHeaders(url, userName, headers);
                    }
                } finally {
                    data.recycle();
                }
            }

            public void cancelPrefetch(String url, int centerTime, long forwardValid,
                    String decodePath, DuMediaPrefetchOptions headers) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(centerTime);
                    // The long written here pairs with the Stub's readLong in this position; the
                    // values arrive as url, int, long, string, then the options flag.
                    data.writeLong(forwardValid);
                    data.writeString(decodePath);
                    if (headers != null) {
                        data.writeInt(1);
                        data.writeMap(headers.optionMap);
                    } else {
                        data.writeInt(0);
                    }
                    // As a one-way call, a remote failure in cancelPrefetch is not reported back;
                    // only a local transport failure would surface as RemoteException.
                    if (!mRemote.transact(Stub.TRANSACTION_cancelPrefetch, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelPrefetch(url, centerTime, forwardValid,
                                decodePath, headers);
                    }
                } finally {
                    data.recycle();
                }
            }

            public void removePlayer(int decodePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int is the entire payload after the token.
                    data.writeInt(decodePath);
                    if (!mRemote.transact(Stub.TRANSACTION_removePlayer, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().removePlayer(decodePath);
                    }
                } finally {
                    data.recycle();
                }
            }

            public void cancelPrefetchWithOptions(String url, String userName, String tennetInfo,
                    int connectType, int connectSpeed, int connectQuality, String ipAddr,
                    int timeOut, int appClipTime, int isHlsClip, int clipType,
                    DuMediaPrefetchOptions options) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    // The write order matches startPrefetch exactly, value for value, so the Stub
                    // reuses the same twelve-value read sequence under code 25.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(userName);
                    data.writeString(tennetInfo);
                    data.writeInt(connectType);
                    data.writeInt(connectSpeed);
                    data.writeInt(connectQuality);
                    data.writeString(ipAddr);
                    data.writeInt(timeOut);
                    data.writeInt(appClipTime);
                    data.writeInt(isHlsClip);
                    data.writeInt(clipType);
                    if (options != null) {
                        data.writeInt(1);
                        data.writeMap(options.optionMap);
                    } else {
                        data.writeInt(0);
                    }
                    // This is the last of the six one-way calls; none of them obtains a reply
                    // Parcel or calls readException.
                    if (!mRemote.transact(Stub.TRANSACTION_cancelPrefetchWithOptions, data, null, IBinder.FLAG_ONEWAY)
                            && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().cancelPrefetchWithOptions(url, userName, tennetInfo,
                                connectType, connectSpeed, connectQuality, ipAddr,
                                timeOut, appClipTime, isHlsClip, clipType, options);
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * A single fallback shared by every Proxy in the process. It is written by
             * setDefaultImpl and read whenever a transact call returns false.
             */
            public static IRemotePlayerFactory sDefaultImpl;
        }

        public static IRemotePlayerFactory getDefaultImpl() {
            // Returns null until setDefaultImpl succeeds, and while it is null a false transact
            // result leads each Proxy method on to read the reply.
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs the fallback at most once. First call with a non-null impl: the impl is stored
         * and true is returned. First call with null: false is returned and nothing is stored. Any
         * call after an impl is stored throws IllegalStateException, even when passed the same
         * object or null.
         */
        public static boolean setDefaultImpl(IRemotePlayerFactory impl) {
            if (Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            }
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }
    }

    /**
     * Implementations return a binder that is delivered to the client unwrapped; this contract
     * does not fix which interface that binder serves.
     */
    IBinder createSourcePlayer(IRemoteDataSource dataSource, int type, String tag) throws RemoteException;

    IBinder createPlayer(int decodeType, String decodePath,
            DuMediaPrefetchOptions headers) throws RemoteException;

    IBinder createSession(RemoteDlnaSearchListener dlnaSearchListener)
            throws RemoteException;

    IBinder createHandleBinder(RemoteCtrlPointListener dlnaSearchListener,
                               String serviceName, String deviceId) throws RemoteException;

    /**
     * Takes no arguments and returns a binder, which the Default implementation gives as null.
     */
    IBinder openBinder() throws RemoteException;

    boolean hasCache(String url) throws RemoteException;

    boolean isCached(String url) throws RemoteException;

    void prefetch(String url, int size, long preLoadTime, String cachePath,
            DuMediaPrefetchOptions headers) throws RemoteException;

    /**
     * Values are matched by position on the wire. The Proxy fills the fourth, fifth, sixth and
     * tenth positions with connectType, connectSpeed, connectQuality and isHlsClip.
     */
    void startPrefetch(String url, String userName, String password, int newClipTime, int loop,
                       int mediaType, String ipAddr, int timeOut, int appClipTime, int setSeek,
                       int appClipType, DuMediaPrefetchOptions options) throws RemoteException;

    void registerProgressListener(IRemoteProgressListener progressListener)
            throws RemoteException;

    long getCacheSize() throws RemoteException;

    boolean isIdle() throws RemoteException;

    int getState() throws RemoteException;

    void putOption(String key, String value) throws RemoteException;

    void removeOption(String key, String value) throws RemoteException;

    /**
     * The Proxy passes a url and a userName in the first two positions, followed by the header
     * array.
     */
    void setRequestHeaders(String propertyName, String propertyValue, String[] httpHeaders)
            throws RemoteException;

    void registerStatusListener(IRemoteStatusListener listener) throws RemoteException;

    void registerErrorListener(IRemoteErrorListener listener) throws RemoteException;

    /**
     * One of the six one-way operations: callers return without waiting, and any exception thrown
     * by an implementation is not reported back to a remote caller.
     */
    void addEventTag(String key, String value) throws RemoteException;

    void removeEventTag(String key, String value) throws RemoteException;

    void removeRequestHeaders(String propertyName, String propertyValue, String[] httpHeaders)
            throws RemoteException;

    /**
     * The Proxy fills the second, third and fourth positions with centerTime, forwardValid and
     * decodePath; the third is sent as a long.
     */
    void cancelPrefetch(String url, int size, long cacheLevel, String cachePath, DuMediaPrefetchOptions options)
            throws RemoteException;

    void removePlayer(int decodePath) throws RemoteException;

    /**
     * Shares startPrefetch's twelve-position layout; the Proxy sends tennetInfo in the third
     * position and clipType in the eleventh.
     */
    void cancelPrefetchWithOptions(String url, String userName, String password, int newClipTime, int loop,
            int mediaType, String ipAddr, int timeOut, int appClipTime, int setSeek, int appClipType,
            DuMediaPrefetchOptions options) throws RemoteException;

    /**
     * Sent synchronously under code 10, so a remote exception reaches the caller.
     */
    void setPrefetchLevel(int level) throws RemoteException;

    // No-op implementation that returns empty defaults.
    class Default implements IRemotePlayerFactory {
        /**
         * Callers that reach this object through the fallback get a null binder and must handle
         * that case.
         */
        public IBinder openBinder() throws RemoteException {
            return null;
        }

        /**
         * Reports an empty cache size of 0 without any remote call.
         */
        public long getCacheSize() throws RemoteException {
            return 0L;
        }

        public void addEventTag(String key, String value) throws RemoteException {
        }

        /**
         * Reports state 0, the same value Proxy.getState starts from before reading a reply.
         */
        public int getState() throws RemoteException {
            return 0;
        }

        public IBinder createPlayer(int decodeType, String decodePath,
                DuMediaPrefetchOptions headers) throws RemoteException {
            return null;
        }

        public void removePlayer(int decodePath) throws RemoteException {
        }

        /**
         * Reports not idle, just as isCached and hasCache here report false.
         */
        public boolean isIdle() throws RemoteException {
            return false;
        }

        public void removeEventTag(String key, String value) throws RemoteException {
        }

        public IBinder createSourcePlayer(IRemoteDataSource dataSource, int type, String tag)
                throws RemoteException {
            return null;
        }

        public void cancelPrefetch(String url, int size, long cacheLevel, String cachePath,
                DuMediaPrefetchOptions options) throws RemoteException {
        }

        public IBinder createHandleBinder(RemoteCtrlPointListener dlnaSearchListener,
                String serviceName, String deviceId) throws RemoteException {
            return null;
        }

        public void removeOption(String key, String value) throws RemoteException {
        }

        public IBinder createSession(RemoteDlnaSearchListener dlnaSearchListener)
                throws RemoteException {
            return null;
        }

        public void cancelPrefetchWithOptions(String url, String userName, String password, int newClipTime,
                int loop, int mediaType, String ipAddr, int timeOut, int appClipTime, int setSeek,
                int appClipType, DuMediaPrefetchOptions options) throws RemoteException {
        }

        public void setPrefetchLevel(int level) throws RemoteException {
        }

        public void removeRequestHeaders(String propertyName, String propertyValue, String[] httpHeaders)
                throws RemoteException {
        }

        public void registerStatusListener(IRemoteStatusListener listener) throws RemoteException {
        }

        public boolean isCached(String url) throws RemoteException {
            return false;
        }

        public void registerErrorListener(IRemoteErrorListener listener) throws RemoteException {
        }

        public void registerProgressListener(IRemoteProgressListener progressListener)
                throws RemoteException {
        }

        public void prefetch(String url, int size, long preLoadTime, String cachePath,
                DuMediaPrefetchOptions headers) throws RemoteException {
        }

        public void putOption(String key, String value) throws RemoteException {
        }

        public void startPrefetch(String url, String userName, String password, int newClipTime, int loop,
                int mediaType, String ipAddr, int timeOut, int appClipTime, int setSeek,
                int appClipType, DuMediaPrefetchOptions options) throws RemoteException {
        }

        public void setRequestHeaders(String propertyName, String propertyValue, String[] httpHeaders)
                throws RemoteException {
        }

        public boolean hasCache(String url) throws RemoteException {
            return false;
        }

        /**
         * There is no Binder behind this object, so it cannot be sent to another process; it only
         * works in-process, for example as the object passed to setDefaultImpl.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
