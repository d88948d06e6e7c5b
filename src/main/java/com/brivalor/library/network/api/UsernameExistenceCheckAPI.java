/*
 * Asks the server whether a username is already taken, and sends even when not logged in. Each
 * posted value is passed through `KKTextCrypto.crypt` and then Base64-encoded. The checksum is an
 * MD5 of the username with a fixed suffix, encoded the same way. `parse` maps a non-negative
 * status to 0 and passes a negative status through, e.g. -2 for ACCOUNT_EXISTED.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UsernameExistenceCheckAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://bs.music.example/member_check.php";
	
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int INVALID_PARAMETERS = -1;
		public static final int ACCOUNT_EXISTED = -2;
		public static final int DB_CONNECTION_ERROR = -3;
	}
	
	public UsernameExistenceCheckAPI(Context context) {
		super(context);
	}
	
	public void start(String username) {
		// No cipher is given here, unlike the other requests, which pass `Crypto.getKKTCipher()`.
		KKAPIRequest r = new KKAPIRequest(APIUrl, null);
		r.addPostParam("uid", Base64Utils.encodeToString(KKTextCrypto.crypt(username.getBytes())));
		r.addPostParam("checksum", Base64Utils.encodeToString(KKTextCrypto.crypt(CryptoUtils.md5Hash(username + "|CHECKSUM_SALT").getBytes())));
		r.addPostParam("ui_lang", Base64Utils.encodeToString(KKTextCrypto.crypt(getUILang().getBytes())));
		execute(r);
	}
	
	@Override
	protected int parse(String data) {
		int ret;
		try {
			JSONObject json = new JSONObject(data);
			ret = json.getInt("status");
			if(ret>=0)
				ret = 0;
		} catch (JSONException e) {
			ret = -103;
		}
		return ret;
	}
}
