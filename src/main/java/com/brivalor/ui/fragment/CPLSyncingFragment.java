/*
 * Shows sync progress by listening to the shared cplController while the fragment is resumed. Each
 * progress update writes the percentage to a bar and a text label.
 */
package com.brivalor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.CPLListener;
import com.brivalor.ui.customUI.BrivaLorFragment;
import com.tortenia.brivalor.android.R;

public class CPLSyncingFragment extends BrivaLorFragment {
	

	private ProgressBar progressBar;
	private TextView labelPercent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cpl_syncing, null);
		initView(view, false, true);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		labelPercent = (TextView) view.findViewById(R.id.label_percent);
		getKKActivity().getSupportActionBar().setTitle(getString(R.string.playlist_sync));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Attaching in onResume and detaching in onPause means the controller holds this listener
		// only while the fragment is on screen.
		BrivaLorService.cplController.attachCPLListener(cplListener);
	}

	@Override
	public void onPause() {
		BrivaLorService.cplController.detachCPLListener(cplListener);
		super.onPause();
	}
	
	private final CPLListener cplListener = new CPLListener() {
		@Override
		public void onProgressUpdate(int percentage) {
			// The value goes straight into the bar and, with a percent sign, into the label; for
			// example, 42 shows "42%".
			progressBar.setProgress(percentage);
			labelPercent.setText(percentage + "%");
		}
	};
}
