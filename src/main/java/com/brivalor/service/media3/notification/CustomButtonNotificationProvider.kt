/*
 * Builds the notification's media buttons and keeps the MediaSession custom layout in step with
 * the commands that the PlayerCommands object currently reports as available. Each call to
 * getMediaButtons returns one button per available command, choosing play or pause by
 * showPauseButton. It then applies seek-slot reservation and reconciles the custom layout through
 * onMediaSessionReady. Reconciliation adds, removes and reorders custom-action buttons keyed by
 * their custom action string, and it writes to the session's custom layout or session extras.
 */
package com.brivalor.service.media3.notification

import android.content.Context
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import app.media.session.SessionCommands2
import app.media.session2.MediaSessionListener
import com.google.common.collect.ImmutableList
import com.brivalor.service.ResourceIds
import com.brivalor.service.media3.Media3ExperimentalNote
import com.brivalor.service.media3.command.MediaCommand
import com.brivalor.service.media3.command.MediaCommandSpec
import com.brivalor.service.media3.command.PlayerCommands
import buttonslot.ButtonSlotConfig

/**
 * Notification provider that builds the media buttons from the available commands
 * and keeps the session's custom layout in sync with them.
 */
@Media3ExperimentalNote(
    hint = "未和 MediaNotificationController 共用程式碼，須注意兩邊實作需要同步"
)
@OptIn(UnstableApi::class)
open class CustomButtonNotificationProvider(
    context: Context,
    private val commandMacro: PlayerCommands,
    private val reservationMode: Int
) : DefaultMediaNotificationProvider(context), MediaSessionListener {

    companion object {

        /**
         * Custom actions whose buttons are managed in the session custom layout;
         * onMediaSessionReady walks them and removes any that are not currently available. The
         * same six ids are the ones toCommandButton turns into session commands.
         */
        private val customActionIds = listOf(
            "brivalor.media3.seek_forward",
            "brivalor.media3.seek_rewind",
            "brivalor.media3.favorite",
            "brivalor.media3.switch_to_next_repeat_mode",
            "brivalor.media3.switch_shuffle_mode",
            "brivalor.media3.stop"
        )
    }

    /**
     * Placeholder button spec with a transparent icon, appended to the custom layout to hold seek
     * slots open; its extras pass through unchanged.
     */
    private object NoneCommand : MediaCommandSpec {

        override fun id(): CharSequence {
            return "brivalor.media3.internal.none"
        }

        override fun getTitle(): CharSequence {
            return "None"
        }

        override fun getCode(): Int {
            return ResourceIds.Drawables.bg_transparent
        }

        override fun buildExtras(bundle: Bundle): Bundle {
            return bundle
        }
    }

    private fun ImmutableList<CommandButton>.containsCustomAction(actionId: String): Boolean {
        return any { it.sessionCommand?.customAction == actionId }
    }

    /**
     * ORs one boolean extra across the specs of all available commands, each built on a fresh
     * Bundle; ids with no spec are skipped. With defaultValue false the result is true as soon as
     * any spec sets extraKey to true, and false when no commands are available.
     */
    private fun queryExtraFlag(
        macro: PlayerCommands,
        extraKey: String,
        defaultValue: Boolean
    ): Boolean {
        return macro.getAvailableCommands().mapNotNull {
            macro.setCustomLayout(it)
        }.fold(defaultValue) { value, cmd ->
            value or cmd.buildExtras(Bundle()).getBoolean(extraKey, defaultValue)
        }
    }

    private fun ImmutableList.Builder<CommandButton>.addIfNotNull(cb: CommandButton?) {
        cb?.let { add(it) }
    }

    /**
     * Null when commandMacro has no spec for the id, so callers must skip null buttons.
     */
    private fun createButton(commandId: String): CommandButton? {
        return commandMacro.setCustomLayout(commandId)?.toCommandButton()
    }

    private fun updateCustomButton(
        session: MediaSession,
        currentCustomLayout: ImmutableList<CommandButton>,
        commandId: String,
        newCustomButton: CommandButton?
    ) {
        // Adds the button only when its id is available and an equal button is not already in the
        // layout, and removes it only when the id is unavailable and still present. Otherwise the
        // layout is left untouched, so repeated calls do not rewrite it.
        when {
            commandId.isEnabledAction() && newCustomButton != null && currentCustomLayout.contains(newCustomButton).not() -> {
                session.addCustomButton(newCustomButton)
            }

            commandId.isEnabledAction().not() && currentCustomLayout.containsCustomAction(commandId) -> {
                session.removeCustomButton(commandId)
            }
        }
    }

    private fun MediaSession.addCustomButton(customButton: CommandButton) {
        // Any existing button with the same custom action is dropped before the new one is
        // appended, so an update replaces rather than duplicates it.
        val reorderedCustomLayout = ImmutableList.Builder<CommandButton>()
            .addAll(customLayout.filter { it.sessionCommand?.customAction != customButton.sessionCommand?.customAction })
            .add(customButton)
            .build()
        // Sorting by the available-commands order keeps the layout order the same no matter in
        // which order buttons were added.
        setCustomLayout(
            reorderedCustomLayout.orderButtons(
                commandMacro.getAvailableCommands().toList()
            )
        )
    }

    private fun String.isEnabledAction() = commandMacro.getAvailableCommands().contains(this)

    private fun MediaSession.removeCustomButton(id: String) {
        setCustomLayout(customLayout.filter { it.sessionCommand?.customAction != id })
    }

    private fun applySlotReservation(session: MediaSession) {
        when {
            // Any other mode leaves both the custom layout and the session extras alone.
            reservationMode == ButtonSlotConfig.ReservationMode.CUSTOM_LAYOUT -> {
                reserveSeekSlots(session)
            }

            reservationMode == ButtonSlotConfig.ReservationMode.SESSION_EXTRAS -> {
                setReservedSpaceExtras(session)
            }
        }
    }

    private fun reserveSeekSlots(session: MediaSession) {
        val pairs = session.customLayout
        val reservePrev = queryExtraFlag(commandMacro, "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV", false)

        // 不需要預留 dummy slots 時，移除不需要用的 dummy button
        val reserveNext = queryExtraFlag(commandMacro, "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT", false)
        // When neither slot is requested, every None placeholder is removed and the other buttons
        // keep their order.
        if (reservePrev.not() && reserveNext.not() && pairs.containsCustomAction(NoneCommand.id().toString())) {
            val filteredSlots = pairs.filter { it.sessionCommand?.customAction != NoneCommand.id().toString() }
            session.setCustomLayout(filteredSlots)
            return
        }

        if (reservePrev || reserveNext) {
            if (pairs.containsCustomAction(NoneCommand.id().toString())) {
                // 避免重複新增
                return
            }
            // One shared placeholder is appended per requested slot, so the layout gains one or
            // two None buttons at its end; for example, only next requested gives a single
            // trailing None.
            val nonePair = NoneCommand.toCommandButton()
            val pairsWithNone = ImmutableList.Builder<CommandButton>().apply {
                addAll(pairs)
                if (reservePrev) add(nonePair)
                if (reserveNext) add(nonePair)
            }.build()
            session.setCustomLayout(pairsWithNone)
        }
    }

    private fun setReservedSpaceExtras(session: MediaSession) {
        val paired = queryExtraFlag(commandMacro, "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_PREV", false)
        val reserveNext =
            queryExtraFlag(commandMacro, "EXTRAS_KEY_SLOT_RESERVATION_SEEK_TO_NEXT", false)
        // The session extras are replaced by a bundle holding just these two platform
        // reserve-space keys, mirroring the two slot flags.
        val extras = Bundle()
        extras.putBoolean(
            "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
            paired
        )
        extras.putBoolean(
            "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
            reserveNext
        )
        session.setSessionExtras(extras)
    }

    /**
     * Returns the ids of other that also appear in the receiver, in other's order, followed by the
     * receiver's remaining ids; ids found only in other are dropped. For example, receiver [a, b,
     * c] and other [x, c, a] give [c, a, b].
     */
    private fun List<String>.mergeOrder(other: List<String>): List<String> {
        val order = mutableListOf<String>()
        order.addAll(other.filter { id -> contains(id) })
        order.addAll(filter { id -> order.contains(id).not() })
        return order
    }

    /**
     * Buttons whose custom action appears in order come first, in that order, taking the first
     * match per id, and later buttons with an id already in order are left out. All other buttons
     * follow in their current order, including player-command buttons with no session command.
     */
    private fun ImmutableList<CommandButton>.orderButtons(
        order: List<String>
    ): List<CommandButton> {
        val orderedButtons = mutableListOf<CommandButton>()
        for (orderId in order) {
            val buttonForAction = firstOrNull { it.sessionCommand?.customAction == orderId }
            buttonForAction?.let { orderedButtons.add(it) }
        }
        orderedButtons.addAll(filter { button ->
            order.contains(button.sessionCommand?.customAction).not()
        })
        return orderedButtons
    }

    private fun MediaCommandSpec.toCommandButton(): CommandButton {
        val buttonExtras = Bundle()

        if (this is MediaCommand) {
            // keep this button out of the compact notification view
            buttonExtras.putInt(
                "androidx.media3.session.command.COMPACT_VIEW_INDEX",
                -1
            )
        }

        return CommandButton.Builder().apply {
            with(this@toCommandButton.id()) {
                val isMediaSessionCommand = when (this) {
                    "brivalor.media3.seek_forward",
                    "brivalor.media3.seek_rewind",
                    "brivalor.media3.stop",
                    "brivalor.media3.favorite",
                    "brivalor.media3.switch_to_next_repeat_mode",
                    "brivalor.media3.switch_shuffle_mode" -> true
                    else -> false
                }
                // custom actions are sent as session commands, everything else maps to a player command
                when {
                    isMediaSessionCommand && this != NoneCommand.id() -> {
                        setSessionCommand(SessionCommand(this@toCommandButton.id().toString(), Bundle()))
                    }

                    else -> {
                        // An id that is neither a listed custom action nor a known player command
                        // fails here with IllegalStateException.
                        val playerCommandIntCode =
                            SessionCommands2.getMediaCommandCode(this@toCommandButton.id())
                                ?: throw IllegalStateException("Unrecognized command id(${this@toCommandButton.id()})")
                        setPlayerCommand(playerCommandIntCode)
                    }
                }
            }
        }.apply {
            setIconResId(getCode())
            // buildExtras receives the bundle that may already hold the compact-view index, and
            // its return value becomes the button extras.
            setExtras(buildExtras(buttonExtras))
            setDisplayName(getTitle())
        }.build()
    }

    override fun onMediaSessionReady(session: MediaSession) {
        // Available listed custom actions are processed first, in availability order, then the
        // listed ones that are not available, which get removed. The layout is re-read on each
        // pass because earlier steps replace it.
        val orderedCommandIds = customActionIds.mergeOrder(commandMacro.getAvailableCommands().toList())
        for (commandId in orderedCommandIds) {
            val currentCustomLayout = session.customLayout
            val newCustomButton = createButton(commandId)
            updateCustomButton(session, currentCustomLayout, commandId, newCustomButton)
        }
    }

    override fun getMediaButtons(
        session: MediaSession,
        playerCommands: Player.Commands,
        customLayout: ImmutableList<CommandButton>,
        showPauseButton: Boolean
    ): ImmutableList<CommandButton> {
        // One button per available command, in availability order; play is offered only while the
        // pause button is hidden and pause only while it is shown, and ids without a spec are
        // skipped.
        val customButtons = ImmutableList.Builder<CommandButton>().apply {
            commandMacro.getAvailableCommands().map { id ->
                when (id) {
                    "brivalor.media3.play"  -> if (showPauseButton.not()) createButton(id) else null
                    "brivalor.media3.pause" -> if (showPauseButton) createButton(id) else null
                    else                 -> createButton(id)
                }
            }.forEach { addIfNotNull(it) }
        }
        // Each notification refresh also re-applies slot reservation and reconciles the custom
        // layout, so these session updates happen as a side effect of building the buttons.
        applySlotReservation(session)
        onMediaSessionReady(session)

        return customButtons.build()
    }
}
