/*
 * Downloads the member privacy text from a fixed address and keeps the whole reply body unchanged.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.toolkit.api.KKAPIRequest;

public class MemberPrivacyAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://www.musicapp.example/client/member_privacy.php";
	
	private String text = "" ;

	public MemberPrivacyAPI(Context context) {
		super(context);
	}

	public String getText() {
		return text;
	}

	public void start() {
		// No cipher is passed and parse never fails, so any body received, even an empty one,
		// becomes the text.
		KKAPIRequest request = new KKAPIRequest(APIUrl, null);
		addCommonHttpGetParam(request);
		execute(request);
	}
	
	@Override
	protected int parse(String result) {
		text = result;
		return 0;
	}

}
