package com.brivalor.artistclub.prompt

import com.brivalor.domain.usecase.ArtistClubPrompt
import com.brivalor.domain.usecase.ArtistClubPromptState
import com.brivalor.fanclub.ClubMembershipRepository
import com.brivalor.library.utils.KKDebug
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * What the artist club prompt does: a prompt to show goes on screen, one put aside leaves it, and
 * its primary button asks the club for the next role (joining, or a fan's step up).
 */
class ArtistClubPromptActions(
    private val prompts: ArtistClubPromptRepository,
    private val memberships: ClubMembershipRepository,
) : ArtistClubPromptBehavior {

    override fun onShow(first: String, second: String) {
        prompts.setState(ArtistClubPromptState.Showing(ArtistClubPrompt.Show(first, second)))
    }

    override fun onHide(id: String, source: String) {
        prompts.setState(ArtistClubPromptState.Hidden)
    }

    override fun onLater(source: String, detail: String) {
        prompts.setState(ArtistClubPromptState.Hidden)
    }

    override fun onDismiss(target: String) {
        prompts.setState(ArtistClubPromptState.Hidden)
    }

    override suspend fun onPrimaryClick(prompt: ArtistClubPrompt) {
        if (prompt is ArtistClubPrompt.Show) {
            try {
                memberships.join(prompt.id).first()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KKDebug.warning("ArtistClubPromptActions", "Joining club(${prompt.id}) failed: $e")
            }
        }
        prompts.setState(ArtistClubPromptState.Hidden)
    }
}
