/*
 * Shows a static explanatory layout under the playlist_sync title, with no listeners; it is opened
 * by CPLActivateFragment's know-more button.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLKnowMoreFragment extends BrivaLorFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cpl_know_more, container, false);
		initView(view, false, true);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}
}
