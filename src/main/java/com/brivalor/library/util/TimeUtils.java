/*
 * Formats a chat timestamp for display, showing only hour and minute when it falls on the current
 * calendar day in the default time zone and adding month and day otherwise.
 */
package com.brivalor.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	public static String chatTimeMillisToString(long timeMillis) {
		Date dateChatTime = new Date(timeMillis);
		Date dateNow = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat;
		
		if(dateChatTime.getYear() == dateNow.getYear() && dateChatTime.getMonth() == dateNow.getMonth() && dateChatTime.getDate() == dateNow.getDate())
			simpleDateFormat = new SimpleDateFormat("HH:mm");
		else
			simpleDateFormat = new SimpleDateFormat("MM/dd HH:mm");
		
		return simpleDateFormat.format(dateChatTime);
	}
}
