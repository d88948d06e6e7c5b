package com.brivalor.service.media

import android.widget.Toast
import com.brivalor.ui.KKApp

// Shows the string resource as a toast and posts it through the player
internal fun throwMessageCoroutine(player: BRIVALORMediaPlayer, stringId: Int) {
    val str: String = KKApp.get().getString(stringId)
    // Must run on a thread with a Looper, as Toast requires.
    Toast.makeText(KKApp.get(), str, Toast.LENGTH_SHORT).show()
    player.notifyEvent(8, str)
}
