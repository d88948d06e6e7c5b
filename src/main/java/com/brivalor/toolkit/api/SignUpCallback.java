package com.brivalor.toolkit.api;

import com.brivalor.library.api.ApiCallback;

/**
 * Told how a sign-up task ends; given to the task with setCallback: onSuccess when the account is
 * made, onError with the task's error code otherwise.
 */
public abstract class SignUpCallback extends ApiCallback {
}
