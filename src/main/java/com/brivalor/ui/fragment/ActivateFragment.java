package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.manager.AppModeManager;
import com.tortenia.brivalor.android.R;

/**
 * Offers activation; the button sends the activation request, whose result reaches the hosting
 * activity through its ActivationListener.
 */
public class ActivateFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activate, container, false);
        view.findViewById(R.id.button_activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppModeManager.getInstance().setActivationMode(true);
                AppModeManager.getInstance().setActivationStarted(true);
                BRIVALORService.activationController.startActivation(true);
            }
        });
        return view;
    }
}
