// Stands in for the Infobip Mobile Messaging SDK's error (served by no registry here).
package org.infobip.mobile.messaging.mobileapi;

public class MobileMessagingError {
    public static final MobileMessagingError NO_SERVICE = new MobileMessagingError("no Infobip service");

    private final String message;

    public MobileMessagingError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
