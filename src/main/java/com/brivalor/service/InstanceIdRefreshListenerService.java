/*
 * Receives Firebase instance-ID token refresh callbacks and does nothing with them.
 */
package com.brivalor.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class InstanceIdRefreshListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // token refreshes are ignored
    }
}
