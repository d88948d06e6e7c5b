/*
 * Declares sign-in by email and password or by token, both emitting a Flow of LoginResult, plus a
 * per-email Flow of ReLoginResult.
 */
package com.brivalor.domain.repository;

import com.brivalor.api.implementation.login.model.LoginResult;
import kotlinx.coroutines.flow.Flow;
import app.login.ReLoginResult;

public interface AccountRepository {
    /**
     * Both sign-in methods emit the same LoginResult type, so one collector can handle password
     * and token logins alike.
     */
    @org.jetbrains.annotations.NotNull
    Flow<LoginResult> signIn(@org.jetbrains.annotations.NotNull String email, @org.jetbrains.annotations.NotNull String password);

    @org.jetbrains.annotations.NotNull
    Flow<LoginResult> signInWithToken(@org.jetbrains.annotations.NotNull String token);

    @org.jetbrains.annotations.NotNull
    Flow<ReLoginResult> observeAccount(@org.jetbrains.annotations.NotNull String email);
}
