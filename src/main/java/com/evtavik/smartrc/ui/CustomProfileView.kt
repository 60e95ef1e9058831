/*
 * Profile card that inflates its layout once and switches among three exclusive areas: a filled
 * profile, an add-profile prompt and an empty slot. setProfileData, setAddProfileMode and
 * setEmptyProfileMode each record the mode in type and show exactly one area while hiding the
 * other two. On tablets, the first attach multiplies padding, margins, fixed sizes and minimum
 * sizes by the screen scale, and the scaled flag stops later attaches from scaling again.
 */
package com.evtavik.smartrc.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.ProfileItemBinding3
import com.evtavik.smartrc.server.profile.DtoProfile
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class CustomProfileView : ConstraintLayout {

    companion object {
        private const val TAG = "CustomProfileView"
    }

    // Display mode: 0 = profile, 1 = add profile, 2 = empty profile
    var type = 0
        /**
         * Only the three mode methods change it, so it always matches the area that is currently
         * visible.
         */
        private set

    private val binding : ProfileItemBinding3?
    private var scaled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing attach as true places the inflated layout under this view. binding is declared
        // nullable, so every later access goes through safe calls.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_profile, this, true)
    }

    fun setAddProfileMode() {
        AppLog.info(TAG, "setAddProfileMode()")
        type = 1
        binding?.rlProfileArea?.visibility = View.GONE
        binding?.rlProfileAddArea?.visibility = View.VISIBLE
        binding?.rlProfileEmptyArea?.visibility = View.GONE
    }

    fun setEmptyProfileMode() {
        AppLog.info(TAG, "setEmptyProfileMode()")
        type = 2
        binding?.rlProfileArea?.visibility = View.GONE
        binding?.rlProfileAddArea?.visibility = View.GONE
        binding?.rlProfileEmptyArea?.visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        // scaled is set before any scaling happens, so a detach and reattach keeps the first
        // result instead of compounding it. For example, a scale of 1.5 turns 20px padding into
        // 30px once, not 45px.
        if ( !scaled && Utils2.isTablet() ) {
            scaled = true
            val scale = Utils2.getScreenScale(context)

            paddingLeft.times(scale).toInt().let { left ->
                paddingTop.times(scale).toInt().let { top ->
                    paddingRight.times(scale).toInt().let { right ->
                        paddingBottom.times(scale).toInt().let { bottom ->
                            setPadding(left, top, right, bottom)
                        }
                    }
                }
            }

            // Margins are scaled only when the params carry them. Reassigning layoutParams makes
            // the new values take effect.
            if ( layoutParams is ViewGroup.MarginLayoutParams ) {
                val mp = layoutParams as ViewGroup.MarginLayoutParams
                mp.leftMargin = (mp.leftMargin * scale).toInt()
                mp.topMargin = (mp.topMargin * scale).toInt()
                mp.rightMargin = (mp.rightMargin * scale).toInt()
                mp.bottomMargin = (mp.bottomMargin * scale).toInt()
                layoutParams = mp
            }

            layoutParams.also { lp ->
                if ( lp.height > 0 ) {
                    lp.height = (lp.height * scale).toInt()
                }
                if ( lp.width > 0 ) {
                    lp.width = (lp.width * scale).toInt()
                }
                layoutParams = lp
            }

            if (minHeight != 0) {
                minHeight = (minHeight * scale).toInt()
            }
            if (minWidth != 0) {
                minWidth = (minWidth * scale).toInt()
            }

            super.onAttachedToWindow()
        }
        else {
            super.onAttachedToWindow()
        }
    }

    /**
     * The image is looked up by name as a drawable built from profileImgType with its first two
     * characters dropped, so a type of "PI03" resolves img_profile_03. A type shorter than two
     * characters makes substring throw. The lock icon is shown only when lockUseYn is "Y".
     */
    fun setProfileData(profile: DtoProfile) {
        AppLog.info(TAG, "setProfileData() profileImgType: ${profile.profileImgType}, profileName: ${profile.profileName}, deviceName: ${profile.deviceInfo}")
        type = 0
        binding?.rlProfileArea?.visibility = View.VISIBLE
        binding?.rlProfileAddArea?.visibility = View.GONE
        binding?.rlProfileEmptyArea?.visibility = View.GONE
        (binding?.ivProfileImage as? ImageView)?.setImageResource(
            context.resources.getIdentifier(
                "img_profile_" + profile.profileImgType?.substring(2),
                "drawable", context.packageName
            )
        )
        (binding?.tvProfileName as? TextView)?.text = profile.profileName
        (binding?.tvUseDevice as? TextView)?.text = profile.deviceInfo
        (binding?.ivProfileLock)?.visibility = if (profile.lockUseYn == "Y") View.VISIBLE else View.GONE
        // Icon shown only when the SNS type code is "T"
        (binding?.ivTidIcon)?.visibility = if (profile.snsTypCd == "T") View.VISIBLE else View.GONE
    }
}
