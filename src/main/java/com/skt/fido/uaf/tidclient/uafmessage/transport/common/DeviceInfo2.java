/*
 * Describes the device: manufacturer, model and OS release come from Build, os and sdkVersion are
 * fixed, and deviceId is set by the constructor. DeviceInfoCallback stores a filled-in copy in the
 * static instance once an advertising id arrives, and getInstance hands that copy out.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.common;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.skt.fido.uaf.tidclient.StringBuilders;
import com.skt.fido.uaf.tidclient.util.AdidPreferences;

public class DeviceInfo2 {

    public static DeviceInfo2 instance;
    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;
    public String os = "Android";
    public String version = android.os.Build.VERSION.RELEASE;
    public String sdkVersion = "1.1.0";
    public String deviceId;

    public DeviceInfo2(Context context, String adid) {
        // An empty or null adid falls back to the value read from AdidPreferences.
        if (TextUtils.isEmpty(adid)) {
            deviceId = AdidPreferences.create(context).getAdid();
        } else {
            deviceId = adid;
        }
    }

    public DeviceInfo2() {}

    /**
     * Until the callback has set instance, each call returns a new object whose deviceId is null,
     * and that object is not stored.
     */
    public static DeviceInfo2 getInstance() {
        if (instance != null) {
            return instance;
        }
        return new DeviceInfo2();
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("DeviceInfo{")
                .append("deviceID='").append(deviceId).append('\'')
                .append(", manufacturer='").append(manufacturer).append('\'')
                .append(", model='").append(model).append('\'')
                .append(", os='").append(os).append('\'')
                .append(", version='").append(version).append('\'')
                .append(", sdk_version='").append(sdkVersion).append('\'')
                .append('}')
                .toString();
    }
}
