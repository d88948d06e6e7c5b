/*
 * Wraps a single token string, which is null until set.
 */
package com.brivalor.api.implementation.login.model;

public class LoginToken {
    public String value;
}
