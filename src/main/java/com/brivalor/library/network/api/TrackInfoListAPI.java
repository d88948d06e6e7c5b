/*
 * Refreshes the stored database fields of many tracks, sending their ids in batches of at most
 * 100. Each finished batch makes `onAPIComplete` send the next one until the list is covered, and
 * only then is the base completion run. `sparseTracks` maps each id to its `Track` so that `parse`
 * updates those objects in place.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.util.SparseArray;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.listener.KKAPIProgressListener;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackInfoListAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/song_infos.php";
	/**
	 * For example, 250 tracks go as 0–99, 100–199 and 200–249.
	 */
	private static final int INFO_PACKAGE_SIZE = 100;

	private ArrayList<Track> tracks;
	/**
	 * Grows across batches; when an id appears twice, only the last `Track` with that id gets
	 * updated.
	 */
	private SparseArray<Track> sparseTracks = new SparseArray<Track>();
	/**
	 * One past the last index of the batch in flight; the next batch starts here.
	 */
	private int currentProgress;
	private KKAPIProgressListener progressListener;

	public TrackInfoListAPI(Context context) {
		super(context);
	}

	public void start(ArrayList<Track> tracks) {
		BrivaLorDebug.i("total track info fetching size: " + tracks.size());
		this.tracks = tracks;
		start(0, Math.min(INFO_PACKAGE_SIZE, tracks.size()));
	}

	private void start(int start, int size) {
		BrivaLorDebug.i("starting from: " + start + " size: " + size);
		// Reports the size of this batch, not a running total.
		if (progressListener != null)
			progressListener.onProgressUpdate(size);
		currentProgress = start + size;
		KKAPIRequest r = new KKAPIRequest(String.format(APIUrl, server.get("ds"),
				port.get("ds")), Crypto.getKKTCipher(), 20000);
		addCommonHttpGetParam(r);
		r.addGetParam("oenc", "kkt");
		r.addGetParam("sid", sid);
		r.addGetParam("of", "j");
		String postString = "";
		// Builds a comma list such as "5,9,12"; no comma follows index start+size-1.
		for(int i=start; i<currentProgress; i++) {
			Track t = tracks.get(i);
			postString += t.id;
			sparseTracks.put(t.id, t);
			if(i!=start+size-1)
				postString += ",";
		}
		r.addPostParam("song_id", String.valueOf(postString));
		executeIfLogined(r);
	}

	public void setProgressListener(KKAPIProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	@Override
	protected void onAPIComplete() {
		// The next batch takes 100 or whatever remains, whichever is smaller.
		if (currentProgress < tracks.size()) {
			if (tracks.size() - currentProgress > INFO_PACKAGE_SIZE)
				start(currentProgress, INFO_PACKAGE_SIZE);
			else
				start(currentProgress, tracks.size() - currentProgress);
		} else
			super.onAPIComplete();
	}

	@Override
	protected int parse(String data) {
		int ret = -103;
		try {
			JSONObject jJSON = new JSONObject(data);
			jJSON = jJSON.getJSONObject("song_info_list");
			// A reply with no song_info array updates nothing but still succeeds.
			JSONArray list = jJSON.optJSONArray("song_info");
			if (list!=null) {
				for(int i=0; i<list.length(); i++) {
					JSONObject js = list.getJSONObject(i);
					Track t = sparseTracks.get(js.getInt("song_id"));
					t.updateOnlyDBField(js);
				}
			}
			ret = 0;
		} catch (JSONException e) {
			ret = -103;
		}
		return ret;
	}
}
