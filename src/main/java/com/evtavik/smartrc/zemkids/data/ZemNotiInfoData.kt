/*
 * Carries notification data for one screen code and derives which button to show from it, through
 * a single applyTab call. Each applyTab method acts only when scnMthdCd equals its own code; for
 * any other code it returns 1 and changes nothing. A matching call records a tab index. It then
 * picks the profile button when ProfileStore.profileId is "0", or marks a profile as present and
 * either chooses a button or hides it. Results land in resInt, isProfileExist and isHideButton.
 * mapDrawable turns every chosen mobile drawable into its tablet twin.
 */
package com.evtavik.smartrc.zemkids.data

import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.Utils2
import com.evtavik.smartrc.zemkids.common.ProfileStore
import java.io.Serializable

/**
 * resInt starts at -1 and keeps that value until an applyTab branch assigns a drawable; branches
 * that only hide the button leave it untouched.
 */
data class ZemNotiInfoData(
    val svcPropCd: String? = null,
    val scnMthdCd: String? = null,
    val message: String? = null,
    val isTestResult: Boolean = false,
    val itemCount: Int = 0,

    var resInt: Int? = -1,
    private var tabIndex: Int? = -1,
    var isProfileExist: Boolean = false,
    var isHideButton: Boolean = false,
) : Serializable {

    /**
     * Returns the tablet variant of the eight listed mobile button drawables when
     * Utils2.isTablet() is true; any other id, or any id on a phone, comes back unchanged. For
     * example, zemkids_m_btn_profile on a tablet gives zemkids_t_btn_profile.
     */
    fun mapDrawable(resId: Int): Int {
        return if (Utils2.isTablet()) {
            when (resId) {
                R.drawable.zemkids_m_btn_profile -> R.drawable.zemkids_t_btn_profile
                R.drawable.zemkids_m_btn_monthly_report -> R.drawable.zemkids_t_btn_monthly_report
                R.drawable.zemkids_m_btn_level_test_start -> R.drawable.zemkids_t_btn_level_test_start
                R.drawable.zemkids_m_btn_level_test_detail -> R.drawable.zemkids_t_btn_level_test_detail
                R.drawable.zemkids_m_btn_development -> R.drawable.zemkids_t_btn_development
                R.drawable.zemkids_m_btn_development_test -> R.drawable.zemkids_t_btn_development_test
                R.drawable.zemkids_m_btn_creativity -> R.drawable.zemkids_t_btn_creativity
                R.drawable.zemkids_m_btn_creativity_start -> R.drawable.zemkids_t_btn_creativity_start
                else -> resId
            }
        } else {
            resId
        }
    }

    /**
     * Returns 0 only when scnMthdCd is "515" and profileId is not "0", after hiding the button;
     * every other case returns 1.
     */
    fun applyTab515(): Int {
        return if (scnMthdCd == "515") {
            tabIndex = 0
            if (ProfileStore.profileId == "0") {
                resInt = mapDrawable(R.drawable.zemkids_m_btn_profile)
            } else {
                isHideButton = true
                isProfileExist = true
                return 0
            }
            1
        } else 1
    }

    /**
     * tabPos matters only when svcPropCd is not "512", since that code forces new to 0. Example:
     * svcPropCd "512", tabPos 3, profileId "7" hides the button and returns 0; svcPropCd "511",
     * tabPos 2, profileId "7" sets the monthly report button and returns 1.
     */
    fun applyTab514(tabPos: Int): Int {
        return if (scnMthdCd == "514") {
            val new = if (svcPropCd == "512") 0 else tabPos
            tabIndex = 1
            if (ProfileStore.profileId == "0") {
                resInt = mapDrawable(R.drawable.zemkids_m_btn_profile)
            } else {
                isProfileExist = true
                if (new == 0) {
                    isHideButton = true
                    return 0
                } else {
                    resInt = mapDrawable(R.drawable.zemkids_m_btn_monthly_report)
                }
            }
            1
        } else 1
    }

    /**
     * Takes the same hide-and-mark path as applyTab515 when profileId is not "0", but returns 1 in
     * that case too.
     */
    fun applyTab516(): Int {
        return if (scnMthdCd == "516") {
            tabIndex = 2
            if (ProfileStore.profileId == "0") {
                resInt = mapDrawable(R.drawable.zemkids_m_btn_profile)
            } else {
                isHideButton = true
                isProfileExist = true
            }
            1
        } else 1
    }

    /**
     * Mirrors applyTab516 with tab index 3 and also returns 1 whatever the profile state.
     */
    fun applyTab517(): Int {
        return if (scnMthdCd == "517") {
            tabIndex = 3
            if (ProfileStore.profileId == "0") {
                resInt = mapDrawable(R.drawable.zemkids_m_btn_profile)
            } else {
                isHideButton = true
                isProfileExist = true
            }
            1
        } else 1
    }

    /**
     * When profileId is not "0", svcPropCd picks the button pair and isTestResult picks within it.
     * For example, "514" with a test result gives the development drawable, and without one the
     * development test drawable. Any other svcPropCd hides the button. The method always returns
     * 1.
     */
    fun applyTab518(): Int {
        return if (scnMthdCd == "518") {
            tabIndex = 4
            if (ProfileStore.profileId == "0") {
                resInt = mapDrawable(R.drawable.zemkids_m_btn_profile)
            } else {
                isProfileExist = true
                when (svcPropCd) {
                    "513" -> {
                        resInt = if (isTestResult)
                            mapDrawable(R.drawable.zemkids_m_btn_level_test_detail)
                        else mapDrawable(R.drawable.zemkids_m_btn_level_test_start)
                    }
                    "514" -> {
                        resInt = if (isTestResult)
                            mapDrawable(R.drawable.zemkids_m_btn_development)
                        else mapDrawable(R.drawable.zemkids_m_btn_development_test)
                    }
                    "515" -> {
                        resInt = if (isTestResult)
                            mapDrawable(R.drawable.zemkids_m_btn_creativity)
                        else mapDrawable(R.drawable.zemkids_m_btn_creativity_start)
                    }
                    else -> {
                        isHideButton = true
                    }
                }
            }
            1
        } else 1
    }
}
