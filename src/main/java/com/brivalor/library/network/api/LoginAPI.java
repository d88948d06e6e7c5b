/*
 * Signs the user in against a primary login server, falls back once to a secondary server on a
 * network error, and applies the server's answer to the shared user and preference state. login
 * stores the credentials and builds an encrypted request carrying device identifiers. parse checks
 * status, clock skew and license state, then copies account flags, the content key and CPL
 * settings before handing on to the base parser. On success, onAPIComplete builds an action that
 * publishes loginStatus, saves data, stores non-trial credentials, queues notifications and starts
 * timers. It runs that action at once for the same non-trial user and otherwise hands it to
 * initService.
 */
package com.brivalor.library.network.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.Session;
import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.utils.DeviceInfo2;
import com.brivalor.toolkit.api.KKAPIRequest;
import com.brivalor.toolkit.image.KKImageManager;
import com.tortenia.brivalor.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAPI extends LoginAPIBase{
  
  private static final String APIUrl1 = "https://login1.streaming.example/login.php";
  private static final String APIUrl2 = "https://login2.streaming.example";

  private String APIUrl;
  private String uid;
  private String passwordMd5;
  private String licenseErrorMessage = "";
  private boolean needAdviceEnableCPL = false;
  private KKAPIRequest request;

  public LoginAPI(Context context) {
    
    super(context);
  }

  /**
   * The trial account uses the fixed uid android_trial with an empty password; parse keys its CPL
   * handling on that uid.
   */
  public void loginTrial() {
    
    login("android_trial", "");
  }  

  public void login(String uid, String passwordMd5) {
    
    this.uid = uid;
    this.passwordMd5 = passwordMd5;
    
    // Every new login starts at the primary server, which resets the fallback.
    APIUrl = APIUrl1;
    login();
  }
  
  private void login() {
    
    // Preferences are switched to this uid before the last sid and the registration id are read
    // below.
    BrivaLorService.preference.initUserPreference(uid);
    DeviceInfo2 kkid = new DeviceInfo2(context);
    
    // A new request is built on every attempt, so the fallback URL gets its own parameters; it
    // uses the cipher from Crypto.getKKTCipher.
    request = new KKAPIRequest(APIUrl, Crypto.getKKTCipher());
    addCommonHttpGetParam(request);
    request.addGetParam("oenc", "kkt");
    request.addGetParam("model", getModel());
    request.addGetParam("of", "j");    
    request.addGetParam("prev_sid", BrivaLorService.preference.getLastSid());
    // Brand and model are joined with spaces removed, e.g. brand A and model B 2 give AB2.
    request.addGetParam("pcname", new String(Build.BRAND + Build.MODEL).replace(" ", ""));
    
    request.addPostParam("uid", uid);
    request.addPostParam("passwd", passwordMd5);    
    request.addPostParam("kkid", kkid.getDeviceKey());
    request.addPostParam("kkid2", kkid.getEncryptedKey());
    request.addPostParam("registration_id", BrivaLorService.preference.getRegistrationID());
    
    execute(request);    
  }

  public String getlicenseErrorMessage() {
    
    // The server's login_msg takes precedence; the license message from a lic_status 5 response is
    // used only when login_msg is empty.
    return "".equals(loginMessage) ? licenseErrorMessage : loginMessage;
    
  }
  
  public boolean needAdviceEnableCPL() {
    
    return needAdviceEnableCPL;
    
  }
  
  @Override
  protected void onAPINetworkError() {
    
    // retry once against the secondary login server
    if (APIUrl.equals(APIUrl1))
    {
      // A second network error, now on APIUrl2, reaches the base handler and its dialog.
      APIUrl = APIUrl2;
      login();
    }
    else
      super.onAPINetworkError();
    
  }

  @Override
  protected void onAPIError(int errorCode) {

    // Any error leaves loginStatus at 0, including codes that parse returns after it has set a
    // positive status.
    loginStatus = 0;
    
    if (errorCode == ErrorCode.INVALID_SYSTEM_TIME)
    {
      BrivaLorService.dialogNotificationManager.addNotification(
          new DialogNotification(R.id.notification_invalid_system_time, null, null));
    }
    
    super.onAPIError(errorCode);
    
  }
  
  @Override
  protected void onAPIComplete()
  {
    // Wrapped in a Runnable so that it can either run immediately or be handed to initService.
    Runnable postInitAction = new Runnable() {
      
      @Override
      public void run() {
        
        // The shared user receives the status only here, after parse succeeded; executeIfLogined
        // in other APIs checks this value.
        BrivaLorService.user.loginStatus = loginStatus;
        BrivaLorService.preference.saveServiceData();
        KKImageManager.networkEnabled = true;
        
        // Only non-trial accounts keep their uid and password hash for later logins.
        if (!BrivaLorService.user.isTrial()) {
          BrivaLorService.preference.setLoginUid(uid);
          BrivaLorService.preference.setLoginPassword(passwordMd5);
        }

        if (BrivaLorService.preference.changeLastLoginIMSI()) {
          DeviceInfo2 kkid = new DeviceInfo2(context);
          BrivaLorService.preference.setLastLoginIMSI(kkid.getSimOperator());
        }
        
        // Status 1 queues an upgrade, renew or expired notice, chosen by trial state and
        // payNowOption. Status 2 queues the rating and Facebook prompts, and each prompt is
        // disabled in preferences once shown.
        if (loginStatus == 1) {
          if (BrivaLorService.user.isTrial()) {
            BrivaLorService.dialogNotificationManager.addNotification(
                new DialogNotification(R.id.notification_need_upgrade_to_premium_member, null, null));
          }
          else {
            if (BrivaLorService.user.payNowOption) {
              BrivaLorService.dialogNotificationManager.addNotification(
                  new DialogNotification(R.id.notification_renew_now, null, null));
            }
            else {
              BrivaLorService.dialogNotificationManager.addNotification(
                  new DialogNotification(R.id.notification_membership_expired, null, null));
            }
          }
        }
        else if (loginStatus == 2) {
          if (BrivaLorService.preference.isShowGooglePlay()) {
            BrivaLorService.preference.setShowGooglePlayDisable();
            BrivaLorService.dialogNotificationManager.addNotification(
                new DialogNotification(R.id.notification_rate_on_google_play, null, null));
          }
          // The Facebook prompt needs both the preference flag and an empty token; its flag is
          // cleared only when the prompt is actually queued.
          if (BrivaLorService.preference.isShowFbConnect())
            if(TextUtils.isEmpty(BrivaLorService.user.facebookToken))
            {
              BrivaLorService.preference.setShowFbConnectDisable();
              BrivaLorService.dialogNotificationManager.addNotification(
                  new DialogNotification(R.id.notification_connect_to_facebook, null, null));              
            }
        }
        
		BrivaLorService.mediaAdditionalActionController.setFirstTimeMeteringTimer();
		BrivaLorService.loginController.setReloginTimer();
        BrivaLorService.cplController.syncByUserAction();
        
        // The base completion runs inside the Runnable, so it comes after all the state above is
        // applied.
        LoginAPI.super.onAPIComplete();
      }
    };
    
    // The same non-trial user skips service reinitialisation. A new uid or a trial login first
    // stores the uid and then passes the action to initService.
    if (BrivaLorService.user.uid.equals(uid) && !BrivaLorService.user.isTrial())
      postInitAction.run();
    else
    {
      BrivaLorService.user.uid = uid;
    BrivaLorService.instance.initService(postInitAction);
    }
  }
  
  @Override
  protected int parse(String data) {
    
    try {
      JSONObject jsonObject = new JSONObject(data);

      int status = jsonObject.getInt("status");
      loginMessage = jsonObject.optString("login_msg");

      // Statuses of 0 or below are returned unchanged as the error code, e.g. -2 matches
      // ErrorCode.PASSWORD_ERROR.
      if (status <= 0) {
        loginStatus = 0;
        return status;
      }
      loginStatus = status;

      long nowtime = jsonObject.optLong("now_time");
      // Rejects a device clock more than one hour away from the server's now_time. Example:
      // now_time 1000 against a device time of 4700 s differs by 3700 and returns
      // INVALID_SYSTEM_TIME. A missing now_time reads as 0, which fails this check.
      if (Math.abs(nowtime - System.currentTimeMillis() / 1000L) > 3600) { return ErrorCode.INVALID_SYSTEM_TIME; }

      // getInt throws when lic_status is missing, which reaches the catch and returns -103.
      if (jsonObject.getInt("lic_status") == 5) {
        licenseErrorMessage = jsonObject.getString("lic_err_msg");
        return ErrorCode.TOO_MANY_LICENSED_DEVICE;
      }

      long licenseDueTime = jsonObject.optLong("lic_due_time");

      // Stores the local time of this check next to the server's due time, both in seconds.
      BrivaLorService.preference.setLicenseNowTime(System.currentTimeMillis() / 1000L);
      BrivaLorService.preference.setLicenseDueTime(licenseDueTime);

      
      // An empty token from the server also closes any active Facebook session and clears the
      // stored token and name; otherwise only the token is updated.
      if (TextUtils.isEmpty(jsonObject.optString("facebook_token"))) {
        if (Session.getActiveSession() != null)
          Session.getActiveSession().closeAndClearTokenInformation();

		    BrivaLorService.user.facebookToken = "";
		    BrivaLorService.user.facebookName = "";
		    BrivaLorService.preference.setFacebookInfo(BrivaLorService.user.facebookToken, BrivaLorService.user.facebookName);
      }
      else {
        BrivaLorService.user.facebookToken = jsonObject.optString("facebook_token");
      }
      
      BrivaLorService.user.isMonthlySubscriptionUser = jsonObject.optInt("is_month_fee") == 1;
      BrivaLorService.user.paymentCycle = jsonObject.optString("payment_cycle");
      BrivaLorService.user.payNowOption = jsonObject.optInt("pay_now_option") == 1;
      BrivaLorService.user.isOpenFlurry = jsonObject.optInt("flurry_session") == 1;
      BrivaLorService.user.isGlobalMyboxTab = jsonObject.optInt("mybox_user_tab") == 2;
      BrivaLorService.user.regionCode = jsonObject.optString("service_region_code");
      contentKey = jsonObject.optString("lic_content_key");

      // Trial logins always have CPL off and locked. Other accounts are configured only once, on a
      // login where CPL was never initialised, from cpl_init_state and cpl_activation.
      if (uid.equals("android_trial")) {
        needAdviceEnableCPL = false;
        BrivaLorService.preference.setCPLEnabled(false);
        BrivaLorService.preference.setCanSwitchCPLMode(false);
      }
      else if (!BrivaLorService.preference.isCPLInitializedBefore()) {
        // With cpl_init_state 1: activation 0 is off and locked, 1 and 3 are on and switchable,
        // and 2 is on and locked. Any other activation value changes nothing.
        if (jsonObject.getInt("cpl_init_state") == 1) {
          switch (jsonObject.getInt("cpl_activation")) {
          case 0:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(false);
            BrivaLorService.preference.setCanSwitchCPLMode(false);
            break;
          case 1:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(true);
            BrivaLorService.preference.setCanSwitchCPLMode(true);
            break;
          case 2:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(true);
            BrivaLorService.preference.setCanSwitchCPLMode(false);
            break;
          case 3:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(true);
            BrivaLorService.preference.setCanSwitchCPLMode(true);
            break;
          }
        }
        else {
          // Here activation 1 is off but switchable and sets needAdviceEnableCPL, 3 is off and
          // switchable, 0 is off and locked, and 2 is on and locked.
          switch (jsonObject.getInt("cpl_activation")) {
          case 0:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(false);
            BrivaLorService.preference.setCanSwitchCPLMode(false);
            break;
          case 1:
            needAdviceEnableCPL = true;
            BrivaLorService.preference.setCPLEnabled(false);
            BrivaLorService.preference.setCanSwitchCPLMode(true);
            break;
          case 2:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(true);
            BrivaLorService.preference.setCanSwitchCPLMode(false);
            break;
          case 3:
            needAdviceEnableCPL = false;
            BrivaLorService.preference.setCPLEnabled(false);
            BrivaLorService.preference.setCanSwitchCPLMode(true);
            break;
          }
        }
      }
      
      // The server's Wi-Fi-only download option is applied only while that preference has not been
      // initialised.
      if (!BrivaLorService.preference.hasInitOnlyWifiDownload())
        BrivaLorService.preference.setOnlyWifiDownload(jsonObject.optInt("only_wifi_download_option") == 1);
      
    }
    catch (JSONException e) {
      return -103;
    }

    // Reached only when every check passed; the base parser decides the final code.
    return super.parse(data);
  }  
  
  private String getModel() {

    String model = "";
    try {
      // The model is trimmed and URL-encoded before it becomes a GET parameter; an encoding
      // failure leaves an empty model.
      model = URLEncoder.encode(Build.MODEL.trim(), "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
    }
    return model;
  }
  
  /**
   * Extends the base codes. INVALID_SYSTEM_TIME and TOO_MANY_LICENSED_DEVICE come from parse,
   * while -1 and -2 match server statuses that parse passes through unchanged.
   */
  public static class ErrorCode extends LoginAPIBase.ErrorCode {

    public static final int USER_DOES_NOT_EXIST = -1;
    public static final int PASSWORD_ERROR = -2;
    public static final int INVALID_SYSTEM_TIME = -12;
    public static final int TOO_MANY_LICENSED_DEVICE = -13;
  }
}
