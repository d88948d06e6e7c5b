/*
 * Holds one-off migration steps that move data in older layouts into current ones, reading global
 * state from BrivaLorService. They move shared preferences and cache folders under the logged-in
 * account's uid and rewrite the encrypted config file into a JSON form. They also strip version
 * tags from album cover files and re-encrypt those files with a different cipher, move a legacy
 * stored password, and convert encrypted XML lyrics into JSON. Several steps are guarded by a
 * flag, a file check or an empty-value check. The file steps catch and log or ignore their
 * exceptions, except cryptToFile, which throws to its caller.
 */
package com.brivalor.library.util;

import com.brivalor.library.utils.DeviceInfo2;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.Album;
import com.brivalor.library.utils.CryptoUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Cipher;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class UpgradeUtils {
	/**
	 * Skipped for users with no uid or on trial, because the moved preference files are named
	 * after the uid.
	 */
	public static void upgradePreference(Context context) {
		if(BrivaLorService.user.uid.equals("") || BrivaLorService.user.isTrial())
			return;
		
		SharedPreferences prefSystem = context.getSharedPreferences("pref_system", Context.MODE_PRIVATE);
    	SharedPreferences prefLogin = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		
		// The key_pref_transfered flag is committed only after the four files are moved and the
		// content language is carried from pref_login into the preference object, so a crash
		// before that point repeats the move.
		if(!prefSystem.getBoolean("key_pref_transfered", false)) {
			moveToAccountPreference(context, "pref_setting");
	    	moveToAccountPreference(context, "pref_social");
	    	moveToAccountPreference(context, "pref_license");
	    	moveToAccountPreference(context, "pref_player");	    
	
	    	String content_lang = prefLogin.getString("key_content_lang", null);
	    	if(content_lang != null){
		    	BrivaLorService.preference.setContentLang(content_lang);
		    	prefLogin.edit().remove("key_content_lang").commit();
		    }
	    	
	    	prefSystem.edit().putBoolean("key_pref_transfered", true).commit();
		}
		
		// Runs on every call, outside the flag: a stored cache size of exactly 100 becomes 200,
		// and any other value is kept.
		if(BrivaLorService.preference.getCacheSize() == 100)
			BrivaLorService.preference.setCacheSize(200);
	}
	
	/**
	 * Unlisted territory ids, such as 1 or 3 to 7, give an empty string.
	 */
	public static String getRegionCodeByTerritoryId(int territoryId) {
		switch(territoryId) {
		case 0:
			return "tw";
		case 2:
			return "hk";
		case 8:
			return "sg";
		case 9:
			return "my";
		case 10:
			return "jp";
		case 11:
			return "th";
		}
		
		return "";
	}
	
	public static void upgradeCacheFolder() {
		String brivalorDirPath = CacheUtils.getBrivaLorDir();
		
		if(brivalorDirPath != null) {			
			// Needs a non-trial user with a uid, because the account folder is named after the
			// uid; a null base folder skips everything.
			if(!BrivaLorService.user.uid.equals("") && !BrivaLorService.user.isTrial()) {
				File downloadDirFile = new File(brivalorDirPath + File.separator + "download");
				// A legacy download folder takes the name cache; the existing cache entry is
				// deleted first so the rename has a free name.
				if(downloadDirFile.exists()) {
					File cacheDirFile = new File(brivalorDirPath + File.separator + "cache");
					cacheDirFile.delete();
					downloadDirFile.renameTo(cacheDirFile);
				}

				File cacheDirFile = new File(brivalorDirPath + File.separator + "cache");
				File coverDirFile = new File(brivalorDirPath + File.separator + "cover");
				File configDirFile = new File(brivalorDirPath + File.separator + "brivalor.cfg");
				File accountBrivalorDirFile = new File(brivalorDirPath + File.separator + BrivaLorService.user.uid);
				// Moves cache, cover and brivalor.cfg into the account folder only while the
				// uid-named folder is absent, so later launches leave them in place.
				if(cacheDirFile.exists() && !accountBrivalorDirFile.exists() && CacheUtils.getAccountDir() != null) {
					cacheDirFile.renameTo(new File(CacheUtils.getAccountDir() + File.separator + "cache"));
					
					if(coverDirFile.exists())
						coverDirFile.renameTo(new File(CacheUtils.getAccountDir() + File.separator + "cover"));
						
					if(configDirFile.exists())
						configDirFile.renameTo(new File(CacheUtils.getAccountDir() + File.separator + "brivalor.cfg"));
				}
			}
		}
	}
	
	public static void upgradeConfigFile(Context context) {
		String configFilePath = CacheUtils.getConfigFilePath();
		RandomAccessFile configFile = null;
		
		try {
			if(configFilePath != null) {
				configFile = new RandomAccessFile(configFilePath, "rw");
				// The file is read whole and decrypted; content that parses as JSON is already in
				// the new form and is left untouched.
				byte[] encrypted = new byte[(int)configFile.length()];
				configFile.readFully(encrypted);
				String keyString = new String(KKTextCrypto.decrypt(encrypted));
				
				//try to decode
				try {
					new JSONObject(keyString);
				} catch (JSONException e) {
					//decode failed, should be old format text data						
					DeviceInfo2 kkid = new DeviceInfo2(context);
					
					// Old plain text is upgraded only if kkid.matchesKey accepts it; the device
					// JSON plus a key field is then encrypted and written from offset 0 over the
					// old bytes.
					if(kkid.matchesKey(keyString)) {
						//convert to new format, re-encrypt and write it
						JSONObject content = kkid.toJson();
						content.put("key", keyString);
						
						//now upgrade key data
						configFile.seek(0);
						configFile.write(KKTextCrypto.crypt(content.toString().getBytes()));
					}
				}
				
				configFile.close();
			}
		} catch (Exception e) {
			// Any read, decrypt or write failure is only logged, and the caller gets no signal.
			BrivaLorDebug.e("upgradeConfigFile failed");
		} finally {
			if(configFile != null) {
				try {
					configFile.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	public static void upgradeAlbumCoverVersion(final Context context) {
		// Runs until setCoverVersionUpgraded is reached; any exception, including a null listFiles
		// result when the cover folder is missing, ends that call with the flag unset, so the next
		// call tries again.
		if(!BrivaLorService.preference.isUpgradeCoverVersion()) {
			final long curr = System.currentTimeMillis();
			
			SparseArray<Album> albums = BrivaLorService.library.getLibraryAlbumSparseArray();
			
			try {
				File sdCoverDir = new File(CacheUtils.getSDCoverDir());
				final ArrayList<Integer> albumIds = new ArrayList<Integer>();
				final ArrayList<Integer> smallCoverAlbumIds = new ArrayList<Integer>();
				File[] files = sdCoverDir.listFiles(new FileFilter() {
					@Override
					public boolean accept(File file) {
						return file.getName().endsWith(".cvr");
					}
				});
				
				// Full covers are named like 1234.cvr and small ones like 1234_s.cvr; names whose
				// id does not parse as an int are skipped silently.
				for(File file:files) {
					try {
						if(!file.getName().endsWith("_s.cvr"))
							albumIds.add(Integer.parseInt(file.getName().replace(".cvr", "")));
						else
							smallCoverAlbumIds.add(Integer.parseInt(file.getName().replace("_s.cvr", "")));
					} catch (Exception e) {
					}
				}
				
				ArrayList<Album> coverVersionUpdateAlbums = new ArrayList<Album>();
				
				for(int albumId:albumIds) {
					Album album = albums.get(albumId);
					
					if(album != null) {
						// Only albums without a version (-1) have the trailing tag read; this runs
						// before switchImageCipher rewrites every byte, so the tag is found as
						// stored and is cut rather than re-encrypted.
						if(album.coverVersion == -1) {
							int coverVersion = readAndRemoveAlbumCoverVersion(albumId);
							
							if(coverVersion != -1) {
								album.coverVersion = coverVersion;
								coverVersionUpdateAlbums.add(album);
							}
						}
						
						switchImageCipher(context, CacheUtils.getAlbumCoverPath(album.id, true), Crypto.getXorCipher(), Crypto.getBitwiseComplementCipher());
					}
				}
				
				// Small covers have no version tag read here; they are only re-encrypted.
				for(int albumId:smallCoverAlbumIds) {
					Album album = albums.get(albumId);
					
					if(album != null)
						switchImageCipher(context, CacheUtils.getAlbumCoverPath(album.id, false), Crypto.getXorCipher(), Crypto.getBitwiseComplementCipher());
				}
				
				// Database versions are written in one batch after all files are handled, and the
				// flag is set last so it marks a completed pass.
				BrivaLorService.db.updateAlbumCoverVersions(coverVersionUpdateAlbums);
				BrivaLorDebug.i("upgradeAlbumCoverVersion albums size = " + coverVersionUpdateAlbums.size() + ", duration = " + (System.currentTimeMillis()-curr));
				BrivaLorService.preference.setCoverVersionUpgraded();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Decrypts the image with sourceCipher into a fixed file named temp in the app cache folder,
	 * then writes it back over imagePath through targetCipher; errors are only logged.
	 */
	public static void switchImageCipher(Context context, String imagePath, Cipher sourceCipher, Cipher targetCipher) {
		File tempFile = new File(context.getCacheDir().getAbsolutePath()+File.separator+"temp");
		
		try {
			tempFile.createNewFile();
			
			cryptToFile(imagePath, tempFile.getAbsolutePath(), sourceCipher);
			cryptToFile(tempFile.getAbsolutePath(), imagePath, targetCipher);
		} catch (Exception e) {
			BrivaLorDebug.e("Switch cipher error:" + e.getMessage());
		} 
	}
	
	/**
	 * Copies in 1024-byte chunks, passing each chunk through cipher.doFinal when a cipher is given
	 * and copying bytes unchanged when it is null; the target is truncated first so no bytes of
	 * longer older content survive.
	 */
	public static void cryptToFile(String sourcePath, String targetPath, Cipher cipher) throws Exception{
		RandomAccessFile source = new RandomAccessFile(sourcePath, "r");
		RandomAccessFile target = null;
		
		try {
		target = new RandomAccessFile(targetPath, "rw");
		target.setLength(0);
		
		byte[] buffer = new byte[1024];
		
		int len;
		
		do {
			len = source.read(buffer,0,1024);
			
			if(len!=-1) {
				if(cipher != null)
					buffer = cipher.doFinal(buffer);
			
				target.write(buffer, 0, len);				
			}
		} while(len!=-1);
		} finally {
			// The nested finally closes target even when closing source throws.
			try {
				source.close();
			} finally {
				if(target != null)
					target.close();
			}
		}
	}
	
	/**
	 * Returns the stored version and cuts those 21 bytes, e.g. a 5,021-byte file is read from
	 * offset 5,000 and truncated to 5,000; it gives -1 if the file is missing, shorter than 21
	 * bytes, lacks the tag, or any read fails.
	 */
	private static int readAndRemoveAlbumCoverVersion(int albumId) {
		int coverVersion = -1;
		RandomAccessFile reader = null;
		
		try {
			File coverFile = new File(CacheUtils.getAlbumCoverPath(albumId, true));
			
			if(coverFile.exists()) {
				reader = new RandomAccessFile(coverFile, "rw");
				// the cover file ends with a 17-byte version tag followed by a 4-byte version
				reader.seek(reader.length()-21);
				
				byte[] key = new byte[17];
				byte[] version = new byte[4];
				
				if(reader.read(key) != -1) {
					if(Arrays.equals("X-Kkimage-Version".getBytes(), key)) {
						if(reader.read(version) != -1){
							coverVersion = byte2int(version);
							reader.setLength(reader.length()-21);
						}
					}
				}
			}
		} catch (Exception e) {			
		} finally {
			if(reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		
		return coverVersion;
	}
	
	// little-endian bytes to int
	private static int byte2int(byte[] b) {
		// Each byte is masked or shifted into its own 8 bits so sign extension cannot leak; e.g.
		// {0x02, 0x01, 0x00, 0x00} gives 2 + 256 = 258.
		return (b[0] & 0xFF) | ((b[1] << 8) & 0xFF00) | ((b[2] << 24) >>> 8) | (b[3] << 24);
	}
	
	/**
	 * Copies each String, Integer, Boolean, Float or Long entry into a file named prefKey plus an
	 * underscore and the uid, e.g. pref_setting_42 for uid 42; other value types are not copied,
	 * and the copy is committed before the source file is cleared.
	 */
	private static void moveToAccountPreference(Context context, String prefKey) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
    	SharedPreferences accountPrefs = context.getSharedPreferences(prefKey + "_" + BrivaLorService.user.uid, Context.MODE_PRIVATE);
    	
    	Map<String, ?> entries = sharedPrefs.getAll();
    	Object data = null;
    	SharedPreferences.Editor editor = accountPrefs.edit();
    	 	
    	for(String k :entries.keySet()){
	    	data = entries.get(k);
	    	try {
		    	if(data instanceof String)
		    		editor.putString(k, (String)data);
		    	else if(data instanceof Integer)
		    		editor.putInt(k, (Integer)data);
		    	else if(data instanceof Boolean)
		    		editor.putBoolean(k, (Boolean)data);
		    	else if(data instanceof Float)
		    		editor.putFloat(k, (Float)data);
		    	else if(data instanceof Long)
		    		editor.putLong(k, (Long)data);
	    	} catch (Exception e){
	    		BrivaLorDebug.e(e.toString());
	    	}
	    	
	    }
    	
    	editor.commit();	
    	sharedPrefs.edit().clear().commit();
	}
	
	public static void upgradeAccount(Context context) {
		SharedPreferences prefLogin = context.getSharedPreferences("pref_login", Context.MODE_PRIVATE);
		
		// Migrates only when no password is stored in the preference object yet and pref_login
		// still holds one; the uid is reloaded first, and a password flagged as MD5 is kept as is
		// while any other is hashed with md5Hash.
		if(BrivaLorService.preference.getLoginPassword().equals("") && !prefLogin.getString("key_login_pwd", "").equals("")) {
			BrivaLorService.user.uid = BrivaLorService.preference.getLoginUid();
		
			if(prefLogin.getBoolean("key_login_md5_pwd", false))
				BrivaLorService.preference.setLoginPassword(prefLogin.getString("key_login_pwd", ""));
			else
				BrivaLorService.preference.setLoginPassword(CryptoUtils.md5Hash(prefLogin.getString("key_login_pwd", "")));
		}
		
		// The legacy keys are removed on every call, whether or not a migration happened.
		prefLogin.edit().remove("key_login_pwd").remove("key_login_md5_pwd").commit();
	}
	
	/**
	 * Decrypts an XML lyrics file and returns JSON with composer, creator, lyricist, nick and a
	 * lyrics array, or an empty string if any step throws.
	 */
	public static String transferLyricsDataFromDocToJSON(String encryptedFileName) {
		String result = "";
		RandomAccessFile src = null;
		
		try {
			src = new RandomAccessFile(encryptedFileName, "rw");
			byte[] encrypted = new byte[(int)src.length()];
	        src.readFully(encrypted);
	        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	        DocumentBuilder builder = factory.newDocumentBuilder();
	        Document doc = builder.parse(new ByteArrayInputStream(KKTextCrypto.decrypt(encrypted)));
	        src.close();
	        doc.getDocumentElement().normalize();
	        
	        JSONObject jLyrics = new JSONObject();
	        jLyrics.put("composer", getNodeText(doc, "composer"));
	        jLyrics.put("creator", getNodeText(doc, "creator"));
	        jLyrics.put("lyricist", getNodeText(doc, "lyricist"));
	        
	        String lyriclyrics = getNodeText(doc, "lyrics");
	        String[] lines = lyriclyrics.split("\n");
	        
	        JSONArray jLines = new JSONArray();
	        
	        // Each line is expected as [start end]<type=T>text; for [00:12.50
	        // 00:15.00]<type=1>Hello, start_time is 12500, end_time 15000, type "1" and content
	        // "Hello".
	        for(int i=0; i<lines.length; i++) {
	        	String line = lines[i];
	        	JSONObject jLine = new JSONObject();
	        	String timestrings = line.substring(line.indexOf('[')+1, line.indexOf(']'));
	        	String[] ts = timestrings.split(" ");
	        	
	        	jLine.put("start_time", transferTimeToMillis(ts[0]));
	        	jLine.put("end_time", transferTimeToMillis(ts[1]));
	        	
	        	// len is the index of the one character before '>', so only a single-character
	        	// type is taken and content starts just after '>'.
	        	int len = line.indexOf(">", line.indexOf("<type=")) - 1;
	        	jLine.put("type",  line.substring(len, len + 1));
	        	jLine.put("content", line.substring(len + 2).replaceAll("<sec_st>", ""));
	        	jLines.put(jLine);
	        }
	        
	        jLyrics.put("nick", getNodeText(doc, "nick"));
	        jLyrics.put("lyrics", jLines);
	        
	        result = jLyrics.toString();	        
		} catch (Exception e) {
			BrivaLorDebug.i(Log.getStackTraceString(e));
		} finally {
			if(src != null) {
				try {
					src.close();
				} catch (IOException e) {
				}
			}
		}
		
        return result;
	}
	
	private static String getNodeText(Document doc, String key) throws Exception{
		NodeList nodes = doc.getElementsByTagName(key);
		// Gives the text of the first child of the first matching element, or an empty string when
		// no element matches or it has no children.
		return nodes.getLength()==0 || !nodes.item(0).hasChildNodes() ? "":nodes.item(0).getChildNodes().item(0).getNodeValue();
	}
	
	private static long transferTimeToMillis(String timeString) {
		// Minutes times 60000, plus seconds times 1000, plus the part after a dot times 10:
		// "01:02.34" is 60000 + 2000 + 340 = 62340, and "01:02" is 62000.
		String[] timeParts = timeString.split(":");
		return timeParts[1].contains(".")
				?
				Integer.parseInt(timeParts[0]) * 60000 + Integer.parseInt(timeParts[1].split("[.]")[0]) * 1000 + Integer.parseInt(timeParts[1].split("[.]")[1]) * 10
				:
				Integer.parseInt(timeParts[0]) * 60000 + Integer.parseInt(timeParts[1]) * 1000;
	}
}
