/*
 * Runs on a background thread to read the advertising ID and the limit-ad-tracking flag from the
 * Play services identifier service, then stores the result in the shared helper and in AdConfig.
 * It first checks that the Play Store package is installed, binds to the service, blocks in
 * AdvertisingServiceConnection.takeBinder until the binder arrives, and queries it through a local
 * interface or the Parcel-based proxy. Every path, including the early exits, ends in markReady so
 * threads waiting in getAdvertingId wake up.
 */
package com.sdk.utils.internal.advertising;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import com.sdk.api.AdSdk;
import com.sdk.imp.internal.loader.AdConfig;

class AdvertisingIdFetcher implements Runnable {
    /**
     * Receives the results; its advertisingId field is written directly before markReady is
     * called.
     */
    final AdvertisingIdHelper helper;

    AdvertisingIdFetcher(AdvertisingIdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        Context context = AdSdk.getAppContext();
        AdvertisingServiceConnection serviceConnection = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which lands
            // in the catch below.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            // Without the Play Store there is no service to bind to
            AdvertisingIdHelper.markReady(this.helper);
            return;
        }
        try {
            AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // The flag 1 is Context.BIND_AUTO_CREATE; only a successful bind keeps the connection,
            // so a false return or a SecurityException leaves serviceConnection null and takes the
            // early exit.
            if (context.bindService(intent, connection, 1)) {
                serviceConnection = connection;
            }
        } catch (SecurityException e) {
        }
        if (serviceConnection == null) {
            AdvertisingIdHelper.markReady(this.helper);
            return;
        }
        String id = null;
        boolean isLAT = false;
        try {
            // Blocks this worker thread until onServiceConnected supplies the binder; takeBinder
            // may be called only once per connection.
            IBinder adBinder = serviceConnection.takeBinder();
            AdvertisingIdService service;
            if (adBinder == null) {
                service = null;
            } else {
                IInterface localInterface = adBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // An in-process implementation is used directly; otherwise calls go over IPC
                // through AdvertisingIdProxy.
                if (localInterface == null || !(localInterface instanceof AdvertisingIdService)) {
                    service = new AdvertisingIdHelper.AdvertisingIdProxy(adBinder);
                } else {
                    service = (AdvertisingIdService) localInterface;
                }
            }
            id = service.getId();
            // If getId succeeded but this call throws, id keeps its value while isLAT stays false.
            isLAT = service.isAdTrackingLimited(false);
        } catch (Exception e) {
            // keep whatever was read before the failure
        } finally {
            try {
                // Unbinding runs on every path after a successful bind; an
                // IllegalArgumentException for a connection that is no longer registered is
                // ignored.
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
            }
        }
        // With limit ad tracking on, the cached and persisted ID are cleared. Otherwise only a
        // non-empty ID replaces the cached value and is persisted for the fallback in
        // getAdvertingId.
        if (isLAT) {
            this.helper.advertisingId = null;
            AdConfig.setStringSetting("advertising_id", "");
        } else if (!TextUtils.isEmpty(id)) {
            this.helper.advertisingId = id;
            AdConfig.setStringSetting("advertising_id", id);
        }
        // Called only after the fields are written, so woken waiters read the new advertisingId.
        AdvertisingIdHelper.markReady(this.helper);
    }
}
