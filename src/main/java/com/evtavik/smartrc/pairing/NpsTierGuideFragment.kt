/*
 * Shows the tier guide page and keeps it in portrait while it is in front. onInitData puts in this
 * page's top menu, shows the bottom container on tablets and locks portrait. onPause releases the
 * orientation lock, and onDestroy removes the top menu and hides the tablet bottom container. Top
 * menu index 10 moves PairingActivity on with openNextStep. A configuration change detaches and
 * reattaches the fragment, first for a screenLayout change and otherwise for a landscape or
 * portrait orientation.
 */
package com.evtavik.smartrc.pairing

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.evtavik.smartrc.R
import com.evtavik.smartrc.base.BaseFragmentCore
import com.evtavik.smartrc.base.TopMenuView
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class NpsTierGuideFragment : BaseFragmentCore() {

    override fun getLayoutResId(): Int {
        return if (Utils2.isTablet2()) R.layout.pairing_fragment_nps_tier_guide_tablet
        else R.layout.pairing_fragment_nps_tier_guide
    }

    override fun onInitData() {
        super.onInitData()

        baseActivity!!.removeTopMenu2()
        baseActivity!!.addTopMenuWithListener(3
            , getString(R.string.setting_stb_tier_guide), navigationListener)
        baseActivity!!.setTopMenuBackground2(R.color.c_0b0127)

        if (Utils2.isTablet2()) {
            baseActivity!!.setBottomContainerVisibility(View.VISIBLE)
        }
        // The lock lasts until onPause sets the orientation back to UNSPECIFIED.
        baseActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onDestroy() {
        // Undoes onInitData's top menu and, on tablets, hides the bottom container before super
        // tears the fragment down.
        baseActivity!!.removeTopMenu2()
        if (Utils2.isTablet2()) {
            baseActivity!!.setBottomContainerVisibility(View.GONE)
        }
        super.onDestroy()
    }
    override fun onPause() {
        baseActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onPause()
    }

    private val navigationListener = object : TopMenuView.ItemClickListener {
        override fun onItemClick(index: Int) {
            when (index) {
                10 -> {
                    (baseActivity as PairingActivity).openNextStep()
                }
            }
        }
    }

    /**
     * Null until the first configuration change, so that first change always counts as a layout
     * change.
     */
    private var lastScreenLayout: Int? = null

    // 레이아웃 갱신 필요하면 true 반환해서 이후 orientation 로직 스킵
    private fun refreshOnScreenLayoutChange(newConfig: Configuration): Boolean {
        val currentScreenLayout = newConfig.screenLayout
        AppLog.debug("PairingTypeSelectFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${newConfig.screenLayout}")

        if (lastScreenLayout != currentScreenLayout) {
            lastScreenLayout = currentScreenLayout
            // Clears the cached tablet decision so the tablet check is worked out again for the
            // new layout.
            Utils2.resetTabletCache()

            activity?.supportFragmentManager?.findFragmentById(this.id)?.let {
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.detach(it)
                    ?.commitAllowingStateLoss()
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setReorderingAllowed(false)
            }
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.attach(this)
                ?.commitAllowingStateLoss()

            // True tells onConfigurationChanged to skip the orientation branch, so one change
            // rebuilds only once.
            return true
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (refreshOnScreenLayoutChange(newConfig)) return

        // Reached only when screenLayout is unchanged; landscape and portrait both rebuild, and
        // other orientation values do nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    activity?.supportFragmentManager?.findFragmentById(this.id)?.let {
                        activity?.supportFragmentManager
                            ?.beginTransaction()
                            ?.detach(it)
                            ?.commitAllowingStateLoss()
                        activity?.supportFragmentManager
                            ?.beginTransaction()
                            ?.setReorderingAllowed(false)
                    }
                    activity?.supportFragmentManager
                        ?.beginTransaction()
                        ?.attach(this)
                        ?.commitAllowingStateLoss()
                } catch (ignore: Exception) {
                    // Transaction errors are printed and not rethrown.
                    ignore.printStackTrace()
                }
            }
        }
    }
}
