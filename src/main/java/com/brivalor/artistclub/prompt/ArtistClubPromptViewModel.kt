/*
 * Takes the prompt flows from the artist club prompt use case and sends each prompt to a behavior
 * object. Both public flows come straight from the use case. After the view model is added as a
 * lifecycle observer, it collects prompt events against the owner and maps each prompt variant to
 * a matching behavior callback. Click and join work runs as coroutines in viewModelScope, so that
 * work ends when the view model is cleared.
 */
package com.brivalor.artistclub.prompt

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivalor.domain.usecase.ArtistClubPrompt
import com.brivalor.domain.usecase.ArtistClubPromptState
import com.brivalor.domain.usecase.ArtistClubPromptUseCase
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import v4.ClubRole

class ArtistClubPromptViewModel(
    private val behavior: ArtistClubPromptBehavior,
    promptUseCase: ArtistClubPromptUseCase,
) : ViewModel(), DefaultLifecycleObserver {
    val promptEvents: Flow<ArtistClubPrompt> = promptUseCase.promptEvents()
    val stateFlow: Flow<ArtistClubPromptState> = promptUseCase.promptState()

    private fun onShowArtistClubPrompt(prompt: ArtistClubPrompt) {
        // Each subtype passes only the fields its callback takes: Show and Hide use id and source,
        // Detail and Later use source and detail, and Dismiss uses target.
        when (prompt) {
            is ArtistClubPrompt.Show -> behavior.onShow(prompt.id, prompt.source)
            is ArtistClubPrompt.Hide -> behavior.onHide(prompt.id, prompt.source)
            is ArtistClubPrompt.Detail -> behavior.onShow(prompt.source, prompt.detail)
            is ArtistClubPrompt.Later -> behavior.onLater(prompt.source, prompt.detail)
            is ArtistClubPrompt.Dismiss -> behavior.onDismiss(prompt.target)
        }
    }

    fun onClickPrimaryOnArtistClubPrompt(fromPrompt: ArtistClubPrompt) = viewModelScope.launch {
        behavior.onPrimaryClick(fromPrompt)
    }

    /**
     * The caller decides what to do with the new role; this method only runs that suspend work in
     * viewModelScope.
     */
    fun onJoinArtistClubSuccess(newRole: ClubRole, action: suspend (ClubRole) -> Unit) = viewModelScope.launch {
        action(newRole)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The caller must register this view model on a lifecycle before any prompt reaches the
        // behavior, because collection starts here against the owner passed to onCreate.
        promptEvents.launchAndCollectRepeatOnLifecycle(owner, this@ArtistClubPromptViewModel::onShowArtistClubPrompt)
    }
}
