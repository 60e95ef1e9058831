/*
 * Tracks the device's network, cellular and location conditions for a native player and turns them
 * into playback settings held in a PlayerParam. A connectivity broadcast receiver, a telephony
 * listener and a location listener each write into shared fields, and the getters read them back.
 * When the network type changes, the receiver picks a buffering delay for that network and pushes
 * it to the native layer through the handle from PlayerCallback. Listener callbacks are posted to
 * the supplied Handler. Callers turn monitoring on and off in pairs:
 * startUpdateLocation/stopUpdateLocation, startUpdateCellMonitor/stopUpdateCellMonitor, and the
 * constructor with releaseConnectionReceiver.
 */
package kr.co.obsaren.trsplayer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.util.List;

import kr.co.obsaren.trsplayer.TRSPlayer.Resolution;

public class PlayerEnvironment {

    /**
     * Called on the Handler's thread when the active mobile network changes, with the raw subtype
     * name rather than the normalized "LTE"/"3G".
     */
    public interface OnNetworkTypeChangedListener {
        void onNetworkTypeChanged(String networkType);
    }

    /**
     * Both callbacks run on the Handler's thread. onCellInfoChanged receives the LTE physical cell
     * id, and onCellLocationChanged receives the cell id shifted right by 8 bits.
     */
    public interface OnPhoneStateListener {
        void onCellInfoChanged(int cellId);

        void onCellLocationChanged(int eNBId);
    }

    OnNetworkTypeChangedListener mNetworkInfoListener;
    OnPhoneStateListener mPhoneStateListener;

    enum PLAYER_SETTING {
        FIXED_DELAY_MODE,   // Only use pre-defined delay option
        SDK_MODE // Delay changes depending on network type
    }

    enum WifiStrength {
        UNKNOWN(0),
        EXCELLENT(1),
        GOOD(2),
        FAIR(3),
        WEAK(4);

        private final int id;

        WifiStrength(int id) {
            this.id = id;
        }
    }

    /**
     * Buffering delays in milliseconds, chosen by setDelayDependsOnNetworkType from the network
     * type, Wi-Fi strength and resolution.
     */
    private static final int DELAY_LTE_FHD = 4500;
    private static final int DELAY_LTE = 3000;
    private static final int DELAY_WIFI_STRONG = 3000;
    private static final int DELAY_WIFI_NORMAL = 6500;
    private static final int DELAY_WIFI_WEAK = 10500;
    private static final int DELAY_LTE_RESTART = 6500;
    private static final int DELAY_3G = 10500;
    private static final int DELAY_LTE_KTX = 10500;
    private static final int DELAY_UNKNOWN = 10500;
    private static final int LAST_BUFFERING_LIMIT = 10500;
    private static final int LTE_CELL_KTX_LIMIT = 10500;
    private static final int LTE_CELL_SUBWAY_LIMIT = 6500;
    /**
     * Chooses between delays given by the caller and delays derived from the network, and decides
     * whether the connectivity receiver is registered at all.
     */
    private PLAYER_SETTING mPlayerSettingMode = PLAYER_SETTING.FIXED_DELAY_MODE;
    private int mCurrentENBId;
    private int mCurrentCellId;
    private int mCurrentPhysicalCellId;
    private Location mCurrentLocation;
    /**
     * Holds one of "unknown", "WIFI", "LTE" or "3G", and setDelayDependsOnNetworkType compares it
     * without regard to case.
     */
    private String mCurrentNetworkType;
    private boolean mIsWifi;
    private int mCurrentSignalStrength;
    /**
     * Set from the Wi-Fi RSSI only while Wi-Fi is the connected network, so it keeps its last
     * value after switching to mobile.
     */
    private WifiStrength wifiStrength = WifiStrength.UNKNOWN;
    private LocationManager mLocationManager;
    TelephonyManager mPhoneManager;
    PlayerParam mPlayerParam;

    private PlayerCallback playerCallback;
    private Context mContext;
    private Handler mHandler;

    /**
     * The handler may be null, as the two-argument constructor passes it. In that case setHandler
     * must be called before any listener callback is posted.
     */
    PlayerEnvironment(Context applicationContext, Handler handler, PlayerCallback callback) {
        mContext = applicationContext;
        mHandler = handler;

        playerCallback = callback;
        mCurrentLocation = null;
        mCurrentNetworkType = "unknown";
        mIsWifi = false;
        mCurrentSignalStrength = 0;
        mPlayerParam = new PlayerParam();
        // AUDIO with a zero delay is the starting state, which getResolution reports as
        // TRSPlayer.minimumResolution until the caller sets a resolution or a delay.
        mPlayerParam.resolution = Resolution.AUDIO;
        mPlayerParam.delay = 0;

        // Registration is conditional on the mode, and releaseConnectionReceiver checks the same
        // condition so that unregister only runs after a register.
        if (mPlayerSettingMode != PLAYER_SETTING.FIXED_DELAY_MODE) {
            mContext.registerReceiver(mConnReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

        mPhoneManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // The LocationManager is only obtained when location permission use is enabled, so
        // location start and stop do nothing while it is null.
        if (TRSPlayer.useLocationPermission) {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    PlayerEnvironment(Context applicationContext, PlayerCallback callback) {
        this(applicationContext, null, callback);
    }

    private BroadcastReceiver mConnReceiver = new BroadcastReceiver() {
        // Starts at -1, so the first connected network type seen counts as a change and asks the
        // native player to reconnect.
        int prevType = -1;
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager conMgr = (ConnectivityManager) mContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();

                Log.e("TRSPlayer", "Network onReceive "+activeNetworkInfo);

                // With no active network the type becomes "unknown", but the delay is not
                // recomputed until a connected network is reported.
                if (activeNetworkInfo == null) {
                    mCurrentNetworkType = "unknown";
                } else {
                    // A network that exists but is not connected leaves every field unchanged.
                    if (activeNetworkInfo.isConnected()) {

                        int activeType = activeNetworkInfo.getType();

                        // Only a switch between transport types, such as Wi-Fi to mobile, flags a
                        // reconnect. A new broadcast for the same type does not.
                        if (prevType != activeType) {
                            JNIInterface.nativeSetNeedReconnect(playerCallback.getHandle());
                        }

                        prevType = activeType;

                        Log.e("TRSPlayer", "Network type: " + activeNetworkInfo.getTypeName() + " / " + activeNetworkInfo.getSubtypeName());

                        mIsWifi = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                        if (mIsWifi) {
                            mCurrentNetworkType = "WIFI";
                            WifiManager resolver = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                            WifiInfo info = resolver.getConnectionInfo();
                            // The RSSI is sorted into bands with strict comparisons. For example,
                            // -60 dBm fails the -53 test and passes the -63 test, so it becomes
                            // GOOD and later maps to DELAY_WIFI_NORMAL (6500 ms). Exactly -53
                            // falls to GOOD.
                            if(-53 < info.getRssi()) wifiStrength = WifiStrength.EXCELLENT;
                            else if(-63 < info.getRssi()) wifiStrength = WifiStrength.GOOD;
                            else if(-70 < info.getRssi()) wifiStrength = WifiStrength.FAIR;
                            else wifiStrength = WifiStrength.WEAK;
                        } else {
                            // Any mobile subtype other than "LTE" is grouped as "3G".
                            mCurrentNetworkType = activeNetworkInfo.getSubtypeName();
                            if (mCurrentNetworkType.equals("LTE")) {
                                mCurrentNetworkType = "LTE";
                            } else {
                                //실제로 여기에 오는 타입은 SDK 버전에 따라 HSPAP 가 아니라 HSDPA 등으로 나올 수도 있으나 현재 여기서는 다른 옵션을 처리하지 않음
                                mCurrentNetworkType = "3G";
                            }

                            // The listener is only told about mobile networks. A switch to Wi-Fi
                            // updates the fields without a callback.
                            if (mNetworkInfoListener != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            mNetworkInfoListener.onNetworkTypeChanged(activeNetworkInfo.getSubtypeName());
                                        } catch (NullPointerException e) {
                                            Log.e("TRSPlayer", "networkInfoListener is null");
                                        }
                                    }
                                });
                            }
                        }
                        // Runs for both Wi-Fi and mobile once connected, which recomputes the
                        // delay and sends it to the native player.
                        setDelayDependsOnNetworkType();
                    }
                }
            } catch (Exception e) {
                // Any failure in this handler, including a missing service, is logged and the
                // broadcast is dropped, which leaves the earlier state in place.
                Log.d("TRSPlayer", "onReceive Error: " + e.toString());
            }
        }
    };

    PhoneStateListener mCellIdListener = new PhoneStateListener() {

        @SuppressLint("MissingPermission")
        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            super.onCellInfoChanged(cellInfo);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    List<CellInfo> infos = cellInfo;
                    // A null list from the callback falls back to querying all cell info directly.
                    // If that is also null, nothing is updated.
                    if (infos == null) {
                        infos = mPhoneManager.getAllCellInfo();
                    }
                    if (infos == null) {
                        return;
                    }
                    // Only the first LTE entry is used, and its physical cell id is stored before
                    // the loop returns. Non-LTE cells are skipped.
                    for (CellInfo info : infos) {
                        if (info instanceof CellInfoLte) {
                            mCurrentPhysicalCellId = ((CellInfoLte) info).getCellIdentity().getPci();
                            Log.v("TRS", "Physical Cell ID: "+mCurrentPhysicalCellId);
                            if (mPhoneStateListener != null) {
                                // The posted task reads the field when it runs, so a newer value
                                // stored before then is the one delivered.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPhoneStateListener.onCellInfoChanged(mCurrentPhysicalCellId);
                                    }
                                });
                            }
                            return;
                        }
                    }
                } catch (SecurityException e) {
                    Log.d("TRSPlayer", "getCellInfo Error: " + e.toString());
                }
            }
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            try {
                // A location that is not a GsmCellLocation throws ClassCastException here, which
                // the Throwable catch below logs and ignores.
                GsmCellLocation loc = (GsmCellLocation) location;
                if (loc == null) {
                    return;
                }
                // The cell id shifted right by 8 bits is stored as the eNB id. For example, cid
                // 74565 (0x12345) gives 291 (0x123), while mCurrentCellId keeps the full 74565.
                mCurrentENBId = (loc.getCid() >> 8);
                mCurrentCellId = loc.getCid();
                if (mPhoneStateListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mPhoneStateListener.onCellLocationChanged(mCurrentENBId);
                            } catch (NullPointerException e) {
                                Log.e("TRSPlayer", "phoneStateListener is null");
                            }
                        }
                    });
                }
            } catch (Throwable e) {
                Log.e("TRSPlayer", e.toString());
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Only the GSM signal strength value is kept, and it is exposed unchanged through
            // getCurrentSignalStrength.
            setSignalStrength(signalStrength.getGsmSignalStrength());
        }
    };

    LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Both the network and GPS providers report here, so the most recent fix from either
            // one replaces the stored location.
            mCurrentLocation = location;
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @SuppressLint("MissingPermission")
    void startUpdateLocation() {
        try {
            if (TRSPlayer.useLocationPermission) {
                if (mLocationManager != null) {
                    // Updates are requested at most every 10000 ms and after a move of at least 10
                    // m, from each provider, all to the same listener.
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000,
                            10, mLocationListener);
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10,
                            mLocationListener);
                }
            }
        } catch (SecurityException e) {
            Log.d("startUpdateStat Error: ", e.toString());
        }
    }

    @SuppressLint("MissingPermission")
    void stopUpdateLocation() {
        try {
            if (TRSPlayer.useLocationPermission) {
                if (mLocationManager != null) {
                    // Removing the listener stops updates from both providers requested in
                    // startUpdateLocation.
                    mLocationManager.removeUpdates(mLocationListener);
                }
            }
        } catch (SecurityException e) {
        }
    }

    /**
     * The delay follows the network type. LTE gives 4500 ms at FHD and 3000 ms otherwise. Wi-Fi
     * gives 3000, 6500 or 10500 ms for EXCELLENT, GOOD or any other strength. 3G and unknown both
     * give 10500 ms.
     */
    private void setDelayDependsOnNetworkType() {
        if (mCurrentNetworkType.equalsIgnoreCase("LTE")) {
            if(mPlayerParam.resolution == Resolution.FHD) mPlayerParam.delay = DELAY_LTE_FHD;
            else mPlayerParam.delay = DELAY_LTE;
        } else if (mCurrentNetworkType.equalsIgnoreCase("WIFI")) {
            if(wifiStrength == WifiStrength.EXCELLENT) mPlayerParam.delay = DELAY_WIFI_STRONG;
            else if(wifiStrength == WifiStrength.GOOD) mPlayerParam.delay = DELAY_WIFI_NORMAL;
            else  mPlayerParam.delay = DELAY_WIFI_WEAK;
        } else if (mCurrentNetworkType.equalsIgnoreCase("3G")) {
            mPlayerParam.delay = DELAY_3G;
        } else {
            mPlayerParam.delay = DELAY_UNKNOWN;
        }

        // The same value is sent as both the native delay and the player buffer size, so the two
        // stay equal after every recomputation.
        JNIInterface.changeDelay(playerCallback.getHandle(), mPlayerParam.delay);
        JNIInterface.setPlayerBuffer(playerCallback.getHandle(), mPlayerParam.delay);
    }

    private void setSignalStrength(int mCurrentSignalStrength) {
        this.mCurrentSignalStrength = mCurrentSignalStrength;
    }

    String getChannelUrl() {
        return mPlayerParam.channelUrl;
    }

    int getCurrentCellId() {
        return mCurrentCellId;
    }

    int getCurrentENBId() {
        return mCurrentENBId;
    }

    Location getCurrentLocation() {
        return mCurrentLocation;
    }

    String getCurrentNetworkType() {
        return mCurrentNetworkType;
    }

    int getCurrentPhysicalCellId() {
        return mCurrentPhysicalCellId;
    }

    int getCurrentSignalStrength() {
        return mCurrentSignalStrength;
    }

    int getDelay() {
        return mPlayerParam.delay;
    }

    String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer name it is returned alone. Otherwise
        // the two are joined with a space, so manufacturer "Acme" and model "X1" give "Acme X1".
        if (model.startsWith(manufacturer)) {
            return model;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(manufacturer).append(" ").append(model);
        return builder.toString();
    }

    @SuppressLint("MissingPermission")
    String getPhoneNumber() {
        if (mPhoneManager == null) {
            return null;
        }
        String phoneNumber = null;
        try {
            // Returns null when the telephony service is missing or the permission is refused, and
            // may also return whatever the platform reports for an unknown number.
            phoneNumber = mPhoneManager.getLine1Number();
        } catch (SecurityException e) {
            Log.d("TRSPlayer", "getPhoneNumber Error: " + e.toString());
        }

        return phoneNumber;
    }

    Resolution getResolution() {
        Resolution result = mPlayerParam.resolution;
        // AUDIO is only replaced when the delay is still 0, meaning no delay has been applied yet.
        // AUDIO with a nonzero delay is returned as is.
        if (result == Resolution.AUDIO) {
            if(mPlayerParam.delay == 0) result = TRSPlayer.minimumResolution;
        }
        return result;
    }

    boolean isAbrEnabled() {
        return mPlayerParam.abrEnabled;
    }

    void releaseConnectionReceiver() {
        if (mPlayerSettingMode != PLAYER_SETTING.FIXED_DELAY_MODE) {
            mContext.unregisterReceiver(mConnReceiver);
        }
    }

    void setAbrEnabled(boolean value) {
        mPlayerParam.abrEnabled = value;
    }

    void setChannelUrl(String value) {
        mPlayerParam.channelUrl = value;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    void setPlayerEnvironment(Resolution resolution, int delay) {
        mPlayerParam.resolution = resolution;

        // In fixed mode the given delay is stored but not sent to the native layer. In SDK mode
        // the argument is ignored, and the delay is derived from the network and pushed to native.
        if (mPlayerSettingMode == PLAYER_SETTING.FIXED_DELAY_MODE) {
            mPlayerParam.delay = delay;
        } else if (mPlayerSettingMode == PLAYER_SETTING.SDK_MODE) {
            setDelayDependsOnNetworkType();
        }
    }

    void setResolution(Resolution value) {
        mPlayerParam.resolution = value;
    }

    void startUpdateCellMonitor() {
        if (TRSPlayer.useLocationPermission) {
            if (mPhoneManager != null) {
                try {
                    // Cell info events are only requested from API 17 on. Older devices get signal
                    // strength and cell location only.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO | PhoneStateListener.LISTEN_CELL_LOCATION);
                    } else {
                        mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_LOCATION);
                    }
                }catch (Throwable e) {
                    Log.e("TRS : ", e.toString());
                }
            }
        }
    }

    void stopUpdateCellMonitor() {
        if (TRSPlayer.useLocationPermission) {
            if (mPhoneManager != null) {
                // LISTEN_NONE removes every event type that startUpdateCellMonitor registered for
                // this listener.
                mPhoneManager.listen(mCellIdListener, PhoneStateListener.LISTEN_NONE);
            }
        }
    }

    /**
     * Settings shared by every method here. The connectivity receiver and setPlayerEnvironment
     * overwrite the delay, and the setters change the other fields directly.
     */
    class PlayerParam {
        String channelUrl;
        Resolution resolution;
        int delay;
        boolean abrEnabled;
    }

    /**
     * Supplies the native player handle used by every JNIInterface call in this class.
     */
    interface PlayerCallback {
        long getHandle();
    }
}
