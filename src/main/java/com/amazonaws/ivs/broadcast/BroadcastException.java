// Stands in for the Amazon IVS broadcast SDK's exception (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

public class BroadcastException extends Exception {
    private final String source;
    private final ErrorType error;
    private final int code;
    private final String detail;
    private final boolean fatal;

    public BroadcastException(String source, ErrorType error, int code, String detail, boolean fatal) {
        super(source + ": " + detail);
        this.source = source;
        this.error = error;
        this.code = code;
        this.detail = detail;
        this.fatal = fatal;
    }

    public ErrorType getError() {
        return error;
    }

    public String getDetail() {
        return detail;
    }
}
