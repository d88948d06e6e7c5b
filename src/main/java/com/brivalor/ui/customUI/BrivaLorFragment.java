package com.brivalor.ui.customUI;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.toolkit.ui.KKFragment;

/**
 * Fragment base that forwards setup, fetch-failure, message and resume calls to a shared
 * BrivaLorFragmentDelegate.
 */
public abstract class BrivaLorFragment extends KKFragment
{
    BrivaLorFragmentDelegate delegate = new BrivaLorFragmentDelegate(this);

    /**
     * Shown over the content after a failed fetch; set through setCustomErrorView.
     */
    private View customErrorView;

    public void setCustomErrorView(View errorView)
    {
        customErrorView = errorView;
    }

	protected void initView(View view,boolean loginNeeded, boolean displayHomeAsUpEnabled)
	{
		super.initView(view);
		delegate.initView(view,loginNeeded,displayHomeAsUpEnabled);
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
        if (customErrorView != null && customErrorView.getParent() == null && getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(customErrorView);
        }
    }

    @Override
    protected void finishFetchData()
    {
        // A later successful fetch takes the error view away again.
        if (customErrorView != null && customErrorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customErrorView.getParent()).removeView(customErrorView);
        }
        super.finishFetchData();
    }
    @Override
    public void onReceiveMessage(Bundle bundle)
    {
        delegate.onReceiveMessage(bundle);
    }

    @Override
	public void onResume()
	{
        // Here the delegate sets the placeholder and auto loading before super.onResume runs.
        delegate.onResume();
		super.onResume();
	}
}
