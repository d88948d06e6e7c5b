// Stands in for FirebaseInstanceIdService, gone from the served firebase-iid: no token refresh is
// ever delivered, and nothing binds to the service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
