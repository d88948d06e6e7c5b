/*
 * Requests a generated song list for chosen genre, mood and year filters and parses it into tracks
 * and a channel name. Every outcome hook first cancels the loading notification. parse turns a
 * negative server status into an error result and keeps err_msg, which the error hook then shows
 * as a dialog.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.Track;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixChannelAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s/mymix_songlist.php";
	/**
	 * Set only by parse when the status is negative; starts empty.
	 */
	public String errorMessage;
	public String channelName;
	public ArrayList<Track> tracks;

	public MixChannelAPI(Context context) {
		super(context);
		channelName = "";
		tracks = new ArrayList<Track>();
		errorMessage = "";
	}

	public ArrayList<Track> getTracks() {
		return this.tracks;
	}

	public String getChannelName() {
		return this.channelName;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	@Override
	protected void onAPINetworkError() {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
		super.onAPINetworkError();
	}

	@Override
	protected void onAPIError(int resultStatus) {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
		// Shows the message from the last negative-status parse, or an empty message if none was
		// stored yet.
		BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(0, getErrorMessage(), null));
		super.onAPIError(resultStatus);
	}

	@Override
	protected void onAPIComplete() {
		BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
		super.onAPIComplete();
	}
	
	public void start(String genreIds, String moodIds, String years) {
		KKAPIRequest request = new KKAPIRequest(
				String.format(APIUrl, server.get("ds")),
				Crypto.getKKTCipher()
		);
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		request.addGetParam("genre_id", genreIds);
		// A mood of "0" is sent as "all"; any other value passes through unchanged.
		request.addGetParam("mood_id", moodIds.equals("0")? "all" : moodIds);
		request.addGetParam("years", years);
		executeIfLogined(request);
	}
	
	@Override
	protected int parse(String result) {
		int status;
		try {
			JSONObject jObj = new JSONObject(result);
			JSONArray resultArray;
			JSONObject jsonObject;
			JSONObject channelList;
			
			// Cleared before the status is read, so a negative status leaves the list empty.
			tracks.clear();
			
			status = jObj.getInt("status");
			// A negative status is returned as is, e.g. -2 stays -2; any non-negative status
			// becomes 0.
			if (status < 0) {
				errorMessage = jObj.optString("err_msg");
			} else {
				channelName = jObj.optString("channel_name");
				channelList = jObj.optJSONObject("song_info_list");
				if (channelList != null) {
					resultArray = channelList.optJSONArray("song_info");
					if (resultArray != null) {
						for (int i = 0; i < resultArray.length(); i++) {
							// optJSONObject gives null for entries that are not objects, so those
							// are skipped instead of failing the list.
							jsonObject = resultArray.optJSONObject(i);
							if (jsonObject != null) {								
								Track track = new Track(jsonObject);
								tracks.add(track);
							}
						}
					}
				}
				status = 0;
			}
		} catch (JSONException e) {
			return -103;
		}
		return status;
	}

}
