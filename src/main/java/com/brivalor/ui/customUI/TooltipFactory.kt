package com.brivalor.ui.customUI

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.brivalor.service.ResourceIds
import com.skydoves.balloon.Balloon

/**
 * Builds the For You tooltips that point at the recently played card's buttons; each closes with
 * the screen's lifecycle and reports its dismissal.
 */
object TooltipFactory {

    fun createPlaylistAddTooltip(context: Context, lifecycleOwner: LifecycleOwner, onDismiss: () -> Unit): Balloon =
        create(context, lifecycleOwner, ResourceIds.StringIds.recent_played_tooltips_add_description, onDismiss)

    fun createEpisodeCollectTooltip(context: Context, lifecycleOwner: LifecycleOwner, onDismiss: () -> Unit): Balloon =
        create(context, lifecycleOwner, ResourceIds.StringIds.recent_played_tooltips_collect_description, onDismiss)

    private fun create(context: Context, lifecycleOwner: LifecycleOwner, textRes: Int, onDismiss: () -> Unit): Balloon =
        Balloon.Builder(context)
            .setTextResource(textRes)
            .setLifecycleOwner(lifecycleOwner)
            .setOnBalloonDismissListener(onDismiss)
            .build()
}
