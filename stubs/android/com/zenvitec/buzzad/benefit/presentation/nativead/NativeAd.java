// Stand-in for the BuzzAd SDK's native ad (the ad service is not available here): an ad's fields and its event listeners.
package com.zenvitec.buzzad.benefit.presentation.nativead;

import com.zenvitec.buzzad.benefit.core.models.Creative;

import java.util.ArrayList;
import java.util.List;

public final class NativeAd {
    private final Ad ad;
    private final List<NativeAdEventListener> listeners = new ArrayList<>();
    private boolean participated;

    public NativeAd(Ad ad) {
        this.ad = ad;
    }

    public Ad getAd() {
        return ad;
    }

    public boolean isParticipated() {
        return participated;
    }

    public void addNativeAdEventListener(NativeAdEventListener listener) {
        listeners.add(listener);
    }

    /** A click on one of the ad's views: the ad counts as participated from then on. */
    void click() {
        for (NativeAdEventListener listener : new ArrayList<>(listeners)) listener.onClicked(this);
        if (!participated) {
            participated = true;
            for (NativeAdEventListener listener : new ArrayList<>(listeners)) listener.onParticipated(this);
        }
    }

    public static final class Ad {
        private final String title;
        private final String description;
        private final String iconUrl;
        private final String callToAction;
        private final int reward;
        private final Creative creative;
        private final Object product;

        public Ad(String title, String description, String iconUrl, String callToAction, int reward, Creative creative, Object product) {
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
            this.callToAction = callToAction;
            this.reward = reward;
            this.creative = creative;
            this.product = product;
        }

        public String getTitle() { return title; }

        public String getDescription() { return description; }

        public String getIconUrl() { return iconUrl; }

        public String getCallToAction() { return callToAction; }

        public int getReward() { return reward; }

        public Creative getCreative() { return creative; }

        public Object getProduct() { return product; }
    }
}
