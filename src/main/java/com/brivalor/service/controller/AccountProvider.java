/*
 * Supplies the current account's EnvironmentConfig, which implementations must never return as
 * null.
 */
package com.brivalor.service.controller;

import org.jetbrains.annotations.NotNull;
import com.brivalor.api.implementation.login.model.EnvironmentConfig;

public interface AccountProvider {
    @NotNull
    EnvironmentConfig getAccount();
}
