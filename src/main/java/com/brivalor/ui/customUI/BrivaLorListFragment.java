/*
 * Passes lifecycle and message calls on to the shared delegate and turns on fast scrolling for the
 * list view on every resume.
 */
package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.View;

import com.brivalor.toolkit.ui.KKListFragment;

/**
 * List counterpart of BrivaLorFragment, with the same delegate forwarding.
 */
public abstract class BrivaLorListFragment extends KKListFragment
{

    /**
     * The delegate keeps this fragment and has no flags until initView is called. The subclass has
     * to call initView before onResume for the placeholder to be handled.
     */
    BrivaLorFragmentDelegate delegate = new BrivaLorFragmentDelegate(this);


    protected void initView(View view, boolean loginNeeded, boolean displayHomeAsUpEnabled)
	{
		super.initView(view);

        delegate.initView(view, loginNeeded, displayHomeAsUpEnabled);
	}

    public void setNeedOnlineView(String messageText)
    {
        delegate.setNeedOnlineView(messageText);
    }

    @Override
    protected void fetchDataFailed()
    {
        super.fetchDataFailed();
        delegate.fetchDataFailed();
    }
    @Override
    public void onReceiveMessage(Bundle bundle)
    {
        delegate.onReceiveMessage(bundle);
    }

	@Override
	public void onResume()
	{
		// Unlike BrivaLorFragment, super.onResume runs here before the delegate.
		super.onResume();
        delegate.onResume();
        // Any exception from getting the list view or enabling fast scroll is ignored, so resume
        // still completes.
        try
        {
            this.getKKListView().setFastScrollEnabled(true);
        }
        catch (Exception e){}
	}

}
