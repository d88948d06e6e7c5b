/*
 * Sends buffered play records to a metering endpoint, then sends the same records to a second
 * endpoint. Records are flattened to comma-separated lines, signed with an MD5 checksum over
 * timestamp, data and salt, then encrypted and posted. The server must echo a value derived from
 * that payload. The overridden hooks check the current URL: the first send's outcome reaches the
 * base class, while completion and errors of the second send are not passed on.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.MeteringData;
import com.brivalor.library.utils.DeviceInfo2;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.brivalor.library.utils.CryptoUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MeteringAPI extends BrivaLorAPIBase {
	private static final String BRIVALOR_METERING  = "http://%s/metering_report.php";
	private static final String BRIVALOR_METERING2 = "http://tdls2.musicapp.example/metering_report.php";
	
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int INVALID_CHECKSUM = -1;
	}
	
	private String APIUrl_BRIVALOR;
	private String sid2md5;
	
	private ArrayList<MeteringData> data;

	public MeteringAPI(Context context) {
		super(context, false);
	}
	
	public void start(ArrayList<MeteringData> data) {
		this.data = data;
		// Each public start resets to the first endpoint, which the hooks use to tell the two
		// sends apart.
		APIUrl_BRIVALOR = BRIVALOR_METERING;
		start();
	}
	
	private void start() {
		
		long timeMillis = System.currentTimeMillis();
		
		if (data.size() == 0) {
			// An empty list completes through the base hook directly, bypassing the override, so
			// no second send follows.
			super.onAPIComplete();
		} else {
			StringBuffer meteringDataString = new StringBuffer();
			DeviceInfo2 kkid = new DeviceInfo2(context);
			for (MeteringData meteringData : data) {
				// One line per record: track id, time, played time, play status, device IMEI, SIM
				// operator, track length.
				meteringDataString.append(meteringData.trackID)
				.append(",").append(meteringData.timeMillis)
				.append(",").append(meteringData.playedTime)
				.append(",").append(meteringData.playStatus)
				.append(",").append(kkid.getImei())
				.append(",").append(kkid.getSimOperator())
				.append(",").append(meteringData.trackLength)
				.append("\n");
			}
			
			String checksum = CryptoUtils.md5Hash(timeMillis + "&" + meteringDataString + "&METERING_SALT_PLACEHOLDER");
			String postData = checksum + "&" + timeMillis + "&" + meteringDataString;
			
			// MD5 yields 32 hex characters; characters 10 to 25 form the 16-character sid2, and
			// its own MD5 is what the reply must echo as checksum.
			String sid2 = CryptoUtils.md5Hash(postData);
			sid2 = sid2.substring(10, 26);
			sid2md5 = CryptoUtils.md5Hash(sid2);
			
			KKAPIRequest request = new KKAPIRequest(
					String.format(APIUrl_BRIVALOR, server.get("tdls")),
					Crypto.getKKTCipher()
			);
			addCommonHttpGetParam(request);
			request.addGetParam("oenc", "kkt");
			request.addGetParam("of", "j");
			request.addGetParam("sid", sid);
			request.addGetParam("sid2", sid2);
			request.addPostParam("tdls", Base64Utils.encodeToString(KKTextCrypto.crypt(postData.getBytes())));
			request.addPostParam("mode", "metering");
			executeIfLogined(request);	
		}
		
	}

	@Override
	protected int parse(String result) {
		try {
			JSONObject jObject = new JSONObject(result);
			// Success needs status 1 and the matching checksum; any other valid JSON gives -1.
			if (jObject.optInt("status") == 1 && sid2md5.equals(jObject.optString("checksum"))) {
				return 0;
			}
			return ErrorCode.INVALID_CHECKSUM;
		} catch (JSONException e) {}
		return -103;
	}

	@Override
	protected void onAPIComplete() {
		// Only the first completion starts the second send, with a fresh timestamp and therefore a
		// new checksum and sid2; the second completion stops here.
		if (APIUrl_BRIVALOR.equals(BRIVALOR_METERING)) {
			APIUrl_BRIVALOR = BRIVALOR_METERING2;
			start();
			super.onAPIComplete();
		}
	}

	@Override
	protected void onAPIError(int resultStatus) {
		// Errors from the second send are dropped; a failed first send never starts the second.
		if (APIUrl_BRIVALOR.equals(BRIVALOR_METERING)) {
			super.onAPIError(resultStatus);
		} 
		
	}
	
	

}
