// Stand-in for the BuzzAd SDK's ad error (the ad service is not available here): why a load gave no ad.
package com.zenvitec.buzzad.benefit.core.ad;

public final class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
