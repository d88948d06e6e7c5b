/*
 * Dialog that reminds the user about an expired premium or free-trial membership and offers three
 * buttons, serving as the view for a PlaybackActions presenter. The constructor fetches UserInfo
 * from Koin, onCreate builds the presenter from this dialog and that UserInfo, and onViewCreated
 * binds labels and click listeners, so the presenter exists before any click can reach it. The
 * presenter calls back into the show methods to fill the labels, and resume, cancel and
 * configuration changes are forwarded to it.
 */
package com.brivalor.sp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.tortenia.brivalor.android.AppResources;

import java.util.Locale;

import org.koin.java.KoinJavaComponent;

import app.discover.ProtocolAction;

import playback.PlaybackActions;

import reminder.MembershipReminderView;

public class MembershipReminderDialog extends DialogFragment implements MembershipReminderView {

    /**
     * Injected once per instance and shared with the presenter; showFreeTrialReminder reads from
     * it directly.
     */
    private final UserInfo membership;

    TextView userNameLabel;
    TextView membershipHintLabel;
    /**
     * Kept as a field, unlike the other buttons, because showSponsorPremium rewrites its text.
     */
    TextView trySpButton;
    ImageView thanksImage;
    TextView expiryDateLabel;
    /**
     * Null until onCreate; every click handler and lifecycle hook below dereferences it.
     */
    private PlaybackActions presenter;

    public MembershipReminderDialog() {
        membership = (UserInfo) KoinJavaComponent.get(UserInfo.class);
    }

    /**
     * The show methods write into these fields, so they rely on onViewCreated having run first.
     */
    private void bindViews(View v) {
        userNameLabel = (TextView) v.findViewById(AppResources.Id.label_user_name);
        membershipHintLabel = (TextView) v.findViewById(AppResources.Id.label_membership_hint);
        thanksImage = (ImageView) v.findViewById(AppResources.Id.view_thanks);
        expiryDateLabel = (TextView) v.findViewById(AppResources.Id.label_expiry_date);
    }

    /**
     * The upgrade button calls resetPlayback, the try button calls switchSource, and remind-later
     * calls releasePlayback, which is the same action a cancel triggers.
     */
    private void bindButtons(View v) {
        v.findViewById(AppResources.Id.button_membership_upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resetPlayback();
            }
        });
        trySpButton = (TextView) v.findViewById(AppResources.Id.button_try_sp);
        trySpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.switchSource();
            }
        });
        v.findViewById(AppResources.Id.button_remind_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.releasePlayback();
            }
        });
    }

    public static MembershipReminderDialog newInstance() {
        // Arguments are an empty Bundle; all data comes from the injected UserInfo.
        Bundle args = new Bundle();
        MembershipReminderDialog fragment = new MembershipReminderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openPodcastCategory() {
    }

    @Override
    public void openPayment() {
        ProtocolAction protocolAction = ProtocolAction.create(getActivity());
        protocolAction.setPageToken("exampleapp://payment_entrance").execute();
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets the presenter dismiss the dialog even after the host has saved
        // its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void showPremiumReminder(UserInfo info) {
        // Fills labels from the UserInfo the presenter passes in, not from the injected field.
        userNameLabel.setText(info.getSessionId());
        membershipHintLabel.setText(getResources().getString(ResourceIds.StringIds.membership_premium_reminder));
        thanksImage.setImageResource(AppResources.Drawable2.ic_payment_expired);
        // Formatted with a fixed Taiwan locale, so the formatting does not follow the device
        // locale.
        String expiryText = String.format(
                Locale.TAIWAN,
                getResources().getString(ResourceIds.StringIds.membership_premium_expiry_date),
                info.getDeviceAdId(getActivity())
        );
        expiryDateLabel.setText(expiryText);
    }

    @Override
    public void showFreeTrialReminder() {
        userNameLabel.setText(membership.getSessionId());
        membershipHintLabel.setText(getResources().getString(ResourceIds.StringIds.membership_free_trial_reminder));
        thanksImage.setImageResource(AppResources.Drawable2.ic_trial_expired);
        String expiryText = String.format(
                Locale.TAIWAN,
                getResources().getString(ResourceIds.StringIds.membership_free_trial_expiry_date),
                membership.getDeviceAdId(getActivity())
        );
        expiryDateLabel.setText(expiryText);
    }

    @Override
    public void showSponsorPremium(int validCount) {
        // A count above one picks the plural string, so 3 uses songs while 1 and 0 both use song.
        trySpButton.setText(String.format(getString(ResourceIds.StringIds.membership_sponsor_premium), validCount,
                getString(validCount > 1 ? ResourceIds.StringIds.songs : ResourceIds.StringIds.song)));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tapping outside no longer cancels; back still cancels and goes through onCancel.
        this.getDialog().setCanceledOnTouchOutside(false);
        int dialogWidth = this.getResources().getDimensionPixelSize(AppResources.DimenIds.membership_remind_width);
        // Width comes from a dimension resource and height wraps the content; the dialog window
        // exists by this point.
        this.getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.releasePlayback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered here stops playback through the presenter.
        presenter.stopPlayback();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before onViewCreated, which is where the click listeners that use it are attached.
        presenter = new PlaybackActions(this, membership);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window gets its content, so it is done right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_membership_reminder, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first show.
        presenter.togglePlayback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindButtons(view);
    }
}
