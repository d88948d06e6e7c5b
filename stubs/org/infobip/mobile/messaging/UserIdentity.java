// Stands in for the Infobip Mobile Messaging SDK's user identity (served by no registry here).
package org.infobip.mobile.messaging;

public class UserIdentity {
    private String externalUserId;

    public String getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }
}
