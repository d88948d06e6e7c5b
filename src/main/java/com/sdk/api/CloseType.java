/*
 * Pairs each close kind with an integer code: NORMAL is 0 and ABANDON is 1.
 */
package com.sdk.api;

public enum CloseType {
    NORMAL(0),
    ABANDON(1);

    public int code;

    CloseType(int code) {
        this.code = code;
    }

}
