/*
 * Base activity for screens that extend it, tying them to the app's shared services. It records
 * itself as KKApp's current activity, lays a full-screen loading overlay over the content view,
 * registers the UI broadcast receiver while resumed, and binds the billing helper between onStart
 * and onStop. The startup code passed to onAppStarted leads to a permission request, a redirect to
 * LoginActivity or the onServiceStarted hook. Login and session events arrive through
 * serviceListener, which onAppStarted hands to playTrack and onPause hands to enqueueTrack.
 * Results with requestCode 1 are kept in the intent field and become an "added to" dialog in
 * onPostResume, and launcher shortcuts are refreshed on pause.
 */
package com.brivalor.ui.customUI;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.brivalor.api.implementation.payment.ReceiptVerifyRequest;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.mylibrary.view.MyCollectionFragment;
import com.brivalor.payment.model.InAppBillingUtil;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PermissionController;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.AudioRecognizerConfig;
import com.brivalor.service.object.CplPlaylist;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.object.UserPlaylist;
import com.brivalor.tracklist.UserTrackListFragment;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.PermissionDescriptionActivity;
import com.brivalor.ui.fragment.LibraryTrackListFragment;
import com.brivalor.ui.fragment.dialog.ToastDialog2;
import com.brivalor.ui.receiver.UIReceiver;
import com.brivalor.ui.util.InfobipManager;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.HomeActivity;
import com.tortenia.brivalor.android.R;

import app.playback.listener.ListCallback;
import app.playback.listener.LoginStateListener;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppBaseActivity extends BaseActivity {

	private static final String TAG2 = "BRIVALORRespondResultActivity";

	/**
	 * Starts true and is cleared by redirectToLogin, so a later redirectToLoginIfNeeded call does
	 * nothing unless a subclass sets it back.
	 */
	protected boolean loginRequired = true;
	/**
	 * These three dependencies are resolved from Koin as field initialisers, when the activity
	 * object is constructed and before onCreate runs.
	 */
	private InAppBillingUtil paymentManager = KoinJavaComponent.get(InAppBillingUtil.class);
	private final PlaybackService serviceController = KoinJavaComponent.get(PlaybackService.class);
	private final UserInfo userStatus = KoinJavaComponent.get(UserInfo.class);

	// Loading view
	private RelativeLayout loadingView;

	// UI
	/**
	 * The instance of {@link ThemeDecorator}, as which is a wrapper to handle diverse themes decorations
	 */
	protected ThemeDecorator toolbarStyler;

	/**
	 * Created in onCreate, registered in onResume and unregistered in onPause, so it receives
	 * broadcasts only while the activity is resumed.
	 */
	private UIReceiver uiReceiver;

	private void redirectToLogin() {
		// Cleared before the LoginActivity check, so the login screen also marks the redirect as
		// done without starting anything.
		loginRequired = false;
		if (this instanceof LoginActivity)
			return;
		else {
			Intent intent = new Intent(this, LoginActivity.class);
			// Forwards whatever extras remain after redirectToLoginIfNeeded, so the login screen
			// receives this launch's data.
			if (getIntent().getExtras() != null) {
				intent.putExtras(getIntent().getExtras());
			}
			// CLEAR_TOP drops activities above an existing LoginActivity in the task, and finish
			// removes this screen so back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Queries the billing helper for pending receipts; it is called after login success and when
	 * billing reports onServiceReady, and a null helper is skipped.
	 */
	protected void resetPaymentState() {
		if (paymentManager != null) {
			paymentManager.hasPendingReceipts();
		}
	}

	/**
	 * Does nothing until a toolbar exists; it relies on toolbarStyler from onCreate, which is in
	 * place because onPostCreate calls this.
	 */
	protected void applyToolbar() {
		if (toolbar != null) {
			toolbarStyler.decorateStatusBar(getWindow(), null);
			toolbarStyler.onAttached(toolbar);
		}
	}

	/**
	 * Inflates the overlay against the content root without attaching it, so its layout parameters
	 * resolve, then adds it full-size above the content and hides it at once. Each call replaces
	 * the loadingView reference that setLoadingVisible uses.
	 */
	public void showLoadingView() {
		// Add loading view
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		loadingView = (RelativeLayout) inflater.inflate(R.layout.layout_plaid_loading,
				(ViewGroup) findViewById(android.R.id.content), false);
		addContentView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setLoadingVisible(false, "");
	}

	/**
	 * Example: extras without the app-invite referral key lose extra_protocol_url before the
	 * redirect, extras that carry the key keep it, and an intent with no extras skips the removal.
	 */
	protected void redirectToLoginIfNeeded() {
		if (loginRequired) {
			if ((getIntent() != null && getIntent().getExtras() != null)
					&& !getIntent().getExtras().containsKey("com.google.android.gms.appinvite.REFERRAL_BUNDLE")) {
				getIntent().removeExtra("extra_protocol_url");
			}
			redirectToLogin();
		}
	}

	// Do something when BRIVALORService started
	public void onServiceStarted() {

	}

	@Override
	public void onAppStarted(int errorCode) {
		// The listener is handed over before any branch runs, whatever the code; onPause hands the
		// same listener to enqueueTrack.
		serviceController.playTrack(serviceListener);

		// On the login screen the code is ignored; redirectToLoginIfNeeded there only clears
		// loginRequired and may drop extra_protocol_url, because redirectToLogin returns before
		// starting anything.
		if (this instanceof LoginActivity) {
			redirectToLoginIfNeeded();
			return;
		}

        if (errorCode == 5) {

            // Code 5: onLoading sets running flag 6 and re-initialises the user, and prepare runs
            // once the list arrives. Code 0 redirects to login if still required, code 2 runs the
            // onServiceStarted hook, and other codes do nothing more.
            PermissionController.INSTANCE.requestRequiredPermissions(this, new ListCallback() {

                @Override
                public void onLoading() {
                    KKApp.setRunningFlagValue(6);
                    KKApp.reInitUser();
                }

                @Override
                public void onListUpdated(ArrayList<String> arrayList) {
                    KKDebug.info(TAG2, "[ Logout ]");
                    serviceController.prepare();
                }
            });
        } else if (errorCode == 0) {
			redirectToLoginIfNeeded();
		} else if (errorCode == 2) {
            KKDebug.info(TAG2, "onAppStarted : onServiceStarted");
			onServiceStarted();
		}
	}

	/**
	 * Rebuilds up to two dynamic launcher shortcuts: music recognition when an active user has a
	 * playlist entry with recognition enabled, and resume-play for the current track. Without API
	 * 25 or a current player nothing changes.
	 */
	@TargetApi(Build.VERSION_CODES.N_MR1)
	public void updateShortcuts(boolean isResumeFromApplication) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && BRIVALORService.getCurrentPlayer() != null) {
			ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
			List<ShortcutInfo> list = new ArrayList<>();
			ShortcutInfo.Builder recreationshortcut = null;
			ShortcutInfo.Builder builder = null;
			if (userStatus.isActive()) {
				// Every entry is cast to AudioRecognizerConfig, and the loop stops at the first
				// one with recognition enabled, so at most one recognition shortcut is built.
				for (int i = 0; i < userStatus.getPlaylists().size(); i++) {
					if (((AudioRecognizerConfig) userStatus.getPlaylists().get(i)).isAcrcloudEnabled()) {
						String recreation= getResources().getString(com.brivalor.service.R.string
								.acrcloud_music_recognition);
						Intent intent1 = new Intent(this, HomeActivity.class)
								.setAction("com.brivalor.music_recognition")
								.setPackage(getPackageName())
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						recreationshortcut = new ShortcutInfo.Builder(this, "dynamic_music_recognition")
								.setShortLabel(recreation)
								.setLongLabel(recreation)
								.setIcon(Icon.createWithResource(this, R.drawable
										.ic_shortcuts_acrcloud_48))
								.setIntents(new Intent[]{intent1});
						break;
					}
				}
			}
			// An empty queue clears all dynamic shortcuts, but a recognition shortcut built above
			// is still published below. Example: queue size 0 with recognition enabled publishes a
			// list of one, recognition only.
			if (BRIVALORService.getCurrentPlayer() != null &&         BRIVALORService.getCurrentPlayer().getQueueSize() == 0) {
				shortcutManager.removeAllDynamicShortcuts();
			} else {
				Track track = null;
				if (BRIVALORService.getCurrentPlayer() != null) {
					track = BRIVALORService.getCurrentPlayer().getCurrentTrack();
				}
				// A track with an empty name is treated like no track and clears the shortcuts.
				if (track != null && !TextUtils.isEmpty(track.name)) {
					Intent intent = new Intent(this, HomeActivity.class)
							.setAction("com.brivalor.resume_play")
							.setPackage(getPackageName())
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// Java groups this as (resuming from the application and channel active) or
					// not premium; either way the shortcut opens a play_song_ URI carrying the
					// track id.
					if (isResumeFromApplication && KKApp.channelController.isActive() || this.userStatus.isPremium() == false) {
                        intent.setData(Uri.parse("brivalor://play_song_" + track.id));
					}
					builder =   new ShortcutInfo.Builder(this, "dynamic_resume_play")
							.setShortLabel(track.name)
							.setLongLabel(track.name + " - " + track.getArtistName())
							.setIcon(Icon.createWithResource(this, R.drawable.ic_shortcuts_resume_play_48))
							.setIntents(new Intent[]{intent});
				} else {
					shortcutManager.removeAllDynamicShortcuts();
				}
			}

			// Resume-play is added before recognition, so it comes first in the published list; an
			// empty list leaves the shortcuts as they are, including just after a removal.
			if (builder != null) {
				list.addAll(Arrays.asList(builder.build()));
			}
			if (recreationshortcut != null) {
				list.addAll(Arrays.asList(recreationshortcut.build()));
			}
			// instantiate the dynamic shortcut
			if(list.size()> 0)
				shortcutManager.setDynamicShortcuts(list);
		}
	}

	public void setLayoutAndLoading(int layoutId, boolean isLoading) {
		// Calls the superclass setContentView directly, skipping this class's overrides, so the
		// overlay is added only when isLoading is true.
		super.setContentView(layoutId);
        if (isLoading) {
            showLoadingView();
        }
	}

	/**
	 * To make the whole app loading view keep in the same style
	 * 
	 * @param visible
	 */
	protected void setLoadingVisible(boolean visible, String message) {
		// If showLoadingView has not run there is no overlay, and the call does nothing.
		if (loadingView == null) {
			return;
		}
		View view = loadingView.findViewById(R.id.view_plaid_loading);
		if (view != null) {
			// The overlay's background must be an AnimationDrawable; the animation runs only while
			// the overlay is visible.
			AnimationDrawable animation = (AnimationDrawable) view.getBackground();
			if (visible) {
				// An empty message leaves the label's earlier text and visibility untouched.
				if (!TextUtils.isEmpty(message)) {
					TextView labelText = (TextView) loadingView.findViewById(R.id.label_text);
					labelText.setText(message);
					labelText.setVisibility(View.VISIBLE);
				}
				animation.start();
				loadingView.setVisibility(View.VISIBLE);
			} else {
				animation.stop();
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the "already added to" toast linking to the destination list: type 6 links to
	 * collected songs, type 1 to all tracks, and any other type looks up playlistId, with no
	 * dialog when the found playlist's id is -1.
	 */
	public void showAddToDialog(int dataSourceType, int playlistId) {
		Bundle arguments = new Bundle();
		// Type 6: added to the collected songs
		if (dataSourceType == 6) {
			arguments.putInt("collection_type", 0);
			Fragment fragment = new MyCollectionFragment();
			new ToastDialog2(this, com.brivalor.service.R.string.already_add_to)
					.setIcon(com.brivalor.service.R.drawable.ic_collected_32_white)
					.setTextResId(com.brivalor.service.R.string.collected_songs_toast)
					.setFragment(fragment, arguments)
					.show();
        } else {
			String name = null;
            if (dataSourceType == 1) {
                name = getString(com.brivalor.service.R.string.all_tracks);
            } else {
				// Example: onPostResume passes -1 when the result had no playlist_id, so this
				// lookup runs with -1.
				CplPlaylist playlist = KKApp.getUserController().getPlaylist(playlistId);
				if (playlist.playlistId != -1) {
                    name = playlist.name;
                }
            }
			if (name != null) {
				arguments.putInt("data_source_type", dataSourceType);
				arguments.putInt("playlist_id", playlistId);
				Fragment fragment = new LibraryTrackListFragment();
				new ToastDialog2(this, com.brivalor.service.R.string.already_add_to)
						.setIcon(R.drawable.ic_check_32_white)
						.setText(name)
						.setFragment(fragment, arguments)
						.show();
			}
		}
	}

	public void showUserPlaylistDialog(UserPlaylist playlist) {
		// A null playlist shows nothing; otherwise the toast links to that playlist's track list,
		// titled with its name.
		if (playlist != null) {
			Fragment fragment = new UserTrackListFragment.Builder(playlist.getPlaylistId()).setTitle(playlist.getName()).build();
			new ToastDialog2(this, com.brivalor.service.R.string.already_add_to)
					.setIcon(R.drawable.ic_check_32_white)
					.setText(playlist.getName())
					.setFragment(fragment, null)
					.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragmentHelper.onActivityResult(requestCode, resultCode, data);

		// requestCode 1 stores the result for onPostResume, which shows the dialog once. Unknown
		// codes are forwarded to the fragment tagged "publish_playlist_fragment". Results other
		// than RESULT_OK reach only super and fragmentHelper.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				intent = data;
				break;
			case 2:
				KKDebug.info("Audio effect control panel finish.");
				break;
			default:
				Fragment fragment = getSupportFragmentManager().findFragmentByTag("publish_playlist_fragment");
				if (fragment != null) {
					fragment.onActivityResult(requestCode, resultCode, data);
				}
				break;
			}
		}
	}

	@Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
		// Metrics are refreshed before super dispatches the change, and again in onCreate and
		// onResume, so they follow the current configuration.
		WindowSizeHelper.updateWindowMetrics(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowSizeHelper.updateWindowMetrics(this, getResources().getConfiguration());

        // onResume sets this again on return, and onDestroy clears it only if it still points
        // here.
        KKApp.setCurrentActivity(this);
		fragmentHelper.onCreate(savedInstanceState);
		uiReceiver = new UIReceiver(this);

		// Created after super.onCreate and before onPostCreate, where applyToolbar first uses it.
		toolbarStyler = new ThemeDecorator(this);        
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (toolbar != null) {
			toolbarStyler.decorateToolbarOverflow(toolbar);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
        // Another activity may already be current when this one is destroyed, so the shared
        // reference is cleared only if it still refers to this instance.
        FragmentActivity activity = KKApp.getCurrentActivity();
        if (activity != null && activity.equals(this)) {
        	KKApp.setCurrentActivity(null);
        }
        
		super.onDestroy();
		fragmentHelper.onDestroy2();
	}

	@Override
	public void onPause() {
		// Stops the loading animation and hides the overlay so it is not left running while
		// paused.
		setLoadingVisible(false, "");
        serviceController.enqueueTrack(serviceListener);
		fragmentHelper.onPause();

        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is logged so the pause still completes.
        try {
            unregisterReceiver(uiReceiver);
        } catch (IllegalArgumentException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

		// Passing false means the resume shortcut gets its play URI only for non-premium users.
		updateShortcuts(false);

		super.onPause();
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		applyToolbar();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		fragmentHelper.onResume();

		// Missing extras default to -1, so a result without data_source_type falls through to
		// showAddToDialog.
		if (intent != null) {
			int type = intent.getIntExtra("data_source_type", -1);
			// Type 24: added to a user playlist
			if (type == 24) {
				showUserPlaylistDialog((UserPlaylist) intent.getSerializableExtra("user_playlist"));
			} else {
				showAddToDialog(type, intent.getIntExtra("playlist_id", -1));
			}
			intent = null;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// The runnable given to the permission controller opens PermissionDescriptionActivity when
		// the controller invokes it.
		PermissionController.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults, new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(AppBaseActivity.this, PermissionDescriptionActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		WindowSizeHelper.updateWindowMetrics(this, getResources().getConfiguration());

		KKApp.setCurrentActivity(this);
		KKDebug.info(getClass().getSimpleName() + " onResume");

		// RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver, which stays
		// registered until onPause.
		ContextCompat.registerReceiver(this, uiReceiver, new UIReceiver.UIIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onStart() {
		// Binding before super.onStart and unbinding after super.onStop keeps billing bound while
		// the activity is started; onServiceReady then triggers resetPaymentState.
		paymentManager.bind(this, paymentListener);
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		paymentManager.unbind(paymentListener);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView override adds a fresh hidden overlay after the content, so
		// subclasses get it without extra calls.
		super.setContentView(layoutResID);
        showLoadingView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
        showLoadingView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
        showLoadingView();
	}

	/**
	 * Session events become ui_message codes for onArgumentsReady: 7 for an interruption, 8 for a
	 * terminated session and 2 for login success.
	 */
	private final LoginStateListener serviceListener = new LoginStateListener() {
		@Override
        public void onServiceInterrupted() {
            Bundle bundle = new Bundle();
            bundle.putInt("ui_message", 7);
            onArgumentsReady(bundle);
        }

        @Override
		public void onSessionTerminated(int state) {
			Bundle bundle = new Bundle();
            bundle.putInt("ui_message", 8);
			onArgumentsReady(bundle);
		}

        @Override
		public void onLogout(Bundle data) {
            InfobipManager.INSTANCE.depersonalize();
            // Only the task root starts a new LoginActivity carrying the logout data; any other
            // activity just finishes.
            if (isTaskRoot()) {
                Intent vintent = new Intent();
                vintent.setClass(AppBaseActivity.this, LoginActivity.class);
                vintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (data != null) {
                    vintent.putExtras(data);
                }
                startActivity(vintent);
            }
			finish();
		}

        @Override
        public void onPasswordError() {
            // Login errors are queued on the shared dialog queue rather than shown directly.
            KKApp.dialogQueue.addDialog(NotificationBuilder.create(AppBaseActivity.this, R.id.notification_password_error, getString(R.string.alert_password_error), null));
        }

        @Override
        public void onUserNotExist() {
            KKApp.dialogQueue.addDialog(NotificationBuilder.create(AppBaseActivity.this, R.id.notification_user_does_not_exists, getString(R.string.alert_user_does_not_exist), null));
        }

        @Override
        public void onLoginSuccess() {
            Bundle bundle = new Bundle();
            bundle.putInt("ui_message", 2);
            onArgumentsReady(bundle);
            // After login the payment state is checked again and the messaging profile is
            // personalised; onLogout depersonalises it.
            AppBaseActivity.this.resetPaymentState();
            InfobipManager.INSTANCE.personalize();
        }
	};

	/**
	 * Only onServiceReady acts; the other billing callbacks here are empty.
	 */
	private final InAppBillingUtil.InAppEventListener paymentListener = new InAppBillingUtil.InAppEventListener() {
		@Override
        public void onValidatePurchaseFailed() {
        	
        }
        
        @Override
        public void onPurchaseComplete(@NonNull List<? extends Purchase> receipts) {
            
        }

		@Override
        public void onServiceReady() {
			resetPaymentState();
		}

		@Override
        public void onPurchaseCanceled() {
			
		}

		@Override
        public void onBackupReceiptComplete(@NonNull ReceiptVerifyRequest.VerifyResult result, boolean restore) {
			
		}

		@Override
        public void onPurchaseFailed() {
			
		}

		@Override
        public void onPurchaseReady() {
			
		}

		@Override
        public void onValidatePurchaseComplete() {
			
		}

		@Override
        public void onGetPurchasedItemFailed(int reason) {
			
		}

		@Override
        public void onVerifyReceiptFailed() {
			
		}
    };
}
