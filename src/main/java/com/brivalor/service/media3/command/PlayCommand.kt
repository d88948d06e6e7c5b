/*
 * Starts playback by calling player.play() and returns an already completed future that carries no
 * result from the player. Title and extras are handled as in PauseCommand, with the same
 * play/pause string and unchanged extras, but the icon is the play drawable. The class carries the
 * Media3ExperimentalFeature marker.
 */
package com.brivalor.service.media3.command

import android.content.Context
import android.os.Bundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.brivalor.service.R
import com.brivalor.service.media.KKPlayerMiddle
import com.brivalor.service.media3.Media3ExperimentalFeature

@Media3ExperimentalFeature(hint = "等實際頁面的播放行為串上且 resume play 整合至 Media3 後，需要回頭測試 resume play")
internal class PlayCommand(
    private val context: Context,
    private val player: KKPlayerMiddle,
) : MediaCommand, CommandExecutor {

    override fun id(): CharSequence {
        return "brivalor.media3.play"
    }

    override fun getTitle(): CharSequence {
        return context.getString(R.string.acc_button_play_pause)
    }

    override fun apply(): ListenableFuture<*> {
        player.play()
        return Futures.immediateVoidFuture()
    }

    override fun getCode(): Int {
        return R.drawable.ic_play_32_gray
    }

    override fun buildExtras(extras: Bundle): Bundle {
        return extras
    }
}
