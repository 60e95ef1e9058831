// Stand-in for the BuzzAd SDK's video autoplay setting (the ad service is not available here).
package com.zenvitec.buzzad.benefit.core.models;

public enum AutoplayType {
    ENABLED, ON_WIFI, DISABLED
}
