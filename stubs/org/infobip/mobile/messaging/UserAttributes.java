// Stands in for the Infobip Mobile Messaging SDK's user attributes (served by no registry here); the
// app passes none.
package org.infobip.mobile.messaging;

public class UserAttributes {
}
