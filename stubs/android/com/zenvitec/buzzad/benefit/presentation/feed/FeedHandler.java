// Stand-in for the BuzzAd SDK's feed preloader (the ad service is not available here): a preload always ends in an error, as with no ads to load.
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.ad.AdError;

public final class FeedHandler {
    private final FeedConfig config;

    public FeedHandler(FeedConfig config) {
        this.config = config;
    }

    public void preload(FeedPreloadListener listener) {
        listener.onError(new AdError("no ad service for app " + config.appId));
    }

    public interface FeedPreloadListener {
        void onPreloaded();

        void onError(AdError error);
    }
}
