/*
 * Checks that the account's config file still matches the current device info, at construction and
 * again on every media mount or removal broadcast, and posts a dialog notification when it does
 * not. createConfigFile writes the device info as encrypted JSON, and getSongKey reads the file
 * back and returns its key field. Each media broadcast also triggers a sync of the offline track
 * status.
 */
package com.brivalor.library.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.KKTextCrypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.utils.DeviceInfo2;
import com.tortenia.brivalor.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONObject;

public class SDCardMountController {

	private DeviceInfo2 kkid;
	
	private final BroadcastReceiver intentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			validateConfigFile();
			BrivaLorService.library.syncOfflineTrackStatus();
		}		
	};
	
	public SDCardMountController(Context context) {
		kkid = new DeviceInfo2(context);
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media broadcasts carry file: URIs, so without this data scheme the filter would match
		// none of them.
		intentFilter.addDataScheme("file");
		context.registerReceiver(intentReceiver, intentFilter);
		
		validateConfigFile();
	}
	
	public void createConfigFile() {
		try {
			RandomAccessFile f = new RandomAccessFile(CacheUtils.getAccountDir() + File.separator + "brivalor.cfg", "rw");
			try {
				// Truncating first means shorter new content leaves no bytes of the old file
				// behind.
				f.setLength(0);
				f.write(KKTextCrypto.crypt(kkid.toJson().toString().getBytes()));
			}
			finally {
				f.close();
			}
		}
		catch (IOException e) {
			BrivaLorDebug.e("cannot create config file");
		}
	}
	
	public String getSongKey() {
		String songKey;
		String fileName = CacheUtils.getConfigFilePath();
		try {			
			RandomAccessFile f = new RandomAccessFile(fileName, "r");
			byte[] bytes;
			try {
				bytes = new byte[(int)f.length()];
				f.readFully(bytes);
			}
			finally {
				f.close();
			}
			
			// Any failure to read, decrypt or parse the file, including a missing key field, gives
			// an empty string instead of an exception.
			JSONObject jobj = new JSONObject(new String(KKTextCrypto.decrypt(bytes)));
			songKey = jobj.getString("key");
		}
		catch (Exception e) {
			songKey = "";
			BrivaLorDebug.e("cannot get config song key");
		}
		
		return songKey;
	}
	
	private void validateConfigFile() {
		String fileName = CacheUtils.getConfigFilePath();
		try {
			// With no config path there is no file to check, so a new one is written instead.
			if(fileName == null) {
				createConfigFile();
			}
			else {
				RandomAccessFile f = new RandomAccessFile(fileName, "r");
				byte[] bytes;
				try {
					bytes = new byte[(int)f.length()];
					f.readFully(bytes);
				}
				finally {
					f.close();
				}
				
				// A mismatch only notifies the user; the file itself is left unchanged.
				if(!kkid.matchesConfig(new String(KKTextCrypto.decrypt(bytes)))) {
					BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_sd_card_changed, null, null));
				}
			}
		}
		catch (IOException e) {
			BrivaLorDebug.e("cannot validate config file");
		}
	}
}
