/*
 * Static facade holding process-wide ad SDK state: the application context, the app id, consent
 * flags, network tuning values, extras and an event listener. Initialization stores the
 * application context and starts SdkCore. It then queues background work that writes consent
 * settings and registers receivers. The consent and privacy getters and setters capture an
 * application context from their argument when none is stored yet. They read or write persistent
 * settings through AdConfig only once a context exists; otherwise the getters return fixed
 * fallbacks and the setters do nothing. Event reports go to the registered TrackingSink.
 */
package com.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sdk.impl.SdkCore;
import com.sdk.imp.internal.loader.AdConfig;
import com.sdk.imp.internal.loader.LocationCache;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.GdprDialogActivity;
import com.sdk.utils.InitFlags;
import com.sdk.utils.internal.ReceiverUtils;
import com.sdk.utils.FileUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public abstract class AdSdk {

    private static boolean debugMode = false;

    private static Context appContext;

    private static String appId;

    private static TrackingSink eventListener;

    /**
     * Volatile, so a write from one thread is seen by readers on other threads. Nothing in this
     * class writes it, but it is public and can be changed from outside.
     */
    public static volatile boolean enabled = true;

    /**
     * Starts at 8000 and changes only through setConnectTimeout, which ignores values of 100 or
     * less.
     */
    private static int connectTimeout = 8000;

    /**
     * A value of -1 means no size was ever accepted. getBufferSize returns -1 until setBufferSize
     * receives a value in its allowed range.
     */
    private static int bufferSize = -1;

    private static boolean gdprApplies = false;

    /**
     * Public and mutable. setExtras swaps in a new map only when that map is non-empty, so a null
     * or empty argument keeps the current contents.
     */
    public static Map<String, String> extras = new HashMap<>();

    /**
     * Public static HTML fragment made of hidden one-pixel image tags and script elements, held as
     * a mutable field.
     */
    public static String trackingHtml = "<img src=\"https://tk0x1.com/sj/tr?et=BID_WIN&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&ip=203.0.113.35&id=5f3bbf293b0cb0e4750a9821&client_id=examplepub&a_ecp=0.99&a_id=${AUCTION_ID}&a_bid_id=${AUCTION_BID_ID}&a_price=${AUCTION_PRICE}&name=win_ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/tr?et=CUSTOM&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&name=ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&name=imp_ad_loaded\" width=1 height=1 style=\"display:none\"/><img src=\"https://track.loopme.me/sj/vt?vt=D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\" width=1 height=1 style=\"display:none\"/><img src=\"https://tk0x1.com/sj/vt?vt=D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\" width=1 height=1 style=\"display:none\"/><script type=\"text/javascript\" src=\"mraid.js\"></script><script>lmCampaigns = {\"eventLinkTemplate\":\"https://tk0x1.com/sj/tr?et=__EVENT_TYPE__&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&id=5f3bbf293b0cb0e4750a9821&name=__CUSTOM_EVENT_NAME__\",\"apiCreativesLink\":\"https://i.loopme.me/html/banner_tpl/banner_tpl.js\",\"requestId\":\"5f3bbf293b0cb0e4750a9821\",\"ads\":[\"5f3bbf293b0cb0e4750a9821\"],\"macros\":{\"ZIP\":\"00000\",\"PUBLISHER_ID\":\"11281\",\"CREATIVE_NAME\":\"LoopMe_phone_banner_320_50_static_image\",\"SHA1\":\"bac51c15aa1b665091173379d61da156f4fd3c32\",\"CAMP_TYPE\":\"brand\",\"STATIC_HOST\":\"https://i.loopme.me\",\"IS_AUTOPLAY\":\"true\",\"APP_NAME\":\"Sample+Photo+App\",\"DNT\":\"0\",\"CAMP_ID\":\"2002976\",\"CLICK_URL_UNESC\":\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"TIMESTAMP\":\"1597751081760\",\"REGION_ISO2\":\"AZ\",\"MEDIA_TYPE\":\"ios\",\"EXCHANGE\":\"examplepub\",\"ADFORMAT\":\"banner\",\"ADVERTISER\":\"test+0220\",\"IMAGE_URL\":\"https://loopmeedge.net/assets/2022392/ceba9902-9e0e-22b2-c55d-cd1ce2a6fb33.jpg\",\"SHOW_BARS\":\"true\",\"LON\":\"0.0\",\"IS_MUTED\":\"false\",\"CAMP_NAME\":\"RTB+integrations%2Fissues\",\"ADVERTISER_ID\":\"11007\",\"CR_HEIGHT\":\"50\",\"MD5UDID\":\"6e43e97cbf3374ca01da3a60fbd0d2c6\",\"PUBID\":\"11281\",\"CITY_NAME\":\"Springfield\",\"LATITUDE\":\"0.0\",\"CLICKABLE\":\"true\",\"CLICK_URL_ESC\":\"https%3A%2F%2Ftk0x1.com%2Fsj%2Fgo%2F5f3bbf293b0cb0e4750a9821%3Fmeta%3DMjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG%26ctx%3DCiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ%26lmhref%3Dhttps_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"CACHEBUSTER\":\"1597751081760\",\"CREATIVEID\":\"2103323\",\"LONGITUDE\":\"0.0\",\"LI_NAME\":\"Example+video+and+display+integration\",\"VIEW_URL_UNESC\":\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\",\"WIDTH\":\"320\",\"LI_ID\":\"2028604\",\"BUNDLE_DOMAIN\":\"622434129\",\"UDID\":\"D3B8504B-34C1-46C4-9AA5-F8E2B522AA5F\",\"IMPRESSION_URL\":\"https://tk0x1.com/sj/tr?et=INBOX_OPEN&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\",\"IS_BRAND_CAMPAIGN\":\"true\",\"CREATIVE_TYPE\":\"IMAGE\",\"SHOW_CLOSE_BUTTON\":\"true\",\"PUBLISHER_NAME\":\"Example+Publisher+Ltd\",\"ADID\":\"5f3bbf293b0cb0e4750a9821\",\"SKIP_BUTTON_DELAY\":\"15\",\"CR_WIDTH\":\"320\",\"APP_ID\":\"YOUR_APP_ID\",\"APPID\":\"YOUR_APP_ID\",\"PUBLISHER_TOKEN\":\"YOUR_PUBLISHER_TOKEN\",\"US_PRIVACY\":\"1---\",\"HEIGHT\":\"50\",\"MD5_DEVICE_ID\":\"6e43e97cbf3374ca01da3a60fbd0d2c6\",\"CLICK_URL\":\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"IAS_SCRIPT\":\"\",\"TRACK_HOST\":\"https://tk0x1.com\",\"IP_ADDRESS\":\"203.0.113.35\",\"LAT\":\"0.0\",\"IS_VCR\":\"true\"},\"package_ids\":[],\"measure_partners\":[\"forensiq\"],\"tracking\":{\"AD_POSTBACK\":[],\"AD_CLOSE\":[\"https://tk0x1.com/sj/tr?et=AD_CLOSE&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"MEASURABLE\":[\"https://tk0x1.com/sj/tr?et=MEASURABLE&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"ERROR\":[\"https://tk0x1.com/sj/tr?et=ERROR&id=5f3bbf293b0cb0e4750a9821&meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ\"],\"CLICK\":[\"https://tk0x1.com/sj/go/5f3bbf293b0cb0e4750a9821?meta=MjEwMzMyMzo4ODE5NTc6RDNCODUwNEItMzRDMS00NkM0LTlBQTUtRjhFMkI1MjJBQTVG&ctx=CiREM0I4NTA0Qi0zNEMxLTQ2QzQtOUFBNS1GOEUyQjUyMkFBNUYSAlVTGKXqNSCbsIABKggIARCgjQYYCjibsIABQAGQ&lmhref=https_LMU_3A_LMU_2F_LMU_2Floopme.com\",\"https://loopme.com\"]}};</script><div id=\"LOOPME_widget\"><script id=\"LOOPME_script\" src=\"https://m.loopme.me/lm.main.js\" ></script></div>";

    static
    {
        new Hashtable<>();
    }

    public static boolean isEnabled()
    {
        return enabled;
    }

    /**
     * The raw context is stored first, but initAsync replaces it at once with the application
     * context. The app id is set to the empty string. The method returns true even if the
     * background steps later fail.
     */
    public static boolean initialize(final Context context, final boolean euUser, final boolean personalizationEnabled)
    {
        appContext = context;
        initAsync(context, "", euUser, personalizationEnabled);
        return true;
    }

    /**
     * The context is stored before SdkCore.init and before the background task is queued. This
     * lets the setters inside the task find a non-null appContext and actually persist their
     * values.
     */
    public static void initAsync(final Context context, String str, final boolean euUser, final boolean personalizationEnabled)
    {
        // Stores the application context of the one passed. Because appContext is then non-null,
        // the lazy fill in the getters and setters below never replaces it.
        appContext = context.getApplicationContext();
        appId = str;
        // SdkCore.init runs on the calling thread, so it finishes before any of the queued work
        // starts.
        SdkCore.init(context.getApplicationContext());
        BackgroundExecutor.execute(new Runnable() {

            public void run()
            {
                // The steps run in order: EU flag, then personalization, then receiver
                // registration. Any Throwable is swallowed, so a failure in an early step silently
                // skips the later ones.
                try
                {
                    setEuUser(appContext, euUser);
                    setPersonalizationEnabled(appContext, personalizationEnabled);
                    ReceiverUtils.register(appContext);
                    return;
                }
                catch(Throwable throwable)
                {
                    return;
                }
            }

        });
    }

    /**
     * Does the same as initAsync, but leaves appId unchanged and writes no consent settings. Only
     * SdkCore start-up and receiver registration happen here.
     */
    public static void init(Context context)
    {
        appContext = context.getApplicationContext();
        SdkCore.init(context.getApplicationContext());
        BackgroundExecutor.execute(new Runnable() {

            public void run()
            {
                try
                {
                    ReceiverUtils.register(appContext);
                    return;
                }
                catch(Throwable e)
                {
                    return;
                }
            }

        });
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static String getAppId()
    {
        return appId;
    }

    public static String getSdkVersion()
    {
        return "2.0.0";
    }

    /**
     * defaultValue is passed to AdConfig together with the key. If no context has ever been
     * supplied, the method returns true whatever defaultValue is; for example,
     * isPersonalizationEnabled(null, false) before any init returns true.
     */
    public static boolean isPersonalizationEnabled(Context context, boolean defaultValue)
    {
        // The context is captured only when none is stored yet, so a context set by init is never
        // replaced by a later caller's context.
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            defaultValue = AdConfig.getBooleanSetting("key_personalization_enabled", defaultValue);
        } else
        {
            defaultValue = true;
        }
        return defaultValue;
    }

    /**
     * When neither the argument nor a stored context is available, the value is silently dropped
     * and nothing is persisted.
     */
    public static void setPersonalizationEnabled(Context context, boolean personalizationEnabled)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            AdConfig.setBooleanSetting("key_personalization_enabled", personalizationEnabled);
        }
    }

    /**
     * Held only in memory, unlike the EU flag, which is persisted. It is false in every new
     * process until setGdprApplies is called.
     */
    public static boolean getGdprApplies()
    {
        return gdprApplies;
    }

    /**
     * Reads the same key that setEuUser writes. With no context available it returns false
     * whatever defaultValue is.
     */
    public static boolean isEuUser(Context context, boolean defaultValue)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            defaultValue = AdConfig.getBooleanSetting("key_is_eu_user", defaultValue);
        } else
        {
            defaultValue = false;
        }
        return defaultValue;
    }

    /**
     * "1---" is returned both when no value is stored and when no context is available at all.
     */
    public static String getUsPrivacy(Context context)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        String usPrivacy;
        if(appContext != null)
        {
            usPrivacy = AdConfig.getStringSetting("us_privacy", "1---");
        } else
        {
            usPrivacy = "1---";
        }
        return usPrivacy;
    }

    // Stores the US Privacy string: "1---" when not applicable, otherwise opted out ("1YNN") or not ("1NYN").
    public static void setUsPrivacy(Context context, boolean usPrivacy, boolean useN)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        // Without any context the call is lost: no string is stored, and getUsPrivacy keeps
        // returning "1---".
        if(appContext != null)
        {
            String s;
            // useN matters only when usPrivacy is true. With usPrivacy false, "1---" is stored
            // whatever useN is.
            if(usPrivacy)
            {
                if(useN)
                {
                    s = "1YNN";
                } else
                {
                    s = "1NYN";
                }
            } else
            {
                s = "1---";
            }
            AdConfig.setStringSetting("us_privacy", s);
        }
    }

    public static void setEuUser(Context context, boolean setEuUser)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            AdConfig.setBooleanSetting("key_is_eu_user", setEuUser);
        }
    }

    /**
     * Does no logging here. It forwards its two strings unchanged to LocationCache.setCoordinates.
     */
    public static void logDebug(String s, String s1)
    {
        LocationCache.setCoordinates(s, s1);
    }

    public static void setGdprApplies(boolean flag)
    {
        gdprApplies = flag;
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding from both report methods.
     */
    public static void setEventListener(TrackingSink eventTracker)
    {
        eventListener = eventTracker;
    }

    public static boolean isDebugMode()
    {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode)
    {
        AdSdk.debugMode = debugMode;
    }

    /**
     * Only sets InitFlags.initialized to true; this class offers no way to reset it.
     */
    public static void enableLogging()
    {
        InitFlags.initialized = true;
    }

    /**
     * The bounds are inclusive. For example, 49 is ignored, 50 is accepted, 1000000 is accepted
     * and 1000001 is ignored; a rejected value keeps the previous size.
     */
    public static void setBufferSize(int bufferSize)
    {
        if(bufferSize >= 50 && bufferSize <= 1000000)
        {
            AdSdk.bufferSize = bufferSize;
        }
    }

    /**
     * Returns the shared map reference itself, so changes made by the caller affect every later
     * reader.
     */
    public static Map getExtras()
    {
        return extras;
    }

    /**
     * Stores the caller's map reference, not a copy, so later changes the caller makes to that map
     * are visible here.
     */
    public static void setExtras(Map<String, String> extras)
    {
        if(extras != null && !extras.isEmpty())
        {
            AdSdk.extras = extras;
        }
    }

    /**
     * Reads the key that setGdprDialogShown writes. With no context available it returns false
     * whatever defaultValue is.
     */
    public static boolean isGdprDialogShown(Context context, boolean defaultValue)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            defaultValue = AdConfig.getBooleanSetting("key_gdpr_dialog_showed", defaultValue);
        } else
        {
            defaultValue = false;
        }
        return defaultValue;
    }

    public static void setGdprDialogShown(Context context, boolean gdprShowed)
    {
        if(context != null && appContext == null)
        {
            appContext = context.getApplicationContext();
        }
        if(appContext != null)
        {
            AdConfig.setBooleanSetting("key_gdpr_dialog_showed", gdprShowed);
        }
    }

    /**
     * A null context throws before any other work is done. This method never sets the shown flag
     * itself, so each call launches the dialog again while the stored flag is still false.
     */
    public static void showGdprDialog(Context context)
    {
        int i = GdprDialogActivity.state;
        if(context == null)
        {
            throw new NullPointerException("Object can not be null.");
        }
        if(!isGdprDialogShown(context, false))
        {
            Intent intent = new Intent(context, GdprDialogActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, because there is no task to launch into.
            if(!(context instanceof Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception from the launch is swallowed, so the caller gets no sign that the
            // dialog failed to open.
            try
            {
                FileUtils.startActivity(context, intent);
            }
            catch(Exception _ex) { }
        }
    }

    public static int getConnectTimeout()
    {
        return connectTimeout;
    }

    /**
     * The bound is strict: 100 is ignored and the previous value is kept, while 101 is accepted.
     */
    public static void setConnectTimeout(int connectTimeout)
    {
        if(connectTimeout > 100)
        {
            AdSdk.connectTimeout = connectTimeout;
        }
    }

    public static int getBufferSize()
    {
        return bufferSize;
    }

    /**
     * Drops the event when the name is null or empty, or when no listener is registered. Otherwise
     * all five arguments are passed to track unchanged.
     */
    public static void reportEvent(String s, int i, long l, String s1, int j)
    {
        if(TextUtils.isEmpty(s))
        {
            return;
        }
        if(eventListener != null)
        {
            eventListener.track(s, i, l, s1, j);
        }
    }

    /**
     * Uses the same rules as reportEvent: a null or empty name, or a missing listener, drops the
     * event. It forwards four arguments to trackCompact.
     */
    public static void reportCompactEvent(String s, int i, long l, int j)
    {
        if(TextUtils.isEmpty(s))
        {
            return;
        }
        if(eventListener != null)
        {
            eventListener.trackCompact(s, i, l, j);
        }
    }

}
