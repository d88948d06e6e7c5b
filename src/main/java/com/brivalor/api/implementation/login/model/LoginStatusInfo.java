/*
 * Holds an enabled flag and a plan message object, created when the holder is built.
 */
package com.brivalor.api.implementation.login.model;

import com.brivalor.service.object.PaymentMessage;

public class LoginStatusInfo {
    public boolean enabled;
    public PaymentMessage plan = new PaymentMessage();
}
