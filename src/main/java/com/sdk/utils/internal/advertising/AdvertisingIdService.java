/*
 * Binder interface for the identifier service, implemented either by a local object or by
 * AdvertisingIdProxy, giving the ID and the tracking flag.
 */
package com.sdk.utils.internal.advertising;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isAdTrackingLimited(boolean optOut) throws RemoteException;
}
