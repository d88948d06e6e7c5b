/*
 * Holds each fragment's state for the need-online placeholder and for home-up navigation. initView
 * stores the flags, sets home-up on the action bar and looks up view_need_online. onResume then
 * shows the placeholder and turns auto data loading off while login is needed and loginStatus is
 * 0; otherwise it hides the placeholder and turns loading back on. fetchDataFailed marks home-up
 * fragments so that a later ui_message 1 goes back. A ui_message 2 hides the placeholder and
 * reloads the data.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.View;

import com.brivalor.library.BrivaLorService;
import com.brivalor.toolkit.ui.KKFragment;
import com.tortenia.brivalor.android.R;

/**
 * Shared logic for BrivaLorFragment and BrivaLorListFragment: the need-online placeholder, action bar
 * home-up, and going back after a failed fetch.
 */
public class BrivaLorFragmentDelegate
{
    private KKFragment fragment;
    protected BRIVALORMessageView viewNeedOnline;
    private boolean loginNeeded;
    private boolean displayHomeAsUpEnabled;
    private boolean selfDestoryFlag = false;


    public BrivaLorFragmentDelegate(KKFragment fragment)
    {
        this.fragment = fragment;
    }

    public void initView(View view, boolean loginNeeded, boolean displayHomeAsUpEnabled)
    {
        this.loginNeeded = loginNeeded;
        this.displayHomeAsUpEnabled = displayHomeAsUpEnabled;

        // Any NullPointerException while reaching the action bar is ignored, so the placeholder
        // lookup below still runs.
        try
        {
            if (fragment.getKKActivity().getSupportActionBar() != null) {
                fragment.getKKActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled);
                fragment.getKKActivity().getSupportActionBar().setHomeButtonEnabled(displayHomeAsUpEnabled);
            }
        }
        catch (NullPointerException e){}
        // A layout without view_need_online leaves this null, and onResume and onReceiveMessage
        // then skip the placeholder.
        viewNeedOnline = (BRIVALORMessageView) view.findViewById(R.id.view_need_online);
        if (viewNeedOnline != null) {
            viewNeedOnline.showNeedOnline(buttonGoOnlineClickListener, fragment.getKKActivity().getString(R.string.empty_online_need_go_online));
        }
    }

    //點擊離線圖使用此listener 作為按鈕事件
    protected final View.OnClickListener buttonGoOnlineClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Trial users go through loginTrial; everyone else logs in again with the stored uid
            // and password. The host activity is cast to BrivaLorActivity for this.
            if (BrivaLorService.user.isTrial()) {
                ((BrivaLorActivity)fragment.getKKActivity()).loginTrial();
            } else {
                ((BrivaLorActivity)fragment.getKKActivity()).login(BrivaLorService.preference.getLoginUid(), BrivaLorService.preference.getLoginPassword());
            }
        }
    };

    public void fetchDataFailed()
    {
        // Only fragments shown with home-up enabled are marked. The flag is never cleared, so
        // every later ui_message 1 triggers onBackPressed.
        if (displayHomeAsUpEnabled)
            selfDestoryFlag = true;
    }
    public void onReceiveMessage(Bundle bundle)
    {
        // getInt yields 0 when ui_message is absent, so such bundles match neither branch.
        if (viewNeedOnline != null && bundle.getInt("ui_message") == 2) {
            viewNeedOnline.setVisibility(View.GONE);

            fragment.onLoadData();
        }else if(bundle.getInt("ui_message") == 1 && selfDestoryFlag){
            fragment.getKKActivity().onBackPressed();
        }
    }
    public void setNeedOnlineView(String messageText)
    {
        viewNeedOnline.showNeedOnline(buttonGoOnlineClickListener, messageText);
    }

    public void onResume()
    {
        // Invalidating the options menu makes the activity prepare its menu again after each
        // resume.
        fragment.getKKActivity().supportInvalidateOptionsMenu();

        if (viewNeedOnline != null) {
            if (loginNeeded && BrivaLorService.user.loginStatus == 0) {
                viewNeedOnline.setVisibility(View.VISIBLE);
                fragment.enableAutoDataLoading(false);
            } else {
                viewNeedOnline.setVisibility(View.GONE);
                fragment.enableAutoDataLoading(true);
            }
        }
    }
}
