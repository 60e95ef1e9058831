/*
 * Shows the permission guide layout and finishes the host activity when its start button is
 * tapped. On a configuration change it rebuilds its view by detaching and re-attaching itself.
 * This happens once through applyScreenLayoutAndRefreshIfNeeded when the screen layout differs
 * from the last one seen, and otherwise when the orientation is landscape or portrait.
 */
package com.evtavik.smartrc.intro

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.databinding.PermissionGuideBindingBase
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class PermissionCheckFragment : Fragment()
{
    //region parameters
    private var screenLayout: Int? = null
    /**
     * Replaced each time onCreateView runs, including after every detach and re-attach.
     */
    private lateinit var binding: PermissionGuideBindingBase
    //endregion

    //region implementations
    private fun applyScreenLayoutAndRefreshIfNeeded(newConfig: Configuration): Boolean
    {
        val oldScreenLayout = screenLayout
        val newScreenLayout = newConfig.screenLayout
        AppLog.debug("PermissionCheckFragment", "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$screenLayout, new:${newConfig.screenLayout}")
        // screenLayout starts null and is set only here, so the first configuration change always
        // counts as changed and rebuilds the view.
        val changed = oldScreenLayout == null || oldScreenLayout != newScreenLayout
        screenLayout = newScreenLayout
        if (changed) {
            Utils2.resetTabletCache()
            // Detaching and then attaching destroys and recreates this fragment's view, so
            // onCreateView inflates the layout again for the new configuration.
            parentFragmentManager.beginTransaction().detach(this).attach(this).commitAllowingStateLoss()
        }
        return changed
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // binding is already set here because onCreateView runs before onActivityCreated.
        binding.btnStart.setOnClickListener {
            val activity: Activity? = this.activity
            // activity is null once the fragment is detached from it, and then the tap does
            // nothing.
            activity?.finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)

        // Returns early so a screen layout change rebuilds the view once instead of twice.
        if (applyScreenLayoutAndRefreshIfNeeded(newConfig)) {
            return
        }

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE, Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val trans = parentFragmentManager.beginTransaction()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Turns off reordering so the detach and the attach run as two separate
                        // steps rather than being merged away.
                        trans.setReorderingAllowed(false)
                    }
                    trans.detach(this).attach(this).commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authority_popup, container, false)
        return binding.root
    }
    //endregion

    companion object
}
