/*
 * On a successful conversion, logs the event and records the converted track in the library
 * controller's cache under the track's playback type.
 */
package com.brivalor.service.media

import com.brivalor.library.media.ConvertCallback
import com.brivalor.library.media.MediaTrack
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.`object`.Track
import com.brivalor.ui.KKApp

class RedownloadListener internal constructor(
    private val index: Int
) : ConvertCallback() {

    override fun onConvertSuccess(sourceFilePath: String, targetFilePath: String, abstractTrack: MediaTrack) {
        KKDebug.info("BRIVALORMediaPlayer", "redownload track onComplete")
        // The cast assumes the MediaTrack is a Track; nothing happens without a library
        // controller.
        KKApp.mediaLibraryController?.updateCachedTrack(abstractTrack as Track, abstractTrack.playBackType)
    }
}
