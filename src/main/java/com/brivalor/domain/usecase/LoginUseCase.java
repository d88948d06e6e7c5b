package com.brivalor.domain.usecase;

import com.brivalor.api.implementation.login.model.LoginResult;

import kotlinx.coroutines.flow.Flow;
import app.login.ReLoginResult;
import org.jetbrains.annotations.NotNull;

/**
 * Use case interface for user authentication operations.
 */
public interface LoginUseCase {
    /**
     * Observes login operation using credentials.
     *
     * @return A Flow that emits LoginResult when the operation completes
     */
    @NotNull
    public Flow<LoginResult> observeLogin(@NotNull String p_user_name, @NotNull String p_password);

    /**
     * Observes social login operation using a login token.
     *
     * @return A Flow that emits LoginResult when the operation completes
     */
    @NotNull
    public Flow<LoginResult> observeSocialLogin(@NotNull String p_token);

    /**
     * Observes the account information.
     *
     * @return A Flow that emits ReLoginResult when the operation completes
     */
    @NotNull
    public Flow<ReLoginResult> observeAccount(@NotNull String p_id);
}
