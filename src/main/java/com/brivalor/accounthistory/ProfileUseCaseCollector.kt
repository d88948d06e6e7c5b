/*
 * Routes each profile use case result into the model's flows: a success fills the account state,
 * profile header and actions, while Empty, Redirect and Failure set only the profile state.
 */
package com.brivalor.accounthistory

import com.brivalor.domain.usecase.UseCaseResult
import kotlinx.coroutines.flow.FlowCollector
import v4.Level

class ProfileUseCaseCollector(private val model: AccountHistoryViewModel) :
    FlowCollector<UseCaseResult> {

    override suspend fun emit(value: UseCaseResult) {
        handleUseCaseResult(value)
    }

    private suspend fun handleUseCaseResult(result: UseCaseResult) {
        when (result) {
            is UseCaseResult.Empty -> {
                model.mutableProfileState.emit(AccountHistoryViewModel.ProfileState.Empty)
            }

            is UseCaseResult.Success -> {
                // The raw data goes out first, then remaining-time collection starts, then the
                // header and actions follow in that order.
                model.mutableState.emit(result.data)

                model.collectRemainingTime()

                // isStar is true only when the level equals Level.STAR.
                model.mutableProfileState.emit(
                    AccountHistoryViewModel.ProfileState.Loaded(
                        avatar = result.data.avatar,
                        name = result.data.nickname,
                        role = result.data.role,
                        isStar = result.data.level == Level.STAR
                    )
                )

                model.mutableActions.emit(
                    if (result.actions.isEmpty()) {
                        // An empty action list is shown as Loading, not as an empty Loaded list,
                        // so a success with no actions leaves the actions area waiting.
                        AccountHistoryViewModel.ActionsState.Loading
                    } else {
                        AccountHistoryViewModel.ActionsState.Loaded(result.actions)
                    }
                )
            }

            is UseCaseResult.Redirect -> {
                // Redirect supplies only a club id, so no account data is emitted.
                model.mutableProfileState.emit(
                    AccountHistoryViewModel.ProfileState.RedirectToArtistClub(result.clubId)
                )
            }

            is UseCaseResult.Failure -> {
                model.mutableProfileState.emit(AccountHistoryViewModel.ProfileState.Error)
            }
        }
    }
}
