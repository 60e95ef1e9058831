// Stand-in for the BuzzAd SDK's privacy consent holder (the ad service is not available here).
package com.zenvitec.buzzad.benefit.privacy;

public final class PrivacyPolicyManager {
    private boolean consent;

    public void grantConsent() {
        consent = true;
    }

    public void revokeConsent() {
        consent = false;
    }

    public boolean isConsentGranted() {
        return consent;
    }
}
