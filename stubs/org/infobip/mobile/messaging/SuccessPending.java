// Stands in for the Infobip Mobile Messaging SDK's depersonalise outcome (served by no registry here).
package org.infobip.mobile.messaging;

public enum SuccessPending {
    Pending, Success
}
