/*
 * Shared base for the app's API calls: it keeps session state in static fields shared by every
 * instance (session id, host and port maps, content key) and builds URLs and query parameters from
 * that state. Static helpers build portal, payment, registration and image URLs from the server
 * map, from an app version derived from the package version code, and from language codes chosen
 * from preferences and the device locale. Each instance wraps a context and adds the common GET
 * parameters to requests. Network errors and error code -103 show a connection-lost dialog unless
 * that was turned off at construction. Subclasses send through executeIfLogined, which skips the
 * request while the user's login status is 0.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.utils.DeviceInfo2;
import com.brivalor.toolkit.api.KKAPIBase;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.library.crypto.Base64Utils;
import com.tortenia.brivalor.android.R;

import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public abstract class BrivaLorAPIBase extends KKAPIBase{

  /**
   * Session id shared by all instances and placed in the sid parameter of the portal and payment
   * URLs.
   */
  public static String sid;
  protected Context context;
  /**
   * Port map keyed by service name; only the "msf" entry is read here, by getCometPort.
   */
  public static HashMap<String, String> port = new HashMap<String, String>();
  /**
   * Host map keyed by service name ("ws", "ps", "img_host"); initial stores a default "ws" host
   * when none is present.
   */
  public static HashMap<String, String> server = new HashMap<String, String>();
  protected static long serverTimestamp;
  /**
   * Set by LoginAPI.parse from the lic_content_key field of the login response.
   */
  public static String contentKey;
  /**
   * When false, neither onAPINetworkError nor onAPIError adds the connection-lost dialog.
   */
  private boolean showAPIErrorDialog = true;
  public static boolean isActiveSession = false;
  public static boolean useDefaultCometPort = true;
  /**
   * Cached version parts; -1 means not loaded yet, and getVersion fills both from the package
   * version code.
   */
  private static int majorVersion = -1;
  private static int minorVersion = -1;
  private static WifiManager.WifiLock wifiLock;
  
	public static String getAlbumCoverUrl(int albumId, int size) {
		
		return "http://" + server.get("img_host") + "/album/" + BrivaLorService.user.regionCode +
				"/" + albumId + ",P/fit/" + size + "x" + size + ".png";
	}
	
	public static String getRedirectUrl(String url) {

		// Redirect following is turned off, so the first response comes back itself and its
		// Location header names where the URL leads. Any failure, including a response without
		// that header, is logged and yields an empty string.
		try{
			HttpGet httpGet = new HttpGet(url);
			HttpParams httpParameters = httpGet.getParams();
			httpParameters.setBooleanParameter("http.protocol.handle-redirects", false);
			httpGet.setParams(httpParameters);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				return httpResponse.getFirstHeader("location").getValue();
			} finally {
				// Releases the client's connections whether execute succeeded or threw.
				httpClient.getConnectionManager().shutdown();
			}
		}catch(Exception e){
			BrivaLorDebug.e("getRedirectUrl exception " + e);
			return "";
		}
	}

	public static String getPaymentUrl(Context context) {

		DeviceInfo2 kkid = new DeviceInfo2(context);
		String url = "http://%s/client/android_pay.php?ver=%s&osx=%s&imei=%s&sid=%s&lang=%s&ui_lang=%s";

		// The IMEI is Base64-encoded before it goes into the query, and osx joins "android" with
		// the OS release, e.g. android4.4.
		return String.format(url, server.get("ws"), getVersion(context),
        "android" + Build.VERSION.RELEASE, Base64Utils.encodeToString(kkid.getImei().getBytes()), sid,
        getAcceptContentLang(), getUILang());
	}

	public static String getRegistrationUrl(Context context) {

		DeviceInfo2 kkid = new DeviceInfo2(context);
		String url = "http://www.streaming.example/client/android_reg.php?ver=%s&osx=%s&imei=%s&model=%s&lang=%s&ui_lang=%s";

		return String.format(url, getVersion(context),
        "android" + Build.VERSION.RELEASE, Base64Utils.encodeToString(kkid.getImei().getBytes()), Build.MODEL,
        getAcceptContentLang(), getUILang());
	}

	public static String getPortalUrl(Context context) {
		
		String url = "http://%s?ver=%s&os=android&osver=%s&osx=%s&sid=%s&lang=%s&ui_lang=%s&enc=u";

		return String.format(url, server.get("ps"), getVersion(context),
				Build.VERSION.RELEASE, "android" + Build.VERSION.RELEASE, sid,
        getAcceptContentLang(), getUILang());
	}	

	public static String getPortalUrlForProtocol(Context context, String protocol) {
		
		// protocol is inserted directly after the host and before "&ver=", so it supplies the path
		// and the start of the query string.
		String url = "http://%s%s&ver=%s&os=android&osver=%s&osx=%s&sid=%s&lang=%s&ui_lang=%s&enc=u";

		return String.format(url, server.get("ps"), protocol, getVersion(context),
				Build.VERSION.RELEASE, "android" + Build.VERSION.RELEASE, sid,
        getAcceptContentLang(), getUILang());
	}	
	
	protected static String getAcceptContentLang() {
		
		String lang = BrivaLorService.preference.getContentLang();
		if(lang.equals("")){
			if (BrivaLorService.user.acceptContentLang.size()==0 || "".equals(BrivaLorService.user.acceptContentLang.get(0))){
		    lang = getUILang();
			}
			else{
				lang = BrivaLorService.user.acceptContentLang.get(0);
			}
		}
		else{
			if(BrivaLorService.user.acceptContentLang.size()!=0 && !BrivaLorService.user.acceptContentLang.contains(lang)){
				lang = BrivaLorService.user.acceptContentLang.get(0);
			}
		}
		BrivaLorService.preference.setContentLang(lang);
		return lang;
	}
	
	public static String getUILang() {
	  // Maps the default locale to a short code. Chinese with no country, zh_TW and zh_HK give
	  // "tc" (&& binds tighter, so zh plus HK is one test). zh_CN gives "sc", Japanese gives "ja",
	  // a Thai language or TH country gives "th", and all others give "en".
	  Locale locale = Locale.getDefault();
	  
    return (Locale.CHINESE.equals(locale) ||
        Locale.TAIWAN.equals(locale) ||
        Locale.TRADITIONAL_CHINESE.equals(locale) ||
        "zh".equals(locale.getLanguage()) && "HK".equals(locale.getCountry()))
        ? "tc" : (Locale.CHINA.equals(locale) ||
            Locale.SIMPLIFIED_CHINESE.equals(locale) ||
            Locale.PRC.equals(locale))
            ? "sc" : (Locale.JAPAN.equals(locale) ||
                Locale.JAPANESE.equals(locale))
                ? "ja" : ("th_TH".equals(locale.toString()) ||
                    "TH".equals(locale.getCountry()) ||
                    "th".equals(locale.getLanguage()))
                    ? "th" : "en";
	}	
	
  protected static int getMajorVersion(Context context) {
    
    if (majorVersion == -1)
      getVersion(context);
    
    return majorVersion;
    
  }
  
  protected static int getMinorVersion(Context context) {
    
    if (minorVersion == -1)
      getVersion(context);
    
    return minorVersion;
    
  }
  
	public static String getVersion(Context context) {

	  // The package is read once; if the lookup fails, both parts stay -1 and the next call tries
	  // again.
	  if (majorVersion == -1 && minorVersion == -1)
	  {
  		try {
  			PackageManager pm = context.getPackageManager();
  			PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
  			// Example: versionCode 1234 gives major 12 and minor 34, which the format below turns
  			// into 00120034.
  			majorVersion = pInfo.versionCode / 100;
  			minorVersion = pInfo.versionCode - (majorVersion * 100);
  		} catch (Exception e) {
  		  BrivaLorDebug.e(e.getMessage());
  		}
  }
  		
		return String.format(Locale.US, "%04d%04d", majorVersion, minorVersion);
	}	
	
	protected static String getCometPort() {

		// Port 443 unless useDefaultCometPort is cleared; then the "msf" entry of the port map is
		// used.
		return useDefaultCometPort ? "443" : port.get("msf");
	}

	public BrivaLorAPIBase(Context context) {

    initial(context);
  }
	
	public BrivaLorAPIBase(Context context, boolean showAPIErrorDialog) {
	  initial(context);
	  // Set after initial so that it overrides the field's default of true.
	  this.showAPIErrorDialog = showAPIErrorDialog;
  }
	
	private void initial(Context context) {
	  this.context = context;
    // Supplies a "ws" host for getPaymentUrl when none has been stored yet.
    if (server.get("ws") == null) {
      server.put("ws", "www.streaming.example");
    }
  }	
	
	protected void addCommonHttpGetParam(KKAPIRequest request) {

		request.addGetParam("enc", "u");
    request.addGetParam("ver", getVersion(context));
    request.addGetParam("os", "android");
    request.addGetParam("osver", Build.VERSION.RELEASE);
    request.addGetParam("lang", getAcceptContentLang());
    request.addGetParam("ui_lang", getUILang());
  }	
    
  @Override
  protected void onAPINetworkError() {
    if (showAPIErrorDialog)
      BrivaLorService.dialogNotificationManager.addNotification(
          new DialogNotification(R.id.notification_network_connection_lost, null, null));
    super.onAPINetworkError();
  }

  @Override
  protected void onAPIError(int errorCode) {
    // Only error code -103 shows the dialog, the same one used for network errors; the base
    // handler runs for every code.
    if (showAPIErrorDialog && errorCode == -103)
      BrivaLorService.dialogNotificationManager.addNotification(
          new DialogNotification(R.id.notification_network_connection_lost, null, null));
    super.onAPIError(errorCode);
  }  
  
  protected void executeIfLogined(KKAPIRequest request)
  {
    if ( BrivaLorService.user.loginStatus != 0 )
      super.execute(request);
  }
  
}
