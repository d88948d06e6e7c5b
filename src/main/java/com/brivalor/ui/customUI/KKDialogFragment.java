/*
 * Shows one DialogNotification as an Android dialog and passes the user's answer to an optional
 * DialogListener. onAttach reads the notification's id and fills shared fields from string
 * resources, the notification's own text or stored preferences: the dialog kind, title, message,
 * button labels, list entries and preselected row. onCreateDialog runs later in the fragment
 * lifecycle and builds either a spinner ProgressDialog or an AlertDialog from those fields. Every
 * button, list pick and cancel first reports the notification id to
 * BrivaLorService.dialogNotificationManager and only then calls the matching listener method, when
 * a listener is set.
 */
package com.brivalor.ui.customUI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.ui.listener.DialogListener;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class KKDialogFragment extends DialogFragment {
	/**
	 * Kinds that onAttach assigns per notification id and onCreateDialog switches on. Progress
	 * notifications return from onCreateDialog before that switch, so PROGRESSING_DIALOG is
	 * recorded but never matched there.
	 */
	public static class DialogType {
		public static final int ALERT_DIALOG = 0;
		public static final int YES_OR_NO_DIALOG = 1;
		public static final int TEXT_EDIT_DIALOG = 2;
		public static final int THREE_CHOICE_DIALOG = 3;
		public static final int PROGRESSING_DIALOG = 4;
		public static final int SELECT_DIALOG = 5;
	}
	
	/**
	 * Supplies the id that drives every label choice and that is reported to the notification
	 * manager on each answer. It is null only when the empty constructor was used.
	 */
	DialogNotification notification;
	/**
	 * Optional. Each callback is skipped when it is null, but the notification manager is still
	 * told about the answer either way.
	 */
	DialogListener listener;
	
	/**
	 * The display fields below are written by onAttach and read by onCreateDialog. Any field that
	 * a given id does not set keeps its previous value, which is null for a fresh fragment. For
	 * TEXT_EDIT_DIALOG, message is not shown as prose; it becomes the starting text of the edit
	 * field.
	 */
	String message;
	String title;
	String positiveButtonText;
	String negitiveButtonText;
	String neutralButtonText;
	/**
	 * Directory paths that line up by position with the labels in entries. Only the cache-path
	 * selection fills it, and it is used only to find which row starts checked.
	 */
	String[] valueEntries;
	/**
	 * Row labels for SELECT_DIALOG, passed straight to setSingleChoiceItems.
	 */
	String[] entries;
	int dialogType;
	/**
	 * Row checked when a SELECT_DIALOG opens. It starts at 0 and stays 0 when no stored value
	 * matches, so the first row is then checked.
	 */
	int selectedIndex;
	
	/**
	 * Used when the framework re-creates the fragment; notification stays null, and both lifecycle
	 * methods below check for that before touching it.
	 */
	public KKDialogFragment() {
		
	}
	
	public KKDialogFragment(DialogNotification _notification) {
		notification = _notification;
	}
	
	/**
	 * The click handlers read this field at click time, not when the dialog is built, so a
	 * listener can be set or replaced after the dialog is already showing.
	 */
	public void setListener(DialogListener _listener) {
		this.listener = _listener;
	}

	/**
	 * Lets a listener read which id produced the dialog. This matters where several ids share one
	 * branch and one layout, such as the two upgrade ids or the three delete ids.
	 */
	public DialogNotification getNotification() {
		return notification;
	}
	
	/**
	 * Resolves every display field here because getString and getResources need the fragment to be
	 * attached to a host; onCreateDialog runs after this and relies on the fields being set.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// With nothing to show, the fragment removes itself and returns before any field is
		// filled, so the later null check in onCreateDialog is what keeps the dialog build from
		// dereferencing it.
		if (notification == null) {
			this.dismiss();
			return;
		}
		// A progress notification needs only a message; title and buttons stay unset because
		// onCreateDialog builds a spinner with no buttons for it. For example, the sending id
		// shows the fixed sending text, while any id not listed here shows whatever text the
		// notification carries.
		if (notification.isProgressNotification) {
			dialogType = DialogType.PROGRESSING_DIALOG;
			switch (notification.notificationId) {
				case R.id.notification_progressing_login:
					message = getString(R.string.progress_go_online);
					break;
				case R.id.notification_progressing_sending:
					message = getString(R.string.progress_sending);
					break;
				case R.id.notification_progressing_signing_up:
					message = getString(R.string.progress_signing_up);
					break;
				case R.id.notification_progressing_validating_login:
					message = getString(R.string.progress_validating_login);
					break;
				case R.id.notification_progressing_loading:
					// These two texts come from the library module's resources rather than the
					// app's own R class.
					message = getString(com.brivalor.library.R.string.loading);
					break;
				case R.id.notification_progressing_db_updating:
					message = getString(com.brivalor.library.R.string.updating);
					break;
				case R.id.notification_progressing_retrieve_playlist:
					message = getString(R.string.progress_backup_playlist);
					break;
				case R.id.notification_progressing_upload_playlist:
					message = getString(R.string.progress_backup_playlist_uploading);
					break;
				case R.id.notification_progressing_uploading:
					message = getString(R.string.progress_uploading);
					break;
				case R.id.notification_progressing_data_loading:
					message = getString(R.string.track_loading);
					break;
				case R.id.notification_progressing_cache_clearing:
					message = getString(R.string.cache_clearing);
					break;
				// Unlisted progress ids fall back to the notification's own message, which may be
				// null if the sender set none.
				default:
					message = notification.message;
					break;
			}
		} else {
			// Each id sets the dialog kind and its labels. Alert kinds get only a positive label,
			// and yes/no kinds add a negative one. Ids whose text is composed by the sender take
			// notification.message instead of a fixed resource string.
			switch (notification.notificationId) {
				case R.id.notification_invalid_authorization:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_invalid_authorization);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The message is taken from the notification, so the sender's text is shown as is
				// under the standard reminder title.
				case R.id.notification_dj_is_following:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = notification.message;
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_mybox_broadcast_to_follow_has_listener:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = notification.message;
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_mybox_dj_in_different_territory:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_dj_in_different_territory);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_mybox_followee_offline:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_followee_offline);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_follower_maximum:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_follower_maximum);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_follow_error:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_followed_error);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_chat_not_allow:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_mybox_chat_not_allowe);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_reached_friends_limit:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_reached_friends_limit);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The positive slot is labelled as going off air, so onPositiveButtonClicked means
				// the user chose to stop broadcasting despite having listeners.
				case R.id.notification_mybox_broadcast_stop_has_listener:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_stop_broadcasting_with_listeners);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.go_off_air);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_mybox_empty_nickname:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_mybox_empty_nickname);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_profile_update_exceed_count_limit:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_mybox_profile_update_exceed_count_limit);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_invalid_update:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_mybox_invalid_update);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_mybox_invalid_nickname:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_mybox_invalid_nickname);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The stored sort choice is used directly as the checked row, so the stored value
				// and the order of the sort_algorithm array must agree. For example, a stored 2
				// checks the third label. No message is set, and valueEntries is left untouched
				// for this id.
				case R.id.notification_select_downloadlist_order_algorithm:
					dialogType = DialogType.SELECT_DIALOG;
					title = getString(R.string.sort_by);
					entries = getResources().getStringArray(R.array.sort_algorithm);
					selectedIndex = BrivaLorService.preference.getOrderAlgorithm();
					break;
				case R.id.notification_mobile_network_download:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_mobile_network_download);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The positive slot is labelled as going to settings, and the negative one closes
				// the dialog, so the listener sees onPositiveButtonClicked when settings is
				// chosen.
				case R.id.notification_only_wifi_download:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.only_wifi_download);
					positiveButtonText = getString(R.string.setting);
					negitiveButtonText = getString(R.string.close_dialog);
					break;
				// The over-limit text comes from the notification, so the sender can put the
				// actual count or limit into it.
				case R.id.notification_number_over_limit:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm);
					break;
				// entries holds one display label per card, and valueEntries holds the matching
				// directory paths. The row found by searching valueEntries is then checked in
				// entries, so both lists must keep the cards in the same order.
				case R.id.notification_select_cache_path:
					dialogType = DialogType.SELECT_DIALOG;
					title = getString(R.string.select_cache_path_title);
				    entries = CacheUtils.getSDcardInfo(getActivity());
				    ArrayList<String> sdcardPath = CacheUtils.getAllSDcardDir();
				    // Copies the path list into an array of the same length so it can be searched
				    // by index below.
				    valueEntries = new String[sdcardPath.size()];
				    for (int i = 0; i < sdcardPath.size(); ++i) {
				    	valueEntries[i] = sdcardPath.get(i);
				    }
					// Finds the stored path among the card paths and stops at the first match. For
					// example, paths ["/a", "/b"] with a stored "/b" give selectedIndex 1. With no
					// match, the index keeps its earlier value.
					for (int i = 0; i < valueEntries.length; ++i) {
						if (valueEntries[i].equals(BrivaLorService.preference.getSDcardPath())) {
							selectedIndex = i;
							break;
						}
					}
					break;
				case R.id.notification_continue_all_download:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_continue_all_download);
					positiveButtonText = getString(R.string.continue_use);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_connect_to_facebook:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_connect_to_facebook);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.connect);
					negitiveButtonText = getString(R.string.not_now);
					break;
				case R.id.notification_play_song_failed:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_play_song_failed);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_empty_playlist_name:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_empty_playlist_name);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_facebook_set_token_failed:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = notification.message;
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_failed_to_get_ticket:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_failed_to_get_ticket);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.retry);
					negitiveButtonText = getString(R.string.offline_mode);
					break;
				// Retry is the positive slot and cancel the negative, so onPositiveButtonClicked
				// means the user asked to try again.
				case R.id.notification_failed_to_play_track:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_failed_to_get_ticket);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.retry);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// Callbacks follow the button slot, not its label. Tapping the cancel-labelled
				// button reports onPositiveButtonClicked, and tapping offline mode reports
				// onNegativeButtonClicked.
				case R.id.notification_retrying_to_get_ticket:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_retrying_to_get_ticket);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.cancel);
					negitiveButtonText = getString(R.string.offline_mode);
					break;
				case R.id.notification_need_to_register_mybox:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_need_to_register_mybox);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_invalid_system_time:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_invalid_system_time);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_no_sd_card:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_no_sd_card);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_streaming_only:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_streaming_only);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_need_upgrade_to_premium_member:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_need_upgrade_to_premium_member);
					positiveButtonText = getString(R.string.confirm);
					break;
				// Uses the same text as the renew-now prompt but offers only a close button, so
				// the only answer the listener can receive is onPositiveButtonClicked.
				case R.id.notification_membership_expired:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_renew_now);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.close_button);
					break;
				case R.id.notification_renew_now:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_renew_now);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.renew_now);
					negitiveButtonText = getString(R.string.close_button);
					break;
				case R.id.notification_sign_up_now:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_sign_up_now);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.sign_up);
					negitiveButtonText = getString(R.string.close);
					break;
				case R.id.notification_no_internal_space_error:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_no_internal_space);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_no_sd_card_space:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_no_sd_card_space);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_low_sd_card_space:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_low_sd_card_space);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_sd_card_io_error:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_sd_card_io_error);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_sd_card_changed:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_sd_card_changed);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_network_connection_lost:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_network_connection_lost);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_legacy_widget_not_supported:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_legacy_widget_not_supported);
					positiveButtonText = getString(R.string.confirm);
					break;
				// Keep sits in the positive slot and delete in the negative one, so
				// onNegativeButtonClicked is the delete answer for cached playlists.
				case R.id.notification_retrieve_playlists_keep_cached:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = notification.message;
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.keep);
					negitiveButtonText = getString(R.string.delete);
					break;
				case R.id.notification_cannot_find_cache:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_player_cannot_find_cache);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_license_expired:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_license_expired);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_active_session_expired:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_active_session_expired);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_not_active_session:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_not_active_session);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_sid_invalid:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_sid_timeout);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_unknown_server_error:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_unknown_server_error);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_rate_on_google_play:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_rate_on_google_play);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.rate);
					negitiveButtonText = getString(R.string.no_thanks);
					break;
				// Both upgrade ids share one dialog and the sender's message. A listener that must
				// tell them apart can read the id through getNotification.
				case R.id.notification_brivalor_recommend_upgrade:
				case R.id.notification_brivalor_force_upgrade:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.update_now);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_brivalor_old_version_error:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_old_version_error);
					positiveButtonText = getString(R.string.update_now);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// The only branch that uses the app name from the library resources as its title
				// instead of the reminder title.
				case R.id.notification_chunghua_first_open:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(com.brivalor.library.R.string.app_name);
					message = getString(R.string.alert_chunghua_first_open);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_user_does_not_exists:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_user_does_not_exist);
					positiveButtonText = getString(R.string.confirm);
					break;
				// Uses its own re-download title rather than the reminder title shared by the
				// other branches.
				case R.id.notification_need_to_re_download:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.re_download_title);
					message = getString(R.string.alert_need_to_re_download);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_re_download_all_file:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm_change);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_clear_search_history:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_clear_search_history);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_logout:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_logout);
					positiveButtonText = getString(R.string.logout);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_language_change_relogin:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_language_change_relogin);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The three delete ids share one layout with a delete-labelled positive button.
				// The sender's message names what is about to be deleted.
				case R.id.notification_delete_playlist:
				case R.id.notification_delete_library_song:
				case R.id.notification_delete_library_songs:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.delete);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// The message here is the current playlist name; onCreateDialog puts it into the
				// edit field so the user starts from it.
				case R.id.notification_rename_playlist:
					dialogType = DialogType.TEXT_EDIT_DIALOG;
					title = getString(R.string.rename_playlist);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// Same edit layout as renaming; whatever text the sender puts in message, if any,
				// becomes the starting contents of the name field.
				case R.id.notification_create_playlist:
					dialogType = DialogType.TEXT_EDIT_DIALOG;
					title = getString(R.string.add_in_a_new_playlist);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_download_all:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm_download);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_need_to_login:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_need_to_login);
					positiveButtonText = getString(R.string.go_online);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_retrieve_playlists:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_retrieve_playlists);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_backup_playlists:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_backup_playlists);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_backup_empty_playlists:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_backup_empty_playlists);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// Both slots lead somewhere: positive to pay_via_emome and negative to
				// brivalor_login. The listener must treat onNegativeButtonClicked as a real choice
				// here, not a dismissal.
				case R.id.notification_emome_user_without_membership:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = notification.message;
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.pay_via_emome);
					negitiveButtonText = getString(R.string.brivalor_login);
					break;
				case R.id.notification_exit_app:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_quit_application);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_password_error:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_password_error);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_playlist_is_empty:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_playlist_is_empty);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_non_registered_mybox_user:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_non_registered_mybox_user);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_clear_all_offline_tracks:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_clear_all_offline_tracks);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_htc_lyrics_not_playing:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_htc_lyrics_not_playing);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_htc_lyrics_trial_membership:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_htc_lyrics_trial_membership);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_htc_lyrics_welcome:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_htc_lyrics_welcome);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_hd_track:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_hd_track);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_follow_hd_track:
					dialogType = DialogType.ALERT_DIALOG;
					message = getString(R.string.alert_follow_hd_song);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_stop_follow_to_continue:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_stop_follow_to_continue);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_switch_offline:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_switch_offline);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.off_air);
					negitiveButtonText = getString(R.string.cancel);
					break;
				case R.id.notification_play_mv_failed:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_play_mv_failed);
					positiveButtonText = getString(R.string.confirm);
					break;
				case R.id.notification_failed_to_open_google_play:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.alert_failed_to_open_google_play);
					positiveButtonText = getString(R.string.confirm);
					break;
				// The negative slot is labelled no and the positive one retries the upload, so
				// only onPositiveButtonClicked asks for another attempt.
				case R.id.notification_tapgame_need_retry:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = getString(R.string.tapgame_retry_massage);
					positiveButtonText = getString(R.string.tapgame_upload_retry);
					negitiveButtonText = getString(R.string.no);
					break;
				case R.id.notification_disable_cpl:
					dialogType = DialogType.YES_OR_NO_DIALOG;
					message = getString(R.string.alert_disable_cpl);
					title = getString(R.string.brivalor_reminder);
					positiveButtonText = getString(R.string.confirm);
					negitiveButtonText = getString(R.string.cancel);
					break;
				// Any id not listed above becomes a plain alert that shows the sender's message
				// under the reminder title with a single confirm button.
				default:
					dialogType = DialogType.ALERT_DIALOG;
					title = getString(R.string.brivalor_reminder);
					message = notification.message;
					positiveButtonText = getString(R.string.confirm);
					break;
			}
		}
	}
	
	/**
	 * Dismissal itself reports nothing to the manager or the listener. That reporting is done in
	 * the button handlers and in onCancel.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}
	
	/**
	 * Runs when the dialog is cancelled, for example with the back key, while it is cancelable.
	 * Button clicks close the dialog without passing through here, so for alert and yes/no dialogs
	 * this is the only path that reports onCancel.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		// As in every handler, the manager learns the id before the listener runs, so the listener
		// always sees a notification the manager has already been told about.
		BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
		if (listener != null)
			listener.onCancel();
		super.onCancel(dialog);
	}
	
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// A recreated fragment has no notification and is already being dismissed.
    	if (notification == null) {
    		return super.onCreateDialog(savedInstanceState);
    	}
    	// A progress notification becomes an indeterminate spinner showing only the message
    	// resolved in onAttach. It has no title or buttons.
    	if (notification.isProgressNotification) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
        	dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        	dialog.setMessage(message);
        	dialog.setIndeterminate(true);
        	// Touching outside never cancels the spinner, even when the back key is allowed to.
        	dialog.setCanceledOnTouchOutside(false);
        	// Cancelling is allowed only when the notification carries its own listener. The
        	// fragment flag is set to the same value because DialogFragment applies its own
        	// cancelable flag to the dialog after onCreateDialog returns, which would otherwise
        	// replace the dialog's setting.
        	dialog.setCancelable(notification.listener != null);
        	setCancelable(notification.listener != null);
            return dialog;
    	}
    	
        // Builds the AlertDialog for every non-progress kind from the fields that onAttach filled.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        switch (dialogType) {
        	// A single positive button; it is the only button callback this kind can produce.
        	case DialogType.ALERT_DIALOG:
        		builder.setMessage(message)
        		.setTitle(title)
        		.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
        			// Each handler below first reports the id to the manager and then calls the
        			// listener, in that order.
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onPositiveButtonClicked();
        				}
        			}
        		});
        		break;
        	// Positive and negative slots report onPositiveButtonClicked and
        	// onNegativeButtonClicked, whatever text their labels carry.
        	case DialogType.YES_OR_NO_DIALOG:
        		builder.setMessage(message)
        		.setTitle(title)
        		.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onPositiveButtonClicked();
        				}
        			}
        		})
        		.setNegativeButton(negitiveButtonText, new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onNegativeButtonClicked();
        				}
        			}
        		});
        		break;
        	// Same as the yes/no kind plus a neutral slot that reports onNeutralButtonClicked and
        	// shows neutralButtonText.
        	case DialogType.THREE_CHOICE_DIALOG:
        		builder.setMessage(message)
        		.setTitle(title)
        		.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onPositiveButtonClicked();
        				}
        			}
        		})
        		.setNeutralButton(neutralButtonText, new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onNeutralButtonClicked();
        				}
        			}
        		})
        		.setNegativeButton(negitiveButtonText, new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onNegativeButtonClicked();
        				}
        			}
        		});
        		break;
        	// Inflates the name editor, prefills it with message, and uses it as the dialog body
        	// instead of a text message.
        	case DialogType.TEXT_EDIT_DIALOG:
        		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		// Inflated without a parent because the builder attaches the view itself when the
        		// dialog is created.
        		View view = inflater.inflate(R.layout.dialog_edit_playlist_name, null, false);
        		// Declared final so the click handler can read the editor's contents when confirm
        		// is pressed.
        		final KKEditTextBuilder editTextBuilder = new KKEditTextBuilder(view);
        		editTextBuilder.setText(message);
        		builder.setView(view)
        		.setTitle(title)
        		.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
        			// Passes the editor's current text, not message, to the listener. For example,
        			// a prefilled "Road Trip" edited to "Road Trip 2" delivers "Road Trip 2".
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        	                listener.onEditPlaylistNameDialogConfirmed(editTextBuilder.getText());
        				}
        			}
        		})
        		.setNegativeButton(negitiveButtonText, new DialogInterface.OnClickListener() {
        			// The negative button reports onCancel, the same call a back-key cancel makes
        			// through onCancel above, so the listener cannot tell the two apart.
        			public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				if (listener != null) {
        					listener.onCancel();
        				}
        			}
        		});
        		break;
        	// Tapping a row both chooses it and closes the dialog; there is no separate confirm
        	// button, only cancel.
        	case DialogType.SELECT_DIALOG:
        		builder.setTitle(title).setSingleChoiceItems(entries, selectedIndex, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
        				// A tap on a single-choice row does not close an AlertDialog by itself, so
        				// dismiss is called here before the row is reported.
        				dismiss();
        				if (listener != null) {
        					// which is the tapped row's position in entries, for example 1 for the
        					// second label.
        					listener.onSelectedItemClicked(which);
        				}
        			}
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
        				BrivaLorService.dialogNotificationManager.dismissCurrentNotification(notification.notificationId);
						dismiss();
						if (listener != null) {
							listener.onCancel();
						}
					}
				});
        		break;
        }
		// The built dialog is shown by DialogFragment; a cancel of it reaches onCancel above,
		// while its button handlers do their own reporting.
		return builder.create();
    }
}
