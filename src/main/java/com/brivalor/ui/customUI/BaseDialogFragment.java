/*
 * Base dialog fragment that reports a screen name to Firebase Analytics on each resume and fixes
 * the dialog width from a dimension resource. Both show overloads log an IllegalStateException
 * instead of throwing it. The name comes from the "screen_name" argument read in onCreate, and
 * subclasses may override getScreenName.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.tortenia.brivalor.android.R;

public abstract class BaseDialogFragment extends DialogFragment {


    private String screenName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments or a missing key leave screenName null, which is then passed as is to
        // setCurrentScreen.
        if (getArguments() != null && getArguments().getString("screen_name") != null) {
            screenName = getArguments().getString("screen_name");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
        // Width is reapplied on every resume and needs a created dialog.
        applyDialogWidth();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public BaseActivity getBaseActivity() {
        // Null before the fragment is attached; throws ClassCastException if the host is not a
        // BaseActivity.
        return ((BaseActivity) getActivity());
    }

    protected String getScreenName() {
        return this.screenName;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
            KKDebug.error("BRIVALORDialogFragment show " + Log.getStackTraceString(ex));
        }
    }

    protected void applyDialogWidth() {
        Window window = getDialog().getWindow();
        // Fixed width from more_action_dialog_width, with height wrapping the content.
        int paddingWidth = (int) getResources().getDimension(R.dimen.more_action_dialog_width);
        window.setLayout(paddingWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException ex) {
            KKDebug.error("BRIVALORDialogFragment show " + Log.getStackTraceString(ex));
        }
        // -1 signals failure in place of the back stack id super returns.
        return -1;
    }

}
