/*
 * Builds popup card prompts and queues them on KKApp.dialogQueue: a "brand new for you" promotion,
 * a for-you playlist prompt, freemium and hi-res limit notices, and mood remove, discard and
 * create confirmations. Every public show method first clears any card queued under
 * PopupCardDialogObjectBuilder.POP_UP_CARD_RES_ID. It then sets image, texts and a listener on a
 * builder, calls show(), and adds the result to the queue. The private listener classes handle the
 * button callbacks. Some open a page token through ProtocolAction on the activity that
 * KKApp.getActivity() returns at click time, and others run a lambda passed in by the caller.
 * Every listener also handles onActionRequested by taking a dialog off the queue.
 */
package com.brivalor.ui.util

import android.app.Activity
import com.brivalor.service.R.string as StringIds
import com.brivalor.ui.KKApp
import com.brivalor.ui.`object`.PopupCardDialogObjectBuilder
import com.tortenia.brivalor.android.R
import app.discover.ProtocolAction

object PromptDialogs {

    /**
     * Page token opened by the primary button of the reject-skip, unsupported-function and
     * no-authorization prompts.
     */
    private const val PAYMENT_ENTRANCE_URL = "musicapp://payment_entrance"
    /**
     * Page token opened only by the primary button of showUnsupportedHiresDialog.
     */
    private const val LOSSLESS_URL = "https://www.musicapp.example/service/lossless/tw"

    /**
     * Called at the start of every show method and by two listeners, so a card queued under the
     * shared id is removed before another is added.
     */
    private fun clearDialogQueue() {
        KKApp.dialogQueue.removeDialog(PopupCardDialogObjectBuilder.POP_UP_CARD_RES_ID)
    }

    /**
     * Each dialog gets its own listener instance, with the URL fixed when the dialog is built.
     */
    private fun createUrlListener(url: String): PopupCardDialogObjectBuilder.Callback {
        return UrlActionListener(url)
    }

    /**
     * The primary button opens a link read from string resources, and onDismiss reaches the caller
     * only through EnjoyNewListener.onDismiss.
     */
    fun showEnjoyNewDialog(activity: Activity, onDismiss: () -> Unit) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_enjoy_all_new_for_you, 200)
                .setTitleResId(StringIds.play_now_enjoy_the_brand_new_for_you_title)
                .setMessageResId(StringIds.play_now_enjoy_the_brand_new_for_you_content)
                .setPrimaryActionTextResId(StringIds.play_now_enjoy_the_brand_new_for_you_primary)
                .setDismissOnClickAction(true)
                .setListener(EnjoyNewListener(onDismiss))
                .show()
        )
    }

    /**
     * The caller's lambda runs on the primary button, not on a minority button.
     */
    fun showForYouPlaylistDialog(activity: Activity, clickMinorityAction: () -> Unit) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_for_you_playlist, 200)
                .setTitleResId(StringIds.tell_us_for_you_playlist_title)
                .setMessageResId(StringIds.tell_us_for_you_playlist_message)
                .setPrimaryActionTextResId(StringIds.tell_us_for_you_playlist_button_text)
                .setDismissOnClickAction(true)
                .setListener(ForYouPlaylistListener(clickMinorityAction))
                .show()
        )
    }

    /**
     * The tertiary button has a label, but UrlActionListener does not override onTertiaryClick, so
     * that click gets only the Callback default.
     */
    fun showFreemiumRejectSkipDialog(activity: Activity) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_freemium_prompt_reject_skip, 200)
                .setTitleResId(StringIds.freemium_prompt_reject_skip_title)
                .setMessageResId(StringIds.freemium_prompt_reject_skip_content)
                .setPrimaryActionTextResId(StringIds.freemium_prompt_reject_skip_primary)
                .setTertiaryActionTextResId(StringIds.freemium_prompt_reject_skip_minority)
                .setListener(createUrlListener(PAYMENT_ENTRANCE_URL))
                .show()
        )
    }

    /**
     * The secondary and tertiary buttons use the same string resource.
     */
    fun showUnsupportedFunctionDialog(activity: Activity) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_premium_promotion_remind, 200)
                .setTitleResId(StringIds.freemium_prompt_unsupported_function_title)
                .setMessageResId(StringIds.freemium_prompt_unsupported_function_content)
                .setPrimaryActionTextResId(StringIds.freemium_prompt_unsupported_function_primary)
                .setSecondaryActionTextResId(StringIds.freemium_prompt_unsupported_function_minority)
                .setTertiaryActionTextResId(StringIds.freemium_prompt_unsupported_function_minority)
                .setListener(createUrlListener(PAYMENT_ENTRANCE_URL))
                .show()
        )
    }

    fun showNoAuthorizationDialog(activity: Activity) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_promotion_no_authorization, 200)
                .setTitleResId(StringIds.freemium_prompt_no_authorization_title)
                .setMessageResId(StringIds.freemium_prompt_no_authorization_content)
                .setPrimaryActionTextResId(StringIds.freemium_prompt_no_authorization_primary)
                .setTertiaryActionTextResId(StringIds.freemium_prompt_no_authorization_minority)
                .setListener(createUrlListener(PAYMENT_ENTRANCE_URL))
                .show()
        )
    }

    /**
     * There is no top image, and the cancel label is passed as a resolved string instead of a
     * resource id; the lambda runs when the primary "remove" button is clicked.
     */
    fun showRemoveMoodCategoryDialog(activity: Activity, clickMinorityAction: () -> Unit) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTitleResId(StringIds.play_now_my_moods_dialog_remove_category)
                .setMessageResId(StringIds.play_now_my_moods_dialog_cannot_recover_this_category)
                .setPrimaryActionTextResId(StringIds.play_now_my_moods_dialog_remove)
                .setSecondaryActionText(activity.getString(StringIds.play_now_my_moods_dialog_cancel))
                .setDismissOnClickAction(true)
                .setListener(MoodRemoveListener(clickMinorityAction))
                .show()
        )
    }

    /**
     * All texts are resolved through activity.getString. Only the tertiary "skip" button runs the
     * lambda, and the primary "continue editing" button has no handler here.
     */
    fun showDiscardMoodChangesDialog(activity: Activity, clickTertiaryAction: () -> Unit) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTitleText(activity.getString(StringIds.play_now_my_moods_dialog_cancel_change))
                .setMessageText(activity.getString(StringIds.play_now_my_moods_dialog_discard_current_changes))
                .setPrimaryActionText(activity.getString(StringIds.play_now_my_moods_dialog_continue_editing))
                .setTertiaryActionText(activity.getString(StringIds.play_now_my_moods_dialog_skip))
                .setListener(MoodDiscardListener(clickTertiaryAction))
                .show()
        )
    }

    /**
     * The title and the tertiary button share one string. The lambda runs on the tertiary button,
     * and the primary button has no handler here.
     */
    fun showCreateMoodDialog(activity: Activity, clickTertiaryAction: () -> Unit) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTitleText(activity.getString(StringIds.play_now_my_moods_dialog_create))
                .setMessageText(activity.getString(StringIds.play_now_my_moods_dialog_not_select_any_content))
                .setPrimaryActionText(activity.getString(StringIds.play_now_my_moods_dialog_back_to_select_content))
                .setTertiaryActionText(activity.getString(StringIds.play_now_my_moods_dialog_create))
                .setListener(MoodCreateListener(clickTertiaryAction))
                .show()
        )
    }

    /**
     * Same layout as the freemium prompts, but the primary button opens LOSSLESS_URL.
     */
    fun showUnsupportedHiresDialog(activity: Activity) {
        clearDialogQueue()
        KKApp.dialogQueue.addDialog(
            PopupCardDialogObjectBuilder(activity)
                .setTopImage(R.drawable.img_freemium_prompt_unsupported_hires, 200)
                .setTitleResId(StringIds.freemium_prompt_unsupported_hires_title)
                .setMessageResId(StringIds.freemium_prompt_unsupported_hires_content)
                .setPrimaryActionTextResId(StringIds.freemium_prompt_unsupported_hires_primary)
                .setTertiaryActionTextResId(StringIds.freemium_prompt_unsupported_hires_minority)
                .setListener(createUrlListener(LOSSLESS_URL))
                .show()
        )
    }

    private class UrlActionListener(private val url: String) : PopupCardDialogObjectBuilder.Callback {
        /**
         * The activity is looked up at click time, not captured when the dialog is built; if
         * getActivity() returns null, the click does nothing.
         */
        override fun onPrimaryClick() {
            KKApp.getActivity()?.let { activity ->
                ProtocolAction.create(activity).setPageToken(url).execute()
            }
        }

        /**
         * Removes the queued dialog whose id the builder passes in, unlike ForYouPlaylistListener
         * and MoodRemoveListener, which clear by the shared id.
         */
        override fun onActionRequested(actionId: Int) {
            KKApp.dialogQueue.removeDialog(actionId)
        }
    }

    private class EnjoyNewListener(
        private val dismissAction: () -> Unit
    ) : PopupCardDialogObjectBuilder.Callback {
        override fun onPrimaryClick() {
            // The link string comes from the resources of the activity that is current at click
            // time, so it follows that activity's configuration.
            KKApp.getActivity()?.let { activity ->
                ProtocolAction.create(activity)
                    .setPageToken(
                        activity.resources.getString(
                            StringIds.play_now_enjoy_the_brand_new_for_you_link
                        )
                    )
                    .execute()
            }
        }

        override fun onActionRequested(actionId: Int) {
            KKApp.dialogQueue.removeDialog(actionId)
        }

        /**
         * EnjoyNewListener is the only listener that overrides onDismiss.
         */
        override fun onDismiss() {
            dismissAction()
        }
    }

    private class ForYouPlaylistListener(
        private val clickMinorityAction: () -> Unit
    ) : PopupCardDialogObjectBuilder.Callback {
        override fun onPrimaryClick() {
            clickMinorityAction()
        }

        /**
         * Ignores actionId and removes whatever is queued under POP_UP_CARD_RES_ID.
         */
        override fun onActionRequested(actionId: Int) {
            clearDialogQueue()
        }
    }

    private class MoodRemoveListener(
        private val clickMinorityAction: () -> Unit
    ) : PopupCardDialogObjectBuilder.Callback {
        override fun onPrimaryClick() {
            clickMinorityAction()
        }

        /**
         * Ignores actionId, as ForYouPlaylistListener does.
         */
        override fun onActionRequested(actionId: Int) {
            clearDialogQueue()
        }
    }

    private class MoodDiscardListener(
        private val clickTertiaryAction: () -> Unit
    ) : PopupCardDialogObjectBuilder.Callback {
        /**
         * Only the tertiary button is wired; primary clicks fall to the Callback default.
         */
        override fun onTertiaryClick() {
            clickTertiaryAction()
        }

        override fun onActionRequested(actionId: Int) {
            KKApp.dialogQueue.removeDialog(actionId)
        }
    }

    private class MoodCreateListener(
        private val clickTertiaryAction: () -> Unit
    ) : PopupCardDialogObjectBuilder.Callback {
        override fun onTertiaryClick() {
            clickTertiaryAction()
        }

        /**
         * Same removal by actionId as MoodDiscardListener.
         */
        override fun onActionRequested(actionId: Int) {
            KKApp.dialogQueue.removeDialog(actionId)
        }
    }
}
