package com.brivalor.service.controller;

import app.annotation3.NonNull2;
import com.brivalor.api.implementation.login.model.EnvironmentConfig;

public interface AccountProvider {
    @NonNull2
    EnvironmentConfig getAccount();
}
