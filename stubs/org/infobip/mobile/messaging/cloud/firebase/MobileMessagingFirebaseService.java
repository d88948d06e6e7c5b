// Stands in for the Infobip Mobile Messaging SDK's Firebase hooks (served by no registry here): no
// push message is Infobip's, and a new token goes nowhere.
package org.infobip.mobile.messaging.cloud.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class MobileMessagingFirebaseService {
    public static boolean onMessageReceived(Context context, RemoteMessage message) {
        return false;
    }

    public static void onNewToken(Context context, String token) {
    }
}
