/*
 * Lists places returned by FoursquareAPI and lets the user pick one to share. onCreate starts an
 * unfiltered lookup, and the search button restarts the same API object with a trimmed query. Both
 * paths report back through foursquareAPIListener, which fills the list or refreshes it. Tapping a
 * row hands the place's name and coordinates to SnsShareActivity. When the service is not running,
 * the activity finishes before any views or the API are set up.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.FoursquareAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.FoursquareInfo;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.listview.adapter.LBSListAdapter;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class LBSListActivity extends BrivaLorActivity {

	private ListView listView; 
	private EditText textSearch; 
	private ImageView buttonSearch;	
	private FoursquareAPI foursquareAPI; 
	/**
	 * Latest results, taken from foursquareAPI on each completion; the adapter is given this same
	 * list.
	 */
	private ArrayList<FoursquareInfo> foursquareInfos;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lbs);
		
		// Without the running service the views, listeners and API stay unset, so none of the
		// callbacks below can run.
		if (!BrivaLorService.isRunning()) {
			this.finish();
		} else {

			listView = (ListView) findViewById(com.brivalor.library.R.id.listview);
			listView.setOnItemClickListener(listviewItemClickListener);
			textSearch = (EditText) findViewById(R.id.text_search);
			buttonSearch = (ImageView) findViewById(R.id.button_search);
			buttonSearch.setOnClickListener(buttonSearchClickListener);

			
			getSupportActionBar().setTitle(getString(R.string.share));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// get places
			foursquareAPI = new FoursquareAPI(this);
			// The listener is set before start() so that the result of this first request reaches
			// foursquareAPIListener.
			foursquareAPI.setAPIListener(foursquareAPIListener);
			foursquareAPI.start();
		}
			
	}

	private final KKAPIListener foursquareAPIListener = new KKAPIListener() {
		public void onAPIComplete() {
			foursquareInfos = foursquareAPI.getFoursquareInfos();
			// The first result creates the adapter. Later results, such as those from a search,
			// reuse it and swap its items, so the list refreshes in place.
			if (listView.getAdapter() == null) {
				listView.setAdapter(new LBSListAdapter(LBSListActivity.this, foursquareInfos));
			} else {
				((LBSListAdapter) listView.getAdapter()).setItems(foursquareInfos);
				((LBSListAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
		}
		public void onAPIError(int errorCode) {
			// location could not be determined
			if (errorCode == -1) {
				// Only error -1 gives the user feedback; any other error code leaves the screen
				// unchanged.
				BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sns_cannot_get_location,
						getString(R.string.alert_cannot_get_location), null));
			}
		}
	};

	private final OnItemClickListener listviewItemClickListener = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item comes from the adapter, so position refers to the list the adapter holds at
			// the time of the tap.
			FoursquareInfo listItem = (FoursquareInfo) parent.getAdapter().getItem(position);
			Intent intent = new Intent(LBSListActivity.this, SnsShareActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("location_name", listItem.locationName);
			bundle.putDouble("latitude", listItem.latitude);
			bundle.putDouble("longitude", listItem.longitude);
			intent.putExtras(bundle);

			startActivity(intent);
		}
	};

	private final OnClickListener buttonSearchClickListener = new OnClickListener() {		
		public void onClick(View v) {
			// Empty or whitespace-only input is ignored, and the query is trimmed: "  cafe " is
			// sent as "cafe".
			if (textSearch.getText() != null && "".equals(textSearch.getText().toString().trim()) == false) {
				foursquareAPI.start(textSearch.getText().toString().trim());
			}
		}
	};
}
