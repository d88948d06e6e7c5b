/*
 * Builds identifiers for the current device from the IMEI, the Wi-Fi MAC address and the Android
 * ID, and compares the device against stored values. getDeviceKey picks one identifier by device
 * type and availability; getEncryptedKey and getShortKey derive further strings from that key, and
 * all three are cached in static fields shared by every instance. toJson writes the identifiers
 * under the keys that matchesConfig later reads back. The isCarrier methods compare the SIM
 * operator code with fixed lists, some only while a network connection is up.
 */
package com.brivalor.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.brivalor.library.crypto.Pandora;
import com.brivalor.library.crypto.Rc4;
import com.brivalor.library.network.NetworkStateManager;
import com.brivalor.service.ResourceIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Context is kept for system services, and the is_tv_series resource read in the constructor
 * decides the MAC-first branch of getDeviceKey.
 */
@SuppressLint("HardwareIds")
public class DeviceInfo2 {

    /**
     * Operator codes compared with getSimOperator's result; each isCarrier method tests its own
     * subset.
     */
    private static final String CARRIER_45403 = "45403";
    private static final String CARRIER_52001 = "52001";
    private static final String CARRIER_52003 = "52003";
    private static final String CARRIER_52023 = "52023";
    private static final String CARRIER_46692 = "46692";
    private static final String CARRIER_46611 = "46611";
    private static final String CARRIER_52005 = "52005";
    private static final String CARRIER_52018 = "52018";
    private static final String CARRIER_45406 = "45406";
    private static final String CARRIER_45415 = "45415";
    private static final String CARRIER_45417 = "45417";
    private static final String CARRIER_45500 = "45500";
    private static final String CARRIER_45506 = "45506";
    /**
     * The three caches are static, so the first computed value serves every instance for the rest
     * of the process; an empty string means not computed yet.
     */
    private static String cachedShortKey = "";
    private static String cachedDeviceKey = "";
    private static String cachedEncryptedKey = "";
    protected final Context context;
    private final boolean isTvSeries;

    public DeviceInfo2(Context context) {
        this.context = context;
        isTvSeries = context.getResources().getBoolean(ResourceIds.BoolRes.is_tv_series);
    }

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking before the shift
     * keeps negative bytes in range: (byte)-1 gives 0xF0 >> 4 = 15, then 15, so "FF".
     */
    private String toHex(byte[] bytes) {
        char[] hexChars = "0123456789ABCDEF".toCharArray();
        StringBuffer buf = new StringBuffer("");
        int readPos = 0;
        while (bytes.length > readPos) {
            buf.append(hexChars[(bytes[readPos] & 0xf0) >> 4]);
            buf.append(hexChars[bytes[readPos] & 0x0f]);
            readPos++;
        }
        return buf.toString();
    }

    /**
     * The IMEI is read only on API level 28 or lower and only with READ_PHONE_STATE granted; every
     * other path returns an empty string, never null.
     */
    public String getImei() {
        final String empty = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return empty;
            }
            final String tmDevice = tm.getDeviceId();
            if (tmDevice != null) {
                return tmDevice;
            } else {
                return empty;
            }
        }
        return empty;
    }

    private boolean isNetworkConnected() {
        return NetworkStateManager.INSTANCE.isConnected();
    }

    /**
     * The result is never null or empty: a missing Android ID is replaced by the literal
     * "Android_Emulator", which the match methods also accept.
     */
    public String getAndroidId() {
        final String empty = "";
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.equals(empty)) {
            androidId = "Android_Emulator";
        }
        return androidId;
    }

    /**
     * These three keys are the ones matchesConfig reads. A JSONException is swallowed, so the
     * object returned holds whatever fields were put before it.
     */
    public JSONObject toJson() {
        final String imei = getImei();
        final String macAddress = getMacAddress2();
        final String androidId = getAndroidId();
        final JSONObject obj = new JSONObject();
        try {
            obj.put("imei", imei);
            obj.put("mac_addr", macAddress);
            obj.put("android_id", androidId);
            obj.put("key", getDeviceKey());
        } catch (JSONException ex) {

        }

        return obj;
    }

    /**
     * Order of preference: two listed models use the Android ID; TV builds use the MAC, then the
     * Android ID; other devices use the IMEI, then the MAC, then the Android ID. The MAC value
     * "02:00:00:00:00:00" is treated like an empty one. Every branch ends at getAndroidId when the
     * others give nothing, and that is never empty, so the cache is filled on the first call.
     */
    public String getDeviceKey() {
        final String empty = "";
        if (cachedDeviceKey.equals(empty)) {
            final String modelName = Build.MODEL;
            if (modelName.contains("ONDA MID") ||
                    modelName.contains("GT-P7510")) {
               cachedDeviceKey = getAndroidId();
            } else if (isTvSeries) {
                cachedDeviceKey = getMacAddress2();
                if (cachedDeviceKey.equals("02:00:00:00:00:00") ||
                    cachedDeviceKey.equals(empty)) {
                    cachedDeviceKey = getAndroidId();
                }
            } else {
                cachedDeviceKey = getImei();
                if (cachedDeviceKey.equals(empty)) {
                    cachedDeviceKey = getMacAddress2();
                    if (cachedDeviceKey.equals("02:00:00:00:00:00")) {
                        cachedDeviceKey = empty;
                    }
                }
                if (cachedDeviceKey.equals(empty)) {
                    cachedDeviceKey = getAndroidId();
                }
            }
        }
        return cachedDeviceKey;
    }

    /**
     * The device key's bytes, in the default charset, are passed to Rc4 keyed with
     * pandora.llave(), and sig is then hex-encoded by toHex.
     */
    public String getEncryptedKey() {
        final String empty = "";
        if (cachedEncryptedKey.equals(empty)) {
            final String deviceKey = getDeviceKey();
            final byte[] sig = deviceKey.getBytes();
            final Pandora pandora = new Pandora();
            final Rc4 rc4 = new Rc4(pandora.llave().getBytes());
            rc4.crypt(sig);
            cachedEncryptedKey = toHex(sig);
        }

        return cachedEncryptedKey;
    }

    /**
     * The first 8 characters of the device key's MD5 hash are passed through CryptoUtils.encode
     * and cached.
     */
    public String getShortKey()
    {
        final String empty = "";
        if (cachedShortKey.equals(empty))
        {
            cachedShortKey = CryptoUtils.encode(CryptoUtils.md5Hash(getDeviceKey()).substring(0, 8));
        }
        return cachedShortKey;
    }

    /**
     * Returns an empty string when the Wi-Fi service or the reported MAC is null.
     */
    public String getMacAddress2()
    {
        final String empty = "";
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null)
        {
            return empty;
        }
        final String macAddress = manager.getConnectionInfo().getMacAddress();
        return macAddress == null ? empty : macAddress;
    }

    /**
     * Returns null unless a SIM is present and in the ready state, so callers must handle null.
     */
    public String getSimOperator()
    {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null && telManager.getSimState() == TelephonyManager.SIM_STATE_READY)
        {
            return telManager.getSimOperator();
        }
        else
        {
            return null;
        }
    }

    public boolean isCarrierA()
    {
        // Calling equals on the constant makes a null operator code simply fail to match.
        return CARRIER_45403.equals(getSimOperator());
    }

    public boolean isCarrierB()
    {
        final String simOp = getSimOperator();
        return CARRIER_52001.equals(simOp) ||
                CARRIER_52003.equals(simOp) ||
                CARRIER_52023.equals(simOp);
    }

    public boolean isCarrierC()
    {
        // isCarrierC and isCarrierE also need a live network connection; isCarrierA, isCarrierB
        // and isCarrierD check the SIM alone.
        if (isNetworkConnected())
        {
            final String simOp = getSimOperator();
            return CARRIER_46692.equals(simOp) ||
                    CARRIER_46611.equals(simOp);
        }
        else
        {
            return false;
        }
    }

    public boolean isCarrierD()
    {
        final String simOp = getSimOperator();
        return CARRIER_52005.equals(simOp) ||
                CARRIER_52018.equals(simOp);
    }

    public boolean isCarrierE()
    {
        if (isNetworkConnected())
        {
            final String simOp = getSimOperator();
            return CARRIER_45406.equals(simOp) ||
                    CARRIER_45415.equals(simOp) ||
                    CARRIER_45417.equals(simOp) ||
                    CARRIER_45500.equals(simOp) ||
                    CARRIER_45506.equals(simOp);
        }
        else
        {
            return false;
        }
    }

    /**
     * config is parsed first, so invalid JSON gives false even when the permission is missing. -1
     * is PERMISSION_DENIED, and then the device counts as a match without any field being read.
     * Otherwise a match needs an equal non-empty IMEI, an equal non-empty MAC, an equal Android
     * ID, or a stored Android ID equal to the fallback literal. A missing field read along the way
     * throws and gives false.
     */
    public boolean matchesConfig(String config) {
        final String empty = "";
        final String imei = getImei();
        final String macAddress = getMacAddress2();
        final String androidId = getAndroidId();
        try {
            JSONObject obj = new JSONObject(config);
            if (-1 == ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) ||
                    (imei.equals(empty) == false && imei.equals(obj.getString("imei"))) ||
                    (macAddress.equals(empty) == false && macAddress.equals(obj.getString("mac_addr"))) ||
                    androidId.equals(obj.getString("android_id")) ||
                    obj.getString("android_id").equals("Android_Emulator"))
            {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The same tests as matchesConfig, but against one value. Empty IMEI and MAC are skipped, so
     * an empty key cannot match through them, and the Android ID is never empty.
     */
    public boolean matchesKey(String key) {
        final String empty = "";
        String imei = getImei();
        String macAddress = getMacAddress2();
        final String androidId = getAndroidId();

        return (imei.equals(empty) == false && imei.equals(key)) ||
                (macAddress.equals(empty) == false && macAddress.equals(key)) ||
                androidId.equals(key) ||
                key.equals("Android_Emulator");
    }

}
