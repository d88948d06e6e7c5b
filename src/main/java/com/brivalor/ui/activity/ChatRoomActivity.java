package com.brivalor.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivalor.lanrivex.fragment.ChatRoomFragment;
import com.brivalor.ui.customUI.BaseActivity;
import com.tortenia.brivalor.android.R;

/**
 * Hosts the chat room of the channel being listened to; the intent extras become the fragment's
 * arguments.
 */
public class ChatRoomActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
        if (savedInstanceState == null) {
            Fragment fragment = ChatRoomFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.sub_fragment, fragment).commit();
        }
    }
}
