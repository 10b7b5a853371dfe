/*
 * Produces device identifiers (OS version, model, telephony device id, IMEI, MAC address, Android
 * ID, serial and a hashed unique id) and caches most of them as strings in the app's default
 * preferences through SharedPreferenceUtil. Most lookups first ask isVersionChanged, and when it
 * returns true they return the cached value or "" instead of querying the system. The cached
 * getters fall back in a chain: telephony device id first, then getUniqueId, which hashes build
 * fields plus the MAC, the Android ID or a random UUID. getEncodedForceDeviceId is synchronized
 * and sets the two static fields so that the checks made during its own call return false, and its
 * finally block clears them again.
 */
package com.nortevio.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.UUID;

public class TelephoneUtil {
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_ENCODED_DEVICE_ID = "key_encoded_device_id";
    private static final String KEY_IMEI = "key_imei";
    private static final String KEY_UNIQUE_ID = "key_unique_id";
    /**
     * True only while getEncodedForceDeviceId runs, so isVersionChanged returns false for the
     * lookups it makes. It applies only to the thread recorded in forceLookupThread.
     */
    private static boolean isShouldUploadPrivacyGranted = false;
    private static Thread forceLookupThread = null;

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Reads the preferences file named after the package; a missing key yields "", which every
     * caller treats as not cached yet.
     */
    private static String getCache(Context context, String key) {
        return SharedPreferenceUtil.getString(context, key, "");
    }

    private static void saveCache(Context context, String key, String value) {
        SharedPreferenceUtil.saveString(context, key, value);
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public static String _getDeviceId(Context context) {
        String deviceId = "";
        try {
            // While the check returns true, no telephony query is made and "" is returned.
            if (isVersionChanged(context)) {
                return deviceId;
            }
            TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, including a SecurityException when the phone-state permission is
            // missing, is swallowed and leaves "".
            deviceId = telecomManager.getDeviceId();
            if (deviceId == null) {
                deviceId = "";
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    private static String _getMacAddress(Context context) {
        // The value is taken straight from WifiInfo, without the check and without the placeholder
        // filtering that getMacAddress applies.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getMacAddress();
    }

    @Deprecated
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // The cache is read before any check; on a miss the chain runs and its result is saved
        // even when it is "", so the next call tries again.
        String deviceId = getCache(context, KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = _getDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getUniqueId(context);
            }
            saveCache(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    @Deprecated
    public static String getIMEI(Context context) {
        String imei = getCache(context, KEY_IMEI);
        // Here the check comes before the empty test, so while it returns true even an empty cache
        // is returned as is and nothing is computed or saved.
        if (isVersionChanged(context)) {
            return imei;
        }
        if (TextUtils.isEmpty(imei)) {
            imei = _getDeviceId(context);
            if (TextUtils.isEmpty(imei)) {
                imei = getUniqueId(context);
            }
            saveCache(context, KEY_IMEI, imei);
        }
        return imei;
    }

    @Deprecated
    public static String getEncodedDeviceId(Context context) {
        String encodedDeviceId = getCache(context, KEY_ENCODED_DEVICE_ID);
        if (isVersionChanged(context)) {
            return encodedDeviceId;
        }
        if (TextUtils.isEmpty(encodedDeviceId)) {
            String deviceId = _getDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                String macAddr = _getMacAddress(context);
                // The hash input is the MAC text, a hyphen, then the device id.
                encodedDeviceId = EncryptUtil.sha1(macAddr + "-" + deviceId);
            }
            // Falls back to getUniqueId when there is no device id or the hash came back empty.
            if (TextUtils.isEmpty(encodedDeviceId)) {
                encodedDeviceId = getUniqueId(context);
            }
            saveCache(context, KEY_ENCODED_DEVICE_ID, encodedDeviceId);
        }
        return encodedDeviceId;
    }

    @Deprecated
    public static synchronized String getEncodedForceDeviceId(Context context) {
        // Set before any lookup so that every isVersionChanged call below on this thread returns
        // false; the synchronized modifier keeps concurrent callers from overwriting the shared
        // thread field.
        forceLookupThread = Thread.currentThread();
        isShouldUploadPrivacyGranted = true;
        try {
            String encodedDeviceId = getCache(context, KEY_ENCODED_DEVICE_ID);
            if (isVersionChanged(context)) {
                return encodedDeviceId;
            }
            if (TextUtils.isEmpty(encodedDeviceId)) {
                String deviceId = _getDeviceId(context);
                if (!TextUtils.isEmpty(deviceId)) {
                    String macAddr = _getMacAddress(context);
                    encodedDeviceId = EncryptUtil.sha1(macAddr + "-" + deviceId);
                }
                if (TextUtils.isEmpty(encodedDeviceId)) {
                    encodedDeviceId = getUniqueId(context);
                }
                saveCache(context, KEY_ENCODED_DEVICE_ID, encodedDeviceId);
            }
            return encodedDeviceId;
        } finally {
            // Cleared in finally so the override ends on the early return and on exceptions too.
            isShouldUploadPrivacyGranted = false;
            forceLookupThread = null;
        }
    }

    public static String getIMEI(Context context, int simId) {
        String imei = "";
        try {
            if (isVersionChanged(context)) {
                return imei;
            }
            // 为获取当前手机的IMEI
            TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei(int) is found by reflection; when the method is absent or the call fails,
            // the catch returns "". simId selects the SIM slot passed to it.
            Method method = telecomManager.getClass().getMethod("getImei", int.class);
            imei = (String) method.invoke(telecomManager, simId);
            if (imei == null) {
                imei = "";
            }
        } catch (Exception e) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取设备唯一标识：优先使用MAC地址，其次Android ID，都不可用时使用随机UUID，结果会缓存
     *
     * @param context 上下文
     * @return 唯一标识
     */
    @SuppressLint("MissingPermission")
    public static String getUniqueId(Context context) {

        // The cached value is read first, but while the check returns true it is returned without
        // computing or saving a new one.
        String uniqueId = getCache(context, KEY_UNIQUE_ID);
        if (isVersionChanged(context)) {
            return uniqueId;
        }
        if (TextUtils.isEmpty(uniqueId)) {
            StringBuilder sb = new StringBuilder();
            // Manufacturer, model and build ID form the prefix; the suffix is the first usable
            // value of MAC address, Android ID, then a random UUID.
            sb.append(Build.MANUFACTURER)
                    .append(Build.MODEL)
                    .append(Build.ID);

            String mac = getMacAddress(context);

            if (TextUtils.isEmpty(mac)) {
                mac = getAndroidId(context);

                //某些Android版本的设备会使用 9774d56d682e549c 作为相同的分配值
                if (TextUtils.isEmpty(mac) || TextUtils.equals("9774d56d682e549c", mac)) {
                    // With a random UUID the id stays stable only while the cached value survives.
                    mac = UUID.randomUUID().toString();
                }
            }
            // The concatenation is hashed with EncryptUtil.sha1 and cached, so later calls return
            // the cache until the preferences are cleared.
            uniqueId = EncryptUtil.sha1(sb.append(mac).toString());
            saveCache(context, KEY_UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerial(Context context) {
        String serialNo = "";
        // From API 26 the serial comes from Build.getSerial, read only when READ_PHONE_STATE is
        // granted, so otherwise "" is returned; older versions read Build.SERIAL.
        if (Build.VERSION.SDK_INT >= 26) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                serialNo = Build.getSerial();
            }
        } else {
            serialNo = Build.SERIAL;
        }
        return serialNo;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        String macAddress = "";
        try {
            if (isVersionChanged(context)) {
                return macAddress;
            }
            // Only the interface named wlan0 is used; all others are skipped.
            String interfaceName = "wlan0";
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return macAddress;
            }
            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                if (!intf.getName().equals(interfaceName)) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();

                StringBuilder buf = new StringBuilder();
                // Each byte becomes two uppercase hex digits and a colon, e.g. bytes 0x0A, 0xFF
                // give "0A:FF:", and the trailing colon is removed next to give "0A:FF".
                for (byte aMac : mac) {
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                macAddress = buf.toString();

                //Android6.0之后mac地址为固定未知，不返回
                if (TextUtils.equals(macAddress,"02:00:00:00:00:00") || TextUtils.equals(macAddress,"00:00:00:00:00:00")){
                    macAddress = "";
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return macAddress;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Returns "" rather than null, both when the check is true and when the setting is absent.
        if (isVersionChanged(context)) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        return androidId;
    }

    public static boolean isVersionChanged(Context context) {
        // Short-circuits only for the thread running getEncodedForceDeviceId while its flag is
        // set.
        if (isShouldUploadPrivacyGranted && forceLookupThread == Thread.currentThread()) {
            return false;
        }
        try {
            // A method is loaded by name through reflection; if it returns false the result is
            // false. If it returns true, or the class or method cannot be found or invoked, the
            // decision falls through to the version comparison.
            Class<?> utilClass = Class.forName("com.dx168.efsmobile.utils.Util");
            boolean networkStatus = (boolean) utilClass.getDeclaredMethod(
                    "privacyRegulations", Context.class).invoke(utilClass,context);
            if(!networkStatus){
                return false;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // True when the stored PRIVACY_VERSION is empty or differs from PRIVACY_NET_VERSION, whose
        // default is "1"; e.g. stored "1" with no net version saved gives false, nothing stored
        // gives true.
        String netVersion = SharedPreferenceUtil.getString(context, SharedPreferenceUtil.PRIVACY_VERSION, "");
        String version = SharedPreferenceUtil.getString(context,  SharedPreferenceUtil.PRIVACY_NET_VERSION, "1");
        return TextUtils.isEmpty(netVersion)||!netVersion.equals(version);
    }
}
