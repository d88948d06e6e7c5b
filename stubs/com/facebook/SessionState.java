// Stands in for the Facebook SDK 3.x session states (the 3.x SDK clashes with the served 16.0.0).
package com.facebook;

public enum SessionState {
    CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

    public boolean isClosed() {
        return this == CLOSED_LOGIN_FAILED || this == CLOSED;
    }
}
