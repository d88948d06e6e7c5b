// Stands in for the Infobip Mobile Messaging SDK's user (served by no registry here).
package org.infobip.mobile.messaging;

public class User {
}
