package com.brivalor.domain.repository;

import com.brivalor.api.implementation.login.model.LoginResult;
import kotlinx.coroutines.flow.Flow;
import app.login.ReLoginResult;

public interface AccountRepository {
    /**
     * email comes before password. Both are Strings, so a swapped call still compiles.
     */
    @ub.l_2
    Flow<LoginResult> signIn(@ub.l_2 String email, @ub.l_2 String password);

    @ub.l_2
    Flow<LoginResult> signInWithToken(@ub.l_2 String token);

    @ub.l_2
    Flow<ReLoginResult> observeAccount(@ub.l_2 String email);
}
