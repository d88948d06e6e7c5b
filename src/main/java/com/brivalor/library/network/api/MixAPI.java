package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MixGenreInfo;
import com.brivalor.library.object.MixMoodInfo;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The choices of My Mix: the genres and moods a mix can be made of, and the mood and genres the
 * server suggests for a first mix. MixChannelAPI then asks for the mix of the chosen ones.
 */
public class MixAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s/mymix_option.php";
	private ArrayList<MixGenreInfo> genres = new ArrayList<MixGenreInfo>();
	private ArrayList<MixMoodInfo> moods = new ArrayList<MixMoodInfo>();
	private String defaultMoodId = "";
	private String defaultGenreId = "";

	public MixAPI(Context context) {
		super(context);
	}

	public ArrayList<MixGenreInfo> getGenres() {
		return genres;
	}

	public ArrayList<MixMoodInfo> getMoods() {
		return moods;
	}

	public String getDefaultMoodId() {
		return defaultMoodId;
	}

	/**
	 * Genre ids joined by commas, as MyMixFragment splits them.
	 */
	public String getDefaultGenreId() {
		return defaultGenreId;
	}

	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		executeIfLogined(request);
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int status = json.getInt("status");
			if (status < 0) {
				return status;
			}
			genres.clear();
			moods.clear();
			JSONObject genreList = json.optJSONObject("genre_list");
			JSONArray genreArray = genreList == null ? null : genreList.optJSONArray("genre_info");
			for (int i = 0; genreArray != null && i < genreArray.length(); i++) {
				genres.add(new MixGenreInfo(genreArray.getJSONObject(i)));
			}
			JSONObject moodList = json.optJSONObject("mood_list");
			JSONArray moodArray = moodList == null ? null : moodList.optJSONArray("mood_info");
			for (int i = 0; moodArray != null && i < moodArray.length(); i++) {
				moods.add(new MixMoodInfo(moodArray.getJSONObject(i)));
			}
			defaultMoodId = json.optString("default_mood_id");
			defaultGenreId = json.optString("default_genre_id");
			return 0;
		} catch (JSONException e) {
			return -103;
		}
	}
}
