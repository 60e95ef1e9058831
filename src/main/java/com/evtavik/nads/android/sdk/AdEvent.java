/*
 * Value object that an AdEventListener receives, holding what happened to an ad, the error code
 * and the play time in milliseconds; toString prints all three for logging.
 */
package com.evtavik.nads.android.sdk;

public final class AdEvent {
    private AdEventType eventType;
    private AdErrorCode errorCode;
    private long playTimeInMs;

    public AdEvent(AdEventType type, AdErrorCode error, long playTimeInMs) {
        this.eventType = type;
        this.errorCode = error;
        this.playTimeInMs = playTimeInMs;
    }

    public final AdErrorCode getErrorCode() {
        return this.errorCode;
    }

    public final AdEventType getEventType() {
        return this.eventType;
    }

    public final long getPlayTimeInMs() {
        return this.playTimeInMs;
    }

    @Override
    public String toString() {
        return "SKBAdEvent{eventType=" + this.eventType + ", errorCode=" + this.errorCode + ", playTimeInMs=" + this.playTimeInMs + '}';
    }

    public enum AdErrorCode {
        OK,
        NetworkError,
        InternalError,
        InvalidError,
        ServerError,
        PlayerError
    }

    public enum AdEventType {
        DidReceiveAd,
        FailReceiveAd,
        FinishAd,
        StopAd,
        SkipAd,
        NotExistReceiveAd,
        ClickAd,
        CloseLandingPage
    }
}
