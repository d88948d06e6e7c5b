/*
 * Fetches channel categories and channels from the server as JSON and groups each channel under
 * its category. start() builds and sends the request. parse() then rebuilds the category list and
 * attaches channels to categories by matching names, and getCategories() returns that list.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.Category;
import com.brivalor.library.object.Channel;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelCategoryListAPI extends BrivaLorAPIBase {

	private static final String APIUrl = "http://%s:%s/channel.php";
	
	private ArrayList<Category> categories = new ArrayList<Category>();
	
	public ChannelCategoryListAPI(Context context) {
		super(context);
	}
	
	/**
	 * Returns the list built by the latest parse; before any response it is the empty list created
	 * with the object.
	 */
	public ArrayList<Category> getCategories() {
		return categories;
	}
	
	public void start() {
		KKAPIRequest request = new KKAPIRequest(String.format(APIUrl, server.get("ds"), port.get("ds")), Crypto.getKKTCipher());
		addCommonHttpGetParam(request);
		request.addGetParam("oenc", "kkt");
		request.addGetParam("sid", sid);
		request.addGetParam("of", "j");
		executeIfLogined(request);
	}

	protected int parse(String data) {
		try {
			JSONObject jsonContent = new JSONObject(data);
			JSONObject categoriesListObject = jsonContent.optJSONObject("cate_list");
			// A new list replaces the old one on every parse. If cate_list or its cate array is
			// missing, the result is an empty list rather than an error.
			categories = new ArrayList<Category>();
			if (categoriesListObject != null)
			{
				JSONArray categoriesList = categoriesListObject.optJSONArray("cate");
				if (categoriesList != null) {
					
					for (int i = 0; i < categoriesList.length(); i++) {
						categories.add(new Category(categoriesList.getJSONObject(i)));
					}
				}
			}
			
			JSONObject channelsListObject = jsonContent.optJSONObject("channel_list");
			
			if (channelsListObject != null)
			{
				JSONArray channelsList = channelsListObject.optJSONArray("channel");
				 	
				if (channelsList != null) {
					
					for (int i = 0; i < channelsList.length(); i++) {
						JSONObject channelObject = channelsList.getJSONObject(i);
						Channel newChannel = new Channel(channelObject);
						// A channel is added only to the first category whose name equals its
						// cate_name. A channel with no matching category is dropped.
						for (Category category : categories) {
							if (category.name.equals(channelObject.optString("cate_name")))
							{
								category.channels.add(newChannel);
								break;
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error reports -103. The categories field keeps whatever was added before the
			// failure.
			return -103;
		}
		return 0;
	}
	
}
