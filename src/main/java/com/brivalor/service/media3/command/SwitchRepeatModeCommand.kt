/*
 * Exposes a media command that advances the player's repeat mode. Its icon and title are
 * recomputed from the current repeat mode on every call, so they change after each apply.
 */
package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.ResourceIds
import com.brivalor.service.media.KKPlayerMiddle

/**
 * 撥放清單重複播放的切換操作，對應 API 為 [KKPlayerMiddle.cycleMode2]。
 */
class SwitchRepeatModeCommand(private val context: Context, private val player: KKPlayerMiddle) : MediaCommand, CommandExecutor {
    override fun getCode(): Int {
        // The icon follows getRepeatMode(): 0, 1 and 2 select the once, single-song and loop
        // icons. Any other value logs a warning and falls back to the once icon.
        return when (player.getRepeatMode()) {
            0/* NO_REPEAT */ -> ResourceIds.Drawables.ic_auto_play_playlist_once_32
            1/* REPEAT_SINGLE */ -> ResourceIds.Drawables.ic_auto_play_single_song_32
            2/* REPEAT_ALL */ -> ResourceIds.Drawables.ic_auto_play_playlist_loop_32
            else -> {
                KKDebug.warning("Unknown repeat mode: ${player.getRepeatMode()}")
                ResourceIds.Drawables.ic_auto_play_playlist_once_32
            }
        }
    }

    /**
     * The id is a fixed string, so every instance reports the same command id.
     */
    override fun id(): CharSequence = "brivalor.media3.switch_to_next_repeat_mode"

    /**
     * Returns the given bundle unchanged and adds no extras.
     */
    override fun buildExtras(extras: Bundle): Bundle = extras

    /**
     * The returned future is already complete once cycleMode2 returns. The new mode appears only
     * when getCode or getTitle is queried again.
     */
    override fun apply(): ListenableFuture<*> {
        player.cycleMode2()
        return Futures.immediateVoidFuture()
    }

    /**
     * The title follows the same mapping as the icon: 0 gives the off label, 1 the single label
     * and 2 the on label. Any other value logs a warning and uses the off label, matching the
     * once-icon fallback.
     */
    override fun getTitle(): CharSequence {
        return when (player.getRepeatMode()) {
            0/* NO_REPEAT */ -> context.getString(ResourceIds.StringIds.acc_button_repeat_off)
            1/* REPEAT_SINGLE */ -> context.getString(ResourceIds.StringIds.acc_button_repeat_single)
            2/* REPEAT_ALL */ -> context.getString(ResourceIds.StringIds.acc_button_repeat_on)
            else -> {
                KKDebug.warning("Unknown repeat mode: ${player.getRepeatMode()}")
                context.getString(ResourceIds.StringIds.acc_button_repeat_off)
            }
        }
    }
}
