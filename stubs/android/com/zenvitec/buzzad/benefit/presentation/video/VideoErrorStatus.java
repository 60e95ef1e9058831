// Stand-in for the BuzzAd SDK's video error kinds (the ad service is not available here).
package com.zenvitec.buzzad.benefit.presentation.video;

public enum VideoErrorStatus {
    NETWORK, PLAYBACK
}
