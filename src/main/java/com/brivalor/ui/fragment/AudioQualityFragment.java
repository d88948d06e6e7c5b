/*
 * Settings screen for choosing between normal and high audio quality. Each row layout acts as the
 * tap target for its radio button. A tap on the unchecked choice checks it, unchecks the other,
 * saves the choice to BrivaLorService.preference and closes the host activity. onCreateView first
 * checks the choice that is already stored.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.brivalor.library.BrivaLorService;
import com.brivalor.toolkit.ui.KKFragment;
import com.brivalor.ui.customUI.KKNowPlayingMenuActivity;
import com.tortenia.brivalor.android.R;

public class AudioQualityFragment extends KKFragment {
    private RelativeLayout buttonAudioQualityNormal;
    private RelativeLayout buttonAudioQualityHigh;
    private RadioButton radiobuttonAudioQualityNormal;
    private RadioButton radiobuttonAudioQualityHigh;
    private int notificationId = -1;

    private final View.OnClickListener buttonAudioQualityNormalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the row that is already checked does nothing, so the screen stays open.
            if (!radiobuttonAudioQualityNormal.isChecked()) {
                radiobuttonAudioQualityNormal.setChecked(true);
                radiobuttonAudioQualityHigh.setChecked(false);
                BrivaLorService.preference.setHighQualityAudio(false);
                getKKActivity().finish();
            }
        }
    };

    private final View.OnClickListener buttonAudioQualityHighClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!radiobuttonAudioQualityHigh.isChecked()) {
                radiobuttonAudioQualityHigh.setChecked(true);
                radiobuttonAudioQualityNormal.setChecked(false);
                BrivaLorService.preference.setHighQualityAudio(true);
                getKKActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_audio_quality, null, false);
        initView(rootView);

        getKKActivity().getSupportActionBar().setTitle(getArguments().getString("title"));
        getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        buttonAudioQualityNormal = (RelativeLayout) rootView.findViewById(R.id.layout_audio_quality_normal);
        buttonAudioQualityHigh = (RelativeLayout) rootView.findViewById(R.id.layout_audio_quality_high);
        radiobuttonAudioQualityNormal = (RadioButton) rootView.findViewById(R.id.button_audio_quality_normal);
        buttonAudioQualityNormal.setOnClickListener(buttonAudioQualityNormalClickListener);
        radiobuttonAudioQualityHigh = (RadioButton) rootView.findViewById(R.id.button_audio_quality_high);
        buttonAudioQualityHigh.setOnClickListener(buttonAudioQualityHighClickListener);

        // Only the stored choice is checked here; the other radio button is left as inflated.
        if (BrivaLorService.preference.isHighQualityAudio()) {
            radiobuttonAudioQualityHigh.setChecked(true);
        } else {
            radiobuttonAudioQualityNormal.setChecked(true);
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides the now-playing menu item when the host activity supports that, and leaves other
        // hosts unchanged.
        if (getKKActivity() instanceof KKNowPlayingMenuActivity) {
            ((KKNowPlayingMenuActivity) getKKActivity()).setMenuNowPlayingVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

}
