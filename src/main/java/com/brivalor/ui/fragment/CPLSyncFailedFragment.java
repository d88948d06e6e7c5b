/*
 * Shows the sync-failed layout. Retry does the same two steps as CPLActivateFragment's enable
 * button: it enables CPL in preferences, then calls sync(true). Cancel finishes the host activity.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLSyncFailedFragment extends BrivaLorFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cpl_sync_fail, null);
		initView(view, false, true);
		view.findViewById(R.id.button_retry).setOnClickListener(onButtonRetryClickListener);
		view.findViewById(R.id.button_cancel).setOnClickListener(onButtonCancelClickListener);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}
	
	public final View.OnClickListener onButtonRetryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The preference is set again before retrying, in the same order as the enable button.
			BrivaLorService.preference.setCPLEnabled(true);
			BrivaLorService.cplController.sync(true);
		}
	};

	public final View.OnClickListener onButtonCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getKKActivity().finish();
		}
	};
}
