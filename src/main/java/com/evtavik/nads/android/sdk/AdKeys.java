/*
 * Enum of key names; each constant carries no data but its name.
 */
package com.evtavik.nads.android.sdk;

public enum AdKeys {
    mediaId,
    accessKey,
    placementId,
    osType,
    osVersion,
    modelName,
    adResolution,
    deviceId,
    responseType,
    mCarrier
}
