// Stand-in for the BuzzAd SDK's ad video events (the ad service is not available here).
package com.zenvitec.buzzad.benefit.presentation.video;

public interface VideoEventListener {
    void onVideoStarted();

    void onReplay();

    void onVideoEnded();

    void onPause();

    void onResume();

    void onLanding();

    void onError(VideoErrorStatus status, String message);
}
