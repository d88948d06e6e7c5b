/*
 * Keeps one process-wide advertising ID, fetched once on demand and cached in memory, with the
 * value persisted in AdConfig as fallback. The first call to getAdvertingId starts an
 * AdvertisingIdFetcher thread and posts a TimeoutRunnable 500 ms later on the main handler;
 * whichever calls markReady first sets ready and notifies waiters on the shared string lock.
 * Callers off the main thread wait for that signal, while main-thread callers return at once with
 * whatever is available.
 */
package com.sdk.utils.internal.advertising;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.utils.ThreadUtils;

public class AdvertisingIdHelper {
    private static AdvertisingIdHelper instance;

    /**
     * Set only by markReady and never cleared, so after the first fetch or timeout every call
     * skips the lock.
     */
    private boolean ready = false;
    /**
     * Makes sure at most one fetcher thread and one timeout are started.
     */
    private boolean started = false;

    /**
     * Starts empty; AdvertisingIdFetcher writes the fetched ID here, or null when limit ad
     * tracking is on.
     */
    String advertisingId;

    private AdvertisingIdHelper() {
        advertisingId = "";
    }

    static void markReady(AdvertisingIdHelper helper) {
        try {
            // Same interned literal that getAdvertingId locks and waits on, so notifyAll reaches
            // those waiters.
            synchronized ("AdvertisingIdHelper") {
                helper.ready = true;
                "AdvertisingIdHelper".notifyAll();
            }
        } catch (Exception e) {
        }
    }

    public static synchronized AdvertisingIdHelper getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdHelper();
        }
        return instance;
    }

    public String getAdvertingId() {
        // The unsynchronized read is rechecked under the lock before any work is started.
        if (!this.ready) {
            synchronized ("AdvertisingIdHelper") {
                if (!this.ready) {
                    if (!this.started) {
                        this.started = true;
                        new Thread(new AdvertisingIdFetcher(this)).start();
                        TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
                        ThreadUtils.getMainHandler().postDelayed(timeoutRunnable, 500);
                    }
                    // Blocking the main thread here would also keep the TimeoutRunnable posted to
                    // the main handler from running.
                    if (!ThreadUtils.isMainThread()) {
                        // A waiter is woken by notifyAll in markReady, called by either the
                        // fetcher or the timeout.
                        try {
                            "AdvertisingIdHelper".wait();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // An empty or null cache falls back to the persisted value, e.g. after a timeout with the
        // fetch still running; after limit ad tracking cleared it, the stored value is also "", so
        // "" is returned.
        if (TextUtils.isEmpty(this.advertisingId)) {
            this.advertisingId = AdConfig.getStringSetting("advertising_id", "");
        }
        return this.advertisingId;
    }

    /**
     * Binder client used when the service interface is not in this process; transaction 1 sends
     * only the interface token and reads a string, transaction 2 also writes optOut as 1 or 0 and
     * reads an int where any non-zero value means true.
     */
    static class AdvertisingIdProxy implements AdvertisingIdService {
        private IBinder binder;

        AdvertisingIdProxy(IBinder remote) {
            this.binder = remote;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        @Override
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                // Rethrows an exception the remote side wrote into the reply, before the result is
                // read.
                reply.readException();
                String readString = reply.readString();
                return readString;
            } finally {
                // Both parcels go back to the pool whether the call returns or throws.
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public boolean isAdTrackingLimited(boolean optOut) throws RemoteException {
            boolean z = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(optOut ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                if (reply.readInt() != 0) {
                    z = true;
                }
                return z;
            } catch (SecurityException e) {
                // A SecurityException during this call reports tracking as not limited.
                return false;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
