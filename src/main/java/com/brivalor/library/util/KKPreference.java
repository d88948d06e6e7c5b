/*
 * Keeps the app's settings and session data in Android SharedPreferences files. The login, system
 * and service files are opened in the constructor and shared by all users. The license, setting,
 * player, social, play-count and downloader files are opened per user by initUserPreference, so
 * most user-scoped accessors need that call to come first. saveServiceData and restoreServiceData
 * copy the static session state in BrivaLorService.user and BrivaLorAPIBase into the service file
 * and back, and the restore brings back login details only within one hour of the save. Every
 * write ends with commit(), which writes to disk synchronously before returning.
 */
package com.brivalor.library.util;

import com.brivalor.library.utils.DeviceInfo2;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.network.api.BrivaLorAPIBase;
import com.brivalor.toolkit.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class KKPreference {
	/**
	 * Uid of the user whose files are open. It starts empty, so calling initUserPreference with an
	 * empty uid matches it and opens nothing.
	 */
	private String uid = "";
	/**
	 * Nine files in all. The three global ones are opened in the constructor. The other six,
	 * including playTimesPrefs, stay null until initUserPreference opens them under file names
	 * that end with the uid.
	 */
	private SharedPreferences	licensePrefs, // user preference
								loginPrefs, // global preference
								settingPrefs, // user preference
								playerPrefs, // user preference
								servicePrefs, // global preference
								systemPrefs, // global preference
								socialPrefs, // user preference
								playTimesPrefs,
								downloaderPrefs; // user preference
	/**
	 * Kept so initUserPreference can open the per-user files later and so changeLastLoginIMSI can
	 * build a DeviceInfo2.
	 */
	private Context context;

	public KKPreference(Context context) {
		this.context = context;
		loginPrefs = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		systemPrefs = context.getSharedPreferences("pref_system", Context.MODE_PRIVATE);
		servicePrefs = context.getSharedPreferences("pref_service", Context.MODE_PRIVATE);
	}
	
	/**
	 * Reopens the six per-user files only when the uid changes, so repeated calls for the same
	 * user reuse the open handles. uid.equals throws NullPointerException on a null uid. The
	 * downloader file name has the uid appended right after "downloader_prefs", with no separator.
	 */
	public void initUserPreference(String uid) {
		if(!uid.equals(this.uid)) {
			this.uid = uid;
			// init user preference
			licensePrefs							= context.getSharedPreferences("pref_license_" + uid, Context.MODE_PRIVATE);
			settingPrefs							= context.getSharedPreferences("pref_setting_" + uid, Context.MODE_PRIVATE);
			playerPrefs								= context.getSharedPreferences("pref_player_" + uid, Context.MODE_PRIVATE);
			socialPrefs								= context.getSharedPreferences("pref_social_" + uid, Context.MODE_PRIVATE);
			playTimesPrefs = context.getSharedPreferences("play_times_prefs_" + uid,	Context.MODE_PRIVATE);
			downloaderPrefs = context.getSharedPreferences("downloader_prefs" + uid,	Context.MODE_PRIVATE);
		}
	}
	
	public void setLicenseNowTime(long time) {
		// This value and the due time below both default to -1 when never stored, which callers
		// can use to tell "unset" apart from a real time.
		licensePrefs.edit().putLong("key_now_time", time).commit();
	}
	
	public long getLicenseNowTime() {
		return licensePrefs.getLong("key_now_time", -1);
	}	
	
	public void setLicenseDueTime(long time) {
		licensePrefs.edit().putLong("key_due_time", time).commit();
	}
	
	public long getLicenseDueTime() {
		return licensePrefs.getLong("key_due_time", -1);
	}	
	
	public void setLoginUid(String uid) {
		loginPrefs.edit().putString("key_login_uid", uid).commit();
	}
	
	public String getLoginUid() {
		return loginPrefs.getString("key_login_uid", "");
	}
	
	public void setAutoOnline(boolean autoLogin) {
		loginPrefs.edit().putBoolean("key_auto_login", autoLogin).commit();
	}

	public boolean isAutoOnline() {
		// Defaults to true, so auto login is on until it is explicitly turned off.
		return loginPrefs.getBoolean("key_auto_login", true);
	}
	
	public void setRegistrationID(String id) {
		loginPrefs.edit().putString("key_gcm_registration_id", id).commit();
	}

	public String getRegistrationID() {
		return loginPrefs.getString("key_gcm_registration_id", "");
	}
	
	/**
	 * Returns true only when DeviceInfo2 reports a non-null, non-empty operator value that differs
	 * from the stored one. It reads the stored value through the static BrivaLorService.preference
	 * rather than this instance. A null or empty current value always gives false, even when a
	 * value is stored.
	 */
	public boolean changeLastLoginIMSI() {
		DeviceInfo2 kkid = new DeviceInfo2(context);
		String curIMSI = kkid.getSimOperator();
		if (curIMSI != null && curIMSI.length() > 0 && !curIMSI.equals(BrivaLorService.preference.getLastLoginIMSI())) {
			return true;
		}
		return false;
	}

	public void setLastLoginIMSI(String IMSI) {
		loginPrefs.edit().putString("key_last_login_imsi", IMSI).commit();
	}

	public String getLastLoginIMSI() {
		return loginPrefs.getString("key_last_login_imsi", "");
	}
	
	public void setLoginPassword(String password) {
		// Stored under the key "password_md5" in the shared login file, so it is not tied to a
		// per-user file.
		loginPrefs.edit().putString("password_md5", password).commit();
	}
	
	public String getLoginPassword() {
		return loginPrefs.getString("password_md5", "");
	}
	
	// 高傳輸品質
	public boolean isHighQualityAudio() {
		return settingPrefs.getBoolean("key_high_audio_quality", false);
	}
	
	public void setHighQualityAudio(boolean isHighQuality) {
		settingPrefs.edit().putBoolean("key_high_audio_quality", isHighQuality).commit();
	}
	
	// 內容語言
	public void setContentLang(String contentLang) {
		// Unlike the other settings accessors, this one checks for null. Before initUserPreference
		// it silently skips the write, and getContentLang below returns an empty string.
		if(settingPrefs != null) {
			settingPrefs.edit().putString("key_content_lang", contentLang).commit();
		}
	}
	
	public String getContentLang() {
		return settingPrefs != null ? settingPrefs.getString("key_content_lang", "") : "";
	}
	
	public void setEqualizerType(int type) {
		settingPrefs.edit().putInt("key_audio_equalizer", type).commit();
	}
	
	public int getEqualizerType() {
		return settingPrefs.getInt("key_audio_equalizer", 0);
	}

	public boolean isCPLInitializedBefore() {
		// Uses contains() rather than reading the flag, so a stored false still counts as
		// initialized. Only "never set" returns false.
		return settingPrefs.contains("key_cloud_mode");
	}

	public void setCPLEnabled(boolean enabled) {
		settingPrefs.edit().putBoolean("key_cloud_mode", enabled).commit();
	}
	
	public boolean isCPLEnabled() {
		return settingPrefs.getBoolean("key_cloud_mode", false);
	}

	public void setCanSwitchCPLMode(boolean mode) {
		settingPrefs.edit().putBoolean("key_cpl_activation", mode).commit();
	}
	
	public boolean canSwitchCPLMode() {
		return settingPrefs.getBoolean("key_cpl_activation", false);
	}
	
	public void setCacheSize(int size) {
		settingPrefs.edit().putInt("key_cache_size", size).commit();
	}
	
	public int getCacheSize() {
		// When no size has been stored, the default is 500.
		return settingPrefs.getInt("key_cache_size", 500);
	}
	
	public void setUseBassBoost(boolean useBassBoost) {
		settingPrefs.edit().putBoolean("key_bass_boost", useBassBoost).commit();
	}
	
	public boolean useBassBoost() {
		return settingPrefs.getBoolean("key_bass_boost", false);
	}

	public void setNewPlaylistAtTop(boolean newPlaylistAtTop) {
		settingPrefs.edit().putBoolean("key_new_playlist_top", newPlaylistAtTop).commit();
	}
	
	public boolean isNewPlaylistAtTop() {
		return settingPrefs.getBoolean("key_new_playlist_top", true);
	}

	public void setAutoCaching(boolean isAutoCaching) {
		settingPrefs.edit().putBoolean("key_auto_caching", isAutoCaching).commit();
	}

	public boolean isAutoCaching() {
		return settingPrefs.getBoolean("key_auto_caching", true);
	}

	public void setVolumeNormalized(boolean isVolumeNormalized) {
		settingPrefs.edit().putBoolean("key_volume_normalization", isVolumeNormalized).commit();
	}

	public boolean isVolumeNormalized() {
		return settingPrefs.getBoolean("key_volume_normalization", false);
	}

	public boolean isFirstTimeUseHTCLyrics() {
		// Only the key's presence is checked. setUsedHTCLyrics writes true, and no accessor here
		// reads that value back.
		return !settingPrefs.contains("key_3D_lyrics");
	}

	public void setUsedHTCLyrics() {
		settingPrefs.edit().putBoolean("key_3D_lyrics", true).commit();
	}

	public void setMyMixMoodId(String moodId) {
		settingPrefs.edit().putString("key_my_mix_mood_id", moodId).commit();
	}
	
	public String getMyMixMoodId() {
		// The My Mix getters fall back to the defaults "0", "1", "older" and "now" until the user
		// saves a choice. hasMyMixSetupPreference tells whether a choice has been saved.
		return settingPrefs.getString("key_my_mix_mood_id", "0");
	}

	public void setMyMixGenreId(String genreId) {
		settingPrefs.edit().putString("key_my_mix_genre_id", genreId).commit();
	}
	
	public String getMyMixGenreId() {
		return settingPrefs.getString("key_my_mix_genre_id", "1");
	}

	public void setMyMixMinYear(String minYear) {
		settingPrefs.edit().putString("key_my_mix_min_year", minYear).commit();
	}
	
	public String getMyMixMinYear() {
		return settingPrefs.getString("key_my_mix_min_year", "older");
	}

	public void setMyMixMaxYear(String maxYear) {
		settingPrefs.edit().putString("key_my_mix_max_year", maxYear).commit();
	}
	
	public String getMyMixMaxYear() {
		return settingPrefs.getString("key_my_mix_max_year", "now");
	}

	public void setMyMixHasSetupPreference(boolean hasSetup) {
		settingPrefs.edit().putBoolean("key_my_mix_user_setting", hasSetup).commit();
	}
	
	public boolean hasMyMixSetupPreference() {
		return settingPrefs.getBoolean("key_my_mix_user_setting", false);
	}
	
	public void setLastSid(String sid) {
		settingPrefs.edit().putString("key_last_login_sid", sid).commit();
	}

	public String getLastSid() {
		return settingPrefs.getString("key_last_login_sid", "");
	}
	
	public void setDailyRecordDate(String today) {
		settingPrefs.edit().putString("key_daily_record_date", today).commit();
	}
	
	public String getDailyRecordDate() {
		// Defaults to null, not an empty string. The same holds for the week record date below, so
		// callers must handle null.
		return settingPrefs.getString("key_daily_record_date", null);
	}
	
	public void setWeekRecordDate(String today) {
		settingPrefs.edit().putString("key_week_record_date", today).commit();
	}
	
	public String getWeekRecordDate() {
		return settingPrefs.getString("key_week_record_date", null);
	}

	public void setLongClickCount(int clickCount) {
		// These counter setters store whatever count they are given. Each getter defaults to 0.
		settingPrefs.edit().putInt("key_long_click", clickCount).commit();
	}
	
	public int getLongClickCount() {
		return settingPrefs.getInt("key_long_click", 0);
	}

	public void setPlaylistBackupCount(int clickCount) {
		settingPrefs.edit().putInt("key_playlist_backup", clickCount).commit();
	}
	
	public int getPlaylistBackupCount() {
		return settingPrefs.getInt("key_playlist_backup", 0);
	}

	public void setClearOfflineSongsCount(int clickCount) {
		settingPrefs.edit().putInt("key_clear_offline_songs", clickCount).commit();
	}
	
	public int getClearOfflineSongsCount() {
		return settingPrefs.getInt("key_clear_offline_songs", 0);
	}

	public void setClearSearchHistoryCount(int clickCount) {
		settingPrefs.edit().putInt("key_clear_search_history", clickCount).commit();
	}
	
	public int getClearSearchHistoryCount() {
		return settingPrefs.getInt("key_clear_search_history", 0);
	}

	public void setLogoutCount(int clickCount) {
		settingPrefs.edit().putInt("key_logout", clickCount).commit();
	}
	
	public int getLogoutCount() {
		return settingPrefs.getInt("key_logout", 0);
	}
	
	public void setRunwayUrls(String urls) {
		settingPrefs.edit().putString("runway_urls", urls).commit();
	}
	
	public String getRunwayUrls() {
		return settingPrefs.getString("runway_urls", "");
	}
	
	public boolean hasInitSDcardPath() {
		return settingPrefs.contains("sdcard_path");
	}

	public void setSDcardPath(String path) {
		settingPrefs.edit().putString("sdcard_path", path).commit();
	}
	
	public String getSDcardPath() {
		// The default comes from CacheUtils and is computed on every call, even when a path is
		// stored. hasInitSDcardPath uses contains() to tell a stored path from this fallback.
		return settingPrefs.getString("sdcard_path", CacheUtils.getDefaultSDcardPath());
	}
	
	public boolean hasInitOnlyWifiDownload() {
		// Uses contains() so callers can tell whether the user ever chose a value, since
		// isOnlyWifiDownload defaults to false either way.
		return settingPrefs.contains("only_wifi_download");
	}
	
	public void setOnlyWifiDownload(boolean onlyWifi) {
		settingPrefs.edit().putBoolean("only_wifi_download", onlyWifi).commit();
	}
	
	public boolean isOnlyWifiDownload() {
		return settingPrefs.getBoolean("only_wifi_download", false);
	}
	
	public void removePreference(String key) {
		// Removes the key only from the current user's settings file, not from any other
		// preference file.
		settingPrefs.edit().remove(key).commit();
	}

	/**
	 * Saves a snapshot of the static session state so that restoreServiceData can rebuild it
	 * later. Each field is put and committed through its own editor, so a failure partway leaves
	 * the earlier keys written. The facebook name is not saved here; setFacebookInfo and
	 * setFacebookName write it.
	 */
	public void saveServiceData() {
		// This timestamp is what restoreServiceData uses to decide whether the saved login is
		// still fresh.
		servicePrefs.edit().putLong("timeMillis", System.currentTimeMillis()).commit();
		servicePrefs.edit().putString("service_uid", BrivaLorService.user.uid).commit();
		servicePrefs.edit().putString("service_expiration_date", BrivaLorService.user.paymentCycle).commit();
		servicePrefs.edit().putString("service_member_description", BrivaLorService.user.memberDescription).commit();
		servicePrefs.edit().putString("service_region_code", BrivaLorService.user.regionCode).commit();
		servicePrefs.edit().putBoolean("service_is_monthly_subscription_user", BrivaLorService.user.isMonthlySubscriptionUser).commit();
		servicePrefs.edit().putBoolean("service_is_open_flurry", BrivaLorService.user.isOpenFlurry).commit();
		servicePrefs.edit().putInt("service_territory_id", BrivaLorService.user.territoryId).commit();
		servicePrefs.edit().putInt("service_msno", BrivaLorService.user.msno).commit();
		servicePrefs.edit().putInt("service_login_status", BrivaLorService.user.loginStatus).commit();
		servicePrefs.edit().putBoolean("pay_now_option", BrivaLorService.user.payNowOption).commit();
		servicePrefs.edit().putString("service_facebook_token", BrivaLorService.user.facebookToken).commit();
		// Joins the language list with commas, without a trailing comma. For example ["zh","en"]
		// becomes "zh,en" and an empty list becomes "". restoreServiceData splits the string on
		// the same separator.
		String tmpString = "";
		for (int i = 0; i < BrivaLorService.user.acceptContentLang.size(); i++) {
			tmpString += BrivaLorService.user.acceptContentLang.get(i);
			if(i != BrivaLorService.user.acceptContentLang.size() -1 ) {
				tmpString += ",";
			}
		}
		servicePrefs.edit().putString("service_accept_content_lang", tmpString).commit();
		// The server and port maps are flattened to strings with StringUtils.hashMapToString.
		// restoreServiceData turns them back into maps with stringToHashMap.
		servicePrefs.edit().putString("service_server", StringUtils.hashMapToString(BrivaLorAPIBase.server)).commit();
		servicePrefs.edit().putString("service_port", StringUtils.hashMapToString(BrivaLorAPIBase.port)).commit();
		servicePrefs.edit().putString("service_sid", BrivaLorAPIBase.sid).commit();
		servicePrefs.edit().putBoolean("service_is_active_session", BrivaLorAPIBase.isActiveSession).commit();
		servicePrefs.edit().putString("service_content_key", BrivaLorAPIBase.contentKey).commit();
	}

	public void restoreServiceData() {
		// The uid, session id, server and port maps, msno, languages and facebook details are
		// restored every time, whatever the age of the snapshot.
		BrivaLorService.user.uid = servicePrefs.getString("service_uid", "");
		BrivaLorAPIBase.sid = servicePrefs.getString("service_sid", "");
		BrivaLorAPIBase.isActiveSession = servicePrefs.getBoolean("service_is_active_session", false);
		BrivaLorAPIBase.server = StringUtils.stringToHashMap(servicePrefs.getString("service_server", ""));
		BrivaLorAPIBase.port = StringUtils.stringToHashMap(servicePrefs.getString("service_port", ""));
		try {
			BrivaLorService.user.msno = servicePrefs.getInt("service_msno", -1);
		} catch (ClassCastException e) {
			// The app's PreferenceManager2.saveServiceData stores it as a long in this same file.
			BrivaLorService.user.msno = (int) servicePrefs.getLong("service_msno", -1);
		}
		// String.split on an empty string yields one element, so an empty or missing value
		// is restored as an empty list instead of being split.
		String acceptContentLang = servicePrefs.getString("service_accept_content_lang", "");
		BrivaLorService.user.acceptContentLang = TextUtils.isEmpty(acceptContentLang) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(acceptContentLang.split(",")));
		BrivaLorService.user.facebookToken = servicePrefs.getString("service_facebook_token", "");
		BrivaLorService.user.facebookName = servicePrefs.getString("service_facebook_name", "");
		// The one-hour limit is 1000*60*60 = 3,600,000 ms. When no snapshot was ever saved,
		// timeMillis defaults to 0, so the age is the full current time and the login status is
		// reset.
		if (System.currentTimeMillis() - servicePrefs.getLong("timeMillis", 0) > 1000 * 60 * 60) {
			// over one hour, need re-login
			BrivaLorService.user.loginStatus = 0;
		}
		else {
			// These fields are restored only inside the one-hour window. When the snapshot is
			// stale they keep their current values in memory.
			BrivaLorService.user.paymentCycle = servicePrefs.getString("service_expiration_date", "");
			BrivaLorService.user.payNowOption = servicePrefs.getBoolean("pay_now_option", true);
			BrivaLorService.user.memberDescription = servicePrefs.getString("service_member_description", "");
			BrivaLorService.user.isMonthlySubscriptionUser = servicePrefs.getBoolean("service_is_monthly_subscription_user", false);
			BrivaLorService.user.isOpenFlurry = servicePrefs.getBoolean("service_is_open_flurry", false);
			BrivaLorService.user.territoryId = servicePrefs.getInt("service_territory_id", -1);
			// Reads territoryId first, on the line above, so that a missing region code falls back
			// to the code derived from the restored territory.
			BrivaLorService.user.regionCode = servicePrefs.getString("service_region_code", UpgradeUtils.getRegionCodeByTerritoryId(BrivaLorService.user.territoryId));
			BrivaLorService.user.loginStatus = servicePrefs.getInt("service_login_status", 0);
			BrivaLorAPIBase.contentKey = servicePrefs.getString("service_content_key", "");
		}
	}

	public void setFirstOpen(boolean isOpen) {
		systemPrefs.edit().putBoolean("key_first_open", isOpen).commit();
	}
	
	public boolean isFirstOpen() {
		// Defaults to true until setFirstOpen stores false.
		return systemPrefs.getBoolean("key_first_open", true);
	}
	
	public void setPreferenceUpgraded() {
		systemPrefs.edit().putBoolean("key_pref_transfered", true).commit();
	}
	
	public boolean isPreferenceUpgraded() {
		return systemPrefs.getBoolean("key_pref_transfered", false);
	}
	
	public void setCacheFolderUpgraded() {
		systemPrefs.edit().putBoolean("key_download_to_cache", true).commit();
	}
	
	public boolean isCacheFolderUpgraded() {
		return systemPrefs.getBoolean("key_download_to_cache", false);
	}
	
	public void setDBVersion(int ver) {
		systemPrefs.edit().putInt("key_dv_ver", ver).commit();
	}
	
	public int getDBVersion() {
		// Returns -1 when no database version was ever stored, so callers can tell a fresh install
		// from version 0.
		return systemPrefs.getInt("key_dv_ver", -1);
	}
		
	public void setFlurrySessionOpenPreference(boolean openFlurry) {
		systemPrefs.edit().putBoolean("key_open_flurry", openFlurry).commit();
	}
	
	public boolean getFlurrySessionOpenPreference() {
		return systemPrefs.getBoolean("key_open_flurry", false);
	}
	
	public void setRandomMode(boolean isRandom) {
		playerPrefs.edit().putBoolean("key_random", isRandom).commit();
	}

	public boolean isRandomMode() {
		return playerPrefs.getBoolean("key_random", false);
	}
	
	public void setRepeatMode(int mode) {
		playerPrefs.edit().putInt("key_repeat", mode).commit();
	}
	
	public int getRepeatMode() {
		return playerPrefs.getInt("key_repeat", 0);
	}
	
	public void setShowLyrics(boolean showLyric) {
		playerPrefs.edit().putBoolean("key_show_lyric", showLyric).commit();
	}
	
	public boolean isShowingLyrics() {
		return playerPrefs.getBoolean("key_show_lyric", false);
	}
	
	public void setFacebookInfo(String token, String authUsername) {
		// The facebook name and token go into the shared service file, while the other social
		// flags and tokens below go into the per-user social file.
		servicePrefs.edit().putString("service_facebook_name", authUsername).commit();
		servicePrefs.edit().putString("service_facebook_token", token).commit();
	}
	
	public void setFacebookName(String username) {
		servicePrefs.edit().putString("service_facebook_name", username).commit();
	}
	
	public void setFacebookListenTicker(boolean listenTicker) {
		socialPrefs.edit().putBoolean("key_facebook_listen", listenTicker).commit();
	}
	
	public boolean useFacebookTicker() {
		// The facebook, weibo and twitter posting flags all default to true until turned off.
		return socialPrefs.getBoolean("key_facebook_listen", true);
	}
	
	public void setFacebookPost(boolean post) {
		socialPrefs.edit().putBoolean("key_facebook_po", post).commit();
	}
	
	public boolean isFacebookPostEnabled() {
		return socialPrefs.getBoolean("key_facebook_po", true);
	}
	
	public void setWeiboName(String username) {
		socialPrefs.edit().putString("key_weibo_name", username).commit();;
	}
	
	public String getWeiboName() {
		return socialPrefs.getString("key_weibo_name", "");
	}
	
	public void setWeiboToken(String token) {
		socialPrefs.edit().putString("key_weibo_token", token).commit();;
	}
	
	public String getWeiboToken() {
		return socialPrefs.getString("key_weibo_token", "");
	}
	
	public void setWeiboTokenSecret(String token_secret) {
		socialPrefs.edit().putString("key_weibo_token_secret", token_secret).commit();;
	}
	
	public String getWeiboTokenSecret() {
		return socialPrefs.getString("key_weibo_token_secret", "");
	}
	
	/**
	 * Takes the lifetime in seconds as a string and stores it as given, then stores an absolute
	 * expiry in ms. For example "3600" saved at time T gives T + 3,600,000. A non-numeric value
	 * throws NumberFormatException after the raw string has already been committed.
	 */
	public void setWeiboExpires(String expires) {
		socialPrefs.edit().putString("key_weibo_expires_in", expires).commit();
		socialPrefs.edit().putLong("key_weibo_expires", System.currentTimeMillis() + Long.parseLong(expires) * 1000).commit();
	}
	
	public long getWeiboExpiresTime() {
		return socialPrefs.getLong("key_weibo_expires", -1);
	}
	
	public String getWeiboExpiresIn() {
		return socialPrefs.getString("key_weibo_expires_in", "");
	}

	public boolean isWeiboSessionValid() {
        // Valid when a token is present and either the stored expiry is 0, meaning no expiry, or
        // the current time is before it. When no expiry was stored, the getter returns -1, so the
        // time check fails and the session counts as invalid.
        return !TextUtils.isEmpty(getWeiboToken()) && (getWeiboExpiresTime() == 0 || (System.currentTimeMillis() < getWeiboExpiresTime()));
    }
	
	public void setWeiboPost(boolean post) {
		socialPrefs.edit().putBoolean("key_weibo_po", post).commit();
	}
	
	public boolean isWeiboPostEnabled() {
		return socialPrefs.getBoolean("key_weibo_po", true);
	}
	
	public void setTwitterName(String username) {
		socialPrefs.edit().putString("key_twitter_name", username).commit();;
	}
	
	public String getTwitterName() {
		return socialPrefs.getString("key_twitter_name", "");
	}
	
	public void setTwitterToken(String token) {
		socialPrefs.edit().putString("key_twitter_token", token).commit();;
	}
	
	public String getTwitterToken() {
		return socialPrefs.getString("key_twitter_token", "");
	}
	
	public void setTwitterTokenSecret(String token_secret) {
		socialPrefs.edit().putString("key_twitter_token_secret", token_secret).commit();;
	}
	
	public String getTwitterTokenSecret() {
		return socialPrefs.getString("key_twitter_token_secret", "");
	}
		
	public boolean isTwitterSessionValid() {
        // Only checks that a token is present. No expiry is tracked for twitter.
        return !TextUtils.isEmpty(getTwitterToken());
    }
	
	public void setTwitterPost(boolean post) {
		socialPrefs.edit().putBoolean("key_twitter_po", post).commit();
	}
	
	public boolean isTwitterPostEnabled() {
		return socialPrefs.getBoolean("key_twitter_po", true);
	}
	
	public boolean isTapGameEnabled() {
		return settingPrefs.getBoolean("is_tap_game_enabled", false);
	}
	
	public boolean isTipsEnabled() {
		return settingPrefs.getBoolean("tips_enabled", true);
	}	
	
	public void setTapGameEnabled(boolean enabled) {
		settingPrefs.edit().putBoolean("is_tap_game_enabled", enabled).commit();
	}
	
	public void setTipsEnabled(boolean enabled) {
		settingPrefs.edit().putBoolean("tips_enabled", enabled).commit();
	}
	
	public int getPlayTimes() {
		return playTimesPrefs.getInt("play_times", 0);
	}

	public void setPlayTimes(int playTimes) {
		playTimesPrefs.edit().putInt("play_times", playTimes).commit();
	}

	public void setShowFbConnectDisable() {
		playTimesPrefs.edit().putBoolean("show_fb_connect", false).commit();
	}
	
	public boolean isShowFbConnect() {
		// True only while the flag has not been disabled and the play count is at least 50. For
		// example 49 plays gives false and 50 gives true.
		return playTimesPrefs.getBoolean("show_fb_connect", true) && (getPlayTimes() >= 50);
	}
	
	public void setShowGooglePlayDisable() {
		playTimesPrefs.edit().putBoolean("show_google_play", false).commit();
	}
	
	public boolean isShowGooglePlay() {
		// Same rule as isShowFbConnect, with a threshold of 100 plays.
		return playTimesPrefs.getBoolean("show_google_play", true) && (getPlayTimes() >= 100);
	}
	
	public boolean isUpgradeCoverVersion() {
		return systemPrefs.getBoolean("album_cover_version_tag_updated", false);
	}

	public void setCoverVersionUpgraded() {
		systemPrefs.edit().putBoolean("album_cover_version_tag_updated", true).commit();;
	}
	
	public int getOrderAlgorithm() {
        // Reads the same "order_algorithm" key that setOrderByAlphabet writes, and defaults to 0.
        return downloaderPrefs.getInt("order_algorithm", 0);
	}
	
	public void setOrderByAlphabet(int order) {
	    downloaderPrefs.edit().putInt("order_algorithm", order).commit();
	}
	
}
