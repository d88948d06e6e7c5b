/*
 * Shows a titleless dialog with three buttons. One opens the chat room screen. One opens it with
 * an audio flag in its arguments, or refreshes a chat room already shown. One just closes the
 * dialog. The audio icon is picked once, when the view is built, from LanriVexLiveController's
 * audio state. Each button action ends by dismissing the dialog, and the dialog also dismisses
 * itself in onPause, so it does not stay open once paused.
 */
package com.brivalor.lanrivex.customUI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.brivalor.lanrivex.fragment.ChatRoomFragment;
import com.brivalor.service.controller.LanriVexLiveController;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseDialogFragment;
import com.tortenia.brivalor.android.R;

public class LanriVexFollowerSettingsDialog extends BaseDialogFragment {

    /**
     * Listeners are built once per instance from method references and attached to the buttons in
     * bindViews.
     */
    private final View.OnClickListener chatRoomClickListener = this::onChatRoomClicked;
    private final View.OnClickListener openAudioLiveClickListener = this::onOpenAudioLiveClicked;
    private final View.OnClickListener cancelClickListener = this::onCancelClicked;

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void bindViews(View view) {
        view.findViewById(R.id.button_chat_room).setOnClickListener(chatRoomClickListener);
        view.findViewById(R.id.button_open_audio_live).setOnClickListener(openAudioLiveClickListener);
        view.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);

        // The icon reflects the audio state only at view creation; nothing here updates it while
        // the dialog stays open.
        int iconResId = LanriVexLiveController.Companion.isAudioActive() ? R.drawable.ic_audio_active_32_red : R.drawable.ic_audio_32_gray;
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), iconResId, null);
        ImageView audioIcon = (ImageView)view.findViewById(R.id.view_audio_icon);
        audioIcon.setImageDrawable(drawable);
    }

    private void onChatRoomClicked(View v) {
        Fragment f = ChatRoomFragment.newInstance();
        // Assumes the current activity is a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity) KKApp.getCurrentActivity();
        activity.showFragment(f);

        dismiss();
    }

    private void onOpenAudioLiveClicked(View v) {
        Bundle fragBundle = new Bundle();
        fragBundle.putBoolean("0", true);
        Fragment frag = ChatRoomFragment.newInstance();

        // The fragment in the sub_fragment container is compared with a fresh ChatRoomFragment by
        // its toString text.
        Fragment currentFrag = KKApp.getCurrentActivity().getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        if (currentFrag != null && currentFrag.toString().equals(frag.toString())) {
            // On a match the existing fragment is reused: its arguments are replaced and onResume
            // is called on it directly, and frag is left unused.
            currentFrag.setArguments(fragBundle);
            currentFrag.onResume();
        }
        else {
            frag.setArguments(fragBundle);
            MainActivity activity = (MainActivity) KKApp.getCurrentActivity();
            activity.showFragment(frag);
        }

        dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the window gets its content, because requestWindowFeature is only
        // accepted before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.dialog_lanrivex_follower_settings, container);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }
}
