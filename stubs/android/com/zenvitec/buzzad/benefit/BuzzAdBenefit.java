// Stand-in for the BuzzAd benefit SDK entry point (the ad service is not available here): keeps the config and user settings, shows nothing.
package com.zenvitec.buzzad.benefit;

import android.app.Activity;
import android.content.Context;

import com.zenvitec.buzzad.benefit.core.models.UserPreferences;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;

public final class BuzzAdBenefit {
    private static final BuzzAdBenefit INSTANCE = new BuzzAdBenefit();

    private Context context;
    private BuzzAdBenefitConfig config;
    private UserProfile userProfile;
    private UserPreferences userPreferences;
    private final PrivacyPolicyManager privacyPolicyManager = new PrivacyPolicyManager();

    private BuzzAdBenefit() {
    }

    public static void init(Context context, BuzzAdBenefitConfig config) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.config = config;
    }

    public static BuzzAdBenefit getInstance() {
        return INSTANCE;
    }

    public static boolean isInitialized() {
        return INSTANCE.config != null;
    }

    public static UserProfile getUserProfile() {
        return INSTANCE.userProfile;
    }

    public static void setUserProfile(UserProfile profile) {
        INSTANCE.userProfile = profile;
    }

    public static UserPreferences getUserPreferences() {
        return INSTANCE.userPreferences;
    }

    public static void setUserPreferences(UserPreferences preferences) {
        INSTANCE.userPreferences = preferences;
    }

    public static PrivacyPolicyManager getPrivacyPolicyManager() {
        return INSTANCE.privacyPolicyManager;
    }

    /** The inquiry page is the ad service's web page; nothing is shown here. */
    public void showInquiryPage(Activity activity, String unitId) {
    }
}
