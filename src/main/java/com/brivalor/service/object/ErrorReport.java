/*
 * Collects an error's device, app, user, request and response details. It can be stored as a
 * database row holding its Gson JSON, or rendered as one tab-separated log line. The context
 * constructor fills device, app version, time and uid. The request-specific fields are then set
 * through the setters before either output is produced.
 */
package com.brivalor.service.object;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.service.util.DeviceInfo2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ErrorReport
{
    @SerializedName("os")
    public String os;

    @SerializedName("osver")
    public String osVersion;

    @SerializedName("appver")
    public String appVersion;

    @SerializedName("nowTime")
    public long nowTime;

    @SerializedName("uid")
    public String uid;

    @SerializedName("requestUrl")
    public String requestUrl;

    @SerializedName("postData")
    public String postData;

    @SerializedName("responseData")
    public String responseData;

    @SerializedName("issue")
    public String issue;

    public ErrorReport()
    {
    }

    /**
     * requestUrl and responseData start empty, while postData and issue stay null until their
     * setters are called.
     */
    public ErrorReport(Context context, UserInfo userInfo)
    {
        os = DeviceInfo2.getOsName();
        osVersion = Build.VERSION.RELEASE;
        appVersion = DeviceInfo2.getAppVersion(context);

        nowTime = System.currentTimeMillis();
        uid = userInfo.getUid();
        requestUrl = "";
        responseData = "";
    }

    private String formatTime(long millis)
    {
        Date now = new Date(millis);
        // Uses a fixed pattern and the Taiwan locale, with the device's default time zone.
        DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZZZZ", Locale.TAIWAN);
        return dateTimeFormat.format(now);
    }

    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        Gson gson = new Gson();

        // Gson writes every field under its SerializedName key; nowTime is also stored as its own
        // column.
        values.put("content", gson.toJson(this));
        values.put("time_millis", nowTime);

        return values;
    }

    public String toLogString()
    {
        // One line ending in a newline, in this column order: the literal text "ip", formatted
        // time, uid, URL, json(postData), response, issue, os.osVersion and app version; null
        // fields print as "null".
        return String.format("%s\t%s\t%s\t%s\tjson(%s)\t%s\t%s\t%s.%s\t%s\n",
                "ip",
                formatTime(nowTime),
                uid,
                requestUrl,
                postData,
                responseData,
                issue,
                os,
                osVersion,
                appVersion
        );
    }

    public void setIssue(String issue)
    {
        this.issue = issue;
    }

    public void setPostData(String postData)
    {
        this.postData = postData;
    }

    public void setRequestUrl(String requestUrl)
    {
        this.requestUrl = requestUrl;
    }

    public void setResponseData(String responseData)
    {
        this.responseData = responseData;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }
}
