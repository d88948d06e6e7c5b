/*
 * Loads lyrics for one track, preferring encrypted files in the local cache over the network.
 * start first tries the cache file for the track and current content language, then requests the
 * lyrics from the "ds" server when logged in and online. Otherwise it falls back to a second cache
 * path before reporting that no lyrics exist. parse fills the lyrics field and, if asked, writes
 * the reply to the cache encrypted so a later start can be served locally.
 */
package com.brivalor.library.network.api;

import android.content.Context;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.Lyrics;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.UpgradeUtils;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;

public class LyricsAPI extends BrivaLorAPIBase {
	private static final String APIUrl = "http://%s:%s/get_lyrics.php";
	public static class ErrorCode extends KKAPIBase.ErrorCode {
		public static final int NO_LYRICS_AVAILABLE = -1;
	}
	private boolean needWriteToCache;
	private String contentLang;
	private int trackID;
	private Lyrics lyrics;
	
	public LyricsAPI(Context context) {
		super(context, false);
	}

	public Lyrics getLyrics() {
		return lyrics;
	}
	
	public void start(int trackID, boolean needWriteToCache) {
		this.trackID = trackID;
		this.needWriteToCache = needWriteToCache;
		contentLang = getAcceptContentLang();
		String lyricsFilePath = CacheUtils.getLyricsPath(trackID, contentLang); 
		// Reset before any lookup so a failed attempt leaves an empty Lyrics, not the previous
		// track's.
		lyrics = new Lyrics();
		
		if (lyricsFilePath != null) {
			if (readLocalCache(lyricsFilePath)) {
				// A cache hit completes at once without sending a request.
				onAPIComplete();
				return;
			}
		}
		
		// A loginStatus of 0 counts as logged out; logged out or offline, only a cached copy can
		// serve.
		if (BrivaLorService.user.loginStatus != 0 && isNetworkAvailable(context)) {
			KKAPIRequest request = new KKAPIRequest(
					String.format(APIUrl, server.get("ds"), port.get("ds")),
					Crypto.getKKTCipher()
			);
			addCommonHttpGetParam(request);
			request.addGetParam("oenc", "kkt");
			request.addGetParam("sid", sid);
			request.addGetParam("song_id", String.valueOf(trackID));
			request.addGetParam("of", "j");
			executeIfLogined(request);
		} else {
			// This lookup is made without the content language.
			lyricsFilePath = CacheUtils.getLyricsPath(trackID);
			if (lyricsFilePath != null) {
				if (readLocalCache(lyricsFilePath)) {
					onAPIComplete();
					return;
				}
			}
			onAPIError(ErrorCode.NO_LYRICS_AVAILABLE);
		}
	}

	@Override
	protected void onAPINetworkError() {}
	
	@Override
	protected int parse(String result) {
		int status = parseLyrics(result);
		// Only a reply that parsed successfully is cached, and only when the caller asked for it.
		if (status == 0 && needWriteToCache) {
			writeToLocalCache(result.getBytes());
		}
		return status;
	}
	
	private int parseLyrics(String result) {
		// Empty content means no lyrics, kept apart from -103 for text that is not valid JSON.
		if (result.length() <= 0)
			return ErrorCode.NO_LYRICS_AVAILABLE;
		
		try {
			JSONObject jObject = new JSONObject(result);
			lyrics = new Lyrics(jObject);
			return 0;
		} catch (JSONException e) {
			return -103;
		}
	}

	private boolean readLocalCache(String filePath) {
		try {
			RandomAccessFile lyricsFile = new RandomAccessFile(filePath, "rw");
			byte[] lyricsDataEncrypt = new byte[(int) lyricsFile.length()];
			lyricsFile.readFully(lyricsDataEncrypt);
			String lyricsData = new String(KKTextCrypto.decrypt(lyricsDataEncrypt));
			int status = parseLyrics(lyricsData);
			lyricsFile.close();
			// Any status except -103 counts as a hit, including -1 for an empty file.
			if (status != -103) {
				return true;
			} else { // transfer doc to json
				// On -103 the file is converted from the doc format to JSON and parsed a second
				// time.
				lyricsData = UpgradeUtils.transferLyricsDataFromDocToJSON(filePath);
				if (parseLyrics(lyricsData) == 0) {
					return true;
				}
			}
		} catch (Exception e) {}
		return false;
	}
	
	private void writeToLocalCache(byte[] lyricsDataNotEncrypt) {
		try {
			// The file is named trackID_contentLang.lyr, e.g. 42_en.lyr for track 42 in language
			// en.
			RandomAccessFile lyricsFile = new RandomAccessFile(CacheUtils.getSDCacheDir() + File.separator + trackID + "_" + contentLang + ".lyr", "rw");
			lyricsFile.write(KKTextCrypto.crypt(lyricsDataNotEncrypt));
			lyricsFile.close();
		} catch (IOException e) {}
	}
	

}
