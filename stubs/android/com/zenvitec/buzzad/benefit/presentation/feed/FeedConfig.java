// Stand-in for the BuzzAd SDK's feed configuration (the ad service is not available here): the app id and the host app's adapters.
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter;
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter;

public final class FeedConfig {
    public final String appId;
    public final Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
    public final Class<? extends AdsAdapter> adsAdapterClass;
    public final Class<? extends AdsAdapter> cpsAdsAdapterClass;
    public final boolean imageTypeEnabled;

    private FeedConfig(Builder builder) {
        appId = builder.appId;
        feedHeaderViewAdapterClass = builder.feedHeaderViewAdapterClass;
        adsAdapterClass = builder.adsAdapterClass;
        cpsAdsAdapterClass = builder.cpsAdsAdapterClass;
        imageTypeEnabled = builder.imageTypeEnabled;
    }

    public static final class Builder {
        private final String appId;
        private Class<? extends FeedHeaderViewAdapter> feedHeaderViewAdapterClass;
        private Class<? extends AdsAdapter> adsAdapterClass;
        private Class<? extends AdsAdapter> cpsAdsAdapterClass;
        private boolean imageTypeEnabled;

        public Builder(String appId) { this.appId = appId; }

        public Builder feedHeaderViewAdapterClass(Class<? extends FeedHeaderViewAdapter> type) { feedHeaderViewAdapterClass = type; return this; }

        public Builder adsAdapterClass(Class<? extends AdsAdapter> type) { adsAdapterClass = type; return this; }

        public Builder cpsAdsAdapterClass(Class<? extends AdsAdapter> type) { cpsAdsAdapterClass = type; return this; }

        public Builder imageTypeEnabled(boolean enabled) { imageTypeEnabled = enabled; return this; }

        public FeedConfig build() { return new FeedConfig(this); }
    }
}
