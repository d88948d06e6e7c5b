package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortenia.brivalor.android.R;

/**
 * Shows the text passed in the "message" argument.
 */
public class MessageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activation_message, container, false);
        if (getArguments() != null)
            ((TextView) view.findViewById(R.id.text_message)).setText(getArguments().getString("message"));
        return view;
    }
}
