/*
 * Offers to turn on CPL with three buttons. Know more pushes CPLKnowMoreFragment. Enable now
 * stores the CPL preference as enabled and calls the shared cplController's sync(true). Not now
 * finishes the host activity. The action bar title is the playlist_sync string.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLActivateFragment extends BrivaLorFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout_ attributes on the layout's root are not
		// applied against a parent.
		View view = inflater.inflate(R.layout.fragment_cpl_activate, null);
		initView(view, false, true);
		view.findViewById(R.id.button_know_more).setOnClickListener(butttonKnowMoreClickListener);
		view.findViewById(R.id.button_enable_now).setOnClickListener(onButtonEnableNowClickListener);
		view.findViewById(R.id.button_not_now).setOnClickListener(onButtonNotNowClickListener);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}
	
	private final View.OnClickListener butttonKnowMoreClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switchToFragment(new CPLKnowMoreFragment(), null);

		}
	};
	
	public final View.OnClickListener onButtonEnableNowClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The preference is stored before sync(true) starts. This fragment neither navigates
			// nor finishes afterwards.
			BrivaLorService.preference.setCPLEnabled(true);
			BrivaLorService.cplController.sync(true);
		}
	};
	
	public final View.OnClickListener onButtonNotNowClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getKKActivity().finish();
		}
	};
}
