/*
 * Shows a sync conflict whose text comes from the "message" argument as HTML, and offers three
 * choices. Merge calls cplController.merge(), Replace calls cplController.override(), and Cancel
 * finishes the host activity. Neither merge nor replace navigates from here.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLSyncConflictFragment extends BrivaLorFragment {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cpl_sync_conflict, null);
		initView(view, false, true);
		TextView labelMessage = (TextView) view.findViewById(R.id.label_message);
		// The "message" argument must be present. Html.fromHtml turns its basic markup into styled
		// text for the label.
		labelMessage.setText(Html.fromHtml(getArguments().getString("message")));
		view.findViewById(R.id.button_merge).setOnClickListener(onButtonMergeClickListener);
		view.findViewById(R.id.button_replace).setOnClickListener(onButtonReplaceClickListener);
		view.findViewById(R.id.button_cancel).setOnClickListener(onButtonCancelClickListener);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}
	
	public final View.OnClickListener onButtonMergeClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			BrivaLorService.cplController.merge();
		}
	};
	
	public final View.OnClickListener onButtonReplaceClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The Replace button maps to override() on the shared controller.
			BrivaLorService.cplController.override();
		}
	};
	
	public final View.OnClickListener onButtonCancelClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			getKKActivity().finish();
		}
	};
}
