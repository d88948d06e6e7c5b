// Stands in for Play Engage's AppEngageException (play engage, served by no registry here): the
// error of a failed engage service call, with its error code.
package com.google.android.engage.service;

public class AppEngageException extends Exception {
    private final int errorCode;

    public AppEngageException(int errorCode) {
        super("engage service call failed: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
