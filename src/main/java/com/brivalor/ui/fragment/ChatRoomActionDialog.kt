/*
 * Shows a chat room action menu as a dialog fragment and wires each button in the inflated layout
 * to a handler that acts and then dismisses. The view-switch and clear actions update the list
 * through the optional ItemListView callback. The voice toggle writes to LanriVexLiveController.
 * Update-topic appears only when live mode is enabled and opens EditTopicActivity.
 */
package com.brivalor.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.brivalor.lanrivex.activity.EditTopicActivity
import com.brivalor.service.R
import com.brivalor.service.controller.LanriVexLiveController
import com.brivalor.service.controller.PlaybackController
import com.brivalor.ui.KKApp
import com.brivalor.ui.controller.ItemListView
import com.brivalor.ui.customUI.BaseDialogFragment
import com.tortenia.brivalor.android.AppResources.Anim
import com.tortenia.brivalor.android.AppResources.Drawable2
import com.tortenia.brivalor.android.AppResources.Id
import com.tortenia.brivalor.android.AppResources.Layout
import org.koin.android.ext.android.inject

/**
 * The callback may be null; the view-switch and clear actions then still dismiss but update no
 * list. djVoiceMuted is a var because the voice switch flips it before writing it out.
 */
internal class ChatRoomActionDialog(
        private val callback: ItemListView?,
        private val showVoiceSwitch: Boolean,
        private var djVoiceMuted: Boolean
) : BaseDialogFragment() {

    /**
     * The four buttons stay nullable because findViewById may not find them, and later visibility
     * changes use safe calls.
     */
    private var checkAllMessagesButton: View? = null
    private var checkDjMessagesButton: View? = null
    private var clearAllMessagesButton: View? = null
    private var cancelButton: View? = null

    /**
     * Koin resolves this lazily, so the PlaybackController is looked up only when the update-topic
     * button is pressed.
     */
    private val lanriVexService by inject<PlaybackController>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(Layout.dialog_chat_room_action, container)
        checkAllMessagesButton = root.findViewById<View>(Id.button_check_all_messages)?.also {
            it.setOnClickListener(checkAllClickListener)
        }
        checkDjMessagesButton = root.findViewById<View>(Id.button_check_dj_messages)?.also {
            it.setOnClickListener(checkDjClickListener)
        }
        clearAllMessagesButton = root.findViewById<View>(Id.button_clear_all_messages)?.also {
            it.setOnClickListener(clearAllClickListener)
        }
        cancelButton = root.findViewById<View>(Id.button_cancel)?.also {
            it.setOnClickListener(cancelClickListener)
        }

        root.findViewById<View>(Id.button_update_topic).apply {
            if (LanriVexLiveController.isLiveEnabled()) {
                setOnClickListener { v -> onUpdateTopicClicked(v) }
            } else {
                visibility = View.GONE
            }
        }

        root.findViewById<View>(Id.button_dj_voice_switch).apply {
            val djVoiceLabel = root.findViewById<TextView>(Id.label_dj_voice)
            val djVoiceImage = root.findViewById<ImageView>(Id.view_dj_voice)

            if (!showVoiceSwitch) {
                visibility = View.GONE
            } else {
                // The label and icon show what a tap would do: when djVoiceMuted is true the label
                // offers unmute and the voice-on icon is used, and the reverse when it is false.
                djVoiceLabel.setText(if (djVoiceMuted) R.string.lanrivex_unmute_dj_voice else R.string.lanrivex_mute_dj_voice)
                djVoiceImage.setImageResource(if (djVoiceMuted) Drawable2.ic_voice_on_32_gray else Drawable2.ic_voice_off_32_gray)
                setOnClickListener(voiceSwitchClickListener)
            }
        }

        // Only the option for the other view is offered: index 0 hides the all-messages button and
        // shows the DJ one, and index 1 does the reverse. Any other index, or a null callback,
        // leaves the layout's own visibility.
        when (callback?.selectedIndex) {
            0 -> {
                checkAllMessagesButton?.visibility = View.GONE
                checkDjMessagesButton?.visibility = View.VISIBLE
            }

            1 -> {
                checkAllMessagesButton?.visibility = View.VISIBLE
                checkDjMessagesButton?.visibility = View.GONE
            }
        }

        return root
    }

    /**
     * Closing on pause means the dialog also goes away when EditTopicActivity is started from it
     * or the app moves to the background.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }

    /**
     * These listeners are property initializers, so they are built at construction and are already
     * set when onCreateView attaches them.
     */
    private val checkAllClickListener = View.OnClickListener { v -> onCheckAllClicked(v) }

    private val checkDjClickListener = View.OnClickListener { v -> onCheckDjClicked(v) }

    private val clearAllClickListener = View.OnClickListener { v -> onClearAllClicked(v) }

    private val voiceSwitchClickListener = View.OnClickListener { v -> onVoiceSwitchClicked(v) }

    private val cancelClickListener = View.OnClickListener { v -> onCancelClicked(v) }

    private fun onCheckAllClicked(v: View) {
        callback?.also {
            it.setTitle(getString(R.string.no_conversation))
        }
        callback?.setItemChecked(0, true)
        checkAllMessagesButton?.visibility = View.GONE
        checkDjMessagesButton?.visibility = View.VISIBLE
        dismiss()
    }

    private fun onCheckDjClicked(v: View) {
        callback?.also {
            it.setTitle(getString(R.string.empty_dj_message))
        }
        callback?.setItemChecked(1, true)
        checkDjMessagesButton?.visibility = View.GONE
        checkAllMessagesButton?.visibility = View.VISIBLE
        dismiss()
    }

    private fun onClearAllClicked(v: View) {
        // The controller's message list is cleared first and then handed back to the callback, so
        // the list shows the emptied state.
        KKApp.channelController.clearMessages()
        callback?.setItems(KKApp.channelController.messages, true)
        dismiss()
    }

    private fun onVoiceSwitchClicked(v: View) {
        // The new value is written to LanriVexLiveController, which keeps it after this sheet is
        // gone. The sheet closes, so the label is not refreshed here.
        djVoiceMuted = !djVoiceMuted
        LanriVexLiveController.djVoiceMuted = djVoiceMuted
        dismiss()
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    /**
     * The extras carry an update flag and the session id from PlaybackController under the topic
     * key. The transition is overridden right after startActivity, so the new activity slides up
     * while this one fades.
     */
    private fun onUpdateTopicClicked(v: View) {
        val intent = Intent(context, EditTopicActivity::class.java).apply {
            putExtra("is_update_topic", true)
            putExtra("topic", lanriVexService.getSessionId())
        }
        startActivity(intent)
        activity?.overridePendingTransition(Anim.bounce_activity_slide_in_up, Anim.fade_out)
        dismiss()
    }
}
