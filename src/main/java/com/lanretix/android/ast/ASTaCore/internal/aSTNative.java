package com.lanretix.android.ast.ASTaCore.internal;

import com.lanretix.android.ast.ASTaCore.aSTCoreResult;

/**
 * The exceptions the native library throws, and their results.
 */
public final class aSTNative {

    /** No login information is stored. */
    public static class NotAuthorizedException extends RuntimeException {
    }

    /** A permission the call needs is not granted. */
    public static class PermissionException extends RuntimeException {
    }

    /** The application that holds the login is not installed. */
    public static class AppNotFoundException extends RuntimeException {
    }

    /** The stored login belongs to another service type. */
    public static class ServiceMismatchException extends RuntimeException {
    }

    public static class SecurityException1 extends RuntimeException {
    }

    public static class SecurityException2 extends RuntimeException {
    }

    static aSTCoreResult convert(Exception e) {
        return convertForCallback(e);
    }

    /** Anything else, an unloaded native library included, is an internal error. */
    static aSTCoreResult convertForCallback(Throwable t) {
        if (t instanceof NotAuthorizedException) {
            return aSTCoreResult.NO_LOGIN_INFO;
        }
        if (t instanceof PermissionException) {
            return aSTCoreResult.NO_PERMISSION;
        }
        if (t instanceof AppNotFoundException) {
            return aSTCoreResult.APPLICATION_NOT_FOUND;
        }
        if (t instanceof ServiceMismatchException) {
            return aSTCoreResult.SERVICE_MISMATCH;
        }
        if (t instanceof SecurityException1) {
            return aSTCoreResult.SECURITY_EXCEPTION1;
        }
        if (t instanceof SecurityException2) {
            return aSTCoreResult.SECURITY_EXCEPTION2;
        }
        return aSTCoreResult.INTERNAL_ERROR;
    }
}
