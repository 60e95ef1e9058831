/*
 * Keeps the user's consent flags for personal info, marketing info and push in shared preferences.
 * applyAgreementStatus reads a profile DTO in which "1" means agreed and writes all three flags.
 * It asks the push manager to resend push info only when the stored marketing or push flag
 * changed.
 */
package com.evtavik.smartrc.util;

import android.content.Context;

import com.evtavik.smartrc.global.Global;
import com.evtavik.smartrc.server.profile.ProfileAgreementDto;

public class AgreementPrefs {
    /**
     * Any exception, such as an unboxing or cast failure when no boolean is stored, yields false,
     * so an unset flag reads as not agreed.
     */
    public static boolean isMarketInfoAgreed(Context context) {
        try {
            return (boolean) SharedPrefUtil.getValue(context, "TYPE_BOOLEAN__IS_AGREE_MARKET_INFORMATION");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isPushInfoAgreed(Context context) {
        try {
            return (boolean) SharedPrefUtil.getValue(context, "TYPE_BOOLEAN__IS_AGREE_PUSH_INFORMATION");
        } catch (Exception e) {
            return false;
        }
    }

    public static void applyAgreementStatus(Context context, ProfileAgreementDto profileAgreementInfoStatus) {
        if (profileAgreementInfoStatus == null) return;

        boolean oldInfoAgreeState = isMarketInfoAgreed(context);  // 기존 설정
        boolean oldInfoPushState = isPushInfoAgreed(context);

        // This must be computed before the writes below, because it compares against the stored
        // values. For example, stored market false and DTO market "1" gives true. Any value other
        // than "1", including null, counts as not agreed.
        boolean isPushChanged = (oldInfoAgreeState != "1".equals(profileAgreementInfoStatus.getMarket())) || (oldInfoPushState != "1".equals(profileAgreementInfoStatus.getPush()));

        setPrivateInfoAgreed(context, "1".equals(profileAgreementInfoStatus.getPersonal()));
        setMarketInfoAgreed(context, "1".equals(profileAgreementInfoStatus.getMarket()));
        setPushInfoAgreed(context, "1".equals(profileAgreementInfoStatus.getPush()));

        // A change to the personal-info flag alone does not trigger this call.
        if (isPushChanged) Global.getInstance().getPushManager().setPushInfo();
    }


    public static void setMarketInfoAgreed(Context context, boolean newStatus) {
        SharedPrefUtil.putValue(context, "TYPE_BOOLEAN__IS_AGREE_MARKET_INFORMATION", newStatus);
    }

    public static void setPrivateInfoAgreed(Context context, boolean newStatus) {
        SharedPrefUtil.putValue(context, "TYPE_BOOLEAN__IS_AGREE_PRIVATE_INFORMATION", newStatus);
    }

    public static void setPushInfoAgreed(Context context, boolean newStatus) {
        SharedPrefUtil.putValue(context, "TYPE_BOOLEAN__IS_AGREE_PUSH_INFORMATION", newStatus);
    }
}
