// Stand-in for the BuzzAd SDK's ad creative (the ad service is not available here): the media an ad shows.
package com.zenvitec.buzzad.benefit.core.models;

public final class Creative {
    private final String type;

    public Creative(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
