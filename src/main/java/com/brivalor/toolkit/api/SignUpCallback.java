package com.brivalor.toolkit.api;

/**
 * Told how a sign-up task ends; given to the task with setCallback.
 */
public interface SignUpCallback {
}
