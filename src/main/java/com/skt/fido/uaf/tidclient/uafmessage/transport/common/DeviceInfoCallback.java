/*
 * Receives the advertising id and replaces the shared DeviceInfo2.instance with one built from it,
 * each time the callback fires.
 */
package com.skt.fido.uaf.tidclient.uafmessage.transport.common;

import android.content.Context;

import com.skt.fido.uaf.tidclient.util.AdidHelper;

public class DeviceInfoCallback implements AdidHelper.AdidCallback {

    public final Context context;

    public DeviceInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAdidReceived(String adid) {
        DeviceInfo2.instance = new DeviceInfo2(context, adid);
    }
}
