/*
 * Requests one or more MyBox user lists in a single call. The list types go in a comma-separated
 * list_type parameter, together with paging and an optional msno. parse puts one inner list per
 * section of "data" into myBoxUserLists and appends the "total" values to myBoxUserTotalCounts.
 * hotType is a field, so a value set by startGetHotPeopleList stays in effect for later
 * startGetList calls on the same object.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxFollowListAPI extends MyBoxAPIBase {

	private static final String APIUrl 	= "http://%s/m_follow_list.php";
	
	/**
	 * Rebuilt as a new list on each accepted response.
	 */
	private ArrayList<ArrayList<MyBoxUserDetail>> myBoxUserLists;
	/**
	 * Created once in the constructor; parse appends the "total" values to it without clearing it
	 * first.
	 */
	private ArrayList<Integer> myBoxUserTotalCounts;
	/**
	 * -1 means no territory parameter. Only LOCAL (0) adds terr=local; GLOBAL adds nothing.
	 */
	private int hotType;
	
	public MyBoxFollowListAPI(Context context) { 
		super(context);
		myBoxUserTotalCounts = new ArrayList<Integer>();
		hotType = -1;
	}
	
	/**
	 * These values are sent in list_type and are not consecutive.
	 */
	public static class ListType {
		public static final int POPULAR_USERS_LIST 			= 1;
		public static final int CELEBRITIES_LIST 			= 2;
		public static final int FRIENDS_LIST 				= 3;
		public static final int UPCOMING_CELEBRITIES_LIST 	= 8;
		public static final int SUBSCRIBED_DJ_LIST			= 9;
		public static final int FOLLOWED_HISTORY_LIST		= 5;
		public static final int UNACCEPTED_FRIENDS_LIST		= 6;
	}
	
	public static class HotType {
		public static final int LOCAL 	= 0;
		public static final int GLOBAL 	= 1;
	}
	
	public ArrayList<ArrayList<MyBoxUserDetail>> getMyBoxUserLists() { return this.myBoxUserLists; }
	public ArrayList<Integer> getMyBoxUserTotalCounts() { return this.myBoxUserTotalCounts; }
	
	/**
	 * start and count are always sent. terr=local is added only when hotType is LOCAL, and msno
	 * only when it is non-zero. The types are joined by commas, so [1, 3] gives list_type "1,3".
	 */
	public void startGetList(ArrayList<Integer> listType, int msno, int start, int count) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxFollowListAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addGetParam("start", String.valueOf(start));
		req.addGetParam("count", String.valueOf(count));
		if (hotType == HotType.LOCAL) {
			req.addGetParam("terr", "local");
		}
		if (msno != 0) {
			req.addGetParam("msno", String.valueOf(msno));
		}
		StringBuilder type = new StringBuilder();
		for (int i = 0; i < listType.size(); i++) {
			type.append(listType.get(i));
			if (i != (listType.size() - 1)) {
				type.append(",");
			}
		}
		req.addGetParam("list_type", type.toString());
		this.execute(req);
	}
	
	/**
	 * Stores hotType before delegating, so it also applies to every later request made by this
	 * object.
	 */
	public void startGetHotPeopleList(ArrayList<Integer> listType, int msno, int start, int count, int hotType) {
		this.hotType = hotType;
		this.startGetList(listType, msno, start, count);
	}
	
	/**
	 * Wraps one list type in a single-element list.
	 */
	public void startGetList(int listType, int msno, int start, int count) {
		ArrayList<Integer> listTypes = new ArrayList<Integer>();
		listTypes.add(listType);
		this.startGetList(listTypes, msno, start, count);
	}
	
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj 	= new JSONObject(responseString);
			int status 		= obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			result = this.parseMyBoxStatusCode(status);
			// No-data (-204) counts as success. A missing "total" adds no counts, and a missing
			// "data" leaves the lists empty.
			if (result == 0 || result == MyBoxFollowListAPI.ErrorCode.MYBOX_NO_DATA_AVAILABLE) {
				JSONArray totalArray = obj.optJSONArray("total");
				if (totalArray != null) {
					for (int i = 0; i < totalArray.length(); i++) {
						myBoxUserTotalCounts.add(totalArray.getInt(i));
					}
				}
				JSONArray dataJsonArray = obj.optJSONArray("data");
				myBoxUserLists = new ArrayList<ArrayList<MyBoxUserDetail>>();
				if (dataJsonArray != null) {
					for (int i = 0; i < dataJsonArray.length(); i++) {
						ArrayList<MyBoxUserDetail> myBoxUsers = new ArrayList<MyBoxUserDetail>();
						JSONArray sectionArray = dataJsonArray.optJSONArray(i);
						// An entry that is not an array is skipped and adds no inner list, so each
						// later section moves down one index.
						if (sectionArray == null) {
							continue;
						}
						for (int j = 0; j < sectionArray.length(); j++) {
							myBoxUsers.add(new MyBoxUserDetail(sectionArray.getJSONObject(j)));
						}
						myBoxUserLists.add(myBoxUsers);
					}
				}
				return 0;
			}
		} catch (JSONException e) {
			result = -103;
		}
		return result;
	}
	
}
