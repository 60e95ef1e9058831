/*
 * Renders one guide page, picking the phone or tablet layout for its page number when its view is
 * created. Both onViewCreated and onConfigurationChanged pass the current configuration to
 * applyScreenLayoutAndRefreshIfNeeded. On a new screenLayout value, that method calls
 * Utils2.resetTabletCache() and detaches and reattaches the fragment, so onCreateView runs again
 * and can pick the other layout. An orientation change without a size change also detaches and
 * reattaches it.
 */
package com.evtavik.smartrc.beginners

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evtavik.smartrc.R
import com.evtavik.smartrc.util.AppLog
import com.evtavik.smartrc.util.Utils2

class BeginnersFragment()
    :Fragment()
{
    // The page number is kept in the arguments, so a fragment that the framework recreates from
    // saved state keeps its page.
    constructor(pageNo: Int) : this() {
        arguments = Bundle().apply { putInt("pageNo", pageNo) }
    }

    /**
     * requireArguments throws if the no-argument constructor was used and no arguments were set
     * afterwards.
     */
    private val pageNo: Int get() = requireArguments().getInt("pageNo")

    private val tag: String = "BeginnersFragment"
    /**
     * Compared against the full screenLayout value, not just the size bits as in
     * BeginnersActivity, so a change in any of its flags counts.
     */
    private var lastScreenLayout: Int? = null

    private lateinit var mView: View

    /**
     * Trace: the first onViewCreated sees null, returns true, and the detach/attach rebuilds the
     * view. The rebuilt view's onViewCreated then finds the same value stored on this instance and
     * returns false, so the rebuilding stops after one pass.
     */
    private fun applyScreenLayoutAndRefreshIfNeeded(config: Configuration): Boolean {
        val newScreenLayout = config.screenLayout
        AppLog.debug(tag, "applyScreenLayoutAndRefreshIfNeeded() screenLayout - old:$lastScreenLayout, new:${config.screenLayout}")
        val isResetScreenLayout = (lastScreenLayout == null) ||
                (lastScreenLayout != newScreenLayout)
        lastScreenLayout = newScreenLayout
        if(isResetScreenLayout)
        {
            Utils2.resetTabletCache()
            // The !! throws if the fragment is no longer attached to an activity.
            // commitAllowingStateLoss lets the commit through even after state has been saved.
            activity?.supportFragmentManager!!.beginTransaction()
                .detach(this@BeginnersFragment)
                .attach(this@BeginnersFragment)
                .commitAllowingStateLoss()
            return true
        }
        return false
    }

    override fun onConfigurationChanged (newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        AppLog.info(tag, "onConfigurationChanged()")
        // A size change has already queued a rebuild, so the orientation handling below is
        // skipped.
        if(applyScreenLayoutAndRefreshIfNeeded(newConfig))
        {
            return
        }

        // Only portrait and landscape trigger the rebuild; ORIENTATION_UNDEFINED does nothing.
        when(newConfig.orientation)
        {
            Configuration.ORIENTATION_PORTRAIT,
            Configuration.ORIENTATION_LANDSCAPE->{
                try {
                    val fragmentManager = this@BeginnersFragment.activity?.supportFragmentManager
                    fragmentManager?.apply manager@{
                        // Looks up the fragment by this fragment's id and detaches whatever
                        // fragment is found there.
                        findFragmentById(this@BeginnersFragment.id)?.apply {

                            this@manager.beginTransaction()
                                ?.detach(this)
                                ?.commitAllowingStateLoss()
                            this@manager.beginTransaction()
                                ?.setReorderingAllowed(false)

                        }
                    }
                    // The reattach runs even when the lookup found nothing, so this fragment's
                    // view is recreated with a layout chosen for the new configuration.
                    fragmentManager?.apply {
                        this@apply.beginTransaction()
                            ?.attach(this@BeginnersFragment)
                            ?.commitAllowingStateLoss()
                    }
                } catch(e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /*
     * -------------------------------------------------------------------------
     * UI Initialization Methods
     * -------------------------------------------------------------------------
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AppLog.info(tag, "onCreateView() pageNo: $pageNo")
        // Default for the else branch, used only if pageNo falls outside 0 to 4.
        var resId = R.layout.fragment_beginners_0
        val isTablet = Utils2.isTablet2()
        if (isTablet) {
            resId = R.layout.fragment_beginners_0_tablet
        }
        // Each page has a phone layout and a _tablet layout, chosen by Utils2.isTablet2() at
        // inflation time. The choice stays fixed until the view is recreated.
        val inflate = when (pageNo) {
            0-> {
                inflater.inflate(if (isTablet) R.layout.fragment_beginners_0_tablet else R.layout.fragment_beginners_0, container, false)
            }
            1-> {
                inflater.inflate(if (isTablet) R.layout.fragment_beginners_1_tablet else R.layout.fragment_beginners_1, container, false)
            }
            2-> {
                inflater.inflate(if (isTablet) R.layout.fragment_beginners_2_tablet else R.layout.fragment_beginners_2, container, false)
            }
            3-> {
                inflater.inflate(if (isTablet) R.layout.fragment_beginners_3_tablet else R.layout.fragment_beginners_3, container, false)
            }
            4-> {
                inflater.inflate(if (isTablet) R.layout.fragment_beginners_4_tablet else R.layout.fragment_beginners_4, container, false)
            }
            else-> {
                inflater.inflate(resId, container, false)
            }
        }

        mView = inflate
        return mView
    }


    /*
     * -------------------------------------------------------------------------
     * Fragment Lifecycle
     * -------------------------------------------------------------------------
     */
    override fun onPause() {
        AppLog.info(tag, "onPause() pageNo: $pageNo")
        super.onPause()
    }

    override fun onResume() {
        AppLog.info(tag, "onResume() pageNo: $pageNo")
        super.onResume()
    }

    override fun onStart() {
        AppLog.info(tag, "onStart() pageNo: $pageNo")
        super.onStart()
    }

    /**
     * Runs the size check after every view creation. A true result has already queued a
     * detach/attach, so the returned flag needs no handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            resources?.apply {
                this.configuration?.apply {
                    if(applyScreenLayoutAndRefreshIfNeeded(this))
                    {
                    }
                }
            }
        }
    }
}
