/*
 * Application subclass that keeps app-wide state in static and instance fields. That state covers
 * the registry of live activity names, the device id persisted in shared preferences, the watch
 * age, menu and path values, player flags, the version and marketing responses, and lazily created
 * services. onCreate publishes the instance first and then runs init, which records the app
 * version and the device id; from then on the static helpers that need instance can work. Network,
 * status-bar and display queries read the system services on each call. Many other accessors are
 * plain field reads and writes, some under more than one name.
 */
package com.evtavik.smartrc.global;

import com.google.firebase.FirebaseApp;
import com.evtavik.smartrc.server.data.RCURL;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.evtavik.smartrc.constants.NetworkType;
import com.evtavik.smartrc.media.advertisement.ZeroConfHelper;
import com.evtavik.smartrc.push.fcm.PushManager;
import com.evtavik.smartrc.server.me.RespMarketingEvent;
import com.evtavik.smartrc.server.vms.RespVersionUpdateInfo;
import com.evtavik.smartrc.util.AppLog;
import com.evtavik.smartrc.util.SharedPrefUtil;
import com.evtavik.smartrc.util.Utils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Application. It holds the app-wide state: the running activities (by simple class name), the
 * device id, the web watch age, the network state, the mute and PiP flags, the version and
 * marketing info of the start-up chain, and the analytics tracker.
 */
public class Global extends Application {
    private static final String TAG = "Global";

    /**
     * Set in onCreate or by init, and null before either has run. In that case getContext returns
     * null and getDeviceId2 can neither read nor create an id.
     */
    public static Global instance;

    /** Activities alive now, by simple class name (BaseActivity adds and removes them). */
    private static final List<String> activities = new ArrayList<>();

    public static String deviceId2;
    public static String path;
    /** The watch age passed by the last adult check, as text ("19"); null means none. */
    public static String age;
    public static String oksusuStbId2;
    public static String storedPackageName;
    public static String sLaunchUrl;
    /**
     * init leaves this non-null: a failed lookup or a null versionName leaves it as the empty
     * string.
     */
    public static String appVersion = "";
    public static String osVersion = Build.VERSION.RELEASE;
    public static String userAgentModel = Build.MODEL;
    public static String userAgentTag;
    public static DisplayMetrics realScreenMetrics = new DisplayMetrics();

    private static String menuId;
    private static String menuNaviTarget;
    private static String watchLevelCode;
    private static boolean subTopFlag;

    private Tracker tracker;
    private ExecutorService threadPool;
    private PushManager pushManager;
    private RespVersionUpdateInfo versionUpdateInfo;
    private RespMarketingEvent marketingEvent;
    /**
     * Captured when the Application object is constructed; setStartTime can replace it.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * A boxed Boolean so it can hold three states: null before any setMute call, then true or
     * false.
     */
    private Boolean mute;
    private boolean pipMode;
    private boolean mbtv;
    private boolean proceeding;
    private boolean mediaFlag;
    private boolean autoPlayHandled;
    private boolean adInitialized;
    /** The Widevine output protection and security level (3 = L3, software) sent with play requests. */
    public String hdcpLevel = "HDCP-NONE";
    public int securityLevel = 3;

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before init so that getDeviceId2, reached through init, finds a non-null
        // instance and can use the preferences.
        instance = this;
        RCURL.initialize(this);
        FirebaseApp.initializeApp(this);
        init(this);
        TidManager.INSTANCE.initSdk(this);
    }

    public static Global getInstance() {
        return instance;
    }

    /** Sets the instance (if the Application was not created through the manifest) and the values read from the device. */
    public static void init(Context context) {
        // Assigns instance only when nothing has set it yet and the application context really is
        // a Global; otherwise the existing instance is kept.
        if (instance == null && context.getApplicationContext() instanceof Global) {
            instance = (Global) context.getApplicationContext();
        }
        Context ctx = context.getApplicationContext();
        Utils2.setAppContext(ctx);
        try {
            // If the package lookup throws, appVersion keeps its previous value, which starts as
            // the empty string.
            appVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            AppLog.debug(TAG, "init() no package info");
        }
        if (appVersion == null) appVersion = "";
        // Returns the cached id when one is already set, so repeated init calls do not change it.
        deviceId2 = getDeviceId2();
    }

    public static Context getContext() {
        return instance;
    }

    public static void addAct(String name) {
        // Because this is an ArrayList, the same name can be added twice. One removeAct then
        // removes only the first copy, and isActRegistered stays true until every copy is gone.
        activities.add(name);
    }

    public static void removeAct(String name) {
        activities.remove(name);
    }

    public static boolean isActRegistered(String name) {
        return activities.contains(name);
    }

    //region device

    /** The app's device id: made once and kept in prefs. */
    public static String getDeviceId2() {
        // With an empty cache, this reads the stored value. If that is empty too, it stores a new
        // id shaped as "{" plus an upper-case UUID plus "}". Without an instance, the cached
        // value, possibly null or empty, is returned unchanged.
        if (TextUtils.isEmpty(deviceId2) && instance != null) {
            String id = (String) SharedPrefUtil.getValue(instance, "TYPE_STRING_DEVICE_ID");
            if (TextUtils.isEmpty(id)) {
                id = "{" + UUID.randomUUID().toString().toUpperCase() + "}";
                SharedPrefUtil.putValue(instance, "TYPE_STRING_DEVICE_ID", id);
            }
            deviceId2 = id;
        }
        return deviceId2;
    }

    /** The id kept by versions before 4.4.7; null once migrated. */
    public static String getOldDeviceId2() {
        return (String) SharedPrefUtil.getValue(instance, "TYPE_STRING_OLD_DEVICE_ID");
    }

    public static void deleteOldDeviceId2() {
        SharedPrefUtil.removeValue(instance, "TYPE_STRING_OLD_DEVICE_ID");
    }

    /** The phone number, or "" without the permission or a SIM. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMobileNumber() {
        String number = null;
        try {
            // API 30 (Android R) and later need READ_PHONE_NUMBERS to read the line number; older
            // levels use READ_PHONE_STATE.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? Manifest.permission.READ_PHONE_NUMBERS : Manifest.permission.READ_PHONE_STATE;
            if (instance != null && instance.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);
                number = tm.getLine1Number();
            }
        } catch (Exception e) {
            AppLog.debug(TAG, "getMobileNumber() " + e.getMessage());
        }
        // A missing permission, a missing instance, a thrown exception or a null line number all
        // end here with the empty string. A number without the +82 prefix, such as one already
        // starting with 0, is returned as read.
        if (number == null) return "";
        // +82 10... becomes 010...
        return number.startsWith("+82") ? "0" + number.substring(3) : number;
    }

    public static String getMIN() {
        return getMobileNumber();
    }

    //endregion

    //region paths, menu and watch age

    public static String getPath() {
        return path;
    }

    public static void setPath(String p) {
        path = p;
    }

    public static void setMenuId(String id) {
        menuId = id;
    }

    public static String getMenuNaviTarget() {
        return menuNaviTarget;
    }

    public static void setMenuNaviTarget(String target) {
        menuNaviTarget = target;
    }

    public static void setAge(String a) {
        age = a;
    }

    public static int getAgeValue() {
        // Reads the same age field that setAge and setWebWatchAge both write.
        return Utils2.parseIntOrZero(age);
    }

    public static String getWebWatchAge() {
        // A null age is reported as "0", while a set value such as "12" is returned unchanged.
        return age == null ? "0" : age;
    }

    public static void setWebWatchAge(String a) {
        age = a;
    }

    public static int getWebWatchAgeInt() {
        return getAgeValue();
    }

    public static void setWatchLevelCode(String code) {
        watchLevelCode = code;
    }

    public static String getOksusuStbId() {
        return oksusuStbId2;
    }

    public static void setOksusuStbId(String id) {
        oksusuStbId2 = id;
    }

    public static void setStoredPackageName(String name) {
        storedPackageName = name;
    }

    /** Set while a sub page (settings) is on top of the main screen's web page. */
    public static void setSubTopFlag(boolean flag) {
        subTopFlag = flag;
    }

    public static boolean isSubTopFlagSet() {
        return subTopFlag;
    }

    /** True while the main screen is the top activity. */
    public static boolean isTopFlagSet() {
        // With MainContainerActivity registered and subTopFlag false, this returns true. Setting
        // subTopFlag makes it false even though the activity is still alive.
        return !subTopFlag && isActRegistered("MainContainerActivity");
    }

    //endregion

    //region analytics

    public synchronized Tracker getTracker(Activity activity) {
        // Created lazily under the instance lock, so concurrent callers share one tracker. After
        // clearTracker, the next call creates a new tracker named after the package.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return tracker;
    }

    public synchronized void clearTracker() {
        tracker = null;
    }

    //endregion

    //region network

    public NetworkType getNetworkState2() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or a network that is not connected all
        // count as NONE.
        if (info == null || !info.isConnected()) return NetworkType.NONE;
        // Wi-Fi and Ethernet both report WIFI; any other connected type, such as cellular, reports
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET
                ? NetworkType.WIFI : NetworkType.MOBILE;
    }

    public NetworkType getNetworkState() {
        return getNetworkState2();
    }

    public NetworkType getNetworkType() {
        return getNetworkState2();
    }

    /** The multicast (zero-conf) advertising id, sent as the GAID in the navigation log. */
    public String getZeroConfAddress() {
        return ZeroConfHelper.Companion.getAdId();
    }

    //endregion

    //region player state

    /** Unset until the user first mutes or unmutes; players then use their auto-play setting. */
    public boolean isMuteUnset() {
        return mute == null;
    }

    public boolean isMute() {
        // The unset state counts as not muted, so callers that must tell the two apart check
        // isMuteUnset first.
        return mute != null && mute;
    }

    public void setMute(boolean isMute) {
        mute = isMute;
    }

    public boolean isPipMode() {
        return pipMode;
    }

    public boolean getPipMode() {
        return pipMode;
    }

    public void setPipMode(boolean pip) {
        pipMode = pip;
    }

    public boolean isMbtv() {
        return mbtv;
    }

    public void setMbtv(boolean isMbtv) {
        mbtv = isMbtv;
    }

    public boolean isMediaFlag() {
        return mediaFlag;
    }

    public void setMediaFlag(boolean flag) {
        mediaFlag = flag;
    }

    public boolean hasAutoPlayPending() {
        // True from start-up until setAutoPlayHandled(true), because autoPlayHandled starts false.
        return !autoPlayHandled;
    }

    public void setAutoPlayHandled(boolean handled) {
        autoPlayHandled = handled;
    }

    public boolean isAdSdkInitialized() {
        return adInitialized;
    }

    public boolean isAdInitialized() {
        return adInitialized;
    }

    public void setAdInitialized(boolean initialized) {
        adInitialized = initialized;
    }

    public boolean isAudioMirrorCheckDisabled() {
        return false;
    }

    /** Playback needs the watermark (forensic mark) inserter: valid when its native library loads. */
    public boolean isFpInsertValid() {
        try {
            // The load is attempted on every call. An UnsatisfiedLinkError, thrown when the
            // library cannot be found or linked, returns false instead of propagating.
            System.loadLibrary("FPInserter");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }

    public boolean validateFpInsert() {
        return isFpInsertValid();
    }

    //endregion

    //region app state

    public boolean isZemKidsMode() {
        // Any registered simple name starting with "Zem", such as "ZemSearchActivity", puts the
        // app in this mode.
        for (String name : activities) {
            if (name.startsWith("Zem")) return true;
        }
        return false;
    }

    public boolean isZemKidsMode2() {
        return isZemKidsMode();
    }

    public void setProceeding(boolean isProceeding) {
        proceeding = isProceeding;
    }

    public RespVersionUpdateInfo getVersionUpdateInfo() {
        return versionUpdateInfo;
    }

    public void setVersionUpdateInfo(RespVersionUpdateInfo info) {
        versionUpdateInfo = info;
    }

    public RespMarketingEvent getMarketingEvent() {
        return marketingEvent;
    }

    public void setMarketingEvent(RespMarketingEvent event) {
        marketingEvent = event;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public synchronized PushManager getPushManager() {
        // Made on first use under the instance lock, so every caller gets the same PushManager.
        if (pushManager == null) pushManager = new PushManager();
        return pushManager;
    }

    public synchronized ExecutorService getThreadPool() {
        // A fixed pool of four threads, created on first use and shared by all callers.
        if (threadPool == null) threadPool = Executors.newFixedThreadPool(4);
        return threadPool;
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimension by name. When it is absent, the
        // identifier is 0 and the height is reported as 0.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void initDisplayMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fills realScreenMetrics in place with the full display size, including system decoration
        // areas. Until this runs, the field holds a default-constructed DisplayMetrics.
        if (wm != null) wm.getDefaultDisplay().getRealMetrics(realScreenMetrics);
    }

    //endregion
}
