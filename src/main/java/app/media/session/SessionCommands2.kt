/*
 * Turns custom session command ids into Media3 player command constants, and builds custom
 * SessionCommand objects.
 */
package app.media.session

import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.session.SessionCommand

object SessionCommands2 {
    /** Maps a custom command id to the matching player command, or null when there is none. */
    fun getMediaCommandCode(commandId: CharSequence): Int? {
        return when {
            // Play and pause both give COMMAND_PLAY_PAUSE, so the result alone cannot tell them
            // apart. == calls the argument's equals, so a CharSequence that is not a String, such
            // as a StringBuilder, never matches and falls to null.
            commandId == "brivalor.media3.play" || commandId == "brivalor.media3.pause" -> Player.COMMAND_PLAY_PAUSE
            commandId == "brivalor.media3.seek_to_prev" -> Player.COMMAND_SEEK_TO_PREVIOUS
            commandId == "brivalor.media3.seek_to_next" -> Player.COMMAND_SEEK_TO_NEXT
            // For example, "brivalor.media3.seek_position" gives
            // COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, not a seek command for another item.
            commandId == "brivalor.media3.seek_position" -> Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM
            commandId == "brivalor.media3.seek_forward" -> Player.COMMAND_SEEK_FORWARD
            commandId == "brivalor.media3.seek_rewind" -> Player.COMMAND_SEEK_BACK
            commandId == "brivalor.media3.stop" -> Player.COMMAND_STOP
            commandId == "brivalor.media3.get_timeline" -> Player.COMMAND_GET_TIMELINE
            commandId == "brivalor.media3.get_current_media_item" -> Player.COMMAND_GET_CURRENT_MEDIA_ITEM
            commandId == "brivalor.media3.get_metadata" -> Player.COMMAND_GET_METADATA
            commandId == "brivalor.media3.release" -> Player.COMMAND_RELEASE
            commandId == "brivalor.media3.set_media_items" -> Player.COMMAND_SET_MEDIA_ITEM
            commandId == "brivalor.media3.play_at_index" -> Player.COMMAND_SEEK_TO_MEDIA_ITEM
            else -> null
        }
    }

    /**
     * No id is checked against the mapping above, and each command gets a new empty Bundle as its
     * extras.
     */
    fun createSessionCommand(customCommandId: String): SessionCommand {
        return SessionCommand(customCommandId, Bundle())
    }
}
