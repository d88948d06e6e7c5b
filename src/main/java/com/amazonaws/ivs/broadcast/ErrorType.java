// Stands in for the Amazon IVS broadcast SDK's error types (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

public enum ErrorType {
    ERROR(1),
    ERROR_NOT_AVAILABLE(2);

    private final int errorCode;

    ErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
