package com.lanretix.android.ast.ASTaCore;

/**
 * The result of every aST call. The codes are this library's own: 0 is success, and 7 is the
 * failure the content provider answers with when it cannot delete a token.
 */
public enum aSTCoreResult {
    OK(0),
    NO_LOGIN_INFO(1),
    NO_PERMISSION(2),
    APPLICATION_NOT_FOUND(3),
    PASSWORD_UNSETTING(4),
    BUSY(5),
    CANCEL(6),
    INTERNAL_ERROR(7),
    ILLEGAL_FUNCTION_CALL(8),
    INVALID_ARGUMENT(9),
    MOBILE_NETWORK_NOT_FOUND(10),
    NETWORK_TIMEOUT(11),
    SERVICE_MISMATCH(12),
    SECURITY_EXCEPTION1(13),
    SECURITY_EXCEPTION2(14),
    CHANGE_PARENTS(15),
    UNKNOWN_ERROR(16);

    private final int code;

    aSTCoreResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
