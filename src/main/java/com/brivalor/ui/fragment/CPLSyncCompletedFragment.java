/*
 * Shows the sync-complete layout under the playlist_sync title; its OK button finishes the host
 * activity, ending the flow.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLSyncCompletedFragment extends BrivaLorFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null root means the parent does not apply the layout root's layout_ attributes.
		View view = inflater.inflate(R.layout.fragment_cpl_sync_complete, null);
		initView(view, false, true);
		view.findViewById(R.id.button_ok).setOnClickListener(onButtonOKClickListener);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}
	
	public final View.OnClickListener onButtonOKClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getKKActivity().finish();
		}
	};
}
