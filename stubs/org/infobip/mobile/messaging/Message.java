// Stands in for the Infobip Mobile Messaging SDK's message (served by no registry here): no Infobip
// message ever reaches the app, so none is built from an intent's extras.
package org.infobip.mobile.messaging;

import android.os.Bundle;

public class Message {
    private String deeplink;

    public static Message createFrom(Bundle extras) {
        return null;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
