package com.brivalor.artistclub.prompt

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.brivalor.domain.usecase.ArtistClubPromptState
import com.brivalor.kt.extensions.launchAndCollectRepeatOnLifecycle
import com.brivalor.service.R
import com.brivalor.ui.KKApp
import com.brivalor.ui.`object`.KKAlertBuilder

/**
 * Puts the artist club prompt on a screen: the screen's lifecycle carries the prompt's events to
 * the view model, and a prompt to show asks the user, whose yes is the prompt's primary action.
 */
class ArtistClubPromptController(
    private val activity: FragmentActivity,
    private val viewModel: ArtistClubPromptViewModel,
) {
    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(viewModel)
        viewModel.stateFlow.launchAndCollectRepeatOnLifecycle(owner) { state ->
            if (state is ArtistClubPromptState.Showing) {
                KKApp.showDialog(
                    KKAlertBuilder(activity)
                        .setTitle(activity.getString(R.string.fan_club_post_detail_restriction_button_add_club))
                        .setPositiveText(activity.getString(R.string.upload_iab_receipts_confirm))
                        .setNegativeText(activity.getString(R.string.cancel))
                        .setListener(object : KKAlertBuilder.Listener {
                            override fun onButtonClick(which: Int) {
                                KKApp.onDialogButtonClick(which)
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    viewModel.onClickPrimaryOnArtistClubPrompt(state.prompt)
                                }
                            }
                        })
                        .build()
                )
            }
        }
    }
}
