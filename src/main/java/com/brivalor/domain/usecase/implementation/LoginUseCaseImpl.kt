/*
 * Passes each login request unchanged to the account repository and returns its flow: password
 * sign-in, token sign-in and the account lookup by sid.
 */
package com.brivalor.domain.usecase.implementation

import app.login.ReLoginResult
import com.brivalor.api.implementation.login.model.LoginResult
import com.brivalor.domain.repository.AccountRepository
import com.brivalor.domain.usecase.LoginUseCase
import kotlinx.coroutines.flow.Flow

class LoginUseCaseImpl(private val loginRepository: AccountRepository) : LoginUseCase {
    override fun observeLogin(uid: String, password: String): Flow<LoginResult> = loginRepository.signIn(uid, password)

    override fun observeSocialLogin(accessToken: String): Flow<LoginResult> = loginRepository.signInWithToken(accessToken)

    override fun observeAccount(sid: String): Flow<ReLoginResult> = loginRepository.observeAccount(sid)

}
