/*
 * Hosts one current fragment inside a shared container layout and redraws it when the screen size
 * class changes. onCreate records the size bits of the starting configuration and builds the
 * binding. setCurrentFragment swaps a fragment into the container and remembers it.
 * onConfigurationChanged compares the new size bits with the stored ones and, on a change,
 * detaches and reattaches the remembered fragment. A resumed flag backs isActivityResumed.
 */
package com.evtavik.smartrc.zemkids.base

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.FragmentContainerBinding4
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

abstract class BaseContainerActivity : AppCompatActivity() {



    /**
     * This uses the container view's id from binding, so it only works after initBinding has run
     * in onCreate.
     */
    private fun attachFragmentToContainer(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment)
            .commit()
    }

    private fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.WHITE

            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun updateScreenLayout(newConfig: Configuration): Boolean {
        // The mask keeps only the size class. For example, a stored SCREENLAYOUT_SIZE_LARGE (3)
        // against a new SCREENLAYOUT_SIZE_XLARGE (4) returns true, while equal size bits return
        // false.
        val newScreenLayout = newConfig.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:$newScreenLayout")
        var refresh = false
        if (screenLayout != newScreenLayout) {
            refresh = true
        }

        // The new value is stored whether or not it changed, so the next call compares against it.
        screenLayout = newScreenLayout
        if (refresh) {
            Utils2.resetTabletCache()
            Utils2.isTablet2()
        }
        return refresh
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_zem_base_container)
        binding.viewModel = this
    }

    private fun reDrawFragment(fragment: Fragment) {
        fragmentCurrent?.let {
            AppLog.info(TAG, "reDrawFragment - previous Fragment detached!")
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved. refreshFragment passes fragmentCurrent itself, so the same fragment is
            // detached and then attached, which recreates its view.
            supportFragmentManager.beginTransaction().detach(it).attach(fragment).commitAllowingStateLoss()
        } ?: run {
            AppLog.error(TAG, "reDrawFragment - Fragment Not assigned!!")
        }
    }

    fun setCurrentFragment(fragment: Fragment?) {
        // A null fragment leaves the container untouched but still clears fragmentCurrent, so a
        // later refreshFragment only logs an error.
        fragment?.let {
            attachFragmentToContainer(it)
        }
        fragmentCurrent = fragment
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLog.debug(TAG, "onAttachedToWindow()")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(TAG, "onConfigurationChanged()")
        if (updateScreenLayout(newConfig)) {
            refreshFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is recorded at creation so that updateScreenLayout has a baseline to compare the
        // first configuration change against.
        screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        AppLog.debug(TAG, "onCreate() - current screen layout : $screenLayout")

        setStatusBarTransparent()
        initBinding()
    }

    override fun onPostResume() {
        super.onPostResume()
        AppLog.debug(TAG, "onPostResume()")
        // The flag is set here as well as in onResume, and onPause clears it, so isActivityResumed
        // is true only between resume and pause.
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        AppLog.debug(TAG, "onResume()")
        resumed = true
    }

    fun addFragment(fragmentId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(fragmentId, fragment).commit()
    }

    fun getCurrentFragment(): Fragment? {
        return fragmentCurrent
    }

    val isActivityResumed: Boolean
        get() = resumed

    fun reattachFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss()
    }

    fun refreshFragment() {
        AppLog.debug(TAG, "refreshFragment()")
        fragmentCurrent?.let {
            reDrawFragment(it)
        } ?: run {
            AppLog.error(TAG, "refreshFragment() - Fragment Not assigned!!")
        }
    }

    fun removeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    fun replaceFragmentAt(fragmentId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(fragmentId, fragment).commit()
    }

    private lateinit var binding: FragmentContainerBinding4
    private val TAG = "ZemBaseContainerActivity"

    private var screenLayout = 0

    private var resumed = false
    private var fragmentCurrent: Fragment? = null
}
