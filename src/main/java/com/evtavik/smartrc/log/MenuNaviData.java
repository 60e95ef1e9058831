/*
 * Collects the field values for menu navigation logs in one lazily created singleton: IDs,
 * formatted times, device details, set-top box details and network details, plus the key names in
 * MENU_NAVI_KEY. The PCID is cached in memory and persisted in shared preferences. The session ID
 * is the PCID plus a random suffix and is kept only in memory. clearInstance drops both caches and
 * the singleton, so the next getInstance starts a new session while the PCID is reloaded from
 * preferences. The content start time feeds a running-time value in seconds.
 */
package com.evtavik.smartrc.log;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.server.data.RCURL;
import com.evtavik.smartrc.server.npsv5.NPSManager;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;
import com.evtavik.smartrc.util.Utils2;

import java.io.StringReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;

public class MenuNaviData {
    private static final String LOGD = "MenuNaviData";

    private static final String DATE_FORMAT = "yyyyMMddHHmmss.SSS";
    private static final String DATE_FORMAT_NON_REAL_NAME = "yyyyMMddHH0000.000";
    private static final String DATE_FORMAT_FOR_PCID = "yyyyMMddHHmmssSSS";
    private static final String DATE_FORMAT_FOR_WEB_PAGE_VERSION = "yyyyMMddHH";

    public static final String NEW_MENU_NAVI_COMMON_PI_URL_KEY = "pi_url";
    public static final String NEW_MENU_NAVI_COMMON_NPI_URL_KEY = "npi_url";
    public static final String NEW_MENU_NAVI_AB_TEST_LIST_OBJECT_KEY = "list";

    public static final String NEW_MENU_NAVI_COOKIE_WEB_PAGE_VERSION = "BtvplusWebVer";

    private static final String NEW_MENU_NAVI_SERVICE_NAME = "btv_plus_pi";
    private static final String NEW_MENU_NAVI_OS_NAME_VALUE = "Android";
    private static final String NEW_MENU_NAVI_POC_TYPE = "mobile_app";
    private static final String NEW_MENU_NAVI_SERVICE_NAME_NON_REAL_NAME = "btv_plus_npi";
    private static final String NEW_MENU_NAVI_PAGE_TYPE_VALUE = "native";
    private static final String NEW_MENU_NAVI_CLIENT_IP_DEFAULT_VALUE = "0.0.0.0";
    private static final String NEW_MENU_NAVI_STB_MAC_DEFAULT_VALUE = "";
    private static final String NEW_MENU_NAVI_STB_ID_DEFAULT_VALUE = "";

    private String mSavedPcid = null;
    private String mSavedSessionId = null;
    private String mSavedWebPageVersion = null;
    private long mContentStartTime = 0;

    private static MenuNaviData sInstance = null;

    /**
     * Creates the instance on the first call and again after clearInstance.
     */
    public static MenuNaviData getInstance() {
        if (sInstance == null) {
            AppLog.info(LOGD, "new clearInstance() create instance");
            sInstance = new MenuNaviData();
        }
        return sInstance;
    }

    /**
     * 저장된 PCID를 반환하고, 없으면 새로 생성하여 저장
     *
     * @return PCID
     */
    public String setNewMenuNaviPcid() {
        // Looks first in the memory cache, then in preferences, then creates a new value. Only the
        // last step writes to preferences, so a PCID survives clearInstance and app restarts.
        if(!TextUtils.isEmpty(mSavedPcid) == true) {
            return mSavedPcid;
        }

        Context context = Global.getInstance().getApplicationContext();
        Object pcidData = SharedPrefUtil.getValueOrDefault(context, "TYPE_STRING__NEW_MENU_NAVI_PCID", null);
        if(pcidData != null && pcidData instanceof String) {
            String pcid = (String)pcidData;
            if(TextUtils.isEmpty(pcid) == false) {
                mSavedPcid = pcid;
                return pcid;
            }
        }

        // A new PCID is the 17-digit time yyyyMMddHHmmssSSS followed by a six-digit number from
        // 000001 to 999998, for 23 characters in all, for example the time digits followed by
        // 004217.
        String pcid = getCurrentTimeForPcid() + randomSeedFor(false);
        SharedPrefUtil.putValue(context, "TYPE_STRING__NEW_MENU_NAVI_PCID", pcid);
        mSavedPcid = pcid;
        return pcid;
    }

    private String getCurrentTimeForPcid() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_FOR_PCID, Locale.KOREAN);
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        return format.format(date);
    }

    public String getPcid() {
        if(TextUtils.isEmpty(mSavedPcid)) {
            return setNewMenuNaviPcid();
        }
        return mSavedPcid;
    }

    public String getSessionId() {
        if(TextUtils.isEmpty(mSavedSessionId)) {
            return setSessionId();
        }
        return mSavedSessionId;
    }

    /**
     * Builds the session ID once per instance: the PCID followed by a five-digit number from 00001
     * to 99998, for 28 characters in all. Later calls return the cached value.
     */
    public String setSessionId() {
        if(!TextUtils.isEmpty(mSavedSessionId)) {
            return mSavedSessionId;
        }

        String sessionId = getPcid();
        // If the PCID is empty it asks for a new one. If that is still empty, the session ID stays
        // null.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = setNewMenuNaviPcid();
        }

        if (!TextUtils.isEmpty(sessionId)) {
            mSavedSessionId = sessionId + randomSeedFor(true);
        }

        return mSavedSessionId;
    }

    private void clearSessionId() {
        mSavedSessionId = null;
    }

    private long getSeed() {
        long time = 0;
        try {
            time = System.currentTimeMillis();
            AppLog.debug(LOGD, "seed current time = " + new Date(time));
        } catch (Exception e) {
            time = 0;
            AppLog.debug(LOGD, "Exception seed current time = " + new Date(time));
        }
        return time;
    }

    /**
     * Session IDs get a five-digit zero-padded suffix from nextInt(99998) + 1, giving 1 to 99998.
     * PCIDs get six digits from nextInt(999998) + 1, giving 1 to 999998. The generator is seeded
     * with the current time in milliseconds.
     */
    private String randomSeedFor(boolean isSessionId) {
        Random rand = new Random(getSeed());
        String format = isSessionId ? "%05d" : "%06d";
        int randNum = rand.nextInt(isSessionId ? 99998 : 999998) + 1;
        String result = String.format(Locale.KOREAN, format, randNum);
        AppLog.debug(LOGD, "randNum : " + randNum + ", " + result);

        return result;
    }

    /**
     * Maps null to an empty string and returns any other value unchanged.
     */
    public String convertNullToBlack(String valueData) {
        return  valueData == null ? "" : valueData;
    }

    public String getCurrentTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.KOREAN);
        Date date = new Date();
        date.setTime(time);
        return format.format(date);
    }

    /**
     * The digits in the pattern are literal, so minutes, seconds and milliseconds always print as
     * zeros. For example, 14:37:12.345 gives the date and hour followed by 0000.000.
     */
    public String getCurrentTimeForNonRealName(long time) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_NON_REAL_NAME, Locale.KOREAN);
        Date date = new Date();
        date.setTime(time);
        return format.format(date);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Falls back to the current time to the hour, yyyyMMddHH, only while no value is set. Once
     * set, the value stays until setWebPageVersion replaces it.
     */
    public String getWebPageVersion() {
        if(mSavedWebPageVersion == null) {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_FOR_WEB_PAGE_VERSION, Locale.KOREAN);
            Date date = new Date();
            date.setTime(System.currentTimeMillis());
            mSavedWebPageVersion = format.format(date);
        }

        return mSavedWebPageVersion;
    }

    public void setWebPageVersion(String value) {
        mSavedWebPageVersion = value;
    }

    /**
     * Reads the cookie string for the URL, turns each ';' into a line break and parses the result
     * as properties, so "a=1; BtvplusWebVer=v2" yields v2; Properties skips the leading space on
     * each line. If the key is missing, null is stored and getWebPageVersion later falls back to
     * the clock. On a parse error the trace is printed and the version is left unchanged.
     */
    public void setWebPageVersionFromCookie(String url) {
        String cookieStr = CookieManager.getInstance().getCookie(url);
        AppLog.debug(LOGD, "getCookie - " + cookieStr);
        if(cookieStr != null) {
            try {
                Properties p = new Properties();
                cookieStr = cookieStr.replaceAll(";", "\n");
                StringReader strReader = new StringReader(cookieStr);
                p.load(strReader);

                String webPageVersion = p.getProperty(NEW_MENU_NAVI_COOKIE_WEB_PAGE_VERSION);
                AppLog.debug(LOGD, "webPageVersion - " + webPageVersion);
                setWebPageVersion(webPageVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a paired box with a 38-character ID counts. Every brace is stripped, so a braced
     * 36-character value comes back as 36 characters. Anything else returns the empty default.
     */
    public String getStbId() {
        NPSManager nps = NPSManager.INSTANCE;
        if(nps.isPaired()) {
            String uuid = nps.getStbId();
            if(uuid != null && uuid.length() == 38) {
                uuid = uuid.replaceAll("\\{|\\}", "");
                return uuid;
            }
        }
        return NEW_MENU_NAVI_STB_ID_DEFAULT_VALUE;
    }

    /**
     * Needs a paired box and a 17-character MAC string, the length of six two-digit groups with
     * five separators. The value is returned lowercased; anything else returns the empty default.
     */
    public String getStbMac() {
        NPSManager nps = NPSManager.INSTANCE;
        if(nps.isPaired()) {
            String mac = nps.getMacWithoutFirstZero();
            if(mac != null && mac.length() == 17) {
                mac = mac.toLowerCase(); //소문자 변경
                return mac;
            }
        }
        return NEW_MENU_NAVI_STB_MAC_DEFAULT_VALUE;
    }

    public String getClientIp() {
        String ipAddress = Utils2.getLocalIpAddress();
        return ipAddress != null ? ipAddress : NEW_MENU_NAVI_CLIENT_IP_DEFAULT_VALUE;
    }

    public void setContentStartTime() {
        AppLog.debug(LOGD, "setContentStartTime");
        mContentStartTime = System.currentTimeMillis();
    }

    public void clearContentStartTime() {
        AppLog.debug(LOGD, "clearContentStartTime");
        mContentStartTime = 0;
    }

    /**
     * Returns whole seconds since setContentStartTime, truncated, so 2500 ms gives "2". Returns an
     * empty string while the start time is 0, that is, before any start or after
     * clearContentStartTime.
     */
    public String getContentsRunningTime() {
        String diffSec = "";
        AppLog.debug(LOGD, "getContentsRunningTime");
        if (mContentStartTime > 0) {
            long diff = System.currentTimeMillis() - mContentStartTime;
            diffSec = Long.toString((diff / 1000));
        }
        return diffSec;
    }

    /**
     * Returns the global zero-conf address, with null mapped to an empty string.
     */
    public String getGaid() {
        return convertNullToBlack(Global.getInstance().getZeroConfAddress());
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns "live" when the configured VMS server URL contains the production address, and "dev"
     * otherwise.
     */
    public String getLogType(){
        return RCURL.CONFIG_VMS_SERVER_URL.contains(RCURL.CONFIG_VMS_SERVER_ADDR_PROD) ? "live" : "dev";
    }

    public String getNewLogServiceName() {
        return NEW_MENU_NAVI_SERVICE_NAME;
    }

    public String getNewLogServiceNameNonRealName() {
        return NEW_MENU_NAVI_SERVICE_NAME_NON_REAL_NAME;
    }

    public String getOsNameValue() {
        return NEW_MENU_NAVI_OS_NAME_VALUE;
    }

    public String getPageTypeValue() {
        return NEW_MENU_NAVI_PAGE_TYPE_VALUE;
    }

    public String getNewLogPocType() {
        return NEW_MENU_NAVI_POC_TYPE;
    }

    /**
     * Clears the session ID, the PCID cache and the static reference. Callers that still hold this
     * object keep using it, while the next getInstance builds a fresh one. Preferences are
     * untouched, so the PCID is restored from them.
     */
    public void clearInstance() {
        AppLog.info(LOGD, "clearInstance()");
        clearSessionId();
        mSavedPcid = null;
        sInstance = null;
    }

    /**
     * A source-retention annotation used as a holder for log key names. Its fields are implicitly
     * public static final strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MENU_NAVI_KEY {
        String PCID = "pcid";
        String SESSION_ID = "session_id";
        String SERVICE_NAME = "service_name";
        String LOG_TYPE = "log_type";
        String OS_NAME = "os_name";
        String DEVICE_MODEL = "device_model";
        String DEVICE_BASE_TIME = "device_base_time";
        String BROWSER_NAME = "browser_name";
        String BROWSER_VERSION = "browser_version";
        String WEB_PAGE_VERSION = "web_page_version";
        String POC_TYPE = "poc_type";
        String URL = "url";
        String DEEP_LINK = "deeplink";
        String PAGE_TYPE = "page_type";
        String REMOTE_CONTROL = "remote_control";
        String PAGE_ID = "page_id";
        String MENU_ID = "menu_id";
        String ACTION_ID = "action_id";
        String STB_ID = "stb_id";
        String STB_ONEAD_ID = "stb_onead_id";
        String GAID = "gaid";
        String IDFA = "idfa";
        String EDID = "edid";
        String RCU_KEY = "rcu_key";
        String OS_VERSION = "os_version";
        String CONTENTS_BODY = "contents_body";
        String NUGU_VOICE_TEXT = "nugu_voice_text";
        String CLIENT_IP = "client_ip";
        String SERVER_RECEIVED_TIME = "server_received_time";
        String PAGE_PATH = "page_path";
        String VOD_WATCH_TYPE = "vod_watch_type";
        String STB_FW_VERSION = "stb_fw_version";
        String RACE = "race";
        String APP_RELEASE_VERSION = "app_release_version";
        String APP_BUILD_VERSION = "app_build_version";
        String ACTION_BODY = "action_body";
        String THIRDPARTY_APP = "thirdparty_app";
        String AB_TEST = "ab_test";
        String STB_MAC = "stb_mac";
        String MANUFACTURER = "manufacturer";
    }
}
