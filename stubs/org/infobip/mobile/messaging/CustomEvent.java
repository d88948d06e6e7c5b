// Stands in for the Infobip Mobile Messaging SDK's custom event (served by no registry here).
package org.infobip.mobile.messaging;

public class CustomEvent {
}
