/*
 * Loads up to count timeline messages for a msno and parses the "data" array into messages, which
 * the getter returns.
 */
package com.brivalor.library.network.api.mybox;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.MyBoxMessage;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBoxGetMessagesAPI extends MyBoxAPIBase {

	private static final String APIUrl 	   = "http://%s/m_room_timeline.php";
	
	/**
	 * Null until a successful parse, then replaced each time.
	 */
	private ArrayList<MyBoxMessage> messages;
	
	public MyBoxGetMessagesAPI(Context context) { super(context); }
	
	public ArrayList<MyBoxMessage> getMessages() { 
		return this.messages;
	}
	
	public void start(int msno, int count) {
		KKAPIRequest req = new KKAPIRequest(String.format(MyBoxGetMessagesAPI.APIUrl, server.get("ds")), Crypto.getKKTCipher());
		req.addGetParam("msno",  String.valueOf(msno));
		req.addGetParam("count", String.valueOf(count));
		this.execute(req);
	}
	
	@Override
	protected int parse(String responseString) {
		int result;
		try {
			JSONObject obj = new JSONObject(responseString);
			int status = obj.getInt("status");
			
			errorMessage = obj.optString("message");
			
			result = this.parseMyBoxStatusCode(status);
			// Only full success fills messages. Status 2 returns -204, and messages keeps its
			// previous value, which is null on first use.
			if (result == 0) {
				JSONArray dataJsonArray = obj.optJSONArray("data");
				messages = new ArrayList<MyBoxMessage>();
				if (dataJsonArray != null) {
					for (int i = 0; i < dataJsonArray.length(); i++) {
						messages.add(new MyBoxMessage(dataJsonArray.getJSONObject(i)));
					}
				}
				return 0;
			}
		} catch (JSONException e) {
			// -103 covers a body that is not JSON, a missing integer status, or a data entry that
			// is not an object.
			result = -103;
		}
		return result;
	}
	
}
