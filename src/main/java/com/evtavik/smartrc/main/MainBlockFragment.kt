/*
 * Fragment that shows one GNB tab as a full-size vertical RecyclerView built in code and hands
 * that list to a presenter chosen by the tab's gnbTypeCode. The menu id comes from the constructor
 * or, after recreation, from the "menu_id" saved state. Each time the view is created, reload
 * resolves the id against MenuManager, then creates and starts the presenter. refresh restarts the
 * presenter, it is destroyed with the view, and the loading callbacks forward to the hosting
 * BaseActivity.
 */
package com.evtavik.smartrc.main

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtavik.smartrc.AbsBaseFragment
import com.evtavik.smartrc.MainContainerActivity
import com.evtavik.smartrc.base.BaseActivity
import com.evtavik.smartrc.menu.MenuManager
import com.evtavik.smartrc.util.AppLog
import java.io.Serializable

/**
 * The page of one GNB tab. The presenter for the tab's gnbTypeCode (GnbPresenter.createPresenter)
 * fills the list with the menu's blocks.
 */
class MainBlockFragment(private val menuId: String? = null) : AbsBaseFragment(), MainView {

    /**
     * Posted by the blocks to the main container: 0 asks for pairing (an optional
     * "pairing_callback" runs once paired), 1 opens the fragment named by "fragment_name" and 2 the
     * clip list.
     */
    class MessageEvent(val what: Int) {
        /**
         * Renames the generated setter so it does not clash on the JVM with the explicit
         * setParams(Bundle?) below, which Java callers use.
         */
        @set:JvmName("updateParams")
        var params: Bundle? = null

        fun setParams(params: Bundle?) {
            this.params = params
        }
    }

    /**
     * Rides in a Bundle as "pairing_callback"; the action runs after a successful pairing.
     */
    class PairingCallback(val callback: MainContainerActivity.Callback) : Serializable

    private val TAG = "MainBlockFragment"
    private var presenter: GnbPresenter? = null
    private var gnbTypeCode: String? = null
    private var savedMenuId: String? = menuId

    /**
     * Assigned in onCreateView; reading it earlier, for example through showLoading, throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var recyclerView: RecyclerView

    /**
     * viewLifecycleOwner may only be read while a view exists, so the view check comes first and
     * yields null otherwise.
     */
    override val coroutineScope: LifecycleCoroutineScope?
        get() = if (view != null) viewLifecycleOwner.lifecycleScope else null

    override fun getViewContext(): Context = requireContext()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reload()
    }

    /**
     * Builds the presenter of the current GNB tab and loads its blocks.
     */
    override fun reload() {
        val manager = MenuManager.sharedMenuManager
        // Example: with savedMenuId "A" and a menu item whose menuId is "A", that item's
        // gnbTypeCode is used. If no item matches or the list is null, the current menu item's
        // code is used, and if both fail the result is null.
        gnbTypeCode = manager.menuItems?.firstOrNull { it.menuId == savedMenuId }?.gnbTypeCode
            ?: manager.currentMenuItem?.gnbTypeCode
        AppLog.debug(TAG, "reload() menuId:$savedMenuId, gnbTypeCode:$gnbTypeCode")
        // Destroys the previous presenter first so that only one presenter feeds this list after a
        // repeated reload.
        presenter?.destroy()
        (activity as? BaseActivity)?.startBaseLoading()
        presenter = GnbPresenter.createPresenter(gnbTypeCode, this).also { it.start() }
    }

    override fun refresh() {
        // Restarts the existing presenter without resolving the menu again; does nothing before
        // onViewCreated or after onDestroyView.
        presenter?.start()
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.stopBaseLoading()
    }

    override fun showLoading() {
        recyclerView.visibility = View.VISIBLE
        (activity as? BaseActivity)?.stopBaseLoading()
    }

    override fun stopLoading() {
        (activity as? BaseActivity)?.stopBaseLoading()
    }

    override fun onFocused() {
        (activity as? BaseActivity)?.setAppBarStyle(3)
    }

    override fun onQueryChanged(query: String?) {}

    override fun onBackPressed(): Boolean = false

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun onConfigChanged(config: Configuration) {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A menu id given to the constructor wins; the saved value is used only when the fragment
        // was created without one.
        if (savedMenuId == null) savedMenuId = savedInstanceState?.getString("menu_id")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("menu_id", savedMenuId)
    }

    override fun onDestroyView() {
        // Runs before super so the presenter is torn down while the view still exists. Clearing
        // the field makes refresh a no-op until the next reload.
        presenter?.destroy()
        presenter = null
        super.onDestroyView()
    }
}
